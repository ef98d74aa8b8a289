/*
 * Runs the APK-file clean screen. It reads the byte count to show from its arguments, starts a
 * FileDeleteTask on the selected paths, and loops a Lottie animation while a count animator raises
 * the shown size from zero to that count. Each count frame also shifts the background and
 * status-bar colour. When the count ends, a slide animator lifts the progress area and fades in
 * the complete icon. The end of the slide stores the clean time and size and opens ResultActivity.
 * Pause, resume and view teardown pause, resume or cancel these animators and the task.
 */
package com.melnetec.superclean.activity.apk

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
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
import kotlin.math.abs

class ApkManagerCleanFragment : BaseBindingFragment<FragmentPhoneApkFileCleanBinding>() {
    /**
     * Bytes to report, read in initViews. It scales the counting text, sets the count duration and
     * decides the result_act extra.
     */
    private var cleanSize: Long = 0

    /**
     * Runs from 0 to maxProgress, and its end leads into the slide stage.
     */
    protected var countAnimator: ValueAnimator? = null
    var iconAnimator: ObjectAnimator? = null
    var slideAnimator: ObjectAnimator? = null

    private var cleanFinished = false
    private var resultPending: Boolean? = null

    private var sizeTask: FileDeleteTask? = null

    /**
     * Upper end of the count animator and the divisor for the colour ratio.
     */
    protected var maxProgress: Float = 100f

    private fun  initViews() {
        val args = arguments
        // A missing bundle or key gives 0, which later keeps the result_act extra off.
        cleanSize = args?.getLong(ARG_CLEAN_SIZE, 0) ?: 0L

        AnalyticsUtil.onEvent(AnalyticsUtil.oneCleanRubbishLoad)

        //设置状态栏颜色，实现沉浸式效果
        val hActivity = activity as FragmentActivity?
        if (hActivity != null) {
            ImmersionBar.with(hActivity)
                .statusBarColorInt(ContextCompat.getColor(hActivity, R.color.color_20))
                .fitsSystemWindows(true)
                .init()
        }
        binding.container.setBackgroundColor(resources.getColor(R.color.color_20))
        binding.percentDescText.text = resources.getString(R.string.clean_hint_2)
        startLottie()
        // The deletion runs on a newly created cached thread pool, and cancelSizeTask later
        // reaches it through sizeTask.
        sizeTask = FileDeleteTask()
        sizeTask?.executeOnExecutor(
            Executors.newCachedThreadPool(),
            CleanManager.getInstance().selectedPaths
        )
        if (isAlive()) {
            // Counting does not wait for the task to finish, so the two run side by side.
            activity?.runOnUiThread { startCountAnimation() }
        }
    }



    /**
     * 修改背景色
     */
    private fun updateBackgroundColor(percent: Float) {
        // percent comes from updateSizeText and falls from 1 at the start of the count to 0 at its
        // end. The blended colour goes to both the container and the status bar so they stay
        // matched.
        val hActivity = activity as FragmentActivity?
        if (hActivity != null) {
            val color = FileSizeUtils.blendColor(
                percent,
                ContextCompat.getColor(hActivity, R.color.ColorGood),
                ContextCompat.getColor(hActivity, R.color.ColorSerious)
            )
            binding.container.setBackgroundColor(color)
            ImmersionBar.with(hActivity).statusBarColorInt(color).fitsSystemWindows(true).init()
        }
    }

