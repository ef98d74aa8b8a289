/*
 * Builds a two-button confirm dialog entirely in code: a rounded white card holding a title, a
 * message and a row with a grey left button and a green right button, shown in a transparent
 * window 60dp narrower than the screen. The many set and with methods are chainable aliases that
 * each end in one of five real setters, so texts and listeners can be set in any order, before or
 * after show. A button click fans out to both registered listeners but never dismisses the dialog;
 * callers close it through dismiss or dismissDialog.
 */
package com.melnetec.superclean.customview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Function: 两个按钮的确认对话框。左键显示取消/退出一侧的文字，右键显示确定/继续一侧的文字。
 */
public class ConfirmDialog extends Dialog {

    private final TextView titleView;
    private final TextView messageView;
    private final TextView leftButton;
    private final TextView rightButton;
    /**
     * Optional; when it is null the button clicks skip its callbacks. It is kept apart from
     * buttonClickListener, so both can be set and both fire.
     */
    private ConfirmDialogListener listener;
    private OnDialogButtonClickListener buttonClickListener;

    public ConfirmDialog(Context context) {
        super(context);
        // Requested before setContentView, which would otherwise make the request fail.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        // Base spacing of 20dp in pixels, for example 40px at density 2; the title, message and
        // button paddings are all fractions of it.
        int padding = (int) (20 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(8 * density);
        root.setBackground(background);

        titleView = new TextView(context);
        titleView.setTextSize(17);
        titleView.setTextColor(Color.BLACK);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(padding, padding, padding, 0);
        root.addView(titleView);

        messageView = new TextView(context);
        messageView.setTextSize(14);
        messageView.setTextColor(Color.DKGRAY);
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(padding, padding / 2, padding, padding);
        root.addView(messageView);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        leftButton = createButton(context, padding, Color.GRAY);
        rightButton = createButton(context, padding, Color.parseColor("#1DB36B"));
        leftButton.setText("取消");
        rightButton.setText("确定");
        // Zero width with weight 1 splits the row evenly, so each button takes half the width
        // whatever its text length.
        buttons.addView(leftButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(rightButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        setContentView(root);

        // Calls the listener's five callbacks in this fixed order, then
        // buttonClickListener.onCancel; nothing here hides the dialog.
        leftButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onNegativeClick();
                listener.onCancel();
                listener.onLeftClick();
                listener.onQuit();
                listener.onContinueClean();
            }
            if (buttonClickListener != null) {
                buttonClickListener.onCancel();
            }
        });
        // Same pattern for the right side: five listener callbacks, then
        // buttonClickListener.onConfirm, and the dialog stays open.
        rightButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onPositiveClick();
                listener.onConfirm();
                listener.onRightClick();
                listener.onGoClean();
                listener.onExit();
            }
            if (buttonClickListener != null) {
                buttonClickListener.onConfirm();
            }
        });

        Window window = getWindow();
        if (window != null) {
            // A transparent window background lets the rounded corners of the card drawable show
            // instead of the theme's rectangular frame.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams params = window.getAttributes();
            // Screen width minus 60dp: 1080px at density 3 gives 1080 - 180 = 900px, leaving 60dp
            // of side margin in total.
            params.width = (int) (context.getResources().getDisplayMetrics().widthPixels - 60 * density);
            window.setAttributes(params);
        }
    }

    private static TextView createButton(Context context, int padding, int color) {
        TextView button = new TextView(context);
        button.setTextSize(16);
        button.setTextColor(color);
        button.setGravity(Gravity.CENTER);
        // Bottom padding is larger than top padding: with a 40px base, top is 20px and bottom is
        // 20 + 10 = 30px.
        button.setPadding(0, padding / 2, 0, padding / 2 + padding / 4);
        return button;
    }

    /**
     * Overloads Dialog.setTitle(CharSequence) for String arguments; a CharSequence that is not
     * statically a String still goes to the inherited method, which sets the window title hidden
     * by FEATURE_NO_TITLE instead of this view.
     */
    public ConfirmDialog setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    public ConfirmDialog setTitleText(String title) {
        return setTitle(title);
    }

    public ConfirmDialog withTitle(String title) {
        return setTitle(title);
    }

    public ConfirmDialog setMessage(String message) {
        messageView.setText(message);
        return this;
    }

    public ConfirmDialog setMessageText(String message) {
        return setMessage(message);
    }

    public ConfirmDialog setContent(String message) {
        return setMessage(message);
    }

    public ConfirmDialog setContentText(String message) {
        return setMessage(message);
    }

    public ConfirmDialog withContent(String message) {
        return setMessage(message);
    }

    /**
     * Only changes the left button's text, which defaults to 取消; the click behaviour stays the
     * same.
     */
    public ConfirmDialog setNegativeButton(String text) {
        leftButton.setText(text);
        return this;
    }

    public ConfirmDialog setCancelText(String text) {
        return setNegativeButton(text);
    }

    public ConfirmDialog withCancelText(String text) {
        return setNegativeButton(text);
    }

    public ConfirmDialog setLeftText(String text) {
        return setNegativeButton(text);
    }

    public ConfirmDialog setQuitText(String text) {
        return setNegativeButton(text);
    }

    /**
     * Right-button counterpart of setNegativeButton; the default text is 确定.
     */
    public ConfirmDialog setPositiveButton(String text) {
        rightButton.setText(text);
        return this;
    }

    public ConfirmDialog setConfirmText(String text) {
        return setPositiveButton(text);
    }

    public ConfirmDialog withConfirmText(String text) {
        return setPositiveButton(text);
    }

    public ConfirmDialog setRightText(String text) {
        return setPositiveButton(text);
    }

    public ConfirmDialog setContinueText(String text) {
        return setPositiveButton(text);
    }

    /**
     * Replaces any earlier listener; passing null turns its callbacks off without affecting
     * buttonClickListener.
     */
    public ConfirmDialog setListener(ConfirmDialogListener listener) {
        this.listener = listener;
        return this;
    }

    public ConfirmDialog setOnButtonListener(ConfirmDialogListener listener) {
        return setListener(listener);
    }

    public ConfirmDialog setOnButtonClickListener(ConfirmDialogListener listener) {
        return setListener(listener);
    }

    public ConfirmDialog setOnDialogClickListener(ConfirmDialogListener listener) {
        return setListener(listener);
    }

    public ConfirmDialog setOnActionListener(ConfirmDialogListener listener) {
        return setListener(listener);
    }

    public ConfirmDialog withListener(ConfirmDialogListener listener) {
        return setListener(listener);
    }

    /**
     * Separate slot from setListener; it receives only onConfirm from the right button and
     * onCancel from the left button.
     */
    public ConfirmDialog setOnDialogButtonClickListener(OnDialogButtonClickListener listener) {
        this.buttonClickListener = listener;
        return this;
    }

    /**
     * Plain wrappers around show and dismiss with no extra behaviour.
     */
    public void showDialog() {
        show();
    }

    public void dismissDialog() {
        dismiss();
    }
}
