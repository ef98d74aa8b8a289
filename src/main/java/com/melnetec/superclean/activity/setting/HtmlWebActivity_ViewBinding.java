/*
 * Binds HtmlWebActivity's title text view and web view by id and sends clicks on the back view to
 * the activity's no-argument onClick. unbind clears both fields, detaches the listener and drops
 * the target, and throws if called again.
 */
package com.melnetec.superclean.activity.setting;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnetec.superclean.R;

public class HtmlWebActivity_ViewBinding implements Unbinder {
    private HtmlWebActivity target;

    /**
     * Back view kept so unbind can detach its listener.
     */
    private View view2131296749;

    @UiThread
    public HtmlWebActivity_ViewBinding(HtmlWebActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HtmlWebActivity_ViewBinding(final HtmlWebActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws IllegalStateException if the id is missing from the decor view's tree
        // or has a different view class.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        view2131296749 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The activity's handler takes no arguments here, so the clicked view is not
                // passed on.
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HtmlWebActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.webView = null;

        view2131296749.setOnClickListener(null);
        view2131296749 = null;
    }
}
