/*
 * A view that fills its whole area with one color that animates through three colors.
 * animateColors runs an ArgbEvaluator-driven ValueAnimator. Each frame stores the blended color in
 * currentColor, reports it to the optional listener and invalidates the view, and onDraw then
 * paints the canvas with that color.
 */
package com.melnetec.superclean.customview;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.common.android.library_common.application.AppContextHolder;
import com.melnetec.superclean.R;

/**
 * Function: 渐变View
 */
public class GradienteView extends View {

    private int currentColor ;

    public GradienteView(Context context) {
        super(context);
    }

    public GradienteView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void animateColors(int duration, int colorStart, int colorMiddle, int colorEnd, final ColorListener listener) {
        // Zero means "use the default resource color". Because 0 is also fully transparent, a
        // transparent color cannot be passed for any of the three stops.
        if (colorStart==0){
            colorStart = ContextCompat.getColor(AppContextHolder.getContext(),R.color.ColorSerious);
        }
        if (colorMiddle==0){
            colorMiddle = ContextCompat.getColor(AppContextHolder.getContext(),R.color.ColorNeutral);
        }
        if (colorEnd==0){
            colorEnd = ContextCompat.getColor(AppContextHolder.getContext(),R.color.ColorGood);
        }
        // With three values, the first half of the animation blends start into middle and the
        // second half blends middle into end.
        final ValueAnimator valueAnimator = ValueAnimator.ofObject(new ArgbEvaluator(),colorStart,colorMiddle,colorEnd);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                currentColor = (int) valueAnimator.getAnimatedValue();
                if (listener!=null)
                    listener.onColorChanged(currentColor);
                invalidate();
            }
        });
        // The duration is in milliseconds and applies to the whole three-color run.
        valueAnimator.setDuration(duration);
        valueAnimator.start();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Before any animation has run, currentColor is 0, so the view draws as transparent.
        canvas.drawColor(currentColor);
    }

    public interface ColorListener {
        void onColorChanged(int color);
    }
}
