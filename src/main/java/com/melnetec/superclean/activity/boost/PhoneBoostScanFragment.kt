/*
 * Shows the scan step of phone boost: a counter climbs from 0 to the number of app infos held by
 * CleanManager over 2200 ms, while a looping Lottie animation plays and a gradient background
 * animates, with its colors pushed to the status bar. When the counter animation ends, the
 * fragment hides the Lottie view and asks its PhoneBoostActivity host to show the running-app
 * fragment. onPause and onResume pause and resume both animations, and onDestroyView cancels them.
 */
package com.melnetec.superclean.activity.boost

import android.animation.Animator
import android.animation.Animator.AnimatorListener
import android.animation.ValueAnimator
import android.animation.ValueAnimator.AnimatorUpdateListener
import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.content.ContextCompat
import com.melnetec.superclean.R
import com.melnetec.superclean.base.BaseBindingFragment
import com.melnetec.superclean.bean.eventtypes.ET_InterADShow
import com.melnetec.superclean.databinding.FragmentPhoneBoostScanBinding
import com.melnetec.superclean.manager.CleanManager
import com.gyf.immersionbar.ImmersionBar
import kotlin.jvm.JvmStatic
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@SuppressLint("NonConstantResourceId")
class PhoneBoostScanFragment : BaseBindingFragment<FragmentPhoneBoostScanBinding>() {
    protected var animator: ValueAnimator? = null
    private var itemCount = 0
    private var animationFinished = false
    private var stickyFlag: Boolean? = null
    override fun initView() {
        // This size is read once and becomes the counter's end value; with 0 apps the counter goes
        // from 0 to 0 but still ends after 2200 ms and hands off.
        itemCount = CleanManager.Companion.getSharedInstance().getAppInfos().size
        // The gradient runs for the same 2200 ms as the counter, and its callback sends each color
        // to applyStatusBarColor.
        binding.gradientView.animateColors(
            2200,
            ContextCompat.getColor(requireContext(), R.color.ColorGood),
            0,
            ContextCompat.getColor(requireContext(), R.color.ColorSerious)
        ){ color->applyStatusBarColor(color) }
        binding.lottieView.setImageAssetsFolder("images")
        binding.lottieView.setAnimation("speed.json")
        // The Lottie animation loops without end; only finishScan hides it and onDestroyView
        // cancels it.
        binding.lottieView.setRepeatCount(ValueAnimator.INFINITE)
        binding.lottieView.playAnimation()

        // This is an Int animator, so the text shows whole counts; with 12 apps it steps through 0
        // to 12.
        animator = ValueAnimator.ofInt(0, itemCount)
        animator!!.setDuration(2200)
        animator!!.setInterpolator(AccelerateDecelerateInterpolator())
        animator!!.addUpdateListener(AnimatorUpdateListener { animation: ValueAnimator ->
            updateCountText(
                animation
            )
        })
        animator!!.addListener(object : AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // cancel() in onDestroyView also leads to onAnimationEnd, so this guard decides
                // whether the flag is set and the hand-off runs.
                if (!isAlive()) {
                    return
                }
                animationFinished = true
                finishScan()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        animator!!.start()
    }

    private fun updateCountText(valueAnimator: ValueAnimator) {
        // The cast holds because the animator was built with ofInt.
        val progress = valueAnimator.getAnimatedValue() as Int
        binding.percentText.setText(progress.toString())
    }

    override fun onDestroyView() {
        Log.i("kzhu", "PhoneBoostScanFragment onDestroyView")
        if (animator != null) {
            // Both animations are stopped before the super call.
            animator!!.cancel()
        }
        binding.lottieView.cancelAnimation()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        if (binding.lottieView.isAnimating()) {
            binding.lottieView.pauseAnimation()
        }
        // The animator is paused only while it runs, so the isPaused check in onResume resumes
        // only what was paused here.
        if (animator != null && animator!!.isRunning) {
            animator!!.pause()
        }
    }

    public override fun onResume() {
        super.onResume()
        // Any exception while resuming is printed and swallowed, so the screen keeps going without
        // crashing.
        try {
            if (binding.lottieView.isShown && !binding.lottieView.isAnimating()) {
                binding.lottieView.resumeAnimation()
            }
            if (animator != null && animator!!.isPaused) {
                animator!!.resume()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun applyStatusBarColor(color: Int) {
        val activity = activity
        // activity is null once the fragment is detached, and then the color is dropped.
        if (activity != null) {
            ImmersionBar.with(activity).statusBarColorInt(color).fitsSystemWindows(true).init()
        }
    }

    private fun finishScan() {
        binding.lottieView.visibility = View.INVISIBLE
        // With any other host the scan ends with only the Lottie view hidden.
        if (PhoneBoostActivity.isPhoneBoostActivity(activity)) {
            (activity as PhoneBoostActivity?)!!.showRunningAppFragment()
        }
    }

    protected override fun inflateBinding(): FragmentPhoneBoostScanBinding {
        return FragmentPhoneBoostScanBinding.inflate(getLayoutInflater())
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEventShowAD(etAdShow: ET_InterADShow) {
        // Removing the sticky event stops it from being delivered again to later sticky
        // subscribers.
        EventBus.getDefault().removeStickyEvent(etAdShow)
    }

    companion object {
        @JvmStatic
        fun newInstance(): PhoneBoostScanFragment {
            val fragment = PhoneBoostScanFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }
}
