/*
 * Inflates or wraps item_im_rublish and holds six required children of its LinearLayout root: two
 * images, a RelativeLayout container and three text views. Both inflate overloads end in bind,
 * which checks the children in a fixed order and throws on the first absent one; only then does it
 * cast the root and call the private constructor. Callers therefore either get a holder whose
 * fields are all non-null or an exception naming one missing id.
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

public final class ItemImRublishBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAppArr;

  @NonNull
  public final ImageView ivAppRublish;

  @NonNull
  public final RelativeLayout rlAppRublish;

  @NonNull
  public final TextView tvAppTotalSize;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  private ItemImRublishBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAppArr,
      @NonNull ImageView ivAppRublish, @NonNull RelativeLayout rlAppRublish,
      @NonNull TextView tvAppTotalSize, @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAppArr = ivAppArr;
    this.ivAppRublish = ivAppRublish;
    this.rlAppRublish = rlAppRublish;
    this.tvAppTotalSize = tvAppTotalSize;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImRublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImRublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching while parent still provides layout params.
    // The addView below runs only when attachToParent is true, so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_im_rublish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImRublishBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // Lookups run in field order. If iv_app_arr and tv_desc are both missing, the exception
      // names iv_app_arr, because the block is left at the first failure.
      id = R.id.iv_app_arr;
      ImageView ivAppArr = ViewBindings.findChildViewById(rootView, id);
      if (ivAppArr == null) {
        break missingId;
      }

      id = R.id.iv_app_rublish;
      ImageView ivAppRublish = ViewBindings.findChildViewById(rootView, id);
      if (ivAppRublish == null) {
        break missingId;
      }

      id = R.id.rl_app_rublish;
      // The RelativeLayout is fetched by its own id like the leaf views, so it must sit below the
      // root rather than be the root.
      RelativeLayout rlAppRublish = ViewBindings.findChildViewById(rootView, id);
      if (rlAppRublish == null) {
        break missingId;
      }

      id = R.id.tv_app_total_size;
      TextView tvAppTotalSize = ViewBindings.findChildViewById(rootView, id);
      if (tvAppTotalSize == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast runs after all six lookups, so a root of another type throws
      // ClassCastException only once every child has been found.
      return new ItemImRublishBinding((LinearLayout) rootView, ivAppArr, ivAppRublish, rlAppRublish,
          tvAppTotalSize, tvDesc, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
