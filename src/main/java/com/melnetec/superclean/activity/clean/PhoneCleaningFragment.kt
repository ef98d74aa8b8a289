/*
 * Runs the cleaning screen: it reads a size from its arguments, starts a background deletion task
 * over the clean manager's selected paths, kills background apps, then plays a fixed three-second
 * progress animation that counts the shown size up and blends the background color. When progress
 * ends, a slide-up animation fades in the completion icon, and its end records the clean in
 * storage, posts events and opens the result screen. The timing of the animations does not depend
 * on the deletion task. Lifecycle callbacks pause, resume and cancel the animators, and the scan
 * task is cancelled when the view is destroyed.
 */
package com.melnetec.superclean.activity.clean

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import com.melnetec.superclean.R
import com.melnetec.superclean.activity.result.ResultActivity
import com.melnetec.superclean.base.AppContext
import com.melnetec.superclean.base.BaseBindingFragment
import com.melnetec.superclean.bean.eventtypes.ET_Clean
import com.melnetec.superclean.databinding.FragmentPhoneCleaningBinding
import com.melnetec.superclean.manager.CleanManager
import com.melnetec.superclean.manager.FileDeleteTask
import com.melnetec.superclean.utils.AnalyticsUtil
import com.melnetec.superclean.utils.CleanCheck
import com.melnetec.superclean.utils.FileSizeUtils
import com.melnetec.superclean.utils.StorageUtils2
import com.gyf.immersionbar.ImmersionBar
import display.DisplayUtils
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.Executors
import kotlin.math.abs

open class PhoneCleaningFragment : BaseBindingFragment<FragmentPhoneCleaningBinding>() {
    var iconAnimator: ObjectAnimator? = null
    var cleanAnimator: ObjectAnimator? = null
    protected var progressAnimator: ValueAnimator? = null
    /**
     * End value of the progress animator. updateSizeText divides by 100 for the size but by
     * maxProgress for the color, so with a value of 200 the shown size would end at twice
     * cleanSize.
     */
    protected var maxProgress = 100f
    /**
     * Set from the arguments in initViews; it is both counted up on screen and saved as the
     * cleaned amount in cleanFinish.
     */
    private var cleanSize: Long = 0
    private var animationDone = false
    private var isCleanStarted: Boolean? = null

    /**
     * Kept so that cancelScan can stop the deletion when the view is destroyed.
     */
    private var scanTask: FileDeleteTask? = null

    companion object {
        private const val ARG_CLEAN_SIZE = "arg_clean_size"

        @JvmStatic
        fun newInstance(cleanSize: Long): PhoneCleaningFragment = PhoneCleaningFragment().apply {
            arguments = Bundle().apply { putLong(ARG_CLEAN_SIZE, cleanSize) }
        }
    }


    // 记录清理结果并跳转结果页
    private fun cleanFinish() {
        // When the host is any other activity, nothing is recorded and no navigation happens.
        if (activity != null && activity is PhoneCleanActivity) {
            StorageUtils2.addCleanPercentStep(activity)
            val toDelete = cleanSize
            StorageUtils2.saveCleanedSize(activity, toDelete)

            StorageUtils2.setPhoneCleanTime(activity)
            // The rescan is requested before totalCleanableSize is read, so the stored waiting
            // size is read after the rescan.
            AppContext.getAmsDataClient().rescan()

            StorageUtils2.setWaitCleanSize(
                context, AppContext.getAmsDataClient().totalCleanableSize()
            )

            EventBus.getDefault().post(ET_Clean(604))
            // Event 604 is always posted, and 602 is posted only when CleanCheck reports the boost
            // is due.
            if (CleanCheck.isBoostCleanDue(context)) {
                EventBus.getDefault().post(ET_Clean(602))
            }
            CleanManager.getSharedInstance().resetScanTime()
            goToResult()  //跳转到清理结果界面
        }
    }

