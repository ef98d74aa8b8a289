/*
 * Binds the phone boost scan layout, whose root is a FrameLayout that is also exposed as
 * container. bind casts the root first, then looks up six children by id in a fixed order, among
 * them a GradienteView and a LottieAnimationView. It throws with the name of the first missing id.
 * The private constructor runs only when every lookup succeeds, and stores each view in one field.
 * Because inflate always goes through bind, both entry points apply the same checks.
 */
package com.melnetec.superclean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.melnetec.superclean.R;
import com.melnetec.superclean.customview.GradienteView;

public final class FragmentPhoneBoostScanBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as the root returned by getRoot, not a separate child.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final GradienteView gradientView;

  @NonNull
  public final ImageView completeIcon;

  @NonNull
  public final LinearLayout bottomProgress;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final TextView percentText;

  @NonNull
  public final TextView percentDescText;

  /**
   * flRoot and rootView arrive as the same view; gvGradientView is stored as gradientView.
   */
  private FragmentPhoneBoostScanBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flRoot,
      @NonNull GradienteView gvGradientView, @NonNull ImageView ivComplete,
      @NonNull LinearLayout llBottomProgress, @NonNull LottieAnimationView lottieView,
      @NonNull TextView tvPercent, @NonNull TextView tvPercentDesc) {
    this.rootView = rootView;
    this.container = flRoot;
    this.gradientView = gvGradientView;
    this.completeIcon = ivComplete;
    this.bottomProgress = llBottomProgress;
    this.lottieView = lottieView;
    this.percentText = tvPercent;
    this.percentDescText = tvPercentDesc;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneBoostScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneBoostScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the returned view the layout root; parent, when given, only supplies
    // layout parameters until the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_phone_boost_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Reports only the earliest missing view in the order below.
   */
  @NonNull
  public static FragmentPhoneBoostScanBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a FrameLayout fails with ClassCastException
      // before any id is checked.
      FrameLayout flRoot = (FrameLayout) rootView;

      id = R.id.gv_gradient_view;
      // The lookup result is cast to GradienteView, so a view of another class with this id fails
      // here.
      GradienteView gvGradientView = ViewBindings.findChildViewById(rootView, id);
      if (gvGradientView == null) {
        break missingId;
      }

      id = R.id.iv_complete;
      ImageView ivComplete = ViewBindings.findChildViewById(rootView, id);
      if (ivComplete == null) {
        break missingId;
      }

      id = R.id.ll_bottom_progress;
      LinearLayout llBottomProgress = ViewBindings.findChildViewById(rootView, id);
      if (llBottomProgress == null) {
        break missingId;
      }

      id = R.id.lottie_view;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.tv_percent;
      TextView tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.tv_percent_desc;
      TextView tvPercentDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPercentDesc == null) {
        break missingId;
      }

      return new FragmentPhoneBoostScanBinding((FrameLayout) rootView, flRoot, gvGradientView,
          ivComplete, llBottomProgress, lottieView, tvPercent, tvPercentDesc);
    }
    // Resource name of the first missing id, used in the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
