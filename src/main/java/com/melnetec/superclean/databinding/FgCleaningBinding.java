/*
 * Binds the fg_cleaning layout to typed view references. Both inflate overloads build the layout
 * without attaching it and pass its top view to bind. bind looks up each required child by id in a
 * fixed order and builds the binding only when every one is found; otherwise it throws, naming the
 * first id that was not found. The FrameLayout root is kept privately for getRoot and is also
 * exposed as rootFrame, so both refer to one object.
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

public final class FgCleaningBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final FrameLayout fileScanFrame;

  /**
   * Set from a cast of the root view in bind rather than from an id lookup, so it is the same
   * object getRoot returns.
   */
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final ImageView completeImage;

  @NonNull
  public final LinearLayout backLayout;

  @NonNull
  public final LinearLayout bottomProgressLayout;

  /**
   * Filled from the view with id lottie_layer_name; the field name and the id differ.
   */
  @NonNull
  public final LottieAnimationView layerAnimation;

  @NonNull
  public final TextView percentText;

  @NonNull
  public final TextView percentDescText;

  @NonNull
  public final TextView titleText;

  private FgCleaningBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flFileScan,
      @NonNull FrameLayout flRoot, @NonNull ImageView ivBg, @NonNull ImageView ivComplete,
      @NonNull LinearLayout llBack, @NonNull LinearLayout llBottomProgress,
      @NonNull LottieAnimationView lottieLayerName, @NonNull TextView tvPercent,
      @NonNull TextView tvPercentDesc, @NonNull TextView tvTitle) {
    this.root = rootView;
    this.fileScanFrame = flFileScan;
    this.rootFrame = flRoot;
    this.bgImage = ivBg;
    this.completeImage = ivComplete;
    this.backLayout = llBack;
    this.bottomProgressLayout = llBottomProgress;
    this.layerAnimation = lottieLayerName;
    this.percentText = tvPercent;
    this.percentDescText = tvPercentDesc;
    this.titleText = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FgCleaningBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FgCleaningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false and attachment is done by hand below, so root is the layout's
    // own top view, which bind needs, and never the parent. When attachToParent is true, parent
    // must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fg_cleaning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FgCleaningBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.fl_file_scan;
      FrameLayout flFileScan = ViewBindings.findChildViewById(rootView, id);
      if (flFileScan == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top view is not a FrameLayout. This cast runs
      // only after fl_file_scan was found.
      FrameLayout flRoot = (FrameLayout) rootView;

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_complete;
      ImageView ivComplete = ViewBindings.findChildViewById(rootView, id);
      if (ivComplete == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FgCleaningBinding((FrameLayout) rootView, flFileScan, flRoot, ivBg, ivComplete,
          llBack, llBottomProgress, lottieLayerName, tvPercent, tvPercentDesc, tvTitle);
    }
    // Reached only through a break, so id holds the first failed lookup. For example, if iv_bg is
    // absent, iv_complete and the later ids are never checked, and the message names iv_bg in the
    // package:id/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
