/*
 * Builds a consent dialog in code that cannot be cancelled: a title, a paragraph with two tappable
 * agreement links, and a disagree button and an agree button. Every user action goes to the
 * PrivacyPolicyListener. The links fire onUserAgreement or onPrivacyPolicy without closing the
 * dialog. Disagree closes the dialog and then calls onDisagree. Agree calls onAgree but closes the
 * dialog only when a connected network is reported. The listener is dereferenced inside each click
 * handler, so a null listener fails only at the first tap.
 */
package com.melnetec.superclean.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Function: 首次启动的隐私政策确认框，不可取消；同意、不同意和两个协议链接都交给 listener
 */
public class PrivacyPolicyDialog extends BaseDialog {

    /**
     * Shared by the agree button's text and the link spans colored in updateDrawState.
     */
    private static final int LINK_COLOR = Color.parseColor("#1DB36B");

    public PrivacyPolicyDialog(Activity activity, final PrivacyPolicyListener listener) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With both flags off, the back key and outside taps leave the dialog up; only the buttons
        // can close it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        float density = activity.getResources().getDisplayMetrics().density;
        int padding = (int) (20 * density);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(8 * density);
        root.setBackground(background);

        TextView title = new TextView(activity);
        title.setText("用户协议和隐私政策");
        title.setTextSize(17);
        title.setTextColor(Color.BLACK);
        title.setGravity(Gravity.CENTER);
        title.setPadding(padding, padding, padding, 0);
        root.addView(title);

        SpannableStringBuilder content = new SpannableStringBuilder(
                "感谢您使用本应用！我们非常重视您的个人信息和隐私保护。在使用前，请您仔细阅读");
        // Links must be appended in reading order, because appendLink takes the builder's current
        // length as the span start.
        appendLink(content, "《用户协议》", v -> listener.onUserAgreement());
        content.append("和");
        appendLink(content, "《隐私政策》", v -> listener.onPrivacyPolicy());
        content.append("，点击“同意”即表示您已阅读并同意上述协议的全部内容。");
        TextView contentView = new TextView(activity);
        contentView.setText(content);
        contentView.setTextSize(14);
        contentView.setTextColor(Color.DKGRAY);
        // Without LinkMovementMethod the TextView would not route taps to the ClickableSpans.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        contentView.setPadding(padding, padding / 2, padding, padding);
        root.addView(contentView);

        LinearLayout buttons = new LinearLayout(activity);
        TextView exitText = new TextView(activity);
        exitText.setText("不同意");
        exitText.setTextColor(Color.GRAY);
        TextView sureText = new TextView(activity);
        sureText.setText("同意");
        sureText.setTextColor(LINK_COLOR);
        for (TextView button : new TextView[]{exitText, sureText}) {
            button.setTextSize(16);
            button.setGravity(Gravity.CENTER);
            button.setPadding(0, padding / 2, 0, padding);
            buttons.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(buttons);
        setContentView(root);

        exitText.setOnClickListener(v -> {
            // Dismissed before the callback, so whatever onDisagree does happens with the dialog
            // already closed.
            dismiss();
            listener.onDisagree();
        });
        // 没有网络时同意不生效，对话框保持显示
        sureText.setOnClickListener(v -> {
            // onAgree runs on every tap, even when the dialog then stays open, so a second tap
            // calls it again.
            listener.onAgree();
            // getActiveNetworkInfo returns null when there is no default network, which keeps the
            // dialog shown.
            NetworkInfo network = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (network != null && network.isConnected()) {
                dismiss();
            }
        });

        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams params = window.getAttributes();
            // Same sizing as ConfirmDialog: screen width minus 60dp, in pixels.
            params.width = (int) (activity.getResources().getDisplayMetrics().widthPixels - 60 * density);
            window.setAttributes(params);
        }
    }

    private static void appendLink(SpannableStringBuilder builder, String text, final View.OnClickListener click) {
        // The span covers exactly the appended text: appending 6 characters to a builder of length
        // 10 spans 10 to 16.
        int start = builder.length();
        builder.append(text);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended later, such as 和, from joining the link;
        // updateDrawState recolors the link and drops the default underline.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                click.onClick(widget);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(LINK_COLOR);
                ds.setUnderlineText(false);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
