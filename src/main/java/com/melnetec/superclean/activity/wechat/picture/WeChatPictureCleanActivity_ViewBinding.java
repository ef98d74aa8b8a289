/*
 * Binds the views of WeChatPictureCleanActivity. The one-argument constructor searches the
 * window's decor view. The two-argument constructor looks up the tab strip, pager and progress
 * image as required views of the expected types, and gives the back button a debounced listener
 * that calls the activity's onClick. unbind reverses all of this and may run only once.
 */
package com.melnetec.superclean.activity.wechat.picture;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnetec.superclean.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class WeChatPictureCleanActivity_ViewBinding implements Unbinder
{
    private WeChatPictureCleanActivity target;

    private View backView;

    @UiThread
    public WeChatPictureCleanActivity_ViewBinding(WeChatPictureCleanActivity target)
    {
        // The decor view holds the whole window content, so every id in the layout can be found
        // from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WeChatPictureCleanActivity_ViewBinding(final WeChatPictureCleanActivity target, View source)
    {
        this.target = target;

        View view;
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.magic_layout, "field 'tabLayout'", MagicIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.ivProgress = Utils.findRequiredViewAsType(source, R.id.iv_progress, "field 'ivProgress'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        // The back view is kept so that unbind can remove its listener later.
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind()
    {
        WeChatPictureCleanActivity target = this.target;
        // A second call finds target already null and throws, so the owner must unbind exactly
        // once.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
        target.ivProgress = null;

        // Removing the listener drops its hold on the activity through target.
        backView.setOnClickListener(null);
        backView = null;
    }
}
