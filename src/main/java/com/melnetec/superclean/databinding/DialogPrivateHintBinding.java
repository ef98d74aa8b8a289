/*
 * Binds the private hint dialog layout, a LinearLayout root with three required text views for
 * exit, content and confirm. bind checks them in that order and either builds the binding or
 * throws naming the first one missing.
 */
package com.melnetec.superclean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnetec.superclean.R;

public final class DialogPrivateHintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView exitAppText;

  @NonNull
  public final TextView privateContentText;

  @NonNull
  public final TextView sureText;

  /**
   * Stores the views exactly as bind found them; nothing here checks them again.
   */
  private DialogPrivateHintBinding(@NonNull LinearLayout rootView, @NonNull TextView tvExitApp,
      @NonNull TextView tvPrivateContent, @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.exitAppText = tvExitApp;
    this.privateContentText = tvPrivateContent;
    this.sureText = tvSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivateHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivateHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_private_hint, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true fails on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivateHintBinding bind(@NonNull View rootView) {
    int id;
    // id records the current lookup so the code after the block can name it. With
    // tv_private_content absent, tv_exit_app passes and id is R.id.tv_private_content when the
    // break runs, so tv_sure is never looked up.
    missingId: {
      id = R.id.tv_exit_app;
      TextView exitAppText = ViewBindings.findChildViewById(rootView, id);
      if (exitAppText == null) {
        break missingId;
      }

      id = R.id.tv_private_content;
      TextView privateContentText = ViewBindings.findChildViewById(rootView, id);
      if (privateContentText == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView sureText = ViewBindings.findChildViewById(rootView, id);
      if (sureText == null) {
        break missingId;
      }

      return new DialogPrivateHintBinding((LinearLayout) rootView, exitAppText, privateContentText,
          sureText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is a NullPointerException carrying that resource name, not a resource lookup
    // error.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
