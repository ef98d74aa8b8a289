/*
 * Process-wide singleton that initializes the ad SDK and serves the deprecated load methods. init
 * stores the AdConfig and sets up storage, logging, reporting, image loading and the platform
 * registry. It then starts an asynchronous policy load and initializes any platforms named by app
 * ids in the config. loadConfig tracks the policy load with a three-state flag and queues
 * ConfigCallbacks until the load ends; on success it initializes the vendors the policy lists and
 * their click adapters. The legacy loaders wrap app listeners and hand them to AdLoaderFacade,
 * while most other members delegate to the policy manager, filter manager, main-thread handler or
 * event reporter.
 */
package com.qb.adsdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import androidx.core.content.FileProvider;

import adclick.CsjAdClick;
import adclick.YlhAdClick;
import imageloader.ImageLoaderComponent;
import androidx.annotation.Keep;
import log.LogUtil;
import tracking.TrackingEventCallback;

import com.linkin.common.universalimageloader.core.ImageLoader;
import com.linkin.common.universalimageloader.core.ImageLoaderConfiguration;
import com.linkin.common.universalimageloader.core.assist.QueueProcessingType;
import com.qb.adsdk.bean.AdPolicyConfig;
import com.qb.adsdk.callback.AdResponse;
import com.qb.adsdk.click.IAdClick;
import com.qb.adsdk.constant.Err;
import com.qb.adsdk.db.ReportHandler;
import com.qb.adsdk.filter.FilterMgr;
import com.qb.adsdk.filter.NewSpDataStore;
import com.qb.adsdk.filter.QBAdLog;
import com.qb.adsdk.internal.FirstAdECPMManager;
import com.qb.adsdk.internal.Preconditions;
import com.qb.adsdk.internal.ReportSampler;
import com.qb.adsdk.internal.adapter.AdPlatform;
import com.qb.adsdk.internal.adapter.AdPlatformRegistry;
import com.qb.adsdk.internal.adapter.CacheManager;
import com.qb.adsdk.internal.adapter.CsjAdapter;
import com.qb.adsdk.internal.adapter.InitOptions;
import com.qb.adsdk.internal.adapter.YlhAdapter;
import com.qb.adsdk.internal.cache.AdCache;
import com.qb.adsdk.internal.cache.AdCache2;
import com.qb.adsdk.internal.click.AdClickManager;
import com.qb.adsdk.internal.keybehavior.KeyBehaviorManager;
import com.qb.adsdk.util.CheckUtils;
import com.qb.adsdk.util.DeviceUtil;
import com.qb.adsdk.util.DeviceUtils;
import com.qb.adsdk.util.NetUtils;
import com.qb.adsdk.util.SPUtils;
import com.qb.adsdk.util.ValueAnimatorUtil;
import com.qb.report.EventCallback;
import com.qb.report.Properties;
import com.qb.report.qb.ReyunAdapter;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 广告SDK核心：初始化、策略加载以及旧版广告加载接口
 */
@Keep
public class SdkCore {
    public static final String TAG = "AD_SDK";
    public static final String REPORT_TAG = "AD_SDK_REPORT";

    /**
     * Set once in init; while it is null, setExtras and setCustomData fail their assertion,
     * getSdkAppId returns null, getDeviceId returns an empty string, isDebug returns false and
     * requestAd reports NOT_INIT.
     */
    private AdConfig config;
    private String packageName;
    private Context appContext;
    /**
     * Updated on every activity resume; the weak reference lets a finished activity be collected
     * while it is still held here.
     */
    private WeakReference<Activity> currentActivity;
    /**
     * Run only through runActivateCallback.
     */
    private Runnable activateCallback;
    /**
     * Run at most once per installation through runLazyInit.
     */
    private Runnable lazyInitRunnable;
    private EventListener eventListener;
    private AdEventListener adEventListener;
    /**
     * Set to a TrackingEventCallback by initReyunAdapter; until then onTrackingIOEvent drops its
     * events.
     */
    private EventCallback trackingCallback;
    /**
     * Created in init on the main looper, so reportClick, postToMain, postDelayedToMain and
     * removeCallbacks all require init to have run first.
     */
    private Handler mainHandler;
    private FilterMgr filterMgr; // 过滤器管理
    /**
     * Registered in init only when an Application can be found. Moving to the background flushes
     * the EventReporter so queued reports are sent before the process may be stopped.
     */
    AppForegroundMonitor.ForegroundListener reportLifecycleListener = new AppForegroundMonitor.ForegroundListener() {
        @Override
        public void onForeground() {
            QBAdLog.d("Foreground", "onBecameForeground");
        }

        @Override
        public void onBackground() {
            QBAdLog.d("ReportManager##onBecameBackground:report()");
            EventReporter.getInstance().flush();
        }
    };

    // 保存策略信息
    private int initState = 0; //0= 未初始化 1=初始化中 2=初始化成功
    /**
     * Created with the singleton, so the getters that read it do not depend on init having run.
     * The values they return come from whatever the manager holds at that time.
     */
    private AdPolicyManager policyManager = new AdPolicyManager();
    /**
     * Callbacks waiting on the in-flight policy load. The list is cleared, then each is called
     * once.
     */
    private List<ConfigCallback> pendingCallbacks = new ArrayList<>();

    /**
     * 广告厂商适配器
     */
    private Map<String, IAdClick> adapters = new HashMap<>(); // 维护广告点击事件和上报
    /**
     * Returned by getExtras. setExtras and fillHeaders use the config's extras map instead of this
     * one.
     */
    private HashMap<String, String> extras = new HashMap<>();
    /**
     * Given the app context and a per-unit comparator chooser in init.
     */
    private AdCache2 adCache = new AdCache2();

