/*
 * Base renderer that inflates a native-ad layout, finds its standard views by fixed ids and hands
 * them to a subclass's bindData. A caller picks a layout with setLayoutName or setLayoutId, sets
 * the express width, and then calls render, which does nothing unless the layout id is positive.
 * Subclasses use the helpers to resize a view inside common parent layouts and to show the first
 * non-empty text.
 */
package com.qb.adsdk.internal.bd;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qb.adsdk.EntryRegistry;
import com.qb.adsdk.filter.QBAdLog;

/**
 * R is the type of ad data that bindData binds into the views.
 */
public abstract class NativeRenderer<R> {
    protected Context context;

    public TextView titleView;
    public TextView subtitleView;
    public ImageView iconView;
    public FrameLayout mediaContainer;
    public ImageView imageView;

    public ImageView platformLogoView;

    public View rootView;
    /**
     * A layout resource id; render treats 0 and below, including the -1 default, as no layout.
     */
    public int layoutId = -1;

    /**
     * Width that subclasses use to size media views; it must be set before render.
     */
    protected int expressWidth;

    public NativeRenderer(Context context) {
        this.context = context;
    }

    public View getView() {
        return rootView;
    }
    public void setExpressWidth(int expressWidth) {
        this.expressWidth = expressWidth;
    }

    /**
     * The new size is applied only when the parent is a FrameLayout, RelativeLayout or
     * LinearLayout; for any other parent, or no parent, the view is left unchanged.
     */
    public void resizeView(View view, int width, int height) {
        ViewGroup.MarginLayoutParams layoutParams = null;
        if (view.getParent() instanceof FrameLayout) {
            layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
            ((FrameLayout.LayoutParams)layoutParams).width = width;
            ((FrameLayout.LayoutParams)layoutParams).height = height;
        } else if(view.getParent() instanceof RelativeLayout) {
            layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
            ((RelativeLayout.LayoutParams)layoutParams).width = width;
            ((RelativeLayout.LayoutParams)layoutParams).height = height;
        } else if(view.getParent() instanceof LinearLayout) {
            layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            ((LinearLayout.LayoutParams)layoutParams).width = width;
            ((LinearLayout.LayoutParams)layoutParams).height = height;
        } else {
            return;
        }
        view.setLayoutParams(layoutParams);
        view.requestLayout();
    }

    /**
     * Shows the first non-empty text, e.g. ("", "Title") shows "Title"; null, empty or all-empty
     * varargs hide the view with GONE.
     */
    public void setTextOrHide(TextView textView, String... texts) {
        if(textView == null) {
            return;
        }
        boolean handled = false;
        if(texts != null && texts.length > 0) {
            for (String text : texts) {
                if(!TextUtils.isEmpty(text)) {
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(text);
                    handled = true;
                    break;
                }
            }
        }
        if(!handled) {
            textView.setVisibility(View.GONE);
        }
    }

    public abstract void bindData(R r);

    public void setLayoutName(String layoutId) {
        // Looks up the entry by key, falls back to entry 0, and leaves layoutId at 0 when neither
        // exists, in which case render refuses to run.
        EntryRegistry.Entry entry = EntryRegistry.getEntryByKey(layoutId);
        if(entry == null) {
            entry = EntryRegistry.getEntry(0);
        }
        this.layoutId = entry == null ? 0 : entry.value;
    }

    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    public void render(R r)
    {
        // Without a layout there is no rootView, and bindData is not called.
        if(layoutId <= 0) {
            QBAdLog.e("NativeRenderer failure, no layoutId");
            return;
        }
        // Inflated without a parent so the caller can attach it later with its own layout params.
        rootView = (ViewGroup) LayoutInflater.from(context).inflate(layoutId, null, false);
        // Each lookup is null when the layout lacks that id, so bindData must check every view
        // before using it.
        titleView = rootView.findViewById(com.qb.config.R.id.qb_ad_native_title_text);
        subtitleView = rootView.findViewById(com.qb.config.R.id.qb_ad_native_subtitle_text);
        iconView = rootView.findViewById(com.qb.config.R.id.qb_ad_native_icon);
        mediaContainer = rootView.findViewById(com.qb.config.R.id.qb_ad_native_video_or_picture_container);
        imageView = rootView.findViewById(com.qb.config.R.id.qb_ad_native_picture_image);

        TextView cta = rootView.findViewById(com.qb.config.R.id.qb_ad_native_cta);

        platformLogoView = rootView.findViewById(com.qb.config.R.id.qb_ad_native_platform_image);
        // bindData runs last, after every view field is filled in from this inflation.
        bindData(r);
    }
}
