/*
 * Connects FeedBackActivity's view fields to the views found by id and routes clicks on the submit
 * and back views to target.onClick through debouncing listeners. The constructor must run before
 * the activity touches any bound field. unbind reverses it once: it clears every field, detaches
 * both listeners and drops the target, so a second call throws.
 */
package com.melnetec.superclean.activity.setting;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.android.library_common.util_common.view.MyGridView;
import com.melnetec.superclean.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
    private FeedBackActivity target;

    /**
     * Kept so unbind can remove the listener; holds the back view.
     */
    private View view2131296749;

    /**
     * Kept so unbind can remove the listener; holds the submit view.
     */
    private View view2131298035;

    @UiThread
    public FeedBackActivity_ViewBinding(FeedBackActivity target) {
        // Searches from the window's decor view, so every id below must exist in the activity's
        // current view hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException when the id is missing or the view
        // has another class; the quoted text names the field in that message.
        target.mEtFeedback = Utils.findRequiredViewAsType(source, R.id.et_feedback, "field 'mEtFeedback'", EditText.class);
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
        target.mEtPhone2 = Utils.findRequiredViewAsType(source, R.id.et_phone2, "field 'mEtPhone2'", EditText.class);
        // The submit view is both a field and a click target, so it is looked up once, then cast
        // and stored for both uses.
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onClick'");
        target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
        view2131298035 = view;
        // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the
        // main thread, which guards against rapid double taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mGvMenu = Utils.findRequiredViewAsType(source, R.id.gv_menu, "field 'mGvMenu'", MyGridView.class);
        target.layoutOther = Utils.findRequiredViewAsType(source, R.id.layoutOther, "field 'layoutOther'", ViewGroup.class);
        target.layoutRefund = Utils.findRequiredViewAsType(source, R.id.layoutRefund, "field 'layoutRefund'", ViewGroup.class);
        target.tvContentTitle = Utils.findRequiredViewAsType(source, R.id.tvContentTitle, "field 'tvContentTitle'", TextView.class);
        target.tvRefundTips = Utils.findRequiredViewAsType(source, R.id.tvRefundTips, "field 'tvRefundTips'", TextView.class);
        target.tvPhoneTitle = Utils.findRequiredViewAsType(source, R.id.tvPhoneTitle, "field 'tvPhoneTitle'", TextView.class);
        target.tvPhoneTitle2 = Utils.findRequiredViewAsType(source, R.id.tvPhoneTitle2, "field 'tvPhoneTitle2'", TextView.class);
        target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", TextView.class);
        target.tvEmail2 = Utils.findRequiredViewAsType(source, R.id.tvEmail2, "field 'tvEmail2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        view2131296749 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedBackActivity target = this.target;
        // target is nulled by the first call, so this check is what makes a second unbind fail.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields and detaching the listeners removes the references between the views
        // and the activity.
        target.mEtFeedback = null;
        target.mEtPhone = null;
        target.mEtPhone2 = null;
        target.mTvSubmit = null;
        target.mGvMenu = null;
        target.layoutOther = null;
        target.layoutRefund = null;
        target.tvContentTitle = null;
        target.tvRefundTips = null;
        target.tvPhoneTitle = null;
        target.tvPhoneTitle2 = null;
        target.tvEmail = null;
        target.tvEmail2 = null;

        view2131298035.setOnClickListener(null);
        view2131298035 = null;
        view2131296749.setOnClickListener(null);
        view2131296749 = null;
    }
}