    /**
     * Set at the very start of init, before any step that could throw, so init's body runs at most
     * once per process even when a later step fails.
     */
    private boolean initialized = false;
    private boolean testMode = false;
    /**
     * Set only by registerAdPlatforms; initPlatformsFromConfig reads it to skip the app-configured
     * ttAppId and gdtAppId.
     */
    private boolean gromoreMode = false;

    /**
     * Preferences file that holds the one-time lazy-init flag.
     */
    private String spName = "qa_ad_iuye";

    /**
     * Private so the holder's single instance is the only one.
     */
    private SdkCore() {
    }

    private static class SdkCoreHolder {
        /**
         * Created when SdkCoreHolder is first loaded, which happens on the first getInstance call;
         * JVM class initialization makes that creation happen once even across threads.
         */
        private static SdkCore instance = new SdkCore();
    }

    @Keep
    public static SdkCore getInstance() {
        return SdkCoreHolder.instance;
    }

    /**
     * Receives the outcome of a policy load; each registered callback gets exactly one onSuccess
     * or onFailure.
     */
    @Keep
    public static interface ConfigCallback {
        void onSuccess();

        void onFailure();
    }

    /**
     * The load listeners pass the numeric error code as the second argument and the message as the
     * third.
     */
    @Keep
    public static interface ErrorListener {
        void onError(String unitId, int adSimpleId, String code);
    }

    /**
     * SplashLoadListener calls onAdLoad before showing the ad.
     */
    @Keep
    public interface SplashListener extends ErrorListener {
        void onAdClick(String unitId);

        void onAdShow(String unitId);

        void onAdDismiss(String unitId);

        void onAdLoad(String unitId);
    }

    /**
     * RewardLoadListener calls onAdLoad just before the ad is shown; onReward carries only the
     * unit id.
     */
    @Keep
    public interface RewardVideoListener extends ErrorListener {
        void onAdClick(String unitId);

        void onAdShow(String unitId);

        void onAdDismiss(String unitId);

        void onVideoComplete(String unitId);

        void onReward(String unitId);

        void onVideoSkip(String unitId);

        void onAdLoad(String unitId); // 广告可以播放了
    }

    @Keep
    public interface FullVideoListener extends ErrorListener {
        void onAdClick(String unitId);

        void onAdShow(String unitId);

        void onAdDismiss(String unitId);

        void onVideoComplete(String unitId);

        void onReward(String unitId);

        void onVideoSkip(String unitId);

        void onAdLoad(String unitId); // 广告可以播放了
    }

    @Keep
    public interface DrawVideoListener extends ErrorListener {
        void onAdClick(String unitId);

        void onAdShow(String unitId);

        void onAdDismiss(String unitId);

        void onVideoComplete(String unitId);

        void onVideoSkip(String unitId);

        void onVideoError(String unitId);

        /**
         * Receives every ad of one load in a single call.
         */
        void onAdsLoaded(List<DrawVideoAd> ads);
    }

    @Keep
    public interface InterstitialListener extends ErrorListener {
        void onAdClick(String unitId);

        void onAdShow(String unitId);

        void onAdDismiss(String unitId);

        void onAdLoad(String unitId); //广告可以播放了
    }

    /**
     * Events other than onAdsLoaded carry the ad's hash-code id, not the unit id.
     */
    @Keep
    public static interface NativeExpressListener extends ErrorListener {
        void onAdsLoaded(List<NativeExpressAd> ads);

        void onAdDismiss(String unitId);

        void onAdClick(String unitId);

        void onAdShow(String unitId);
    }

    @Keep
    public static interface NativeExpressAd {
        void showAd(ViewGroup container);

        void destroy();

        /**
         * Returns the same string that this ad's events carry in place of a unit id.
         */
        String getId();
    }

    @Keep
    public static interface BannerListener extends ErrorListener {
        void onAdClick(String unitId);

        void onAdShow(String unitId);

        void onAdDismiss(String unitId);

        /**
         * Called before the banner is shown; the handle forwards destroy and setRefreshInterval to
         * the loaded ad.
         */
        void onBannerLoaded(String unitId, BannerHandle bannerHandle);
    }

    @Keep
    public static interface BannerHandle {
        void setRefreshInterval(int time);

        void destroy();
    }

    @Keep
    public static interface DrawVideoAd {
        void showVideo(ViewGroup container);

        void destroy();

        void startVideo();

        void stopVideo();

        void resumeVideo();

        void pauseVideo();

        String getId();
    }

    /**
     * 公共参数设置
     */
    @Deprecated
    public void setExtras(HashMap<String, String> extras) {
        // Must follow init; the map goes into the config, and fillHeaders later adds every entry
        // as a request header.
        CheckUtils.asserts(config != null, "AdSdk is not initialized");
        config.setExtras(extras);
    }

    public void setCustomData(String customData) {
        // Must follow init; the value is stored as the config's user id, which is what getSdkAppId
        // returns.
        CheckUtils.asserts(config != null, "AdSdk is not initialized");
        config.setUserId(customData);
    }

    /**
     * 获取保存激活时间
     */
    public long getServerActivateTime() {
        // The stored property is text; an empty value gives 0, and so does any text Long.parseLong
        // rejects, for example "abc".
        String timeStr = Properties.getProperty("$activateTime", "");
        QBAdLog.d("AdSdk#getServerActivateTime: time " + timeStr);
        if (TextUtils.isEmpty(timeStr)) {
            return 0;
        }
        try {
            long time = Long.parseLong(timeStr);
            return time;
        } catch (Exception e) {
            return 0;
        }
    }

    public String getStrategyId(String unitId) {
        // Returns an empty string when the policy has no config for the unit.
        AdPolicyConfig.UnitConfig unitConfig = policyManager.getUnitConfig(unitId);
        String strategyId = "";
        if (unitConfig != null) {
            strategyId = unitConfig.getStrategyId();
        }
        return strategyId;
    }


