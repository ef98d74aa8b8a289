/*
 * Binds a hint dialog layout with a RelativeLayout container, a description label and cancel and
 * OK labels under a LinearLayout root. inflate creates the view detached, adds it to parent only
 * when attachToParent is true, and returns the result of bind. bind resolves the four children in
 * order and throws on the first one missing, naming its ID.
 */
package com.melnetec.superclean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnetec.superclean.R;

public final class DialogCleanBackHintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from the view with ID rl_303; the field name and the ID differ, so searching the layout
   * for the field name will not find this view.
   */
  @NonNull
  public final RelativeLayout backHintLayout;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvOk;

  private DialogCleanBackHintBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout backHintLayout, @NonNull TextView tvCancel, @NonNull TextView tvDesc,
      @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.backHintLayout = backHintLayout;
    this.tvCancel = tvCancel;
    this.tvDesc = tvDesc;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCleanBackHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCleanBackHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_clean_back_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCleanBackHintBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A layout without rl_303 fails here first, before any label is looked up, and the exception
      // names rl_303.
      id = R.id.rl_303;
      RelativeLayout backHintLayout = ViewBindings.findChildViewById(rootView, id);
      if (backHintLayout == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // The cast expects the layout's top element to be a LinearLayout, which matches the type
      // that getRoot declares.
      return new DialogCleanBackHintBinding((LinearLayout) rootView, backHintLayout, tvCancel,
          tvDesc, tvOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
