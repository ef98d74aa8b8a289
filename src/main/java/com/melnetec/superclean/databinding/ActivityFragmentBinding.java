/*
 * Wraps the activity_fragment layout, whose top view is a FrameLayout that serves as both the root
 * and contentFrame. bind does no ID lookup, only a null check and a cast.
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

public final class ActivityFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  private ActivityFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameContent) {
    this.rootView = rootView;
    this.contentFrame = frameContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the result the FrameLayout itself, and addView below needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFragmentBinding bind(@NonNull View rootView) {
    // An explicit null check takes the place of the ID-lookup failure path used in the other
    // bindings.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same view object is stored twice, so contentFrame and getRoot always refer to one
    // FrameLayout. A root of any other type fails this cast.
    FrameLayout contentFrame = (FrameLayout) rootView;

    return new ActivityFragmentBinding((FrameLayout) rootView, contentFrame);
  }
}
