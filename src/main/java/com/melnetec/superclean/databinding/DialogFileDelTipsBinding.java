/*
 * Binds the dialog_file_del_tips layout, a LinearLayout root holding an rl_ad RelativeLayout and
 * six text views: tvTitle, tvContent, tvSubContent, tvSize, tvCancel and tvSure. inflate creates
 * the view tree, and bind resolves all seven children by id in field order, building the object
 * only when none is missing. Callers then read the public fields directly, and getRoot returns the
 * root.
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

public final class DialogFileDelTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RelativeLayout rlAd;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvSubContent;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  private DialogFileDelTipsBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout rlAd,
      @NonNull TextView tvCancel, @NonNull TextView tvContent, @NonNull TextView tvSize,
      @NonNull TextView tvSubContent, @NonNull TextView tvSure, @NonNull TextView tvTitle) {
    this.root = rootView;
    this.rlAd = rlAd;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvSize = tvSize;
    this.tvSubContent = tvSubContent;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogFileDelTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies no parent, so the root is inflated without container layout params and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFileDelTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is the layout root that bind expects. With
    // attachToParent true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_file_del_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFileDelTipsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    missingId: {
      id = R.id.rl_ad;
      RelativeLayout rlAd = ViewBindings.findChildViewById(rootView, id);
      if (rlAd == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // tvSize and tvSubContent are checked between tvContent and tvSure; this order decides which
      // id is reported when several views are missing.
      id = R.id.tvSize;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tvSubContent;
      TextView tvSubContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSubContent == null) {
        break missingId;
      }

      id = R.id.tvSure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if bind receives a root that is not a LinearLayout.
      return new DialogFileDelTipsBinding((LinearLayout) rootView, rlAd, tvCancel, tvContent,
          tvSize, tvSubContent, tvSure, tvTitle);
    }
    // For example, with tvSize and tvTitle both absent, the checks stop at tvSize and the message
    // names it, in the form package:id/tvSize.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
