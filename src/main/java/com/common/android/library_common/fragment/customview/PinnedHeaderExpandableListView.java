/*
 * Paints a header view supplied by the listener on top of the rows without adding it as a child,
 * so it is measured and laid out by hand, refilled for the first visible group on every scroll,
 * and drawn last, shifted by headerOffset. A tap released on it toggles that group. Everything
 * stays inert until setOnHeaderUpdateListener provides a header.
 */
package com.common.android.library_common.fragment.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

/**
 * 分组列表：当前第一个可见分组的头部悬浮在顶部，下一分组上来时把它顶上去。
 */
public class PinnedHeaderExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {

    public interface OnHeaderUpdateListener {
        ViewGroup getPinnedHeader();

        void updatePinnedHeader(ViewGroup headerView, int firstVisibleGroupPos);

        default void onHeaderLayout(int firstVisibleGroupPos, int groupLeft, int groupTop, int expandGroupHeight) {
        }

        default void onScrollChanged(int l, int t, int oldl, int oldt) {
        }
    }

    private OnHeaderUpdateListener headerUpdateListener;
    private ViewGroup headerView;
    /**
     * Zero or negative: with the next group's row 40 px from the top and a 60 px header,
     * updateHeader sets -20 so the header slides up.
     */
    private int headerOffset;
    private boolean headerGroupClickable = true;
    /**
     * Set on ACTION_DOWN and cleared once scrolling starts, so a drag that ends over the header
     * doesn't toggle a group.
     */
    private boolean headerTapPending;

    public PinnedHeaderExpandableListView(Context context) {
        this(context, null);
    }

    public PinnedHeaderExpandableListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.expandableListViewStyle);
    }

    public PinnedHeaderExpandableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The view is its own scroll listener; replacing it through setOnScrollListener stops
        // header updates.
        setOnScrollListener(this);
    }

    public void setOnHeaderUpdateListener(OnHeaderUpdateListener listener) {
        headerUpdateListener = listener;
        // headerView is non-null only while a listener is set, so code guarded by headerView can
        // call the listener directly, as onLayout does.
        headerView = listener == null ? null : listener.getPinnedHeader();
        if (headerView != null) {
            headerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        updateHeader();
        requestLayout();
    }

    public void setOnGroupClickListener(OnGroupClickListener listener, boolean isHeaderGroupClickable) {
        super.setOnGroupClickListener(listener);
        headerGroupClickable = isHeaderGroupClickable;
    }

    /**
     * Turns the first visible flat position into its group index, also when that row is a child
     * row.
     */
    private int firstVisibleGroup() {
        return getPackedPositionGroup(getExpandableListPosition(getFirstVisiblePosition()));
    }

    private void updateHeader() {
        if (headerView == null || headerUpdateListener == null) {
            return;
        }
        int group = firstVisibleGroup();
        headerUpdateListener.updatePinnedHeader(headerView, group);
        headerOffset = 0;
        // Looks up the next group's row among the visible children; when it isn't among them,
        // getChildAt gives null and the offset stays zero.
        int nextPos = getFlatListPosition(getPackedPositionForGroup(group + 1));
        View next = getChildAt(nextPos - getFirstVisiblePosition());
        if (next != null && next.getTop() < headerView.getHeight()) {
            headerOffset = next.getTop() - headerView.getHeight();
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (headerView != null) {
            // Measured by hand since it isn't a child; otherwise it would keep zero size and draw
            // nothing.
            measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (headerView != null) {
            headerView.layout(0, 0, headerView.getMeasuredWidth(), headerView.getMeasuredHeight());
            View first = getChildAt(0);
            headerUpdateListener.onHeaderLayout(firstVisibleGroup(), first == null ? 0 : first.getLeft(),
                    first == null ? 0 : first.getTop(), headerView.getMeasuredHeight());
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawn after the rows so it covers them; skipped while the first visible item is one of
        // the list's own header views.
        if (headerView != null && getFirstVisiblePosition() >= getHeaderViewsCount()) {
            canvas.save();
            canvas.translate(0, headerOffset);
            drawChild(canvas, headerView, getDrawingTime());
            canvas.restore();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            headerTapPending = true;
        }
        // The hit area is the header's visible part: its height plus the non-positive offset.
        if (headerTapPending && headerView != null && headerGroupClickable && ev.getAction() == MotionEvent.ACTION_UP
                && ev.getY() <= headerView.getHeight() + headerOffset && getFirstVisiblePosition() >= getHeaderViewsCount()) {
            headerTapPending = false;
            // The list still treats this gesture as a press on the row underneath; feeding it a
            // cancelled copy clears that press so no row click fires, and recycle frees the copy.
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.dispatchTouchEvent(cancel);
            cancel.recycle();
            int group = firstVisibleGroup();
            if (isGroupExpanded(group)) {
                collapseGroup(group);
            } else {
                expandGroup(group);
            }
            setSelectedGroup(group);
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (headerUpdateListener != null) {
            headerUpdateListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState != OnScrollListener.SCROLL_STATE_IDLE) {
            headerTapPending = false;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        updateHeader();
    }
}
