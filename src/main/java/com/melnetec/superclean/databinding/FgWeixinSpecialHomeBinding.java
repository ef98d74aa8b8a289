/*
 * Binds the fg_weixin_special_home layout: a LinearLayout root with five ImageViews, a back
 * LinearLayout, a MyListView, two RelativeLayout rows and four TextViews. inflate builds the tree
 * unattached, optionally adds it to a parent, and hands the root to bind. bind checks thirteen ids
 * in a fixed order and returns a binding only when every one is found; the first missing id aborts
 * with a NullPointerException naming it. The public final fields let callers reach each widget
 * directly without repeating the lookups.
 */
package com.melnetec.superclean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.android.library_common.util_common.view.MyListView;
import com.melnetec.superclean.R;

public final class FgWeixinSpecialHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView appMiniRublishIcon;

  @NonNull
  public final ImageView appMiniSelectedIcon;

  @NonNull
  public final ImageView appRublishIcon;

  @NonNull
  public final ImageView appSelectedIcon;

  @NonNull
  public final ImageView imDownIcon;

  @NonNull
  public final LinearLayout backLayout;

  @NonNull
  public final MyListView imList;

  @NonNull
  public final RelativeLayout appMiniRublishLayout;

  @NonNull
  public final RelativeLayout appRublishLayout;

  @NonNull
  public final TextView appMiniTotalSizeText;

  @NonNull
  public final TextView appTotalSizeText;

  @NonNull
  public final TextView cleanResultText;

  @NonNull
  public final TextView titleText;

  /**
   * Thirteen child parameters, several sharing the ImageView, RelativeLayout or TextView type. The
   * argument order at the call in bind must stay in step with this list, because swapping
   * same-typed arguments compiles but wires the wrong widget to a field.
   */
  private FgWeixinSpecialHomeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAppMiniRublish, @NonNull ImageView ivAppMiniSelected,
      @NonNull ImageView ivAppRublish, @NonNull ImageView ivAppSelected,
      @NonNull ImageView ivImDown, @NonNull LinearLayout llBack, @NonNull MyListView lvIm,
      @NonNull RelativeLayout rlAppMiniRublish, @NonNull RelativeLayout rlAppRublish,
      @NonNull TextView tvAppMiniTotalSize, @NonNull TextView tvAppTotalSize,
      @NonNull TextView tvCleanResult, @NonNull TextView tvTitle) {
    this.root = rootView;
    this.appMiniRublishIcon = ivAppMiniRublish;
    this.appMiniSelectedIcon = ivAppMiniSelected;
    this.appRublishIcon = ivAppRublish;
    this.appSelectedIcon = ivAppSelected;
    this.imDownIcon = ivImDown;
    this.backLayout = llBack;
    this.imList = lvIm;
    this.appMiniRublishLayout = rlAppMiniRublish;
    this.appRublishLayout = rlAppRublish;
    this.appMiniTotalSizeText = tvAppMiniTotalSize;
    this.appTotalSizeText = tvAppTotalSize;
    this.cleanResultText = tvCleanResult;
    this.titleText = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Same as inflate(inflater, null, false): no container, no layout params from one, and no
   * attachment.
   */
  @NonNull
  public static FgWeixinSpecialHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FgWeixinSpecialHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params. attachToRoot is false, so the returned View is this
    // layout's root, which bind requires. With attachToParent true and a null parent, addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.fg_weixin_special_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FgWeixinSpecialHomeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_app_mini_rublish;
      // First of thirteen lookups. The order here matches the constructor's parameter order, and
      // it decides which id is reported when several are missing.
      ImageView ivAppMiniRublish = ViewBindings.findChildViewById(rootView, id);
      if (ivAppMiniRublish == null) {
        break missingId;
      }

      id = R.id.iv_app_mini_selected;
      ImageView ivAppMiniSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivAppMiniSelected == null) {
        break missingId;
      }

      id = R.id.iv_app_rublish;
      ImageView ivAppRublish = ViewBindings.findChildViewById(rootView, id);
      if (ivAppRublish == null) {
        break missingId;
      }

      id = R.id.iv_app_selected;
      ImageView ivAppSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivAppSelected == null) {
        break missingId;
      }

      id = R.id.iv_im_down;
      ImageView ivImDown = ViewBindings.findChildViewById(rootView, id);
      if (ivImDown == null) {
        break missingId;
      }

      // The search is limited to rootView's subtree, so the same ll_back id used in another layout
      // does not interfere with this lookup.
      id = R.id.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.lv_im;
      // The result is typed as MyListView, so a view of another class under lv_im throws
      // ClassCastException here instead of the missing-view error.
      MyListView lvIm = ViewBindings.findChildViewById(rootView, id);
      if (lvIm == null) {
        break missingId;
      }

      id = R.id.rl_app_mini_rublish;
      RelativeLayout rlAppMiniRublish = ViewBindings.findChildViewById(rootView, id);
      if (rlAppMiniRublish == null) {
        break missingId;
      }

      id = R.id.rl_app_rublish;
      RelativeLayout rlAppRublish = ViewBindings.findChildViewById(rootView, id);
      if (rlAppRublish == null) {
        break missingId;
      }

      id = R.id.tv_app_mini_total_size;
      TextView tvAppMiniTotalSize = ViewBindings.findChildViewById(rootView, id);
      if (tvAppMiniTotalSize == null) {
        break missingId;
      }

      id = R.id.tv_app_total_size;
      TextView tvAppTotalSize = ViewBindings.findChildViewById(rootView, id);
      if (tvAppTotalSize == null) {
        break missingId;
      }

      id = R.id.tv_clean_result;
      TextView tvCleanResult = ViewBindings.findChildViewById(rootView, id);
      if (tvCleanResult == null) {
        break missingId;
      }

      // tv_title is checked last, so the return below is reached only after all thirteen lookups
      // succeeded.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after the children were found. A root that is not a LinearLayout
      // throws ClassCastException at this point.
      return new FgWeixinSpecialHomeBinding((LinearLayout) rootView, ivAppMiniRublish,
          ivAppMiniSelected, ivAppRublish, ivAppSelected, ivImDown, llBack, lvIm, rlAppMiniRublish,
          rlAppRublish, tvAppMiniTotalSize, tvAppTotalSize, tvCleanResult, tvTitle);
    }
    // For example, if only tv_clean_result is absent, the eleven lookups before it have succeeded,
    // tv_title is never searched, and the message names tv_clean_result.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
