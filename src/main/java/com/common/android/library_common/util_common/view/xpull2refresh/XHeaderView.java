package com.common.android.library_common.util_common.view.xpull2refresh;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.android.library_common.R;
import com.common.android.library_common.util_common.DensityUtil;

/**
 * XScrollView 的下拉头部；状态 0 下拉刷新，1 松开刷新，2 正在刷新，3 刷新完成。
 */
public class XHeaderView extends LinearLayout {

    /**
     * Indexed by setState, so the valid states are 0 to 3; other values throw.
     */
    private static final String[] HINTS = {"下拉刷新", "松开刷新", "正在刷新...", "刷新完成"};

    private final RelativeLayout content;
    private final TextView hintView;

    public XHeaderView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // Bottom gravity keeps the text at the bottom edge, so it shows first as the visible
        // height grows.
        setGravity(Gravity.BOTTOM);
        content = new RelativeLayout(context);
        content.setId(R.id.header_content);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setGravity(Gravity.CENTER);
        hintView = new TextView(context);
        hintView.setText(HINTS[0]);
        TextView timeView = new TextView(context);
        // Looked up by this id elsewhere; no text is set here.
        timeView.setId(R.id.header_hint_time);
        texts.addView(hintView);
        texts.addView(timeView);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        content.addView(texts, lp);
        int padding = DensityUtil.dip2px(context, 10);
        content.setPadding(0, padding, 0, padding);
        // The content is a fixed 60 dp; the outer height set by setVisibleHeight decides how much
        // of it shows.
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 60)));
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
}
