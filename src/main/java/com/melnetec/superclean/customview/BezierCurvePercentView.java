/*
 * setPercent clamps the value, then either redraws at once or animates from the current value over
 * one second. onDraw clips to a circle and fills up to the level with a two-segment quadratic
 * wave. It then draws the outline and the rounded percentage. Only one animator runs at a time,
 * and detaching cancels it.
 */
package com.melnetec.superclean.customview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Function: 圆形占用率仪表，水面高度按百分比（0~1）填充，水面是一段贝塞尔曲线，中间显示百分数
 */
public class BezierCurvePercentView extends View {

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private float percent;
    private ValueAnimator animator;

    public BezierCurvePercentView(Context context) {
        this(context, null);
    }

    public BezierCurvePercentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        circlePaint.setColor(Color.WHITE);
        fillPaint.setColor(0x88FFFFFF);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setPercent(float percent, boolean animate) {
        // Input is clamped, so 1.5 becomes 1 and -0.2 becomes 0.
        float target = Math.max(0f, Math.min(1f, percent));
        if (animator != null) {
            animator.cancel();
        }
        if (!animate) {
            this.percent = target;
            invalidate();
            return;
        }
        // Starting from the current field value means a call made mid-animation continues from
        // where the last one stopped.
        animator = ValueAnimator.ofFloat(this.percent, target);
        animator.setDuration(1000);
        animator.addUpdateListener(animation -> {
            this.percent = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        // Subtracting the stroke width keeps the outline inside the view bounds.
        float radius = size / 2 - circlePaint.getStrokeWidth();
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        canvas.save();
        path.reset();
        path.addCircle(cx, cy, radius, Path.Direction.CW);
        canvas.clipPath(path);
        // The level runs from the circle bottom at 0 to its top at 1. For example, with cy 100 and
        // radius 90, 0.5 gives 100, the centre.
        float level = cy + radius - 2 * radius * percent;
        float wave = radius / 8;
        path.reset();
        path.moveTo(cx - radius, level);
        // The first half bows up and the second half bows down, each by an eighth of the radius,
        // ending on the rim at both sides. The shape then closes along the bottom of the circle.
        path.quadTo(cx - radius / 2, level - wave, cx, level);
        path.quadTo(cx + radius / 2, level + wave, cx + radius, level);
        path.lineTo(cx + radius, cy + radius);
        path.lineTo(cx - radius, cy + radius);
        path.close();
        canvas.drawPath(path, fillPaint);
        canvas.restore();
        canvas.drawCircle(cx, cy, radius, circlePaint);
        textPaint.setTextSize(radius / 2);
        // Ascent is negative, so shifting by half of ascent plus descent centres the text
        // vertically on cy.
        canvas.drawText(Math.round(percent * 100) + "%", cx, cy - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
        }
    }
}
