/*
 * Wraps one ad SDK behind a single object that holds one splash, reward, interstitial and native
 * ad handle, each created once and shared by every call. The show methods check deviceInfoAllowed
 * and the handle's readiness, then pass each SDK callback on to the caller's listener. The load
 * methods build a fresh AdParam, assign it to the shared handle, load, and show the ad from
 * onLoaded. The preload methods only load and pass the response on. The nativeLoading and
 * splashLoading flags back canLoadNative and canLoadSplash, and the tracking helpers send events
 * through ThinkingTracker.
 */
package com.melnetec.superclean.utils

import com.melnetec.superclean.application.App
import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import ads.callback.InterstitialAdListener
import ads.callback.NativeExpressAdListener
import ads.callback.RewardAdListener
import com.common.android.library_common.logutil.DevLog
import com.common.android.library_common.util_common.DeviceInfoHelper
import com.common.android.library_common.util_common.SdkConfig2
import com.qb.adsdk.AdConfig
import com.qb.adsdk.AdLoaderFacade
import com.qb.adsdk.AdParam
import com.qb.adsdk.SdkCore
import com.qb.adsdk.api.AdLoadListener
import com.qb.adsdk.api.QBAdResponse
import com.qb.adsdk.api.QBInterstitialAd
import com.qb.adsdk.api.QBNativeAd
import com.qb.adsdk.api.QBRewardAd
import com.qb.adsdk.api.QBSplashAd
import com.qb.adsdk.callback.AdInterstitialResponse.AdInterstitialInteractionListener
import com.qb.adsdk.callback.AdNativeExpressResponse
import com.qb.adsdk.callback.AdNativeExpressResponse.AdNativeExpressInteractionListener
import com.qb.adsdk.callback.AdRewarResponse.AdRewardInteractionListener
import com.qb.adsdk.callback.AdSplashResponse.AdSplashInteractionListener

object AdHelper2 {
    @JvmField
    val instance = this

    // true while a native ad load is in flight
    private var nativeLoading = false
    // true while a splash ad load is in flight
    private var splashLoading = false
    /**
     * Each handle is fetched once, when the object is first used, and every show, load and preload
     * call for that ad type reuses it; the string keys are passed as shown, with null as the
     * second argument.
     */
    private val splashAd: QBSplashAd = AdLoaderFacade.getSDKManager().getSplashAd("o201", null)
    private val rewardAd: QBRewardAd = AdLoaderFacade.getSDKManager().getRewardAd("mix201", null)
    private val interstitialAd: QBInterstitialAd =
        AdLoaderFacade.getSDKManager().getInterstitialAd("mixt201", null)
    private val nativeAd: QBNativeAd = AdLoaderFacade.getSDKManager().getNativeAd("l304", null)
    /**
     * Twenty seconds, expressed in milliseconds.
     */
    const val timeoutMillis = 20000

    /**
     * True only when no native load is running and no loaded native ad is waiting. loadNative,
     * loadNativeWithLayout and preloadNative set nativeLoading, and both their load callbacks
     * clear it.
     */
    fun canLoadNative(): Boolean = !nativeLoading && !nativeAd.isReady()
    /**
     * Same rule for splash: loadSplash sets splashLoading, and both of its load callbacks clear
     * it.
     */
    fun canLoadSplash(): Boolean = !splashLoading && !splashAd.isReady()
    /**
     * Reads the same report-enabled flag that initSdk logs when initialisation succeeds.
     */
    fun isSdkReady(): Boolean {
        return SdkCore.getInstance().isReportEnabled
    }

    /**
     * The same check as isInterstitialReady, returned as 1 when ready and 0 otherwise.
     */
    fun getInterstitialReadyCode(): Int = if (interstitialAd.isReady()) 1 else 0
    fun isInterstitialReady(): Boolean = interstitialAd.isReady()
    fun isNativeReady(): Boolean = nativeAd.isReady()
    fun isRewardReady(): Boolean = rewardAd.isReady()
    fun isSplashReady(): Boolean = splashAd.isReady()

