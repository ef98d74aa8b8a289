/*
 * A horizontal scroll view that lets its first child be dragged past either scroll edge and snaps
 * it back when the finger lifts. onFinishInflate caches the child, and onTouchEvent passes each
 * event to handleTouch before normal scrolling runs. While the view sits at an edge, MOVE events
 * shift the child's layout by the finger delta and record its original bounds in childRect. UP
 * animates the child back to those bounds and clears them, so a non-empty childRect marks the
 * stretched state that hasMoved reports.
 */
package com.melnetec.superclean.customview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;

/**
 * Function: 弹性ScrollView
 */
public class ElasticHScrollView extends HorizontalScrollView {
    //弹性子视图
    private View childView;
    //需要恢复弹性时的位置
    private Rect childRect = new Rect();
    private float lastX;

    public ElasticHScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ElasticHScrollView(Context context) {
        super(context);
    }

    //@see View#onFinishInflate()
    @Override
    protected void onFinishInflate() {
        if (getChildCount() > 0) {
            childView = getChildAt(0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With no inflated child there is nothing to stretch, so only default scrolling happens.
        if (childView == null) return super.onTouchEvent(ev);
        handleTouch(ev);
        return super.onTouchEvent(ev);
    }

    //手指是否在滑动，也就是childView是否在移动
    public boolean hasMoved() {
        return !childRect.isEmpty();
    }

    //处理TouchEvent
    public void handleTouch(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = ev.getX();
                break;
            case MotionEvent.ACTION_UP:
                //当手指抬起时，从默认位置到现在位置添加一个平移动画
                if (hasMoved()) resetPosition();
                break;
            case MotionEvent.ACTION_MOVE:
                float curX = ev.getX();
                // dx is positive when the finger moves left. For example, lastX 300 and curX 280
                // give dx 20: the content scrolls by 20 px, and at an edge the child also shifts
                // 20 px left.
                int dx = (int) (lastX - curX);
                scrollBy(dx, 0);
                //不断更新lastX值
                lastX = curX;
                //childView滚动到头或者到底时，需要进行弹性处理
                if (isAtEdge()) {
                    //如果前时刻没有滚动，记录childView所在位置
                    if (childRect.isEmpty()) {
                        // Bounds are recorded only on the first move at an edge, so later moves
                        // keep the original position to return to.
                        childRect.set(childView.getLeft(), childView.getTop(), childView.getRight(), childView.getBottom());
                    }
                    //随手指偏移childView
                    childView.layout(childView.getLeft() - dx, childView.getTop(), childView.getRight() - dx, childView.getBottom());
                }
                break;
        }
    }

    //判断childView是否已经到头或者到底了
    public boolean isAtEdge() {
        // This is the largest scroll offset. A child 1500 px wide in a 1080 px view gives 420, so
        // the view counts as at an edge at offset 0 or 420.
        int childViewX = childView.getMeasuredWidth() - getWidth();
        int scrollViewX = getScrollX();
        return scrollViewX == 0 || scrollViewX == childViewX;
    }

    //childView恢复到默认位置，从改变后的位置添加一个平移动画
    public void resetPosition() {
        TranslateAnimation am = new TranslateAnimation(childView.getLeft(), childRect.left, 0, 0);
        am.setDuration(50);
        childView.startAnimation(am);
        childView.layout(childRect.left, childRect.top, childRect.right, childRect.bottom);
        // Clearing the bounds makes hasMoved false again, so the next edge contact records fresh
        // bounds.
        childRect.setEmpty();
    }
}
