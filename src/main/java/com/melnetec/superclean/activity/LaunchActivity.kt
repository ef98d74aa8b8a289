/*
 * Runs the app's launch screen: it first settles privacy consent, then loads the user profile and
 * remote configuration, then decides whether to show a splash ad before moving on. Consent comes
 * from the persisted protocol_status_flag or from the privacy dialog, and either path leads to
 * startWithAgreedPrivacy and then pullUserInfo. pullUserInfo also starts fetchAppConfig, and that
 * call starts attribution tracking. Two flags, userInfoLoaded and attributeReady, are each set by
 * one of these async paths, and tryProceed runs ad setup only once both are true. From there
 * checkAdGroup, the splash-ad callbacks, onResume and onActivityResult all end in navigateNext,
 * which opens the pay page or the main page.
 */
package com.melnetec.superclean.activity

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.common.android.library_common.fragment.utils.FragmentUtil
import com.common.android.library_common.http.BaseSubscriber
import com.common.android.library_common.http.bean.BN_Exception
import com.common.android.library_common.logutil.DevLog
import com.common.android.library_common.util_common.CommonUtils
import com.common.android.library_common.util_common.DialogManager
import com.common.android.library_common.util_common.DialogStyle
import com.common.android.library_common.util_common.NetworkUtil
import com.common.android.library_common.util_common.PrefKeys
import com.common.android.library_common.util_common.PrefsHelper
import com.common.android.library_common.util_common.SdkConfig2
import com.common.android.library_common.util_common.ToastUtil
import com.common.android.library_common.util_ui.AC_Base
import com.melnetec.superclean.R
import com.melnetec.superclean.activity.home.ChoosePayActivity
import com.melnetec.superclean.activity.main.MainActivity
import com.melnetec.superclean.activity.setting.HtmlWebActivity
import com.melnetec.superclean.api.home.HomeApi
import com.melnetec.superclean.application.App
import com.melnetec.superclean.application.BaseApplication
import com.melnetec.superclean.base.AppContext
import com.melnetec.superclean.bean.eventtypes.ET_HomeInterADShow
import com.melnetec.superclean.bean.eventtypes.ET_LaunchLogic
import com.melnetec.superclean.customview.BaseDialog
import com.melnetec.superclean.customview.PrivacyPolicyDialog
import com.melnetec.superclean.customview.PrivacyPolicyListener
import com.melnetec.superclean.manager.AdTestManager
import com.melnetec.superclean.utils.AdHelper2
import com.melnetec.superclean.utils.AnalyticsUtil
import com.melnetec.superclean.utils.DateUtils2
import com.melnetec.superclean.utils.JsonUtils
import com.melnetec.superclean.utils.KeyValueStore
import com.melnetec.superclean.utils.MmkvStore
import com.melnetec.superclean.utils.ThinkingTracker
import com.melnetec.superclean.utils.UmengEventTracker
import com.melnetec.superclean.utils.UmengInitializer
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.qb.adsdk.api.AdLoadListener
import com.qb.adsdk.api.QBAdResponse
import com.qb.adsdk.callback.AdSplashResponse
import com.qb.report.DeviceConfigure
import com.qb.report.QBReporter
import com.qb.report.qb.ReyunAdapter as ReyunAdapter2
import account.MiddleConfigEntity
import account.UserEntity
import ads.callback.InterstitialAdListener
import ads.callback.NativeExpressAdListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Date

