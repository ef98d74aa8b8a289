/*
 * Slides a view up into place over 400 ms, slowing as it arrives.
 */
package app.transition

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

/**
 * 上滑动画实现
 * 从视图高度处向上滑动到初始位置
 */
class SlideUpAnimator : AnimationStrategy {
    override fun animate(view: View): Array<Animator> {
        return arrayOf(
            ObjectAnimator.ofFloat(view, "translationY", view.measuredHeight.toFloat(), 0f).apply {
                duration = 400
                interpolator = DecelerateInterpolator(1.3f)
            }
        )
    }
}
