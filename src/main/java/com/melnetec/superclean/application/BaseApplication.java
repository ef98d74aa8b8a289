/*
 * Base Application that, in the main process, starts the analytics and ad SDKs according to the
 * user's privacy consent and runs a few startup tasks. onCreate reads the consent flag once from
 * the "sugarBean" prefs. The flag decides whether device info is allowed and whether Umeng,
 * ThinkingTracker and the ad SDK are fully initialized. Umeng pre-initialization also runs in a
 * ":channel" process. attachBaseContext runs earlier and may stop the finalizer watchdog on some
 * devices, and a background thread initializes CalendarDatabase, so onCreate can return before
 * that work finishes.
 */
package com.melnetec.superclean.application;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.text.TextUtils;

import com.common.android.library_common.application.AppContextHolder;
import com.common.android.library_common.fragment.utils.FragmentUtil;
import com.common.android.library_common.logutil.DevLog;
import com.common.android.library_common.util_common.CommonUtils;
import com.common.android.library_common.util_common.LogUtil;
import com.common.android.library_common.util_common.PrefsHelper;
import com.common.android.library_common.util_common.SdkConfig2;
import com.melnetec.superclean.utils.AdHelper2;
import com.melnetec.superclean.utils.AdShowHelper;
import com.melnetec.superclean.utils.AnalyticsUtil;
import com.melnetec.superclean.utils.FileSizeUtils;
import com.melnetec.superclean.utils.ProcessUtil;
import com.melnetec.superclean.utils.ThinkingTracker;
import com.melnetec.superclean.utils.UmengInitializer;
import com.qb.adsdk.AdConfig;
import com.qb.adsdk.SdkCore;
import calendar.CalendarDatabase;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.commonsdk.utils.UMUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class BaseApplication extends AppContextHolder implements AudioManager.OnAudioFocusChangeListener {
    private static final String TAG = "BtApplication";
    /**
     * Read from the UMENG_CHANNEL manifest meta-data in onCreate; initTalkingData sees null if it
     * is called before that.
     */
    private String channel;
    private PrefsHelper prefs;


    /**
     * Set in onCreate after super.onCreate(), so getInstance and getAppContext return null until
     * then.
     */
    private static BaseApplication instance;

    /**
     * Builds the ad SDK config from fixed values plus the given channel, the device id and a QA
     * flag taken from AdShowHelper.isAdAvailable(), with multiProcess off. Both callbacks only
     * log, so a failed init leaves no other trace here.
     */
    public void initAdSdk(String channel) {
        AdConfig config = new AdConfig.AdConfigBuilder()
                .appId("YOUR_QB_APP_ID")
                .packageName("com.melnetec.sdqlgjb")
                .channel(channel)
                .oldKeyBehavior(4)
                .appVersion("2.7.0")
                .qaMode(AdShowHelper.isAdAvailable())
                .multiProcess(false)
                .deviceId(CommonUtils.getDeviceId2(AppContextHolder.getContext()))
                .ttAppId("")
                .debug(false)
                .build();

        SdkCore.getInstance().init(this, config, new SdkCore.ConfigCallback() {
            @Override
            public void onFailure() {
                LogUtil.log("初始化失败");
            }

            @Override
            public void onSuccess() {
                LogUtil.log("初始化成功 " + SdkCore.getInstance().isReportEnabled());
            }
        });

    }


    public void initTalkingData() {
        String talkingDataId = "";
        // TCAgent.init and its event only run for a non-empty id.
        if (!TextUtils.isEmpty(talkingDataId)) {
            TCAgent.LOG_ON = false;
            TCAgent.init(this, talkingDataId, channel);
            AnalyticsUtil.onEvent("initTalkingData");
        }
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, so the watchdog is handled before any SDK
        // starts.
        fixFinalizerWatchdog();
    }

    private void fixFinalizerWatchdog() {
        // This applies only when the brand equals "oppo" ignoring case and the API level is below
        // 24; on all other devices the method does nothing.
        if (Build.BRAND.equalsIgnoreCase("oppo") && Build.VERSION.SDK_INT < 24) {
            try {
                // Gets stop() from the daemon class's superclass and the static INSTANCE field,
                // then calls stop on that instance. With the watchdog stopped, a finalize() that
                // runs long no longer triggers its timeout crash. Any reflection failure is caught
                // and printed, so startup continues.
                Class clazz = Class.forName("java.lang.Daemons$FinalizerWatchdogDaemon");
                Method method = clazz.getSuperclass().getDeclaredMethod("stop");
                method.setAccessible(true);

                Field field = clazz.getDeclaredField("INSTANCE");
                field.setAccessible(true);

                method.invoke(field.get(null));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void logBuildInfo() {
        // Written at error level under the BaseInfo tag, so these lines appear even when lower
        // levels are filtered out; only the main process calls this, at the end of onCreate.
        DevLog.errorWithTag("BaseInfo", "VERSION_NAME:2.7.0");
        DevLog.errorWithTag("BaseInfo", "VERSION_CODE:270");

        DevLog.errorWithTag("BaseInfo", "QB_APP_ID:YOUR_QB_APP_ID");
        DevLog.errorWithTag("BaseInfo", "UMENG_KEY:YOUR_UMENG_KEY");
        DevLog.errorWithTag("BaseInfo", "BUGLY_ID:YOUR_BUGLY_ID");
        DevLog.errorWithTag("BaseInfo", "BUGLY_APP_KEY:YOUR_BUGLY_APP_KEY");
        DevLog.errorWithTag("BaseInfo", "TRACKING_KEY:");
        DevLog.errorWithTag("BaseInfo", "TA_APP_ID:YOUR_TA_APP_ID");


        DevLog.errorWithTag("BaseInfo", "ADSDK_VERSION:3.7.4");
        DevLog.errorWithTag("BaseInfo", "REPORT_SDK_VERSION:2.2.1");
        DevLog.errorWithTag("BaseInfo", "SDK_QB_ADAPTER_VERSION:2.2.4");

        DevLog.errorWithTag("BaseInfo", "WX_APP_ID:");
        DevLog.errorWithTag("BaseInfo", "USER_AGREEMENT_URL:https://legal.example/protocol/app/user.html");
        DevLog.errorWithTag("BaseInfo", "PRIVACY_AGREEMENT_URL:https://legal.example/protocol/app/privacy.html");
        DevLog.errorWithTag("BaseInfo", "PAY_PRIVACY_URL:https://legal.example/protocol/app/privacy_zzfwgm.html");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        // processName may be null, which is checked before the ":channel" suffix test below.
        String processName = ProcessUtil.getCurrentProcessName(this);
        channel = CommonUtils.getMetaDataString(this, "UMENG_CHANNEL");

        prefs = new PrefsHelper(this, "sugarBean");
        // Consent defaults to false when the key is missing. On a fresh install, device info
        // therefore stays disallowed and the full SDK inits are skipped until the flag is stored
        // as true.
        boolean privacyClicked = prefs.getBoolean("AGREE_PRIVATE_FLAG", false);
        SdkConfig2.deviceInfoAllowed = privacyClicked;
        boolean isMainProcess = UMUtils.isMainProgress(this);

        // Pre-init runs only in the main process or in one whose name ends with ":channel"; every
        // other process skips Umeng entirely.
        if (isMainProcess || (processName != null && processName.endsWith(":channel"))) {
            UmengInitializer.preInit(this, channel, privacyClicked);
        }

        if (isMainProcess) {
            // configure runs on every main-process start regardless of consent, while init,
            // ThinkingTracker and the ad SDK wait for consent.
            UmengInitializer.configure(channel, privacyClicked);
            if (privacyClicked) {
                UmengInitializer.init(this, channel);
                // ========== 埋点配置 ==========
                ThinkingTracker.init();

                // QB广告初始化
                AdHelper2.instance.initSdk(this, channel);
            }

            // 启动后台任务
            startBackgroundWork(this);

            //记录服务器校验一次的时间
            new PrefsHelper(this, "sugarBean").put("server_time_stamp", 0L);
            // This reset to 0 and FragmentUtil.init run on each main-process start, whatever the
            // consent state.
            FragmentUtil.init();
            // 解除反射限制
            FileSizeUtils.unlockHiddenApiWarning();

            logBuildInfo();
        }
    }



    public static BaseApplication getInstance() {
        return instance;
    }

    /**
     * Returns the same object as getInstance(), typed as Context.
     */
    public static Context getAppContext() {
        return instance;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {

    }

    //初始化其他sdk
    private void startBackgroundWork(Context applicationContext) {
        // Starts a new thread on each call and nothing waits for it, so code running right after
        // onCreate cannot assume CalendarDatabase is ready.
        new Thread(() -> {
            initBackgroundSdks(applicationContext);
        }).start();
    }

    private static void initBackgroundSdks(Context context) {
        CalendarDatabase.init(context);
    }
}
