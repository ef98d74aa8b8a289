/*
 * Binds the expend_rublish_list_title layout's LinearLayout root and its four children (two
 * images, a size text and a title text) to fields. Inflation and direct binding both end in bind.
 * bind checks the four ids in a fixed order and throws a NullPointerException naming the first one
 * not found, so the private constructor only ever receives non-null views.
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

public final class ExpendRublishListTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances exist only after bind's null checks pass.
   */
  private ExpendRublishListTitleBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivArrow,
      @NonNull ImageView ivSelect, @NonNull TextView tvSize, @NonNull TextView tvTitle) {
    this.root = rootView;
    this.ivArrow = ivArrow;
    this.ivSelect = ivSelect;
    this.tvSize = tvSize;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ExpendRublishListTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Binds without a parent, so the root's layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpendRublishListTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses false here even when attaching, so the result is the layout's own root rather than the
    // parent. The explicit addView that follows does the attaching, and it needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.expend_rublish_list_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpendRublishListTitleBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by its id.
    int id;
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

      // Fails with ClassCastException if the layout root is not a LinearLayout.
      return new ExpendRublishListTitleBinding((LinearLayout) rootView, ivArrow, ivSelect, tvSize,
          tvTitle);
    }
    // id holds the last id assigned before the break. If iv_arrow is found but iv_select is not,
    // the message names iv_select and tv_size is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
