/*
 * ViewPager subclass that adds nothing but the two standard constructors, so it pages exactly like
 * ViewPager.
 */
package com.melnetec.superclean.customview.calendarview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * Function: 日历的月视图翻页容器
 */
public class MonthViewPager extends ViewPager {

    public MonthViewPager(Context context) {
        super(context);
    }

    public MonthViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
