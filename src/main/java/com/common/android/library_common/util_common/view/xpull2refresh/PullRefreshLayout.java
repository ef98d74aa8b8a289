package com.common.android.library_common.util_common.view.xpull2refresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * 下拉刷新容器：下拉内容超过 finalOffset 后松手即开始刷新，并通知 OnRefreshListener。
 */
public class PullRefreshLayout extends ViewGroup {

    public interface OnRefreshListener {
        void onRefresh();
    }

    /**
     * Content moves half the finger distance: a 128 px drag gives a 64 px offset.
     */
    private static final float DRAG_RATE = 0.5f;

    private final ImageView refreshView;
    private final PullRefreshDrawable refreshDrawable;
    private final int finalOffset;
    private final int touchSlop;
    private View target;
    private OnRefreshListener listener;
    private boolean refreshing;
    private boolean dragging;
    private float initialY;
    private int currentOffset;

    public PullRefreshLayout(Context context) {
        this(context, null);
    }

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 64 dp is both the indicator's height and the pull distance that triggers a refresh.
        finalOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64,
                context.getResources().getDisplayMetrics());
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshView = new ImageView(context);
        refreshDrawable = new ArcProgressDrawable(context, this);
        refreshDrawable.setColors(new int[]{Color.rgb(0xC9, 0x34, 0x37), Color.rgb(0x37, 0x5B, 0xF1),
                Color.rgb(0xF7, 0xD2, 0x3E), Color.rgb(0x34, 0xA3, 0x50)});
        refreshView.setImageDrawable(refreshDrawable);
        refreshView.setVisibility(GONE);
        // Index 0 draws the indicator beneath the content; getTarget skips it when looking for the
        // content.
        addView(refreshView, 0);
    }

    public int getFinalOffset() {
        return finalOffset;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        // Repeating the current value does nothing, so the animation is never started or stopped
        // twice.
        if (this.refreshing == refreshing) {
            return;
        }
        this.refreshing = refreshing;
        if (refreshing) {
            refreshView.setVisibility(VISIBLE);
            moveTo(finalOffset);
            refreshDrawable.start();
        } else {
            refreshDrawable.stop();
            moveTo(0);
            refreshView.setVisibility(GONE);
        }
    }

    /**
     * Caches the first child that is not the indicator; children added after the first call are
     * not picked up.
     */
    private View getTarget() {
        if (target == null) {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) != refreshView) {
                    target = getChildAt(i);
                    break;
                }
            }
        }
        return target;
    }

    private void moveTo(int offset) {
        View child = getTarget();
        // The drawable gets the change from the last position, so currentOffset must be updated
        // right after this call.
        refreshDrawable.onPullOffset(offset - currentOffset);
        currentOffset = offset;
        if (child != null) {
            child.setTranslationY(offset);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Every child gets the padded box exactly, except the indicator, which is forced to
        // finalOffset high.
        int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(width, getChildAt(i) == refreshView
                    ? MeasureSpec.makeMeasureSpec(finalOffset, MeasureSpec.EXACTLY) : height);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // All children sit at the top-left of the padding; the content moves down only through
            // translationY.
            child.layout(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + child.getMeasuredWidth(),
                    getPaddingTop() + child.getMeasuredHeight());
        }
    }

    private boolean canChildScrollUp() {
        View child = getTarget();
        return child != null && child.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // No intercept while disabled, refreshing, or while the content can still scroll up;
        // XListView toggles enabled as it scrolls.
        if (!isEnabled() || refreshing || canChildScrollUp()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only a downward move past the touch slop starts a drag; upward moves never do.
                if (ev.getY() - initialY > touchSlop) {
                    dragging = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Without an intercepted drag the event gets the default handling.
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Measured from the ACTION_DOWN point, scaled by DRAG_RATE and clamped at 0: 200
                // px down gives 100.
                int offset = (int) Math.max(0, (ev.getY() - initialY) * DRAG_RATE);
                refreshView.setVisibility(VISIBLE);
                refreshDrawable.setPullColor(Math.min(1f, offset / (float) finalOffset));
                moveTo(offset);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // A release at or past finalOffset keeps the content there and refreshes; anything
                // shorter snaps back and hides the indicator.
                if (currentOffset >= finalOffset) {
                    setRefreshing(true);
                    if (listener != null) {
                        listener.onRefresh();
                    }
                } else {
                    moveTo(0);
                    refreshView.setVisibility(GONE);
                }
                return true;
        }
        // Other actions are consumed while a drag is active.
        return true;
    }
}
