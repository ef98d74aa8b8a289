/*
 * Builds a 300 ms linear alpha animator that fades a view from a chosen starting alpha up to fully
 * opaque.
 */
package app.transition

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator

/**
 * 渐显动画实现
 * 执行淡入动画效果
 */
class FadeAnimator @JvmOverloads constructor(private val from: Float = DEFAULT_FROM) : AnimationStrategy {
    /**
     * The animator comes back unstarted, and the default from of 0 fades in from invisible.
     */
    override fun animate(view: View): Array<Animator> {
        return arrayOf(
            ObjectAnimator.ofFloat(view, "alpha", from, 1f).apply {
                duration = 300
                interpolator = LinearInterpolator()
            }
        )
    }

    companion object {
        private const val DEFAULT_FROM = 0.0f
    }
}
