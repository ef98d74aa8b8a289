/*
 * Connects PictureCleanActivity to its layout by assigning each annotated field the matching view
 * found under a root view. The back icon, the select-all checkbox and the delete text get click
 * listeners that forward to the activity's onClick. The three clickable views are kept so that
 * unbind can detach their listeners, and after unbind the activity's view fields are null.
 */
package com.melnetec.superclean.activity.cleanpicture;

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

public class PictureCleanActivity_ViewBinding implements Unbinder {
    private PictureCleanActivity target;

    private View checkBoxView;
    private View deleteView;
    private View backView;

    @UiThread
    public PictureCleanActivity_ViewBinding(PictureCleanActivity target) {
        // Without an explicit root, the activity window's decor view is searched, so this works
        // only once the content view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PictureCleanActivity_ViewBinding(final PictureCleanActivity target, View source) {
        this.target = target;

        // A required lookup throws an exception naming the field when the id is missing or the
        // view has another type, rather than leaving the field null.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);

        // One lookup serves both the field and the click binding, and the description names both
        // for the error message.
        View view = Utils.findRequiredView(source, R.id.check_box, "field 'checkBox' and method 'onClick'");
        target.checkBox = Utils.castView(view, R.id.check_box, "field 'checkBox'", CheckBox.class);
        checkBoxView = view;
        // The debouncing listener filters rapid repeated clicks before doClick runs, so a quick
        // double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClick'");
        target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llStatus = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'llStatus'", LinearLayout.class);
        target.rlAd = Utils.findRequiredViewAsType(source, R.id.rl_ad, "field 'rlAd'", RelativeLayout.class);
        target.loadingProgress = Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'loadingProgress'", ProgressBar.class);

        // The back icon has no field; only its click is bound.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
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
        PictureCleanActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.llEmpty = null;
        target.checkBox = null;
        target.tvDelete = null;
        target.llStatus = null;
        target.rlAd = null;
        target.loadingProgress = null;

        // Removing the listeners from the stored views stops them from holding the activity after
        // unbinding.
        checkBoxView.setOnClickListener(null);
        checkBoxView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
