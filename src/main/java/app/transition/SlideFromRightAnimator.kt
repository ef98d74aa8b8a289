/*
 * Slides a view in from the right over 400 ms, slowing as it arrives.
 */
package app.transition

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

/**
 * 右侧切入动画实现
 * 从右侧滑动到初始位置
 */
class SlideFromRightAnimator : AnimationStrategy {
    override fun animate(view: View): Array<Animator> {
        return arrayOf(
            ObjectAnimator.ofFloat(view, "translationX", view.rootView.width.toFloat(), 0f).apply {
                duration = 400
                interpolator = DecelerateInterpolator(1.8f)
            }
        )
    }
}
