/*
 * Builds and shows modal alert dialogs. createAlertBuilder adds only the buttons that have both
 * text and a listener. showDialog then sets title and message, blocks outside taps and the back
 * key, and shows the dialog. A failure in show is logged rather than thrown, and the dialog is
 * returned either way.
 */
package dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;

import log.LogUtil;

/**
 * 描述：封装有关dialog的类
 */

public class DialogUtils {

    /**
     * 简单的修改AlertDialog的调用
     *
     * @param context		上下文
     * @param title			标题
     * @param negativeText	取消按钮显示文本，可传null
     * @param onNegativeClick	取消的点击事件
     * @param positiveText	确定按钮显示文本，可传null
     * @param onPositiveClick	确定的点击事件
     * @return 对话框构建器
     */
    public static AlertDialog.Builder createAlertBuilder(Context context, String title,
                                           String negativeText, DialogInterface.OnClickListener onNegativeClick,
                                           String positiveText, DialogInterface.OnClickListener onPositiveClick){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // A button is added only when its text is non-empty and its listener non-null, so a
        // missing value on either side hides that button, and both may be absent.
        if ( !TextUtils.isEmpty(positiveText) && null != onPositiveClick ) {
            builder.setPositiveButton(positiveText, onPositiveClick);
        }
        if ( !TextUtils.isEmpty(negativeText) && null != onNegativeClick ) {
            builder.setNegativeButton(negativeText, onNegativeClick);
        }
        return builder;
    }

    /**
     * 描述：简单的修改AlertDialog
     *
     * @param context		上下文
     * @param title			标题
     * @param msg			显示信息
     * @param negativeText	取消按钮显示文本，可传null，为空时取消按钮不显示
     * @param onNegativeClick	取消的点击事件，为null时，取消按钮为不显示
     * @param positiveText	确定按钮显示文本，可传null，为空时确定按钮不显示
     * @param onPositiveClick	确定的点击事件，为null时，确定按钮为不显示
     * @return 对话框对象
     */
    public static Dialog showDialog(Context context, String title, String msg,
                                    String negativeText, DialogInterface.OnClickListener onNegativeClick,
                                    String positiveText, DialogInterface.OnClickListener onPositiveClick) {
        AlertDialog.Builder builder = createAlertBuilder(
                context,
                title,
                negativeText,
                onNegativeClick,
                positiveText,
                onPositiveClick);
        // createAlertBuilder never sets the title, so it is applied here together with the
        // message.
        builder.setTitle(title);
        builder.setMessage(msg);
        Dialog dialog = builder.create();
        // With outside taps off and back consumed below, only the buttons or code can close the
        // dialog; with no buttons it stays until dismissed in code.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        // Returning true consumes the back key; every other key returns false and
                        // keeps its default handling.
                        return true;
                    default:
                        return false;
                }
            }
        });
        // Any Throwable from show is logged under the tag mspl, and the unshown dialog is still
        // returned so the caller can dismiss it.
        try {
            dialog.show();
        } catch (Throwable e) {
            LogUtil.logThrowable("mspl", "showDialog ", e);
        }

        return dialog;
    }
}
