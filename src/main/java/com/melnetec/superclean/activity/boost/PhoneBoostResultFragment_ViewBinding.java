/*
 * Connects PhoneBoostResultFragment's annotated fields and click methods to views found under a
 * source root. The constructor assigns the three TextViews and attaches debounced click listeners
 * to the back and clean views, and it keeps those two views so unbind can detach them later.
 * unbind clears every binding and works once only.
 */
package com.melnetec.superclean.activity.boost;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnetec.superclean.R;

public class PhoneBoostResultFragment_ViewBinding implements Unbinder {

    private PhoneBoostResultFragment target;
    /**
     * Hold the two clickable views, named after numeric view ids, so unbind can remove their
     * listeners.
     */
    private View view2131296749;
    private View view2131297948;

    @UiThread
    public PhoneBoostResultFragment_ViewBinding(final PhoneBoostResultFragment target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing from source or has the wrong type. The
        // quoted string names the field in that error.
        target.mTvRubbish = Utils.findRequiredViewAsType(source, R.id.tv_rubbish, "field 'mTvRubbish'", TextView.class);
        target.mTvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'mTvSpeed'", TextView.class);
        target.mTvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'mTvSize'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
        view2131296749 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_clean, "method 'onCleanClick'");
        view2131297948 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCleanClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PhoneBoostResultFragment target = this.target;
        // target is nulled before fields are cleared, so a second unbind call hits this check and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvRubbish = null;
        target.mTvSpeed = null;
        target.mTvSize = null;

        view2131296749.setOnClickListener(null);
        view2131296749 = null;
        view2131297948.setOnClickListener(null);
        view2131297948 = null;
    }
}
