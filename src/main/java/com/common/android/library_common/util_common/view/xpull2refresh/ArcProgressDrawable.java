/*
 * Draws a filled wedge inside a 40 dp square at the top centre of its bounds. The wedge starts at
 * 12 o'clock and sweeps clockwise in proportion to how far the layout has been pulled, reaching a
 * full circle at the layout's final offset. While started, a Runnable posted on a Handler reposts
 * itself every 20 ms, advances a step counter and recolours the paint by blending neighbouring
 * entries of the colour array. setColors must therefore be called before start or setPullColor.
 */
package com.common.android.library_common.util_common.view.xpull2refresh;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.util.TypedValue;

/**
 * Draws a pie-shaped progress arc at the top centre of the associated
 * {@link PullRefreshLayout}; while running, its colour cycles through the given colours.
 */
class ArcProgressDrawable extends PullRefreshDrawable {
    private int[] colors;
    private Paint paint;
    private int animationStep;
    private Handler handler = new Handler();
    private boolean running;
    private final static int ANIMATION_PERIOD = 200;
    private int accumulatedOffset;
    private int currentOffset;
    private int arcWidth;
    private int arcHeight;
    private RectF arcBounds;
    private float sweepAngle;

    /**
     * Reposts itself every 20 ms until stop clears running. The step wraps from 201 back to 0, so
     * one colour cycle is 201 ticks, about four seconds.
     */
    private Runnable animationRunnable = new Runnable() {
        @Override
        public void run() {
            if (isRunning()) {
                animationStep++;
                if (animationStep > ANIMATION_PERIOD) {
                    animationStep = 0;
                }
                setColorForStep(animationStep);
                invalidateSelf();
                handler.postDelayed(this, 20);
            }
        }
    };

    /**
     * Step 200 is folded to index 0 so the last step does not ask for a fifth pair. For example,
     * step 75 gives first 1 and transition 0.5, an even blend of colors[1] and colors[2 % length].
     */
    private void setColorForStep(int step) {
        // each colour transition spans 50 steps
        int first = (step == ANIMATION_PERIOD ? 0 : step) / 50;
        float transition = (step % 50) / 50.0F;
        int left = first;
        int right = (first + 1) % colors.length;
        paint.setColor(interpolateColor(transition, colors[left], colors[right]));
    }

    ArcProgressDrawable(Context context, PullRefreshLayout layout) {
        super(context, layout);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.RED);
    }

    @Override
    public void onPullOffset(int offset) {
        accumulatedOffset += offset;
        currentOffset += offset;

        // Casting one branch to float makes the whole conditional float, so this is not integer
        // division. For example, a final offset of 300 and a current offset of 150 give 0.5, a 180
        // degree sweep; anything past 300 stays a full circle.
        float fraction = (currentOffset > getRefreshLayout().getFinalOffset()
                ? (float) getRefreshLayout().getFinalOffset() : currentOffset)
                / getRefreshLayout().getFinalOffset();
        sweepAngle = fraction * 360;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        drawArc(canvas);
        canvas.restore();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        arcHeight = arcWidth = dpToPx(40);
        // Centres the 40 dp square on half of the width rather than on bounds.left, with its top
        // on bounds.top.
        arcBounds = new RectF(bounds.width() / 2 - arcWidth / 2, bounds.top, bounds.width() / 2 + arcWidth / 2,
                bounds.top + arcHeight);
    }

    @Override
    public void start() {
        running = true;
        handler.post(animationRunnable);
    }

    @Override
    public void stop() {
        running = false;
        handler.removeCallbacks(animationRunnable);
    }

    private int dpToPx(int size) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, size,
                getContext().getResources().getDisplayMetrics());
    }


    private void drawArc(Canvas canvas) {
        canvas.drawArc(arcBounds, 270, sweepAngle, true, paint);
    }

    /**
     * Blends each 8-bit channel linearly and truncates toward zero. For example, from 0xFF000000
     * to 0xFFFFFFFF at 0.5 gives 127 per colour channel, 0xFF7F7F7F.
     */
    private int interpolateColor(float fraction, int from, int to) {
        int toAlpha = 0xff & (to >> 24);
        int toRed = 0xff & (to >> 16);
        int toGreen = 0xff & (to >> 8);
        int toBlue = 0xff & (to);

        int fromAlpha = 0xff & (from >> 24);
        int fromRed = 0xff & (from >> 16);
        int fromGreen = 0xff & (from >> 8);
        int fromBlue = 0xff & (from);

        int endAlpha = fromAlpha + (int) ((toAlpha - fromAlpha) * fraction);
        int endRed = fromRed + (int) ((toRed - fromRed) * fraction);
        int endGreen = fromGreen + (int) ((toGreen - fromGreen) * fraction);
        int endBlue = fromBlue + (int) ((toBlue - fromBlue) * fraction);

        int endColor = endAlpha << 24;
        endColor |= endRed << 16;
        endColor |= endGreen << 8;
        endColor |= endBlue;
        return endColor;
    }

    @Override
    public void setColors(int[] colors) {
        this.colors = colors;
    }

    @Override
    public void setPullColor(float percent) {
        // Blends from colors[3] back to colors[0] as percent goes from 0 to 1, so the array needs
        // at least four entries.
        paint.setColor(interpolateColor(percent, colors[3], colors[0]));
    }

    @Override
    public boolean isRunning() {
        return running;
    }
}
