/*
 * A popup menu built from a LinkedHashMap whose keys are string resource ids written as decimal
 * text and whose values are drawable ids. buildContent inflates one row per entry in map order,
 * and tapping a row dismisses the popup and reports the id pair to ViewFlowItemListener. showAtTop
 * and showAtAnchor act as toggles, showing the popup when hidden and dismissing it when shown;
 * after the window lays out, a one-shot layout listener shifts the triangle arrow toward the
 * anchor's center. screenWidth, popupWidth and triangleView are set only by buildContent, which
 * the map constructors run.
 */
package com.common.android.library_common.fragment.head;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.common.android.library_common.R;
import com.common.android.library_common.util_common.CommonUtils;

import java.util.Iterator;
import java.util.LinkedHashMap;

import display.DisplayUtils;

public class ViewFlowPopupWindow extends PopupWindow {

    private Context context;
    private int screenWidth;//屏幕的宽度
    private int popupWidth;//popupwidow的宽度
    private int triangleWidth;//箭头的宽度

    private View triangleView;

    /**
     * Replaced by the constructor; each key must parse as an int resource id.
     */
    private LinkedHashMap<String, Integer> items = new LinkedHashMap<String, Integer>();

    /**
     * This constructor skips buildContent, so items stays empty and both show methods return
     * early.
     */
    public ViewFlowPopupWindow(View contentView) {
        super(contentView);
    }

    public ViewFlowPopupWindow(Context context,
            LinkedHashMap<String, Integer> items, ViewFlowItemListener listener) {
        this(context, items, listener, false);
    }

    /**
     * highlightDivider true paints every row divider color_04.
     */
    public ViewFlowPopupWindow(Context context,
                               LinkedHashMap<String, Integer> items, ViewFlowItemListener listener, boolean highlightDivider) {
        super();
        this.context = context;
        this.items = items;
        this.listener = listener;
        buildContent(highlightDivider);
    }

