/*
 * Gives typed access to nine required child views of its layout and to its LinearLayout root. The
 * inflate overloads build the view tree and send the root to bind. bind finds each child by ID in
 * alphabetical ID order and then calls the private constructor. The first child not found ends the
 * lookup with a NullPointerException naming its ID. Fields are final and fixed at construction.
 */
package com.melnetec.superclean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public final class ActWeChatFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from the view with ID appbar_layout.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CheckBox checkBox;

  /**
   * Holds the view whose ID is collapsing; the field name differs from that ID.
   */
  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivProgress;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlAd;

  @NonNull
  public final TextView tvDelete;

  /**
   * Private, so a binding exists only after bind has found all nine children.
   */
  private ActWeChatFileBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appbarLayout,
      @NonNull CheckBox checkBox, @NonNull CollapsingToolbarLayout collapsing,
      @NonNull ImageView ivBack, @NonNull ImageView ivProgress, @NonNull LinearLayout llEmpty,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlAd,
      @NonNull TextView tvDelete) {
    this.rootView = rootView;
    this.appBarLayout = appbarLayout;
    this.checkBox = checkBox;
    this.collapsingToolbar = collapsing;
    this.ivBack = ivBack;
    this.ivProgress = ivProgress;
    this.llEmpty = llEmpty;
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
  public static ActWeChatFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root stays detached and its layout_
    // attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActWeChatFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated layout root because attachToRoot is false; parent, if given, only
    // supplies layout params here.
    View root = inflater.inflate(R.layout.act_we_chat_file, parent, false);
    // A true attachToParent requires a non-null parent for this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActWeChatFileBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks to the code after this block, where id still names that view.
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

      id = R.id.iv_progress;
      ImageView ivProgress = ViewBindings.findChildViewById(rootView, id);
      if (ivProgress == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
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

      // Succeeds only when rootView is a LinearLayout; otherwise the cast throws
      // ClassCastException.
      return new ActWeChatFileBinding((LinearLayout) rootView, appbarLayout, checkBox,
          collapsing, ivBack, ivProgress, llEmpty, recyclerView, rlAd, tvDelete);
    }
    // For a missing tv_delete, the message reads Missing required view with ID: followed by the
    // package name and :id/tv_delete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