    public String getSdkAppId() {
        // Before init there is nothing to read, so null is returned.
        if (config == null) {
            if (isDebug()) {
                LogUtil.debug(TAG, "sdk is not initialized");
            }
            return null;
        }
        return config.getUserId();
    }

    /**
     * 初始化
     */
    public void init(Context context, AdConfig config, ConfigCallback callback) {
        // Checked before any other work: a second call returns at once and its callback is never
        // invoked.
        if (!initialized) {
            initialized = true;
        } else {
            return;
        }
        long started = System.currentTimeMillis();

        // SPUtils returns the 0L default when nothing is stored, so only the first init writes the
        // open time and later inits keep it.
        Long appOpenTime = (Long) SPUtils.get(context, "qb_ad_key_behaviors", "app_open_time", 0L);
        if (appOpenTime == 0L) {
            SPUtils.setLong("qb_ad_key_behaviors", context, "app_open_time",
                            started); // 记录第一次打开时间
        }
        // 设置日志level
        LogUtil.setLevel(config.isDebug() ? Log.DEBUG : Log.ERROR);

        CheckUtils.notNull(context, "context");
        // 保存广告配置信息
        this.config = CheckUtils.notNull(config, "config");
        // Both the config and its package name must be non-null.
        this.packageName = CheckUtils.notNull(config.getPackageName(), "config.packageName");
        if (QBAdLog.isDebug()) {
            QBAdLog.d("QBAdSDK init, version[{}] {}", "3.7.4", config.toString());
        }

        // 初始化 device id
        if (TextUtils.isEmpty(config.getDeviceId())) {
            // A device id is generated only when the app did not supply one.
            config.setDeviceId(DeviceUtil.getDeviceId(context));
        }
        // 初始化MMKV
        String rootDir = MMKV.initialize(context);
        // MMKV is initialized before the components set up below.
        QBAdLog.d("Core#preInit rootDir " + rootDir);

        Context appContext = context.getApplicationContext();
        // The application context is kept so the singleton does not hold an activity alive.
        this.appContext = appContext;
        CacheManager.getInstance().setContext(appContext);
        mainHandler = new Handler(Looper.getMainLooper());
        //初始化过滤配置管理
        filterMgr = new FilterMgr(new NewSpDataStore(appContext));
        // Debug builds fail fast here with an IllegalArgumentException when the file providers are
        // misconfigured, before any platform is set up.
        if (isDebug()) {
            checkFileProviders(appContext);
        }
        //缓存初始化
        adCache.setContext(appContext);
        // The cache asks for a comparator per unit id each time it needs to choose among cached
        // ads; see comparatorFor.
        adCache.setOnChooseComparatorListener(unitId -> comparatorFor(unitId));

        // Installs the activation callback and tracking callback before reporting starts.
        initReyunAdapter();
        EventReporter.getInstance().setHandler(new ReportHandler(appContext));
        ApiConfig.getInstance().applyHeaders(appContext, this.config);
        initImageLoader(appContext);
        // Must run before initPlatformsFromConfig below, because registering the GroMore adapter
        // sets gromoreMode, and that flag decides whether the app's ttAppId and gdtAppId are used.
        registerAdPlatforms();
        //loadConfig 内方法是异步请求结果
        loadConfig(appContext, callback);
        // 初始化流量平台SDK
        initPlatformsFromConfig(appContext);

        //保存用户行为信息
        if (config.getOldKeyBehavior() != 4) {
            // Only oldKeyBehavior 0 goes to trackBehavior; every other value, 4 included, ends up
            // fetching the control config.
            if (config.getOldKeyBehavior() != 0) {
                policyManager.fetchControlConfig(appContext, config, "");
            } else {
                KeyBehaviorManager.getInstance().trackBehavior(appContext, this.config, "");
            }
        } else {
            policyManager.fetchControlConfig(appContext, config, "");
        }
        //异常捕获和上报初始化
        new CrashReporter().install(appContext, this.config);
        //监听生命周期
        Application application = null;
        // An Application context gets lifecycle tracking; any other context, such as one that is
        // neither an Application nor an Activity, gets no foreground listener and no
        // current-activity tracking.
        if (appContext instanceof Application) {
            application = (Application) appContext;
            QBAdLog.d("ReportManager##Application");
        } else if (appContext instanceof Activity) {
            application = ((Activity) appContext).getApplication();
            QBAdLog.d("ReportManager##Activity");
        } else {
            QBAdLog.d("ReportManager##Other");
        }
        if (application != null) {
            AppForegroundMonitor.getInstance(application).addListener(reportLifecycleListener);
            registerActivityCallbacks(application);
        }
        //开始上报启动事件
        QBAdLog.d("ReportManager##init:report()");
        // The startup status is flushed at once rather than waiting for the app to go to the
        // background.
        EventReporter.getInstance().reportStatusCode(101);
        EventReporter.getInstance().flush();
        NetUtils.calc(appContext);
        // 注册EntryRegistry
        EntryRegistry.putSame(0, R.layout.qb_ad_native_style_0);
        // Registers the layouts for native styles 0, 1 and 2.
        EntryRegistry.putSame(1, R.layout.qb_ad_native_style_1);
        EntryRegistry.putSame(2, R.layout.qb_ad_native_style_2);
        if (QBAdLog.isDebug()) {
            QBAdLog.d("AdSDK init time {}", System.currentTimeMillis() - started);
        }
    }

    public boolean isUnitEnabled(String unitId) {
        // A unit with no policy config is reported as disabled.
        boolean isEnabled = false;
        AdPolicyConfig.UnitConfig unitConfig = policyManager.getUnitConfig(unitId);
        if (unitConfig != null) {
            isEnabled = unitConfig.isEnable();
        }
        if (isDebug()) {
            LogUtil.debug(TAG, "类型【" + unitId + "】对应的广告位是否可用 = " + isEnabled);
        }
        return isEnabled;
    }

