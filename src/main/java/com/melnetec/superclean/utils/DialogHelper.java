/*
 * Builds and shows a non-cancelable AlertDialog from a four-element text array, adding the
 * negative and positive buttons only when their labels are non-empty.
 */
package com.melnetec.superclean.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * 结果/确认对话框：texts 为 {标题, 内容, 左按钮, 右按钮}，按钮文字为空则不显示
 */
public class DialogHelper {

    /**
     * texts must have at least four elements, or the indexing below throws
     * ArrayIndexOutOfBoundsException.
     */
    public static AlertDialog showResultDialog(Context context, String[] texts,
                                               DialogInterface.OnClickListener left,
                                               DialogInterface.OnClickListener right) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(texts[0])
                .setMessage(texts[1])
                .setCancelable(false);
        // TextUtils.isEmpty treats null and "" alike. If both labels are empty, the dialog has no
        // buttons, and because it is non-cancelable it can then be closed only through the
        // returned dialog.
        if (!TextUtils.isEmpty(texts[2])) {
            builder.setNegativeButton(texts[2], left);
        }
        if (!TextUtils.isEmpty(texts[3])) {
            builder.setPositiveButton(texts[3], right);
        }
        // show() creates the dialog, displays it and returns it so the caller can dismiss it
        // later.
        return builder.show();
    }
}
