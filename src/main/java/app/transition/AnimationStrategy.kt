/*
 * Each implementation builds, but does not start, the animators for a given view.
 */
package app.transition

import android.animation.Animator
import android.view.View

/**
 * 动画策略接口，用于定义不同的视图切换动画实现
 */
interface AnimationStrategy {
    fun animate(view: View): Array<Animator>
}
