/*
 * Gives typed access to the views of activity_file_list: an ad container, back and header flag
 * images, a recycler list, and text views for title, totals, unit, chosen size, header labels and
 * a clean action. inflate builds the layout detached and delegates to bind. bind resolves all
 * eleven IDs in a fixed order, stopping at the first null, and then wraps them together with the
 * RelativeLayout root. Each call yields a separate binding over whatever view it was given.
 */
package com.melnetec.superclean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnetec.superclean.R;

public final class ActivityFileListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout adContainer;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView headerFlagImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView chooseSizeText;

  @NonNull
  public final TextView cleanText;

  @NonNull
  public final TextView headerSizeText;

  @NonNull
  public final TextView headerTypeText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView totalSizeText;

  @NonNull
  public final TextView unitText;

  /**
   * Each parameter maps by position to a differently named field, for example tvTotalSize into
   * totalSizeText and frameAdContainer into adContainer. Keeping the order in sync with the call
   * in bind is what keeps views and fields matched.
   */
  private ActivityFileListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout frameAdContainer, @NonNull ImageView ivBack,
      @NonNull ImageView ivHeaderFlag, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvChooseSize, @NonNull TextView tvClean,
      @NonNull TextView tvHeaderSize, @NonNull TextView tvHeaderType,
      @NonNull TextView tvTitle, @NonNull TextView tvTotalSize, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.adContainer = frameAdContainer;
    this.backImage = ivBack;
    this.headerFlagImage = ivHeaderFlag;
    this.recyclerView = recyclerView;
    this.chooseSizeText = tvChooseSize;
    this.cleanText = tvClean;
    this.headerSizeText = tvHeaderSize;
    this.headerTypeText = tvHeaderType;
    this.titleText = tvTitle;
    this.totalSizeText = tvTotalSize;
    this.unitText = tvUnit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFileListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's own root, which bind needs, while a
    // non-null parent still shapes the layout params. When attachToParent is true, parent must not
    // be null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_file_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFileListBinding bind(@NonNull View rootView) {
    // Set before every lookup so that, on a break, it names the failing view.
    int id;
    missingId: {
      // Lookups follow the order of the constructor's parameters. If both iv_back and tv_unit are
      // absent, only iv_back is reported, because the block is left at the first null.
      id = R.id.frame_ad_container;
      RelativeLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.iv_header_flag;
      ImageView headerFlagImage = ViewBindings.findChildViewById(rootView, id);
      if (headerFlagImage == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // As with each lookup, the result is cast to the declared type, so a view of another class
      // under this ID throws ClassCastException rather than breaking out.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_choose_size;
      TextView chooseSizeText = ViewBindings.findChildViewById(rootView, id);
      if (chooseSizeText == null) {
        break missingId;
      }

      id = R.id.tv_clean;
      TextView cleanText = ViewBindings.findChildViewById(rootView, id);
      if (cleanText == null) {
        break missingId;
      }

      id = R.id.tv_header_size;
      TextView headerSizeText = ViewBindings.findChildViewById(rootView, id);
      if (headerSizeText == null) {
        break missingId;
      }

      id = R.id.tv_header_type;
      TextView headerTypeText = ViewBindings.findChildViewById(rootView, id);
      if (headerTypeText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_total_size;
      TextView totalSizeText = ViewBindings.findChildViewById(rootView, id);
      if (totalSizeText == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView unitText = ViewBindings.findChildViewById(rootView, id);
      if (unitText == null) {
        break missingId;
      }

      // Reached only with all eleven views found. rootView must be a RelativeLayout, or this cast
      // throws.
      return new ActivityFileListBinding((RelativeLayout) rootView, adContainer, backImage,
          headerFlagImage, recyclerView, chooseSizeText, cleanText, headerSizeText, headerTypeText,
          titleText, totalSizeText, unitText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The full resource name is appended to the fixed prefix, so the exception text tells which
    // required ID the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
