/*
 * Inflates a registered native ad layout and keeps its child views so an ad can be filled in and
 * placed. create and createByKey both resolve a registry entry and pass it to inflate. Callers
 * then fill the text and icon through the setters, use the public views for media and click
 * handling, and place the result with attachTo.
 */
package com.qb.adsdk;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.linkin.common.universalimageloader.core.ImageLoader;
import com.qb.adsdk.filter.QBAdLog;
import com.qb.adsdk.util.DensityUtils;

/**
 * 原生自渲染模板（EntryRegistry 中的 qb_ad_native_style_N 布局）
 */
public class NativeAdViewHolder {
    /**
     * The public views come from findViewById in inflate and are null when the chosen layout has
     * no matching id, so callers must check them.
     */
    public View root;
    public ViewGroup mediaContainer;
    public ImageView picture;
    public ImageView platformIcon;
    public View cta;
    private TextView title;
    private TextView subtitle;
    private ImageView icon;

    public static NativeAdViewHolder create(Context context, ViewGroup parent, int widthDp, int styleType) {
        return inflate(context, parent, widthDp, EntryRegistry.getEntry(styleType));
    }

    /**
     * 未登记的 key 使用模板 0
     */
    public static NativeAdViewHolder createByKey(Context context, ViewGroup parent, int widthDp, String key) {
        EntryRegistry.Entry entry = EntryRegistry.getEntryByKey(key);
        return inflate(context, parent, widthDp, entry == null ? EntryRegistry.getEntry(0) : entry);
    }

    /**
     * Logs and returns null when the entry is missing or its layout id is not positive, so both
     * factory methods can return null.
     */
    private static NativeAdViewHolder inflate(Context context, ViewGroup parent, int widthDp, EntryRegistry.Entry entry) {
        if (entry == null || entry.value <= 0) {
            QBAdLog.e("NativeAdViewHolder failure, no layoutId");
            return null;
        }
        NativeAdViewHolder holder = new NativeAdViewHolder();
        // Inflating with attachToRoot false uses parent only for layout params; with a null parent
        // the root gets none, hence the fallback below.
        holder.root = LayoutInflater.from(context).inflate(entry.value, parent, false);
        if (widthDp > 0) {
            ViewGroup.LayoutParams lp = holder.root.getLayoutParams();
            if (lp == null) {
                lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            // dip2px rounds to the nearest pixel, so 300 dp at density 2.0 gives 600 px. A widthDp
            // of zero or less keeps the layout's own width.
            lp.width = DensityUtils.dip2px(context, widthDp);
            holder.root.setLayoutParams(lp);
        }
        holder.title = holder.root.findViewById(com.qb.config.R.id.qb_ad_native_title_text);
        holder.subtitle = holder.root.findViewById(com.qb.config.R.id.qb_ad_native_subtitle_text);
        holder.icon = holder.root.findViewById(com.qb.config.R.id.qb_ad_native_icon);
        holder.mediaContainer = holder.root.findViewById(com.qb.config.R.id.qb_ad_native_video_or_picture_container);
        holder.picture = holder.root.findViewById(com.qb.config.R.id.qb_ad_native_picture_image);
        holder.cta = holder.root.findViewById(com.qb.config.R.id.qb_ad_native_cta);
        holder.platformIcon = holder.root.findViewById(com.qb.config.R.id.qb_ad_native_platform_image);
        return holder;
    }

    public void setTitle(String text) {
        if (title != null) title.setText(text);
    }

    public void setSubtitle(String text) {
        if (subtitle != null) subtitle.setText(text);
    }

    /**
     * A null or empty url, or a layout without an icon, leaves the icon untouched.
     */
    public void setIconUrl(String url) {
        if (icon != null && !TextUtils.isEmpty(url)) {
            ImageLoader.getInstance().displayImage(url, icon);
        }
    }

    /**
     * Clears the container first so it holds only this ad; addView throws if root already has
     * another parent.
     */
    public void attachTo(ViewGroup container) {
        container.removeAllViews();
        container.addView(root);
    }
}
