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

/**
 * A view binding class for the layout R.layout.fragment_apk_manager.
 */
public final class FragmentApkManagerBinding implements ViewBinding {
  /**
   * The layout's top-level view. getRoot returns it, and every field below was found beneath it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The view field associated with the ID R.id.iv_back.
   */
  @NonNull
  public final ImageView ivBack;

  /**
   * The view field associated with the ID R.id.recycler_view.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The view field associated with the ID R.id.rl_ad.
   */
  @NonNull
  public final RelativeLayout rlAd;

  /**
   * The view field associated with the ID R.id.tvClean.
   */
  @NonNull
  public final TextView tvClean;

  /**
   * The view field associated with the ID R.id.tvCleanTotalSize.
   */
  @NonNull
  public final TextView tvCleanTotalSize;

  /**
   * The view field associated with the ID R.id.tvCleanTotalUnit.
   */
  @NonNull
  public final TextView tvCleanTotalUnit;

  /**
   * The view field associated with the ID R.id.tvSize.
   */
  @NonNull
  public final TextView tvSize;

  /**
   * The view field associated with the ID R.id.tv_title.
   */
  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, so each field is non-null once an instance exists.
   */
  private FragmentApkManagerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlAd, @NonNull TextView tvClean,
      @NonNull TextView tvCleanTotalSize, @NonNull TextView tvCleanTotalUnit,
      @NonNull TextView tvSize, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.recyclerView = recyclerView;
    this.rlAd = rlAd;
    this.tvClean = tvClean;
    this.tvCleanTotalSize = tvCleanTotalSize;
    this.tvCleanTotalUnit = tvCleanTotalUnit;
    this.tvSize = tvSize;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentApkManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The root gets no layout params from a container until the caller
    // adds it to one.
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, or addView throws a NullPointerException.
   */
  @NonNull
  public static FragmentApkManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so the parent is used only to build the root's layout
    // params. Attaching happens separately below, through addView.
    View root = inflater.inflate(R.layout.fragment_apk_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws a ClassCastException if rootView is not a RelativeLayout. Throws a NullPointerException
   * naming the first required child it cannot find.
   */
  @NonNull
  public static FragmentApkManagerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its ID below.
    int id;
    // The lookups run in field order, so only the first missing ID is reported, even if several
    // are missing.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_ad;
      // rl_ad must be present in the layout, even if nothing is ever shown in it.
      RelativeLayout rlAd = ViewBindings.findChildViewById(rootView, id);
      if (rlAd == null) {
        break missingId;
      }

      id = R.id.tvClean;
      TextView tvClean = ViewBindings.findChildViewById(rootView, id);
      if (tvClean == null) {
        break missingId;
      }

      id = R.id.tvCleanTotalSize;
      TextView tvCleanTotalSize = ViewBindings.findChildViewById(rootView, id);
      if (tvCleanTotalSize == null) {
        break missingId;
      }

      id = R.id.tvCleanTotalUnit;
      TextView tvCleanTotalUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvCleanTotalUnit == null) {
        break missingId;
      }

      id = R.id.tvSize;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentApkManagerBinding((RelativeLayout) rootView, ivBack, recyclerView, rlAd,
          tvClean, tvCleanTotalSize, tvCleanTotalUnit, tvSize, tvTitle);
    }
    // Turns the numeric ID into its resource name for the error message, because the raw integer
    // means little in a crash log.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
