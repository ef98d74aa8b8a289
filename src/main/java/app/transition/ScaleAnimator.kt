/*
 * Builds two unstarted 300 ms decelerating animators that scale a view's width and height from a
 * starting factor to full size.
 */
package app.transition

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

/**
 * 缩放动画实现
 * 执行从小到正常的缩放效果
 */
class ScaleAnimator @JvmOverloads constructor(private val from: Float = DEFAULT_FROM) : AnimationStrategy {
    /**
     * Both axes share the same start value and timing, so the view keeps its aspect ratio while it
     * grows, and the default 0.5 starts it at half size.
     */
    override fun animate(view: View): Array<Animator> {
        return arrayOf(
            ObjectAnimator.ofFloat(view, "scaleX", from, 1f).apply {
                duration = 300
                interpolator = DecelerateInterpolator()
            },
            ObjectAnimator.ofFloat(view, "scaleY", from, 1f).apply {
                duration = 300
                interpolator = DecelerateInterpolator()
            }
        )
    }

    companion object {
        private const val DEFAULT_FROM = 0.5f
    }
}
