/*
 * Holds typed references to the views of the dialog_connect_custom layout: a ConstraintLayout
 * root, one image view and five text views. Both inflate overloads end in bind, which finds each
 * child by id once and passes them to the private constructor. An instance therefore only exists
 * when all six children are present, so callers read the public fields without null checks.
 * getRoot returns the root.
 */
package com.melnetec.superclean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnetec.superclean.R;

public final class DialogConnectCustomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvEmailCopy;

  @NonNull
  public final TextView tvQQ;

  @NonNull
  public final TextView tvQQCopy;

  @NonNull
  public final TextView tvTitle;

  private DialogConnectCustomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgClose, @NonNull TextView tvEmail, @NonNull TextView tvEmailCopy,
      @NonNull TextView tvQQ, @NonNull TextView tvQQCopy, @NonNull TextView tvTitle) {
    this.root = rootView;
    this.imgClose = imgClose;
    this.tvEmail = tvEmail;
    this.tvEmailCopy = tvEmailCopy;
    this.tvQQ = tvQQ;
    this.tvQQCopy = tvQQCopy;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogConnectCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no layout params from a container and is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConnectCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view by hand, so bind always receives the
    // layout's own root. A parent, when passed, only supplies layout params, and attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_connect_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConnectCustomBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    missingId: {
      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvEmailCopy;
      TextView tvEmailCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailCopy == null) {
        break missingId;
      }

      id = R.id.tvQQ;
      TextView tvQQ = ViewBindings.findChildViewById(rootView, id);
      if (tvQQ == null) {
        break missingId;
      }

      id = R.id.tvQQCopy;
      TextView tvQQCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvQQCopy == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the bound view to be the ConstraintLayout root; any other root type
      // throws ClassCastException.
      return new DialogConnectCustomBinding((ConstraintLayout) rootView, imgClose, tvEmail,
          tvEmailCopy, tvQQ, tvQQCopy, tvTitle);
    }
    // id still holds the last id tried, so the message names the first missing view in check
    // order. For example, with both tvEmail and tvQQ absent it names tvEmail, in the form
    // package:id/tvEmail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
