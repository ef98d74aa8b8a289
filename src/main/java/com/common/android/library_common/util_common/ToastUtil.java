/*
 * Toast helpers: plain short or long messages go through the SingleToast singleton, while icon
 * toasts build a fresh Toast from a custom layout each time, centered on screen. The custom path
 * takes its context from AppContextHolder, so it needs no Context argument.
 */
package com.common.android.library_common.util_common;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.common.android.library_common.R;
import com.common.android.library_common.application.AppContextHolder;

public class ToastUtil {

    /**
     * unionTips must be non-null, since isEmpty is called on it; an empty string hides the extra
     * line. Each call creates its own Toast, separate from the shared SingleToast one.
     */
    public static void showCustomToast(int res, String text, String unionTips, int duration) {
        final Toast toast = new Toast(AppContextHolder.getContext());
        View snakeBarLayout = LayoutInflater.from(AppContextHolder.getContext()).inflate(R.layout.layout_custom_toast, null);
        final ImageView ivIcon = snakeBarLayout.findViewById(R.id.snackbarIv);
        final TextView tvText = snakeBarLayout.findViewById(R.id.snackbarTv);
        final TextView tvUnion = snakeBarLayout.findViewById(R.id.extraTv);
        if (unionTips.isEmpty()) {
            tvUnion.setVisibility(View.GONE);
        } else {
            tvUnion.setVisibility(View.VISIBLE);
            tvUnion.setText(unionTips);
        }
        ivIcon.setImageResource(res);
        tvText.setText(text);
        toast.setView(snakeBarLayout);
        toast.setDuration(duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Null or empty messages are dropped before they reach SingleToast.
     */
    public static void showShortToast(Context context, String msg) {
        if (!TextUtils.isEmpty(msg)) {
            SingleToast.getInstance(context).showShortText(msg);
        }
    }

    public static void showLongToast(Context context, String msg) {
        if (!TextUtils.isEmpty(msg)) {
            SingleToast.getInstance(context).showLongText(msg);
        }
    }

    public static void showIconToast(int res, String text) {
        showCustomToast(res, text, "", Toast.LENGTH_SHORT);
    }

    public static void showIconToastWithExtra(int res, String text, String extra) {
        showCustomToast(res, text, extra, Toast.LENGTH_SHORT);
    }

    /**
     * There is no emptiness check here; SingleToast resolves the resource id itself.
     */
    public static void showShortToastRes(Context context, int res) {
        SingleToast.getInstance(context).showShortRes(res);
    }

    public static void showLongToastRes(Context context, int res) {
        SingleToast.getInstance(context).showLongRes(res);
    }

    /**
     * Both aliases show a short toast through showShortToast.
     */
    public static void show(Context context, String msg) {
        showShortToast(context, msg);
    }

    public static void showToast(Context context, String msg) {
        showShortToast(context, msg);
    }
}
