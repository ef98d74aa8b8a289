/*
 * Binds LogOffActivity's warning text view and back image by id and sends back-image clicks to its
 * onClick with the clicked view. unbind clears both fields, detaches the listener and drops the
 * target; calling it a second time throws IllegalStateException.
 */
package com.melnetec.superclean.activity.setting;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnetec.superclean.R;

public class LogOffActivity_ViewBinding implements Unbinder {
    private LogOffActivity target;

    private View view2131296749;

    @UiThread
    public LogOffActivity_ViewBinding(LogOffActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LogOffActivity_ViewBinding(final LogOffActivity target, View source) {
        this.target = target;

        View view;
        target.warningTv = Utils.findRequiredViewAsType(source, R.id.warningTv, "field 'warningTv'", AppCompatTextView.class);
        // The back view serves as both the backIv field and the click target, so it is found once
        // and then cast to ImageView.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'backIv' and method 'onClick'");
        target.backIv = Utils.castView(view, R.id.iv_back, "field 'backIv'", ImageView.class);
        // Kept so unbind can detach the listener later.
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
        LogOffActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.warningTv = null;
        target.backIv = null;

        // Detaching the listener drops the last reference from the view back to the activity.
        view2131296749.setOnClickListener(null);
        view2131296749 = null;
    }
}
