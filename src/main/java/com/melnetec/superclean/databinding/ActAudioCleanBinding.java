/*
 * Inflates the act_audio_clean layout and binds its root LinearLayout and ten required children,
 * among them an AppBarLayout, a CollapsingToolbarLayout, a RecyclerView, a CheckBox and a
 * ProgressBar. Either inflate overload inflates the layout detached, adds it to the parent only on
 * request, then hands it to bind. bind looks up every child in a fixed order. It builds the
 * binding only when all ten exist, and otherwise throws a NullPointerException carrying the
 * resource name of the first one missing.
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

public final class ActAudioCleanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final CheckBox checkBox;

  /**
   * The field name differs from its layout id. bind finds this view under R.id.collapsing, so an
   * error about it names collapsing, not collapsingToolbar.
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
   * The parameter named collapsing is stored into collapsingToolbar. The argument order must match
   * the call in bind, because several parameters share a type: six are LinearLayout or
   * ProgressBar-free Views of the same class, and swapping two LinearLayouts compiles silently.
   */
  private ActAudioCleanBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appbarLayout,
      @NonNull CheckBox checkBox, @NonNull CollapsingToolbarLayout collapsing,
      @NonNull ImageView ivBack, @NonNull LinearLayout llEmpty, @NonNull LinearLayout llStatus,
      @NonNull ProgressBar loadingProgress, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlAd, @NonNull TextView tvDelete) {
    this.root = rootView;
    this.appbarLayout = appbarLayout;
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
    return root;
  }

  @NonNull
  public static ActAudioCleanBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies a null parent and false, giving a detached root with no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAudioCleanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. When attachToParent is true, the code adds the view
    // itself, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.act_audio_clean, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAudioCleanBinding bind(@NonNull View rootView) {
    int id;
    // Every step sets id and then searches. If a search returns null, break exits with id naming
    // that view. For example, a missing check_box stops the search at the second lookup, and the
    // message names check_box.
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

      // The id name here is collapsing, while the local variable and field are named
      // collapsingToolbar.
      id = R.id.collapsing;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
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

      // recycler_view is only required to exist. Nothing here sets an adapter or a layout manager
      // on it.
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

      // The root is cast to LinearLayout only after all ten children were found. A different root
      // type would throw ClassCastException here.
      return new ActAudioCleanBinding((LinearLayout) rootView, appbarLayout, checkBox,
          collapsingToolbar, ivBack, llEmpty, llStatus, loadingProgress, recyclerView, rlAd,
          tvDelete);
    }
    // getResourceName yields the package:type/entry string for the id still held in id. That
    // string is appended to the fixed prefix of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
