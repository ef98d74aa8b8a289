/*
 * Holds typed references to the views of the fragment_phone_clean_result layout, which has a
 * RelativeLayout root, three ImageViews and six TextViews. Callers either inflate the layout with
 * one of the two inflate methods or pass an existing view to bind. Both paths end in bind, which
 * looks up every required child by id and builds the instance through the private constructor. The
 * fields are final, so once an instance exists its references never change.
 */
package com.melnetec.superclean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnetec.superclean.R;

public final class FragmentPhoneCleanResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final TextView tvClean;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvEffect;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvRubbish;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, and only after every lookup has returned a non-null view, so each field
   * is set exactly once and none is null.
   */
  private FragmentPhoneCleanResultBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivImage, @NonNull ImageView ivType,
      @NonNull TextView tvClean, @NonNull TextView tvDesc, @NonNull TextView tvEffect,
      @NonNull TextView tvResult, @NonNull TextView tvRubbish, @NonNull TextView tvTitle) {
    this.root = rootView;
    this.ivBack = ivBack;
    this.ivImage = ivImage;
    this.ivType = ivType;
    this.tvClean = tvClean;
    this.tvDesc = tvDesc;
    this.tvEffect = tvEffect;
    this.tvResult = tvResult;
    this.tvRubbish = tvRubbish;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentPhoneCleanResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a container
    // and the caller must add it to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneCleanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when attachToParent is true, so it uses parent only
    // to build layout params; addView below does the attaching, and root stays the inflated layout
    // rather than the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.fragment_phone_clean_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneCleanResultBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after a break it still holds the id whose
    // lookup failed, and the error can name that view.
    int id;
    // Lookups run from iv_back to tv_title and stop at the first null; for example, if iv_back and
    // iv_image exist but iv_type does not, the break leaves id set to R.id.iv_type and no later id
    // is checked.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_type;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.tv_clean;
      TextView tvClean = ViewBindings.findChildViewById(rootView, id);
      if (tvClean == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_effect;
      TextView tvEffect = ViewBindings.findChildViewById(rootView, id);
      if (tvEffect == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tv_rubbish;
      TextView tvRubbish = ViewBindings.findChildViewById(rootView, id);
      if (tvRubbish == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type fails here
      // with a ClassCastException, not with the missing-view error.
      return new FragmentPhoneCleanResultBinding((RelativeLayout) rootView, ivBack, ivImage, ivType,
          tvClean, tvDesc, tvEffect, tvResult, tvRubbish, tvTitle);
    }
    // getResourceName turns the numeric id into its full name, of the form package:id/iv_type, so
    // the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
