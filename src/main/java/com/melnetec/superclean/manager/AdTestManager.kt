/*
 * Keeps persisted A/B test assignments and per-format ad ecpm flags as strings, each cached in a
 * field and mirrored to MmkvStore. Getters load a field on first use and seed the store with "-1"
 * (undecided) when the stored value is empty. initTests draws the open-ad and ecpm test groups
 * from comma-separated percentage ratios in AppContext.authFlag. The report methods fix each
 * format's flag from the first ecpm reported after a reset. The is-methods read these flags or ask
 * SdkCore whether a named unit is enabled.
 */
package com.melnetec.superclean.manager

import com.common.android.library_common.logutil.DevLog
import com.melnetec.superclean.base.AppContext
import com.melnetec.superclean.utils.MmkvStore
import com.melnetec.superclean.utils.NumberFormatUtils
import com.melnetec.superclean.utils.ThinkingTracker
import com.qb.adsdk.SdkCore
import java.util.Random

object AdTestManager {
    private const val OPEN_AD_KEY = "test_open_ad_0620"
    private const val OPEN_TEST_KEY = "test_open_0626"
    private const val INTERSTITIAL_TEST_KEY = "test_interstitial_0626"
    private const val FEED_TEST_KEY = "test_feed_0626"
    private const val ECPM_TEST_KEY = "test_ad_ecpm_0705"
    private const val ECPM_INTER_AD = "ECPM_INTER_AD"
    private const val ECPM_NATIVE_AD = "ECPM_NATIVE_AD"
    private const val ECPM_SPLASH_AD = "ECPM_SPLASH_AD"

    /**
     * Each cached field uses "" to mean not yet loaded, while "-1" is the stored undecided state.
     */
    private var openAdTestValue = ""
    private var ecpmTestValue = ""
    private var splashEcpm = ""
    private var interEcpm = ""
    private var nativeEcpm = ""

    private fun initOpenAdTest() {
        // Runs only while undecided, so a group once drawn is kept across launches.
        if (getOpenAdTestValue() != "-1") {
            return
        }
        val test = AppContext.authFlag?.test_open_ad_0620
        val ratios = parseRatios(test, 2)
        val result = randomWithRatios(ratios)
        // A -1 draw (null or malformed config, or r beyond the ratio sum) leaves the value at
        // "-1", so a later call can draw again.
        if (result != -1) {
            setOpenAdTestValue(result.toString())
            // The tracked property is one-based: index 0 is reported as "1".
            ThinkingTracker.setUserProperty(OPEN_AD_KEY, (result + 1).toString())
        }
    }

    //解析概率配置：
    private fun parseRatios(test: String?, index: Int): Array<Int> {
        // The config must have exactly index parts: "30, 70" with index 2 gives [30, 70], while
        // three parts, an empty string or null give an empty array. A part that is not an integer
        // makes toInt throw.
        val ratios = test?.takeIf { it.isNotEmpty() }?.split(",")
        return if (ratios?.size == index) {
            ratios.map { it.trim().toInt() }.toTypedArray()
        } else {
            arrayOf()
        }
    }

    // 按概率分配
    private fun randomWithRatios(ratios: Array<Int>): Int {
        if (ratios.isEmpty()) {
            DevLog.info("randomWithRatios ${ratios.contentToString()} 0 -1")
            return -1
        }
        // 比例按百分比累加
        val r = Random().nextInt(100)
        var accumulator = 0
        var idx = -1
        for (i in ratios.indices) {
            accumulator += ratios[i]
            if (r < accumulator) {
                idx = i
                break
            }
        }
        DevLog.info("randomWithRatios ${ratios.contentToString()} $r $idx")
        return idx
    }

    private fun getInterEcpm(): String {
        // Loads from storage once and then serves the cached value; the other getters below follow
        // the same pattern.
        if (interEcpm.isEmpty()) {
            interEcpm = MmkvStore.getString(ECPM_INTER_AD)
            if (interEcpm.isEmpty()) {
                MmkvStore.put(ECPM_INTER_AD, "-1")
                interEcpm = "-1"
            }
        }
        return interEcpm
    }

    fun getEcpmTestValue(): String {
        if (ecpmTestValue.isEmpty()) {
            ecpmTestValue = MmkvStore.getString(ECPM_TEST_KEY)
            if (ecpmTestValue.isEmpty()) {
                MmkvStore.put(ECPM_TEST_KEY, "-1")
                ecpmTestValue = "-1"
            }
        }
        return ecpmTestValue
    }

    private fun getNativeEcpm(): String {
        if (nativeEcpm.isEmpty()) {
            nativeEcpm = MmkvStore.getString(ECPM_NATIVE_AD)
            if (nativeEcpm.isEmpty()) {
                MmkvStore.put(ECPM_NATIVE_AD, "-1")
                nativeEcpm = "-1"
            }
        }
        return nativeEcpm
    }

    fun getOpenAdTestValue(): String {
        if (openAdTestValue.isEmpty()) {
            openAdTestValue = MmkvStore.getString(OPEN_AD_KEY)
            if (openAdTestValue.isEmpty()) {
                MmkvStore.put(OPEN_AD_KEY, "-1")
                openAdTestValue = "-1"
            }
        }
        return openAdTestValue
    }

