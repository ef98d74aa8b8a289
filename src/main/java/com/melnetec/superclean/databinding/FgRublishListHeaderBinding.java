/*
 * Binds the fg_rublish_list_header layout and exposes its text views, three of them under two
 * field names each. bind looks up five TextViews by id in the order tv_select_size, tvTitle,
 * tv_total_size, tv_total_unit, tv_scanning_app, and throws naming the first one missing. The
 * constructor then stores the title, total-size and unit views twice. So totalSizeText and
 * tvTotalSize, totalUnitText and tvSizeUnit, and titleText and tvScanHint each hold one reference,
 * and setting text through either field of a pair changes the same widget.
 */
package com.melnetec.superclean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnetec.superclean.R;

public final class FgRublishListHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final TextView selectSizeText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView totalSizeText;

  @NonNull
  public final TextView totalUnitText;

  /** Same view as tvTotalSize, under the name its caller uses. */
  @NonNull
  public final TextView tvTotalSize;

  /** Same view as tvTotalUnit, under the name its caller uses. */
  @NonNull
  public final TextView tvSizeUnit;

  /** Same view as tvTitle, under the name its caller uses. */
  @NonNull
  public final TextView tvScanHint;

  /** The package name shown while the scan runs. */
  @NonNull
  public final TextView tvScanningApp;

  /**
   * Takes five children but fills nine fields. Each paired assignment below copies a reference and
   * does not create a second view, so the order of these assignments has no effect.
   */
  private FgRublishListHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvSelectSize, @NonNull TextView tvTitle, @NonNull TextView tvTotalSize,
      @NonNull TextView tvTotalUnit, @NonNull TextView tvScanningApp) {
    this.root = rootView;
    this.selectSizeText = tvSelectSize;
    this.titleText = tvTitle;
    this.totalSizeText = tvTotalSize;
    this.tvTotalSize = tvTotalSize;
    this.tvSizeUnit = tvTotalUnit;
    this.tvScanHint = tvTitle;
    this.tvScanningApp = tvScanningApp;
    this.totalUnitText = tvTotalUnit;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FgRublishListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FgRublishListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fg_rublish_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FgRublishListHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tv_select_size;
      TextView tvSelectSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectSize == null) {
        break missingId;
      }

      // This lookup uses the id name tvTitle, unlike the snake_case ids around it. The R.id field
      // named here must match the id declared in the layout.
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_size;
      TextView tvTotalSize = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalSize == null) {
        break missingId;
      }

      id = R.id.tv_total_unit;
      TextView tvTotalUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalUnit == null) {
        break missingId;
      }

      // tv_scanning_app is required like the others, so a header layout without it fails binding
      // at this point with the missing-view exception.
      id = R.id.tv_scanning_app;
      TextView tvScanningApp = ViewBindings.findChildViewById(rootView, id);
      if (tvScanningApp == null) {
        break missingId;
      }

      return new FgRublishListHeaderBinding((FrameLayout) rootView, tvSelectSize, tvTitle,
          tvTotalSize, tvTotalUnit, tvScanningApp);
    }
    // The message names only the first failing lookup. For example, if both tv_total_unit and
    // tv_scanning_app are absent, it reports tv_total_unit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
