/*
 * Shows the device's RAM usage and a checkable list of running apps, then starts a boost when the
 * user taps the pulsing button. setupViews reads memory figures, fills the list from CleanManager
 * and starts the animation. The adapter starts with every app selected, and the fragment checks
 * its isSelectionEmpty before boosting. A boost runs straight away for premium users or while a
 * free use of "boost" remains. Otherwise it opens ChoosePayActivity under request code 10111, and
 * a "success" result shows the VIP dialog and then the boosting screen.
 */
package com.melnetec.superclean.activity.boost

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.common.android.library_common.util_common.NetworkUtil
import com.common.android.library_common.util_common.ToastUtil
import com.melnetec.superclean.R
import com.melnetec.superclean.activity.home.ChoosePayActivity
import com.melnetec.superclean.api.home.HomeApi
import com.melnetec.superclean.application.BaseApplication
import com.melnetec.superclean.base.AppContext
import com.melnetec.superclean.base.BaseBindingFragment
import com.melnetec.superclean.bean.home.BN_AppInfo
import com.melnetec.superclean.databinding.FragmentAppRunningBinding
import com.melnetec.superclean.manager.CleanManager
import com.melnetec.superclean.utils.AnalyticsUtil
import com.melnetec.superclean.utils.CleanDialogs
import com.melnetec.superclean.utils.FileSizeUtils
import com.melnetec.superclean.utils.UmengEventTracker
import com.gyf.immersionbar.ImmersionBar
import java.text.DecimalFormat

class RunningAppFragment : BaseBindingFragment<FragmentAppRunningBinding>() {

    private var adapter: RunningAppAdapter? = null
    /**
     * Runs forever once started, so it is held here and cancelled in onDestroy.
     */
    private var pulseAnimator: ObjectAnimator? = null

    companion object {
        @JvmStatic
        fun newInstance() = RunningAppFragment().apply {
            // An empty Bundle so that arguments is non-null even though no values are passed.
            arguments = Bundle()
        }
    }

    override fun inflateBinding(): FragmentAppRunningBinding {
        return FragmentAppRunningBinding.inflate(layoutInflater)
    }

    override fun initView() {
        setupViews()
    }

    private fun setupViews() {
        UmengEventTracker.onEvent("phone_accelerate_list_page")
        val act = activity
        act?.let {
            ImmersionBar.with(it).navigationBarColorInt(ContextCompat.getColor(it, R.color.white)).fitsSystemWindows(true).init()
        }

        // Bytes are divided by 1024 twice into whole megabytes, and each division drops the
        // remainder.
        val totalSize = (FileSizeUtils.getTotalMemory(context) / 1024L / 1024L)
        val availableSize = (FileSizeUtils.getAvailableMemory(context) / 1024L / 1024L)
        val usedSize = totalSize - availableSize

        // Used share is 100 minus the free share, truncated. For example, 8192 MB total with 2048
        // MB free gives a free share of 25, shown as 75.
        val percentage = 100 - (availableSize * 100f / totalSize).toInt()

        binding.tvUsedPercentage.text = percentage.toString()

        val df = DecimalFormat("#.00")
        // Megabytes become gigabytes with two decimals. For example, 6144 used of 8192 total
        // prints "6.00GB / 8.00GB".
        binding.tvSize.text = df.format(usedSize / 1024f) + "GB" + " / " + df.format(totalSize / 1024f) + "GB"

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // The adapter receives CleanManager's current app list and a listener that ignores
        // selection changes.
        adapter = RunningAppAdapter(activity, CleanManager.getInstance().getAppInfos(), NoOpSelectionListener())
        binding.recyclerView.adapter = adapter

        binding.ivBack.setOnClickListener { onBackClick() }
        binding.tvBoost.setOnClickListener { onCleanClick() }

        startPulseAnimation()
    }

    private fun onCleanClick() {
        // Without a network the tap is ignored silently, before any analytics event is sent.
        if (!NetworkUtil.isNetworkAvailable()) return

        AnalyticsUtil.onEvent("push_to_pass_detail_page_click_clean")
        UmengEventTracker.onEvent("phone_accelerate_list_click")

        activity?.let { act ->
            // No adapter or nothing selected: ask the user to pick apps first
            if (adapter?.isSelectionEmpty != false) {
                ToastUtil.show(BaseApplication.getInstance(), "请选择需要清理应用")
                return
            }

            // Non-premium users with no free boost left go to payment, and the result comes back
            // through onActivityResult with request code 10111.
            if (!FileSizeUtils.isPremium() && !AppContext.hasFreeUse("boost")) {
                startActivityForResult(ChoosePayActivity.createIntent(context, 3), 10111)
            } else {
                // Consumes one free use of "boost" and hands its value to HomeApi.postCounter. The
                // boost screen is only shown when the host is a PhoneBoostActivity.
                AppContext.useFeature("boost") { HomeApi.postCounter(context, it) }
                if (PhoneBoostActivity.isPhoneBoostActivity(act)) {
                    (act as PhoneBoostActivity).showBoostingFragment()
                }
            }
        }
    }

    private fun startPulseAnimation() {
        // Keyframes begin and end at 0.9, so each 500 ms cycle loops back without a jump: the
        // button grows, holds, then shrinks.
        val scaleX = PropertyValuesHolder.ofFloat("scaleX", 0.9f, 1.0f, 1.0f, 0.9f)
        val scaleY = PropertyValuesHolder.ofFloat("scaleY", 0.9f, 1.0f, 1.0f, 0.9f)
        pulseAnimator = ObjectAnimator.ofPropertyValuesHolder(binding.tvBoost, scaleX, scaleY)
        pulseAnimator?.repeatCount = ObjectAnimator.INFINITE
        pulseAnimator?.duration = 500
        pulseAnimator?.start()
    }