    public boolean isDebug() {
        // Before init there is no config, so debug logging stays off.
        return config != null ? config.isDebug() : false;
    }

    @Deprecated
    public void loadSplashAd(Activity activity, final String unitId, ViewGroup container, int skipViewHeight, SplashListener listener) {
        // A null listener fails here, before any load starts.
        listener = Preconditions.checkNotNull(listener, "loadSplashAd listener not null");
        AdLoaderFacade.loadSplashLegacy(activity, unitId, skipViewHeight,
                new SplashLoadListener(this, listener, unitId, container));
    }

    @Deprecated
    public void loadRewardVideoAd(Activity activity, final String unitId, boolean isFullScreen, RewardVideoListener listener) {
        listener = Preconditions.checkNotNull(listener, "loadRewardVideoAd listener not null");
        // The isFullScreen flag is not passed on; the ad is shown in the same activity as soon as
        // it loads.
        AdLoaderFacade.loadRewardVideo(activity, unitId, null,
                new RewardLoadListener(this, listener, unitId, activity));
    }

    @Deprecated
    public void loadFullVideoAd(Activity activity, final String unitId, boolean portrait, FullVideoListener listener) {
        listener = Preconditions.checkNotNull(listener, "loadFullVideoAd listener not null");
        // The portrait flag is not passed on; the ad is shown in the given activity right after it
        // loads.
        AdLoaderFacade.loadFullVideo(activity, unitId, null,
                new FullVideoLoadListener(this, listener, unitId, activity));
    }

    @Deprecated
    public void loadNativeExpressAd(Activity activity, final String unitId, float expressWidth, int adCount,
                                    NativeExpressListener listener) {
        listener = Preconditions.checkNotNull(listener, "loadNativeExpressAd listener not null");
        // The width is passed through setPrices together with a fixed -2.0F as the second value,
        // and adCount sets how many ads to load.
        AdLoaderFacade.loadNativeExpress(activity, unitId,
                AdParam.newBuilder().setPrices(expressWidth, -2.0F).setLoadCount(adCount).build(),
                new NativeExpressLoadListener(this, listener, unitId));
    }

    @Deprecated
    public void loadBannerAd(Activity activity, final String unitId, ViewGroup bannerContainer, float expressWidth,
                             float expressHeight, BannerListener listener) {
        listener = Preconditions.checkNotNull(listener, "loadBannerAd listener not null");
        // The width and height go through setPrices; the loaded banner is shown in
        // bannerContainer.
        AdLoaderFacade.loadBanner(activity, unitId,
                AdParam.newBuilder().setPrices(expressWidth, expressHeight).build(),
                new BannerLoadListener(this, listener, unitId, bannerContainer));
    }

    @Deprecated
    public void loadInterstitialAd(Activity activity, final String unitId, float expressWidth, InterstitialListener
            listener) {
        listener = Preconditions.checkNotNull(listener, "loadInterstitialAd listener not null");
        // The width is passed with the same fixed -2.0F second value used for native-express ads.
        AdLoaderFacade.loadInterstitial(activity, unitId,
                AdParam.newBuilder().setPrices(expressWidth, -2.0F).build(),
                new InterstitialLoadListener(this, listener, unitId, activity));
    }

    @Deprecated
    public void loadDrawVideoAd(Activity activity, final String unitId, int adCount, DrawVideoListener listener) {
        listener = Preconditions.checkNotNull(listener, "loadDrawVideoAd listener not null");
        // Only the load count is set; the app gets wrappers and shows each ad itself through
        // showVideo.
        AdLoaderFacade.loadDrawVideo(activity, unitId,
                AdParam.newBuilder().setLoadCount(adCount).build(),
                new DrawVideoLoadListener(this, listener, unitId));
    }

    /**
     * Tracks the policy load with initState: 0 means not loaded, 1 means loading and 2 means
     * loaded. With state 2 the callback succeeds at once and the policy is reloaded in the
     * background with no callback. Otherwise the callback is queued, and only a call that finds
     * state 0 starts a load. For example, three calls made during one load queue three callbacks
     * behind a single request.
     */
    private void loadConfig(Context context, ConfigCallback callback) {
        // The success callback runs before the reload starts, so it sees the policy that was
        // already loaded.
        if (2 == initState) {  //初始化成功
            if (callback != null) {
                callback.onSuccess();
            }
            //加载
            policyManager.loadPolicy(context, config, "3.7.4(1)", null);
        } else {
            if (callback != null) {
                pendingCallbacks.add(callback);
            }
            // A load is already in flight and will drain the queue, so no second request is made.
            if (1 == initState) { //正在初始化
                return;
            }
            initState = 1;
            // The config parameter below is the loaded policy; it shadows the AdConfig field,
            // which is why the field is reached as SdkCore.this.config.
            policyManager.loadPolicy(context, config, "3.7.4(1)", new AdPolicyManager.PolicyLoadCallback() {
                @Override
                public void onPolicyLoaded(AdPolicyConfig config) {
                    // Taken and cleared first, so a callback may queue a new request.
                    final List<ConfigCallback> callbacks = new ArrayList<>(pendingCallbacks);
                    // Callbacks added after this point wait for a later load.
                    pendingCallbacks.clear();
                    //初始化成功
                    if (config != null) {
                        // A null policy counts as a failed load.
                        if (QBAdLog.isDebug()) {
                            QBAdLog.d("AdSdk#onLoad: ad is enable with channel [{}] = {}", SdkCore.this.config.getChannel(),
                                      SdkCore.this.isReportEnabled());
                        }
                        //成功初始化流量SDK
                        initAdPlatforms(context, config.getVendors());
                        //初始化流量平台厂商广告的点击事件和上报
                        initVendors();
                        // The state is set before the callbacks run, so a callback that calls
                        // requestAd again succeeds at once instead of being queued.
                        initState = 2;
                        if (QBAdLog.isDebug()) {
                            QBAdLog.d("AdSdk#onLoad: sdk init success");
                        }
                        // 回调
                        for (ConfigCallback configCallback : callbacks) {
                            // Each callback queued during this load receives the outcome exactly
                            // once.
                            configCallback.onSuccess();
                        }
                    } else {
                        // Back to 0 rather than 1, so the next loadConfig starts a new request.
                        initState = 0;
                        if (QBAdLog.isDebug()) {
                            QBAdLog.d("AdSdk#onLoad: sdk init failure");
                        }
                        for (ConfigCallback configCallback : callbacks) {
                            configCallback.onFailure();
                        }
                    }
                }
            });
        }
    }

