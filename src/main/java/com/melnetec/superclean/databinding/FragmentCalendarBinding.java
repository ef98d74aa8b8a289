/*
 * Binds the fifteen views of the fragment_calendar layout, under a NestedScrollView root, to typed
 * fields. These include two ConstraintLayout Group helpers, a Lottie animation view and a
 * CalendarView from the app's customview package. The inflate overloads build the tree and pass
 * its root to bind, the only path to the private constructor, so every field of a returned binding
 * is a view found in that tree. bind checks the IDs one after another and stops at the first
 * absent one, throwing NullPointerException with its resource name rather than returning a partly
 * filled binding.
 */
package com.melnetec.superclean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.melnetec.superclean.R;
import com.melnetec.superclean.customview.calendarview.CalendarView;

/**
 * A view binding class for the layout R.layout.fragment_calendar.
 */
public final class FragmentCalendarBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same View handed to bind, cast to NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The view field associated with the ID R.id.calendar_avoid_group.
   */
  @NonNull
  public final Group calendarAvoidGroup;

  /**
   * The view field associated with the ID R.id.calendar_avoid_msg_tv.
   */
  @NonNull
  public final TextView calendarAvoidMsgTv;

  /**
   * The view field associated with the ID R.id.calendar_avoid_tv.
   */
  @NonNull
  public final TextView calendarAvoidTv;

  /**
   * The view field associated with the ID R.id.calendar_cl.
   */
  @NonNull
  public final ConstraintLayout calendarCl;

  /**
   * The view field associated with the ID R.id.calendar_date_tv.
   */
  @NonNull
  public final TextView calendarDateTv;

  /**
   * The view field associated with the ID R.id.calendar_full_tv.
   */
  @NonNull
  public final TextView calendarFullTv;

  /**
   * The view field associated with the ID R.id.calendar_hand_lottie.
   */
  @NonNull
  public final LottieAnimationView calendarHandLottie;

  /**
   * The view field associated with the ID R.id.calendar_info_ll.
   */
  @NonNull
  public final ConstraintLayout calendarInfoLl;

  /**
   * The view field associated with the ID R.id.calendar_line.
   */
  @NonNull
  public final View calendarLine;

  /**
   * The view field associated with the ID R.id.calendar_lunar_month_tv.
   */
  @NonNull
  public final TextView calendarLunarMonthTv;

  /**
   * The view field associated with the ID R.id.calendar_suit_group.
   */
  @NonNull
  public final Group calendarSuitGroup;

  /**
   * The view field associated with the ID R.id.calendar_suit_msg_tv.
   */
  @NonNull
  public final TextView calendarSuitMsgTv;

  /**
   * The view field associated with the ID R.id.calendar_suit_tv.
   */
  @NonNull
  public final TextView calendarSuitTv;

  /**
   * The view field associated with the ID R.id.calendar_view.
   */
  @NonNull
  public final CalendarView calendarView;

  /**
   * The view field associated with the ID R.id.calendar_year_tv.
   */
  @NonNull
  public final TextView calendarYearTv;

  /**
   * Arguments arrive in the same order bind looks them up; several share a type (eight TextViews,
   * two Groups, two ConstraintLayouts), so swapping two of them would still compile but would
   * point fields at the wrong views.
   */
  private FragmentCalendarBinding(@NonNull NestedScrollView rootView,
      @NonNull Group calendarAvoidGroup, @NonNull TextView calendarAvoidMsgTv,
      @NonNull TextView calendarAvoidTv, @NonNull ConstraintLayout calendarCl,
      @NonNull TextView calendarDateTv, @NonNull TextView calendarFullTv,
      @NonNull LottieAnimationView calendarHandLottie, @NonNull ConstraintLayout calendarInfoLl,
      @NonNull View calendarLine, @NonNull TextView calendarLunarMonthTv,
      @NonNull Group calendarSuitGroup, @NonNull TextView calendarSuitMsgTv,
      @NonNull TextView calendarSuitTv, @NonNull CalendarView calendarView,
      @NonNull TextView calendarYearTv) {
    this.rootView = rootView;
    this.calendarAvoidGroup = calendarAvoidGroup;
    this.calendarAvoidMsgTv = calendarAvoidMsgTv;
    this.calendarAvoidTv = calendarAvoidTv;
    this.calendarCl = calendarCl;
    this.calendarDateTv = calendarDateTv;
    this.calendarFullTv = calendarFullTv;
    this.calendarHandLottie = calendarHandLottie;
    this.calendarInfoLl = calendarInfoLl;
    this.calendarLine = calendarLine;
    this.calendarLunarMonthTv = calendarLunarMonthTv;
    this.calendarSuitGroup = calendarSuitGroup;
    this.calendarSuitMsgTv = calendarSuitMsgTv;
    this.calendarSuitTv = calendarSuitTv;
    this.calendarView = calendarView;
    this.calendarYearTv = calendarYearTv;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets attachToRoot false, so it returns the layout's own root rather than
    // parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_calendar, parent, false);
    if (attachToParent) {
      // Needs parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its ID below.
    int id;
    // id is reassigned before each lookup, so on a break it still holds the ID that failed; for
    // example, if only calendar_line is absent, the first eight lookups succeed and the thrown
    // message names calendar_line.
    missingId: {
      id = R.id.calendar_avoid_group;
      Group calendarAvoidGroup = ViewBindings.findChildViewById(rootView, id);
      if (calendarAvoidGroup == null) {
        break missingId;
      }

      id = R.id.calendar_avoid_msg_tv;
      TextView calendarAvoidMsgTv = ViewBindings.findChildViewById(rootView, id);
      if (calendarAvoidMsgTv == null) {
        break missingId;
      }

      id = R.id.calendar_avoid_tv;
      TextView calendarAvoidTv = ViewBindings.findChildViewById(rootView, id);
      if (calendarAvoidTv == null) {
        break missingId;
      }

      id = R.id.calendar_cl;
      ConstraintLayout calendarCl = ViewBindings.findChildViewById(rootView, id);
      if (calendarCl == null) {
        break missingId;
      }

      id = R.id.calendar_date_tv;
      TextView calendarDateTv = ViewBindings.findChildViewById(rootView, id);
      if (calendarDateTv == null) {
        break missingId;
      }

      id = R.id.calendar_full_tv;
      TextView calendarFullTv = ViewBindings.findChildViewById(rootView, id);
      if (calendarFullTv == null) {
        break missingId;
      }

      // The generic result of findChildViewById is cast at this assignment, so the view with this
      // ID must be a LottieAnimationView or a subclass, or a ClassCastException is thrown.
      id = R.id.calendar_hand_lottie;
      LottieAnimationView calendarHandLottie = ViewBindings.findChildViewById(rootView, id);
      if (calendarHandLottie == null) {
        break missingId;
      }

      id = R.id.calendar_info_ll;
      ConstraintLayout calendarInfoLl = ViewBindings.findChildViewById(rootView, id);
      if (calendarInfoLl == null) {
        break missingId;
      }

      // Declared as plain View, so any view type carrying this ID is accepted.
      id = R.id.calendar_line;
      View calendarLine = ViewBindings.findChildViewById(rootView, id);
      if (calendarLine == null) {
        break missingId;
      }

      id = R.id.calendar_lunar_month_tv;
      TextView calendarLunarMonthTv = ViewBindings.findChildViewById(rootView, id);
      if (calendarLunarMonthTv == null) {
        break missingId;
      }

      // Both Group views are required like any other child; neither is treated as optional.
      id = R.id.calendar_suit_group;
      Group calendarSuitGroup = ViewBindings.findChildViewById(rootView, id);
      if (calendarSuitGroup == null) {
        break missingId;
      }

      id = R.id.calendar_suit_msg_tv;
      TextView calendarSuitMsgTv = ViewBindings.findChildViewById(rootView, id);
      if (calendarSuitMsgTv == null) {
        break missingId;
      }

      id = R.id.calendar_suit_tv;
      TextView calendarSuitTv = ViewBindings.findChildViewById(rootView, id);
      if (calendarSuitTv == null) {
        break missingId;
      }

      // CalendarView here is the app's own class from the customview package, not
      // android.widget.CalendarView, so the view with this ID must be an instance of it.
      id = R.id.calendar_view;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.calendar_year_tv;
      TextView calendarYearTv = ViewBindings.findChildViewById(rootView, id);
      if (calendarYearTv == null) {
        break missingId;
      }

      // The NestedScrollView cast runs only after all fifteen lookups succeed, so a root of
      // another type yields ClassCastException here, not the missing-view message.
      return new FragmentCalendarBinding((NestedScrollView) rootView, calendarAvoidGroup,
          calendarAvoidMsgTv, calendarAvoidTv, calendarCl, calendarDateTv, calendarFullTv,
          calendarHandLottie, calendarInfoLl, calendarLine, calendarLunarMonthTv, calendarSuitGroup,
          calendarSuitMsgTv, calendarSuitTv, calendarView, calendarYearTv);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