    /**
     * Called once, from the count animator's end. It swaps the text, hides the Lottie layer and
     * moves bottomProgress up by a third of the screen height over 1200 ms.
     */
    protected fun startSlideAnimation() {
        binding.percentDescText.text = "垃圾文件被清理"
        // Hiding the layer makes isShown false, so onResume no longer resumes Lottie after this
        // point.
        binding.lottieLayer.visibility = View.INVISIBLE
        // With integer division, a 1920 px screen gives -640, so the view ends 640 px above its
        // start.
        val slideY = 0 - DisplayUtils.getScreenHeight(activity) / 3
        this.slideAnimator = ObjectAnimator.ofFloat(binding.bottomProgress, "translationY",  0f, slideY.toFloat())
        if (this.slideAnimator != null) {
            this.slideAnimator!!.setDuration(1200L)
        }
        if (this.slideAnimator != null) {
            this.slideAnimator!!.setInterpolator(AccelerateInterpolator())
        }
        if (this.slideAnimator != null) {
            this.slideAnimator!!.addUpdateListener(
                ValueAnimator.AnimatorUpdateListener { arg0: ValueAnimator -> updateAlpha(arg0) })
        }
        if (this.slideAnimator != null) {
            this.slideAnimator!!.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(arg0: Animator) {
                    binding.completeIcon.visibility = View.VISIBLE
                }

                override fun onAnimationCancel(arg0: Animator) {
                }

                override fun onAnimationRepeat(arg0: Animator) {
                }

                override fun onAnimationEnd(arg0: Animator) {
                    AnalyticsUtil.onEvent("one_click_clear_animation_end")
                    // The end of the slide hands off to checkAndNavigate.
                    checkAndNavigate()
                }
            })
        }
        if (this.slideAnimator != null) {
            this.slideAnimator!!.start()
        }
    }

    private fun updateAlpha(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        // Alpha follows the distance travelled: a translation of -175 px gives 0.5, and -350 px
        // gives 1.
        binding.completeIcon.alpha = abs(value / 350)
    }

    private fun checkAndNavigate() {
        // Saving and navigation happen only when this check on the host activity passes; otherwise
        // the screen stays on the finished slide.
        if (PhoneApkManagerActivity.isActivityInstance(
                activity
            )
        ) {
            StorageUtils2.setApkFileCleanTime(activity)
            StorageUtils2.setApkFileCleanSize(
                activity,
                cleanSize
            )
            navigateToResult()
        }
    }

    private fun startLottie() {
        binding.lottieLayer.setImageAssetsFolder("images")
        binding.lottieLayer.setAnimation("clean2.json")
        binding.lottieLayer.setRepeatCount(-1)
        binding.lottieLayer.playAnimation()
    }

    /**
     * Stops the count and slide animators, Lottie and the delete task before
     * super.onDestroyView().
     */
    override fun onDestroyView() {
        if (countAnimator != null) {
            countAnimator!!.cancel()
        }
        binding.lottieLayer.cancelAnimation()
        if (iconAnimator != null) {
            iconAnimator!!.cancel()
        }
        if (slideAnimator != null) {
            slideAnimator!!.cancel()
        }
        cancelSizeTask()
        super.onDestroyView()
    }

    private fun cancelSizeTask() {
        // Only a RUNNING task is cancelled and dropped. A PENDING or FINISHED one keeps its
        // reference and is left alone.
        if (sizeTask != null) {
            val status = sizeTask!!.status
            if (status == AsyncTask.Status.RUNNING) {
                // true lets the running worker thread be interrupted.
                sizeTask!!.cancel(true)
                sizeTask = null
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Pauses only what is running, so onResume can resume exactly those animators through
        // isPaused.
        if (binding.lottieLayer.isAnimating()) {
            binding.lottieLayer.pauseAnimation()
        }
        if (countAnimator != null) {
            if (countAnimator!!.isRunning) {
                countAnimator!!.pause()
            }
        }
        if (slideAnimator != null) {
            if (slideAnimator!!.isRunning) {
                slideAnimator!!.pause()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Exceptions here are printed and swallowed.
        try {
            // isShown is false once startSlideAnimation has hidden the layer, so Lottie is not
            // restarted behind the finished state.
            if (binding.lottieLayer.isShown
                && !binding.lottieLayer.isAnimating()
            ) {
                binding.lottieLayer.resumeAnimation()
            }
            if (countAnimator != null) {
                if (countAnimator!!.isPaused) {
                    countAnimator!!.resume()
                }
            }
            if (this.slideAnimator != null) {
                if (this.slideAnimator!!.isPaused) {
                    this.slideAnimator!!.resume()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun navigateToResult() {
        EventBus.getDefault().unregister(this)
        val intent = Intent(context, ResultActivity::class.java)
        // result_act is set to 124 only for a positive size, while result_fg_need_interest is
        // always set. finishHost runs right after startActivity.
        if (cleanSize > 0) {
            intent.putExtra("result_act", 124)
        }
        intent.putExtra("result_fg_need_interest", true)
        startActivity(intent)
        finishHost()
    }

    private fun startCountAnimation() {
        countAnimator = ValueAnimator.ofFloat(0f, maxProgress)
        val cleanSizeStr = FileSizeUtils.formatFileSize(activity, cleanSize)
        val waitDuration: Long
        // Duration depends on the unit in the formatted size. GB gives 4000–5900 ms in 100 ms
        // steps, MB gives 1000–2900 ms, and anything else gives 1000–1999 ms. For example,
        // nextInt(20) = 7 with MB gives 1700 ms.
        if (cleanSizeStr.contains("GB")) {
            waitDuration = (4000 + Random().nextInt(20) * 100).toLong()
        } else if (cleanSizeStr.contains("MB")) {
            waitDuration = (1000 + Random().nextInt(20) * 100).toLong()
        } else {
            waitDuration = (1000 + Random().nextInt(1000)).toLong()
        }
        if (countAnimator != null) {
            countAnimator!!.setDuration(waitDuration)
        }
        if (countAnimator != null) {
            countAnimator!!.setInterpolator(AccelerateDecelerateInterpolator())
        }
        if (countAnimator != null) {
            countAnimator!!.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(arg0: Animator) {
                }

                override fun onAnimationCancel(arg0: Animator) {
                }

                override fun onAnimationRepeat(arg0: Animator) {
                }

                override fun onAnimationEnd(arg0: Animator) {
                    // The fragment marks itself finished and starts the slide only while isAlive()
                    // is true.
                    if (isAlive()) {
                        cleanFinished = true
                        startSlideAnimation()
                    }
                }
            })
        }
        if (countAnimator != null) {
            countAnimator!!.addUpdateListener(ValueAnimator.AnimatorUpdateListener { arg0: ValueAnimator -> updateSizeText(arg0) })
        }
        if (countAnimator != null) {
            countAnimator!!.start()
        }
    }

    private fun updateSizeText(animation: ValueAnimator) {
        try {
            val value = animation.animatedValue as Float
            // Shows cleanSize scaled by the animated value with spaces removed, so a value of 25
            // shows the formatted form of a quarter of cleanSize.
            binding.cleanSizeText.text = FileSizeUtils.formatFileSize(
                activity,
                (cleanSize * value / 100f).toLong()
            ).replace(" ", "")
            // The ratio runs from 1 down to 0 as value climbs to maxProgress.
            updateBackgroundColor(1 - value / maxProgress)
        } catch (e: Exception) {
            // Formatting or view errors are printed, that frame is skipped, and the animator keeps
            // running.
            e.printStackTrace()
        }
    }


    override fun initView() {
        // All setup for the base class's initView lives in initViews.
        initViews()
    }

    override fun inflateBinding(): FragmentPhoneApkFileCleanBinding {
        return  FragmentPhoneApkFileCleanBinding.inflate(layoutInflater)
    }


    companion object {
        private const val ARG_CLEAN_SIZE = "arg_clean_size"
        @JvmStatic
        fun newInstance(cleanSize: Long): ApkManagerCleanFragment {
            val fragment = ApkManagerCleanFragment()
            val args = Bundle()
            // The size travels in the arguments, so a recreated fragment reads it again in
            // initViews.
            args.putLong(ARG_CLEAN_SIZE, cleanSize)
            fragment.arguments = args
            return fragment
        }
    }
}
