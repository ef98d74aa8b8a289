/*
 * Binds the dialog_deep_clean layout, whose LinearLayout root holds an rl_ad RelativeLayout and
 * two text views, tv_cancel and tv_sure. inflate builds the view tree and hands it to bind, which
 * checks the three children in order and only then constructs the object, so every public field is
 * non-null once an instance exists.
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

public final class DialogDeepCleanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RelativeLayout rlAd;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSure;

  private DialogDeepCleanBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout rlAd,
      @NonNull TextView tvCancel, @NonNull TextView tvSure) {
    this.root = rootView;
    this.rlAd = rlAd;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogDeepCleanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeepCleanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is never passed as the attach target; it only supplies layout params. The manual
    // addView needs it non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_deep_clean, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeepCleanBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    missingId: {
      id = R.id.rl_ad;
      RelativeLayout rlAd = ViewBindings.findChildViewById(rootView, id);
      if (rlAd == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // Throws ClassCastException if the view handed to bind is not a LinearLayout.
      return new DialogDeepCleanBinding((LinearLayout) rootView, rlAd, tvCancel, tvSure);
    }
    // Reports the first missing id in check order: if rl_ad is present but tv_cancel and tv_sure
    // are not, the message names tv_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
