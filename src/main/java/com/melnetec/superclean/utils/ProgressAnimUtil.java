/*
 * Starts property animations on views: linear rotation spins and a repeating scale pulse. Only
 * pulseScale returns its animator, so it is the one a caller can hold and cancel directly.
 */
package com.melnetec.superclean.utils;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

public class ProgressAnimUtil {


    /**
     * 旋转，重复10次
     */
    public static void spinTenTimes(ImageView spinImage) {
        ObjectAnimator spinAnimator = null;
        spinAnimator = ObjectAnimator
                .ofFloat(spinImage, "rotation", 0f, 720f);
        spinAnimator.setDuration(1000);
        // A repeat count of 10 means 11 passes of 1000 ms, 11 seconds in all. Each pass turns 720
        // degrees and restarts at 0, which looks identical, so the spin appears seamless.
        spinAnimator.setRepeatCount(10);
        spinAnimator.setInterpolator(new LinearInterpolator());
        spinAnimator.start();
    }

    /**
     * 旋转到某个角度，无限重复
     */
    public static void spinToAngle(ImageView spinImage, long time, float angle) {
        ObjectAnimator spinAnimator = null;
        spinAnimator = ObjectAnimator
                .ofFloat(spinImage, "rotation", 0f, angle);
        spinAnimator.setDuration(time);
        // -1 is ValueAnimator.INFINITE. Each pass restarts at 0, so unless angle is a multiple of
        // 360 the image visibly jumps back.
        spinAnimator.setRepeatCount(-1);
        spinAnimator.setInterpolator(new LinearInterpolator());
        spinAnimator.start();
    }

    /**
     * 持续旋转
     */
    public static void spinContinuously(ImageView spinImage) {
        ObjectAnimator spinAnimator = null;
        spinAnimator = ObjectAnimator
                .ofFloat(spinImage, "rotation", 0f, 720f);
        spinAnimator.setDuration(1000);
        spinAnimator.setRepeatCount(-1);
        spinAnimator.setInterpolator(new LinearInterpolator());
        spinAnimator.start();
    }


    /**
     * 封装了对scale的缩放动画
     */
    public static ObjectAnimator pulseScale(View target) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(target,
                PropertyValuesHolder.ofFloat("scaleX", 0.9f, 1f, 1f, 0.9f),
                PropertyValuesHolder.ofFloat("scaleY", 0.9f, 1f, 1f, 0.9f));
        objectAnimator.setRepeatCount(-1);
        objectAnimator.setDuration(500);
        objectAnimator.start();
        return objectAnimator;
    }
}