    /**
     * The value is the cleanAnimator's translation in pixels, so alpha grows with distance. For
     * example, at -175 it is 0.5, and it passes 1 after 350 pixels.
     */
    private fun updateAlpha(fragment: PhoneCleaningFragment, valueAnimator: ValueAnimator) {
        val f = valueAnimator.animatedValue as Float
        fragment.binding.ivComplete.setAlpha(abs(f / 350))
    }

    /**
     * Only a RUNNING task is cancelled and cleared; a pending or finished task keeps its
     * reference.
     */
    private fun cancelScan() {
        scanTask?.takeIf {
            it.status == AsyncTask.Status.RUNNING
        }?.let {
            it.cancel(true)
            scanTask = null
        }
    }

    private fun goToResult() {
        EventBus.getDefault().unregister(this)
        val intent = Intent(context, ResultActivity::class.java)
        intent.putExtra("result_act", 122)
        intent.putExtra("result_fg_need_interest", true)
        startActivity(intent)
        // The result activity is started before the host is finished.
        finishHost()
    }

    override fun inflateBinding() = FragmentPhoneCleaningBinding.inflate(layoutInflater)

    override fun initView() {
        initViews()
    }

    private fun initViews() {
        // Falls back to 0 when there are no arguments, which makes every shown size zero.
        cleanSize = arguments?.getLong(ARG_CLEAN_SIZE, 0)?:0
        AnalyticsUtil.onEvent(AnalyticsUtil.EVENT_CLEANING_START)
        if (activity != null) {
            ImmersionBar.with(activity!!).statusBarColorInt(ContextCompat.getColor(activity!!, R.color.color_20)).fitsSystemWindows(true).init()
        }

        binding.flRoot.setBackgroundColor(resources.getColor(R.color.color_20))
        binding.tvPercentDesc.text = resources.getString(R.string.clean_hint_2)
        binding.lottieLayerName.setImageAssetsFolder("images")
        binding.lottieLayerName.setAnimation("clean.json")
        binding.lottieLayerName.setRepeatCount(ValueAnimator.INFINITE)
        binding.lottieLayerName.playAnimation()
        // Each call makes a new cached thread pool, so the deletion runs alongside the animations.
        scanTask = FileDeleteTask().also {
            it.executeOnExecutor(Executors.newCachedThreadPool(),
                CleanManager.getSharedInstance().selectedPaths)
        }

        context?.let {
            val sharedInstance = CleanManager.getSharedInstance()
            sharedInstance.killBackgroundApps(it, sharedInstance.excludedPaths)
        }

        val fragment: PhoneCleaningFragment = this
        // 在子线程检查状态后，切回主线程启动进度动画
        val thread =
            Thread { postProgressAnimation(fragment) }
        thread.start()
    }

    private fun postProgressAnimation(fragment: PhoneCleaningFragment) {
        // When the fragment is not alive, no progress animation starts, so cleanFinish is never
        // reached.
        if (!fragment.isAlive()) {
            return
        }
        fragment.activity?.runOnUiThread {
            fragment.startProgressAnimation()
        }
    }

