/*
 * Shows the monthly subscription rules as a list of step texts plus an agreement page in a web
 * view, and keeps the agree button disabled while a countdown of readeAgreementSeconds runs.
 * Agreeing records an analytics event, dismisses the dialog and then runs onAgree; the close icon
 * dismisses without it. The dismiss override cancels the countdown first, so no tick touches the
 * button after the dialog is gone.
 */
package com.melnetec.superclean.activity.home

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnetec.superclean.application.AnalyticsEvents
import com.melnetec.superclean.databinding.DialogPayRuleBinding
import com.melnetec.superclean.databinding.ItemPayRuleBinding
import com.melnetec.superclean.utils.UmengEventTracker

/**
 * 连续包月规则: the subscription steps and the agreement page. The agree button is enabled once the
 * reading time has run out; agreeing closes the dialog and calls onAgree.
 */
class ChoosePayRuleDialog private constructor(
    private val activity: Activity,
    private val readeAgreementSeconds: Int,
    private val steps: List<String>,
    private val onAgree: () -> Unit
) : Dialog(activity) {

    /**
     * The constructor is private; create is the only way to build the dialog.
     */
    companion object {
        fun create(activity: Activity, readeAgreementSeconds: Int, steps: List<String>, onAgree: () -> Unit): ChoosePayRuleDialog =
            ChoosePayRuleDialog(activity, readeAgreementSeconds, steps, onAgree)
    }

    private var timer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DialogPayRuleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        UmengEventTracker.onEvent(AnalyticsEvents.RULE_SHOW)
        binding.closeImage.setOnClickListener { dismiss() }
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.adapter = StepAdapter(steps)
        binding.ruleWebView.loadUrl("https://www.vendor.example/protocol/app/privacy_zzfwgm.html")
        binding.agreeText.setOnClickListener {
            UmengEventTracker.onEvent(AnalyticsEvents.RULE_AGREE_CLICK)
            dismiss()
            onAgree()
        }
        // Zero or a negative value enables agreeing at once and starts no timer.
        binding.agreeText.isEnabled = readeAgreementSeconds <= 0
        if (readeAgreementSeconds > 0) {
            binding.agreeText.text = "同意（${readeAgreementSeconds}s）"
            timer = object : CountDownTimer(readeAgreementSeconds * 1000L, 1000L) {
                override fun onTick(millisUntilFinished: Long) {
                    // Rounds the remaining time up to whole seconds: 1200 ms left shows 2s and 200
                    // ms shows 1s, so a partial second still counts as one.
                    binding.agreeText.text = "同意（${(millisUntilFinished + 999) / 1000}s）"
                }

                override fun onFinish() {
                    binding.agreeText.text = "同意"
                    // When a countdown was needed, this is the only place the button becomes
                    // usable.
                    binding.agreeText.isEnabled = true
                }
            }.start()
        }
    }

    override fun dismiss() {
        // Cancels the countdown for every kind of dismissal, including the agree and close clicks.
        timer?.cancel()
        super.dismiss()
    }

    /**
     * Plain list adapter: one row per step string, bound by position.
     */
    private class StepAdapter(private val steps: List<String>) : RecyclerView.Adapter<StepAdapter.Holder>() {
        class Holder(val binding: ItemPayRuleBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(ItemPayRuleBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            holder.binding.tvContent.text = steps[position]
        }

        override fun getItemCount() = steps.size
    }
}
