/*
 * Shows the CleanManager scan result as six expandable groups, lets the user tick entries, and
 * hands the ticked paths to CleanManager and PhoneCleanActivity for cleaning. initView builds the
 * views and fills the groups from the current result, which may still be partial. While a scan
 * runs, it also starts a package-name ticker and a 200 ms loop that refreshes the header total. A
 * ScanEvent of type 1 rebuilds the groups, stops the loop and posts an ET_Clean event that
 * recomputes the selected size. rubbishTitles and rubbishChildren are parallel lists shared with
 * the adapter. Cleaning needs premium status or a passing AppContext.checkDayCount; otherwise the
 * pay screen opens.
 */
package com.melnetec.superclean.activity.clean

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ExpandableListView
import androidx.core.content.ContextCompat
import com.common.android.library_common.application.AppContextHolder
import com.common.android.library_common.fragment.customview.PinnedHeaderExpandableListView
import com.common.android.library_common.logutil.DevLog
import com.common.android.library_common.util_common.ToastUtil
import com.common.android.library_common.util_ui.OnKeyDownListener
import com.melnetec.superclean.R
import com.melnetec.superclean.activity.home.ChoosePayActivity
import com.melnetec.superclean.activity.home.adapter.RubbishListAdapter
import com.melnetec.superclean.api.home.HomeApi
import com.melnetec.superclean.base.AppContext
import com.melnetec.superclean.base.BaseBindingFragment
import com.melnetec.superclean.bean.eventtypes.ET_Clean
import com.melnetec.superclean.bean.eventtypes.ScanEvent
import com.melnetec.superclean.bean.home.BN_AppInfo
import com.melnetec.superclean.bean.home.BN_RublishTitle
import com.melnetec.superclean.databinding.FragmentPhoneRubbishBinding
import com.melnetec.superclean.manager.CleanManager
import com.melnetec.superclean.manager.CleanResult
import com.melnetec.superclean.utils.Animtors
import com.melnetec.superclean.utils.CleanDialogs
import com.melnetec.superclean.utils.FileSizeUtils
import com.melnetec.superclean.utils.UmengEventTracker
import com.melnetec.superclean.utils.AnalyticsUtil
import com.gyf.immersionbar.ImmersionBar
import java.io.File
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The fragment is its own pinned-header, group-click and view-click listener, and the
 * pinned-header callbacks below supply no header view.
 */
