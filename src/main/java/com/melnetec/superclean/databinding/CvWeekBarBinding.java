/*
 * Wraps the week bar layout without exposing any child views, so bind only checks that rootView is
 * non-null before wrapping it. inflate adds the layout to the given parent and uses that parent as
 * the root.
 */
package com.melnetec.superclean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.melnetec.superclean.R;

import java.util.Objects;

public final class CvWeekBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private CvWeekBarBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CvWeekBarBinding bind(@NonNull View rootView) {
    // This is the only check bind makes, since there are no child lookups that could fail instead.
    Objects.requireNonNull(rootView, "rootView");
    return new CvWeekBarBinding(rootView);
  }

  @NonNull
  public static CvWeekBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.cv_week_bar, parent);
    return bind(parent);
  }
}
