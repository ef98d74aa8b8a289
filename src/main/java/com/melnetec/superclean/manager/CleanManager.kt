/*
 * Runs a background storage scan and keeps the installed-app list it depends on, in one shared
 * singleton. startScanIfIdle stores the context and refuses to start while busy or within two
 * minutes of the last stamp. When it does start, a new thread rebuilds the app list if it is
 * empty, checks storage permissions, loads path rules, resets scanResult and runs the
 * whole-storage scan and then the targeted cache scan. ScanEvent codes mark progress: 2 at start,
 * 1 at the end, and 3 and 4 around an app-list rebuild.
 */
package com.melnetec.superclean.manager

import android.Manifest
import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Environment
import android.util.Log
import com.common.android.library_common.logutil.DevLog
import com.melnetec.superclean.bean.eventtypes.ScanEvent
import com.melnetec.superclean.bean.home.BN_AppInfo
import com.melnetec.superclean.utils.FileSizeUtils
import com.qb.report.base.TaskRunner
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import pub.devrel.easypermissions.EasyPermissions
import java.io.File
import java.lang.reflect.Constructor
import java.lang.reflect.Method
import java.text.DecimalFormat

/**
 * One instance serves the whole app, and the state below is kept between scans.
 */
@SuppressLint("StaticFieldLeak")
class CleanManager {


    private fun startScan() {
        DevLog.info("开始定向扫描")
        val startScanTime = System.currentTimeMillis()
        // Each app gives one path: for example, package a.b becomes /Android/data/a.b/cache. The
        // copy is taken under the lock that rebuildAppList holds, so it does not read a rebuild
        // that is half done.
        val systemCachePaths = synchronized(this) { ArrayList(appInfos.flatMap { listOf("/Android/data/${it.packageName}/cache") }) }
        // The summaries below read cacheItems, logItems and junkItems from scanResult after this
        // call returns.
        CacheScanner()
            .setSystemCachePaths(systemCachePaths)
            .setCachePaths(mappingPaths)
            .setAdCachePaths(extraJunkDirs)
            .scan(scanResult)


        // 日志汇总
        if (scanResult.cacheItems.isNotEmpty()) {
            // The elapsed time is computed when the queued task runs, so it includes any wait in
            // TaskRunner, not only the scan.
            TaskRunner.execute {
                DevLog.info(
                    "定向扫描-系统缓存，共${scanResult.cacheItems.size}款App，共${formatSize(scanResult.sumSize(scanResult.cacheItems))}，耗时：${System.currentTimeMillis() - startScanTime}"
                )
            }
        }
        if (scanResult.logItems.isNotEmpty()) {
            TaskRunner.execute {
                DevLog.info(
                    "定向扫描-联网缓存，共${scanResult.logItems.size}，共${formatSize(scanResult.sumSize(scanResult.logItems))}，耗时：${System.currentTimeMillis() - startScanTime}"
                )
            }
        }
        if (scanResult.junkItems.isNotEmpty()) {
            TaskRunner.execute {
                DevLog.info(
                    "定向扫描-广告缓存，共${scanResult.junkItems.size}，共${formatSize(scanResult.sumSize(scanResult.junkItems))}，耗时：${System.currentTimeMillis() - startScanTime}"
                )
            }
        }
    }

    /**
     * The list and the package map are cleared and refilled together so lookups by package match
     * appInfos. startScan reads appInfos under the same lock.
     */
    @Synchronized
    private fun rebuildAppList() {
        // The slow package query runs before the clear, so the old list stays intact until the new
        // one is ready.
        val tempList = scanInstalledApps()
        appInfos.clear()
        appInfoByPackage.clear()
        for (appInfo in tempList) {
            appInfos.add(appInfo)
            appInfoByPackage[appInfo.packageName] = appInfo
        }
    }

