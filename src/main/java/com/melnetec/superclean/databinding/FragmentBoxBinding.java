/*
 * Binds the tab strip and view pager of the fragment_box layout to typed fields under a
 * LinearLayout root. inflate creates the view tree, with or without a parent, and passes its root
 * to bind. bind looks up both children by ID and throws, naming the first one it cannot find; it
 * may also be given a tree inflated elsewhere.
 */
package com.melnetec.superclean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.melnetec.superclean.R;
import com.google.android.material.tabs.TabLayout;

/**
 * A view binding class for the layout R.layout.fragment_box.
 */
public final class FragmentBoxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view field associated with the ID R.id.boxTab.
   */
  @NonNull
  public final TabLayout boxTab;

  /**
   * The view field associated with the ID R.id.boxVp.
   */
  @NonNull
  public final ViewPager boxVp;

  private FragmentBoxBinding(@NonNull LinearLayout rootView, @NonNull TabLayout boxTab,
      @NonNull ViewPager boxVp) {
    this.rootView = rootView;
    this.boxTab = boxTab;
    this.boxVp = boxVp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; parent only supplies layout params, and the
    // root is added by hand below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBoxBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its ID below.
    int id;
    missingId: {
      // boxTab is checked before boxVp, so if both are absent the exception names boxTab.
      id = R.id.boxTab;
      TabLayout boxTab = ViewBindings.findChildViewById(rootView, id);
      if (boxTab == null) {
        break missingId;
      }

      id = R.id.boxVp;
      ViewPager boxVp = ViewBindings.findChildViewById(rootView, id);
      if (boxVp == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after both lookups succeed, so a root of another type
      // throws ClassCastException here rather than the missing-view error.
      return new FragmentBoxBinding((LinearLayout) rootView, boxTab, boxVp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