    private void initImageLoader(Context context) {
        /* Init universal cache **/
        ImageLoaderConfiguration.Builder configuration = new ImageLoaderConfiguration.Builder(context);
        // Thread priority 3 and at most one cached size per image in memory.
        configuration.threadPriority(3);
        configuration.denyCacheImageMultipleSizesInMemory();
        configuration.diskCacheFileNameGenerator(new ImageLoaderComponent());
        // Disk cache limited to 50 * 1024 * 1024 bytes, which is 50 MB.
        configuration.diskCacheSize(50 * 1024 * 1024);
        // LIFO processing serves the newest image request first.
        configuration.tasksProcessingOrder(QueueProcessingType.LIFO);
        if (config.isDebug()) {
            configuration.writeDebugLogs();
        }
        ImageLoader.getInstance().init(configuration.build());
    }

    private void initPlatformsFromConfig(Context context) {
        // 根据 App 配置的 ttAppId / gdtAppId 初始化 csj 和 ylh 的Sdk
        String ttAppId = config.getTtAppId();
        // These apps ids are used as soon as init runs, while the vendors in the policy are only
        // initialized once the asynchronous policy load succeeds.
        String gdtAppId = config.getGdtAppId();
        String appName = config.getAppName();

        Map<String, AdPolicyConfig.VendorConfig> vendors = null;

        // A ttAppId becomes a "csj" vendor entry and a gdtAppId a "ylh" entry, each carrying the
        // app name. Both are skipped in GroMore mode, and with neither set no platform is
        // initialized here.
        if (!TextUtils.isEmpty(ttAppId)) {
            if (!gromoreMode) {
                AdPolicyConfig.VendorConfig data = new AdPolicyConfig.VendorConfig();
                data.setAppName(appName);
                data.setUnionAppId(ttAppId);
                vendors = new HashMap<>();
                vendors.put("csj", data);
            } else {
                QBAdLog.w("AdSdk#initAdPlatform the current environment is gromore ignore app's ttAppId");
            }
        }

        if (!TextUtils.isEmpty(gdtAppId)) {
            if (!gromoreMode) {
                AdPolicyConfig.VendorConfig data = new AdPolicyConfig.VendorConfig();
                data.setAppName(appName);
                data.setUnionAppId(gdtAppId);
                if (vendors == null) {
                    vendors = new HashMap<>();
                }
                vendors.put("ylh", data);
            } else {
                QBAdLog.w("AdSdk#initAdPlatform the current environment is gromore ignore app's gdtAppId");
            }
        }
        if (vendors != null) {
            initAdPlatforms(context, vendors);
        }
    }

    private void initAdPlatforms(Context context, Map<String, AdPolicyConfig.VendorConfig> vendors) {
        // The channel and debug flag come from the AdConfig field, both for app-configured vendors
        // and for policy vendors.
        InitOptions options = new InitOptions.Builder().setChannel(config.getChannel())
                .setDebug(config.isDebug())
                .setPersonalized(config.isMultiProcess())
                .build();
        // Collects "key[version] " for each vendor, or "key[no found] " when no platform is
        // registered under the key, only for the debug log line.
        StringBuilder sb = new StringBuilder();
        //初始化GroMore广告SDK
        initGromore(context, vendors, options, sb);
        //初始化CSJ广告SDK
        initCsj(context, vendors, options, sb);
        // GroMore and csj have already been handled above, in that order, so they are skipped
        // here. The remaining vendors are initialized in the map's iteration order, and a key with
        // no registered platform is only logged.
        for (Map.Entry<String, AdPolicyConfig.VendorConfig> entry : vendors.entrySet()) {
            String k = entry.getKey();
            if ("gromore".equals(k) || "csj".equals(k)) {
                continue;
            }
            AdPlatform adPlatform = AdPlatformRegistry.getPlatform(k);
            if (adPlatform != null) {
                adPlatform.init(context, entry.getValue(), options);
                if (QBAdLog.isDebug()) {
                    sb.append(k);
                    sb.append("[");
                    sb.append(adPlatform.getAdVersion());
                    sb.append("] ");
                }
            } else {
                if (QBAdLog.isDebug()) {
                    sb.append(k);
                    sb.append("[");
                    sb.append("no found");
                    sb.append("] ");
                }
            }
        }
        if (QBAdLog.isDebug()) {
            QBAdLog.d("init Ad Platform Check {}", sb.toString());
        }
    }

    private boolean initGromore(Context context, Map<String, AdPolicyConfig.VendorConfig> vendors,
                                InitOptions options, StringBuilder sb) {
        // Returns true only when the policy lists "gromore" and a platform is registered under
        // that key.
        AdPolicyConfig.VendorConfig vendorConfig = vendors.get("gromore");
        if (vendorConfig != null) {
            AdPlatform gromore = AdPlatformRegistry.getPlatform("gromore");
            if (gromore != null) {
                gromore.init(context, vendorConfig, options);
                if (QBAdLog.isDebug()) {
                    sb.append("gromore");
                    sb.append("[");
                    sb.append(gromore.getAdVersion());
                    sb.append("] ");
                }
                return true;
            }
        }
        return false;
    }

