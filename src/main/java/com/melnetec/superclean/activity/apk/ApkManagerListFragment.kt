/*
 * Shows every APK found by the shared CleanManager scan as a checkable list, with all rows
 * preselected, and keeps a running byte total of the selected rows. Each toggle in the adapter
 * reports a signed size to the fragment, which adds it to totalSize and pushes both the total and
 * the selected paths back into CleanManager through updateSummary. The clean button either sends
 * non-premium users to the payment screen, whose result comes back in onActivityResult, or asks
 * the host PhoneApkManagerActivity to swap in the clean fragment with the current total.
 */
package com.melnetec.superclean.activity.apk

import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melnetec.superclean.R
import com.melnetec.superclean.activity.home.ChoosePayActivity
import com.melnetec.superclean.base.AppContext
import com.melnetec.superclean.base.BaseBindingFragment
import com.melnetec.superclean.bean.home.BN_AppInfo
import com.melnetec.superclean.databinding.FragmentApkManagerBinding
import com.melnetec.superclean.manager.CleanManager
import com.melnetec.superclean.utils.CleanDialogs
import com.melnetec.superclean.utils.FileSizeUtils
import com.melnetec.superclean.utils.UmengEventTracker
import com.gyf.immersionbar.ImmersionBar
import java.io.File

class ApkManagerListFragment : BaseBindingFragment<FragmentApkManagerBinding>() {

    /**
     * Created in initView2; updateSummary reads its data and treats a null adapter as an empty
     * list.
     */
    private var adapter: CleanListAdapter? = null
    private var cleanAnimator : ObjectAnimator?=null

    /**
     * Bytes of the currently selected rows; buildAppList seeds it with the size of every item,
     * then the adapter callback adds or subtracts one row's size per toggle.
     */
    private var totalSize = 0L