    /**
     * Returns whatever the SDK's show returns and passes each of the four SDK callbacks to the
     * matching method of the caller's listener. Returns null without touching the SDK when the ad
     * is not ready.
     */
    fun showInterstitial(
        context: Activity,
        scene: String,
        listener: InterstitialAdListener
    ): QBAdResponse? {
        // deviceInfoAllowed gates every show, load, preload and scenario call in this object;
        // initSdk, the readiness queries and the tracking helpers do not check it.
        if (!SdkConfig2.deviceInfoAllowed) return null
        if (AdHelper2.interstitialAd.isReady()) {
            return AdHelper2.interstitialAd.show(
                context,
                scene,
                object : AdInterstitialInteractionListener {
                    override fun onAdShow() {
                        listener.onAdShow()
                    }

                    override fun onAdClick() {
                        listener.onAdClick()
                    }

                    override fun onAdDismiss() {
                        listener.onAdDismiss()
                    }

                    override fun onAdShowError(error: Int, msg: String?) {
                        listener.onAdShowError(error, msg)
                    }
                })
        }
        return null
    }

    /**
     * Differs from showNative only in passing layoutId to the SDK's show overload that takes a
     * layout.
     */
    fun showNativeWithLayout(
        viewGroup: ViewGroup,
        scene: String,
        layoutId: Int,
        listener: NativeExpressAdListener
    ): QBAdResponse? {
        if (!SdkConfig2.deviceInfoAllowed) return null
        if (AdHelper2.nativeAd.isReady()) {
            return AdHelper2.nativeAd
                .show(viewGroup, scene, layoutId, object : AdNativeExpressInteractionListener {
                    override fun onAdShow() {
                        listener.onAdShow()
                    }

                    override fun onAdClick() {
                        listener.onAdClick()
                    }

                    // The SDK's dismiss response, which may be null, is handed to the caller
                    // unchanged.
                    override fun onAdDismiss(response: AdNativeExpressResponse?) {
                        listener.onAdDismiss(response)
                    }

                    override fun onAdShowError(error: Int, msg: String?) {
                        listener.onAdShowError(error, msg)
                    }
                })
        }
        return null
    }

    /**
     * Shows an already loaded native ad into viewGroup with the SDK's default layout. Returns null
     * when the ad is not ready.
     */
    fun showNative(
        viewGroup: ViewGroup,
        scene: String,
        listener: NativeExpressAdListener
    ): QBAdResponse? {
        if (!SdkConfig2.deviceInfoAllowed) return null
        if (AdHelper2.nativeAd.isReady()) {
            return AdHelper2.nativeAd
                .show(viewGroup, scene, object : AdNativeExpressInteractionListener {
                    override fun onAdShow() {
                        listener.onAdShow()
                    }

                    override fun onAdClick() {
                        listener.onAdClick()
                    }

                    override fun onAdDismiss(response: AdNativeExpressResponse?) {
                        listener.onAdDismiss(response)
                    }

                    override fun onAdShowError(error: Int, msg: String?) {
                        listener.onAdShowError(error, msg)
                    }
                })
        }
        return null
    }
    /**
     * Uses createRewardInteractionListener, so a dismiss also reaches onAdClose, and a show error
     * also reaches onAdLoad.
     */
    fun showReward(
        context: Activity,
        scene: String,
        listener: RewardAdListener
    ): QBAdResponse? {
        if (!SdkConfig2.deviceInfoAllowed) return null
        if (AdHelper2.rewardAd.isReady()) {
            return AdHelper2.rewardAd
                .show(context, scene, createRewardInteractionListener(listener))
        }
        return null
    }

    /**
     * The caller's splash listener goes straight to the SDK without wrapping. Readiness is checked
     * through isSplashReady, which asks the same handle.
     */
    fun showSplash(
        container: ViewGroup,
        scenario: String,
        listener: AdSplashInteractionListener
    ): QBAdResponse? {
        if (!SdkConfig2.deviceInfoAllowed) return null
        if (isSplashReady()) {
            return AdHelper2.splashAd.show(container, scenario, listener)
        }
        return null
    }

    /**
     * Passes the flag to AdLoaderFacade only when allowed; otherwise the call does nothing.
     */
    fun setScenarioReady(scenario: String, isReady: Boolean) {
        if (!SdkConfig2.deviceInfoAllowed) return
        AdLoaderFacade.setScenarioReady(scenario, isReady)
    }

    /**
     * The parameter named isReady is passed to setScenarioPending as its flag.
     */
    fun setScenarioPending(scenario: String, isReady: Boolean) {
        if (!SdkConfig2.deviceInfoAllowed) return
        AdLoaderFacade.setScenarioPending(scenario, isReady)
    }

