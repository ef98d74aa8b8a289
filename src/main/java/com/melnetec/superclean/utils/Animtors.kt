/*
 * Starts property animators on views and ties each one to a Lifecycle. At ON_DESTROY the animator
 * is cancelled and its observer removes itself, so the animation does not outlive its owner. start
 * is the shared path for createFadeAnimator and startWithLifecycle. startScale builds its own
 * observer with the same logic, and startPulse simply forwards to it.
 */
package com.melnetec.superclean.utils

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

object Animtors {
    /**
     * Exposes the object to Java as a static field.
     */
    @JvmField
    val instance = this


    fun start(lifecycle: Lifecycle, animator: ValueAnimator) {
        animator.start()
        lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    animator.cancel()
                    // Removing the observer drops the lifecycle's reference to this animator once
                    // it has been cancelled.
                    lifecycle.removeObserver(this)
                }
            }
        })
    }

    fun createFadeAnimator(lifecycle: Lifecycle, view: View): ValueAnimator {
        // 创建 alpha 属性动画，从完全不透明 (1.0) 到完全透明 (0.0)
        val fadeAnimator = ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat(
                "alpha",1f, 0.9f, 0.8f, 0.0f
            )
        )
        fadeAnimator.duration = 3000
        start(lifecycle, fadeAnimator)
        return fadeAnimator
    }
    fun startScale(lifecycle: Lifecycle, view: View) {
        // Three segments of about 167 ms each: the view grows to full size, holds, then shrinks
        // back to 0.9.
        val scaleX = PropertyValuesHolder.ofFloat("scaleX", 0.9f, 1f, 1f, 0.9f)
        val scaleY = PropertyValuesHolder.ofFloat("scaleY", 0.9f, 1f, 1f, 0.9f)

        val animator = ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY)
        // The animation repeats without end, so the ON_DESTROY cancel is the only place it stops.
        animator.repeatCount = ValueAnimator.INFINITE
        animator.duration = 500
        animator.start()

        lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    animator.cancel()
                    lifecycle.removeObserver(this)
                }
            }
        })
    }

    fun startPulse(lifecycle: Lifecycle, view: View) = startScale(lifecycle, view)

    fun startWithLifecycle(lifecycle: Lifecycle, animator: ValueAnimator) = start(lifecycle, animator)
}
