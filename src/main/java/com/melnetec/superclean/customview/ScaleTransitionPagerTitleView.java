/*
 * Pager tab title that keeps its parent's color fading, scales between mMinScale and full size as
 * the indicator moves, and can switch to a bold typeface while selected.
 */
package com.melnetec.superclean.customview;

import android.content.Context;
import android.graphics.Typeface;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * Function: 选中时放大（未选中缩到 minScale）、可选加粗的标签标题
 */
public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {

    /**
     * Scale of a fully unselected title; it is 0.75 unless setMinScale changes it, and a change
     * affects only later callbacks.
     */
    private float mMinScale = 0.75f;
    private boolean boldTextWhenSelected;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        setScale(1.0f);
        if (boldTextWhenSelected) {
            setTypeface(Typeface.DEFAULT_BOLD);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setScale(mMinScale);
        if (boldTextWhenSelected) {
            setTypeface(Typeface.DEFAULT);
        }
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // Linear from mMinScale to 1: with 0.75 and enterPercent 0.4 the scale is 0.75 + 0.25 *
        // 0.4 = 0.85.
        setScale(mMinScale + (1.0f - mMinScale) * enterPercent);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // Mirror of onEnter: with the default minimum, leavePercent 0.4 gives 1 - 0.25 * 0.4 =
        // 0.9.
        setScale(1.0f + (mMinScale - 1.0f) * leavePercent);
    }

    private void setScale(float scale) {
        setScaleX(scale);
        setScaleY(scale);
    }

    public void setMinScale(float minScale) {
        mMinScale = minScale;
    }

    /**
     * Checked on each select and deselect; turning it off leaves the current typeface as it is.
     */
    public void setBoldTextWhenSelected(boolean boldTextWhenSelected) {
        this.boldTextWhenSelected = boldTextWhenSelected;
    }
}
