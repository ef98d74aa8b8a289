/*
 * Lists the files from CleanManager's last scan result, largest first, lets the user tick files
 * for cleaning and keeps a running total of the ticked bytes. The adapter reports each tick or
 * untick as a signed size through its onChange callback. The fragment adds that size to
 * selectedSize, and refreshSummary then pushes the total and the ticked paths to CleanManager and
 * updates the button and labels. The clean button hands selectedSize to the host
 * PhoneBigFileManagerActivity when the premium or feature check passes. Otherwise it opens
 * ChoosePayActivity, and a successful payment result leads to the same hand-off after a dialog.
 */
package com.melnetec.superclean.activity.bigfile

import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.common.android.library_common.util_common.ToastUtil
import com.common.android.library_imageloader.ImageLoader2
import com.melnetec.superclean.R
import com.melnetec.superclean.activity.home.ChoosePayActivity
import com.melnetec.superclean.api.home.HomeApi
import com.melnetec.superclean.base.AppContext
import com.melnetec.superclean.base.BaseBindingFragment
import com.melnetec.superclean.bean.home.BN_AppInfo
import com.melnetec.superclean.databinding.FragmentBigFileManagerBinding
import com.melnetec.superclean.manager.CleanManager
import com.melnetec.superclean.manager.FileIconManager
import com.melnetec.superclean.manager.LargeFileScanner
import com.melnetec.superclean.utils.CleanDialogs
import com.melnetec.superclean.utils.FileSizeUtils
import com.melnetec.superclean.utils.UmengEventTracker
import com.gyf.immersionbar.ImmersionBar
import com.qb.adsdk.util.Md5Utils
import java.io.File

class BigFileListFragment : BaseBindingFragment<FragmentBigFileManagerBinding>() {
    private var adapter: FileAdapter? = null
    private var animator : ObjectAnimator? = null
    /**
     * Sum of all listed file sizes. It is only added to, in buildItemList, and must be filled
     * before setupViews formats it.
     */
    private var totalSize : Long = 0
    /**
     * Bytes currently ticked. Only the adapter callback changes it, and it is clamped so it never
     * stays below zero.
     */
    private var selectedSize : Long = 0