    /**
     * Builds the SDK config from fixed values, with only the channel coming from the caller. The
     * outcome is only written to DevLog, and no field here records it.
     */
    fun initSdk(context: Context, channel: String) {
        val adConfig = AdConfig.AdConfigBuilder()
            .appId("YOUR_APP_ID")
            .channel(channel)
            .appVersion("2.7.0")
            .qaMode(false)
            .multiProcess(false)
            .packageName("com.melnetec.sdqlgjb")
            .tkOtaOption(4)
            .debug(false)
            .build()
        SdkCore.getInstance().init(context, adConfig, object : SdkCore.ConfigCallback {
            override fun onFailure() {
                DevLog.debug("初始化失败")
            }

            override fun onSuccess() {
                // Logs success together with the current isReportEnabled value, the flag
                // isSdkReady returns.
                DevLog.debug("初始化成功 " + SdkCore.getInstance().isReportEnabled)
            }
        })
    }

    /**
     * Has two paths. If an interstitial is already loaded, it is shown at once and show's result
     * is returned. Otherwise a load starts, the ad is shown from onLoaded, and the method returns
     * null right away, so results arrive only through the listener.
     */
    fun loadInterstitial(
        context: Activity,
        scene: String,
        listener: InterstitialAdListener
    ): QBAdResponse? {
        if (!SdkConfig2.deviceInfoAllowed) return null
        if (AdHelper2.interstitialAd.isReady) {
            return AdHelper2.interstitialAd
                .show(context, scene, object : AdInterstitialInteractionListener {
                    override fun onAdShow() {
                        listener.onAdShow()
                    }

                    override fun onAdClick() {
                        listener.onAdClick()
                    }

                    override fun onAdDismiss() {
                        listener.onAdDismiss()
                    }

                    override fun onAdShowError(error: Int, msg: String?) {
                        listener.onAdShowError(error, msg)
                    }
                })
        }

        // The width is the screen width minus twice dpToPx(40f), converted back through pxToDp.
        // For example, with dpToPx(40f) = 120 and a 1080 px screen, 1080 - 240 = 840 px is
        // converted.
        var adWidth = dpToPx(40f).toFloat()
        val adWidthPixels = getScreenWidth() - 2 * adWidth
        adWidth = pxToDp(adWidthPixels.toFloat() / 1).toFloat()
        // Each call builds a new AdParam. The placement comes from DeviceInfoHelper.getQid(), one
        // ad is requested, -2f is passed as the height, and extra gets a new 10-character random
        // string.
        val builder = AdParam.newBuilder()
        val adParam = builder
            .placementId(DeviceInfoHelper.getQid())
            .size(adWidth, -2f)
            .loadCount(1)
            .extra(StringUtils.randomString(10))
            .build()
        val nativeAd = AdHelper2.interstitialAd
        // The local named nativeAd is the shared interstitial handle. Assigning adParam replaces
        // whatever an earlier call set, so the most recent call's parameters are used for this
        // load.
        nativeAd.adParam = adParam
        nativeAd.load(context, object : AdLoadListener {
            override fun onLoaded(p0: QBAdResponse?) {
                // A null response gets no callback at all. A non-null one is reported through
                // onAdResponse before the show is attempted.
                if (p0 != null) {
                    listener.onAdResponse(p0)
                    // Show's return value is dropped here; the caller learns the outcome through
                    // the relayed callbacks.
                    AdHelper2.interstitialAd
                        .show(context, scene, object : AdInterstitialInteractionListener {
                            override fun onAdShow() {
                                listener.onAdShow()
                            }

                            override fun onAdClick() {
                                listener.onAdClick()
                            }

                            override fun onAdDismiss() {
                                listener.onAdDismiss()
                            }

                            override fun onAdShowError(error: Int, msg: String?) {
                                listener.onAdShowError(error, msg)
                            }
                        })
                }
            }

            // Load errors are passed to the listener through onAdError, as the native loaders do.
            override fun onError(appId: String?, error: Int, msg: String?) {
                listener.onAdError(appId, error, msg)
            }
        })
        return null
    }

