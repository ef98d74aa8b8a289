/*
 * Binds the views of WeChatPictureFragment from a source view. The grid, empty view and ad
 * container are looked up as required views. The check box, delete and save buttons are each found
 * once, cast to their field types and given a debounced listener that passes the click to the
 * fragment's onClick, which switches on the view id. The raw views are kept so that unbind can
 * remove those listeners. unbind sets every bound field to null, and a second call throws.
 */
package com.melnetec.superclean.activity.wechat.picture;

import android.view.View;
import android.widget.CheckBox;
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

public class WeChatPictureFragment_ViewBinding implements Unbinder
{
    private WeChatPictureFragment target;

    private View checkBoxView;
    private View deleteView;
    private View saveView;

    @UiThread
    public WeChatPictureFragment_ViewBinding(final WeChatPictureFragment target, View source)
    {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
        // This view is both a field and a click target, so it is found once and then cast instead
        // of being looked up twice.
        view = Utils.findRequiredView(source, R.id.check_box, "field 'checkBox' and method 'onClick'");
        target.checkBox = Utils.castView(view, R.id.check_box, "field 'checkBox'", CheckBox.class);
        checkBoxView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // current one, so rapid taps do not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClick'");
        target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
        target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
        // rlAd has no click handler, so unbind has no listener to remove for it.
        target.rlAd = Utils.findRequiredViewAsType(source, R.id.rl_ad, "field 'rlAd'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind()
    {
        WeChatPictureFragment target = this.target;
        // target is null once unbind has run, so any later call fails here.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.llEmpty = null;
        target.checkBox = null;
        target.tvDelete = null;
        target.tvSave = null;
        target.rlAd = null;

        // Removing each listener drops its hold on the fragment through target.
        checkBoxView.setOnClickListener(null);
        checkBoxView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
        saveView.setOnClickListener(null);
        saveView = null;
    }
}