    private fun onBackClick() {
        AnalyticsUtil.onEvent("push_to_pass_detail_page_click_back")
        // Only a PhoneBoostActivity host shows the exit dialog; any other host ignores the back
        // tap.
        if (activity != null && activity is PhoneBoostActivity) {
            (activity as PhoneBoostActivity).showExitDialog()
        }
    }

    private fun onSelectionChanged(selectedItems: List<BN_AppInfo>) {
        // 可在此处更新UI
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result without data, or with any status other than "success", leaves the screen
        // unchanged.
        if (requestCode == 10111 && data != null) {
            val payStatus = data.getStringExtra("payStatus")
            if ("success" == payStatus) {
                // After payment succeeds, the scan time is reset. If no user info is available, no
                // dialog or boost screen follows.
                CleanManager.getInstance().resetScanTime()
                AppContext.getInstance().getUserInfo()?.let { user ->
                    CleanDialogs.showVipPaySuccess(requireActivity(), user) {
                        if (PhoneBoostActivity.isPhoneBoostActivity(activity)) {
                            (activity as PhoneBoostActivity).showBoostingFragment()
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        pulseAnimator?.cancel()
    }

    /**
     * Passed to the adapter in setupViews, so selection changes reach no fragment code.
     */
    class NoOpSelectionListener : RunningAppAdapter.SelectionListener {
        override fun onSelectionChanged(selectedItems: List<BN_AppInfo>) {
            // No-op
        }
    }

    class RunningAppAdapter(
        private val activity: Activity?,
        mDataList: List<BN_AppInfo>?,
        /**
         * 选择改变回调
         */
        private val listener: SelectionListener?
    ) : RecyclerView.Adapter<RunningAppAdapter.AppViewHolder>() {
        /**
         * May be null. getItemCount returns 0 for null, but the !! uses in init, selectAll,
         * isAllSelected and onBindViewHolder throw instead.
         */
        private val appList: List<BN_AppInfo>? = mDataList
        /**
         * Tracks selection apart from the bean's own flag. contains and remove rely on BN_AppInfo
         * equality.
         */
        private val selectedItems: MutableList<BN_AppInfo> = ArrayList<BN_AppInfo>()

        /**
         * 选择改变回调接口
         */
        interface SelectionListener {
            /**
             * 选择改变时的回调
             */
            fun onSelectionChanged(selectedItems: List<BN_AppInfo>)
        }

        init {
            selectedItems.clear()
            // Every app starts selected, so a boost tapped without changes includes the whole
            // list.
            selectedItems.addAll(mDataList!!)
        }

        fun clearSelection() {
            selectedItems.clear()
            notifyDataSetChanged()
            listener?.onSelectionChanged(selectedItems)
        }

        override fun onBindViewHolder(holder: AppViewHolder, position: Int) {
            val appInfo = appList!![position]
            holder.nameView.text = appInfo.getAppName()
            try {
                val pkName = appInfo.memorySize
                // Any exception while formatting the size is swallowed, and the text view keeps
                // whatever it already showed.
                val path: String = FileSizeUtils.formatFileSize(holder.memSizeView.getContext(), pkName)
                holder.memSizeView.text = path
            } catch (e: Exception) {
            }
            holder.iconView.setImageDrawable(appInfo.icon)
            // The flag view's activated state mirrors membership in selectedItems.
            val selected: Boolean = selectedItems.contains(appInfo)
            holder.flagView.isActivated = selected
            // The click handler captures selected from this bind. notifyItemChanged rebinds the
            // row, so the next click sees the updated state.
            holder.flagView.setOnClickListener { v: View? ->
                if (selected) {
                    // Writes the new state to the bean as well as to selectedItems.
                    appInfo.setSelected(false)
                    selectedItems.remove(appInfo)
                } else {
                    appInfo.setSelected(true)
                    selectedItems.add(appInfo)
                }

                // 通知选择改变
                listener?.onSelectionChanged(selectedItems)
                notifyItemChanged(position)
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): AppViewHolder {
            // Inflated with no parent, so the list item's root layout parameters are not taken
            // from the RecyclerView.
            val view: View = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_running_app_item, null)
            return AppViewHolder(view)
        }

        fun selectAll() {
            selectedItems.clear()
            // Replaces the selection with a copy of every item, so earlier selections are not
            // duplicated.
            selectedItems.addAll(appList!!)
            notifyDataSetChanged()
            // 通知选择改变
            listener?.onSelectionChanged(selectedItems)
        }

        val isAllSelected: Boolean
            /**
             * 判断是否全选
             *
             * @return true表示全选, false表示未全选
             */
            get() = selectedItems.size == appList!!.size

        override fun getItemCount(): Int {
            return appList?.size ?: 0
        }

        val isSelectionEmpty: Boolean
            /**
             * 判断是否未选择任何内容
             *
             * @return true表示未选择任何内容, false表示至少选择了一项
             */
            get() = selectedItems.isEmpty()

        class AppViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {
            // Looked up once per holder, so binding reuses these views without a new findViewById.
            var memSizeView: TextView =
                itemView.findViewById<TextView>(R.id.tv_mem_size)
            var nameView: TextView = itemView.findViewById<TextView>(R.id.tv_text)
            var iconView: ImageView =
                itemView.findViewById<ImageView>(R.id.iv_app_icon)
            var flagView: ImageView = itemView.findViewById<ImageView>(R.id.iv_flag)
        }
    }
}
