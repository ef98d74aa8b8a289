/*
 * A GridLayoutManager with the given span count that turns auto-measure on, so a RecyclerView with
 * a wrap_content size lays out all of its children and measures to their full extent inside a
 * scrolling parent.
 */
package com.melnetec.superclean.utils;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 嵌在滚动布局里、完整展开的网格
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }
}
