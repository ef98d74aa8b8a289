/*
 * Reuses one centred icon view: each run of rollTask shows the next app's icon and slides it up
 * into place. Each run then posts itself again after the same delay until every app has been
 * shown. setData resets the count and restarts the chain, and detaching stops it. The listener
 * receives the running count after every run.
 */
package com.melnetec.superclean.customview;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Function: 应用图标自下而上逐个滚动，每滚过一个应用回调一次已处理的数量
 */
public class AutoVerRollImageView extends FrameLayout {

    private static final long ROLL_DURATION = 250;

    private final ImageView iconView;
    private List<PackageInfo> apps = new ArrayList<>();
    private PackageManager packageManager;
    private int count;
    private OnAppCountChangeListener onAppCountChange;

    private final Runnable rollTask = new Runnable() {
        @Override
        public void run() {
            if (count < apps.size()) {
                iconView.setImageDrawable(apps.get(count).applicationInfo.loadIcon(packageManager));
                // The start offset is the view height, so the icon rises from the bottom edge. If
                // the height is still 0, the icon appears without moving.
                TranslateAnimation animation = new TranslateAnimation(0, 0, getHeight(), 0);
                animation.setDuration(ROLL_DURATION);
                iconView.startAnimation(animation);
                count++;
            }
            // This fires even for an empty list, reporting 0, so reaching apps.size() can be taken
            // as completion.
            if (onAppCountChange != null) {
                onAppCountChange.onCountChanged(count);
            }
            if (count < apps.size()) {
                postDelayed(this, ROLL_DURATION);
            }
        }
    };

    public AutoVerRollImageView(Context context) {
        this(context, null);
    }

    public AutoVerRollImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        iconView = new ImageView(context);
        // Converts 56dp to pixels with the screen density, for example 168 px at density 3.
        int size = (int) (56 * context.getResources().getDisplayMetrics().density);
        addView(iconView, new LayoutParams(size, size, Gravity.CENTER));
    }

    public void setData(List<PackageInfo> apps, PackageManager packageManager) {
        this.apps = apps;
        this.packageManager = packageManager;
        count = 0;
        // Removing any pending run first keeps two chains from advancing the count at once after
        // repeated setData calls.
        removeCallbacks(rollTask);
        post(rollTask);
    }

    public void setOnAppCountChange(OnAppCountChangeListener listener) {
        this.onAppCountChange = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(rollTask);
    }

    public interface OnAppCountChangeListener {
        void onCountChanged(int count);
    }
}
