/*
 * Binds the app_bar_main layout, a LinearLayout root holding seventeen named views: layouts, text
 * and image views, four CardViews, two plain views, a Lottie animation view and a WaveBezierView.
 * Both inflate overloads produce a tree and hand it to bind. bind looks up every child in a fixed
 * sequence and builds the binding only when all are present. If any lookup fails, construction
 * stops and a NullPointerException names the first missing ID. A returned binding therefore has
 * all fields set, and its root is the same view that bind received.
 */
package com.melnetec.superclean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.melnetec.superclean.R;
import com.melnetec.superclean.customview.progress.WaveBezierView;

public final class AppBarMainBinding implements ViewBinding {
  /**
   * Kept private and returned as-is by getRoot, so the root is reached only through that method.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cleanLinl;

  @NonNull
  public final ConstraintLayout hideShowClear;

  /**
   * Looked up and cast as a TextView, so a different widget under home_clear throws
   * ClassCastException during bind.
   */
  @NonNull
  public final TextView homeClear;

  @NonNull
  public final ImageView ivFloatingBg;

  @NonNull
  public final ImageView ivRotate;

  @NonNull
  public final LinearLayout llRublishDetail;

  /**
   * Typed with the Lottie library's view class, so the element with this ID must be that view or a
   * subclass.
   */
  @NonNull
  public final LottieAnimationView lottieLayerName;

  /**
   * The fields rl205 through rl208 are all CardView, and each must resolve to one or bind fails.
   */
  @NonNull
  public final CardView rl205;

  @NonNull
  public final CardView rl206;

  @NonNull
  public final CardView rl207;

  @NonNull
  public final CardView rl208;

  @NonNull
  public final LinearLayout scrollLinl;

  /**
   * statusBar and titleColor are typed as plain View, so any widget with these IDs satisfies the
   * lookup.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final View titleColor;

  @NonNull
  public final TextView tvOneKeyClean;

  @NonNull
  public final TextView tvRubbishWaitClean;

  /**
   * Typed with the app's own WaveBezierView, so the layout element with this ID must be that class
   * or a subclass.
   */
  @NonNull
  public final WaveBezierView wvWater;

  /**
   * Private, so the only way to build one is bind, after all seventeen lookups succeeded.
   */
  private AppBarMainBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cleanLinl,
      @NonNull ConstraintLayout hideShowClear, @NonNull TextView homeClear,
      @NonNull ImageView ivFloatingBg, @NonNull ImageView ivRotate,
      @NonNull LinearLayout llRublishDetail, @NonNull LottieAnimationView lottieLayerName,
      @NonNull CardView rl205, @NonNull CardView rl206, @NonNull CardView rl207,
      @NonNull CardView rl208, @NonNull LinearLayout scrollLinl, @NonNull View statusBar,
      @NonNull View titleColor, @NonNull TextView tvOneKeyClean,
      @NonNull TextView tvRubbishWaitClean, @NonNull WaveBezierView wvWater) {
    this.rootView = rootView;
    this.cleanLinl = cleanLinl;
    this.hideShowClear = hideShowClear;
    this.homeClear = homeClear;
    this.ivFloatingBg = ivFloatingBg;
    this.ivRotate = ivRotate;
    this.llRublishDetail = llRublishDetail;
    this.lottieLayerName = lottieLayerName;
    this.rl205 = rl205;
    this.rl206 = rl206;
    this.rl207 = rl207;
    this.rl208 = rl208;
    this.scrollLinl = scrollLinl;
    this.statusBar = statusBar;
    this.titleColor = titleColor;
    this.tvOneKeyClean = tvOneKeyClean;
    this.tvRubbishWaitClean = tvRubbishWaitClean;
    this.wvWater = wvWater;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and false, which gives a detached
    // tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params because attachToRoot is false. When attachToParent is
    // true, the addView below attaches the root and needs a non-null parent.
    View root = inflater.inflate(R.layout.app_bar_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarMainBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run from cleanLinl down to wv_water, each recording its ID in id first. If
    // rl_206 and wv_water are both missing, the loop-free chain breaks at rl_206, so only rl_206
    // appears in the error.
    missingId: {
      id = R.id.cleanLinl;
      LinearLayout cleanLinl = ViewBindings.findChildViewById(rootView, id);
      if (cleanLinl == null) {
        break missingId;
      }

      id = R.id.hide_show_clear;
      ConstraintLayout hideShowClear = ViewBindings.findChildViewById(rootView, id);
      if (hideShowClear == null) {
        break missingId;
      }

      id = R.id.home_clear;
      TextView homeClear = ViewBindings.findChildViewById(rootView, id);
      if (homeClear == null) {
        break missingId;
      }

      id = R.id.iv_floating_bg;
      ImageView ivFloatingBg = ViewBindings.findChildViewById(rootView, id);
      if (ivFloatingBg == null) {
        break missingId;
      }

      id = R.id.iv_rotate;
      ImageView ivRotate = ViewBindings.findChildViewById(rootView, id);
      if (ivRotate == null) {
        break missingId;
      }

      id = R.id.ll_rublish_detail;
      LinearLayout llRublishDetail = ViewBindings.findChildViewById(rootView, id);
      if (llRublishDetail == null) {
        break missingId;
      }

      id = R.id.lottie_layer_name;
      LottieAnimationView lottieLayerName = ViewBindings.findChildViewById(rootView, id);
      if (lottieLayerName == null) {
        break missingId;
      }

      id = R.id.rl_205;
      CardView rl205 = ViewBindings.findChildViewById(rootView, id);
      if (rl205 == null) {
        break missingId;
      }

      id = R.id.rl_206;
      CardView rl206 = ViewBindings.findChildViewById(rootView, id);
      if (rl206 == null) {
        break missingId;
      }

      id = R.id.rl_207;
      CardView rl207 = ViewBindings.findChildViewById(rootView, id);
      if (rl207 == null) {
        break missingId;
      }

      id = R.id.rl_208;
      CardView rl208 = ViewBindings.findChildViewById(rootView, id);
      if (rl208 == null) {
        break missingId;
      }

      id = R.id.scrollLinl;
      LinearLayout scrollLinl = ViewBindings.findChildViewById(rootView, id);
      if (scrollLinl == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.title_color;
      View titleColor = ViewBindings.findChildViewById(rootView, id);
      if (titleColor == null) {
        break missingId;
      }

      id = R.id.tv_one_key_clean;
      TextView tvOneKeyClean = ViewBindings.findChildViewById(rootView, id);
      if (tvOneKeyClean == null) {
        break missingId;
      }

      id = R.id.tv_rubbish_wait_clean;
      TextView tvRubbishWaitClean = ViewBindings.findChildViewById(rootView, id);
      if (tvRubbishWaitClean == null) {
        break missingId;
      }

      id = R.id.wv_water;
      WaveBezierView wvWater = ViewBindings.findChildViewById(rootView, id);
      if (wvWater == null) {
        break missingId;
      }

      // The cast needs the bound view to be a LinearLayout. It runs only after all seventeen
      // children were found, so a wrong root type still surfaces as ClassCastException rather than
      // a missing-ID error.
      return new AppBarMainBinding((LinearLayout) rootView, cleanLinl, hideShowClear, homeClear,
          ivFloatingBg, ivRotate, llRublishDetail, lottieLayerName, rl205, rl206, rl207, rl208,
          scrollLinl, statusBar, titleColor, tvOneKeyClean, tvRubbishWaitClean, wvWater);
    }
    // Runs only after a break, converting the numeric ID left in id into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
