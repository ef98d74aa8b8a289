/*
 * Binds ResultActivity's back button and three text views to its fields, failing at bind time if a
 * required view is missing or has the wrong type. Back button clicks reach ResultActivity.onClick
 * through a debouncing listener. unbind clears those fields and the listener.
 */
package com.melnetec.superclean.activity.result;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnetec.superclean.R;

public class ResultActivity_ViewBinding implements Unbinder {
    private ResultActivity target;

    private View viewIvBack;

    @UiThread
    public ResultActivity_ViewBinding(ResultActivity target) {
        // Uses the window's decor view as the lookup root, so every id must be present in the
        // activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ResultActivity_ViewBinding(final ResultActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with this description when the id is absent from the layout.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        // The debouncing listener ignores rapid repeat clicks before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvFunTitle = Utils.findRequiredViewAsType(source, R.id.tv_fun_title, "field 'tvFunTitle'", TextView.class);
        target.tvFunDesc = Utils.findRequiredViewAsType(source, R.id.tv_fun_desc, "field 'tvFunDesc'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ResultActivity target = this.target;
        // A second call to unbind throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvFunTitle = null;
        target.tvFunDesc = null;

        // Detaching the listener lets the view stop referencing the activity through the inner
        // listener.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
