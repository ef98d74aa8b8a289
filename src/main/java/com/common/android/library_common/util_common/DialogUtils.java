/*
 * Manages app-wide dialogs kept in static fields: a cancelable GIF loading dialog, a
 * non-cancelable pay-check progress dialog and an item list dialog. showLoading and showListDialog
 * dismiss the dialog held in their own field before replacing it. showPayCheckDialog dismisses the
 * loading dialog first so the two do not overlap. Showing catches window errors such as a finished
 * Activity's invalid token. The dismiss methods act only on a dialog that is currently showing.
 */
package com.common.android.library_common.util_common;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.android.library_common.R;
import com.common.android.library_common.application.AppContextHolder;
import com.common.android.library_common.http.Cancelable;

import java.io.IOException;

import display.DisplayUtils;
import pl.droidsonroids.gif.GifDrawable;

public class DialogUtils {

    /**
     * Replaced by each showLoading call. Both dismissLoadingDialog and dismissProgressDialog close
     * it, and isLoadingShowing reports on it.
     */
    public static Dialog loadingDialog;
    private static AlertDialog listDialog;
    /**
     * Assigned only by showPayCheckDialog and closed by dismissPayCheckDialog.
     */
    public static Dialog payCheckDialog;


    /**
     * 隐藏检测支付标志进度框
     */
    public static void dismissPayCheckDialog() {
        if ((payCheckDialog != null) && (payCheckDialog.isShowing())) {
            try {
                payCheckDialog.dismiss();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * 隐藏普通加载标志进度框
     */
    public static void dismissLoadingDialog() {
        if ((loadingDialog != null) && (loadingDialog.isShowing())) {
            try {
                loadingDialog.dismiss();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * 隐藏列表dialog
     */
    public static void dismissListDialog() {
        if ((listDialog != null) && (listDialog.isShowing())) {
            try {
                listDialog.dismiss();
            } catch (IllegalArgumentException ex) {
                ex.printStackTrace();
            }
        }
    }

    @SuppressLint("NewApi")
    public static AlertDialog.Builder createAlertBuilder(Context context)
    {
        return new AlertDialog.Builder(context, 3);
    }

    /**
     * 隐藏加载dialog
     */
    public static void dismissProgressDialog() {
        // Acts on loadingDialog exactly as dismissLoadingDialog does.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            try {
                loadingDialog.dismiss();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * 显示检测支付标志进度框
     */
    public static void showDefaultPayCheckDialog(Context context) {
        showPayCheckDialogWithDefaultText(context);
    }

    /**
     * 显示检测支付状态提示框
     *
     * @param context 上下文
     */
    public static void showPayCheckDialogWithDefaultText(Context context) {
        String message = context.getResources().getString(R.string.check_pay_state);
        showPayCheckDialog(context, message);
    }

    /**
     * 显示检测支付标志进度框
     *
     * @param message 提示语
     */
    public static void showPayCheckDialog(Context context, String message) {
        //先关闭加载dialog，避免重复的。
        dismissLoadingDialog();
        // Inflated without a parent, so the layout root's own params are dropped; the screen-sized
        // params set below replace them.
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_pay_check_state, null);// 得到加载view
        ImageView iv_rotate = (ImageView) v.findViewById(R.id.iv_rotate2);
        TextView tv_content = (TextView) v.findViewById(R.id.tv_content); // 提示文字
        tv_content.setText(message);

        // 加载动画
        AnimationDrawable rotateAnim = (AnimationDrawable) iv_rotate.getDrawable();
        // The ImageView's drawable must be an AnimationDrawable, or the cast above fails. The
        // animation starts before the dialog is shown.
        rotateAnim.start();

        // 创建对话框
        payCheckDialog = new Dialog(context, R.style.loading_dialog);
        payCheckDialog.setCanceledOnTouchOutside(false);
        // Neither back press nor an outside touch closes this dialog, so it stays until code
        // dismisses it, for example through dismissPayCheckDialog.
        payCheckDialog.setCancelable(false);
        // 设置布局
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DisplayUtils.getScreenWidth(context), DisplayUtils.getScreenHeight(context));
        // Content is sized to the screen width and height from DisplayUtils rather than to
        // MATCH_PARENT.
        payCheckDialog.setContentView(v, params);
        //显示dialog
        showLoadingDialogSafely(payCheckDialog);
    }

    /**
     * 显示Default加载
     */
    public static void showLoadingDefault(Context context) {
        // Empty message and no Cancelable, so cancelling the dialog only closes it.
        showLoading(context, "", null);
    }

    /**
     * 显示未在展示的加载dialog，忽略窗口令牌异常
     */
    private static void showLoadingDialogSafely(Dialog dialog) {
        // Only the pay-check path uses this helper; showLoading repeats the same guard inline but
        // catches every exception.
        if ((dialog != null) && (!dialog.isShowing())) {
            try {
                dialog.show();
            } catch (WindowManager.BadTokenException ex) {
                ex.printStackTrace();
            }
        }
    }

    public static boolean isLoadingShowing() {
        if (loadingDialog != null) {
            return loadingDialog.isShowing();
        }
        return false;
    }

    public static void showListDialog(final Context context, final String[] items, final DialogInterface.OnClickListener listener) {
        // Any list dialog still showing is closed before the field is overwritten, so at most one
        // list dialog is tracked.
        dismissListDialog();

        listDialog = createAlertBuilder(context).setItems(items, listener)
                .create();

        listDialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialog) {
                listDialog.setInverseBackgroundForced(true);
                listDialog.getButton(DialogInterface.BUTTON1).setTextColor(context.getResources().getColor(R.color.color_02));
                listDialog.getButton(DialogInterface.BUTTON2).setTextColor(context.getResources().getColor(R.color.color_02));

                listDialog.getButton(DialogInterface.BUTTON2);
            }
        });

        // An outside touch cancels the dialog; an item click calls listener with that item's
        // index.
        listDialog.setCanceledOnTouchOutside(true);
        listDialog.show();
    }

    /**
     * The previous loading dialog is dismissed before the null-context check, so a null context
     * still hides any current loading dialog.
     */
    public static void showLoading(Context context, String message, final Cancelable cancelable) {
        //先关闭加载dialog，避免重复的。

        dismissLoadingDialog();
        if (context == null) {
            return;
        }

        // The view is inflated from the application context, while the dialog and the GIF use the
        // passed context.
        View v = LayoutInflater.from(AppContextHolder.getContext()).inflate(R.layout.loading_dialog_new, null);// 得到加载view
        ImageView iv_rotate = (ImageView) v.findViewById(R.id.iv_rotate);
        final TextView tv_load = (TextView) v.findViewById(R.id.tv_load); // 提示文字
        tv_load.setText(message);

        GifDrawable gifDrawable = null;
        // If the GIF cannot be read, the dialog shows without it, and the dismiss listener skips
        // the null drawable.
        try {
            gifDrawable = new GifDrawable(context.getResources(), R.drawable.load);
            iv_rotate.setVisibility(View.VISIBLE);
            iv_rotate.setImageDrawable(gifDrawable);
            gifDrawable.setSpeed(0.8f);
            gifDrawable.seekTo(1800);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // 创建对话框
        loadingDialog = new Dialog(context, R.style.loading_dialog);
        loadingDialog.setCanceledOnTouchOutside(true);
        // A back press or an outside touch cancels the dialog, which fires both the cancel and the
        // dismiss listeners below.
        loadingDialog.setCancelable(true);

        // 设置布局
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        loadingDialog.setContentView(v, params);
        // Final copy so the anonymous listener can capture the drawable that was assigned inside
        // the try.
        final GifDrawable dismissGif = gifDrawable;
        loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Runs on every dismiss, whether by cancel or by dismissLoadingDialog, so the GIF
                // stops animating once the dialog closes.
                if (dismissGif != null) {
                    dismissGif.pause();
                    dismissGif.stop();
                }
            }
        });


        loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Only a user cancel reaches the Cancelable; a programmatic dismiss does not call
                // onCancel, so the pending work is not cancelled.
                if (cancelable != null) {
                    cancelable.cancel();
                }
            }
        });
        //如果dialog非空，且没有在展示状态，则展示弹框，若已存在展示会抛异常，捕获掉
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            try {
                loadingDialog.show();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * 显示加载dialog
     *
     * @param message，传入要显示的话语
     */
    public static void showLoadingWithMessage(Context context, String message) {
        showLoading(context, message, null);
    }
}
