/*
 * Holds typed references to the calendar layout's frame, divider and year, month and week pagers,
 * so callers skip repeated ID lookups. inflate pours the layout into a caller-supplied parent, and
 * bind then resolves each child under that parent, which becomes the root that getRoot returns.
 * bind looks the views up one at a time and stops at the first one missing, throwing with that
 * view's resource name.
 */
package com.melnetec.superclean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnetec.superclean.R;
import com.melnetec.superclean.customview.calendarview.MonthViewPager;
import com.melnetec.superclean.customview.calendarview.WeekViewPager;
import com.melnetec.superclean.customview.calendarview.YearViewPager;

import java.util.Objects;

/**
 * 日历
 */
public final class CvLayoutCalendarViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout frameContent;

  @NonNull
  public final View line;

  /**
   * Bound from the view with ID selectLayout, not from an ID named after the year pager.
   */
  @NonNull
  public final YearViewPager yearViewPager;

  @NonNull
  public final MonthViewPager monthViewPager;

  @NonNull
  public final WeekViewPager weekViewPager;

  private CvLayoutCalendarViewBinding(@NonNull View rootView, @NonNull FrameLayout frameContent,
      @NonNull View line, @NonNull YearViewPager yearViewPager, @NonNull MonthViewPager monthViewPager,
      @NonNull WeekViewPager weekViewPager) {
    this.rootView = rootView;
    this.frameContent = frameContent;
    this.line = line;
    this.yearViewPager = yearViewPager;
    this.monthViewPager = monthViewPager;
    this.weekViewPager = weekViewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CvLayoutCalendarViewBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID tried last, so breaking out of this block leaves it pointing at the
    // view that was not found.
    missingId: {
      id = R.id.frameContent;
      FrameLayout frameContent = ViewBindings.findChildViewById(rootView, id);
      if (frameContent == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.selectLayout;
      YearViewPager selectLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectLayout == null) {
        break missingId;
      }

      id = R.id.vp_month;
      MonthViewPager vpMonth = ViewBindings.findChildViewById(rootView, id);
      if (vpMonth == null) {
        break missingId;
      }

      id = R.id.vp_week;
      WeekViewPager vpWeek = ViewBindings.findChildViewById(rootView, id);
      if (vpWeek == null) {
        break missingId;
      }

      return new CvLayoutCalendarViewBinding(rootView, frameContent, line, selectLayout, vpMonth,
          vpWeek);
    }
    // Reached only through a break; the numeric ID is turned back into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CvLayoutCalendarViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated views to parent, so the lookups that follow
    // run against parent itself rather than against a separate root.
    inflater.inflate(R.layout.cv_layout_calendar_view, parent);
    return bind(parent);
  }
}
