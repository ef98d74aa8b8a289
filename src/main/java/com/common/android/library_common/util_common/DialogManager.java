/*
 * Builds CustomDialog instances from a DialogStyle and the context last passed to getInstance.
 * Each configuring method calls CustomDialog.clearInstance and then CustomDialog.getInstance with
 * the stored context. It then applies outside-touch behaviour, style colours, title, message,
 * optional buttons with listeners, an optional custom view and an icon chosen by DialogType.
 * createDialog, createDialogWithButtonColors and createDialogWithStyle do this work; the other
 * create methods forward to createDialog or createDialogWithStyle with fixed defaults. setStyle
 * must be called before any method that reads the style field, which starts null. getInstance must
 * run before any create call so the context is set.
 */
package com.common.android.library_common.util_common;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.common.android.library_custom_dialog.CustomDialog;

import java.lang.ref.WeakReference;

/**
 * Process-wide singleton. The context is static, held weakly and replaced on every getInstance
 * call, so dialogs are created with the most recently passed context.
 */
public class DialogManager {

    /**
     * Shared by all callers of the singleton and read by createDialog and
     * createDialogWithButtonColors; createDialogWithStyle uses its own parameter instead.
     */
    private DialogStyle style;
    /**
     * Held weakly so the manager does not keep an Activity alive. Once it is collected,
     * context.get() returns null and that null is what CustomDialog.getInstance receives.
     */
    private static WeakReference<Context> context;

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static DialogManager instance;

    /**
     * Chooses the icon. SYSTEM_ALERT also changes the window type, but only in
     * createDialogWithStyle; the other builders give it the info icon.
     */
    public enum DialogType {
        INFO,
        ALERT,
        SYSTEM_ALERT;
    }

