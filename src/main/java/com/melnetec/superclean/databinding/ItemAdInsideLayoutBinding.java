/*
 * Wraps a layout whose only bound view is its RelativeLayout root, so bind does no child lookups
 * and never fails with a missing-view error.
 */
package com.melnetec.superclean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melnetec.superclean.R;

public final class ItemAdInsideLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlAd;

  private ItemAdInsideLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlAd) {
    this.rootView = rootView;
    this.rlAd = rlAd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdInsideLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdInsideLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ad_inside_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdInsideLayoutBinding bind(@NonNull View rootView) {
    // The only check is for a null root, which is reported as a NullPointerException with the
    // message "rootView"; any other root is cast to RelativeLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rlAd is the root itself, so rlAd and getRoot() refer to the same view.
    RelativeLayout rlAd = (RelativeLayout) rootView;

    return new ItemAdInsideLayoutBinding((RelativeLayout) rootView, rlAd);
  }
}
