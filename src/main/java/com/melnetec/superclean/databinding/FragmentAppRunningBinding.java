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
 * A view binding class for the layout R.layout.fragment_app_running.
 */
public final class FragmentAppRunningBinding implements ViewBinding {
  /**
   * The root of fragment_app_running. getRoot returns it.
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
   * The view field associated with the ID R.id.tv_boost.
   */
  @NonNull
  public final TextView tvBoost;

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
   * The view field associated with the ID R.id.tvUnit.
   */
  @NonNull
  public final TextView tvUnit;

  /**
   * The view field associated with the ID R.id.tvUsedPercentage.
   */
  @NonNull
  public final TextView tvUsedPercentage;

  /**
   * bind is the only caller, after every required child has been found.
   */
  private FragmentAppRunningBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlAd, @NonNull TextView tvBoost,
      @NonNull TextView tvSize, @NonNull TextView tvTitle, @NonNull TextView tvUnit,
      @NonNull TextView tvUsedPercentage) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.recyclerView = recyclerView;
    this.rlAd = rlAd;
    this.tvBoost = tvBoost;
    this.tvSize = tvSize;
    this.tvTitle = tvTitle;
    this.tvUnit = tvUnit;
    this.tvUsedPercentage = tvUsedPercentage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppRunningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppRunningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself. With attachToParent true, parent must be
    // non-null, or addView throws.
    View root = inflater.inflate(R.layout.fragment_app_running, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a RelativeLayout root and all eight child IDs. Otherwise it throws a
   * ClassCastException or a NullPointerException.
   */
  @NonNull
  public static FragmentAppRunningBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its ID below.
    int id;
    // Each failed lookup leaves id set to the missing view's ID, which the code after the block
    // reports.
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
      RelativeLayout rlAd = ViewBindings.findChildViewById(rootView, id);
      if (rlAd == null) {
        break missingId;
      }

      // tv_boost, tvSize, tvUnit and tvUsedPercentage are all required, not optional views.
      id = R.id.tv_boost;
      TextView tvBoost = ViewBindings.findChildViewById(rootView, id);
      if (tvBoost == null) {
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

      id = R.id.tvUnit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tvUsedPercentage;
      TextView tvUsedPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvUsedPercentage == null) {
        break missingId;
      }

      return new FragmentAppRunningBinding((RelativeLayout) rootView, ivBack, recyclerView, rlAd,
          tvBoost, tvSize, tvTitle, tvUnit, tvUsedPercentage);
    }
    // getResourceName turns the missing ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
