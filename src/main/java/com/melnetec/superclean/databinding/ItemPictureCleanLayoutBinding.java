/*
 * Inflates or wraps item_picture_clean_layout, whose root is the SquareRelativeFitRecyclerview
 * type, and binds a CheckBox and an ImageView below it. bind checks check_box, then iv_image, and
 * throws naming the first one missing. Otherwise it casts the root and returns the holder.
 */
package com.melnetec.superclean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnetec.superclean.R;
import com.melnetec.superclean.customview.SquareRelativeFitRecyclerview;

public final class ItemPictureCleanLayoutBinding implements ViewBinding {
  @NonNull
  private final SquareRelativeFitRecyclerview rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView ivImage;

  private ItemPictureCleanLayoutBinding(@NonNull SquareRelativeFitRecyclerview rootView,
      @NonNull CheckBox checkBox, @NonNull ImageView ivImage) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public SquareRelativeFitRecyclerview getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPictureCleanLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPictureCleanLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is only used for layout params here; addView attaches afterwards when attachToParent
    // is true, so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_picture_clean_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPictureCleanLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.check_box;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // The root must be a SquareRelativeFitRecyclerview; otherwise this cast throws
      // ClassCastException after both children were found.
      return new ItemPictureCleanLayoutBinding((SquareRelativeFitRecyclerview) rootView, checkBox, ivImage);
    }
    // With both children missing, id still holds check_box, so the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
