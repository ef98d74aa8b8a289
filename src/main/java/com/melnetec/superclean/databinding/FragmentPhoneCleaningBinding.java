/*
 * Binds the fragment_phone_cleaning layout, which has a FrameLayout root, to fields for an
 * ImageView, a LinearLayout, a Lottie animation view and two TextViews. The inflate methods build
 * the tree and pass its root to bind, which checks each required child and only then calls the
 * private constructor. The root can be reached two ways, through getRoot and through flRoot, and
 * both refer to the same view.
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

public final class FragmentPhoneCleaningBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final ImageView ivComplete;

  @NonNull
  public final LinearLayout llBottomProgress;

  @NonNull
  public final LottieAnimationView lottieLayerName;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final TextView tvPercentDesc;

  /**
   * bind passes the same object as rootView and flRoot, so root and flRoot refer to one
   * FrameLayout.
   */
  private FragmentPhoneCleaningBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flRoot,
      @NonNull ImageView ivComplete, @NonNull LinearLayout llBottomProgress,
      @NonNull LottieAnimationView lottieLayerName, @NonNull TextView tvPercent,
      @NonNull TextView tvPercentDesc) {
    this.root = rootView;
    this.flRoot = flRoot;
    this.ivComplete = ivComplete;
    this.llBottomProgress = llBottomProgress;
    this.lottieLayerName = lottieLayerName;
    this.tvPercent = tvPercent;
    this.tvPercentDesc = tvPercentDesc;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentPhoneCleaningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneCleaningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other inflate path, attaching is left to addView, so root is the inflated
    // FrameLayout that bind expects.
    View root = inflater.inflate(R.layout.fragment_phone_cleaning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneCleaningBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // flRoot is the root view itself, taken by a cast and not by a lookup, because
      // findChildViewById searches only below the root. This cast runs before any lookup, so a
      // root that is not a FrameLayout throws ClassCastException before a missing child could be
      // reported.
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

      // The result's type comes only from the assignment, so a view of another type under this id
      // fails with a ClassCastException and not with the missing-view error.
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

      // rootView was already cast once above, so this cast cannot fail here.
      return new FragmentPhoneCleaningBinding((FrameLayout) rootView, flRoot, ivComplete,
          llBottomProgress, lottieLayerName, tvPercent, tvPercentDesc);
    }
    // id still names the lookup that broke out; for example, it holds R.id.ll_bottom_progress when
    // iv_complete exists but ll_bottom_progress does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
