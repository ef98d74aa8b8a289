/*
 * Runs the boosting step: an icon spins, a percent counter goes from 0 to 100 over 1800 ms, and a
 * background color animation drives the status bar, while CleanManager is asked to kill the
 * background apps it lists. Once the counter ends, a 300 ms delay passes, then onBoostComplete
 * marks the fragment finished, records the boost, posts ET_Clean(602), opens ResultActivity and
 * finishes the host. onDestroyView cancels each animator held in fields or in animatorSets.
 */
package com.melnetec.superclean.activity.boost

import android.animation.Animator
import android.animation.Animator.AnimatorListener
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import com.melnetec.superclean.activity.result.ResultActivity
import com.melnetec.superclean.base.BaseBindingFragment
import com.melnetec.superclean.bean.eventtypes.ET_Clean
import com.melnetec.superclean.bean.eventtypes.ET_InterADShow
import com.melnetec.superclean.databinding.FragmentPhoneBoostingBinding
import com.melnetec.superclean.manager.CleanManager
import com.melnetec.superclean.utils.ActivityUtils2
import com.melnetec.superclean.utils.Animtors
import com.melnetec.superclean.utils.StorageUtils2
import com.gyf.immersionbar.ImmersionBar
import kotlin.jvm.JvmStatic
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PhoneBoostingFragment : BaseBindingFragment<FragmentPhoneBoostingBinding>() {
    private var rotateAnimator: ObjectAnimator? = null
    private var resultShown = false
    private var animatorSet: AnimatorSet? = null
    private var alphaAnimator: ObjectAnimator? = null
    private var fadeAnimator: ObjectAnimator? = null
    private var scaleAnimator: ObjectAnimator? = null

    private var finished = false

    public override fun onDestroyView() {
        super.onDestroyView()

        if (rotateAnimator != null) {
            rotateAnimator!!.cancel()
        }
        // animatorSets is never null; only sets that are running get cancelled.
        if (animatorSets != null && animatorSets.size > 0) {
            for (animatorSet in animatorSets) {
                if (animatorSet.isRunning()) {
                    animatorSet.cancel()
                }
            }
        }
        if (percentAnimator != null) {
            percentAnimator!!.cancel()
        }
        if (pulseAnimator != null) {
            pulseAnimator!!.cancel()
        }
        if (animatorSet != null) {
            animatorSet!!.cancel()
        }
        if (fadeAnimator != null) {
            fadeAnimator!!.cancel()
        }
        if (scaleAnimator != null) {
            scaleAnimator!!.cancel()
        }
        if (alphaAnimator != null) {
            alphaAnimator!!.cancel()
        }
    }

    override fun initView() {
        startAnimations()
    }

    private fun startAnimations() {
        rotateAnimator =
            ObjectAnimator.ofFloat(binding.progressIcon, "rotation", 0f, 720f)
        rotateAnimator!!.setDuration(1000)
        rotateAnimator!!.setRepeatCount(ValueAnimator.INFINITE)
        rotateAnimator!!.setInterpolator(LinearInterpolator())
        rotateAnimator!!.start()


        // 进度百分比动画（0→100）
        val percentAnimator = ValueAnimator.ofInt(0, 100).apply {
            duration = 1800
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { valueAnimator: ValueAnimator -> updatePercentText(valueAnimator) }
            addListener(object : AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // 动画结束后自动跳转结果页
                    val handler = Handler()
                    // The 300 ms delay is counted from onAnimationEnd, so the result opens about
                    // 2100 ms after the start.
                    handler.postDelayed(Runnable {
                        // 额外延迟 0.3 秒
                        onBoostComplete()
                    }, 300)
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
        }

        Animtors.startWithLifecycle(
            this.lifecycle,
            percentAnimator
        )

        val list = CleanManager.getSharedInstance().getBackgroundApps()

        // 启动背景渐变动画
        binding.backgroundView.animateColors(1800, 0, 0, 0) { color-> applyStatusBarColor(color) }

        val size = list.size

        Log.i("kzhu", "list size $size")
        val context: Context = requireContext()
        // The kill request is made at the start, next to the animations; the percent text is timed
        // and does not follow the kill.
        CleanManager.getSharedInstance().killBackgroundApps(context, list)
    }

    /**
     * 更新百分比文本
     */
    private fun updatePercentText(animation: ValueAnimator) {
        val percent = animation.animatedValue as Int
        // An animated value of 42 is shown as "42%".
        binding.progressText.setText("$percent%")
    }

    private fun applyStatusBarColor(color: Int) {
        // This check comes before requireActivity, which throws when the fragment has no activity.
        if (!ActivityUtils2.isAlive(activity)) {
            return
        }
        ImmersionBar.with(requireActivity()).statusBarColorInt(color).fitsSystemWindows(true).init()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(et: ET_Clean?) {
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEventShowAD(etAdShow: ET_InterADShow) {
    }

    /**
     * 显示结果界面
     */
    private fun onBoostComplete() {
        // finished is set before the host check, so isFinished returns true even when the host is
        // not a PhoneBoostActivity.
        finished = true
        if (activity == null || activity !is PhoneBoostActivity) {
            return
        }
        // Recording and the ET_Clean(602) post happen only when the host is a PhoneBoostActivity.
        StorageUtils2.recordBoost(activity)
        EventBus.getDefault().post(ET_Clean(602))

        resultShown = true

        openResultScreen()
    }

    private fun openResultScreen() {
        // Unregistering before the activity switch stops further events from reaching this
        // fragment while the host closes.
        EventBus.getDefault().unregister(this)
        val intent = Intent(context, ResultActivity::class.java)
        // The values 121 and true are passed to ResultActivity as they are.
        intent.putExtra("result_act", 121)
        intent.putExtra("result_fg_need_interest", true)
        startActivity(intent)
        // The host finishes right after ResultActivity starts, so going back does not return to
        // the boosting screen.
        requireActivity().finish()
    }

    /**
     * Returns true from the moment onBoostComplete starts running.
     */
    fun isFinished(): Boolean {
        return finished
    }

    protected override fun inflateBinding(): FragmentPhoneBoostingBinding {
        return FragmentPhoneBoostingBinding.inflate(getLayoutInflater())
    }

    private var percentAnimator: ValueAnimator? = null
    private val animatorSets: MutableList<AnimatorSet> = ArrayList<AnimatorSet>()
    private var pendingFlag: Boolean? = null
    private var pulseAnimator: ObjectAnimator? = null

    companion object {
        @JvmStatic
        fun newInstance(): PhoneBoostingFragment {
            val fragment = PhoneBoostingFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }
}
