/*
 * Shows today's month-day and year in Chinese date formats, then looks up today's almanac record
 * by a year-month-day key and fills in the lunar date and the suitable and unsuitable lists. The
 * calendar database is opened on first use; when no record exists, both lists are hidden.
 */
package com.melnetec.superclean.activity.box;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.melnetec.superclean.R;
import com.melnetec.superclean.databinding.FragmentCalendarBinding;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import almanac.Almanac;
import calendar.CalendarDatabase;

/**
 * 万年历: today's date and its almanac (宜/忌, lunar date) from the bundled calendar database.
 */
public class CalendarFragment extends BaseFragment {

    private FragmentCalendarBinding binding;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_calendar;
    }

    @Override
    public void initView(View rootView) {
        binding = FragmentCalendarBinding.bind(rootView);
    }

    @Override
    public void loadData2() {
        Date today = new Date();
        binding.calendarDateTv.setText(new SimpleDateFormat("MM月dd日", Locale.CHINA).format(today));
        binding.calendarYearTv.setText(new SimpleDateFormat("yyyy年", Locale.CHINA).format(today));
        // Opens the database only when it has not been opened yet, so later loads reuse it.
        if (CalendarDatabase.getDatabase() == null) {
            CalendarDatabase.init(activity);
        }
        Almanac almanac = CalendarDatabase.queryAlmanac(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(today));
        // Without a record, the lunar text is left as it was.
        if (almanac == null) {
            binding.calendarSuitGroup.setVisibility(View.GONE);
            binding.calendarAvoidGroup.setVisibility(View.GONE);
            return;
        }
        binding.calendarLunarMonthTv.setText(almanac.lunar);
        showTerm(binding.calendarSuitGroup, binding.calendarSuitMsgTv, almanac.suit);
        showTerm(binding.calendarAvoidGroup, binding.calendarAvoidMsgTv, almanac.avoid);
    }

    /**
     * Hides the whole group when the text is null or empty, so no empty heading is shown; the text
     * is set either way.
     */
    private void showTerm(View group, TextView msg, String text) {
        group.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        msg.setText(text);
    }
}