    private fun startProgressAnimation() {
        // Runs linearly from 0 to maxProgress over 3000 ms.
        progressAnimator = ValueAnimator.ofFloat(0.0f, maxProgress)
        progressAnimator?.duration = 3000L
        progressAnimator?.interpolator = LinearInterpolator()  //匀速

        progressAnimator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
            // Android also calls onAnimationEnd after cancel(), so this isAlive check is the only
            // guard that stops the cancel in onDestroyView from starting the finish animation.
            override fun onAnimationEnd(animation: Animator) {
                if (isAlive()) {
                    animationDone = true
                    startFinishAnimation()
                }
            }
        })

        progressAnimator?.addUpdateListener {
            updateSizeText(it)
        }

        progressAnimator?.start()
    }

    private fun updateSizeText(valueAnimator: ValueAnimator) {
        try {
            // With cleanSize 1000000 and f at 25, the text shows 250000 formatted with its spaces
            // removed, and the color percent is 0.75.
            val f = valueAnimator.animatedValue as Float
            binding.tvPercent.text =
                FileSizeUtils.formatFileSize(activity, (cleanSize * f / 100.0f).toLong())
                    .replace(
                        " ", ""
                    )
            updateBackgroundColor(1 - f / maxProgress)
        } catch (e1: Exception) {
            e1.printStackTrace()
        }
    }

    // 更新背景颜色
    private fun updateBackgroundColor(percent: Float) {
        // Without an activity, neither the background nor the status bar changes.
        if (activity != null) {
            val intValue = FileSizeUtils.blendColor(
                percent,
                ContextCompat.getColor(activity!!, R.color.ColorGood),
                ContextCompat.getColor(activity!!, R.color.ColorSerious)
            )
            binding.flRoot.setBackgroundColor(intValue)
            // The status bar gets the same blended color so that it matches the root background.
            ImmersionBar.with(activity!!).statusBarColorInt(intValue).fitsSystemWindows(true).init()
        }
    }

    // 进度结束后的位移动画，结束时完成清理
    protected fun startFinishAnimation() {
        binding.tvPercentDesc.text = "垃圾文件被清理"
        // 4 is View.INVISIBLE, which hides the Lottie view but keeps its layout space.
        binding.lottieLayerName.visibility = 4
        // Negative so the bottom block moves upward. For example, a 1920-pixel screen gives -640.
        val i = 0 - DisplayUtils.getScreenHeight(activity) / 3
        cleanAnimator = ObjectAnimator.ofFloat(
            binding.llBottomProgress,"translationY",0.0f,i.toFloat())
        cleanAnimator?.duration = 1200
        cleanAnimator?.interpolator = AccelerateInterpolator()

        cleanAnimator?.addUpdateListener {
            updateAlpha(this@PhoneCleaningFragment, it)
        }

        cleanAnimator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                // The icon becomes visible at the start, and its alpha is then driven by
                // updateAlpha on each frame.
                binding.ivComplete.visibility = View.VISIBLE
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationEnd(animator: Animator) {
                // As with the progress listener, a cancel also arrives here, so the guard keeps a
                // destroyed fragment from recording the clean and navigating.
                if (!isAlive()) {
                    return
                }
                AnalyticsUtil.onEvent("one_click_clear_animation_end")
                onCleanAnimationEnd(this@PhoneCleaningFragment)
            }


        })
        cleanAnimator?.start()  //开启位移动画

    }

    private fun onCleanAnimationEnd(fragment: PhoneCleaningFragment) {
        fragment.cleanFinish()
    }

    override fun onDestroyView() {
        // All animators and the task are stopped before super.onDestroyView, so no callback keeps
        // running.
        progressAnimator?.cancel()
        binding.lottieLayerName.cancelAnimation()
        iconAnimator?.cancel()
        cleanAnimator?.cancel()
        cancelScan()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Only running animations are paused, so onResume can tell them apart through isPaused.
        if (binding.lottieLayerName.isAnimating()) {
            binding.lottieLayerName.pauseAnimation()
        }

        if (progressAnimator != null && progressAnimator!!.isRunning) {
            progressAnimator!!.pause()
        }
        if (cleanAnimator != null && cleanAnimator!!.isRunning) {
            cleanAnimator!!.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            // isShown keeps the Lottie view from restarting after startFinishAnimation has hidden
            // it.
            if (binding.lottieLayerName.isShown && !binding.lottieLayerName.isAnimating()) {
                binding.lottieLayerName.resumeAnimation()
            }
            if (progressAnimator != null && progressAnimator!!.isPaused) {
                progressAnimator!!.resume()
            }
            if (cleanAnimator != null && cleanAnimator!!.isPaused) {
                cleanAnimator!!.resume()
            }
        } catch (e1: Exception) {
            e1.printStackTrace()
        }
    }

}