    /**
     * The context is replaced even when the instance already exists. Interleaved getInstance and
     * create calls from two screens therefore build on whichever context was passed last.
     */
    public static DialogManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DialogManager.class) {
                if (instance == null) {
                    instance = new DialogManager();
                }
            }
        }
        DialogManager.context = new WeakReference<>(context);

        return instance;
    }

    private DialogManager() {

    }



    /**
     * Same as createDialog, except that a non-zero colour is applied to a button's text before
     * that button is added. A colour of 0 leaves CustomDialog's default.
     */
    public CustomDialog createDialogWithButtonColors(String title, DialogType dialogType,
                                                     String message, String positiveButtonText,
                                                     int positiveButtonColor,
                                                     String negativeButtonText,
                                                     int negativeButtonColor,
                                                     View customView, View.OnClickListener positiveOnClickListener,
                                                     View.OnClickListener negativeOnClickListener,
                                                     boolean canceledOnTouchOutside) {
        CustomDialog dialog = null;
        CustomDialog.clearInstance();
        dialog = CustomDialog.getInstance(context.get());

        //设置dialog个性

        dialog.setDismissOnOutsideTouch(canceledOnTouchOutside);
        // These are resolved colour values, not resource ids, because DialogStyle converts ids in
        // its constructor.
        dialog.setContentBackground(style.getBackgroundColor());
        dialog.setTitleText(title);
        dialog.setStyle(200);
        dialog.setTitleColor(style.getPrimaryTextColor());
        dialog.setDividerColor(style.getSecondaryTextColor());
        dialog.setMessageText(message);
        dialog.setMessageColor(style.getTertiaryColor());

        //如果positive按钮不为空就加入button，颜色为0时使用默认颜色
        if (!TextUtils.isEmpty(positiveButtonText)) {
            if (positiveButtonColor != 0) {
                dialog.setPositiveButtonTextColor(positiveButtonColor);
            }
            dialog.setPositiveButton(positiveButtonText);
            // A listener is attached only together with its button, so a listener passed with
            // empty button text has no effect.
            dialog.setPositiveButtonListener(positiveOnClickListener);
        }
        if (!TextUtils.isEmpty(negativeButtonText)) {
            if (negativeButtonColor != 0) {
                dialog.setNegativeButtonTextColor(negativeButtonColor);
            }
            dialog.setNegativeButton(negativeButtonText);
            dialog.setNegativeButtonListener(negativeOnClickListener);
        }

        if (customView != null) {
            // setCustomView receives the view's own context rather than the manager's stored
            // context.
            dialog.setCustomView(customView, customView.getContext());
        }
        // With a null type no icon is set at all; SYSTEM_ALERT reaches the default branch here.
        if (dialogType != null) {
            switch (dialogType) {
                case ALERT:
                    dialog.setIconDrawable(style.getAlertIcon());
                    break;
                case INFO:
                    dialog.setIconDrawable(style.getInfoIcon());
                    break;
                default:
                    dialog.setIconDrawable(style.getInfoIcon());
                    break;
            }
        }
        return dialog;
    }

    /**
     * Base for createSimpleDialog, createDialogWithoutType and createTypedDialog, and through
     * createSimpleDialog also for createSimpleMessageDialog and createTitledDialog. Buttons keep
     * CustomDialog's default text colours.
     */
    public CustomDialog createDialog(String title, DialogType dialogType,
                                     String message, String positiveButtonText,
                                     String negativeButtonText,
                                     View customView, View.OnClickListener positiveOnClickListener,
                                     View.OnClickListener negativeOnClickListener,
                                     boolean canceledOnTouchOutside) {
        CustomDialog dialog = null;
        CustomDialog.clearInstance();
        dialog = CustomDialog.getInstance(context.get());

        //设置dialog个性

        dialog.setDismissOnOutsideTouch(canceledOnTouchOutside);
        dialog.setContentBackground(style.getBackgroundColor());
        dialog.setTitleText(title);
        dialog.setStyle(200);
        dialog.setTitleColor(style.getPrimaryTextColor());
        dialog.setDividerColor(style.getSecondaryTextColor());
        dialog.setMessageText(message);
        dialog.setMessageColor(style.getTertiaryColor());

        //如果positive按钮不为空就加入button
        if (!TextUtils.isEmpty(positiveButtonText)) {
            dialog.setPositiveButton(positiveButtonText);
            dialog.setPositiveButtonListener(positiveOnClickListener);
        }
        if (!TextUtils.isEmpty(negativeButtonText)) {
            dialog.setNegativeButton(negativeButtonText);
            dialog.setNegativeButtonListener(negativeOnClickListener);
        }

        if (customView != null) {
            dialog.setCustomView(customView, customView.getContext());
        }
        if (dialogType != null) {
            switch (dialogType) {
                case ALERT:
                    dialog.setIconDrawable(style.getAlertIcon());
                    break;
                case INFO:
                    dialog.setIconDrawable(style.getInfoIcon());
                    break;
                default:
                    dialog.setIconDrawable(style.getInfoIcon());
                    break;
            }
        }
        return dialog;
    }

    /**
     * The style parameter shadows the field, so this path works even if setStyle was never called.
     * A null style argument throws at the first colour read.
     */
    public CustomDialog createDialogWithStyle(String title, DialogType dialogType,
                                     String message, String positiveButtonText,
                                     String negativeButtonText,
                                     View customView, View.OnClickListener positiveOnClickListener,
                                     View.OnClickListener negativeOnClickListener,
                                     boolean canceledOnTouchOutside, DialogStyle style) {
        CustomDialog dialog = null;
        CustomDialog.clearInstance();
        dialog = CustomDialog.getInstance(context.get());

        //设置dialog个性

        dialog.setDismissOnOutsideTouch(canceledOnTouchOutside);
        dialog.setContentBackground(style.getBackgroundColor());
        dialog.setTitleText(title);
        dialog.setStyle(200);
        dialog.setTitleColor(style.getPrimaryTextColor());
        dialog.setDividerColor(style.getSecondaryTextColor());
        dialog.setMessageText(message);
        dialog.setMessageColor(style.getTertiaryColor());

        //如果positive按钮不为空就加入button
        if (!TextUtils.isEmpty(positiveButtonText)) {
            dialog.setPositiveButton(positiveButtonText);
            dialog.setPositiveButtonListener(positiveOnClickListener);
        }
        if (!TextUtils.isEmpty(negativeButtonText)) {
            dialog.setNegativeButton(negativeButtonText);
            dialog.setNegativeButtonListener(negativeOnClickListener);
        }

        if (customView != null) {
            dialog.setCustomView(customView, customView.getContext());
        }
        if (dialogType != null) {
            switch (dialogType) {
                case ALERT:
                    dialog.setIconDrawable(style.getAlertIcon());
                    break;
                case INFO:
                    dialog.setIconDrawable(style.getInfoIcon());
                    break;
                case SYSTEM_ALERT:
                    dialog.setIconDrawable(style.getInfoIcon());
                    // From Android O apps must use TYPE_APPLICATION_OVERLAY instead of
                    // TYPE_SYSTEM_ALERT. Either window type needs the SYSTEM_ALERT_WINDOW
                    // permission before the dialog can be shown.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                    } else {
                        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                    }
                    break;
                default:
                    dialog.setIconDrawable(style.getInfoIcon());
                    break;
            }
        }
        return dialog;
    }

    /**
     * Fixes canceledOnTouchOutside to true and uses the shared style.
     */
    public CustomDialog createSimpleDialog(String title, DialogType dialogType,
                                           String message, String positiveButtonText,
                                           String negativeButtonText,
                                           View customView, View.OnClickListener positiveOnClickListener,
                                           View.OnClickListener negativeOnClickListener) {
        return createDialog(title, dialogType, message, positiveButtonText, negativeButtonText, customView,
                positiveOnClickListener, negativeOnClickListener, true);
    }

    /**
     * The only forwarding method that reaches createDialogWithStyle, and so the only shortcut that
     * can produce a SYSTEM_ALERT window.
     */
    public CustomDialog createStyledDialog(String title, DialogType dialogType,
                                           String message, String positiveButtonText,
                                           String negativeButtonText,
                                           View customView, View.OnClickListener positiveOnClickListener,
                                           View.OnClickListener negativeOnClickListener, DialogStyle style) {
        return createDialogWithStyle(title, dialogType, message, positiveButtonText, negativeButtonText, customView,
                positiveOnClickListener, negativeOnClickListener, true, style);
    }

    /**
     * Without type, buttons or listeners, the dialog shows only the title, message and optional
     * custom view, and it closes on an outside touch.
     */
    public CustomDialog createSimpleMessageDialog(String title, String message,
                                                  View customView) {
        return createSimpleDialog(title, null, message, null, null, customView,
                null, null);
    }

    /**
     * Passes a null title and a null type, so only the message, buttons, listeners and custom view
     * are set.
     */
    public CustomDialog createTitledDialog(String message, String positiveButtonText,
                                           String negativeButtonText, View customView,
                                           View.OnClickListener positiveOnClickListerner,
                                           View.OnClickListener negativeOnClickListener) {
        return createSimpleDialog(null, null, message, positiveButtonText,
                negativeButtonText, customView, positiveOnClickListerner, negativeOnClickListener);
    }

    /**
     * Null title and null type mean no icon is set; the outside-touch behaviour is left to the
     * caller.
     */
    public CustomDialog createDialogWithoutType(String message, String positiveButtonText,
                                                String negativeButtonText,
                                                View customView, View.OnClickListener positiveOnClickListener,
                                                View.OnClickListener negativeOnClickListener,
                                                boolean canceledOnTouchOutside) {
        return createDialog(null, null, message, positiveButtonText, negativeButtonText, customView,
                positiveOnClickListener, negativeOnClickListener, canceledOnTouchOutside);
    }

    /**
     * Makes exactly the same createDialog call as createSimpleDialog with these arguments.
     */
    public CustomDialog createTypedDialog(String title, DialogType dialogType,
                                          String message, String positiveButtonText,
                                          String negativeButtonText,
                                          View customView, View.OnClickListener positiveOnClickListener,
                                          View.OnClickListener negativeOnClickListener) {
        return createDialog(title, dialogType, message, positiveButtonText, negativeButtonText, customView,
                positiveOnClickListener, negativeOnClickListener, true);
    }

    /**
     * Applies to every later createDialog and createDialogWithButtonColors call made through the
     * shared instance, whoever makes it.
     */
    public void setStyle(DialogStyle style) {
        this.style = style;
    }
}
