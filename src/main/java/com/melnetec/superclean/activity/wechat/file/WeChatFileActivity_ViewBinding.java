/*
 * Connects WeChatFileActivity's annotated fields and its onClick method to a view tree. The
 * constructor finds each required view by id, casts it to the field's type and stores it in the
 * activity. The check box, delete text and back image each get a DebouncingOnClickListener that
 * forwards to target.onClick. unbind reverses all of this once. The one-argument constructor
 * searches the window's decor view, so the content view must already be set, or the required-view
 * lookups throw.
 */
package com.melnetec.superclean.activity.wechat.file;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnetec.superclean.R;

public class WeChatFileActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private WeChatFileActivity target;

    /**
     * Clicked views are kept so unbind can remove their listeners; iv_back has no activity field,
     * so this class is the only place that holds it.
     */
    private View checkBoxView;
    private View tvDeleteView;
    private View ivBackView;

    @UiThread
    public WeChatFileActivity_ViewBinding(WeChatFileActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WeChatFileActivity_ViewBinding(final WeChatFileActivity target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
        // check_box is both an injected field and a click source, so it is found once and then
        // cast.
        view = Utils.findRequiredView(source, R.id.check_box, "field 'checkBox' and method 'onClick'");
        target.checkBox = Utils.castView(view, R.id.check_box, "field 'checkBox'", CheckBox.class);
        checkBoxView = view;
        // The debouncing listener drops a repeated click that arrives while an earlier one is
        // still being handled, so one tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClick'");
        target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
        tvDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ivProgress = Utils.findRequiredViewAsType(source, R.id.iv_progress, "field 'ivProgress'", ImageView.class);
        target.rlAd = Utils.findRequiredViewAsType(source, R.id.rl_ad, "field 'rlAd'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WeChatFileActivity target = this.target;
        // A second unbind call throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the activity from holding on to the views after unbinding.
        target.recyclerView = null;
        target.llEmpty = null;
        target.checkBox = null;
        target.tvDelete = null;
        target.ivProgress = null;
        target.rlAd = null;

        // Listeners are removed before the saved references are dropped.
        checkBoxView.setOnClickListener(null);
        checkBoxView = null;
        tvDeleteView.setOnClickListener(null);
        tvDeleteView = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
