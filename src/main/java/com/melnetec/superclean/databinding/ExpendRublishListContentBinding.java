/*
 * Binds the expend_rublish_list_content layout, a LinearLayout holding two image views and three
 * text views, to typed fields. Both inflate methods route through bind. bind finds each child by
 * id, throws if one is absent, and only then builds the object through the private constructor, so
 * every public field is non-null once an instance exists.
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

public final class ExpendRublishListContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView ivRes;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, and it passes children it has already checked.
   */
  private ExpendRublishListContentBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivRes,
      @NonNull ImageView ivSelect, @NonNull TextView tvSize, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle) {
    this.root = rootView;
    this.ivRes = ivRes;
    this.ivSelect = ivSelect;
    this.tvSize = tvSize;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ExpendRublishListContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpendRublishListContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params. Attaching is done separately below so that bind
    // receives the inflated root, not the parent that inflate returns when it attaches.
    View root = inflater.inflate(R.layout.expend_rublish_list_content, parent, false);
    // attachToParent true with a null parent fails on the addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpendRublishListContentBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by its id.
    int id;
    missingId: {
      id = R.id.iv_res;
      ImageView ivRes = ViewBindings.findChildViewById(rootView, id);
      if (ivRes == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The ids use snake case (iv_res, tv_size) while the fields are camel case. The cast needs
      // the layout root to be a LinearLayout.
      return new ExpendRublishListContentBinding((LinearLayout) rootView, ivRes, ivSelect, tvSize,
          tvSubtitle, tvTitle);
    }
    // For example, if only tv_size is missing, iv_res and iv_select resolve, id stays
    // R.id.tv_size, and the exception message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
