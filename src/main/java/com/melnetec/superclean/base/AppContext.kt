/*
 * Holds process-wide app state in one instance, which several companion fields all point to. That
 * state covers the signed-in user, the cache scan records and the running-app memory data. The
 * companion keeps the server config parsed by parseAllConfigs and the flags set by its setters. It
 * also counts daily free uses per feature key in KeyValueStore. Premium depends only on userInfo
 * being present and not expired, and free-use checks compare today's count with trialFunctionCount
 * from the stored attribute.
 */
package com.melnetec.superclean.base

import account.AppEntity
import account.AppGroup
import account.AttributeEntity
import account.MiddleConfigEntity
import account.UserEntity
import com.google.gson.Gson
import com.melnetec.superclean.bean.RunningAppData
import com.melnetec.superclean.bean.home.BN_AppInfo
import com.melnetec.superclean.manager.CleanManager
import com.melnetec.superclean.utils.DateUtils2
import com.melnetec.superclean.utils.KeyValueStore
import java.util.Date

/**
 * 进程内的应用状态：当前用户、服务端配置开关、扫描记录、每日免费次数。
 * VIP 只看服务端下发的用户记录（未过期即为 VIP）。
 */
class AppContext private constructor() {

    /** 缓存扫描记录 */
    class CacheData {
        /**
         * Running total of cacheSize over mCacheList, kept in step only by addCacheApp.
         */
        @JvmField
        var mCleanSize = 0L
        @JvmField
        val mCacheList: MutableList<BN_AppInfo> = ArrayList()
    }

    /** 清理后重扫与可清理大小 */
    class AmsDataClient {
        fun rescan() {
            CleanManager.sharedInstance.resetScanTime()
        }

        fun totalCleanableSize(): Long = CleanManager.sharedInstance.scanResult.totalSize
    }

    @JvmField
    var userInfo: UserEntity? = null
    var cleanRatio: String = ""
    private val cacheData = CacheData()
    private var runningData = RunningAppData()

    fun getUserInfo(): UserEntity? = userInfo

    fun setUserInfo(user: UserEntity?) {
        userInfo = user
    }

    /**
     * Reads and writes the same userInfo field as getUserInfo and setUserInfo.
     */
    fun getUserEntity(): UserEntity? = userInfo

    fun setUserEntity(user: UserEntity?) {
        userInfo = user
    }

    /** 服务端用户记录未过期即为 VIP */
    fun isPremium(): Boolean {
        // A null user counts as not premium; otherwise the server's isExpired flag decides.
        val user = userInfo ?: return false
        return !user.isExpired
    }

    fun isAdFree(): Boolean = isPremium()

    /** 可以加载、展示广告 */
    fun isAdSdkEnabled(): Boolean = !isPremium()

    fun isAdEnabled(): Boolean = isAdSdkEnabled()

    fun isRefundAvailable(): Boolean = userInfo?.showRefundBtn == true

    fun getCacheData(): CacheData = cacheData

    fun getCleanRecord(): CacheData = cacheData

    fun addCacheApp(appInfo: BN_AppInfo) {
        cacheData.mCacheList.add(appInfo)
        cacheData.mCleanSize += appInfo.cacheSize
    }

    /** 已用内存按应用平摊，作为运行中应用的内存占用 */
    @Suppress("DEPRECATION")
    fun initScanResult(apps: List<BN_AppInfo>, memTotal: Long, memAvailable: Long) {
        val data = RunningAppData()
        // The list itself is copied, but the app objects are the caller's own, so the memorySize
        // set below also shows up in the caller's list.
        data.mAppList.addAll(apps)
        if (apps.isNotEmpty()) {
            // Used memory is memTotal minus memAvailable, floored at 0, then split evenly with
            // integer division. For example, 8000 total, 3000 available and 3 apps give each app
            // 1666.
            val each = (memTotal - memAvailable).coerceAtLeast(0L) / apps.size
            for (app in apps) app.memorySize = each
        }
        runningData = data
    }

    fun getRunningData(): RunningAppData = runningData

    fun getConfigJson(): String = configJson