    /**
     * The native flow with a custom layout: sets nativeLoading, loads into the shared native
     * handle, then clears the container and shows with layoutId once loaded.
     */
    fun loadNativeWithLayout(
        context: Activity, view: ViewGroup, unitId: String, scene: String,
        layoutId: Int,
        listener: NativeExpressAdListener
    ) {
        if (!SdkConfig2.deviceInfoAllowed) return
        nativeLoading = true
        // Same width formula as the interstitial, but with dpToPx(20f). For example, dpToPx(20f) =
        // 60 on a 1080 px screen gives 1080 - 120 = 960 px before pxToDp.
        var adWidth = dpToPx(20f).toFloat()
        val adWidthPixels = getScreenWidth() - 2 * adWidth
        adWidth = pxToDp(adWidthPixels.toFloat() / 1).toFloat()
        val builder = AdParam.newBuilder()
        val adParam = builder
            .placementId(DeviceInfoHelper.getQid())
            .size(adWidth, -2f)
            .loadCount(1)
            .extra(StringUtils.randomString(10))
            .build()
        val nativeAd = AdHelper2.nativeAd
        // Overwrites the shared native handle's params, so loadNative and preloadNative calls made
        // in between also replace them.
        nativeAd.adParam = adParam

        nativeAd.load(
            context,
            object : AdLoadListener {
                override fun onError(appId: String?, error: Int, errorStr: String?) {
                    // The flag is cleared before the caller is notified on both outcomes, so
                    // canLoadNative reflects the finished load inside the caller's callback.
                    nativeLoading = false
                    listener.onAdError(appId, error, errorStr)
                }

                override fun onLoaded(adResponse: QBAdResponse?) {
                    nativeLoading = false
                    // The response is passed on even when null; only the interstitial and preload
                    // paths check it.
                    listener.onAdResponse(adResponse)
                    // Clears whatever the container held before the loaded ad is shown into it.
                    view.removeAllViews()
                    AdHelper2.nativeAd.show(
                        view,
                        scene,
                        layoutId,
                        object : AdNativeExpressInteractionListener {
                            override fun onAdShow() {
                                listener.onAdShow()
                            }

                            override fun onAdClick() {
                                listener.onAdClick()
                            }

                            override fun onAdDismiss(response: AdNativeExpressResponse?) {
                                listener.onAdDismiss(response)
                            }

                            override fun onAdShowError(error: Int, msg: String?) {
                                listener.onAdShowError(error, msg)
                            }
                        })
                }
            })
    }


    /**
     * The same as loadNativeWithLayout, except that show uses the SDK's default layout.
     */
    fun loadNative(
        context: Activity, view: ViewGroup, unitId: String, scene: String,
        listener: NativeExpressAdListener
    ) {
        if (!SdkConfig2.deviceInfoAllowed) return
        nativeLoading = true
        var adWidth = dpToPx(20f).toFloat()
        val adWidthPixels = getScreenWidth() - 2 * adWidth
        adWidth = pxToDp(adWidthPixels.toFloat() / 1).toFloat()
        val builder = AdParam.newBuilder()
        val adParam = builder
            .placementId(DeviceInfoHelper.getQid())
            .size(adWidth, -2f)
            .loadCount(1)
            .extra(StringUtils.randomString(10))
            .build()
        val nativeAd = AdHelper2.nativeAd
        nativeAd.adParam = adParam

        nativeAd.load(
            context,
            object : AdLoadListener {
                override fun onError(appId: String?, error: Int, errorStr: String?) {
                    nativeLoading = false
                    listener.onAdError(appId, error, errorStr)
                }

                // Unlike loadNativeWithLayout, this path does not clear the container before show.
                override fun onLoaded(adResponse: QBAdResponse?) {
                    nativeLoading = false
                    listener.onAdResponse(adResponse)
                    AdHelper2.nativeAd.show(
                        view,
                        scene,
                        object : AdNativeExpressInteractionListener {
                            override fun onAdShow() {
                                listener.onAdShow()
                            }

                            override fun onAdClick() {
                                listener.onAdClick()
                            }

                            override fun onAdDismiss(response: AdNativeExpressResponse?) {
                                listener.onAdDismiss(response)
                            }

                            override fun onAdShowError(error: Int, msg: String?) {
                                listener.onAdShowError(error, msg)
                            }
                        })
                }
            })
    }


