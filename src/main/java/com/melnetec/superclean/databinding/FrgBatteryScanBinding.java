/*
 * Binds the frg_battery_scan layout, a LinearLayout root holding a FrameLayout, an ImageView and
 * two TextViews. The inflate methods inflate the layout and pass its root to bind. bind finds the
 * four children by id in a fixed order, then either builds the immutable binding or throws with
 * the resource name of the first child it could not find.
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

public final class FrgBatteryScanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flFileScan;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvProgress;

  private FrgBatteryScanBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flFileScan,
      @NonNull ImageView ivBg, @NonNull TextView tvDesc, @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.flFileScan = flFileScan;
    this.ivBg = ivBg;
    this.tvDesc = tvDesc;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgBatteryScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgBatteryScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attaching, the view is added with addView after inflating, so the return value is the
    // layout root and not parent. This requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.frg_battery_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgBatteryScanBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // tv_desc and tv_progress are searched for under rootView only, so views with the same ids
    // elsewhere in the window do not count. The first one absent stops the search and is the only
    // one reported.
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

      // The root cast comes after the four lookups, so a missing child is reported before a root
      // of the wrong type would be.
      return new FrgBatteryScanBinding((LinearLayout) rootView, flFileScan, ivBg, tvDesc,
          tvProgress);
    }
    // The numeric id left by the failed step is converted to its full resource name. For example,
    // a missing iv_bg gives a message ending in id/iv_bg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
