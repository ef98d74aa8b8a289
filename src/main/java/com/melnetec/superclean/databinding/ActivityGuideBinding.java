/*
 * Binds the activity_guide layout, a ConstraintLayout holding a ViewPager2, a next-step container,
 * and a LinearLayout with three indicator views. inflate creates the layout without attaching it
 * and hands it to bind. bind looks up six IDs in order and either returns a binding whose fields
 * are all non-null or throws for the first absent one.
 */
package com.melnetec.superclean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.melnetec.superclean.R;

public final class ActivityGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout guideNextCl;

  @NonNull
  public final ViewPager2 guideVp;

  /**
   * Declared as plain View, so any view class with this ID is accepted and callers get no narrower
   * type.
   */
  @NonNull
  public final View indicator1;

  @NonNull
  public final View indicator2;

  @NonNull
  public final View indicator3;

  @NonNull
  public final LinearLayout indicatorLl;

  private ActivityGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout guideNextCl, @NonNull ViewPager2 guideVp,
      @NonNull View indicator1, @NonNull View indicator2, @NonNull View indicator3,
      @NonNull LinearLayout indicatorLl) {
    this.rootView = rootView;
    this.guideNextCl = guideNextCl;
    this.guideVp = guideVp;
    this.indicator1 = indicator1;
    this.indicator2 = indicator2;
    this.indicator3 = indicator3;
    this.indicatorLl = indicatorLl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach, so it returns the ConstraintLayout itself. Attachment happens
    // by hand below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.guideNextCl;
      ConstraintLayout guideNextCl = ViewBindings.findChildViewById(rootView, id);
      if (guideNextCl == null) {
        break missingId;
      }

      id = R.id.guideVp;
      ViewPager2 guideVp = ViewBindings.findChildViewById(rootView, id);
      if (guideVp == null) {
        break missingId;
      }

      // The three indicators are looked up from rootView like every other ID, not from
      // indicatorLl.
      id = R.id.indicator1;
      View indicator1 = ViewBindings.findChildViewById(rootView, id);
      if (indicator1 == null) {
        break missingId;
      }

      id = R.id.indicator2;
      View indicator2 = ViewBindings.findChildViewById(rootView, id);
      if (indicator2 == null) {
        break missingId;
      }

      id = R.id.indicator3;
      View indicator3 = ViewBindings.findChildViewById(rootView, id);
      if (indicator3 == null) {
        break missingId;
      }

      id = R.id.indicatorLl;
      LinearLayout indicatorLl = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLl == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded, and the cast assumes the layout root is a
      // ConstraintLayout.
      return new ActivityGuideBinding((ConstraintLayout) rootView, guideNextCl, guideVp, indicator1,
          indicator2, indicator3, indicatorLl);
    }
    // id still holds the last ID tried, and getResourceName turns it into a readable name for the
    // message. For example, it is indicator2 if guideNextCl, guideVp and indicator1 were found but
    // indicator2 was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
