/*
 * Extends BaseApplication to set static handles to the application, reset a session flag on each
 * process start, and track the foreground activity. A lifecycle callback counts the activities
 * that have started but not stopped. When that count rises from zero, it may relaunch
 * LaunchActivity as a hot-start splash. When the count falls to zero, it records the time, clears
 * the HTTP connection pool on a background executor and posts AppBackgroundEvent. The stop time
 * recorded on going to the background is what the next start measures against, so the two
 * callbacks depend on each other.
 */
package com.melnetec.superclean.application;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.common.android.library_common.application.AppContextHolder;
import com.common.android.library_common.fragment.utils.FragmentUtil;
import com.common.android.library_common.http.ApiClient;
import com.common.android.library_common.util_common.PrefsHelper;
import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.melnetec.superclean.activity.LaunchActivity;
import com.melnetec.superclean.activity.box.DetailActivity;
import com.melnetec.superclean.activity.main.MainActivity;
import com.melnetec.superclean.base.AppContext;
import com.melnetec.superclean.base.BaseActivity;
import com.melnetec.superclean.bean.eventtypes.AppBackgroundEvent;
import com.melnetec.superclean.bean.home.BN_AppInfo;
import com.melnetec.superclean.manager.AdTestManager;
import com.melnetec.superclean.utils.AdHelper2;
import com.melnetec.superclean.utils.MmkvStore;
import com.qb.report.base.ReportExecutor;
import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class App extends BaseApplication {
    /**
     * Set in onActivityStarted for activities that are not BaseActivity subclasses; BaseActivity
     * ones go to the static currentBaseActivity instead. Each field holds the most recently
     * started activity of its kind, and neither is cleared on stop or destroy.
     */
    public Activity currentActivity;
    public static Activity currentBaseActivity;
    protected List<BN_AppInfo> appInfos;
    public static App instance2;
    public static App instance;
    public static Context context;

    public static boolean isSplashShown = false;
    private static final int DEFAULT_TIMEOUT = 60;

    @Override
    public void onCreate() {
        // instance and context are assigned before super.onCreate(), so code run from
        // BaseApplication.onCreate can already read them; instance2 is only set afterwards.
        instance = this;
        context = this;
        super.onCreate();
        instance2 = this;
        MmkvStore.instance.init(this);
        // Writes false to the session flag in the "sugarBean" prefs on every process start, before
        // any activity exists.
        PrefsHelper p = new PrefsHelper(AppContextHolder.getContext(), "sugarBean");
        p.put(FragmentUtil.SESSION_FLAG_KEY,false);
        registerLifecycleCallbacks();
    }



    private void registerLifecycleCallbacks() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            // Counts the activities between onActivityStarted and onActivityStopped; 0 means
            // nothing of the app is visible. Lifecycle callbacks are delivered on the main thread,
            // so this is updated without synchronization.
            private int startedCount = 0;

            // Holds the time of the last drop to the background. It stays 0 until the first drop,
            // which keeps the first start after process launch from passing the gap check below.
            private long lastStopTime = 0;

            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                if (activity instanceof BaseActivity) {
                    currentBaseActivity = activity;
                } else {
                    currentActivity = activity;
                }

                // The post-increment means this block runs only when this start takes the count
                // from 0 to 1, when the app returns to the foreground. Moving between the app's
                // own activities never reaches it.
                if (startedCount++ == 0) {
                    //手机管家任意界面--》开屏热启动
                    //仅热启动+非列表详情+非会员支持开屏，互斥前台页和打开手机管家多任务不支持开屏
                    if (!AppContext.Companion.isPremium() && AppContext.Companion.isShowAdFlag() ) {
                        // The activity qualifies if it is MainActivity, or if it is an
                        // AC_ContainFGBase that is neither a DetailActivity nor a LaunchActivity.
                        if (
                                AdTestManager.INSTANCE.isSplashEcpmEnabled() &&  //qb 广告工厂开关
                                        (
                                                (!(activity instanceof DetailActivity)  &&   //非列表详情页
                                                        !(activity instanceof LaunchActivity) && activity instanceof AC_ContainFGBase) //互斥前台页和打开手机管家多任务不支持开屏
                                                        ||
                                                        (activity instanceof MainActivity )   //主页热启动支持
                                        )

                        )
                        {
                            long curTime = System.currentTimeMillis();
                            // Example: a stop at 10000 ms and a restart at 16000 ms give a gap of
                            // 6000, which is over 5000, so the splash opens. A return at 14000 ms
                            // (gap 4000) does not. The ad-test switch must also be on and the
                            // splash ad ready.
                            if (
                                    lastStopTime>0 && curTime-lastStopTime>5000L  && //时间间隔
                                            AdTestManager.INSTANCE.isOpenAdTestEnabled()
                                            && AdHelper2.instance.isSplashReady() //splashAd存在
                            ) {
                                Log.i("DelayLoadAdTag", "hot start");
                                Intent intent = new Intent(activity, LaunchActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                // Only this path sets extra_launch_flag to true, and
                                // FLAG_ACTIVITY_NO_ANIMATION keeps the switch to LaunchActivity
                                // from animating.
                                intent.putExtra("extra_launch_flag", true);
                                activity.startActivity(intent);
                            }
                        }

                    }
                }
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {

            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {

            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                // The pre-decrement mirrors the start check: this runs only when the last started
                // activity stops.
                if (--startedCount == 0) {
                    // Idle pooled connections are evicted on ReportExecutor's executor instead of
                    // inline on the main thread that delivers this callback.
                    ReportExecutor.getExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            //app切后台清除okhttp连接池
                            ApiClient.getClient().connectionPool().evictAll();
                        }
                    });
                    // The next 0-to-1 start measures its 5-second gap from this stamp.
                    lastStopTime = System.currentTimeMillis();
                    EventBus.getDefault().post(new AppBackgroundEvent());
                }
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {

            }
        });
    }

    /**
     * Returns the list last given to setAppInfos, or null if it was never set. The caller receives
     * the same list reference the field holds.
     */
    public List<BN_AppInfo> getAppInfos() {
        return appInfos;
    }

    public void setAppInfos(List<BN_AppInfo> appInfos) {
        this.appInfos = appInfos;
    }

}