    private fun scanInstalledApps(): List<BN_AppInfo> {
        DevLog.info("开始扫描应用安装列表")
        val startTime = System.currentTimeMillis()
        val list = arrayListOf<BN_AppInfo>()
        // context is lateinit and must be set by startScanIfIdle or loadAppListAsync first,
        // otherwise reading it throws; getInstalledApps reaches here with the same need.
        val packageManager = context.packageManager
        val packages = context.packageManager.getInstalledPackages(0)
        if (packages.isEmpty()) {
            return list
        }
        for (packageInfo in packages) {
            //判断是否为非系统预装的应用程序
            if (packageInfo.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM <= 0 &&
                "com.melnetec.sdqlgjb" != packageInfo.packageName
            ) {
                // customs applications
                val appInfo = BN_AppInfo()
                appInfo.packageName = packageInfo.packageName
                appInfo.appName = packageInfo.applicationInfo.loadLabel(packageManager)
                    .toString()
                appInfo.icon = packageInfo.applicationInfo.loadIcon(packageManager)
                //添加应用程序信息
                appInfo.isSelected = true
                list.add(appInfo)
            }
        }
        DevLog.info("结束扫描应用安装列表，共${list.size}款App，耗时：${System.currentTimeMillis() - startTime}")
        return list
    }

    /**
     * The contents are copied, so later changes to the caller's list do not carry over; passing
     * excludedPaths itself empties it, because clear runs before addAll.
     */
    fun setExcludedPaths(paths: ArrayList<String>) {
        excludedPaths.clear()
        excludedPaths.addAll(paths)
    }

    fun setSelectedPaths(paths: ArrayList<String>) {
        selectedPaths.clear()
        selectedPaths.addAll(paths)
    }

    @JvmField
    var totalSize = 0L
    private var scanState = SCAN_STATE_IDLE
    /**
     * Zero means no scan has run yet: any current time minus 0 exceeds the interval, so the first
     * start goes ahead.
     */
    private var lastScanTime = 0L
    private lateinit var context: Context
    @JvmField
    var selectedPaths = ArrayList<String>()
    @JvmField
    val excludedPaths = ArrayList<String>()
    /**
     * Keyed by package name and read by getAppInfo and getApkInfo; if a package repeats, the last
     * entry is kept.
     */
    private val appInfoByPackage = HashMap<String, BN_AppInfo>()
    @JvmField
    val appInfos = ArrayList<BN_AppInfo>()
    @JvmField
    val scanResult = ScanResult()
    private val mappingPaths = ArrayList<String>()
    private val extraJunkDirs = ArrayList<String>()
    /**
     * Maps each rule path from the asset to its category key, for getMappedName.
     */
    private val mappingByPath = HashMap<String, String>()

    companion object {
        private const val SCAN_STATE_IDLE = 0
        private const val SCAN_STATE_RUNNING = 1
        private const val SCAN_REFRESH_INTERVAL_MS = 120_000L

        @JvmField
        val sharedInstance: CleanManager = SingletonHolder.holderInstance

        fun getInstance(): CleanManager = sharedInstance

        fun getSharedInstance(): CleanManager = sharedInstance

        const val CATEGORY_NETWORK_CACHE = "联网产生的缓存"
        const val CATEGORY_LARGE_FILE = "大文件（>5M）"
        const val CATEGORY_MEMORY_BOOST = "内存加速"
        const val CATEGORY_AD_JUNK = "广告垃圾"
    }

    private object SingletonHolder {
        val holderInstance = CleanManager()
    }

