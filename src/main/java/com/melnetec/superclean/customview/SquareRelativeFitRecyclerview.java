/*
 * RelativeLayout that measures its height with the width spec, so it comes out square.
 */
package com.melnetec.superclean.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Function: 正方形的 RelativeLayout，高度跟随宽度，用于网格列表的条目
 */
public class SquareRelativeFitRecyclerview extends RelativeLayout {

    public SquareRelativeFitRecyclerview(Context context) {
        super(context);
    }

    public SquareRelativeFitRecyclerview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passes the width spec twice: an exact 300px width yields a 300x300 layout, whatever
        // height the parent offered.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