    private boolean initCsj(Context context, Map<String, AdPolicyConfig.VendorConfig> vendors,
                            InitOptions options, StringBuilder sb) {
        // Returns true only when the vendor map has "csj" and a csj platform is registered.
        AdPolicyConfig.VendorConfig vendorConfig = vendors.get("csj");
        if (vendorConfig != null) {
            AdPlatform csj = AdPlatformRegistry.getPlatform("csj");
            if (csj != null) {
                csj.init(context, vendorConfig, options);
                if (QBAdLog.isDebug()) {
                    sb.append("csj");
                    sb.append("[");
                    sb.append(csj.getAdVersion());
                    sb.append("] ");
                }
                return true;
            }
        }
        return false;
    }

    private void initVendors() {
        // Any vendor key starting with "ylh" or "csj" maps to a single shared click adapter; for
        // example, "ylh" and "ylh2" both yield one YlhAdClick. The containsKey checks keep an
        // existing adapter when the policy is loaded again.
        Map<String, AdPolicyConfig.VendorConfig> vendors = policyManager.getVendors();
        for (String key : vendors.keySet()) {
            if (key.startsWith("ylh")) {
                if (!adapters.containsKey("ylh")) {
                    YlhAdClick ylh = new YlhAdClick();
                    adapters.put("ylh", ylh);
                }
            } else if (key.startsWith("csj")) {
                if (!adapters.containsKey("csj")) {
                    CsjAdClick csj = new CsjAdClick();
                    adapters.put("csj", csj);
                }
            }
        }
        if (isDebug()) {
            LogUtil.debug(TAG, "init c success  " + adapters.keySet().toString());
        }
    }

    /*********************** 广告接口相关 *****************************/

    public void reportEvent(String event, Map<String, String> extras) {
        // Events the sampler rejects are dropped before the listener; onEvent below forwards
        // without sampling.
        if (!ReportSampler.getInstance().canReport(event)) {
            return;
        }
        if (eventListener != null) {
            eventListener.onEvent(event, extras);
        }
    }

