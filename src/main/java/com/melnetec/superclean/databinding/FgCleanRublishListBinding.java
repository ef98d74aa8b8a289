/*
 * Binds the fg_clean_rublish_list layout, whose root is a FrameLayout, to fields for a back row, a
 * PinnedHeaderExpandableListView, an ad RelativeLayout and two text views. flRoot aliases the
 * root. Both inflate paths finish in bind. bind checks the five children in order, throws naming
 * the first one it cannot find, and otherwise constructs the binding, so no public field is ever
 * null.
 */
package com.melnetec.superclean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.android.library_common.fragment.customview.PinnedHeaderExpandableListView;
import com.melnetec.superclean.R;

public final class FgCleanRublishListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  /**
   * Holds the same view as root. bind fills it by casting rootView, so it is never searched for.
   */
  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final PinnedHeaderExpandableListView lvRublish;

  @NonNull
  public final RelativeLayout rlAd;

  @NonNull
  public final TextView tvCleanResult;

  @NonNull
  public final TextView tvTitle;

  private FgCleanRublishListBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flRoot,
      @NonNull LinearLayout llBack, @NonNull PinnedHeaderExpandableListView lvRublish,
      @NonNull RelativeLayout rlAd, @NonNull TextView tvCleanResult, @NonNull TextView tvTitle) {
    this.root = rootView;
    this.flRoot = flRoot;
    this.llBack = llBack;
    this.lvRublish = lvRublish;
    this.rlAd = rlAd;
    this.tvCleanResult = tvCleanResult;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FgCleanRublishListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FgCleanRublishListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the return value as the inflated root; with true, inflate would return
    // parent and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.fg_clean_rublish_list, parent, false);
    // Passing true with a null parent fails here on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FgCleanRublishListBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by its id.
    int id;
    missingId: {
      // The root view is used as flRoot directly, so it has no id check. The cast fails with
      // ClassCastException if the root is not a FrameLayout.
      FrameLayout flRoot = (FrameLayout) rootView;

      id = R.id.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.lv_rublish;
      PinnedHeaderExpandableListView lvRublish = ViewBindings.findChildViewById(rootView, id);
      if (lvRublish == null) {
        break missingId;
      }

      id = R.id.rl_ad;
      RelativeLayout rlAd = ViewBindings.findChildViewById(rootView, id);
      if (rlAd == null) {
        break missingId;
      }

      id = R.id.tv_clean_result;
      TextView tvCleanResult = ViewBindings.findChildViewById(rootView, id);
      if (tvCleanResult == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView fills both root and flRoot, so both fields point to the same view.
      return new FgCleanRublishListBinding((FrameLayout) rootView, flRoot, llBack, lvRublish, rlAd,
          tvCleanResult, tvTitle);
    }
    // Reached only via a break. For example, if lv_rublish is absent, ll_back was found, id is
    // R.id.lv_rublish, and rl_ad is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
