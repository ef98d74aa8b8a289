/*
 * Binds the act_deep_clean_scan layout, whose root is a LinearLayout, to typed fields for a scan
 * frame, a background image, two text views and the root itself. inflate builds the tree and
 * defers to bind. bind checks four child ids in order and throws a NullPointerException naming the
 * first one that is absent.
 */
package com.melnetec.superclean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnetec.superclean.R;

public final class ActDeepCleanScanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flFileScan;

  @NonNull
  public final ImageView ivBg;

  /**
   * Points to the same LinearLayout as rootView, not to a child, so llStatus and getRoot return
   * one object.
   */
  @NonNull
  public final LinearLayout llStatus;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvProgress;

  private ActDeepCleanScanBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flFileScan,
      @NonNull ImageView ivBg, @NonNull LinearLayout llStatus, @NonNull TextView tvDesc,
      @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.flFileScan = flFileScan;
    this.ivBg = ivBg;
    this.llStatus = llStatus;
    this.tvDesc = tvDesc;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActDeepCleanScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActDeepCleanScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_deep_clean_scan, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActDeepCleanScanBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.fl_file_scan;
      FrameLayout flFileScan = ViewBindings.findChildViewById(rootView, id);
      if (flFileScan == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, because ViewBindings.findChildViewById searches
      // only the root's descendants and would not match the root itself. This step needs no null
      // check and leaves id unchanged.
      LinearLayout llStatus = (LinearLayout) rootView;

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      return new ActDeepCleanScanBinding((LinearLayout) rootView, flFileScan, ivBg, llStatus,
          tvDesc, tvProgress);
    }
    // id here is whichever of the four lookups failed. For example, with tv_desc missing,
    // fl_file_scan and iv_bg pass and the message names tv_desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
