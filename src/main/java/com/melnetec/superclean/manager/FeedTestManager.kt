/*
 * Keeps one persisted feed test assignment in MmkvStore, cached in a field, with a TestSpec naming
 * its storage key and group count. initFeedTest reads the current value and, if it is "-1", draws
 * a group from the comma-separated percentage ratios in AppContext.authFlag. It then reports the
 * group as a one-based user property and stores the result through setFeedValue.
 */
package com.melnetec.superclean.manager

import com.common.android.library_common.logutil.DevLog
import com.melnetec.superclean.base.AppContext
import com.melnetec.superclean.utils.MmkvStore
import com.melnetec.superclean.utils.ThinkingTracker
import java.util.Random

object FeedTestManager {
    private const val OPEN_AD_KEY = "test_open_ad_0620"
    private const val OPEN_TEST_KEY = "test_open_0626"
    private const val INTERSTITIAL_TEST_KEY = "test_interstitial_0626"
    private const val FEED_KEY = "test_feed_0626"

    /**
     * Pairs a storage and tracking key with the number of ratio parts the config must contain.
     */
    class TestSpec(val key: String, val items: Int)

    /**
     * Stays "" until setFeedValue changes it, so until then getFeedValue reads storage on every
     * call.
     */
    private var feedTestValue = ""
    private val feedSpec = TestSpec(FEED_KEY, 2)

    private fun resolveFeedValue(spec: TestSpec, value: String): String {
        // When the stored value is empty, "-1" is written and returned as the undecided state.
        if (value.isEmpty()) {
            var v = MmkvStore.getString(spec.key)
            if (v.isEmpty()) {
                MmkvStore.put(spec.key, "-1")
                v = "-1"
            }
            return v
        }
        return value
    }

    private fun parseRatios(test: String?, index: Int): Array<Int> {
        val ratios = test?.takeIf { it.isNotEmpty() }?.split(",")
        return if (ratios?.size == index) {
            ratios.map { it.trim().toInt() }.toTypedArray()
        } else {
            arrayOf()
        }
    }

    private fun randomWithRatios(ratios: Array<Int>): Int {
        if (ratios.isEmpty()) {
            DevLog.info("randomWithRatios ${ratios.contentToString()} 0 -1")
            return -1
        }
        // 比例按百分比累加
        val r = Random().nextInt(100)
        var accumulator = 0
        var idx = -1
        // With [50, 50], r below 50 picks index 0 and 50..99 picks index 1.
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

    private fun setFeedValueInternal(
        spec: TestSpec,
        current: String,
        value: String,
        setter: (String) -> Unit
    ) {
        // The comparison is against the cached field, so the first set after launch writes storage
        // even when it already holds that value.
        if (current != value) {
            MmkvStore.put(spec.key, value)
            setter(value)
        }
    }

    private fun resolveFeedTest(spec: TestSpec, currentVal: String, testStr: String?): String {
        // A decided group is returned unchanged. An undecided one gets a fresh draw, and a failed
        // draw returns "-1".
        if (currentVal != "-1") {
            return currentVal
        }
        val ratios = parseRatios(testStr, spec.items)
        val idx = randomWithRatios(ratios)
        if (idx != -1) {
            ThinkingTracker.setUserProperty(spec.key, (idx + 1).toString())
        }
        return idx.toString()
    }

    fun setFeedValue(value: String) =
        setFeedValueInternal(feedSpec, feedTestValue, value) { feedTestValue = it }

    fun initFeedTest() = syncFeedTest()

    fun getFeedValue(): String = resolveFeedValue(feedSpec, feedTestValue)

    private fun syncFeedTest() {
        val finalVal = resolveFeedTest(
            feedSpec,
            getFeedValue(),
            AppContext.authFlag?.test_feed_0626
        )
        setFeedValue(finalVal)
    }
}
