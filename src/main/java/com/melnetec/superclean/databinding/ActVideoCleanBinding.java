/*
 * Gives typed access to the views of the act_video_clean layout, whose root must be a
 * LinearLayout. Either inflate overload builds the view tree and hands its root to bind. bind
 * looks up ten required child views by resource ID and passes them, with the root, to the private
 * constructor. Each field is final and set once, so a binding always refers to one view tree. A
 * missing child stops construction with a NullPointerException naming its ID.
 */
package com.melnetec.superclean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnetec.superclean.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class ActVideoCleanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CheckBox checkBox;

  /**
   * Filled from the view whose ID is collapsing; the field name differs from that ID.
   */
  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llStatus;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlAd;

  @NonNull
  public final TextView tvDelete;

  /**
   * Private so that instances come only from bind, after every view has been found non-null.
   */
  private ActVideoCleanBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appbarLayout,
      @NonNull CheckBox checkBox, @NonNull CollapsingToolbarLayout collapsing,
      @NonNull ImageView ivBack, @NonNull LinearLayout llEmpty, @NonNull LinearLayout llStatus,
      @NonNull ProgressBar loadingProgress, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlAd, @NonNull TextView tvDelete) {
    this.rootView = rootView;
    this.appBarLayout = appbarLayout;
    this.checkBox = checkBox;
    this.collapsingToolbar = collapsing;
    this.ivBack = ivBack;
    this.llEmpty = llEmpty;
    this.llStatus = llStatus;
    this.loadingProgress = loadingProgress;
    this.recyclerView = recyclerView;
    this.rlAd = rlAd;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActVideoCleanBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the layout's root element are not resolved, and
    // the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActVideoCleanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the call returns the layout root rather than parent;
    // parent still supplies layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.act_video_clean, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActVideoCleanBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block past the return. Control lands on the
    // throw below, with id still holding the ID that was not found.
    missingId: {
      // IDs are tried in a fixed alphabetical order, so when several views are absent only the
      // first one in that order is reported.
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.check_box;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.collapsing;
      CollapsingToolbarLayout collapsing = ViewBindings.findChildViewById(rootView, id);
      if (collapsing == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.ll_status;
      LinearLayout llStatus = ViewBindings.findChildViewById(rootView, id);
      if (llStatus == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_ad;
      RelativeLayout rlAd = ViewBindings.findChildViewById(rootView, id);
      if (rlAd == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout; any other root type fails this cast with a
      // ClassCastException.
      return new ActVideoCleanBinding((LinearLayout) rootView, appbarLayout, checkBox,
          collapsing, ivBack, llEmpty, llStatus, loadingProgress, recyclerView, rlAd,
          tvDelete);
    }
    // getResourceName yields package:type/entry form, so a missing check_box gives a message
    // ending in id/check_box after the app's package name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