    companion object {

        @JvmStatic
        fun create(): ApkManagerListFragment {
            val fragment = ApkManagerListFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }


    override fun inflateBinding(): FragmentApkManagerBinding {
        return FragmentApkManagerBinding.inflate(layoutInflater)
    }

    override fun initView() {
        initView2()
    }

    private fun initView2() {
        UmengEventTracker.onEvent("package_list_page")
        activity?.let {
            ImmersionBar
                .with(it)
                .statusBarColorInt(ContextCompat.getColor(it, R.color.ColorSerious))
                .navigationBarColorInt(ContextCompat.getColor(it, R.color.white))
                .fitsSystemWindows(true)
                .init()
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        val list = buildAppList()
        // The callback receives +size when a row becomes selected and -size when it is deselected,
        // so unchecking a 2048-byte APK drops totalSize by 2048 before the summary and
        // CleanManager are refreshed.
        adapter = CleanListAdapter({

            totalSize += it
            updateSummary()
        })

        adapter!!.setList(list)
        binding.recyclerView.adapter = adapter

        // Split the formatted total into its number and its unit
        val formatFileSize = FileSizeUtils.formatFileSize(activity, totalSize)
        // "B" has to be tested last because "GB", "MB" and "KB" all contain it; if the formatter
        // returned "1.5 MB", the size view would get "1.5 " and the unit view "MB", and if no unit
        // matches neither view is set.
        if (formatFileSize.contains("GB")) {
            binding.tvCleanTotalSize.text = formatFileSize.replace("GB", "")
            binding.tvCleanTotalUnit.text = "GB"
        } else if (formatFileSize.contains("MB")) {
            binding.tvCleanTotalSize.text = formatFileSize.replace("MB", "")
            binding.tvCleanTotalUnit.text = "MB"
        } else if (formatFileSize.contains("KB")) {
            binding.tvCleanTotalSize.text = formatFileSize.replace("KB", "")
            binding.tvCleanTotalUnit.text = "KB"
        } else if (formatFileSize.contains("B")) {
            binding.tvCleanTotalSize.text = formatFileSize.replace("B", "")
            binding.tvCleanTotalUnit.text = "B"
        }
        // Runs after the adapter is attached so the selected paths it collects come from the
        // adapter's data, and the button starts enabled only when the scan found a nonzero total.
        updateSummary()


        binding.tvClean.setOnClickListener(View.OnClickListener {
            UmengEventTracker.onEvent("package_list_click")
            // Request code 10110 routes the payment result back to this fragment's
            // onActivityResult, separate from the 10111 code the host activity uses for its own
            // launch.
            if (!FileSizeUtils.isPremium()) {
                var intent = ChoosePayActivity.createIntent(context, 3)
                startActivityForResult(intent, 10110)
            } else {
                // The cast is reached only after the type check, so nothing happens if the
                // fragment sits in another activity.
                if (PhoneApkManagerActivity.isActivityInstance(activity)) {
                    (activity as PhoneApkManagerActivity).showCleanFragment(totalSize)
                }
            }
        })

        binding.ivBack.setOnClickListener(View.OnClickListener {
            requireActivity().onBackPressed()
        })
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Proceeds only for a non-null result whose "payStatus" extra equals "success" and only
        // when AppContext has user info; the clean fragment opens from the dialog's callback, not
        // right away.
        if (requestCode == 10110) {
            if (data == null) return
            val stringExtra = data.getStringExtra("payStatus")
            if (stringExtra == "success") {
                val userInfo = AppContext.getInstance().userInfo
                if (userInfo != null) {
                    CleanDialogs.showVipPaySuccess(requireActivity(), userInfo) {
                        val activity = activity
                        if (PhoneApkManagerActivity.isActivityInstance(activity)) {
                            (activity as PhoneApkManagerActivity).showCleanFragment(totalSize)
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        cleanAnimator?.cancel()

    }

    /**
     * Turns every scanned APK item into a selected row and adds its size to totalSize, so the
     * total is correct only if this runs once per view setup.
     */
    private fun buildAppList(): ArrayList<BN_AppInfo> {
        val packagesList = ArrayList<BN_AppInfo>()
        val apkItems = CleanManager.getSharedInstance().scanResult.apkItems
        for (item in apkItems) {
            val apkInfo = CleanManager.getSharedInstance().getApkInfo(item.path)
            if (apkInfo != null) {
                apkInfo.path = item.path
                apkInfo.cacheSize = item.size
                totalSize += apkInfo.cacheSize
                apkInfo.isSelected = true
                packagesList.add(apkInfo)
            } else {
                // When no package info can be read, the row falls back to the default icon and
                // uses the file name for both the label and packageName.
                var temp = BN_AppInfo()
                val file = File(item.path)
                temp.icon = resources.getDrawable(R.drawable.ic_app_default)
                temp.appName = file.name
                temp.cacheSize = item.size
                temp.isSelected = true
                temp.path = item.path
                temp.packageName = file.name
                totalSize += item.size
                packagesList.add(temp)
            }
        }
        return packagesList
    }

    private fun updateSummary() {
        // The total and the selected paths are kept in CleanManager as shared state that
        // PhoneApkManagerActivity reads when it opens the clean fragment outside this fragment's
        // click handler.
        CleanManager.getSharedInstance().totalSize = totalSize
        var list = ArrayList<String>()
        for (item in adapter?.data.orEmpty()) {
            if (item.isSelected) {
                list.add(item.path)
            }
        }
        CleanManager.getSharedInstance().setSelectedPaths(list)
        CleanManager.getSharedInstance().totalSize = totalSize

        var formatFileSize = FileSizeUtils.formatFileSize(activity, totalSize)
        binding.tvClean.text = resources.getString(R.string.rublish_hint_6, formatFileSize)
        binding.tvSize.text = resources.getString(R.string.rublish_hint_7, formatFileSize)
        // A total of zero or less dims the button to 0.8 alpha and disables it.
        if (totalSize <= 0) {
            binding.tvClean.alpha = 0.8f
            binding.tvClean.isEnabled = false
        } else {
            binding.tvClean.alpha = 1f
            binding.tvClean.isEnabled = true
        }
    }


    /**
     * Rows flip BN_AppInfo.isSelected in place and report only the size change through onChange
     * rather than recomputing the total.
     */
    private class CleanListAdapter(val onChange: (size: Long) -> Unit) :
        BaseQuickAdapter<BN_AppInfo, BaseViewHolder>(R.layout.expend_rublish_list_content) {

        override fun convert(helper: BaseViewHolder, item: BN_AppInfo) {
            // The position is looked up once per bind and captured by the click listener below.
            val pos = getItemPosition(item)
            Log.i("devuser", "convert " + pos + " " + item.isSelected)
            helper.setImageDrawable(R.id.iv_res, item.icon)
            helper.setText(R.id.tv_title, item.appName)
            var formatFileSize = FileSizeUtils.formatFileSize(context, item.cacheSize)
            // Spaces are stripped so the value stays compact; a "1.5 MB" string shows as "1.5MB".
            helper.setText(R.id.tv_size, formatFileSize.replace(" ", ""))
            if (item.isSelected) {
                helper.setImageResource(R.id.iv_select, R.drawable.icon_runlish_selected)
            } else {
                helper.setImageResource(R.id.iv_select, R.drawable.icon_runlish_unselected)
            }
            val ivSelection = helper.getView<ImageView>(R.id.iv_select)
            ivSelection.setOnClickListener {
                Log.i("devuser", "old " + pos + " " + item.isSelected)
                item.isSelected = !item.isSelected
                Log.i("devuser", "new " + pos + " " + item.isSelected)
                // Rebinding the row redraws its selection icon from the flipped flag.
                notifyItemChanged(pos)
                if (item.isSelected) {
                    onChange(item.cacheSize)
                } else {
                    onChange(-item.cacheSize)
                }
            }
        }
    }
}
