/*
 * ViewPager whose swipe paging can be switched off through the public canSliding flag, leaving
 * setCurrentItem as the only way to change pages.
 */
package com.melnetec.superclean.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * Function: 可以关闭左右滑动的 ViewPager，canSliding 为 false 时只能通过 setCurrentItem 切换
 */
public class SlidingViewPager extends ViewPager {

    public boolean canSliding = true;

    public SlidingViewPager(Context context) {
        super(context);
    }

    public SlidingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Short-circuits when disabled: the pager never intercepts, so child views get every touch
        // and the parent's drag tracking is skipped.
        return canSliding && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return canSliding && super.onTouchEvent(ev);
    }
}
