/*
 * Binds the act_picture_clean layout to typed fields, so an activity can reach its ten child views
 * without looking each one up itself. Callers either inflate the layout through one of the two
 * inflate overloads, which both end in bind, or pass an already inflated tree straight to bind.
 * bind looks up each required child in a fixed order and builds the object only once all ten are
 * found. The first absent id aborts the whole binding with an exception naming that id. All fields
 * are final, so the views stay fixed for the life of the binding.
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

/**
 * Holds the root LinearLayout plus ten child views. The constructor is private, so instances come
 * only from bind, and every field is non-null once construction returns.
 */
public final class ActPictureCleanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final CollapsingToolbarLayout collapsing;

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

  private ActPictureCleanBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull CheckBox checkBox,
      @NonNull CollapsingToolbarLayout collapsing, @NonNull ImageView ivBack,
      @NonNull LinearLayout llEmpty, @NonNull LinearLayout llStatus,
      @NonNull ProgressBar loadingProgress, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlAd, @NonNull TextView tvDelete) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.checkBox = checkBox;
    this.collapsing = collapsing;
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
  public static ActPictureCleanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent means the root gets no layout parameters from a container; use
    // the three-argument overload when the view will be placed in one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActPictureCleanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done by hand below. The parent
    // is still passed so that the root's layout parameters are generated for that container.
    View root = inflater.inflate(R.layout.act_picture_clean, parent, false);
    // When attachToParent is true, parent must not be null, or addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActPictureCleanBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labelled block acts as a single exit: reaching the return inside it means every lookup
    // succeeded, while any break skips to the error path below with id still holding the failed
    // lookup.
    missingId: {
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

      // rootView must be a LinearLayout; any other view type makes this cast throw
      // ClassCastException even when all ten children were found.
      return new ActPictureCleanBinding((LinearLayout) rootView, appbarLayout, checkBox, collapsing,
          ivBack, llEmpty, llStatus, loadingProgress, recyclerView, rlAd, tvDelete);
    }
    // Turns the numeric id into its full resource name, so if only rl_ad is absent the message
    // names that resource rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException, so callers expecting a non-null binding
    // fail at the bind call instead of later on a missing field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
