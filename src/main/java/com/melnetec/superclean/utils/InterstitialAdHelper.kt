/*
 * Wraps interstitial ad requests so each one reports its lifecycle. Both public methods build the
 * same listener, pass it to AdHelper2 with the activity and scene, and store the returned
 * response. Later callbacks track events only once a response is known. A counter persisted under
 * "INTER_AD_ORDER" numbers the shows across calls, and reportEvent sends price, unit id and an
 * event code through sendParams.
 */
package com.melnetec.superclean.utils

import android.app.Activity
import androidx.collection.ArrayMap
import ads.callback.InterstitialAdListener
import com.qb.adsdk.api.QBAdResponse

object InterstitialAdHelper {
    /**
     * Exposes the object itself as a static field, so Java callers can write
     * InterstitialAdHelper.instance.
     */
    @JvmField
    val instance = this

    // 统计上报方法，当前为空实现
    private fun sendParams(params: ArrayMap<String,Any>) {
    }

    // 封装上报逻辑
    private fun reportEvent(ecpm: Int, adUnionId: String, event: Int) {
        // Event codes in use are 2 when an ad response arrives and 3 when the ad is shown.
        val params = ArrayMap<String,Any>()
        params["ecpm"] = ecpm
        params["adUnionId"] = adUnionId
        params["event"] = event
        sendParams(params)
    }

    // 插屏广告方法
    fun showInterstitial(activity: Activity, scene: String) {
        // The order starts from the stored count. With a stored 4, the show is tracked as 5, 5 is
        // saved, and later click, dismiss and error events carry 5.
        var order = MmkvStore.instance.getInt("INTER_AD_ORDER")
        var response: QBAdResponse? = null
        // hasClicked is local to this call, so only the first click of this request is tracked as
        // interstitial_ad_200.
        var hasClicked = false

        val listener = object : InterstitialAdListener() {
            override fun onAdResponse(adNativeResponse: QBAdResponse?) {
                adNativeResponse?.let {
                    // A null response is ignored, so callbacks that arrive before any response
                    // track nothing.
                    response = it
                    reportEvent(it.adFloorPrice, it.adUnitId, 2)
                }
            }

            override fun onAdShow() {
                response?.let {
                    // The pre-increment makes the tracked number and the saved number the same.
                    AdHelper2.trackAdEvent("interstitial_ad_100", "interstitial", "", ++order, it)
                    MmkvStore.instance.put("INTER_AD_ORDER", order)
                    reportEvent(it.adFloorPrice, it.adUnitId, 3)
                }
            }

            override fun onAdClick() {
                response?.let {
                    if (!hasClicked) {
                        hasClicked = true
                        AdHelper2.trackAdEvent("interstitial_ad_200", "interstitial", "", order, it)
                    } else {
                        AdHelper2.trackAdEvent("interstitial_ad_201", "interstitial", "", order, it)
                    }
                }
            }

            override fun onAdDismiss() {
                response?.let {
                    AdHelper2.trackAdEvent("interstitial_ad_300", "interstitial", "", order, it)
                }
            }

            override fun onAdShowError(code: Int, message: String?) {
                response?.let {
                    // The error code is unused; a null message becomes "".
                    AdHelper2.trackAdEvent("interstitial_ad_405", "interstitial", message ?: "", order, it)
                }
            }
        }

        // The listener captures this variable, so it sees either this assignment or the one made
        // in onAdResponse, whichever came last.
        response = AdHelper2.loadInterstitial(activity, scene, listener)
    }

    // 插屏广告方法
    fun loadInterstitial(activity: Activity, scene: String) {
        // Same flow as showInterstitial, with its own counter read and click flag.
        var order = MmkvStore.instance.getInt("INTER_AD_ORDER")
        var response: QBAdResponse? = null
        var hasClicked = false

        val listener = object : InterstitialAdListener() {
            override fun onAdResponse(adNativeResponse: QBAdResponse?) {
                adNativeResponse?.let {
                    response = it
                    reportEvent(it.adFloorPrice, it.adUnitId, 2)
                }
            }

            override fun onAdShow() {
                response?.let {
                    AdHelper2.trackAdEvent("interstitial_ad_100", "interstitial", "", ++order, it)
                    MmkvStore.instance.put("INTER_AD_ORDER", order)
                    reportEvent(it.adFloorPrice, it.adUnitId, 3)
                }
            }

            override fun onAdClick() {
                response?.let {
                    if (!hasClicked) {
                        hasClicked = true
                        AdHelper2.trackAdEvent("interstitial_ad_200", "interstitial", "", order, it)
                    } else {
                        AdHelper2.trackAdEvent("interstitial_ad_201", "interstitial", "", order, it)
                    }
                }
            }

            override fun onAdDismiss() {
                response?.let {
                    AdHelper2.trackAdEvent("interstitial_ad_300", "interstitial", "", order, it)
                }
            }

            override fun onAdShowError(code: Int, message: String?) {
                response?.let {
                    AdHelper2.trackAdEvent("interstitial_ad_405", "interstitial", message ?: "", order, it)
                }
            }
        }

        response = AdHelper2.showInterstitial(activity, scene, listener)
    }
}
