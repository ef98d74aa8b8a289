/*
 * Binds the address_selector layout: a LinearLayout root holding a tab row, an indicator view,
 * four numbered text views, close and select text views, a progress bar and an
 * UninterceptableListView. bind resolves all ten children in a fixed order. It either returns a
 * fully populated binding or throws for the first child it cannot find, so code holding an
 * instance can use every field without null checks. inflate is the usual entry point; bind serves
 * views that were inflated elsewhere.
 */
package com.melnetec.superclean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnetec.superclean.R;
import com.melnetec.superclean.utils.UninterceptableListView;

public final class AddressSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so widget-specific methods need a cast.
   */
  @NonNull
  public final View indicator;

  @NonNull
  public final LinearLayout layoutTab;

  /**
   * The lookup result is assigned to this app-specific list type. The element with this ID must be
   * that class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final UninterceptableListView listView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvSelect;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private AddressSelectorBinding(@NonNull LinearLayout rootView, @NonNull View indicator,
      @NonNull LinearLayout layoutTab, @NonNull UninterceptableListView listView,
      @NonNull ProgressBar progressBar, @NonNull TextView textView1, @NonNull TextView textView2,
      @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView tvClose,
      @NonNull TextView tvSelect) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.layoutTab = layoutTab;
    this.listView = listView;
    this.progressBar = progressBar;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.tvClose = tvClose;
    this.tvSelect = tvSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.address_selector, parent, false);
    if (attachToParent) {
      // The root joins the parent only after inflation finished with attachToRoot false, and this
      // call requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressSelectorBinding bind(@NonNull View rootView) {
    int id;
    // The ten lookups run in field order. If textView_3 and tv_close are both absent, id still
    // holds textView_3 at the break, so only textView_3 is reported.
    missingId: {
      id = R.id.indicator;
      View indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.layout_tab;
      LinearLayout layoutTab = ViewBindings.findChildViewById(rootView, id);
      if (layoutTab == null) {
        break missingId;
      }

      id = R.id.listView;
      UninterceptableListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textView_1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView_2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView_3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView_4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_select;
      TextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      // The cast requires the bound view to be a LinearLayout and runs only after all ten children
      // were found.
      return new AddressSelectorBinding((LinearLayout) rootView, indicator, layoutTab, listView,
          progressBar, textView1, textView2, textView3, textView4, tvClose, tvSelect);
    }
    // Reached only through a break, so id always holds the ID of the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
