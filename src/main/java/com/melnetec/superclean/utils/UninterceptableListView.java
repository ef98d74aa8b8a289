/*
 * A ListView that asks its parent not to intercept touch events each time the interception check
 * runs, so the list keeps scrolling gestures inside a scrolling parent.
 */
package com.melnetec.superclean.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * 按下时不让父布局拦截触摸的 ListView
 */
public class UninterceptableListView extends ListView {

    public UninterceptableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // This runs before the list's own interception decision for every event routed through it,
        // including ACTION_DOWN, so the request is renewed at the start of each gesture.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.onInterceptTouchEvent(ev);
    }
}