    private fun getSplashEcpm(): String {
        if (splashEcpm.isEmpty()) {
            splashEcpm = MmkvStore.getString(ECPM_SPLASH_AD)
            if (splashEcpm.isEmpty()) {
                MmkvStore.put(ECPM_SPLASH_AD, "-1")
                splashEcpm = "-1"
            }
        }
        return splashEcpm
    }

    fun initTests() {
        initOpenAdTest()
        syncEcpmTestValue()
    }

    fun isInterEcpmEnabled(): Boolean {
        return getInterEcpm() == "1"
    }

    fun isMixtEnabled(): Boolean {
        return SdkCore.getInstance().isUnitEnabled("mixt201")
    }

    fun isOpenAdTestEnabled(): Boolean {
        return getOpenAdTestValue() == "1"
    }

    fun isSplashAvailable(): Boolean {
        // True while undecided as well as when enabled, so splash is withheld only after a report
        // stores another value such as "0".
        return getSplashEcpm() == "1" || getSplashEcpm() == "-1"
    }

    fun isL304Enabled(): Boolean {
        return SdkCore.getInstance().isUnitEnabled("l304")
    }

    fun isSplashEcpmEnabled(): Boolean {
        return getSplashEcpm() == "1"
    }

    fun reportInterstitialEcpm(ecpm: Int) {
        // Only the first report after a reset is acted on; later calls return early until
        // resetInterEcpm stores "-1" again.
        if (getInterEcpm() != "-1") {
            return
        }
        val map = HashMap<String, Any>()
        // The tracked ecpm is the raw value divided by 100.
        map["ecpm"] = NumberFormatUtils.divideAsFloat(ecpm, 100)
        ThinkingTracker.trackEventWithParams("start_interstitial_ecpm", map)
        // The threshold applies only when the stored ecpm test value is "1"; any other value
        // enables the flag.
        if (getEcpmTestValue() == "1" && ecpm < 69600) {
            setInterEcpm("0")
        } else {
            setInterEcpm("1")
        }
    }

    fun reportFeedEcpm(ecpm: Int) {
        if (getNativeEcpm() != "-1") {
            return
        }
        val map = HashMap<String, Any>()
        map["ecpm"] = NumberFormatUtils.divideAsFloat(ecpm, 100)
        ThinkingTracker.trackEventWithParams("start_feed_ecpm", map)
        // Feed ecpm is only tracked; the flag becomes "1" whatever the value.
        setNativeEcpm("1")
    }


    fun reportSplashEcpm(ecpm: Int) {
        if (getSplashEcpm() != "-1") {
            return
        }
        val map = HashMap<String, Any>()
        map["ecpm"] = NumberFormatUtils.divideAsFloat(ecpm, 100)
        ThinkingTracker.trackEventWithParams("start_open_ecpm", map)
        // Same rule as the interstitial report with a lower threshold: ecpm 19799 under test value
        // "1" stores "0", while 19800 stores "1".
        if (getEcpmTestValue() == "1" && ecpm < 19800) {
            setSplashEcpm("0")
        } else {
            setSplashEcpm("1")
        }
    }

    fun resetInterEcpm() {
        // Returning to "-1" lets the next report decide the flag again.
        setInterEcpm("-1")
    }

    fun resetNativeEcpm() {
        setNativeEcpm("-1")
    }

    fun resetSplashEcpm() {
        setSplashEcpm("-1")
    }


    fun setEcpmTestValue(value: String) {
        // Writes only on change, so a repeated sync with the same value leaves storage untouched.
        if (ecpmTestValue != value) {
            ecpmTestValue = value
            MmkvStore.put(ECPM_TEST_KEY, value)
        }
    }

    private fun setInterEcpm(value: String) {
        if (interEcpm != value) {
            interEcpm = value
            MmkvStore.put(ECPM_INTER_AD, value)
        }
    }


    private fun setNativeEcpm(value: String) {
        if (nativeEcpm != value) {
            nativeEcpm = value
            MmkvStore.put(ECPM_NATIVE_AD, value)
        }
    }

    fun setOpenAdTestValue(value: String) {
        // Unlike the other setters, this one always writes to storage, even when the value is
        // unchanged.
        openAdTestValue = value
        MmkvStore.put(OPEN_AD_KEY, value)
    }


    private fun setSplashEcpm(value: String) {
        if (splashEcpm != value) {
            splashEcpm = value
            MmkvStore.put(ECPM_SPLASH_AD, value)
        }
    }

    /**
     * 通用实验值处理
     */
    private fun resolveTestValue(
        currentVal: String,
        key: String,
        ratioStr: String?,
        itemsCount: Int
    ): String {
        // A decided value is kept. Otherwise the drawn index is returned as a string, which is
        // "-1" when no draw was possible.
        if (currentVal != "-1") return currentVal
        val ratios = parseRatios(ratioStr, itemsCount)
        val idx = randomWithRatios(ratios)
        if (idx != -1) {
            ThinkingTracker.setUserProperty(key, (idx + 1).toString())
        }
        return idx.toString()
    }

    private fun syncEcpmTestValue() {
        val finalVal = resolveTestValue(
            getEcpmTestValue(),
            ECPM_TEST_KEY,
            AppContext.authFlag?.test_ad_ecpm_0705,
            2
        )
        // Storing "-1" after a failed draw leaves the test undecided for the next initTests.
        setEcpmTestValue(finalVal)
    }

}
