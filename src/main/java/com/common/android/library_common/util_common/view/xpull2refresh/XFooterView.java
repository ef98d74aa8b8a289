package com.common.android.library_common.util_common.view.xpull2refresh;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.android.library_common.util_common.DensityUtil;

/**
 * 上拉加载的尾部；状态 0 上拉加载，1 松开加载，2 正在加载，3 没有更多，4 加载完成。
 */
public class XFooterView extends LinearLayout {

    /**
     * Indexed by setState, so the valid states are 0 to 4; other values throw.
     */
    private static final String[] HINTS = {"上拉加载更多", "松开加载更多", "正在加载...", "没有更多了", "加载完成"};

    private final TextView hintView;

    public XFooterView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        hintView = new TextView(context);
        hintView.setText(HINTS[0]);
        int padding = DensityUtil.dip2px(context, 10);
        hintView.setPadding(0, padding, 0, padding);
        addView(hintView);
        // Starts collapsed at height 0.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    public int getVisibleHeight() {
        return getLayoutParams().height;
    }

    public void setVisibleHeight(int height) {
        LayoutParams lp = (LayoutParams) getLayoutParams();
        // Negative heights clamp to 0.
        lp.height = Math.max(0, height);
        setLayoutParams(lp);
    }

    public void setState(int state) {
        hintView.setText(HINTS[state]);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void reset() {
        setState(0);
        setVisibleHeight(0);
    }

    public void setBottomMargin(int margin) {
        LayoutParams lp = (LayoutParams) getLayoutParams();
        lp.bottomMargin = margin;
        setLayoutParams(lp);
    }
}
