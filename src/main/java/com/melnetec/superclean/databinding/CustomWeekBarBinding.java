/*
 * Binds the custom_week_bar layout, whose content goes into a caller-supplied parent instead of
 * under a root of its own. The binding's root is that parent, and it exposes no child fields.
 */
package com.melnetec.superclean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.melnetec.superclean.R;

public final class CustomWeekBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private CustomWeekBarBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomWeekBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // There is no detached form: the two-argument inflate attaches to parent, so a parent is
    // required and checked up front.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout's content is added directly to the parent, which becomes the root.
    inflater.inflate(R.layout.custom_week_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static CustomWeekBarBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child views are looked up, so any non-null view produces a binding.
    return new CustomWeekBarBinding(rootView);
  }
}
