/*
 * Looks up setDurationScale by reflection, sets the process-wide animator scale to 1 only when it
 * is exactly 0, and ignores any failure, including a missing method.
 */
package com.qb.adsdk.util;

import android.animation.ValueAnimator;

import java.lang.reflect.Method;

public class ValueAnimatorUtil {
    /**
     * 系统关闭动画（开发者选项动画缩放为 0）时，广告 SDK 的动画不会走，恢复为 1
     */
    public static void resetDurationScale() {
        try {
            Method method = ValueAnimator.class.getMethod("setDurationScale", float.class);
            if (ValueAnimator.getDurationScale() == 0f) {
                method.invoke(null, 1f);
            }
        } catch (Throwable ignored) {
        }
    }
}