    companion object {
        private const val FREE_USE_COUNT = "free_use_count_"
        private const val FREE_USE_DAY = "free_use_day_"

        @JvmField
        val instance = AppContext()
        @JvmField
        val sInstance = instance
        @JvmField
        val current = instance
        @JvmField
        val appState = instance

        @JvmStatic
        fun getInstance(): AppContext = instance

        /**
         * Set only by setVipConfig. Until then, every attribute-based check returns false and
         * hasFreeUse allows no free use.
         */
        private var attribute: AttributeEntity? = null
        private var authFlagValue = false
        private var secOpenFlagValue = false
        private var featureEnabled = false
        private var configJson = ""

        /** 热启动开屏是否允许（支付页打开期间为 false） */
        var isShowAdFlag = true

        /** 测试分组 */
        var authFlag: AppGroup? = null
            private set

        val isAuthFlag: Boolean get() = authFlagValue
        val isSecOpenFlag: Boolean get() = secOpenFlagValue
        val isVipVerified: Boolean get() = attribute?.vipChecked == true
        val isSecOpenAllowed: Boolean get() = attribute?.secOpen == true
        val isLoginRequired: Boolean get() = attribute?.login == true

        fun isPremium(): Boolean = instance.isPremium()

        /** true 时跳过广告 */
        fun isAdSdkEnabled(): Boolean = instance.isPremium()

        fun isAdFree(): Boolean = instance.isAdFree()

        fun isTrial(): Boolean = attribute?.trial == true

        fun isVipHidden(): Boolean = attribute?.hidden == true

        fun isVipOnly(): Boolean = attribute?.vip == true

        fun setVipConfig(attr: AttributeEntity) {
            attribute = attr
        }

        fun setAuthFlag(flag: Boolean) {
            authFlagValue = flag
        }

        fun setSecOpenFlag(flag: Boolean) {
            secOpenFlagValue = flag
        }

        fun setTestAdConfig(groups: AppGroup?) {
            authFlag = groups
        }

        fun setFeatureEnabled(enabled: Boolean) {
            featureEnabled = enabled
        }

        /** config/scanPath 的结果：各项为 JSON 字符串（或只含一个 JSON 字符串的列表） */
        fun parseAllConfigs(configs: MutableMap<String?, String?>?): MiddleConfigEntity {
            val gson = Gson()
            val raw: Map<*, *>? = configs
            // The whole map is kept as JSON for getConfigJson; a null map stores an empty string.
            configJson = if (raw == null) "" else gson.toJson(raw)
            // Each section is looked up and parsed on its own. Gson returns null for null text, so
            // a missing key gives a null part in MiddleConfigEntity.
            val app = gson.fromJson(configText(raw, "app"), AppEntity::class.java)
            val attr = gson.fromJson(configText(raw, "attribute"), AttributeEntity::class.java)
            val groups = gson.fromJson(configText(raw, "groups"), AppGroup::class.java)
            return MiddleConfigEntity(app, attr, groups)
        }

        private fun configText(configs: Map<*, *>?, key: String): String? {
            // A list value contributes only its first element, so an empty list acts like a
            // missing key. Any other value is turned into text with toString.
            return when (val value = configs?.get(key)) {
                null -> null
                is List<*> -> value.firstOrNull()?.toString()
                else -> value.toString()
            }
        }

        /** 登录名为字母、数字或下划线，4 到 32 位 */
        fun checkAccountName(name: String?): Boolean {
            // Accepts 4 to 32 characters drawn from letters, digits, underscore, @ and dot.
            // matches requires the whole name to fit the pattern, and a null name fails.
            return name != null && name.matches(Regex("[A-Za-z0-9_@.]{4,32}"))
        }

        /** 登录后标为永久用户（两个日期都没有时，以此刻为开始日期）；是否 VIP 仍以服务端记录为准 */
        fun createPermanentUser(user: UserEntity?): UserEntity {
            // A null user is replaced by a new one marked expired, so the result is permanent but
            // not premium.
            val entity = user ?: UserEntity().also { it.isExpired = true }
            entity.isPermanent = true
            if (entity.startDateTime.isNullOrEmpty() && entity.endDateTime.isNullOrEmpty()) {
                entity.startDateTime = DateUtils2.format(Date(), "yyyy-MM-dd HH:mm:ss")
            }
            return entity
        }

        private fun today(): String = DateUtils2.format(Date(), DateUtils2.DATE_PATTERN)

        /** 今日已用次数，跨天归零 */
        private fun usedToday(key: String): Int {
            val store = KeyValueStore.getInstance()
            // The count is tied to the stored day string. If that string differs from today, the
            // stored count is ignored and 0 is returned, which resets the count at day change
            // without clearing anything.
            if (store.getString(FREE_USE_DAY + key, "") != today()) return 0
            return store.getInt(FREE_USE_COUNT + key, 0)
        }

        /** 非 VIP 用户今日还有免费次数 */
        fun hasFreeUse(key: String): Boolean {
            val limit = attribute?.trialFunctionCount ?: 0
            // With trialFunctionCount 3, counts of 0, 1 and 2 allow another use and 3 does not. A
            // missing attribute gives limit 0, so no free use is allowed.
            return usedToday(key) < limit
        }

        fun canUse(key: String): Boolean = hasFreeUse(key)

        fun checkFeature(key: String): Boolean = hasFreeUse(key)

        fun checkDayCount(key: String): Boolean = hasFreeUse(key)

        /** 首页“试用”标签：非 VIP 且还有免费次数 */
        fun canUseTrialFunction(key: String): Boolean = !isPremium() && hasFreeUse(key)

        /** 记一次使用，再把计数键交给回调（上报服务端） */
        fun consumeFreeUse(key: String, callback: (String) -> Unit) {
            val store = KeyValueStore.getInstance()
            // The count is read through usedToday, so the first use on a new day writes 1 instead
            // of adding to yesterday's count. The day is stored next, and the callback runs last
            // with the plain key.
            store.putInt(FREE_USE_COUNT + key, usedToday(key) + 1)
            store.putString(FREE_USE_DAY + key, today())
            callback(key)
        }

        fun recordUse(key: String, callback: (String) -> Unit) = consumeFreeUse(key, callback)

        fun useFeature(key: String, callback: (String) -> Unit) = consumeFreeUse(key, callback)

        fun runWithFeature(key: String, callback: (String) -> Unit) = consumeFreeUse(key, callback)

        fun increaseCount(key: String, callback: (String) -> Unit) = consumeFreeUse(key, callback)

        fun getAmsDataClient(): AmsDataClient = AmsDataClient()
    }
}
