/*
 * Connects VideoCleanActivity to its layout by finding each required view by id under a root view
 * and storing it in the activity's fields. Clicks on the select-all box, the delete label and the
 * back icon are routed to the activity's onClick. The three click sources are kept in fields so
 * unbind can detach their listeners. unbind then nulls every field it set; it may run once, and a
 * second call throws.
 */
package com.melnetec.superclean.activity.cleanvideo;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnetec.superclean.R;

public class VideoCleanActivity_ViewBinding implements Unbinder {
    private VideoCleanActivity target;

    private View checkBoxView;
    private View tvDeleteView;
    private View backView;

    @UiThread
    public VideoCleanActivity_ViewBinding(VideoCleanActivity target) {
        // Uses the window's decor view as the root, so the lookups cover the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoCleanActivity_ViewBinding(final VideoCleanActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
        // missing or the view has another type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
        View checkBox = Utils.findRequiredView(source, R.id.check_box, "field 'checkBox' and method 'onClick'");
        target.checkBox = Utils.castView(checkBox, R.id.check_box, "field 'checkBox'", CheckBox.class);
        checkBoxView = checkBox;
        // DebouncingOnClickListener drops clicks that arrive in rapid succession before passing
        // one on to onClick.
        checkBox.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View tvDelete = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClick'");
        target.tvDelete = Utils.castView(tvDelete, R.id.tv_delete, "field 'tvDelete'", TextView.class);
        tvDeleteView = tvDelete;
        tvDelete.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llStatus = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'llStatus'", LinearLayout.class);
        target.rlAd = Utils.findRequiredViewAsType(source, R.id.rl_ad, "field 'rlAd'", RelativeLayout.class);
        target.loadingProgress = Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'loadingProgress'", ProgressBar.class);
        // The back icon has no field in the activity; only its click is wired, and backView keeps
        // it so unbind can detach the listener.
        View view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        backView = view;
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
        VideoCleanActivity target = this.target;
        // Clearing target first makes a repeated unbind fail at once instead of nulling the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.llEmpty = null;
        target.checkBox = null;
        target.tvDelete = null;
        target.llStatus = null;
        target.rlAd = null;
        target.loadingProgress = null;

        checkBoxView.setOnClickListener(null);
        checkBoxView = null;
        tvDeleteView.setOnClickListener(null);
        tvDeleteView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