class PhoneRubbishFragment : BaseBindingFragment<FragmentPhoneRubbishBinding>(), OnKeyDownListener,
    PinnedHeaderExpandableListView.OnHeaderUpdateListener, ExpandableListView.OnGroupClickListener,
    View.OnClickListener {
    /**
     * Sets up the bars, list, adapter and click handlers. It must run before refreshAdapter,
     * because adapter is lateinit and is first assigned here.
     */
    private fun initView3() {
        activity?.let { context ->
            ImmersionBar.with(context)
                .navigationBarColorInt(ContextCompat.getColor(context, R.color.white))
                .statusBarColor(R.color.ColorSerious)
                .fitsSystemWindows(true)
                .init()
        }
        // Passing null removes the default expand/collapse arrow from the group rows.
        binding.expandableListView.setGroupIndicator(null)
        val inflater = LayoutInflater.from(context)
        adHeaderView = inflater.inflate(R.layout.item_ad_inside_layout, null)
        binding.expandableListView.addHeaderView(adHeaderView)
        // The adapter is built over the same list objects that refreshAdapter later clears,
        // refills and passes again through setGroupList and setChildList.
        adapter = RubbishListAdapter(activity, rubbishTitles, rubbishChildren)
        binding.expandableListView.setAdapter(adapter)
        binding.expandableListView.setOnHeaderUpdateListener(this) //悬浮头部
        binding.expandableListView.setOnGroupClickListener(this, true)
        // The button stays hidden until the TASKID_SHOW_CLEAN_BTN branch of onEventMainThread
        // makes it visible.
        binding.tvCleanResult.setVisibility(View.GONE)
        Animtors.startPulse(lifecycle, binding.tvCleanResult)
        AnalyticsUtil.onEvent(AnalyticsUtil.EVENT_RUBBISH_LIST_SHOW)
        UmengEventTracker.onEvent("one_clean_list_page")
        binding.llBack.setOnClickListener(this);
        binding.tvCleanResult.setOnClickListener(this);
    }


    /**
     * Rebuilt on every TASKID_REFRESH_SELECT_SIZE event from the children whose isSelected() is
     * true.
     */
    private var selectedApps: MutableList<BN_AppInfo>? = null
    private var pendingApps: MutableList<BN_AppInfo>? = null
    /**
     * Sum of cacheSize over the selected children. onClick refuses to clean while it is 0, and
     * startCleaning passes it to CleanManager.setTotalSize and PhoneCleanActivity.startCleaning.
     */
    private var selectedSize: Long = 0
    /**
     * Posts the show-button event first, then rebuilds every group from whatever the scan has
     * produced so far.
     */
    private fun postCleanButtonEvent() {
        EventBus.getDefault().post(ET_Clean(ET_Clean.TASKID_SHOW_CLEAN_BTN))
        refreshAdapter()
    }

    /**
     * Each message clears anything queued and schedules message 256 again in 200 ms. At most one
     * message is pending, so the loop ticks every 200 ms until removeCallbacksAndMessages(null)
     * runs in onEventPaySuccess or onDestroy.
     */
    private val refreshHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            // 清除之前的伪进度
            removeCallbacksAndMessages(null)
            // 200毫秒后再次刷新
            sendEmptyMessageDelayed(256, 200)
            updateTotalSize()
        }
    }

    /**
     * 进度条动画使用文字显示
     */
    private fun startTextAnimation() {
        // If a scan is running and apps are known, cycles package names through tvScanningApp and
        // starts the refresh loop. Otherwise it hides that label and asks onEventMainThread to
        // compute the selected size at once.
        val scanManager = CleanManager.getInstance()
        // 扫描进行中时轮播显示应用包名
        if (scanManager.isScanning()) {
            // A snapshot taken now, so apps that CleanManager reports later are not added to the
            // ticker.
            val packageList: MutableList<String> = ArrayList()
            scanManager.getAppInfos().forEach {
                packageList.add(it.getPackageName())
            }
            if (packageList.isNotEmpty()) {
                // The animated value runs over valid indices 0..size-1. With 30 packages, one pass
                // spans indices 0 to 29 over 30 * 100 = 3000 ms. With one package both ends are 0,
                // so only that name shows.
                val animator: ValueAnimator =
                    ObjectAnimator.ofInt(0, packageList.size - 1)
                // 设置动画持续时间
                animator.setDuration((packageList.size * 100).toLong())
                // 设置动画重复次数，-1表示无限循环
                animator.setRepeatCount(ValueAnimator.INFINITE)
                // 设置动画插值器，这里使用AccelerateDecelerateInterpolator
                animator.setInterpolator(AccelerateDecelerateInterpolator())
                animator.addUpdateListener { updateAnimatedText(packageList, it) }
                // Handing the animator and the fragment lifecycle to Animtors ties the infinite
                // repeat to this fragment instead of starting it bare.
                Animtors.startWithLifecycle(lifecycle, animator)
                //手动触发一次
                refreshHandler.sendEmptyMessage(256)
                return
            }
        }
        binding.header.tvScanningApp.setVisibility(View.GONE)
        EventBus.getDefault().post(ET_Clean(ET_Clean.TASKID_REFRESH_SELECT_SIZE))
    }

    // 定义一个方法来更新TextView文字
    private fun updateAnimatedText(packageList: MutableList<String>, animation: ValueAnimator) {
        // 获取当前的值（整数值）
        val progress = animation.getAnimatedValue() as Int
        // 根据当前值更新TextView文字
        binding.header.tvScanningApp.setText(packageList[progress])
    }

    /**
     * Runs on every handler tick during a scan. It formats the partial result's totalSize and
     * splits the formatted text into a number view and a unit view.
     */
    private fun updateTotalSize() {
        val scanManager = CleanManager.getInstance()
        val result: CleanResult = scanManager.getScanResult()
        val formatFileSize: String = FileSizeUtils.formatFileSize(activity, result.totalSize)
        binding.tvCleanResult.setText("正在扫描")
        binding.header.tvScanHint.setText("正在扫描")
        //设置顶部总共可清理的缓存
        if (formatFileSize.contains("GB")) {
            binding.header.tvTotalSize.setText(formatFileSize.replace("GB", ""))
            binding.header.tvSizeUnit.setText("GB")
        } else if (formatFileSize.contains("MB")) {
            binding.header.tvTotalSize.setText(formatFileSize.replace("MB", ""))
            binding.header.tvSizeUnit.setText("MB")
        } else if (formatFileSize.contains("KB")) {
            binding.header.tvTotalSize.setText(formatFileSize.replace("KB", ""))
            binding.header.tvSizeUnit.setText("KB")
        } else if (formatFileSize.contains("B")) {
            binding.header.tvTotalSize.setText(formatFileSize.replace("B", ""))
            binding.header.tvSizeUnit.setText("B")
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): PhoneRubbishFragment {
            // Arguments are set to an empty Bundle, so nothing is read from them.
            return PhoneRubbishFragment().apply {
                arguments = Bundle()
            }
        }
    }

    var primaryAppList: MutableList<BN_AppInfo> = mutableListOf()
    var secondaryAppList: MutableList<BN_AppInfo> = mutableListOf()
    /**
     * Order matters: initView3 creates the adapter that postCleanButtonEvent's refreshAdapter
     * uses. startTextAnimation may then post the event that reads adapter.getChildList().
     */
    override fun initView() {
        initView3()
        postCleanButtonEvent();
        startTextAnimation()
    }

    private lateinit var adapter: RubbishListAdapter
    /**
     * rubbishTitles[i] and rubbishChildren[i] describe the same group. Each add* method appends
     * exactly one entry to both lists, and startCleaning relies on that index match.
     */
    private val rubbishTitles: MutableList<BN_RublishTitle> = ArrayList()
    private val rubbishChildren: MutableList<List<BN_AppInfo>> = ArrayList()
    /**
     * Turns result.junkItems into one preselected child per item, named after the file name and
     * carrying its path and size. The group total is the sum of all item sizes.
     */
    private fun addAdCacheGroup() {
        val group = BN_RublishTitle()
        val adGarbageInfoList: MutableList<BN_AppInfo> = ArrayList()
        var totalAdGarbageSize: Long = 0
        val scanManager = CleanManager.getInstance()
        val result: CleanResult = scanManager.getScanResult()
        for (item in result.junkItems) {
            val junkInfo = BN_AppInfo().apply {
                this.setIcon(resources.getDrawable(R.drawable.ic_app_default));
                this.setAppName(File(item.path).getName())
                this.cacheSize = item.size;
                this.setSelected(true)
                this.setPath(item.path)
            }
            totalAdGarbageSize += item.size
            adGarbageInfoList.add(junkInfo)
        }
        group.setTitle("广告垃圾")
        group.setSelect(true)
        group.setTotalSize(totalAdGarbageSize)
        // 将广告垃圾组对应的应用信息列表放到rubbishChildren中
        if (adGarbageInfoList.isEmpty()) {
            // An empty placeholder is still added, so the child list stays at the same index as
            // its title.
            rubbishChildren.add(emptyList<BN_AppInfo>())
        } else {
            rubbishChildren.add(adGarbageInfoList)
        }
        rubbishTitles.add(group)
    }

    /**
     * For each apkItem, getApkInfo supplies the app entry when it returns one. Otherwise a
     * default-icon entry named after the file is built. Both kinds are preselected and counted in
     * the total.
     */
    private fun addUninstalledApps() {
        val result: CleanResult = CleanManager.getInstance().getScanResult()
        val uninstalledAppInfoList: MutableList<BN_AppInfo> = ArrayList<BN_AppInfo>()
        var totalUninstalledSize: Long = 0
        for (item in result.apkItems) {
            val scanManager = CleanManager.getInstance()
            val app: BN_AppInfo? = scanManager.getApkInfo(item.path)
            if (app !=null) {
                app.setPath(item.path)
                app.cacheSize = item.size
                totalUninstalledSize += item.size
                app.setSelected(true)
                uninstalledAppInfoList.add(app)
            } else {
                val appInfo = BN_AppInfo().apply {
                    this.setIcon(resources.getDrawable(R.drawable.ic_app_default));
                    this.setAppName(File(item.path).getName())
                    this.cacheSize = item.size;
                    this.setSelected(true)
                    this.setPath(item.path)
                }
                totalUninstalledSize += item.size
                uninstalledAppInfoList.add(appInfo)
            }
        }
        val group = BN_RublishTitle()
        group.setTitle("无用安装包")
        group.setSelect(true);
        group.setTotalSize(totalUninstalledSize)
        if (uninstalledAppInfoList.isEmpty()) {
            rubbishChildren.add(emptyList<BN_AppInfo>())
        } else {
            rubbishChildren.add(uninstalledAppInfoList)
        }
        rubbishTitles.add(group)
    }

    /**
     * Turns residualItems into unticked children, so they add nothing to selectedSize until the
     * user ticks them. These entries get no icon.
     */
    private fun addLargeFiles() {
        val group = BN_RublishTitle()
        val bigGarbageInfoList: MutableList<BN_AppInfo> = ArrayList()
        var totalBigGarbageSize: Long = 0
        val result: CleanResult = CleanManager.getInstance().getScanResult()
        for (item in result.residualItems) {
            val appInfo = BN_AppInfo().apply {
                this.setPath(item.path)
                this.setAppName(File(item.path).getName())
                this.cacheSize = item.size;
                this.setSelected(false)
            }
            totalBigGarbageSize += item.size
            bigGarbageInfoList.add(appInfo)
        }
        group.setTitle("大文件（>5M）")
        group.setSelect(false);
        group.setTotalSize(totalBigGarbageSize)
        // 将大文件组对应的应用信息列表放到rubbishChildren中
        if (bigGarbageInfoList.isEmpty()) {
            rubbishChildren.add(emptyList<BN_AppInfo>())
        } else {
            rubbishChildren.add(bigGarbageInfoList)
        }
        rubbishTitles.add(group)
    }

    /**
     * Lists every app from getAppInfos() as a preselected child with a package name but no path or
     * size, under a group whose total is fixed at 0. This group is appended even when empty.
     */
    private fun addMemoryBoostGroup() {
        val memoryBoostGroup = BN_RublishTitle()
        val accelerationAppInfoList: MutableList<BN_AppInfo> = ArrayList()
        val scanManager = CleanManager.getInstance()
        for (item in scanManager.getAppInfos()) {
            val aApp = BN_AppInfo().apply {
                this.setAppName(item.getAppName());
                this.setPackageName(item.getPackageName())
                this.setIcon(item.getIcon())
                this.setSelected(true)
            }
            accelerationAppInfoList.add(aApp)
        }

        // 构建内存加速组的信息
        memoryBoostGroup.setTitle("内存加速")
        memoryBoostGroup.setTotalSize(0)
        memoryBoostGroup.setSelect(true);

        // 将内存加速组对应的应用信息列表放到rubbishChildren中
        rubbishTitles.add(memoryBoostGroup)
        // Ticked entries here are handled by package name in startCleaning, where they go into
        // excludedPaths rather than into the cleaned paths.
        rubbishChildren.add(accelerationAppInfoList)
    }

    /**
     * Groups result.logItems by display name. Each log path maps to a package through
     * getMappedName, and the package maps to app info through getAppInfo. Paths that fail either
     * step fall under "卸载残余". Children carry no path, so startCleaning rebuilds the paths with the
     * same naming rule.
     */
    private fun addOnlineCacheGroup() {
        val manager = CleanManager.getInstance()
        val result: CleanResult = manager.getScanResult()
        // 初始化联网產生的緩存列表及其总大小
        val onlineCachesList = mutableListOf<BN_AppInfo>()
        var totalOnlineCachesSize: Long = 0
        // 遍歷掃描結果中的所有日誌類項目
        for (item in result.logItems) {
            // A null result from getMappedName is logged and also ends up under the fallback name.
            val packageName: String? = manager.getMappedName(item.path)
            // 嘗試根據映射名稱獲取應用信息
            val appInfo: BN_AppInfo? = if (packageName != null) {
                manager.getAppInfo(packageName)
            } else {
                DevLog.error("packNoSystemCaches failure 没找到映射包名")
                null// 如果映射名稱為空，返回null
            }
            // 確定應用名稱，默認為"卸载残余"
            val appName = appInfo?.getAppName() ?: "卸载残余"
            // 尋找或創建BN_AppInfo來彙總緩存大小
            val existingAppInfo = onlineCachesList.firstOrNull { it.getAppName() == appName }
            if (existingAppInfo != null) {
                // 如果已存在，則累加緩存大小
                existingAppInfo.cacheSize += item.size
                totalOnlineCachesSize += item.size
            } else {
                // 如果不存在，則創建新的BN_AppInfo並添加到列表中
                val newAppInfo = BN_AppInfo().apply {
                    this.setAppName(appName)
                    // For the fallback entry this package name may be null.
                    this.setPackageName(packageName)
                    // 設置icon，注意處理不同情況下的默認值
                    val appIcon = appInfo?.getIcon() ?: resources.getDrawable(R.drawable.ic_app_default)
                    this.setIcon(appIcon)
                    this.cacheSize = item.size
                    totalOnlineCachesSize += item.size
                    this.setSelected(true)
                }
                onlineCachesList.add(newAppInfo)
            }
        }
        // 構建網絡產生緩存組的信息
        val cacheGroup = BN_RublishTitle().apply {
            this.setTitle("联网产生的缓存")
            this.setSelect(true)
            this.setTotalSize(totalOnlineCachesSize)
        }
        // 將聯網產生的緩存組對應的應用信息列表放到rubbishChildren中
        if (onlineCachesList.isEmpty()) {
            rubbishChildren.add(emptyList<BN_AppInfo>())
        } else {
            rubbishChildren.add(onlineCachesList)
        }
        rubbishTitles.add(cacheGroup)
    }

    /**
     * Builds one child per cacheItem whose package is known to getAppInfo. Items with an unknown
     * package are dropped: they are neither listed nor counted in the group total.
     */
    private fun addSystemCacheGroup() {
        val scanManager = CleanManager.getInstance()
        // 創建代表系統緩存組的數據
        val systemCachesList = mutableListOf<BN_AppInfo>()
        val result: CleanResult = scanManager.getScanResult()
        var totalSystemCachesSize: Long = 0
        for (item in result.cacheItems) {
            val path = item.path
            // 路徑倒數第二段為包名
            val packageName: String = path.split("/").toTypedArray()[path.split("/").toTypedArray().size - 2]
            // 嘗試根據包名獲取應用信息
            val appInfo = scanManager.getAppInfo(packageName)
            if (appInfo != null) {
                val cacheItem = BN_AppInfo().apply {
                    this.setAppName(appInfo.getAppName())
                    this.setPackageName(appInfo.getPackageName())
                    this.setIcon(appInfo.getIcon())
                    this.cacheSize = item.size
                    totalSystemCachesSize += item.size
                    this.setSelected(true)
                    this.setPath(item.path)
                }
                systemCachesList.add(cacheItem)
            }
        }
        // 構建系統緩存組的信息
        val systemCacheGroup = BN_RublishTitle().apply {
            this.setTitle("系统缓存")
            this.setSelect(true)
            this.setTotalSize(totalSystemCachesSize)
        }
        // 將系統緩存組對應的應用信息列表放到rubbishChildren中
        if (systemCachesList.isEmpty()) {
            rubbishChildren.add(emptyList<BN_AppInfo>())
        } else {
            rubbishChildren.add(systemCachesList)
        }
        rubbishTitles.add(systemCacheGroup)
    }

    /**
     * Clears and rebuilds all six groups in a fixed order, which sets each group's index. It then
     * expands every group and notifies the adapter. Each rebuild resets every tick to its default,
     * so earlier user choices are lost.
     */
    private fun refreshAdapter() {
        rubbishTitles.clear()
        rubbishChildren.clear()
        addSystemCacheGroup()
        addOnlineCacheGroup()
        addUninstalledApps()
        addLargeFiles()
        addAdCacheGroup()
        addMemoryBoostGroup()
        adapter.setGroupList(rubbishTitles)
        adapter.setChildList(rubbishChildren)
        val size = adapter.getGroupCount()
        for (posi in 0 until size) {
            binding.expandableListView.expandGroup(posi)
        }
        adapter.notifyDataSetChanged()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the 200 ms loop so that no queued tick touches the binding after the fragment is
        // destroyed.
        refreshHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 点击分组
     */
    override fun onGroupClick(
        parent: ExpandableListView,
        v: View,
        groupPosition: Int,
        id: Long
    ): Boolean {
        // Returning false leaves the group click unconsumed.
        return false
    }

    override fun onScrollChanged(
        centerX: Int,
        centerY: Int,
        oldCenterX: Int,
        oldCenterY: Int
    ) {
    }

    override fun getPinnedHeader(): ViewGroup? {
        return null
    }

    override fun updatePinnedHeader(headerView: ViewGroup?, firstVisibleGroupPos: Int) {

    }

    /**
     * The back row presses back on the activity. The clean button logs three analytics events and
     * then cleans, sends the user to pay, or shows a toast asking for a selection when
     * selectedSize is 0.
     */
    override fun onClick(view: View) {
        // requireActivity() and context below need an attached activity, so a detached fragment
        // ignores the click.
        if (activity == null) return
        when (view.id) {
            R.id.ll_back -> {
                AnalyticsUtil.onEvent("one_click_clear_detail_page_click_back")
                requireActivity().onBackPressed()
            }
            R.id.tv_clean_result -> {
                AnalyticsUtil.onEvent("one_click_clear_detail_page_click_clean")
                AnalyticsUtil.onEvent(AnalyticsUtil.EVENT_RUBBISH_CLEAN_CLICK)
                UmengEventTracker.onEvent("one_clean_list_click")
                if (selectedSize > 0) {
                    // Cleaning proceeds for premium users or when checkDayCount("clean") passes.
                    // increaseCount also gets a callback that forwards its message to
                    // HomeApi.postCounter.
                    if (FileSizeUtils.isPremium() || AppContext.checkDayCount("clean")) {
                        AppContext
                            .increaseCount("clean") { message: String ->
                                HomeApi.postCounter(context, message)
                            }
                        DevLog.info("SelectedCacheList size " + selectedApps)
                        // 执行清理操作
                        startCleaning()
                    } else {
                        //不是VIP用户,次数已用完
                        startActivityForResult(
                            ChoosePayActivity.createIntent(
                                context,
                                3
                            ), 10110
                        )
                    }
                } else {
                    ToastUtil.show(AppContextHolder.getContext(), "请选择要清理的文件")
                }
            }
        }
    }
/**
 * Walks the groups by index and collects three lists: selected package names from "内存加速" as
 * exclusions, selected app names from "联网产生的缓存", and selected non-empty paths from every other
 * group. It then stores the paths, exclusions and selectedSize in CleanManager.
 */
fun startCleaning(){
    val cleanManager = CleanManager.getInstance()
    val selectedPaths = ArrayList<String>()
    val excludedPaths = ArrayList<String>()
    val selectedAppNames = ArrayList<String>()
    for (i in 0 until rubbishChildren.size) {
        val group = rubbishTitles.get(i)
        // Groups are told apart by title, so these strings must match the titles set in the add*
        // methods exactly.
        if ("内存加速" == group.getTitle()) {
            val selectedPkgName = rubbishChildren[i]
            for (item in selectedPkgName) {
                if (item.isSelected()) {
                    excludedPaths.add(item.getPackageName())
                }
            }
        } else if ("联网产生的缓存" == group.getTitle()) {
            // 先记录选中的应用名，之后按名称匹配日志路径
            val selectedAppName = rubbishChildren[i]
            for (item in selectedAppName) {
                if (item.isSelected()) {
                    selectedAppNames.add(item.getAppName()) //加入选中的APP
                }
            }
        } else {
            val selectedRubbish = rubbishChildren[i]
            for (item in selectedRubbish) {
                if (item.isSelected()) {
                    // Entries without a path, or with an empty one, are skipped even when ticked.
                    if (item.getPath() != null && item.getPath().length > 0) {
                        selectedPaths.add(item.getPath()) //加入选中的路径
                    }
                }
            }
        }
    }
    // Recomputes each log item's display name with the same rule as addOnlineCacheGroup. A log
    // path is cleaned when its name was ticked. If either side's naming rule changes, the other
    // must change with it.
    for (item in CleanManager.getInstance().getScanResult().logItems) {
        val packageName: String? = cleanManager.getMappedName(item.path)
        val filterPackageName: String? = packageName?.let {
            CleanManager.getInstance().getAppInfo(it)
        }?.appName ?: "卸载残余"
        if (selectedAppNames.contains(filterPackageName)) {
            selectedPaths.add(item.path) //加入选中的路径
        }
    }

    cleanManager.setSelectedPaths(selectedPaths)
    cleanManager.setExcludedPaths(excludedPaths)
    cleanManager.setTotalSize(selectedSize)

    // The host is only told to start cleaning when it is a PhoneCleanActivity. Otherwise the
    // selections are stored in CleanManager and nothing more happens here.
    if (PhoneCleanActivity.isPhoneCleanActivity(activity)) {
        val cleanActivity =
            activity as PhoneCleanActivity
        cleanActivity.startCleaning(selectedSize)
    }
}
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles the result of the pay screen opened from onClick with request code 10110.
        if (requestCode == 10110 && data != null) {
            val payStatus = data!!.getStringExtra("payStatus")
            if (payStatus == "success") {
                //支付成功获取VIP信息
                CleanManager.getInstance().resetScanTime()
                val userInfo = AppContext.getInstance().userInfo
                if (userInfo != null) {
                    // When userInfo is null nothing more happens. Otherwise the dialog's callback
                    // calls startCleaning directly, without the selectedSize or day-count checks
                    // in onClick.
                    CleanDialogs.showVipPaySuccess(this.requireActivity(), userInfo) {
                        startCleaning()
                    }
                }
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent) {
    }
    override fun inflateBinding(): FragmentPhoneRubbishBinding {
        return FragmentPhoneRubbishBinding.inflate(layoutInflater);
    }

    /**
     * Added to the list as a header view in initView3.
     */
    private var adHeaderView: View? = null
    private var footerView: View? = null

    /**
     * Runs on the main thread. TASKID_REFRESH_SELECT_SIZE recomputes both the selected total and
     * the total of all children. TASKID_SHOW_CLEAN_BTN reveals the button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(et: ET_Clean) {
        when (et.taskId) {
            ET_Clean.TASKID_REFRESH_SELECT_SIZE -> {
                // Total of every child, ticked or not. For example, children of 100 ticked and 50
                // unticked give selectedSize 100 and selectedSize1 150.
                var selectedSize1: Long = 0
                selectedSize = 0
                selectedApps = java.util.ArrayList()
                pendingApps = java.util.ArrayList()
                val bnApps = adapter.getChildList()
                for (s in bnApps) {
                    for (info in s) {
                        if (info.isSelected()) {
                            selectedApps?.add(info)
                            selectedSize += info.cacheSize
                        }
                        selectedSize1 += info.cacheSize
                    }
                }
                // From here on, the name selectedSize means this formatted string. The numeric
                // field is reached as this.selectedSize.
                val selectedSize =
                    FileSizeUtils.formatFileSize(activity, this.selectedSize)
                var totalSize1 = FileSizeUtils.formatFileSize(activity, selectedSize1)
                CleanManager.getInstance().setTotalSize(this.selectedSize)
                // The button and scan hint show the selected total, while the header number and
                // unit below show the total of all children.
                binding.tvCleanResult.setText(
                    resources.getString(
                        R.string.rublish_hint_6,
                        selectedSize
                    )
                )
                binding.header.tvScanHint.setText(
                    resources.getString(
                        R.string.rublish_hint_7,
                        selectedSize
                    )
                )

                //设置顶部总共可清理的缓存
                if (totalSize1.contains("GB")) {
                    binding.header.tvTotalSize.setText(totalSize1.replace("GB", ""))
                    binding.header.tvSizeUnit.setText("GB")
                } else if (totalSize1.contains("MB")) {
                    binding.header.tvTotalSize.setText(totalSize1.replace("MB", ""))
                    binding.header.tvSizeUnit.setText("MB")
                } else if (totalSize1.contains("KB")) {
                    binding.header.tvTotalSize.setText(totalSize1.replace("KB", ""))
                    binding.header.tvSizeUnit.setText("KB")
                } else if (totalSize1.contains("B")) {
                    binding.header.tvTotalSize.setText(totalSize1.replace("B", ""))
                    binding.header.tvSizeUnit.setText("B")
                }
            }
            ET_Clean.TASKID_SHOW_CLEAN_BTN -> {
                binding.tvCleanResult.setVisibility(View.VISIBLE)
            }
            else -> {}
        }
    }

    /**
     * A ScanEvent of type 1 ends the scanning display.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventPaySuccess(event: ScanEvent) {
        if (1 == event.type) {//扫描结束后刷新列表
            // The list is rebuilt from the final scan result before the size event is posted, so
            // the recomputed sums read the new child lists.
            refreshAdapter()
            binding.header.tvScanningApp.setVisibility(View.GONE)
            // Stops the 200 ms loop, so updateTotalSize no longer overwrites the texts that the
            // posted event sets.
            refreshHandler.removeCallbacksAndMessages(null);
            EventBus.getDefault().post(ET_Clean(ET_Clean.TASKID_REFRESH_SELECT_SIZE))
        }
    }
}
