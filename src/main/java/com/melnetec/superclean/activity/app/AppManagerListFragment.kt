/*
 * Shows the installed apps as a list with icon and name, and each row's uninstall button opens the
 * system uninstall prompt for that package. Every onResume asks CleanManager to load installed
 * apps, but rows are only added when a ScanEvent reaches onEventPaySuccess on the main thread:
 * type 3 empties the list and type 4 appends whatever CleanManager.getAppInfos returns. The
 * adapter is created in initView, so events that arrive before then change nothing, because every
 * use goes through a safe call.
 */
package com.melnetec.superclean.activity.app

import android.animation.ObjectAnimator
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.common.android.library_common.util_common.ToastUtil
import com.melnetec.superclean.R
import com.melnetec.superclean.base.BaseBindingFragment
import com.melnetec.superclean.bean.eventtypes.ScanEvent
import com.melnetec.superclean.bean.home.BN_AppInfo
import com.melnetec.superclean.databinding.FragmentAppManagerListBinding
import com.melnetec.superclean.manager.CleanManager
import com.gyf.immersionbar.ImmersionBar
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AppManagerListFragment : BaseBindingFragment<FragmentAppManagerListBinding>() {

    /**
     * Null until initView runs; every later use goes through a safe call.
     */
    private var adapter: AppAdapter? = null
    private var animator : ObjectAnimator? = null

    companion object {
        @JvmStatic
        fun newInstance(): AppManagerListFragment {
            val fragment = AppManagerListFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    override fun initView() {
        setStatusBar()
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        adapter = AppAdapter()
        binding?.recyclerView?.adapter = adapter
        binding.llBack.setOnClickListener {
            finishHost()
        }
    }

    private fun setStatusBar() {
        val activity = activity ?: return
        ImmersionBar.with(activity)
            .statusBarColorInt(
                androidx.core.content.ContextCompat.getColor(
                    activity,
                    R.color.ColorGood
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

    override fun onDestroy() {
        super.onDestroy()
        animator?.cancel()
    }

    /**
     * Type 4 appends rows rather than replacing them, so each app appears once only if a type 3
     * event emptied the list first. Any other type value is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventPaySuccess(event: ScanEvent) {
        when(event.type){
            3->{
                adapter?.setList(emptyList())
            }
            4 -> {
                val apps = CleanManager.getInstance().getAppInfos()
                // An empty result leaves the rows as they are and only shows a toast.
                if (apps.isEmpty()) {
                    ToastUtil.show(context, "无权限获取安装列表")
                } else {
                    adapter?.addData(apps)
                }
            }
        }
    }

    override fun inflateBinding(): FragmentAppManagerListBinding {
        return FragmentAppManagerListBinding.inflate(layoutInflater)
    }

    /**
     * Runs on every return to this screen, including after the uninstall prompt closes, so a new
     * load is requested each time.
     */
    override fun onResume() {
        super.onResume()
        CleanManager.getInstance().loadInstalledApps(requireContext())
    }

    private class AppAdapter : BaseQuickAdapter<BN_AppInfo, BaseViewHolder>(R.layout.item_app_manager_content) {

        override fun convert(holder: BaseViewHolder, item: BN_AppInfo) {

            holder.setImageDrawable(R.id.imgIcon, item.icon)
            holder.setText(R.id.tvTitle, item.appName)

            // opens the system uninstall dialog for this package
            holder.getView<View>(R.id.tvUninstall).setOnClickListener {
                val intent = Intent().apply {
                    action = Intent.ACTION_DELETE
                    data = Uri.parse("package:${item.packageName}")
                }
                // Starts the prompt from the adapter's context; the outcome of the uninstall is
                // not read here.
                context.startActivity(intent)
            }
        }
    }
}