    /**
     * Loads a reward ad into the shared handle and shows it as soon as it loads, with no readiness
     * check and no loading flag.
     */
    fun loadReward(
        context: Activity,
        unitId: String,
        scene: String,
        listener: RewardAdListener
    ) {
        if (!SdkConfig2.deviceInfoAllowed) return
        // extra is "uuid=" followed by 10 random characters and a fixed appId suffix. No size is
        // set for reward ads.
        val extraInfo =
            "uuid=" + StringUtils.randomString(10) + "-appId=YOUR_APP_ID"
        val adParam = AdParam.newBuilder()
            .placementId(DeviceInfoHelper.getQid())
            .extra(extraInfo)
            .build()
        val rewardAd = AdHelper2.rewardAd
        rewardAd.adParam = adParam

        rewardAd.load(context, object : AdLoadListener {
            // onAdLoad fires on failure as well as on success, after onAdError here and before
            // onAdResponse below. It only marks that loading has ended.
            override fun onError(appId: String?, error: Int, errorStr: String?) {
                listener.onAdError(appId, error, errorStr)
                listener.onAdLoad()
            }

            override fun onLoaded(adResponse: QBAdResponse?) {
                listener.onAdLoad()
                listener.onAdResponse(adResponse)
                // Uses the same wrapper as showReward, so dismiss and show-error handling match.
                AdHelper2.rewardAd
                    .show(context, scene, createRewardInteractionListener(listener))
            }
        })
    }

    /**
     * Only loads; the caller shows the splash later through showSplash. The only param set is
     * template type 5000. Both callbacks clear splashLoading before forwarding to the caller's
     * AdLoadListener.
     */
    fun loadSplash(context: Activity, unitId: String, listener: AdLoadListener) {
        if (!SdkConfig2.deviceInfoAllowed) return
        splashLoading = true
        var adParam = AdParam.newBuilder().setTemplateType(5000).build()
        AdHelper2.splashAd.adParam = adParam
        AdHelper2.splashAd.load(context, object : AdLoadListener {
            override fun onError(appId: String?, error: Int, msg: String?) {
                splashLoading = false
                listener.onError(appId, error, msg)
            }

            override fun onLoaded(response: QBAdResponse?) {
                splashLoading = false
                listener.onLoaded(response)
            }
        })
    }

    /**
     * Loads an interstitial with the same parameters as loadInterstitial but never shows it. A
     * later showInterstitial call can then find it ready.
     */
    fun preloadInterstitial(context: Activity, listener: InterstitialAdListener) {
        if (!SdkConfig2.deviceInfoAllowed) return
        var adWidth = dpToPx(40f).toFloat()
        val adWidthPixels = getScreenWidth() - 2 * adWidth
        adWidth = pxToDp(adWidthPixels.toFloat() / 1).toFloat()
        val builder = AdParam.newBuilder()
        val adParam = builder
            .placementId(DeviceInfoHelper.getQid())
            .size(adWidth, -2f)
            .loadCount(1)
            .extra(StringUtils.randomString(10))
            .build()
        val nativeAd = AdHelper2.interstitialAd
        nativeAd.adParam = adParam
        nativeAd.load(context, object : AdLoadListener {
            override fun onLoaded(p0: QBAdResponse?) {
                // Only a non-null response is forwarded to the listener.
                if (p0 != null) {
                    listener.onAdResponse(p0)
                }
            }

            override fun onError(appId: String?, error: Int, msg: String?) {

            }
        })

    }

    /**
     * Loads the shared native handle without showing it, so a later showNative or
     * showNativeWithLayout call can find it ready. nativeLoading is set here and cleared in both
     * callbacks.
     */
    fun preloadNative(context: Activity, unitId: String, listener: NativeExpressAdListener) {
        if (!SdkConfig2.deviceInfoAllowed) return
        nativeLoading = true
        var adWidth = dpToPx(20f).toFloat()
        val adWidthPixels = getScreenWidth() - 2 * adWidth
        adWidth = pxToDp(adWidthPixels.toFloat() / 1).toFloat()
        val builder = AdParam.newBuilder()
        val adParam = builder
            .placementId(DeviceInfoHelper.getQid())
            .size(adWidth, -2f)
            .loadCount(1)
            .extra(StringUtils.randomString(10))
            .build()
        val nativeAd = AdHelper2.nativeAd
        nativeAd.adParam = adParam
        nativeAd.load(
            context,
            object : AdLoadListener {
                override fun onLoaded(p0: QBAdResponse?) {
                    nativeLoading = false
                    // Unlike the reward and interstitial preloads, this forwards the response even
                    // when it is null.
                    listener.onAdResponse(p0)
                }

                override fun onError(appId: String?, code: Int, error: String?) {
                    nativeLoading = false
                }
            })
    }

