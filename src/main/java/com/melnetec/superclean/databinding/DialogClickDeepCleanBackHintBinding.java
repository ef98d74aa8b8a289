/*
 * Binds a hint dialog layout shaped like the other back-hint dialogs: a RelativeLayout container,
 * cancel and OK labels and a content label under a LinearLayout root. inflate creates the view
 * with attachment off, adds it to parent if asked, and passes it to bind, which looks up the four
 * children in a fixed order. The first absent child stops the lookup, and its resource name goes
 * into the thrown NullPointerException.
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

public final class DialogClickDeepCleanBackHintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from ID rl_1902; it shares tv_cancel, tv_ok and tv_private_content with the other hint
   * dialogs but not the container ID.
   */
  @NonNull
  public final RelativeLayout deepCleanHintLayout;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView privateContent;

  private DialogClickDeepCleanBackHintBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout deepCleanHintLayout, @NonNull TextView tvCancel,
      @NonNull TextView tvOk, @NonNull TextView privateContent) {
    this.rootView = rootView;
    this.deepCleanHintLayout = deepCleanHintLayout;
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
  public static DialogClickDeepCleanBackHintBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogClickDeepCleanBackHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_click_deep_clean_back_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogClickDeepCleanBackHintBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rl_1902;
      RelativeLayout deepCleanHintLayout = ViewBindings.findChildViewById(rootView, id);
      if (deepCleanHintLayout == null) {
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

      return new DialogClickDeepCleanBackHintBinding((LinearLayout) rootView, deepCleanHintLayout,
          tvCancel, tvOk, privateContent);
    }
    // id here is whichever of rl_1902, tv_cancel, tv_ok or tv_private_content was looked up last
    // and came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
