/*
 * Connects FG_AboutUs to its layout. The constructor finds the required views in the source view,
 * assigns the fragment's mTvVersion and rl_ad fields, and gives three rows click listeners that
 * all forward to target.onClick. unbind reverses this by clearing those fields and listeners. A
 * second unbind call throws, because the first one sets target to null.
 */
package com.melnetec.superclean.activity.home;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnetec.superclean.R;

/**
 * 关于我们
 */
public class FG_AboutUs_ViewBinding implements Unbinder {
    private FG_AboutUs target;

    /**
     * These fields keep the three clickable rows so unbind can later remove their listeners.
     */
    private View view2131297453;
    private View view2131297451;
    private View view2131297442;

    @UiThread
    public FG_AboutUs_ViewBinding(final FG_AboutUs target, View source) {
        this.target = target;

        // The quoted description names the field in the error thrown when the view is missing or
        // is not of the requested type.
        target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
        target.rl_ad = Utils.findRequiredViewAsType(source, R.id.rl_ad, "field 'rl_ad'", RelativeLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ll_private, "method 'onClick'");
        view2131297453 = view;
        // The debouncing listener suppresses rapid repeat clicks before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_user, "method 'onClick'");
        view2131297451 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_update, "method 'onClick'");
        view2131297442 = view;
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
        FG_AboutUs target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind fail the null check above.
        this.target = null;

        target.mTvVersion = null;
        target.rl_ad = null;

        // Removing listeners drops the anonymous classes, which hold the fragment through the
        // captured target, so the views no longer keep it alive.
        view2131297453.setOnClickListener(null);
        view2131297453 = null;
        view2131297451.setOnClickListener(null);
        view2131297451 = null;
        view2131297442.setOnClickListener(null);
        view2131297442 = null;
    }
}