class LaunchActivity : AC_Base() {
    /**
     * Set only in onAttributeResult. Together with userInfoLoaded it forms the gate checked at the
     * top of tryProceed.
     */
    private var attributeReady = false
    /**
     * Makes onAgree start the user-info flow at most once, even if the dialog reports agreement
     * more than once.
     */
    private var attributeAllowed = false
    /**
     * Set when the pay page returns a vip_close result. After that, navigateNext sends the user to
     * MainActivity instead of back to ChoosePayActivity.
     */
    private var vipClosed = false
    /**
     * Time at which loadSplashAd started. onLoaded uses it to measure load time and decide whether
     * to hold the ad back for 500 ms.
     */
    private var adLoadStartTime: Long = 0
    private var loadAdSuccess: Boolean? = null
    private var splashStartTime: Long = 0
    private var splashFlag = false
    private var userPrefs: PrefsHelper? = null
    /**
     * Preference file holding the daily usage counters and the AGREE_PRIVATE_FLAG consent value.
     */
    private var sugarBean: PrefsHelper? = null
    private var adContainer: FrameLayout? = null
    /**
     * True between onPause and the next onResume. While it is true, onAdDismiss does not navigate,
     * and onResume takes over that job.
     */
    private var paused = false
    private var privacyAgreed = false
    /**
     * Set once the splash ad reports it is visible. With paused, it lets onResume move on after
     * the user leaves and returns during the ad.
     */
    private var adShowing = false
    /**
     * Read from EXTRA_LAUNCH_FLAG. It picks hot-start or cold-start ad slots, counters and events,
     * and it skips the pay page in navigateNext.
     */
    private var hotStart = false
    protected var resumeAllowed = false
    private var createTime: Long = 0
    private var lastTick: Long = 0
    private var progressAnimator: ObjectAnimator? = null
    private var progressBar: ProgressBar? = null
    private var privacyDialog: BaseDialog? = null
    private var pendingLaunch = false
    private var pendingSplash = false
    private var pendingOther = false
    /**
     * Mirrors protocol_status_flag: onAgree writes 1 and onDisagree writes 0. In onCreate, only 1
     * allows the saved consent to be checked.
     */
    private var protocolStatus = 0
    private var splashResponse: AdSplashResponse? = null
    private var userInfoLoaded = false
    private val mainHandler = Handler()

