/*
 * Binds a hint dialog layout with a RelativeLayout container, cancel and OK labels and a content
 * label under a LinearLayout root. The inflate overloads build the view detached and optionally
 * add it to parent, and bind then resolves the four children in order. Any missing child aborts
 * binding with a NullPointerException whose message carries the child's resource name.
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

public final class DialogClickBackHintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout clickHintLayout;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOk;

  /**
   * Bound from tv_private_content; its field name drops the tv prefix that the other labels keep.
   */
  @NonNull
  public final TextView privateContent;

  private DialogClickBackHintBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout clickHintLayout, @NonNull TextView tvCancel, @NonNull TextView tvOk,
      @NonNull TextView privateContent) {
    this.rootView = rootView;
    this.clickHintLayout = clickHintLayout;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
    this.privateContent = privateContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogClickBackHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogClickBackHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_click_back_hint, parent, false);
    // Attachment happens here, after inflation with attachment off, so the binding's root is
    // always the inflated view and never parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogClickBackHintBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // rl_902 is looked up first, so a layout missing it along with other views reports rl_902
      // alone.
      id = R.id.rl_902;
      RelativeLayout clickHintLayout = ViewBindings.findChildViewById(rootView, id);
      if (clickHintLayout == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_private_content;
      TextView privateContent = ViewBindings.findChildViewById(rootView, id);
      if (privateContent == null) {
        break missingId;
      }

      return new DialogClickBackHintBinding((LinearLayout) rootView, clickHintLayout, tvCancel,
          tvOk, privateContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
