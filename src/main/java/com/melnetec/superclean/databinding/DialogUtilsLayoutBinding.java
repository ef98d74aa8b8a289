/*
 * Binds the small progress dialog layout: a LinearLayout root holding one ImageView under
 * iv_progress. inflate creates the tree, and bind returns the binding or throws if that image is
 * missing.
 */
package com.melnetec.superclean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnetec.superclean.R;

public final class DialogUtilsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView progressImage;

  private DialogUtilsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivProgress) {
    this.rootView = rootView;
    this.progressImage = ivProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUtilsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUtilsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the layout root, not the parent, comes back. When
    // attachToParent is true the add happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_utils_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUtilsLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_progress;
      // Must resolve to an ImageView; another view type under this id throws ClassCastException,
      // and no view at all leads to the throw below.
      ImageView progressImage = ViewBindings.findChildViewById(rootView, id);
      if (progressImage == null) {
        break missingId;
      }

      return new DialogUtilsLayoutBinding((LinearLayout) rootView, progressImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