    /**
     * Shows the popup at the top right, 12dp in from the screen edge, with its top just below the
     * anchor (screen y plus measured height). For example, an anchor spanning 900 to 1020 on a
     * 1080px screen gives a center of 960 and marginRight 120; with popupWidth 540 and a 24px
     * triangle, leftMargin is 540 - 120 - 12 = 408.
     */
    public void showAtTop(View anchor){
        if (items == null || items.size() == 0) {
            return;
        }
        if (!isShowing()) {
            // getLeft and getRight are relative to the anchor's parent, so the center is measured
            // in the parent's coordinates.
            int right = anchor.getLeft() / 2 + anchor.getRight()/2;
            final int marginRight = screenWidth - right ;
            ViewTreeObserver vto2 = triangleView.getViewTreeObserver();
            final LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) triangleView.getLayoutParams();
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            showAtLocation(anchor, Gravity.RIGHT|Gravity.TOP, (int)(12* DisplayUtils.getDensity(context)),anchor.getMeasuredHeight()+location[1]);
            // The triangle has no width until it is measured, so the margin is set after layout;
            // the listener removes itself so it runs once.
            vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @SuppressWarnings("deprecation")
                @Override
                public void onGlobalLayout() {
                    triangleView.getViewTreeObserver()
                            .removeGlobalOnLayoutListener(this);
                    triangleWidth = triangleView.getWidth();
                    param.leftMargin = popupWidth - marginRight - triangleWidth/2;
                    ((ImageView) triangleView).setLayoutParams(param);
                    ((ImageView) triangleView).invalidate();;
                }
            });

        } else {
            // A second call while showing closes the popup.
            dismiss();
        }
    }

    public void showAtAnchor(View anchor) {
        if (items == null || items.size() == 0) {
            return;
        }
        if (!isShowing()) {
            // 计算箭头向右边的偏移量
            int right = anchor.getLeft() / 2 + anchor.getRight()/2;
            final int marginRight = screenWidth - right ;
            ViewTreeObserver vto2 = triangleView.getViewTreeObserver();
            final LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) triangleView.getLayoutParams();
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
                // Drops down from the anchor, shifted right by popupWidth, then places the arrow
                // the same way as showAtTop.
                showAsDropDown(anchor, popupWidth, 0);
            vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @SuppressWarnings("deprecation")
                @Override
                public void onGlobalLayout() {
                    triangleView.getViewTreeObserver()
                            .removeGlobalOnLayoutListener(this);
                    triangleWidth = triangleView.getWidth();
                    param.leftMargin = popupWidth - marginRight - triangleWidth/2;
                    ((ImageView) triangleView).setLayoutParams(param);
                    ((ImageView) triangleView).invalidate();;
                }
            });

        } else {
            dismiss();
        }

    }

    /**
     * 有items数据时构建内容
     */
    public void buildContent(boolean useItemCommonTextForDivider) {
        // With no items, the content view is never set.
        if (items == null || items.size() == 0) {
            return;
        }
        View frame = LayoutInflater.from(context).inflate(R.layout.layout_viewflow_frame, null);
        triangleView = (View) frame.findViewById(R.id.iv_viewflow_triangle);
        View linearLayout = (View) frame.findViewById(R.id.layout_viewflowlist);
        Iterator<String> it = items.keySet().iterator();
        while (it.hasNext()) {
            // A non-numeric key throws NumberFormatException; a key such as "07" parses to 7, and
            // the lookup by "7" then finds no entry, so unboxing null throws.
            final int textRes = Integer.parseInt(it.next());
            final int drawableRes = items.get(String.valueOf(textRes));

            View convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_viewflow, null);

            // 注册事件处理
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    listener.onItemClick(textRes, drawableRes);
                }
            });

            LinearLayout totalNewLayout = (LinearLayout) convertView.findViewById(R.id.popwindow_total_new_message_layout);
            TextView newMesseageNumText = (TextView) convertView.findViewById(R.id.popwindow_total_new_message_num);

            ImageView imageView = (ImageView) convertView
                    .findViewById(R.id.iv_viewflow_item);

            TextView textView = (TextView) convertView
                    .findViewById(R.id.tv_viewflow_name);
            View iv_viewflow_divider = (View) convertView
                    .findViewById(R.id.iv_viewflow_divider);
            if (useItemCommonTextForDivider) {
                iv_viewflow_divider
                        .setBackgroundResource(R.color.color_04);
            }
            // 最后一个item隐藏下方的divider
            boolean hasNext = it.hasNext();
            if (!hasNext) {
                iv_viewflow_divider.setVisibility(View.GONE);
            }
            // Sets the text and the icon; the following line sets the same text again from the id.
            setItemContent(textRes, drawableRes, imageView, textView);

            textView.setText(textRes);

            // Only the message row gets a badge: a count of 0 hides it, and any other count is
            // shown in full.
            if (textRes == R.string.item_viewflow_message) {
                int newMessageCount = CommonUtils.getNewMessageCount(context);
                if (newMessageCount == 0) {
                    totalNewLayout.setVisibility(View.GONE);
                } else {
                    totalNewLayout.setVisibility(View.VISIBLE);
                    newMesseageNumText.setText("" + newMessageCount);
                }
            }
            ((LinearLayout) linearLayout).addView(convertView);
        }
        // The context must be an Activity, or this cast throws ClassCastException; the popup takes
        // half the screen, for example 540px on a 1080px display.
        screenWidth=((Activity)context).getWindowManager().getDefaultDisplay().getWidth();
        popupWidth = screenWidth/2;
        this.setContentView(frame);
        this.setWidth(popupWidth);// 宽
        this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);// 高
        // Focusable plus outside-touchable lets a tap outside the window dismiss it;
        // ColorDrawable(0) is a fully transparent background.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();
        this.setBackgroundDrawable(new ColorDrawable(0));
        this.setAnimationStyle(android.R.style.Animation_Dialog);
    }

    /**
     * The drawable is set as the view background, so it is stretched to the view's size.
     */
    private void setItemContent(final int pTextRes, final int drawableRes,
            ImageView ivView, TextView tvText) {
        tvText.setText(context.getResources().getString(pTextRes));
        ivView.setBackgroundResource(drawableRes);
    }

    /**
     * 重新构建内容
     */
    public void rebuild() {
        buildContent(false);
    }

    /**
     * Read only when a row is tapped; it must be non-null by then, or the tap throws.
     */
    private ViewFlowItemListener listener;

    /**
     * HeadViewRelativeLayout implements this interface and forwards only pTextRes.
     */
    public interface ViewFlowItemListener {
        /**
         * @param pTextRes  String item resid，用来显示文字
         * @param drawableRes drawable res id
         */
        void onItemClick(int pTextRes, int drawableRes);
    }
}
