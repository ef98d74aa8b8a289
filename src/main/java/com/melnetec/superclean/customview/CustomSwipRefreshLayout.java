package com.melnetec.superclean.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

import androidx.core.view.ViewCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Function: 下拉刷新布局
 */
public class CustomSwipRefreshLayout extends SwipeRefreshLayout {

    // The progress circle, added by the super constructor before any content; a pull moves it to
    // the end with bringToFront, so the content is whichever of the first two children it is not.
    private final View mCircleView = getChildAt(0);

    public CustomSwipRefreshLayout(Context context) {
        super(context);
    }

    public CustomSwipRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean canChildScrollUp() {
        boolean canScroll = false;
        View child = getChildAt(getChildAt(0) == mCircleView ? 1 : 0);
        if (child instanceof AbsListView) {
            AbsListView absListView = (AbsListView) child;
            // A list only counts as scrolled when it has rows and either the first visible row is
            // past index 0 or row 0's top sits above the top padding; an empty list never blocks
            // the refresh.
            canScroll = absListView.getChildCount() > 0
                    && (absListView.getFirstVisiblePosition() > 0 || absListView.getChildAt(0)
                    .getTop() < absListView.getPaddingTop());
        } else {
            // Direction -1 asks whether the child can still scroll toward its top, which is what
            // decides whether a pull starts a refresh.
            canScroll = ViewCompat.canScrollVertically(child, -1);
        }
        return canScroll;
    }
}
