/*
 * Draws a stroked rectangle whose shader is an eight-color linear gradient that a ValueAnimator
 * keeps moving, giving an animated border. setSize sets the rectangle to the given size and
 * restarts the animation over a range of width plus height. Each animation frame builds a new
 * gradient from the current value and invalidates the drawable. destory cancels the animation, and
 * start can then be called again.
 */
package com.qb.adsdk.widget;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CustomDrawable extends Drawable {
    private RectF rectF;
    private Paint paint;
    private int width;
    private int height;
    private ValueAnimator animator;
    private int all;


    /**
     * These are passed with null positions, so the eight stops are spread evenly along the
     * gradient line; several of them have partial alpha.
     */
    private int[] colors = {

            Color.argb(0x51, 0xFF, 0x00, 0x00),
            Color.argb(255, 255, 252, 0),
            Color.argb(0x3B, 0x01, 0xB4, 0x39),
            Color.argb(0x3B, 0x01, 0xB4, 0x39),
            Color.argb(0x3B, 0x01, 0xB4, 0x39),
            Color.argb(0xFF, 0x00, 0xEA, 0xFF),
            Color.argb(0x2B, 0x00, 0x03, 0x90),
            Color.argb(0x58, 0xFF, 0x00, 0xC6),
    };


    public CustomDrawable() {

        paint = new Paint();
        // Only the outline is drawn, and Paint centers the stroke on the rectangle's edge, so half
        // of the stroke width falls inside the bounds.
        paint.setStyle(Paint.Style.STROKE);
        rectF = new RectF(0, 0, 0, 0);
    }

    public void destory() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }

    }


    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
        // This is the upper end of the animated value: the gradient's start point first slides
        // along the top edge for width steps, then down the right edge for height steps.
        all = width + height;
        // This gradient is used until the first animation frame swaps in the eight-color gradient.
        LinearGradient linearGradient = new LinearGradient(0, 0, this.width, this.height, 0xffff0000,
                0xffffff00, Shader.TileMode.CLAMP);


        paint.setShader(linearGradient);
        rectF = new RectF(0, 0, this.width, this.height);
        // Cancelling first leaves a single animator running, and the new one uses the updated all.
        destory();
        start();
    }

    public void start() {
        animator = ValueAnimator.ofInt(0, all);
        animator.setDuration(1000);
        // The value runs from 0 to all and back again, forever, at constant speed, taking one
        // second each way.
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setRepeatCount(-1);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // value doubles as the gradient's start x
                int value = (int) valueAnimator.getAnimatedValue();
                int endX = width, startY = 0, endY = height;
                // For example, with width 100 and height 50: value 30 gives a line from (30,0) to
                // (70,50); value 120 gives (100,20) to (0,30); value 150 equals all and falls back
                // to (0,0) to (100,50).
                if (value < width) {
                    endX = width - value;
                    startY = 0;
                    endY = height;
                } else if (value < all) {
                    endX = 0;
                    startY = value - width;
                    endY = height - value + width;
                    value = width;
                } else {
                    value = 0;
                }

                LinearGradient linearGradient = new LinearGradient(value, startY, endX, endY, colors, null, Shader.TileMode.CLAMP);
                paint.setShader(linearGradient);

                invalidateSelf();
            }
        });

        animator.start();

    }


    @Override
    public void draw(@NonNull Canvas canvas) {

        canvas.drawRect(rectF, paint);
    }

    @Override
    public void setAlpha(int i) {

        paint.setAlpha(i);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    public void setPaintStrokeWidth(int width) {
        paint.setStrokeWidth(width);
    }

    @Override
    public int getOpacity() {
        // The result is translucent because the gradient colors and setAlpha can leave pixels
        // partly transparent.
        return PixelFormat.TRANSLUCENT;
    }
}