    /**
     * The context is stored even when the call returns early.
     */
    fun startScanIfIdle(context: Context) {
        this.context = context
        if (scanState != SCAN_STATE_IDLE) {
            return
        }
        val now = System.currentTimeMillis()
        // Example: with the last scan at 1,000,000 ms and now at 1,100,000 ms, the gap is 100,000,
        // under 120,000, so nothing starts.
        if (now - lastScanTime < SCAN_REFRESH_INTERVAL_MS) {
            return
        }
        scanState = SCAN_STATE_RUNNING
        Thread(Runnable {
            if (appInfos.isEmpty()) {
                rebuildAppList()
            }
            // Without both storage permissions the scan body is skipped and lastScanTime keeps its
            // old value, so the next call may start again at once.
            if (EasyPermissions.hasPermissions(
                    context,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                EventBus.getDefault().post(ScanEvent(2))
                lastScanTime = System.currentTimeMillis()

                loadCleanRules()

                // scanResult is reset once, then passed to the whole-storage scan and next to the
                // targeted cache scan.
                scanResult.reset()
                scanStorage()
                startScan()
            }
            // Reached whether or not the permissions were granted, so event 1 follows each
            // completed run.
            scanState = SCAN_STATE_IDLE
            EventBus.getDefault().post(ScanEvent(1))
        }).start()
    }

    fun isScanning(): Boolean {
        return scanState != SCAN_STATE_IDLE
    }

    fun isScanDue(): Boolean {
        // True while any work is running, or once two minutes have passed since the last stamp;
        // with lastScanTime at 0 it is true at once.
        return scanState != SCAN_STATE_IDLE ||
                System.currentTimeMillis() - lastScanTime >= SCAN_REFRESH_INTERVAL_MS
    }

    fun resetScanTime() {
        // Clearing the stamp lets the next startScanIfIdle pass the interval check.
        lastScanTime = 0L
    }

    fun loadAppListAsync(context: Context) {
        this.context = context
        // Marks the manager busy so startScanIfIdle returns early; events 3 and 4 bracket the
        // rebuild. A running scan keeps its own state: only the state set here is cleared.
        IoExecutors.getIoExecutor().submit {
            val markedBusy = scanState == SCAN_STATE_IDLE
            scanState = SCAN_STATE_RUNNING
            EventBus.getDefault().post(ScanEvent(3))
            rebuildAppList()
            EventBus.getDefault().post(ScanEvent(4))
            if (markedBusy) scanState = SCAN_STATE_IDLE
        }
    }

    /**
     * 全盘扫描
     */
    private fun scanStorage() {

        // 扫描大文件
        val startTime = System.currentTimeMillis()
        LargeFileScanner().scan(scanResult)


        if (scanResult.apkItems.isNotEmpty()) {
            TaskRunner.execute {
                val size = scanResult.sumSize(scanResult.apkItems)
                DevLog.info(
                    "全盘扫描-apk，共${scanResult.apkItems.size}文件 共${formatSize(size)}，耗时：${System.currentTimeMillis() - startTime}"
                )
            }
        }
        if (scanResult.residualItems.isNotEmpty()) {
            TaskRunner.execute {
                val size = scanResult.sumSize(scanResult.residualItems)
                DevLog.info(
                    "全盘扫描-大文件，共${scanResult.residualItems.size}文件 共${formatSize(size)}，耗时：${System.currentTimeMillis() - startTime}"
                )
            }
        }
    }

    fun formatSize(fileSize: Long): String {
        val df = DecimalFormat("0.00")
        var fileSizeString: String
        var size = fileSize.toFloat()
        // The thresholds are 1024, 1024² and 1024³ bytes: for example, 1536 gives 1.50KB,
        // 5,242,880 gives 5.00MB and 500 gives 500.00B. Negative sizes fall in the bytes branch.
        // DecimalFormat follows the default locale, so the decimal separator can be a comma.
        if (fileSize < 1024) {
            fileSizeString = "B"
        } else if (fileSize < 1024 * 1024) {
            size = size * 1.0f / 1024
            fileSizeString = "KB"
        } else if (fileSize < 1024 * 1024 * 1024) {
            size = size * 1.0f / 1024 / 1024
            fileSizeString = "MB"
        } else {
            size = size * 1.0f / 1024 / 1024 / 1024
            fileSizeString = "GB"
        }
        return "${df.format(size.toDouble())}$fileSizeString"
    }

    /**
     * 加载规则
     */
    private fun loadCleanRules() {
        // Rules are read once: a non-empty list skips the asset, but an asset with no paths leaves
        // the list empty, so it is read again on every scan.
        if (this.mappingPaths.isEmpty()) {
            val text = FileSizeUtils.readAssetText("mapping.bat", context)
            // The JSON is parsed outside runCatching, so a parse error is thrown to the caller.
            val json = JSONObject(text)
            runCatching {
                val categoryKeys = json.keys()
                while (categoryKeys.hasNext()) {
                    val categoryName = categoryKeys.next()
                    // Each key is a category and its value an array of paths; a value that is not
                    // an array fails at length(), and runCatching then ends the loop while keeping
                    // the paths already added.
                    val pathArray = json.optJSONArray(categoryName)
                    val pathCount = pathArray.length()
                    for (pathIndex in 0 until pathCount) {
                        val path = pathArray.getString(pathIndex)
                        this.mappingPaths.add(path)
                        this.mappingByPath[path] = categoryName
                    }
                }
            }


        }
        if (this.extraJunkDirs.isEmpty()) {
            // Five fixed directories, added once and passed to setAdCachePaths.
            this.extraJunkDirs.add("/miad")
            this.extraJunkDirs.add("/baidu/tempdata")
            this.extraJunkDirs.add("/Android/obj/.um");
            this.extraJunkDirs.add("/.UTSystemConfig");
            this.extraJunkDirs.add("/tencent/tbs");
        }
    }

    fun getMappedName(path: String): String? {
        val storageRoot = Environment.getExternalStorageDirectory().absolutePath
        // The storage root is removed so that an absolute path can match a key written without it;
        // replace removes every occurrence, and an unmapped path, or one looked up before the
        // rules load, gives null.
        return mappingByPath[path.replace(storageRoot, "")]
    }

    /**
     * 清理app进程
     */
    @Suppress("DEPRECATION")
    fun killBackgroundApps(context: Context, packages: List<String>) {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        try {
            for (packageName in packages) {
                Log.i("cleandbg", "killBackgroundProcesses app $packageName")
                activityManager.killBackgroundProcesses(packageName)
            }
        } catch (ignored: Exception) {
        }
    }

    fun getAppInfo(packageName: String): BN_AppInfo? = appInfoByPackage[packageName]

    /**
     * These getters return the live fields, so callers share them and can change them.
     */
    fun getScanResult(): ScanResult = scanResult

    fun getExcludedPaths(): ArrayList<String> = excludedPaths

    fun getAppInfos(): ArrayList<BN_AppInfo> = appInfos

    fun getTotalSize(): Long = totalSize

    fun setTotalSize(size: Long) {
        totalSize = size
    }

    fun loadInstalledApps(context: Context) = loadAppListAsync(context)

    /**
     * 已安装用户应用的包名（本应用除外），交给 killBackgroundApps 结束后台进程
     */
    fun getBackgroundApps(): List<String> = appInfos.map { it.packageName }

    fun getApkInfo(apkPath: String): BN_AppInfo? {
        val apkInfo = context.packageManager.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES)
        val appInfo = apkInfo?.applicationInfo ?: return null
        val cachedApp = appInfoByPackage[appInfo.packageName]
        // An installed package reuses its cached name and icon in a fresh object, so the caller
        // cannot change the cached entry; isSelected is not copied.
        if (cachedApp != null) {
            val appName = BN_AppInfo()
            appName.appName = cachedApp.appName
            appName.icon = cachedApp.icon
            appName.packageName = cachedApp.packageName
            return appName
        }
        return loadApkInfo(context, apkPath, appInfo)
    }

