/*
 * ViewPager subclass that declares only the two standard constructors and behaves exactly like a
 * plain ViewPager.
 */
package com.melnetec.superclean.customview.calendarview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * Function: 日历的年视图翻页容器
 */
public class YearViewPager extends ViewPager {

    public YearViewPager(Context context) {
        super(context);
    }

    public YearViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
