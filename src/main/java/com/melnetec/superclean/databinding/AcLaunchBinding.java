/*
 * Inflates the ac_launch layout and keeps its root FrameLayout plus five required child views in
 * typed, non-null public fields. Both inflate overloads end in bind. bind looks up each child by
 * id in a fixed order and builds the binding only when all five are found. Otherwise it throws a
 * NullPointerException naming the first id that was not found.
 */
package com.melnetec.superclean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnetec.superclean.R;

/**
 * The constructor is private, so instances come only from bind, and every field has already been
 * checked for null there.
 */
public final class AcLaunchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final FrameLayout frameAdContainer;

  @NonNull
  public final TextView launchError;

  @NonNull
  public final ProgressBar launchProgressBar;

  @NonNull
  public final TextView launchProgressTitle;

  @NonNull
  public final TextView tvCountDown;

  private AcLaunchBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frameAdContainer,
      @NonNull TextView launchError, @NonNull ProgressBar launchProgressBar,
      @NonNull TextView launchProgressTitle, @NonNull TextView tvCountDown) {
    this.root = rootView;
    this.frameAdContainer = frameAdContainer;
    this.launchError = launchError;
    this.launchProgressBar = launchProgressBar;
    this.launchProgressTitle = launchProgressTitle;
    this.tvCountDown = tvCountDown;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static AcLaunchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false returns a detached root view whose layout params do not come
    // from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcLaunchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches the view itself; the view is added afterwards instead. When
    // attachToParent is true, parent must be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.ac_launch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcLaunchBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so a break leaves id holding the view that was not
    // found. For example, if launch_error is absent, the first lookup passes and the block exits
    // with id equal to R.id.launch_error.
    missingId: {
      id = R.id.frame_ad_container;
      FrameLayout frameAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameAdContainer == null) {
        break missingId;
      }

      id = R.id.launch_error;
      TextView launchError = ViewBindings.findChildViewById(rootView, id);
      if (launchError == null) {
        break missingId;
      }

      id = R.id.launch_progress_bar;
      ProgressBar launchProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (launchProgressBar == null) {
        break missingId;
      }

      id = R.id.launch_progress_title;
      TextView launchProgressTitle = ViewBindings.findChildViewById(rootView, id);
      if (launchProgressTitle == null) {
        break missingId;
      }

      id = R.id.tvCountDown;
      TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout. Any other root type throws
      // ClassCastException here, and only after all five children were found.
      return new AcLaunchBinding((FrameLayout) rootView, frameAdContainer, launchError,
          launchProgressBar, launchProgressTitle, tvCountDown);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message ends
    // in something like :id/launch_error rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