    /**
     * Builds the same reward params as loadReward, with a new random uuid on each call, but leaves
     * showing to showReward.
     */
    fun preloadReward(
        context: Activity,
        listener: RewardAdListener
    ) {
        if (!SdkConfig2.deviceInfoAllowed) return
        val extraInfo =
            "uuid=" + StringUtils.randomString(10) + "-appId=YOUR_APP_ID"
        val adParam = AdParam.newBuilder()
            .placementId(DeviceInfoHelper.getQid())
            .extra(extraInfo)
            .build()
        val rewardAd = AdHelper2.rewardAd
        rewardAd.adParam = adParam
        rewardAd.load(context, object : AdLoadListener {
            override fun onError(appId: String?, error: Int, errorStr: String?) {

            }

            override fun onLoaded(adResponse: QBAdResponse?) {
                // Only a non-null response reaches onAdResponse.
                if (adResponse != null) {
                    listener.onAdResponse(adResponse)
                }
            }
        })
    }


    /**
     * Sends one event with seven parameters. The caller provides type, message and order, and the
     * response provides unit id, platform and adInfo.adId. ecpm is divideAsFloat applied to the
     * floor price with 100.
     */
    fun trackAdEvent(
        eventName: String,
        adType: String,
        msg: String,
        order: Int,
        response: QBAdResponse
    ) {
        val params = HashMap<String, Any>()
        params["ad_type"] = adType
        params["ad_id"] = response.adUnitId
        params["ad_msg"] = msg
        params["ad_order"] = order
        params["ecpm"] = NumberFormatUtils.divideAsFloat(response.adFloorPrice, 100)
        params["ad_platform"] = response.adPlatform
        params["physical_id"] = response.adInfo.adId
        ThinkingTracker.trackEventWithParams(eventName, params)
    }

    /**
     * Shared by showReward and loadReward. Every SDK callback is relayed, with two additions: a
     * dismiss also calls onAdClose after onAdDismiss, and a show error also calls onAdLoad.
     */
    private fun createRewardInteractionListener(listener: RewardAdListener): AdRewardInteractionListener {
        return object : AdRewardInteractionListener {
            override fun onVideoComplete() {
                listener.onVideoComplete()
            }

            override fun onAdShow() {
                listener.onAdShow()
            }

            override fun onAdClick() {
                listener.onAdClick()
            }

            override fun onReward() {
                listener.onReward()
            }

            /**
             * The three-argument reward overload is forwarded separately from the no-argument
             * onReward above, with its arguments unchanged.
             */
            override fun onReward(send: Boolean, arg1: Int, arg2: String?) {
                listener.onReward(send, arg1, arg2)
            }

            override fun onAdDismiss() {
                listener.onAdDismiss()
                // the shown reward video was closed
                listener.onAdClose()
            }

            override fun onAdShowError(error: Int, msg: String?) {
                listener.onAdShowError(error, msg)
                // Lets a caller that waits on onAdLoad stop waiting when the video fails to show.
                listener.onAdLoad()
            }
        }
    }

    /**
     * 当前前台页面名，作为广告场景上报
     */
    fun getAdScene(): String = App.instance2?.currentActivity?.javaClass?.simpleName ?: ""

    /**
     * Another name for getAdScene. It returns an empty string when no current activity is known.
     */
    fun getPageTag(): String = getAdScene()

    /**
     * Sends an "ad_request" event with exactly two keys, ad_id and scene.
     */
    fun trackRequest(adId: String, scene: String) {
        ThinkingTracker.trackEventWithParams("ad_request", hashMapOf("ad_id" to adId, "scene" to scene))
    }

    /**
     * Another name for trackRequest with the same arguments.
     */
    fun reportAdRequest(adId: String, scene: String) = trackRequest(adId, scene)

    /**
     * Sends an "ad_show" event with the same two keys as trackRequest.
     */
    fun trackShow(adId: String, scene: String) {
        ThinkingTracker.trackEventWithParams("ad_show", hashMapOf("ad_id" to adId, "scene" to scene))
    }

    /**
     * Another name for trackShow with the same arguments.
     */
    fun reportAdShow(adId: String, scene: String) = trackShow(adId, scene)
}
