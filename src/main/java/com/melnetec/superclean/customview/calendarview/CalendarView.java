/*
 * Plain FrameLayout subclass that adds only the two standard constructors, so it can be used by
 * name in layouts.
 */
package com.melnetec.superclean.customview.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Function: 日历控件的容器
 */
public class CalendarView extends FrameLayout {

    public CalendarView(Context context) {
        super(context);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
