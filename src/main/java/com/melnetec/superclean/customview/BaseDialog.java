package com.melnetec.superclean.customview;

import android.app.Dialog;
import android.content.Context;

/**
 * Function: 对话框基类，release 在页面销毁时关闭仍在显示的对话框
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context);
    }

    public void release() {
        // Does nothing when the dialog is already dismissed or was never shown.
        if (isShowing()) {
            dismiss();
        }
    }
}
