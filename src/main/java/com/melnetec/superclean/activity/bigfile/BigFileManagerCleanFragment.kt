/*
 * Plays the big-file cleaning screen. It reads the size to clean from its arguments and starts a
 * FileDeleteTask on the paths selected in CleanManager. While that task runs, it animates a
 * counter from zero up to that size and shifts the background color. When the count ends, the
 * bottom panel slides up and the complete icon fades in. When that slide ends without being
 * cancelled and the host is PhoneBigFileManagerActivity, the clean time and size are stored and
 * ResultActivity opens. The animators are kept as fields so onPause, onResume and onDestroyView
 * can pause, resume or cancel them. Their durations are fixed and do not follow the delete task's
 * progress.
 */
package com.melnetec.superclean.activity.bigfile

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.animation.ValueAnimator.AnimatorUpdateListener
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import androidx.core.content.ContextCompat
import com.melnetec.superclean.R
import com.melnetec.superclean.activity.result.ResultActivity
import com.melnetec.superclean.base.BaseBindingFragment
import com.melnetec.superclean.databinding.FragmentPhoneApkFileCleanBinding
import com.melnetec.superclean.manager.CleanManager
import com.melnetec.superclean.manager.FileDeleteTask
import com.melnetec.superclean.utils.AnalyticsUtil
import com.melnetec.superclean.utils.FileSizeUtils
import com.melnetec.superclean.utils.StorageUtils2
import com.gyf.immersionbar.ImmersionBar
import display.DisplayUtils
import org.greenrobot.eventbus.EventBus
import java.util.Random
import java.util.concurrent.Executors

class BigFileManagerCleanFragment : BaseBindingFragment<FragmentPhoneApkFileCleanBinding>() {

    /**
     * Held so onDestroyView can cancel it through cancelLoadTask, which clears it only when it was
     * running.
     */
    private var loadTask: FileDeleteTask? = null

    protected var sizeAnimator: ValueAnimator? = null

    /**
     * Upper bound of the counter animation, used as a percentage: the update listener scales
     * cleanSize by progress/100 and the color ratio by progress/maxPercent.
     */
    protected var maxPercent: Float = 100f

    var fadeAnimator: ObjectAnimator? = null

    var slideAnimator: ObjectAnimator? = null

    /**
     * Bytes to clean, taken from ARG_CLEAN_SIZE. It stays 0 when the fragment has no arguments,
     * and then every counted value is 0.
     */
    private var cleanSize: Long = 0

    private var animationDone = false

    override fun initView() {
        initViews()
    }

    override fun inflateBinding(): FragmentPhoneApkFileCleanBinding {
        return FragmentPhoneApkFileCleanBinding.inflate(layoutInflater)
    }

    private var pendingFlag: Boolean? = null

    override fun onDestroyView() {
        // Cancelling the animators stops their frame updates from touching the binding once the
        // view is torn down. Cancelling sizeAnimator still reaches its onAnimationEnd.
        sizeAnimator?.cancel()
        binding.lottieLayer.cancelAnimation()
        fadeAnimator?.cancel()
        slideAnimator?.cancel()
        cancelLoadTask()
        super.onDestroyView()
    }

    private fun initViews() {
        if (arguments != null) {
            cleanSize = requireArguments().getLong(ARG_CLEAN_SIZE, 0)
        }
        AnalyticsUtil.onEvent(AnalyticsUtil.BIG_FILE_CLEAN_START)
        activity?.let {
            ImmersionBar.with(it)
                .statusBarColorInt(ContextCompat.getColor(it, R.color.color_20))
                .fitsSystemWindows(true).init()
        }
        binding.container.setBackgroundColor(resources.getColor(R.color.color_20))
        binding.percentDescText.text = resources.getString(R.string.clean_hint_2)
        binding.lottieLayer.setImageAssetsFolder("images")
        binding.lottieLayer.setAnimation("clean2.json")
        binding.lottieLayer.setRepeatCount(-1)
        binding.lottieLayer.playAnimation()
        loadTask = FileDeleteTask()
        // The delete runs on a newly created cached thread pool with the selected paths as the
        // task's arguments, and nothing here waits for it to finish.
        loadTask?.executeOnExecutor(
            Executors.newCachedThreadPool(),
            CleanManager.sharedInstance.selectedPaths
        )
        if (isAlive()) {
            // The counter starts right after the task is launched, not after the task completes.
            activity?.runOnUiThread { startSizeAnimation() }
        }
    }

