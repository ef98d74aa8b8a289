/*
 * A FrameLayout whose background is the animated gradient border. It pads each side by 8 dp and
 * sets the stroke to twice that, so the half of the stroke inside the bounds covers exactly the
 * padding band. The animation starts on attach, stops on detach, and is resized and restarted on
 * every layout pass.
 */
package com.qb.adsdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qb.adsdk.util.DensityUtils;

public class CustomFrameLayout extends FrameLayout {
    CustomDrawable customDrawable = null;

    public CustomFrameLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public CustomFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

        customDrawable = new CustomDrawable();
        int padding = DensityUtils.dip2px(getContext(), 8);
        setPadding(padding, padding, padding, padding);
        customDrawable.setPaintStrokeWidth(padding * 2);
        setBackground(customDrawable);

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // At the first attach no size has been set yet, so onLayout later restarts the animation
        // with the measured bounds.
        customDrawable.start();

    }

    @Override
    protected void onDetachedFromWindow() {
        customDrawable.destory();
        super.onDetachedFromWindow();

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        Log.i("devuser", "onLayout: width height" + getWidth() + " " + getHeight());
        // This runs on every layout, not only when changed is true, so each pass restarts the
        // animation from zero.
        customDrawable.setSize(getWidth(), getHeight());
    }
}