    private fun loadApkInfo(
        context: Context,
        apkPath: String,
        applicationInfo: ApplicationInfo,
    ): BN_AppInfo? {
        try {
            // A new AssetManager pointed at the APK through addAssetPath, wrapped in Resources
            // with the current display metrics and configuration, resolves the archive's own
            // resource ids.
            val assetManagerClass = Class.forName("android.content.res.AssetManager")
            val assetManagerInstance = assetManagerClass.newInstance()
            val addAssetPathMethod: Method = assetManagerClass.getDeclaredMethod("addAssetPath", String::class.java)
            addAssetPathMethod.invoke(assetManagerInstance, apkPath)
            val defaultResources = context.resources
            val resourcesConstructor: Constructor<Resources> = Resources::class.java.getConstructor(
                assetManagerInstance.javaClass,
                defaultResources.displayMetrics.javaClass,
                defaultResources.configuration.javaClass
            )
            val apkResources: Resources = resourcesConstructor.newInstance(
                assetManagerInstance,
                defaultResources.displayMetrics,
                defaultResources.configuration
            )

            // 获取标签和图标资源的ID
            val appInfo = BN_AppInfo()

            //set package name
            appInfo.packageName = applicationInfo.packageName
            //set icon
            val iconId = applicationInfo.icon
            // An id of 0 means the manifest set no icon, and icon is left unset.
            if (iconId != 0) {
                appInfo.icon = apkResources.getDrawable(iconId)
            }
            //set app name
            val labelId = applicationInfo.labelRes
            if (labelId != 0) {
                // The cast fails for a styled label, which ends in the catch and a null result.
                appInfo.appName = apkResources.getText(labelId) as String
            } else {
                val clearPath = File(apkPath).name
                // Without a label, the file name minus its extension is used: for example,
                // game.apk gives game. A name with no dot makes substring throw, and null is
                // returned.
                appInfo.appName = clearPath.substring(0, clearPath.lastIndexOf("."))
            }
            return appInfo
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Runs a fresh package query on the calling thread each time and does not touch appInfos or
     * the package map.
     */
    fun getInstalledApps(): List<BN_AppInfo> = scanInstalledApps()
}
