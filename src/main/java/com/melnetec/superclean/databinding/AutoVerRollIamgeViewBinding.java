/*
 * Binds the auto_ver_roll_iamge_view layout, whose only named view is its FrameLayout root. bind
 * does no child lookup, so it cannot fail on a missing ID. It fails only on a null view or one
 * that is not a FrameLayout.
 */
package com.melnetec.superclean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melnetec.superclean.R;

public final class AutoVerRollIamgeViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout llParent;

  private AutoVerRollIamgeViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout llParent) {
    this.rootView = rootView;
    this.llParent = llParent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoVerRollIamgeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoVerRollIamgeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.auto_ver_roll_iamge_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoVerRollIamgeViewBinding bind(@NonNull View rootView) {
    // With no child lookup to fail first, a null view is reported here by its parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // llParent and rootView end up referring to the same FrameLayout object, so changes made
    // through either field show up through the other.
    FrameLayout llParent = (FrameLayout) rootView;

    return new AutoVerRollIamgeViewBinding((FrameLayout) rootView, llParent);
  }
}
