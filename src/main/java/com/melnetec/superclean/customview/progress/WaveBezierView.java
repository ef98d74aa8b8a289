/*
 * Draws a translucent white wave whose water level rises with progress, from the bottom edge to
 * the top. An infinite ValueAnimator moves offset from 0 to 1 every 1.5 seconds. On each frame
 * onDraw rebuilds one path from quadratic curves shifted right by offset times the width, so the
 * wave appears to flow. The animation starts only when requested and stops when the view is
 * detached.
 */
package com.melnetec.superclean.customview.progress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

/**
 * Function: 扫描进度水波，水位按进度（0~1）升高，波浪由贝塞尔曲线左右平移形成
 */
public class WaveBezierView extends View {

    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private float progress;
    /**
     * Fraction of one wavelength the wave has moved, written by the animator; it keeps its last
     * value after the animation stops.
     */
    private float offset;
    private ValueAnimator animator;

    public WaveBezierView(Context context) {
        this(context, null);
    }

    public WaveBezierView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        wavePaint.setColor(0x55FFFFFF);
    }

    public void setProgress(float progress) {
        // Clamped to the range 0 to 1: -0.5 becomes 0 and 1.3 becomes 1.
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    public void startWaveAnimation() {
        // Repeated start calls while the animator is running are ignored, so a second animator
        // cannot stack extra redraws.
        if (animator != null && animator.isRunning()) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1500);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            offset = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void startAnimation() {
        startWaveAnimation();
    }

    public void stopWaveAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    public void stopAnimation() {
        stopWaveAnimation();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        // Water line measured from the top: height 200 and progress 0.3 put it at y 140, with an
        // amplitude of 10.
        float level = height * (1 - progress);
        float amplitude = height / 20f;
        // Starts one wavelength to the left and moves toward 0: width 400 and offset 0.25 give
        // start -300, and the loop draws periods at x -300 and x 100, ending at 500, past the
        // right edge, where it is clipped.
        float start = -width + offset * width;
        path.reset();
        path.moveTo(start, level);
        for (float x = start; x < width; x += width) {
            path.quadTo(x + width / 4f, level - amplitude, x + width / 2f, level);
            path.quadTo(x + width * 3 / 4f, level + amplitude, x + width, level);
        }
        // Closes the shape down to the bottom corners so the area under the wave is filled.
        path.lineTo(width, height);
        path.lineTo(start, height);
        path.close();
        canvas.drawPath(path, wavePaint);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the repeating animator so it no longer invalidates a view that has left the
        // window.
        stopWaveAnimation();
    }
}