    private fun startSizeAnimation() {
        sizeAnimator = ValueAnimator.ofFloat(0f, maxPercent)


        val cleanSizeStr = FileSizeUtils.formatFileSize(activity, cleanSize)
        // Larger size units get a longer counting animation
        val time =
            if (cleanSizeStr.contains("GB")) (Random().nextInt(20) * 100 + 4000.toLong()) else if (cleanSizeStr.contains(
                    "MB"
                )
            ) (Random().nextInt(20) * 100 + 1000).toLong() else Random().nextInt(
                1000
            ) + 1000.toLong()

        // The chosen duration ranges are 4000–5900 ms in 100 ms steps for GB sizes, 1000–2900 ms
        // for MB sizes and 1000–1999 ms otherwise. For example, nextInt(20)=7 with a GB size gives
        // 4700 ms.
        sizeAnimator?.duration = time
        sizeAnimator?.interpolator = AccelerateDecelerateInterpolator()
        sizeAnimator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            // A cancel, such as the one in onDestroyView, also ends here, so the slide starts only
            // when isAlive() holds.
            override fun onAnimationEnd(animation: Animator) {
                if (isAlive()) {
                    animationDone = true
                    startSlideAnimation()
                }
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        sizeAnimator?.addUpdateListener(AnimatorUpdateListener { animation ->
            try {
                // Example: with cleanSize 2,000,000 bytes and progress 25, the shown size is that
                // of 500,000 bytes, with spaces stripped from the formatted text.
                val progress = animation.getAnimatedValue() as Float
                val sizeText = FileSizeUtils.formatFileSize(
                    activity,
                    (cleanSize * progress / 100f).toLong()
                )
                binding.percentText.text = sizeText.replace(" ", "")
                // The blend ratio runs from 1 at the start of the count down to 0 at its end.
                val percentage = 1 - progress / maxPercent
                updateBackgroundColor(percentage)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })
        sizeAnimator?.start()
    }

    private fun updateBackgroundColor(percentage: Float) {
        activity?.let {
            // On every counter frame, the same blended color is applied to both the container and
            // the status bar.
            val backgroundColor = FileSizeUtils.blendColor(
                percentage,
                ContextCompat.getColor(it, R.color.ColorGood),
                ContextCompat.getColor(it, R.color.ColorSerious)
            )
            binding.container.setBackgroundColor(backgroundColor)
            ImmersionBar.with(it)
                .statusBarColorInt(backgroundColor)
                .fitsSystemWindows(true).init()
        }
    }

    override fun onPause() {
        super.onPause()
        if (binding.lottieLayer.isAnimating()) {
            binding.lottieLayer.pauseAnimation()
        }
        if (sizeAnimator != null && sizeAnimator!!.isRunning()) {
            sizeAnimator!!.pause()
        }
        if (slideAnimator != null && slideAnimator!!.isRunning()) {
            slideAnimator!!.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            // After startSlideAnimation makes the Lottie view invisible, isShown is false, so the
            // Lottie animation is not resumed.
            if (binding.lottieLayer.isShown() && !binding.lottieLayer.isAnimating()) {
                binding.lottieLayer.resumeAnimation()
            }
            if ((sizeAnimator != null) && sizeAnimator!!.isPaused()) {
                sizeAnimator!!.resume()
            }
            if ((slideAnimator != null) && slideAnimator!!.isPaused()) {
                slideAnimator!!.resume()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun cancelLoadTask() {
        // Only a running task is cancelled with interruption and dropped. The cancel asks the task
        // to stop and does not wait for it.
        if (loadTask != null && (loadTask!!.status === AsyncTask.Status.RUNNING)) {
            loadTask!!.cancel(true)
            loadTask = null
        }
    }

    protected fun startSlideAnimation() {
        binding.percentDescText.text = "垃圾文件被清理"
        binding.lottieLayer.visibility = View.INVISIBLE
        // Moves the panel up by a third of the screen height; for example, a 1920 px screen gives
        // −640.
        val offset = 0 - DisplayUtils.getScreenHeight(activity) / 3
        slideAnimator = ObjectAnimator.ofFloat(binding.bottomProgress, "translationY", 0f, offset.toFloat())
        slideAnimator?.duration = 1200
        slideAnimator?.interpolator = AccelerateInterpolator()
        slideAnimator?.addUpdateListener(AnimatorUpdateListener { animation -> applyFadeAlpha(animation) })
        slideAnimator?.addListener(object : Animator.AnimatorListener {
            private var cancelled = false

            override fun onAnimationStart(animation: Animator) {
                // The icon becomes visible here, and applyFadeAlpha then sets its alpha on each
                // frame of the slide.
                binding.completeIcon.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animator) {
                if (cancelled) return
                AnalyticsUtil.onEvent("one_click_clear_animation_end")
                // Skipped when the animation was cancelled, although Android still calls
                // onAnimationEnd after onAnimationCancel.
                finishCleaning()
            }

            override fun onAnimationCancel(animation: Animator) {
                cancelled = true
            }

            override fun onAnimationRepeat(animation: Animator) {}
        })
        slideAnimator?.start()
    }

    private fun applyFadeAlpha(animation: ValueAnimator) {
        val alpha = animation.getAnimatedValue() as Float
        // Alpha grows with the slide distance: a translationY of −175 gives 0.5 and −350 gives 1.
        binding.completeIcon.setAlpha(Math.abs(alpha / 350))
    }

    private fun finishCleaning() {
        // Nothing is recorded and no result screen opens unless the host activity is
        // PhoneBigFileManagerActivity.
        if (PhoneBigFileManagerActivity.Companion.isInstance(activity)) {
            StorageUtils2.setBigFileCleanTime(activity)
            StorageUtils2.setBigFileCleanSize(activity, cleanSize)

            navigateToResult()
        }
    }

    private fun navigateToResult() {
        EventBus.getDefault().unregister(this)
        val intent = Intent(this.context, ResultActivity::class.java)
        intent.putExtra("result_act", 125)
        intent.putExtra("result_fg_need_interest", true)
        startActivity(intent)
        // finishHost is called after startActivity, so the result screen is launched before this
        // screen closes.
        finishHost()
    }

    companion object {
        private const val ARG_CLEAN_SIZE = "arg_clean_size"
        @JvmStatic
        fun newInstance(cleanSize: Long): BigFileManagerCleanFragment {
            val fragment = BigFileManagerCleanFragment()
            val args = Bundle()
            args.putLong(ARG_CLEAN_SIZE, cleanSize)
            fragment.arguments = args
            return fragment
        }
    }
}