    companion object {
        @JvmStatic
        fun newInstance(): BigFileListFragment {
            val fragment = BigFileListFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    override fun initView() {
        setupViews()
    }



    override fun inflateBinding(): FragmentBigFileManagerBinding {
       return  FragmentBigFileManagerBinding.inflate(layoutInflater)
    }

    override fun onResume() {
        super.onResume()

    }

    override fun onDestroy() {
        super.onDestroy()
        animator?.cancel()
    }

    /**
     * 10110 is the request code used when the clean button opens ChoosePayActivity. Only a
     * payStatus of "success" continues, and a missing user info stops quietly. The clean fragment
     * is shown only after the success dialog's callback runs, and only if the host is a
     * PhoneBigFileManagerActivity.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 10110 && data != null) {
            val payStatus = data.getStringExtra("payStatus")
            if (payStatus == "success") {
                val userInfo = AppContext.getInstance().getUserInfo()
                if (userInfo == null) {
                    return
                }
                CleanDialogs.showVipPaySuccess(requireActivity(), userInfo) {
                    if (PhoneBigFileManagerActivity.isInstance(activity)) {
                        val activity1 =
                            activity
                        (activity1 as PhoneBigFileManagerActivity).showCleanFragment(
                            selectedSize
                        )
                    }
                }
            }
        }
    }

    private fun setupViews() {
        UmengEventTracker.onEvent("big_file_list_page")
        val activity = getActivity()
        if (activity != null) {
            ImmersionBar.with(activity)
                .statusBarColorInt(
                    androidx.core.content.ContextCompat.getColor(
                        activity,
                        R.color.ColorSerious
                    )
                )
                .navigationBarColorInt(
                    androidx.core.content.ContextCompat.getColor(
                        activity,
                        R.color.white
                    )
                )
                .fitsSystemWindows(true)
                .init()
        }

        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)

        // Must run before the total is formatted below, because it is what fills totalSize.
        val items = buildItemList()

        // Receives +size on tick and -size on untick: ticking 300 MB then 200 MB gives 500 MB, and
        // unticking the 200 MB one gives 300 MB.
        adapter = FileAdapter { size->
            selectedSize += size
            if (selectedSize < 0){
                selectedSize = 0
            }
            refreshSummary()
        }
        adapter?.setList(items)
        binding?.recyclerView?.adapter = adapter

        // The unit checks go from GB down to B because every unit string contains "B"; testing "B"
        // first would match all sizes. The matched unit is removed from the number text and shown
        // in its own view.
        val size = FileSizeUtils.formatFileSize(getActivity(), totalSize)
        if (size.contains("GB")){
            binding.tvCleanTotalSize.text = size.replace("GB", "")
            binding.tvCleanTotalUnit.text = "GB"
        } else if (size.contains("MB")){
            binding.tvCleanTotalSize.text = size.replace("MB", "")
            binding.tvCleanTotalUnit.text = "MB"
        } else if (size.contains("KB")){
            binding.tvCleanTotalSize.text = size.replace("KB", "")
            binding.tvCleanTotalUnit.text = "KB"
        }else if (size.contains("B")){
            binding.tvCleanTotalSize.text = size.replace("B", "")
            binding.tvCleanTotalUnit.text = "B"
        }

        // With nothing ticked yet, this disables the clean button and publishes an empty selection
        // to CleanManager.
        refreshSummary()

        binding?.tvClean?.setOnClickListener {
            UmengEventTracker.onEvent("big_file_list_click")
            // When the check passes, runWithFeature's callback posts the count it is given through
            // HomeApi before the hand-off. Otherwise the pay screen is opened with from = 2, and
            // its result comes back in onActivityResult.
            if (FileSizeUtils.isPremium() || AppContext.checkFeature("big_clean")) {
                AppContext.runWithFeature("big_clean"){cnt ->
                    HomeApi.postCounter(context, cnt)
                }
                ToastUtil.show(context, "清理开始")
                if (PhoneBigFileManagerActivity.isInstance(activity)) {
                    val activity =
                        activity
                    (activity as PhoneBigFileManagerActivity).showCleanFragment(
                        selectedSize
                    )
                }
            }else{
                val intent = Intent(context, ChoosePayActivity::class.java)
                intent.putExtra("from", 2)
                startActivityForResult(intent, 10110)
            }
        }

        binding?.ivBack?.setOnClickListener {
            requireActivity().onBackPressed()
        }

    }


    /**
     * Turns each residual scan item into an unticked row, with the file name as title, the path's
     * MD5 in packageName and the file's size in cacheSize.
     */
    private fun buildItemList(): ArrayList<BN_AppInfo> {
        val items = ArrayList<BN_AppInfo>()
        val scanResult = CleanManager.getInstance().getScanResult()
        for (item in scanResult.residualItems) {
            val appInfo = BN_AppInfo()
            appInfo.path = item.path
            appInfo.appName = File(item.path).name
            appInfo.packageName = Md5Utils.encodeByMd5(item.path)
            appInfo.cacheSize = item.size
            appInfo.isSelected = false
            totalSize += item.size
            items.add(appInfo)
        }

        // largest files first
        items.sortWith { left, right -> right.cacheSize.compareTo(left.cacheSize) }
        return items
    }

    /**
     * Rebuilds the ticked path list from the adapter's rows on every call instead of tracking it,
     * so CleanManager gets paths that match the checkmarks. A total of zero dims and disables the
     * clean button, and any positive total enables it. The same formatted size fills both the
     * button text and the size label.
     */
    private fun refreshSummary() {
        CleanManager.getInstance().setTotalSize(selectedSize)
        val selectedPaths = ArrayList<String>()
        adapter?.data?.let{
            for (item in it) {
                if (item.isSelected) {
                    selectedPaths.add(item.path)
                }
            }
        }
        CleanManager.getInstance().setSelectedPaths(selectedPaths)
        val sizeStr = FileSizeUtils.formatFileSize(getActivity(), selectedSize)
        if (selectedSize <= 0) {
            binding?.tvClean?.alpha = 0.8f
            binding?.tvClean?.isEnabled = false


        } else {
            binding?.tvClean?.alpha = 1f
            binding?.tvClean?.isEnabled = true
        }
        binding?.tvClean?.text = resources.getString(R.string.rublish_hint_6, sizeStr)
        binding?.tvSize?.text = resources.getString(R.string.rublish_hint_7, sizeStr)
    }

    /**
     * Holds no totals itself; it flips each row's isSelected and reports the size change through
     * onChange.
     */
    private  class FileAdapter(val onChange: (Long)->Unit) : BaseQuickAdapter<BN_AppInfo, BaseViewHolder>(
        R.layout.expend_rublish_list_content) {

        override fun convert(holder: BaseViewHolder, item: BN_AppInfo) {
            // The position is read once at bind time and reused by the click listener to redraw
            // this row.
            val layoutPosition = getItemPosition(item)
            Log.i("jdoe", "convert $layoutPosition ${item.isSelected}")
            val imageView = holder.getView<ImageView>(R.id.iv_res)
            loadThumbnail(imageView, item.path)
            holder.setText(R.id.tv_title, item.appName)
            val size = FileSizeUtils.formatFileSize(context, item.cacheSize)
            holder.setText(R.id.tv_size, size.replace(" ", ""))
            holder.setText(R.id.tv_subtitle, LargeFileScanner.getCategoryName(item.path))
            if (item.isSelected) {
                holder.setImageResource(R.id.iv_select, R.drawable.icon_runlish_selected)
            } else {
                holder.setImageResource(
                    R.id.iv_select,
                    R.drawable.icon_runlish_unselected
                )
            }

            // selecting asks for confirmation first, deselecting does not
            holder.getView<ImageView>(R.id.iv_select).setOnClickListener {
                if (item.isSelected){
                    toggleSelect(layoutPosition, item)
                }else{
                    val file = item.path
                    val size = FileSizeUtils.formatFileSize(context, item.cacheSize)
                    CleanDialogs.showFileDelTips(context, file, size){

                        toggleSelect(layoutPosition, item)
                    }
                }

            }
        }

        /**
         * Uses a type icon from FileIconManager when one exists; otherwise ImageLoader2 loads the
         * file itself from its path into the view.
         */
        private fun loadThumbnail(img: ImageView, path: String) {
            val icon: Drawable? = FileIconManager.getFileIcon(path)
            if (icon == null) {
                ImageLoader2.loadCentered(context, path, img)
            } else {
                img.setImageDrawable(icon)
            }
        }

        /**
         * Flips the flag, redraws the row, then reports the signed size: a 50 MB file sends +50 MB
         * when ticked and -50 MB when unticked.
         */
        private fun toggleSelect(index: Int, item: BN_AppInfo) {
            item.isSelected = !item.isSelected
            notifyItemChanged(index)
            if (item.isSelected) {
                onChange.invoke(item.cacheSize)
            }else{
                onChange.invoke(-item.cacheSize)
            }
        }
    }
}
