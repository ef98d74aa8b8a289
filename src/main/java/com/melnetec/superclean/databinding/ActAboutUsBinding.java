/*
 * Inflates the act_about_us layout and binds its root LinearLayout and nine required children: an
 * ImageView, five LinearLayouts, a RelativeLayout and two TextViews. Callers enter through either
 * inflate overload or call bind on an already inflated view. bind resolves every child by id, in
 * declaration order. One missing child aborts the whole binding with a NullPointerException that
 * names its resource, so a partially filled instance is never returned.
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

import com.melnetec.superclean.R;

/**
 * All fields are final and set once in the private constructor. The view references stay fixed for
 * the life of the binding.
 */
public final class ActAboutUsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llLogoff;

  @NonNull
  public final LinearLayout llPrivate;

  @NonNull
  public final LinearLayout llStatus;

  @NonNull
  public final LinearLayout llUpdate;

  @NonNull
  public final LinearLayout llUser;

  @NonNull
  public final RelativeLayout rlAd;

  @NonNull
  public final TextView tvLogoff;

  @NonNull
  public final TextView tvVersion;

  /**
   * Each parameter is stored unchanged. Null checks happen in bind, not here.
   */
  private ActAboutUsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull LinearLayout llLogoff, @NonNull LinearLayout llPrivate,
      @NonNull LinearLayout llStatus, @NonNull LinearLayout llUpdate,
      @NonNull LinearLayout llUser, @NonNull RelativeLayout rlAd, @NonNull TextView tvLogoff,
      @NonNull TextView tvVersion) {
    this.root = rootView;
    this.ivBack = ivBack;
    this.llLogoff = llLogoff;
    this.llPrivate = llPrivate;
    this.llStatus = llStatus;
    this.llUpdate = llUpdate;
    this.llUser = llUser;
    this.rlAd = rlAd;
    this.tvLogoff = tvLogoff;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false. The root is not attached anywhere, and its layout
    // params are not resolved against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed to the inflater, so attachment depends only on the explicit addView
    // call. That call needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.act_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAboutUsBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labeled block through break skips the return and falls through to the exception
    // below. id is overwritten before every lookup, so it always holds the id of the view that
    // failed.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_logoff;
      LinearLayout llLogoff = ViewBindings.findChildViewById(rootView, id);
      if (llLogoff == null) {
        break missingId;
      }

      id = R.id.ll_private;
      LinearLayout llPrivate = ViewBindings.findChildViewById(rootView, id);
      if (llPrivate == null) {
        break missingId;
      }

      id = R.id.ll_status;
      LinearLayout llStatus = ViewBindings.findChildViewById(rootView, id);
      if (llStatus == null) {
        break missingId;
      }

      id = R.id.ll_update;
      LinearLayout llUpdate = ViewBindings.findChildViewById(rootView, id);
      if (llUpdate == null) {
        break missingId;
      }

      id = R.id.ll_user;
      LinearLayout llUser = ViewBindings.findChildViewById(rootView, id);
      if (llUser == null) {
        break missingId;
      }

      // rl_ad is checked after the five LinearLayouts. For example, a layout missing only rl_ad
      // and tv_version reports rl_ad, since the search stops there.
      id = R.id.rl_ad;
      RelativeLayout rlAd = ViewBindings.findChildViewById(rootView, id);
      if (rlAd == null) {
        break missingId;
      }

      id = R.id.tv_logoff;
      TextView tvLogoff = ViewBindings.findChildViewById(rootView, id);
      if (tvLogoff == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout. Any other root type throws
      // ClassCastException after all nine children were found.
      return new ActAboutUsBinding((LinearLayout) rootView, ivBack, llLogoff, llPrivate, llStatus,
          llUpdate, llUser, rlAd, tvLogoff, tvVersion);
    }
    // The resource name is built only on failure, so the successful path never touches Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
