/*
 * Binds the views of the fragment_app_manager_list layout to typed fields, so callers reach them
 * without their own lookups. Either inflate overload builds the view tree and hands its root to
 * bind. bind looks up the three required children by ID and throws with the resource name of the
 * first one it cannot find. bind can also wrap a tree inflated elsewhere, and the root FrameLayout
 * is held twice, as rootView and as flRoot.
 */
package com.melnetec.superclean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnetec.superclean.R;

/**
 * A view binding class for the layout R.layout.fragment_app_manager_list.
 */
public final class FragmentAppManagerListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The root FrameLayout of the layout.
   */
  @NonNull
  public final FrameLayout flRoot;

  /**
   * The view field associated with the ID R.id.ll_back.
   */
  @NonNull
  public final LinearLayout llBack;

  /**
   * The view field associated with the ID R.id.recycler_view.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The view field associated with the ID R.id.tv_title.
   */
  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so each instance comes from bind, which has already checked that every view argument
   * is non-null; rootView and flRoot receive the same object.
   */
  private FragmentAppManagerListBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flRoot,
      @NonNull LinearLayout llBack, @NonNull RecyclerView recyclerView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flRoot = flRoot;
    this.llBack = llBack;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppManagerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppManagerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater give the root layout params from
    // the parent without adding it; when attachToParent is true, parent must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.fragment_app_manager_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppManagerListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its ID below.
    FrameLayout flRoot = (FrameLayout) rootView;
    int id;
    // id always holds the last ID tried, so after a break it names the missing view; lookups run
    // in this order, so if several views are absent the first one listed is reported.
    missingId: {
      id = R.id.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView was already cast to FrameLayout for flRoot before any lookup, so a root of
      // another type throws ClassCastException at that cast and never reaches the missing-view
      // check.
      return new FragmentAppManagerListBinding((FrameLayout) rootView, flRoot, llBack, recyclerView,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
