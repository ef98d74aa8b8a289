package com.common.android.library_common.util_common.view.xpull2refresh;

import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

/**
 * Refresh indicator drawn by {@link PullRefreshLayout}; follows the pull offset and animates while
 * refreshing.
 */
public abstract class PullRefreshDrawable extends Drawable implements Animatable {

    private final Context context;
    private final PullRefreshLayout refreshLayout;

    public PullRefreshDrawable(Context context, PullRefreshLayout layout) {
        this.context = context;
        this.refreshLayout = layout;
    }

    public Context getContext() {
        return context;
    }

    public PullRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    /**
     * offset is a change, not a position: moveTo passes the difference from the previous offset.
     */
    public abstract void onPullOffset(int offset);

    public abstract void setColors(int[] colors);

    /**
     * percent runs from 0 to 1 and reaches 1 once the pull reaches the layout's finalOffset.
     */
    public abstract void setPullColor(float percent);

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
