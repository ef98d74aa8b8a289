/*
 * Binds the APK file clean layout to typed fields. inflate loads
 * R.layout.fragment_phone_apk_file_clean and hands its root to bind. bind casts the root to
 * FrameLayout, looks up five child views by id in order and throws with the name of the first
 * missing one. The root also serves as the container field, and the view found by R.id.tv_percent
 * is stored under two names, percentText and cleanSizeText.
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

public final class FragmentPhoneApkFileCleanBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The root view itself, not a child found by id, so it is the same object getRoot returns.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView completeIcon;

  @NonNull
  public final LinearLayout bottomProgress;

  /**
   * Found by R.id.lottie_layer_name.
   */
  @NonNull
  public final LottieAnimationView lottieLayer;

  @NonNull
  public final TextView percentText;

  /** Same view as tvPercent, under the name its caller uses. */
  @NonNull
  public final TextView cleanSizeText;

  @NonNull
  public final TextView percentDescText;

  /**
   * flRoot and rootView are the same view; bind passes it twice.
   */
  private FragmentPhoneApkFileCleanBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flRoot, @NonNull ImageView ivComplete,
      @NonNull LinearLayout llBottomProgress, @NonNull LottieAnimationView lottieLayerName,
      @NonNull TextView tvPercent, @NonNull TextView tvPercentDesc) {
    this.rootView = rootView;
    this.container = flRoot;
    this.completeIcon = ivComplete;
    this.bottomProgress = llBottomProgress;
    this.lottieLayer = lottieLayerName;
    this.percentText = tvPercent;
    // A second reference to the same TextView as percentText, so setting text through either
    // changes the one view.
    this.cleanSizeText = tvPercent;
    this.percentDescText = tvPercentDesc;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneApkFileCleanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneApkFileCleanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false, so parent only supplies layout parameters; attaching is done
    // below, which keeps the returned view the layout root.
    View root = inflater.inflate(R.layout.fragment_phone_apk_file_clean, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up ids in the listed order and reports only the first one that is missing.
   */
  @NonNull
  public static FragmentPhoneApkFileCleanBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a FrameLayout fails with
      // ClassCastException before any id is checked.
      FrameLayout flRoot = (FrameLayout) rootView;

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

      id = R.id.lottie_layer_name;
      LottieAnimationView lottieLayerName = ViewBindings.findChildViewById(rootView, id);
      if (lottieLayerName == null) {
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

      return new FragmentPhoneApkFileCleanBinding((FrameLayout) rootView, flRoot, ivComplete,
          llBottomProgress, lottieLayerName, tvPercent, tvPercentDesc);
    }
    // Converts the numeric id to its resource name, so the message reads as a view name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