    @SuppressLint("ObjectAnimatorBinding")
    public override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before super.onCreate and setContentView. A null
        // background avoids drawing a window background under the launch layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setBackgroundDrawable(null)
        super.onCreate(savedInstanceState)
        // When the system only brought an existing task to the front, this new instance closes at
        // once and none of the startup work below runs.
        if (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0) {
            finish()
            return
        }
        createTime = System.currentTimeMillis()
        sugarBean = PrefsHelper(this, "sugarBean")
        // A stored value of 0 means no record exists, so the daily reset is skipped.
        val lastMillis: Long = sugarBean!!.getLong(FragmentUtil.LAST_RECORD_TIME, 0)
        // 跨天后重置当日统计
        if (0L != lastMillis) {
            try {
                // The day boundary is found by comparing formatted dates, not raw millis. For
                // example, a last record at 23:59 and a launch at 00:01 give different strings, so
                // all four daily counters go back to zero. If formatting throws, the counters are
                // left as they were.
                val lastStamp = DateUtils2.format(Date(lastMillis), DateUtils2.DATE_PATTERN)
                val currentStamp = DateUtils2.format(Date(createTime), DateUtils2.DATE_PATTERN)
                if (currentStamp != lastStamp) {
                    sugarBean!!.put(FragmentUtil.DAILY_COUNT, 0)
                    sugarBean!!.put(FragmentUtil.DAILY_TOTAL_TIME, 0L)
                    sugarBean!!.put(FragmentUtil.DAILY_START_TIME, 0L)
                    sugarBean!!.put(FragmentUtil.DAILY_END_TIME, 0L)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // The shared dialog style is installed before any dialog on this screen can be shown.
        val dialogStyle = DialogStyle.Builder(BaseApplication.getInstance())
            .setBackgroundColor(android.R.color.white)
            .setSecondaryTextColor(R.color.color_01)
            .setAlertIcon(android.R.drawable.ic_dialog_alert)
            .setInfoIcon(android.R.drawable.ic_dialog_info)
            .setTertiaryColor(R.color.color_02)
            .setPrimaryTextColor(R.color.color_01)
            .build()
        DialogManager.getInstance(BaseApplication.getInstance())
            .setStyle(dialogStyle)
        setContentView(R.layout.ac_launch)
        // Needed so onEventMainThread can receive ET_LaunchLogic; onDestroy unregisters.
        EventBus.getDefault().register(this)
        adContainer = findViewById(R.id.frame_ad_container)
        hotStart = intent.getBooleanExtra(EXTRA_LAUNCH_FLAG, false)
        Log.i("DelayLoadAdTag", "mIsAdAgain:" + hotStart)
        userPrefs = PrefsHelper(this, "USER_INFO")
        ImmersionBar.with(this)
            .hideBar(BarHide.FLAG_HIDE_BAR)
            .fullScreen(true)
            .init()
        // A missing or 0 status shows the privacy dialog. A status of 1 uses the saved
        // AGREE_PRIVATE_FLAG, either going straight to startWithAgreedPrivacy or asking again. Any
        // other stored value takes neither branch.
        protocolStatus = KeyValueStore.getInstance()
            .getInt("protocol_status_flag", 0)
        if (protocolStatus != 0) {
            if (protocolStatus == 1) {
                privacyAgreed = sugarBean!!.getBoolean("AGREE_PRIVATE_FLAG", false)
                SdkConfig2.deviceInfoAllowed = privacyAgreed
                if (privacyAgreed) startWithAgreedPrivacy() else showPrivacyPolicy()
            }
        } else showPrivacyPolicy()
        // These events fire on every launch that gets this far, whichever consent branch was
        // taken.
        AnalyticsUtil.onEvent("start_page_loading")
        AnalyticsUtil.onEvent("start_page_show")
        val homeTrack = HashMap<String, String>()
        // The source value tells a hot start (extra flag true) from a cold start in the
        // home_page_show event.
        if (hotStart) homeTrack["source"] = "应用热启动" else homeTrack["source"] = "应用冷启动"
        AnalyticsUtil.onEvent("home_page_show", homeTrack)
        progressBar = findViewById(R.id.launch_progress_bar)
        // A cosmetic bar that goes from 0 to 100 over PROGRESS_DURATION_MS (5000 ms) and slows
        // near the end. It does not trigger navigation; hideProgress cancels it when a splash ad
        // is shown.
        progressAnimator = ObjectAnimator.ofInt(progressBar, "progress", 0, 100)
        if (progressAnimator != null) progressAnimator!!.interpolator = DecelerateInterpolator()
        if (progressAnimator != null) progressAnimator!!.duration =
            PROGRESS_DURATION_MS.toLong()
        if (progressAnimator != null) progressAnimator!!.start()
    }

    /**
     * Starts the user-info request, first waiting for a device identifier when consent is stored
     * as status 1.
     */
    private fun startWithAgreedPrivacy() {
        if (protocolStatus == 1) {
            // On devices below API 29, reporter device info is refreshed before the identifier is
            // requested.
            if (Build.VERSION.SDK_INT < 29) QBReporter.updateDeviceInfo()
            val timeoutHandler = Handler(Looper.getMainLooper())
            // Fallback: if the identifier callback has not arrived within 3000 ms, the profile is
            // requested anyway. The callback removes this pending runnable when it arrives first.
            timeoutHandler.postDelayed({
                DevLog.info("未获取到qid")
                pullUserInfo()
            }, 3000)
            DeviceConfigure.get("did") { s ->
                timeoutHandler.removeCallbacksAndMessages(null)
                DevLog.info("qid:" + DeviceConfigure.getQID())
                pullUserInfo()
            }
        } else {
            // Without status 1, the profile is requested right away without waiting for the
            // identifier.
            pullUserInfo()
        }
    }

    /**
     * Requests the user profile. It also starts the config request, which feeds attribution, so
     * the two arrive independently and meet in tryProceed.
     */
    private fun pullUserInfo() {
        UmengEventTracker.onEvent("start_pull_user_info")
        PrefKeys.deviceIdCache = "YOUR_DEVICE_ID"
        PrefKeys.appVersionKey = ""
        HomeApi.fetchUserInfo(this, object : BaseSubscriber<UserEntity?>(this) {
            override fun onSuccess(userEntity: UserEntity?) {
                UmengEventTracker.onEvent("start_pull_user_info_success")
                // A null profile leaves userInfoLoaded false, so this path never opens the
                // tryProceed gate.
                if (userEntity != null) {
                    var entity: UserEntity = userEntity
                    ThinkingTracker.initUser()
                    val firstTimeMillis: Long =
                        userEntity.currentTimeMillis.toLong()
                    // A first-use timestamp of 0 is treated as absent, and none of the first-time
                    // values are recorded.
                    if (firstTimeMillis != 0L) {
                        ThinkingTracker.setFirstTime(firstTimeMillis)
                        // privacyAgreed is false when consent was just given in the dialog on this
                        // launch. Only then are the first-use time and the current version name
                        // stored.
                        if (!privacyAgreed) {
                            MmkvStore.put("FIRST_TIME_KEY", firstTimeMillis)
                            MmkvStore.put(
                                "FIRST_APP_VERSION_KEY",
                                CommonUtils.getVersionName(App.instance)
                            )
                        }
                    }
                    ThinkingTracker.setUserProperties()
                    ThinkingTracker.setSuperProperties()
                    ThinkingTracker.enableAutoTrack()
                    ThinkingTracker.flush()
                    // The agree event fires only on the launch where the dialog consent happened,
                    // matching the first-time storage above.
                    if (!privacyAgreed) ThinkingTracker.onEvent("private_policy_agree_click_200")
                    val savedUser = KeyValueStore.getInstance()
                        .getString("login_username", "")
                    // If a saved login name passes checkAccountName, the profile is replaced by
                    // the createPermanentUser result before it is stored and published.
                    if (!TextUtils.isEmpty(savedUser) && AppContext.checkAccountName(savedUser)) {
                        entity = AppContext.createPermanentUser(entity)
                    }
                    // The profile is saved as JSON and set in AppContext before the ready flag is
                    // raised, so later steps read the final entity.
                    val jsonValue = JsonUtils.toJson(entity)
                    KeyValueStore.getInstance().putString("user_info", jsonValue)
                    AppContext.getInstance().setUserInfo(entity)
                    userInfoLoaded = true
                    tryProceed()
                }
            }

            // A failed profile request ends the launch: a toast is shown and the activity
            // finishes.
            override fun onFailure(errorInfo: BN_Exception) {
                UmengEventTracker.onEvent("start_pull_user_info_fail")
                showNetworkError()
                finish()
            }
        }, false, requestTag)
        // Issued right after the profile request, without waiting for its result, so both requests
        // run at the same time.
        fetchAppConfig()
    }

    private fun fetchAppConfig() {
        // The config map is parsed into a MiddleConfigEntity and applied. On failure only a toast
        // is shown, attribution never starts, and attributeReady stays false.
        HomeApi.getScanPathConfig(this, object : BaseSubscriber<MutableMap<String?, String?>?>(this) {
            override fun onSuccess(appConfigs: MutableMap<String?, String?>?) {
                val config = AppContext.parseAllConfigs(appConfigs)
                applyAppConfig(config)
            }

            override fun onFailure(errorInfo: BN_Exception) {
                showNetworkError()
            }
        }, false, null)
    }

    /**
     * Copies remote app settings into SdkConfig2 and AppContext, then starts attribution with the
     * configured on/off switch and timeout.
     */
    private fun applyAppConfig(data: MiddleConfigEntity) {
        SdkConfig2.appChannel = data.app.email
        SdkConfig2.appVersion = data.app.customerService
        val ctx = AppContext
        ctx.setVipConfig(data.attribute)
        ctx.setAuthFlag(data.app.vipChecked)
        ctx.setSecOpenFlag(data.app.secOpen)
        ctx.setTestAdConfig(data.groups)
        setAttributeListener(data.attribute.open, data.attribute.timeout)
    }

    private fun tryProceed() {
        // Whichever of the profile and attribution results arrives second gets past this check.
        // For example, if the profile arrives first this returns, and the later attribution result
        // calls tryProceed again and continues.
        if (!attributeReady || !userInfoLoaded) return
        AdTestManager.initTests()
        // Stored ECPM values are cleared only on a cold start; hot starts keep them.
        if (!hotStart) {
            AdTestManager.resetSplashEcpm()
            AdTestManager.resetInterEcpm()
            AdTestManager.resetNativeEcpm()
        }
        // The splash decision runs before the preloads below, so preloading happens alongside the
        // splash flow.
        checkAdGroup()
        if (!AppContext.isPremium()) {
            val helper = AdHelper2
            // Native and interstitial ads are preloaded only on cold starts for non-premium users,
            // and only when their tests are enabled. Their callbacks report floor prices.
            if (!hotStart && AdTestManager.isL304Enabled()) {
                helper.preloadNative(this, "", NativeAdCallback())
            }
            if (!hotStart && AdTestManager.isMixtEnabled()) {
                helper.preloadInterstitial(
                    this,
                    InterstitialAdCallback()
                )
            }
        }
    }

    /**
     * 根据广告分组决定开屏页是否展示广告
     */
    private fun checkAdGroup() {
        // Premium users always skip ads. If the open-ad test is enabled, a cold start loads a
        // fresh splash and a hot start uses whatever was preloaded. In every other case the user
        // moves straight on.
        DevLog.error("AppGroupManager adGroup " + AdTestManager.getOpenAdTestValue())
        if (AppContext.isPremium()) {
            navigateNext()
            return
        }
        if (!hotStart) {
            if (AdTestManager.isOpenAdTestEnabled()) {
                loadSplashAd()
                return
            }
        } else {
            if (AdTestManager.isOpenAdTestEnabled()) {
                checkPreloadSuccess()
                return
            }
        }
        navigateNext()
    }

    /**
     * Loads the cold-start splash ad. It may hold a fast result back so the ad does not flash by.
     */
    private fun loadSplashAd() {
        adLoadStartTime = System.currentTimeMillis()
        AdHelper2.loadSplash(
            this,
            "o201",
            object : AdLoadListener {
                override fun onLoaded(qbAdResponse: QBAdResponse?) {
                    // The floor price is reported even if the splash is not shown; a null response
                    // reports 0.
                    AdTestManager.reportSplashEcpm(if (qbAdResponse != null) qbAdResponse.getAdFloorPrice() else 0)
                    if (AdTestManager.isSplashEcpmEnabled()) {
                        val loadDoneTime = System.currentTimeMillis()
                        Log.i(
                            "SPLASH001",
                            "开屏加载和显示时间差：" + (loadDoneTime - adLoadStartTime)
                        )
                        // A fast load gets a fixed extra 500 ms, not the remaining time. A load
                        // that took 200 ms is handled at about 700 ms, while one that took 800 ms
                        // is handled at once.
                        if (loadDoneTime - adLoadStartTime < 500) {
                            Handler(Looper.getMainLooper())
                                .postDelayed(
                                    { handleSplashResponse(qbAdResponse) },
                                    500
                                )
                        } else {
                            handleSplashResponse(qbAdResponse)
                        }
                    } else {
                        // With splash ECPM disabled, the loaded ad is dropped and the user moves
                        // on.
                        skipToNext()
                    }
                }

                override fun onError(placementId: String?, code: Int, message: String?) {
                    Log.i(
                        "SPLASH001",
                        "onError time " + (System.currentTimeMillis() - splashStartTime) + " " + placementId + " " + code
                    )
                    // A load error never blocks startup; it moves on to the next screen.
                    skipToNext()
                }
            })
    }

    /**
     * Hot-start path: the ad already loaded by AdHelper2 is shown only if it is ready. No response
     * is passed, so showSplashAd relies on the return value of showSplash.
     */
    private fun checkPreloadSuccess() {
        DevLog.info("preLoadSplashAd checkSuccess() LoadAdSuccess:$loadAdSuccess")
        if (AdHelper2.isSplashReady()) showSplashAd(null) else navigateNext()
    }

    private fun skipToNext() {
        navigateNext()
    }

    private fun setAttributeListener(enable: Boolean, waitMillis: Long) {
        // The callback delivers two flags to onAttributeResult, which marks attribution as ready
        // and may continue startup.
        ReyunAdapter2.getInstance().startTracking(enable, waitMillis) { success, isLogin ->
            onAttributeResult(success, isLogin)
        }
    }

    /**
     * Merges the attribution result into AppContext and reports which case happened.
     */
    private fun onAttributeResult(success: Boolean, loginSuccess: Boolean) {
        DevLog.info("setOnAttributeListener onResult $success $loginSuccess")
        val ctx = AppContext
        ctx.setFeatureEnabled(success)
        // The auth flag stays true only if it was already set and the VIP check also passes. The
        // sec-open flag becomes true if either of its sources allows it.
        ctx.setAuthFlag(ctx.isAuthFlag && ctx.isVipVerified)
        ctx.setSecOpenFlag(ctx.isSecOpenFlag ||
                ctx.isSecOpenAllowed)
        attributeReady = true
        // The second callback flag picks client_attribute_timeout. Otherwise success picks
        // client_attribute_tg and failure picks client_attribute_zr.
        if (loginSuccess) UmengEventTracker.onEvent("client_attribute_timeout") else if (success) UmengEventTracker.onEvent(
            "client_attribute_tg"
        ) else UmengEventTracker.onEvent("client_attribute_zr")
        tryProceed()
    }

    /**
     * Shows the consent dialog. Its buttons either end the launch, start the SDKs and the
     * user-info flow, or open the agreement pages.
     */
    private fun showPrivacyPolicy() {
        AnalyticsUtil.onEvent("privacy_policy_view")
        PrivacyPolicyDialog(activity, object : PrivacyPolicyListener {
            override fun onDisagree() {
                // Declining saves status 0, so the dialog appears again on the next launch, and
                // closes the activity.
                protocolStatus = 0
                KeyValueStore.getInstance()
                    .putInt("protocol_status_flag", protocolStatus)
                SdkConfig2.deviceInfoAllowed = false
                AnalyticsUtil.onEvent("startpage_button_no")
                finish()
            }

            override fun onAgree() {
                // Agreement is ignored while offline; nothing is saved and the dialog stays up.
                if (!NetworkUtil.isConnected()) return
                sugarBean!!.put("AGREE_PRIVATE_FLAG", true)
                protocolStatus = 1
                KeyValueStore.getInstance()
                    .putInt("protocol_status_flag", protocolStatus)
                SdkConfig2.deviceInfoAllowed = true
                val appChannel =
                    CommonUtils.getMetaDataString(applicationContext, "UMENG_CHANNEL")
                // Analytics SDKs start only after consent is saved. preInit runs before init, and
                // the ad SDK starts before the user-info flow begins.
                UmengInitializer.preInit(this@LaunchActivity, appChannel)
                BaseApplication.getInstance().initTalkingData()
                UmengInitializer.init(this@LaunchActivity, appChannel)
                UmengInitializer.setPolicyGranted(appChannel, true)
                ThinkingTracker.init()
                AnalyticsUtil.onEvent(AnalyticsUtil.EVENT_PRIVACY_AGREE)
                UmengEventTracker.onEvent("privacy_policy_agree_click")
                AdHelper2.initSdk(App.instance, appChannel)
                if (!attributeAllowed) {
                    attributeAllowed = true
                    startWithAgreedPrivacy()
                }
            }

            override fun onUserAgreement() {
                AnalyticsUtil.onEvent("startpage_button_eula")
                // These links open the agreements in an in-app web page; the dialog stays where it
                // is.
                HtmlWebActivity.start(activity, "用户协议", "https://www.app.example/protocol/user.html")
            }

            override fun onPrivacyPolicy() {
                AnalyticsUtil.onEvent("startpage_button_privacy")
                HtmlWebActivity.start(activity, "隐私政策", "https://www.app.example/protocol/privacy.html")
            }
        }).show()
    }

    /**
     * When the open-ad test value equals "1", the loaded ad is skipped and the user moves on
     * without showing it.
     */
    private fun handleSplashResponse(qbAdResponse: QBAdResponse?) {
        if (AdTestManager.getOpenAdTestValue() == "1") {
            navigateNext()
        } else {
            showSplashAd(qbAdResponse)
        }
    }

    /**
     * Shows the splash in adContainer and tracks its show, click, dismiss and error events under a
     * per-launch-type order number.
     */
    private fun showSplashAd(qbAdResponse: QBAdResponse?) {
        hideProgress()
        Log.i("SPLASH001", "showSplashAd time " + (System.currentTimeMillis() - splashStartTime))
        var orderId: Int
        val pos: String
        if (hotStart) {
            // Hot and cold starts keep separate order counters in MmkvStore.
            orderId = MmkvStore.getInt("HOT_START_AD_ORDER")
            pos = "open_002"
        } else {
            orderId = MmkvStore.getInt("START_AD_ORDER")
            pos = "open_001"
        }
        val helper = AdHelper2
        helper.setScenarioReady(pos, helper.isSplashReady())
        // Local to this one show, so the first click reports the _200 event and every later click
        // reports _201.
        var clicked = false
        var response = qbAdResponse
        val clickListener: AdSplashResponse.AdSplashInteractionListener =
            object : AdSplashResponse.AdSplashInteractionListener {
                override fun onAdDismiss() {
                    response?.let { element ->
                        if (hotStart) {
                            AdHelper2.trackAdEvent(
                                "hot_start_ad_300",
                                "start",
                                "",
                                orderId,
                                element
                            )
                        } else {
                            AdHelper2.trackAdEvent(
                                "start_ad_300",
                                "start",
                                "",
                                orderId,
                                element
                            )
                        }
                    }
                    // While paused, for example after the user opened the ad, navigation is left
                    // to onResume.
                    if (!paused) skipToNext()
                }

                override fun onAdClick() {
                    response?.let { element ->
                        if (hotStart) {
                            if (!clicked) {
                                clicked = true
                                AdHelper2.trackAdEvent(
                                    "hot_start_ad_200",
                                    "start",
                                    "",
                                    orderId,
                                    element
                                )
                            } else {
                                AdHelper2.trackAdEvent(
                                    "hot_start_ad_201",
                                    "start",
                                    "",
                                    orderId,
                                    element
                                )
                            }
                        } else {
                            if (!clicked) {
                                clicked = true
                                AdHelper2.trackAdEvent(
                                    "start_ad_200",
                                    "start",
                                    "",
                                    orderId,
                                    element
                                )
                            } else {
                                AdHelper2
                                    .trackAdEvent("start_ad_201", "start", "", orderId, element)
                            }
                        }
                    }
                }

                override fun onAdShow() {
                    adShowing = true
                    // Brings the container to full opacity if it is not already there.
                    if (adContainer!!.alpha != 1.0f) adContainer!!.animate().alpha(1.0f).start()
                    response?.let { element ->
                        if (hotStart) {
                            // The counter goes up before tracking and saving. If the stored value
                            // is 4, the show is tracked as 5 and 5 is saved, and later click or
                            // dismiss events in this show also carry 5.
                            AdHelper2.trackAdEvent(
                                "hot_start_ad_100",
                                "start",
                                "",
                                ++orderId,
                                element
                            )
                            MmkvStore
                                .put("HOT_START_AD_ORDER", orderId)
                        } else {
                            AdHelper2
                                .trackAdEvent("start_ad_100", "start", "", ++orderId, element)
                            MmkvStore.put("START_AD_ORDER", orderId)
                        }
                    }
                }

                override fun onAdShowError(code: Int, message: String?) {
                    Log.i(
                        "SPLASH001",
                        "onAdShowError time " + (System.currentTimeMillis() - splashStartTime) + " " + code + " " + message
                    )
                    response?.let { element ->
                        if (hotStart) {
                            AdHelper2.trackAdEvent(
                                "hot_start_ad_405",
                                "start",
                                message ?: "",
                                orderId,
                                element
                            )
                        } else {
                            AdHelper2
                                .trackAdEvent("start_ad_405", "start", message ?: "", orderId, element)
                        }
                    }
                    // A show error always moves on, after the failure has been tracked.
                    skipToNext()
                }
            }
        val splashAd: QBAdResponse? =
            helper.showSplash(adContainer!!, pos, clickListener)
        // If the caller passed no response, the one returned by showSplash is used. If both are
        // null, nothing was shown and the user moves on at once.
        if (response == null) response = splashAd
        if (response == null) navigateNext()
    }

    /**
     * Depends on onCreate having set both the progress bar and the animator.
     */
    private fun hideProgress() {
        progressBar!!.visibility = View.INVISIBLE
        findViewById<View>(R.id.launch_progress_title).visibility = View.INVISIBLE
        progressAnimator!!.cancel()
    }

    /**
     * Moves on after the launch screen. Every path here finishes the activity except the pay-page
     * request below.
     */
    private fun navigateNext() {
        val intent = Intent()
        intent.putExtra("fromSplash", true)
        intent.putExtra("from", 0)
        // Only a cold start for a non-premium user who has not yet closed the pay page goes to
        // ChoosePayActivity. A hot start, for example, always goes to MainActivity.
        if (!vipClosed && !hotStart && !AppContext.isPremium()) {
            intent.setClass(this, ChoosePayActivity::class.java)
            // When the open-ad test value equals "1", the pay page is opened for a result and this
            // activity stays alive. onActivityResult then continues the flow.
            if (AdTestManager.getOpenAdTestValue() == "1") {
                startActivityForResult(intent, 256)
                return
            }
        } else {
            intent.setClass(this, MainActivity::class.java)
        }
        startActivity(intent)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK with one of the two vip_close actions continues. Both actions set
        // vipClosed, so the next navigateNext goes to MainActivity. Any other result leaves this
        // screen open.
        if (resultCode == RESULT_OK) {
            val action: String? = data?.getStringExtra("extra_data") ?: ""
            if (action == "vip_close") {
                vipClosed = true
                checkAndShowSplash()
            } else if (action == "vip_close_with_failure") {
                vipClosed = true
                checkAndShowSplash()
            }
        }
    }

    private fun showSplashAdDelayed() {
        showSplashAd(null)
    }

    /**
     * Runs after the pay page closes. Premium users go on directly. Otherwise, with splash ECPM
     * enabled, an already-loaded splash is shown after 500 ms; showSplashAd moves on by itself if
     * nothing can be shown.
     */
    private fun checkAndShowSplash() {
        if (AppContext.isPremium()) {
            navigateNext()
            return
        }
        if (AdTestManager.isSplashEcpmEnabled()) {
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({ showSplashAdDelayed() }, 500)
        } else {
            navigateNext()
        }
    }

    private fun showNetworkError() {
        ToastUtil.show(this, "网络异常，退出重试")
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The back key is consumed, so the launch screen cannot be left with back while startup is
        // running.
        return if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) true else super.onKeyDown(
            keyCode,
            event
        )
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
        if (privacyDialog != null) privacyDialog!!.release()
    }

    override fun onPause() {
        super.onPause()
        paused = true
    }

    override fun onResume() {
        // Covers the case where onAdDismiss skipped navigation because the activity was paused
        // while the ad was up. Returning from the ad moves on.
        if (paused && adShowing) {
            navigateNext()
        }
        paused = false
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
        // Reported every time the screen stops, including when it is left for the pay page or main
        // page.
        AnalyticsUtil.onEvent("start_page_exit")
        if (null != privacyDialog) {
            privacyDialog!!.dismiss()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(launchLogic: ET_LaunchLogic) {
        // Lets other screens close the launch screen by posting ET_LaunchLogic with
        // TASKID_FINISH_PAGE.
        if (launchLogic.taskId == ET_LaunchLogic.TASKID_FINISH_PAGE) {
            finish()
        }
    }

    /**
     * Reports the native ad floor price to the ad tests, or 0 when there is no response.
     */
    class NativeAdCallback internal constructor() : NativeExpressAdListener() {
        override fun onAdResponse(qbAdResponse: QBAdResponse?) {
            AdTestManager.reportFeedEcpm(if (qbAdResponse != null) qbAdResponse.getAdFloorPrice() else 0)
        }
    }

    class InterstitialAdCallback internal constructor() : InterstitialAdListener() {
        override fun onAdResponse(qbAdResponse: QBAdResponse?) {
            // After reporting the floor price, it tells subscribers through EventBus that an
            // interstitial response arrived.
            AdTestManager.reportInterstitialEcpm(if (qbAdResponse != null) qbAdResponse.getAdFloorPrice() else 0)
            EventBus.getDefault().post(ET_HomeInterADShow())
        }
    }

    companion object {
        private val TAG: String? = LaunchActivity::class.java.getSimpleName()
        /**
         * Intent extra read in onCreate to mark a hot start.
         */
        const val EXTRA_LAUNCH_FLAG: String = "extra_launch_flag"
        private const val PROGRESS_DURATION_MS = 5000
        private const val KILOBYTE = 1024
    }
}
