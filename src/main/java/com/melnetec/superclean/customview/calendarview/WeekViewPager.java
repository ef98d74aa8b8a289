/*
 * ViewPager subclass with only the two standard constructors and no changed behaviour, so it can
 * be named in layouts.
 */
package com.melnetec.superclean.customview.calendarview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * Function: 日历的周视图翻页容器
 */
public class WeekViewPager extends ViewPager {

    public WeekViewPager(Context context) {
        super(context);
    }

    public WeekViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
