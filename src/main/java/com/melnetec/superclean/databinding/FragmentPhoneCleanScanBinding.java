/*
 * Wraps the fragment_phone_clean_scan layout, whose LinearLayout root holds a FrameLayout, an
 * ImageView and two TextViews, in one object with a field per view. Both inflate methods create
 * the view tree and then defer to bind, which resolves each child by id before calling the private
 * constructor. getRoot returns the same root that bind received.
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

public final class FragmentPhoneCleanScanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final FrameLayout flFileScan;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvProgress;

  private FragmentPhoneCleanScanBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flFileScan, @NonNull ImageView ivBg, @NonNull TextView tvDesc,
      @NonNull TextView tvProgress) {
    this.root = rootView;
    this.flFileScan = flFileScan;
    this.ivBg = ivBg;
    this.tvDesc = tvDesc;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentPhoneCleanScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneCleanScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; when attaching is asked for, addView does it, so root
    // stays the inflated layout and bind gets that layout rather than the parent.
    View root = inflater.inflate(R.layout.fragment_phone_clean_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneCleanScanBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order fl_file_scan, iv_bg, tv_desc, tv_progress; a null from any of them
    // breaks out with id still naming that view, so only the first missing view is reported.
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

      // Reaching this line means all four lookups succeeded; the root itself must be a
      // LinearLayout, or the cast throws.
      return new FragmentPhoneCleanScanBinding((LinearLayout) rootView, flFileScan, ivBg, tvDesc,
          tvProgress);
    }
    // The failed id becomes a readable resource name before the NullPointerException is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
