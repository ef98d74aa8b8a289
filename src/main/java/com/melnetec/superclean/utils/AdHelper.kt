/*
 * Loads, shows and tracks native feed ads for ad unit l304 through AdHelper2. showFeedAd builds
 * one listener whose callbacks share that call's local state: the response that later events need,
 * a first-click flag, and an impression counter kept in MmkvStore under FEED_AD_ORDER. It first
 * tries AdHelper2.showNative and falls back to AdHelper2.loadNative, and each impression calls
 * preloadAd so another ad is ready. Each entry point returns early, or reports false, when
 * AppContext.isAdSdkEnabled() returns true.
 */
package com.melnetec.superclean.utils

import ads.callback.NativeExpressAdListener
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.collection.ArrayMap
import androidx.collection.arrayMapOf
import com.melnetec.superclean.base.AppContext
import com.melnetec.superclean.manager.AdTestManager
import com.qb.adsdk.SdkCore
import com.qb.adsdk.api.QBAdResponse
import com.qb.adsdk.callback.AdNativeExpressResponse

object AdHelper {

    /**
     * Packs the floor price, unit id and event code into a map for sendAdEvent; this object passes
     * code 2 when a response arrives and 3 when the ad is shown.
     */
    private fun trackAdEvent(ecpm: Int, adUnionId: String, event: Int) {
        val param = arrayMapOf<String, Any>(
            "ecpm" to ecpm,
            "adUnionId" to adUnionId,
            "event" to event
        )
        sendAdEvent(param)
    }

    private fun sendAdEvent(params: ArrayMap<String, Any>) {
    }

    /**
     * Gives true only when AppContext.isAdSdkEnabled() returns false and the SDK reports unit l304
     * as enabled.
     */
    fun isFeedAdEnabled(): Boolean {
        if (AppContext.isAdSdkEnabled()) return false
        if (!SdkCore.getInstance().isUnitEnabled("l304")) return false
        return true
    }

    /**
     * Preloads only when AdHelper2.canLoadNative() allows it; the response's floor price goes to
     * AdTestManager and is also tracked with code 2.
     */
    fun preloadAd(activity: Activity) {
        if (AppContext.isAdSdkEnabled()) return
        // 只有满足条件时才预加载广告
        if (AdHelper2.canLoadNative()) {
            AdHelper2.preloadNative(activity, "l304", object :
                NativeExpressAdListener() {
                override fun onAdResponse(adInterResponse: QBAdResponse?) {
                    adInterResponse?.let {
                        AdTestManager.reportFeedEcpm(it.adFloorPrice)
                        trackAdEvent(it.adFloorPrice, it.adUnitId, 2)
                    }
                }
            })
        }
    }

    fun showFeedAd(
        viewGroup: ViewGroup,
        scene: String,
        activity: Activity,
        listen: FeedAdListener?
    ) {
        if (AppContext.isAdSdkEnabled()) return
        // This is a running impression number kept across calls. A stored 4 makes the next shown
        // ad report 5 and store 5, while error, click and dismiss events report the current value
        // unchanged.
        var orderIndex = MmkvStore.getInt("FEED_AD_ORDER")
        // The container is shown before any result arrives; only an error or a dismiss hides it
        // again.
        viewGroup.visibility = View.VISIBLE
        var adResponse: QBAdResponse? = null
        // Separates the first click within this call (feed_ad_200) from every later one
        // (feed_ad_201).
        var clicked = false
        // One listener serves both the cached show and the fallback load. Every callback after
        // onAdResponse skips tracking while adResponse is null, but error and dismiss still hide
        // the container first.
        val callback: NativeExpressAdListener = object : NativeExpressAdListener() {
            override fun onAdResponse(adNativeResponse: QBAdResponse?) {
                if (adNativeResponse != null) {
                    adResponse = adNativeResponse
                    trackAdEvent(
                        adNativeResponse.adFloorPrice,
                        adNativeResponse.adUnitId,
                        2
                    )
                }
            }

            override fun onAdShow() {
                val rsp = adResponse ?: return
                orderIndex++
                AdHelper2.trackAdEvent(
                    "feed_ad_100",
                    "feed",
                    "",
                    orderIndex,
                    rsp
                )
                MmkvStore.put("FEED_AD_ORDER", orderIndex)
                trackAdEvent(
                    rsp.adFloorPrice,
                    rsp.adUnitId,
                    3
                )
                // After an impression, this preloads the next ad. It then hands the caller the
                // container's first child, or null if the container has no children.
                preloadAd(activity)
                listen?.onViewReady(viewGroup.getChildAt(0))
            }

            override fun onAdShowError(code: Int, message: String?) {
                viewGroup.visibility = View.GONE
                val rsp = adResponse ?: return
                AdHelper2.trackAdEvent(
                    "feed_ad_405",
                    "feed",
                    message ?: "",
                    orderIndex,
                    rsp
                )
            }

            override fun onAdClick() {
                val rsp = adResponse ?: return
                if (!clicked) {
                    clicked = true
                    AdHelper2.trackAdEvent(
                        "feed_ad_200",
                        "feed",
                        "",
                        orderIndex,
                        rsp
                    )
                } else {
                    AdHelper2.trackAdEvent(
                        "feed_ad_201",
                        "feed",
                        "",
                        orderIndex,
                        rsp
                    )
                }
            }

            override fun onAdDismiss(response: AdNativeExpressResponse?) {
                viewGroup.visibility = View.GONE
                val rsp = adResponse ?: return
                AdHelper2.trackAdEvent(
                    "feed_ad_300",
                    "feed",
                    "",
                    orderIndex,
                    rsp
                )
            }
        }
        // A non-null result from showNative becomes the response for later events. Only a null
        // result, with loading allowed, starts a fresh load, whose response arrives through
        // onAdResponse.
        adResponse = AdHelper2.showNative(viewGroup, scene, callback)
        if (adResponse == null && AdHelper2.canLoadNative()) {
            AdHelper2.loadNative(
                activity,
                viewGroup,
                "l304",
                scene,
                callback
            )
        }
    }

    interface FeedAdListener {
        fun onViewReady(view: View?)
    }

    /**
     * This is an alias of isFeedAdEnabled; loadAd and loadFeedAd below both call showFeedAd
     * unchanged.
     */
    fun isAdEnabled(): Boolean = isFeedAdEnabled()

    fun loadAd(viewGroup: ViewGroup, scene: String, activity: Activity, listen: FeedAdListener?) =
        showFeedAd(viewGroup, scene, activity, listen)

    fun loadFeedAd(viewGroup: ViewGroup, scene: String, activity: Activity, listen: FeedAdListener?) =
        showFeedAd(viewGroup, scene, activity, listen)
}
