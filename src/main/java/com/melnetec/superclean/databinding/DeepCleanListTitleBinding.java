/*
 * Binds the heading row of the deep-clean list, which holds an arrow, a select icon, a title image
 * and size and title labels in a LinearLayout root. inflate builds the row detached, optionally
 * adds it to parent, and hands it to bind, which looks the five views up in a fixed order. The
 * first lookup that returns null ends the search, and its ID names the missing view in the thrown
 * exception.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnetec.superclean.R;

public final class DeepCleanListTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  /**
   * Unlike in the content row, the select control here is an ImageView rather than a CheckBox, so
   * the view itself holds no checked state.
   */
  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final ImageView ivTitleImage;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvTitle;

  private DeepCleanListTitleBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivArrow,
      @NonNull ImageView ivSelect, @NonNull ImageView ivTitleImage, @NonNull TextView tvSize,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivSelect = ivSelect;
    this.ivTitleImage = ivTitleImage;
    this.tvSize = tvSize;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeepCleanListTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeepCleanListTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.deep_clean_list_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeepCleanListTitleBinding bind(@NonNull View rootView) {
    int id;
    // Each step overwrites id before its lookup, so after a break it refers to the view just
    // searched for. For example, if iv_arrow and iv_select are found but iv_title_image is not,
    // the message names iv_title_image.
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.iv_title_image;
      ImageView ivTitleImage = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleImage == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DeepCleanListTitleBinding((LinearLayout) rootView, ivArrow, ivSelect, ivTitleImage,
          tvSize, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
