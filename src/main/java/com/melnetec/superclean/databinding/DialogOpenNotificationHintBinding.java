/*
 * Wraps the notification hint dialog layout, whose LinearLayout root holds one required child, the
 * tv_ok view exposed as okButton. The inflate overloads create the tree and delegate to bind,
 * which returns a binding or throws if that view is missing.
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

public final class DialogOpenNotificationHintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView okButton;

  private DialogOpenNotificationHintBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.okButton = tvOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOpenNotificationHintBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached with no parent, so it gets no layout params from one and the caller
    // adds it where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOpenNotificationHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_open_notification_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOpenNotificationHintBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_ok;
      TextView okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the view given to bind is not a LinearLayout.
      return new DialogOpenNotificationHintBinding((LinearLayout) rootView, okButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through the break, with id still equal to R.id.tv_ok.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
