/*
 * Binds the box_tab_item_layout layout, a LinearLayout root holding a TextView and a plain View.
 * inflate produces the tree and bind resolves both children by ID. bind returns a binding only
 * when both are found and otherwise throws a NullPointerException naming the missing ID.
 */
package com.melnetec.superclean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnetec.superclean.R;

public final class BoxTabItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tabItemTv;

  /**
   * Typed as plain View, so any widget with this ID passes the lookup, but it offers only View
   * methods.
   */
  @NonNull
  public final View tabItemView;

  private BoxTabItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView tabItemTv,
      @NonNull View tabItemView) {
    this.rootView = rootView;
    this.tabItemTv = tabItemTv;
    this.tabItemView = tabItemView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoxTabItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoxTabItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent, if any, only supplies layout params, and
    // attaching with a null parent fails at addView.
    View root = inflater.inflate(R.layout.box_tab_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoxTabItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // tab_item_tv is looked up before tab_item_view, so when both are missing the error names
      // tab_item_tv.
      id = R.id.tab_item_tv;
      TextView tabItemTv = ViewBindings.findChildViewById(rootView, id);
      if (tabItemTv == null) {
        break missingId;
      }

      id = R.id.tab_item_view;
      View tabItemView = ViewBindings.findChildViewById(rootView, id);
      if (tabItemView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound view is not a LinearLayout, even when both
      // children were found.
      return new BoxTabItemLayoutBinding((LinearLayout) rootView, tabItemTv, tabItemView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