    public void reportClick(final Context context, final String unitId, final AdPolicyConfig.VendorUnitConfig configId,
                            final Object... args) {
        // The adapter is looked up by the vendor key on the calling thread, but it is used in the
        // posted runnable.
        final IAdClick adapter = getAdClick(configId.getVendor());

        // Needs mainHandler, so this must not be called before init.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Without arguments, or without a click adapter for the vendor, the click is
                // dropped; only args[0] is used to build the click item.
                if (args == null || args.length <= 0) {
                    return;
                }
                if (adapter == null) {
                    return;
                }
                AdClickManager.getInstance()
                        .handleClick(context, policyManager.isReportEnabled(),
                                     policyManager.isRealTimeMode(), configId,
                                     adapter.genClickAdItem(args[0],
                                                            unitId));
            }
        });
    }

    private IAdClick getAdClick(String vendor) {
        return adapters.get(vendor);
    }

    /******************** 其他 **********************************/
    public void requestAd(final Context context, final String unitId, final ErrorListener errorListener,
                          final Runnable runnable) {
        // Before init the error listener, if any, gets NOT_INIT and the runnable is not run.
        if (config == null) {
            if (errorListener != null) {
                errorListener.onError(unitId, Err.NOT_INIT.code, Err.NOT_INIT.msg);
            }
            return;
        }
        // context must be non-null; only its application context is passed to loadConfig.
        Context applicationContext = context.getApplicationContext();
        // Depending on initState, the runnable runs at once, waits for the load that is in flight,
        // or waits for a new load.
        loadConfig(applicationContext, new ConfigCallback() {
            @Override
            public void onSuccess() {
                // The animator duration scale is reset before the ad request runs; runnable is
                // called without a null check, so callers must pass one.
                ValueAnimatorUtil.resetDurationScale();
                runnable.run();
            }

            @Override
            public void onFailure() {
                // A failed policy load reaches the error listener as AD_CONFIG_ERR.
                if (errorListener != null) {
                    errorListener.onError(unitId, Err.AD_CONFIG_ERR.code, Err.AD_CONFIG_ERR.msg);
                }
            }
        });
    }

    public void onAdUnitEvent(int action, AdInfo adInfo, int code, String msg, long showTime) {
        // Dropped when no listener is set.
        if (adEventListener != null) {
            adEventListener.onEvent(action, adInfo, code, msg, showTime);
        }
    }

    public void onEvent(String name, Map<String, String> extras) {
        if (eventListener != null) {
            eventListener.onEvent(name, extras);
        }
    }

    public void onTrackingIOEvent(String name, Map<String, String> extras) {
        // Dropped until initReyunAdapter has set the callback.
        if (trackingCallback != null) {
            trackingCallback.setEvent(name, extras);
        }
    }

    private void initReyunAdapter() {
        // Any Throwable, including linkage errors, is caught and logged, so init carries on
        // without activation tracking.
        try {
            QBAdLog.d("AdSDK#reyunAdapterInit: 热云适配器设置开始");
            // On activation the stored $ryAppKey property, or an empty string when it is missing,
            // is passed to activate.
            ReyunAdapter.getInstance().setActivateRunnable(() -> onReyunActivate());
            setTrackingCallback(new TrackingEventCallback());
        } catch (Throwable e) {
            QBAdLog.e(e, "AdSDK#reyunAdapterInit: 热云适配器设置激活完成回调");
        }
    }

    private void onReyunActivate() {
        String ryAppKey = Properties.getProperty("$ryAppKey", "");
        activate(ryAppKey);
    }

    @Keep
    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    @Keep
    public void setAdEventListener(AdEventListener adEventListener) {
        this.adEventListener = adEventListener;
    }

    @Keep
    public void setActivateCallback(Runnable activateCallback) {
        this.activateCallback = activateCallback;
    }

    @Keep
    public void setLazyInitRunnable(Runnable lazyInitRunnable) {
        this.lazyInitRunnable = lazyInitRunnable;
    }

    public void runActivateCallback() {
        // Does nothing when no callback has been set.
        if (activateCallback != null) {
            activateCallback.run();
        }
    }

    /**
     * Needs init for the app context. The flag is written before the runnable runs, so a runnable
     * that throws is not retried on a later call. If the runnable is still null at the first call,
     * the flag is written anyway and later calls run nothing.
     */
    @Keep
    public void runLazyInit() {
        if (QBAdLog.isDebug()) {
            QBAdLog.d("AdSdk#runLazyInit: runnable {}", lazyInitRunnable);
        }
        // 只执行一次，执行标记保存在 SharedPreferences 中
        boolean initd
                = SPUtils.get(getAppContext(), spName, "adLazyInit", false);
        if (!initd) {
            // Stored first, so the flag persists even if the runnable fails.
            SPUtils.put(spName, getAppContext(), "adLazyInit", true);
            if (lazyInitRunnable != null) {
                lazyInitRunnable.run();
            }
        }
    }

    public String getBdChannel() {
        if (policyManager == null) {
            return "";
        }
        return policyManager.getUnionAppId("bd");
    }

    public void fillHeaders(com.linkin.common.net.HttpClient req) {
        // Every entry of the config's extras becomes a header. userCreateTime is added whether or
        // not init has run.
        if (config != null) {
            HashMap<String, String> extras = config.getExtras();
            if (extras != null && !extras.isEmpty()) {
                for (String key : extras.keySet()) {
                    String val = extras.get(key);
                    req.addHeader(key, val);
                }
            }
        }
        String firstInstallTime = DeviceUtils.getFirstInstallDate(appContext);
        req.addHeader("userCreateTime", firstInstallTime);
    }

    @Keep
    public String getDeviceId() {
        if (config == null) {
            return "";
        }
        return config.getDeviceId();
    }

    public void saveReqInterval(String unitId, int adType, int interval) {
        // The filter-manager methods below require init, since filterMgr is created there.
        filterMgr.saveReqInterval(unitId, adType, interval);
    }

    public int checkCondition(String unitId, int adType, int score) {
        return filterMgr.checkAllCondition(unitId, adType, score);
    }

    public int checkConditionByValue(String unitId, String value) {
        return filterMgr.checkAllCondition(unitId, value);
    }

    public void saveImpressionTime(String unitId, AdInfo adInfo) {
        filterMgr.saveImpressionTime(unitId, adInfo);
    }

    public void saveReqIntervalValue(String unitId, String value) {
        filterMgr.saveReqInterval(unitId,value);
    }

    public void reportRequestLimit(String unitId, AdInfo adInfo, int reason, long expectRequestInterval) {
        // Example: a reason of -2 (show limit reached) reports state 21 with error -101; any other
        // reason reports state 20 with error -100.
        int stateCode, error;
        String msg;
        // -2: 展示次数已满，其他: 请求间隔太短
        if (reason == -2) {
            stateCode = 21;
            error = -101;
            msg = "广告展示次数已满";
        } else {
            stateCode = 20;
            error = -100;
            msg = "广告请求时间间隔太短";
        }
        EventReporter.getInstance().reportAd(unitId, adInfo, stateCode, error, msg, 0L);
    }

    /**************************** 数据获取 *************************************/

    public String getPackageName() {
        return packageName;
    }

    public String getSdkVersion() {
        return "3.7.4";
    }

    public boolean isReportEnabled() {
        return policyManager.isAdEnable();
    }

    public AdPolicyManager getPolicyManager() {
        return policyManager;
    }

    public AdPolicyConfig.AdCfg getAdCfg() {
        return policyManager.getAdCfg();
    }

    public AdPolicyConfig.ActCfg getActCfg() {
        return policyManager.getActCfg();
    }

    public AdPlatform getAdPlatform(String platform) {
        return AdPlatformRegistry.getPlatform(platform);
    }

    public <T extends AdResponse> AdCache<T> getAdCache() {
        // Unchecked: the same cache instance is returned for any response type the caller asks
        // for.
        return adCache;
    }

    public int getRequestCount() {
        // Returns the policy manager's cache policy value.
        return policyManager.getCachePolicy();
    }

    public Context getAppContext() {
        return appContext;
    }

    public HashMap<String, String> getExtras() {
        return extras;
    }

    public HashMap<String, String> getHeaders() {
        return ApiConfig.getInstance().getHeaders(appContext);
    }

    public boolean isTestMode() {
        return testMode;
    }

    @Keep
    public void setTestMode(boolean testMode) {
        this.testMode = testMode;
    }

    public void registerSuccessListener2(String unitId, AdPlatform.InitCallback callback) {
        // The argument is used as a platform registry key.
        AdPlatform adPlatform = getAdPlatform(unitId);
        adPlatform.registerSuccessListener(callback);
    }

    public void removeCallbacks(Runnable runnable) {
        // Like the post methods below, this needs mainHandler, which init creates.
        mainHandler.removeCallbacks(runnable);
    }

    public void postDelayedToMain(Runnable runnable, long delayInMillis) {
        mainHandler.postDelayed(runnable, delayInMillis);
    }

    public void postToMain(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public List<AdPolicyConfig.VendorUnit> modifyOrder(String unitId, List<AdPolicyConfig.VendorUnit> configIds) {
        return filterMgr.modifyOrder(unitId, configIds);
    }

    @Keep
    public int getBehaviorCount() {
        // Reads the key-behavior counter's limit using the app context, so it needs init.
        int count = KeyBehaviorManager.getInstance().getCounter(SdkCore.getInstance().getAppContext()).getLimit();
        return count;
    }

    @Keep
    public Map<String, String> getFirstAdECPM() {
        return FirstAdECPMManager.get();
    }

    private static Comparator comparatorFor(final String unitId) {
        // Units with a show policy are ordered by a CacheEntryComparator built from the unit's
        // show price; all other units use the cache's plain price order.
        if (getInstance().getPolicyManager().isShowPolicy(unitId)) {
            return new CacheEntryComparator(getInstance().getPolicyManager().getShowPolicyPrice(unitId));
        } else {
            return AdCache.priceComparator;
        }
    }

    @Keep
    public boolean isPlatformSupported(String platform) {
        // A fresh registry instance is created for each check.
        AdPlatformRegistry registry = new AdPlatformRegistry();
        return registry.hasAnyAdActivity(platform);
    }

    /***************************** 数据上报 *******************************/

    private void setTrackingCallback(EventCallback callback) {
        this.trackingCallback = callback;
    }

    private void registerActivityCallbacks(Application app) {
        // Only onActivityResumed does anything; it keeps getCurrentActivity pointing at the last
        // resumed activity.
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    public Context getCurrentActivity() {
        // Returns null before any activity has resumed, or once that activity has been collected.
        return currentActivity == null ? null : currentActivity.get();
    }

    // 调试模式下校验 GDT / TT 的 FileProvider 配置
    private void checkFileProviders(Context appContext) {
        // Resolves a test file under the GDT download directory through the app's GDTFileProvider
        // authority. A resolution error is swallowed, leaving the Uri null.
        File fg = new File(appContext.getExternalCacheDir() + "/com_qq_e_download/test");
        Uri ug = null;
        try {
            ug = FileProvider
                    .getUriForFile(appContext, appContext.getPackageName() + ".GDTFileProvider",
                                   fg);
            if (SdkCore.getInstance().isDebug()) {
                LogUtil.debug(TAG, "check file provider: uri = " + ug);
            }
        } catch (Exception ignore) {
        }
        if (SdkCore.getInstance().isDebug()) {
            LogUtil.debug(TAG,
                  "context = " + appContext.getPackageName() + " ug = " + ug + "\n" + "fg = " + fg.getAbsolutePath());
        }
        // Fails unless the Uri ends with /gdt_sdk_download_path1/test; a provider that is missing
        // or maps another path both throw.
        if (ug == null || !ug.toString().endsWith("/gdt_sdk_download_path1/test")) {
            throw new IllegalArgumentException("FileProvider 未正确配置，请参照 AdSdk 接入文档【全局配置】之【provider 配置】进行配置");
        }
        // The same check is repeated for TTFileProvider with a file under the Download directory
        // of the app's external files.
        File ft = new File(appContext.getExternalFilesDir(null) + "/Download/test");
        Uri ut = null;
        try {
            ut = FileProvider
                    .getUriForFile(appContext, appContext.getPackageName() + ".TTFileProvider",
                                   ft);
            if (SdkCore.getInstance().isDebug()) {
                LogUtil.debug(TAG, "check file provider: uri = " + ut);
            }
        } catch (Exception ignore) {
        }
        // Either of the two accepted path endings passes.
        if (ut == null || (!ut.toString().endsWith("/tt_external_files_download/test")
                && !ut.toString().endsWith("/external_files_path/test"))) {
            throw new IllegalArgumentException("FileProvider 未正确配置，请联系 AdSdk 技术人员");
        }
    }

    private void registerAdPlatforms() {
        // ylh and csj are registered directly. The others are registered by class name, each in
        // its own try block, so one that throws is logged and the rest are still tried.
        AdPlatformRegistry.registerPlatform("ylh", new YlhAdapter());
        AdPlatformRegistry.registerPlatform("csj", new CsjAdapter());
        try {
            AdPlatformRegistry.registerPlatformByName("com.qb.adsdk.internal.adapter.KsAdPlatform");
        } catch (Throwable e) {
            QBAdLog.e(e, "fillAdPlatform");
        }
        try {
            AdPlatformRegistry.registerPlatformByName("com.qb.adsdk.internal.adapter.BdAdPlatform");
        } catch (Throwable e) {
            QBAdLog.e(e, "fillAdPlatform");
        }
        try {
            AdPlatformRegistry.registerPlatformByName("com.qb.adsdk.internal.adapter.GroMoreAdPlatform");
            // Set only when the GroMore registration returns without throwing.
            gromoreMode = true;
        } catch (Throwable e) {
            QBAdLog.e(e, "fillAdPlatform");
        }
        try {
            AdPlatformRegistry.registerPlatformByName("com.qb.adsdk.internal.adapter.MintegralAdPlatform");
        } catch (Throwable e) {
            QBAdLog.e(e, "fillAdPlatform");
        }
        try {
            AdPlatformRegistry.registerPlatformByName("com.qb.adsdk.internal.adapter.SigmobAdPlatform");
        } catch (Throwable e) {
            QBAdLog.e(e, "fillAdPlatform");
        }
    }

    @Keep
    public void onCustomEvent(String eventName) {
        // Needs init, since appContext is set there.
        KeyBehaviorManager.getInstance().onCustomEvent(appContext, eventName);
    }

    @Keep
    public void activate(String activateId) {
        // Stores the activation id in the key-behavior manager; this is also where the activation
        // callback sends the $ryAppKey value.
        KeyBehaviorManager.getInstance().storeConfig(getAppContext(), activateId);
    }
}
