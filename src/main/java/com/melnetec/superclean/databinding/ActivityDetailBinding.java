/*
 * Wraps the activity_detail layout, whose top view is a LinearLayout, in typed fields for an ad
 * container, title, source and content texts, and a back icon with a navigation title. inflate
 * builds the layout detached and passes it to bind. bind checks the six IDs in order and either
 * builds the binding or throws for the first one missing.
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

public final class ActivityDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout detailAdRl;

  @NonNull
  public final TextView detailContentTv;

  @NonNull
  public final TextView detailSourceTv;

  @NonNull
  public final TextView detailTitleTv;

  @NonNull
  public final ImageView navBackIv;

  @NonNull
  public final TextView navTitleTv;

  /**
   * Stores the looked-up views. The constructor is private, so bind is the only place an instance
   * is built.
   */
  private ActivityDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout detailAdRl, @NonNull TextView detailContentTv,
      @NonNull TextView detailSourceTv, @NonNull TextView detailTitleTv,
      @NonNull ImageView navBackIv, @NonNull TextView navTitleTv) {
    this.rootView = rootView;
    this.detailAdRl = detailAdRl;
    this.detailContentTv = detailContentTv;
    this.detailSourceTv = detailSourceTv;
    this.detailTitleTv = detailTitleTv;
    this.navBackIv = navBackIv;
    this.navTitleTv = navTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own LinearLayout, which bind casts, and
    // parent only contributes layout params. addView below needs parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step records its ID before the lookup, so a null result breaks out with id naming the
      // view that was not found. For example, id is nav_back_iv if the back icon is absent while
      // the four views before it exist.
      id = R.id.detail_ad_rl;
      RelativeLayout detailAdRl = ViewBindings.findChildViewById(rootView, id);
      if (detailAdRl == null) {
        break missingId;
      }

      id = R.id.detail_content_tv;
      TextView detailContentTv = ViewBindings.findChildViewById(rootView, id);
      if (detailContentTv == null) {
        break missingId;
      }

      id = R.id.detail_source_tv;
      TextView detailSourceTv = ViewBindings.findChildViewById(rootView, id);
      if (detailSourceTv == null) {
        break missingId;
      }

      id = R.id.detail_title_tv;
      TextView detailTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (detailTitleTv == null) {
        break missingId;
      }

      id = R.id.nav_back_iv;
      ImageView navBackIv = ViewBindings.findChildViewById(rootView, id);
      if (navBackIv == null) {
        break missingId;
      }

      id = R.id.nav_title_tv;
      TextView navTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (navTitleTv == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout, and any other type fails here with
      // ClassCastException after all lookups have passed.
      return new ActivityDetailBinding((LinearLayout) rootView, detailAdRl, detailContentTv,
          detailSourceTv, detailTitleTv, navBackIv, navTitleTv);
    }
    // This runs only after a break, turning the recorded ID into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
