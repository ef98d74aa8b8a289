/*
 * Shows a caller-supplied view in a dialog with no title bar, placing the window by the given
 * gravity and widening it to the full parent width.
 */
package com.melnetec.superclean.customview;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Function: 显示自定义内容的对话框，按 gravity 摆放，宽度铺满
 */
public class CenterDialog extends Dialog {

    /**
     * @param style 调用方传入的样式编号，目前没有用到
     */
    public CenterDialog(Context context, int themeResId, View contentView, int gravity, int style) {
        super(context, themeResId);
        // Must run before setContentView, because Android rejects a feature request once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(contentView);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(gravity);
            WindowManager.LayoutParams params = window.getAttributes();
            // Only the width is forced; the height stays whatever the theme and content give it.
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
    }
}
