/*
 * Hosts the app's main tabbed screen: a pager of home, box and mine fragments kept in step with a
 * custom-view tab bar, with the box left out when the channel type is 1. It also runs the
 * storage-access flow the cleaning features need. Intents from launch or onNewIntent go through
 * handleIntent, which can open the clean or boost screens, show the payment-success dialog or
 * switch tabs. EventBus events drive splash-ad preloading when the app goes to the background,
 * token and network error handling, and a delayed interstitial. Storage grants from either the
 * runtime permission dialog or the Android-data access request end in refreshHomeData, which
 * starts a scan and calls the home fragment's openPendingPage.
 */
package com.melnetec.superclean.activity.main;

import android.Manifest;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.common.android.library_common.application.AppContextHolder;
import com.common.android.library_common.http.BaseSubscriber;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.http.bean.ET_TokenLogic;
import com.common.android.library_common.logutil.DevLog;
import com.common.android.library_common.util_common.ActivityStackManager;
import com.common.android.library_common.util_common.DeviceInfoHelper;
import com.common.android.library_common.util_common.NetworkUtil;
import com.common.android.library_common.util_common.PrefKeys;
import com.common.android.library_common.util_common.PrefsHelper;
import com.common.android.library_common.util_common.ToastUtil;
import com.melnetec.superclean.R;
import com.melnetec.superclean.activity.box.adapter.BoxPagerAdapter;
import com.melnetec.superclean.activity.AC_Main_Base;
import com.melnetec.superclean.activity.boost.PhoneBoostActivity;
import com.melnetec.superclean.activity.box.BoxFragment;
import com.melnetec.superclean.activity.clean.PhoneCleanActivity;
import com.melnetec.superclean.api.home.HomeApi;
import com.melnetec.superclean.base.AppContext;
import com.melnetec.superclean.bean.eventtypes.AppBackgroundEvent;
import com.melnetec.superclean.bean.eventtypes.ET_HomeInterADShow;
import com.melnetec.superclean.bean.eventtypes.RefreshUserInfoEvent;
import com.melnetec.superclean.customview.SlidingViewPager;
import com.melnetec.superclean.manager.AdTestManager;
import com.melnetec.superclean.manager.CleanManager;
import com.melnetec.superclean.upgrade.UpgradeManager;
import com.melnetec.superclean.utils.AdHelper2;
import com.melnetec.superclean.utils.CleanDialogs;
import com.melnetec.superclean.utils.ChannelUtils;
import com.melnetec.superclean.utils.FileSizeUtils;
import com.melnetec.superclean.utils.InterstitialAdHelper;
import com.melnetec.superclean.utils.JsonUtils;
import com.melnetec.superclean.utils.KeyValueStore;
import com.melnetec.superclean.utils.StorageAccessUtils;
import com.melnetec.superclean.utils.ThinkingTracker;
import com.melnetec.superclean.utils.UmengEventTracker;
import com.melnetec.superclean.utils.AnalyticsUtil;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.qb.adsdk.api.AdLoadListener;
import com.qb.adsdk.api.QBAdResponse;
import com.qb.report.QBReporter;
import com.qb.report.base.UiThreadHelper;

import account.UserEntity;

import annotation.ParamMarkerOne;

import setup.ActivitySetup;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

public class MainActivity extends AC_Main_Base {


    /**
     * Title and icon arrays are read pairwise by index in addTabs, so both must keep the same
     * length and order; initViewPagerAndTabs replaces both with two-entry versions for channel
     * type 1.
     */
    private int[] tabTitles = new int[] {
            R.string.main_tab_home,
            R.string.main_tab_box,
            R.string.main_tab_mine
    };

    private int[] tabIcons = new int[] {
            R.drawable.tab_home_selector,
            R.drawable.tab_box_selector,
            R.drawable.tab_mine_selector};

    /**
     * Boolean extra on resident-notification intents: true opens the clean screen, false only logs
     * a view-more event, and handleIntent reads it only when present.
     */
    public static final String phoneCleanExtraKey = "INTENT_EXTRA_PHONE_CLEAN";
    /**
     * Private, so only startWithPayStatus sets it; when true, handleIntent shows the
     * payment-success dialog after a 500 ms delay.
     */
    private static final String payStatusExtraKey = "INTENT_EXTRA_PAY_STATUS";

    /**
     * Same pattern as the clean key, but true opens the boost screen.
     */
    public static final String phoneBoostExtraKey = "INTENT_EXTRA_PHONE_BOOST";
    public static final String backToHomeExtraKey = "is_back_to_home";
    private static final int pendingFlag = 1024;

    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * always shows the toast.
     */
    private long lastBackPressTime;
    private SlidingViewPager viewPager;
    private HomeFragment homeFragment;
    private SettingFragment settingFragment;

    /**
     * Keeps loadUserInfo from starting a second fetch while one is outstanding; it is set before
     * the request and cleared only in the fetch's success or failure callback.
     */
    private boolean userInfoLoading;

    private boolean adPending = false;
    /**
     * Request code sent with the runtime storage-permission request.
     */
    private static final int storageRequestCode = 2001;
    /**
     * onActivityResult handles only results carrying this code, which comes back from the
     * Android-data access request.
     */
    private static final int dataRequestCode = 2002;
    private final String[] storagePermissions = new String[] {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Double press to exit. A press more than 2000 ms after the last toasted one shows the toast
     * and restarts the window. A press inside the window clears all notifications and hands off to
     * ActivityStackManager.finishAllAndExit. Example: presses at t=10000 and t=11500 differ by
     * 1500 ms, so the second one exits; a second press at t=12500 would show the toast again
     * instead. Any exception is printed and swallowed, leaving the activity open.
     */
    private void handleBackPress() {
        try {
            // 检测到用户双击退出
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastBackPressTime > 2000) {
                Toast.makeText(MainActivity.this, "再按一次退出", Toast.LENGTH_SHORT).show();
                lastBackPressTime = currentTime;
            } else {
                NotificationManager notificationManager =
                        (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.cancelAll();

                ActivityStackManager.getInstance().finishAllAndExit(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Called from both onCreate and onNewIntent. Each extra is checked on its own, so one intent
     * can trigger several actions, and tabCode is applied last. viewPager must already exist when
     * this runs.
     */
    private void handleIntent(Intent intent, boolean isNewIntent) {
        if (null != intent) {
            // 常驻通知栏-清理
            if (intent.hasExtra(phoneCleanExtraKey)) {
                if (intent.getBooleanExtra(phoneCleanExtraKey, false)) {
                    AnalyticsUtil.logEvent("user_active_click", "点击常驻通知栏垃圾清理");
                    PhoneCleanActivity.launchFromTool(this);
                    AnalyticsUtil.onEvent("notification_bar_clean_click");
                } else {
                    AnalyticsUtil.onEvent("notification_bar_view_more");
                }
            }
            // 常驻通知栏-加速
            if (intent.hasExtra(phoneBoostExtraKey)) {
                if (intent.getBooleanExtra(phoneBoostExtraKey, false)) {
                    AnalyticsUtil.logEvent("user_active_click", "点击常驻通知栏内存加速");
                    PhoneBoostActivity.start(this);
                    AnalyticsUtil.onEvent("notification_bar_push_to_pass_false");
                } else {
                    AnalyticsUtil.onEvent("notification_bar_push_to_pass_true");
                }
            }
            if (intent.hasExtra(payStatusExtraKey)) {
                if (intent.getBooleanExtra(payStatusExtraKey, false)) {
                    // Posted 500 ms later through the inherited handler; refreshAfterPay returns
                    // without showing anything when no user is loaded.
                    handler.postDelayed(() -> refreshAfterPay(), 500);
                }
            }
            //跳转到指定tab
            if (intent.hasExtra("tabCode")) {
                // A missing value defaults to tab 0. The value is a pager position, so in the
                // two-page layout the mine page is 1.
                int tabCode = intent.getIntExtra("tabCode",0);
                viewPager.setCurrentItem(tabCode);
            }
        }
    }


    /**
     * Builds the tab bar and the pager so their indexes line up: tabs come from the title and icon
     * arrays, pages come from the fragment list, and both drop the box entry for channel type 1.
     * It also applies the immersive bar style and schedules the upgrade check.
     */
    private void initViewPagerAndTabs() {
        viewPager = findViewById(R.id.mainVp);
        TabLayout tabLayout = findViewById(R.id.mainTab);
        ImmersionBar.with(MainActivity.this).navigationBarColor(R.color.color_f8f8f8)
                .statusBarDarkFont(false).navigationBarDarkIcon(true).fitsSystemWindows(false).init();


        AnalyticsUtil.onEvent(AnalyticsUtil.homePage);

        // Fires on a Timer thread after 100 ms, then hops to the UI thread to run UpgradeManager
        // init, so the check can only start after onCreate has returned.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(this::refreshUserState);
            }
            private void refreshUserState() {
                UpgradeManager.getInstance(MainActivity.this).init(true);
            }
        }, 100);

        viewPager.canSliding = false;
        PrefKeys.userId = DeviceInfoHelper.getQid();

        // Channel type 1 gets two tabs with no box; the fragment list below must drop the box the
        // same way, or tabs and pages would no longer match.
        if (ChannelUtils.getChannelType() == 1) {
            tabTitles = new int[] {
                    R.string.main_tab_home,
                    R.string.main_tab_mine
            };

            tabIcons = new int[] {
                    R.drawable.tab_home_selector_new,
                    R.drawable.tab_mine_selector_new
            };

        }

        addTabs(tabLayout, getLayoutInflater(), tabTitles, tabIcons);

        ArrayList<Fragment> fragments = new ArrayList<>();
        homeFragment = new HomeFragment();
        settingFragment = new SettingFragment();
        fragments.add(homeFragment);

        if (ChannelUtils.getChannelType() != 1) {
            fragments.add(new BoxFragment());
        }

        fragments.add(settingFragment);
        BoxPagerAdapter pagerAdapter = new BoxPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        pagerAdapter.setList(fragments);
        viewPager.setAdapter(pagerAdapter);
        // A limit of size minus one keeps every page alive: 3 pages give a limit of 2, and 2 pages
        // give a limit of 1.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout){
            @Override
            public void onPageSelected(int pos) {
                super.onPageSelected(pos);
                // Branch order matters. With two pages, position 1 equals size minus one, so the
                // mine branch wins, and the box branch is reached only in the three-page layout.
                // Home and mine also retry the user fetch, and each page sets its own status-bar
                // color and fitsSystemWindows.
                if(pos == 0){
                    // 首页
                    ImmersionBar.with(MainActivity.this).statusBarColor(R.color.transparent)
                            .statusBarDarkFont(false).fitsSystemWindows(false).init();
                    loadUserInfo();
                    ThinkingTracker.onEvent("homepage_pvlog_100");
                } else if(pos == fragments.size() - 1){
                    // 我的
                    ImmersionBar.with(MainActivity.this).statusBarColor(R.color.color_00C459)
                            .statusBarDarkFont(false).fitsSystemWindows(true).init();
                    AnalyticsUtil.onEvent(AnalyticsUtil.settingShow);
                    ThinkingTracker.onEvent("personal_center_100");
                    loadUserInfo();
                } else if(pos == 1){
                    // 盒子
                    ImmersionBar.with(MainActivity.this).statusBarColor(R.color.white)
                            .statusBarDarkFont(true).fitsSystemWindows(true).init();
                    AnalyticsUtil.onEvent(AnalyticsUtil.boxShow);
                }
            }
        });
        // The stock listener moves the pager when a tab is selected, and the second listener
        // repeats the move without smooth scrolling. Together with the page-change listener above,
        // tabs and pages stay in step whichever side changes.
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tab.getPosition();
                viewPager.setCurrentItem(tab.getPosition(), false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Shows the VIP payment-success dialog for the cached user. The dialog's callback opens the
     * clean page in homeFragment, which must already be set by initViewPagerAndTabs.
     */
    private void refreshAfterPay() {
        // 再次弹窗
        UserEntity user = AppContext.getInstance().getUserEntity();
        if (user == null) {
            return;
        }

        CleanDialogs.INSTANCE.showVipPaySuccess(this, user, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                homeFragment.openCleanPage();
                return null;
            }
        });
    }

    /**
     * 支付完成后返回
     */
    public static void startWithPayStatus(Context context) {
        // No flags are added; the pay-status extra reaches handleIntent through onCreate or
        // onNewIntent, whichever the launch ends in.
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(payStatusExtraKey, true);
        context.startActivity(intent);
    }

    /**
     * Fetches only when AppContext has no cached user. On success with a body, the user is stored
     * as JSON under user_info and cached, and a RefreshUserInfoEvent is posted so subscribers
     * redraw. A null body or a failure leaves the cache unchanged.
     */
    private void loadUserInfo() {
        if (userInfoLoading) {
            return;
        }
        userInfoLoading = true;
        if (AppContext.getInstance().getUserEntity() == null) {
            HomeApi.fetchUserInfo(this, new BaseSubscriber<UserEntity>(MainActivity.this) {

                @Override
                protected void onSuccess(UserEntity body) {
                    userInfoLoading = false;
                    if (body != null) {
                        KeyValueStore.getDefaultInstance().putString(
                                "user_info", JsonUtils.toJson(body));
                        AppContext.getInstance().setUserEntity(body);
                        EventBus.getDefault().post(new RefreshUserInfoEvent());
                    }
                }

                @Override
                protected void onFailure(BN_Exception e) {
                    userInfoLoading = false;
                }
            }, false, lifecycleProvider);
        }
    }

    /**
     * The loop length comes from the icon array, and tabTitles is indexed with the same i, so a
     * shorter title array would throw ArrayIndexOutOfBoundsException.
     */
    private void addTabs(TabLayout tabLayout, LayoutInflater inflater, int[] tabTitles, int[] tabImagesResId) {
        for(int i = 0;i < tabImagesResId.length;i ++) {
            TabLayout.Tab tab = tabLayout.newTab();
            // Inflated with a null parent because the view is attached through setCustomView and
            // addTab.
            View view = inflater.inflate(R.layout.navigationtab_item_layout, null);
            tab.setCustomView(view);
            TextView textView = view.findViewById(R.id.tv_tab);
            textView.setText(getString(tabTitles[i]));
            ImageView imageView = view.findViewById(R.id.img_tab);
            imageView.setImageResource(tabImagesResId[i]);
            tabLayout.addTab(tab);
        }
    }

    /**
     * Runs only for users who are not ad-free and only while the mixt test is enabled. Both
     * scenario flags for interstitial_001 are set to the current interstitial readiness before the
     * load starts.
     */
    private void showInterstitialAd() {
        if (!AppContext.sInstance.isAdFree() && AdTestManager.INSTANCE.isMixtEnabled()) {
            AdHelper2.instance.setScenarioPending("interstitial_001",
                    AdHelper2.instance.isInterstitialReady());
            AdHelper2.instance.setScenarioReady("interstitial_001",
                    AdHelper2.instance.isInterstitialReady());
            InterstitialAdHelper.instance.loadInterstitial(this, "interstitial_001");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivitySetup.apply(this);

        setContentView(R.layout.activity_main);

        AnalyticsUtil.onEvent(AnalyticsUtil.homePage);

        // Order matters: the tabs and fragments must exist before handleIntent runs, because a
        // tabCode extra moves viewPager and a pay-status extra ends in homeFragment.
        initViewPagerAndTabs();
        ActivityStackManager.getInstance().addActivity(this);
        handleIntent(getIntent(), false);

        UmengEventTracker.INSTANCE.onEvent("home_page");
    }

    /**
     * 预加载开屏广告
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAppBackgroundEvent(AppBackgroundEvent update) {
        // Preloads the o201 splash ad while the app is in the background. It goes ahead only if
        // the open-ad test is on, the user is not ad-free, splash is available and AdHelper2
        // allows another load. On load, the response's floor price is reported.
        DevLog.info("preLoadSplashAd isReady:" + AdHelper2.instance.isSplashReady());
        if (!AdTestManager.INSTANCE.isOpenAdTestEnabled() || AppContext.sInstance.isAdFree()) {
            return;
        }
        if (!AdTestManager.INSTANCE.isSplashAvailable()) {
            return;
        }
        if (AdHelper2.instance.canLoadSplash()) {
            DevLog.info("preLoadSplashAd start");
            AdHelper2.instance.loadSplash(this, "o201", new AdLoadListener() {
                @Override
                public void onLoaded(QBAdResponse response) {
                    DevLog.info("preLoadSplashAd onLoaded");
                    AdTestManager.INSTANCE.reportInterstitialEcpm(response.getAdFloorPrice());
                }

                @Override
                public void onError(String key, int errorCode, String errorMessage) {
                    DevLog.info("preLoadSplashAd onError");
                }
            });
        }
    }

    /**
     *  登陆过期事件
     */
    @Subscribe(threadMode= ThreadMode.MAIN)
    public void onEventMainThread(ET_TokenLogic loginLogic) {
        // An invalid token clears the USER_INFO prefs. A network error shows the server-error
        // text, with the error description appended only when the network is up. A missing token
        // clears the prefs and relaunches this activity.
        if (loginLogic.taskId == ET_TokenLogic.TASKID_TOKEN_INVALIDE) {
            new PrefsHelper(this, "USER_INFO").clear();
        } else if (loginLogic.taskId == ET_TokenLogic.TASKID_NETWORK_INVALIDE) {
            if (NetworkUtil.isNetworkAvailable(this)) {
                ToastUtil.showShortToast(AppContextHolder.getContext(),
                        AppContextHolder.getContext().getResources().getString(R.string.server_error) + loginLogic.getErrorDesc());
            } else {
                ToastUtil.showShortToast(AppContextHolder.getContext(),
                        AppContextHolder.getContext().getResources().getString(R.string.server_error));
            }

        } else if (loginLogic.taskId == ET_TokenLogic.TASKID_TOKEN_LESS){
            new PrefsHelper(this, "USER_INFO").clear();

            Intent intent = new Intent(this, MainActivity.class);
            // CLEAR_TOP together with SINGLE_TOP brings an existing instance of this activity to
            // the top and delivers the intent to onNewIntent instead of creating a new one.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra(backToHomeExtraKey, true);
            intent.putExtra("needLogin", true);
            startActivity(intent);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventShowAD(ET_HomeInterADShow etAdShow) {
        // The event is sticky, so it arrives even if it was posted before registration; removing
        // it at once keeps it from firing again on a later registration. The ad waits 500 ms and
        // is shown only while the inter-eCPM test is enabled.
        EventBus.getDefault().removeStickyEvent(etAdShow);
        if (AdTestManager.INSTANCE.isInterEcpmEnabled()) {
            UiThreadHelper.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showInterstitialAd();
                }
            }, 500);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key's down action is taken, and handleBackKey always returns true, so the
        // system never finishes the activity on back by itself; other keys get the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            return handleBackKey();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes first so that getIntent, here and later, returns the new intent instead
        // of the launch one.
        setIntent(intent);
        Log.i("DelayLoadAdTag", "onNewIntent");
        handleIntent(getIntent(), true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull @ParamMarkerOne String[] permissions, @NonNull @ParamMarkerOne int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The first permission result ever, of any kind, sets is_opened_permission and pushes
        // updated device info to QBReporter, once.
        if (!KeyValueStore.getDefaultInstance().getBoolean("is_opened_permission")) {
            KeyValueStore.getDefaultInstance().putBoolean("is_opened_permission", true);
            QBReporter.updateDeviceInfo();
        }
        //存储权限
        if (permissions.length > 0
                && !permissions[0].equals(Manifest.permission.READ_PHONE_STATE)) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                // A denial with no rationale to show, as after the user chose not to be asked
                // again, means the system dialog will not come back, so the user is offered the
                // app's settings page instead.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    new AlertDialog.Builder(this)
                            .setTitle("")
                            .setMessage("该功能需要访问您的存储权限，需要到设置页面手动授权。")
                            .setPositiveButton("去授权", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Opens this app's details page in system settings through a
                                    // package: URI built from the package name.
                                    Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    Uri uri = Uri.fromParts("package", getApplicationContext().getPackageName(), null);
                                    intent.setData(uri);
                                    startActivity(intent);
                                    dialog.dismiss();
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                }
            } else {
                // 同意授权存储权限才初始化数据
                UmengEventTracker.INSTANCE.onEvent("storage_agree_click");
                refreshHomeData();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen. It retries the user fetch, then starts a scan only
        // when both the Android-data grant and the runtime storage permissions are held; otherwise
        // it only loads the app list.
        loadUserInfo();
        if (hasStoragePermission()) {
            CleanManager.Companion.getInstance().startScanIfIdle(getApplicationContext());
        } else {
            CleanManager.Companion.getInstance().loadAppListAsync(getApplicationContext());
        }
    }

    /**
     * Premium users must also grant Android-data access. When isPremium is true, false is passed,
     * so checkStoragePermission asks for the data grant first; for other users true is passed, and
     * only the runtime permissions are checked.
     */
    public boolean checkStorageAccess() {
        return checkStoragePermission(!FileSizeUtils.isPremium());
    }

    /**
     * Returns true only when access is already enough. Otherwise it starts one request and returns
     * false, and the result arrives later in onActivityResult or onRequestPermissionsResult, which
     * call refreshHomeData on success. The Android-data request comes first, so a user lacking
     * both is asked for it before the runtime permissions.
     */
    public boolean checkStoragePermission(boolean noDependAndroidData) {
        if (!noDependAndroidData && !StorageAccessUtils.INSTANCE.hasAndroidDataPermission(this)) {
            UmengEventTracker.INSTANCE.onEvent("data_page");
            StorageAccessUtils.INSTANCE.requestAndroidDataAccess(this,
                    new Intent(this, OpenDocumentTreeGuideActivity.class),
                    dataRequestCode);
            return false;
        }

        // 请求存储权限
        if (EasyPermissions.hasPermissions(this, storagePermissions)) {
            return true;
        } else {
            UmengEventTracker.INSTANCE.onEvent("storage_show");
            requestPermissions(storagePermissions, storageRequestCode);
            return false;
        }
    }

    /**
     * Needs both grants whatever the premium status, so for a non-premium user it can be false
     * while checkStorageAccess returns true.
     */
    public boolean hasStoragePermission() {
        return StorageAccessUtils.INSTANCE.hasAndroidDataPermission(this)
                && EasyPermissions.hasPermissions(this, storagePermissions);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != dataRequestCode) {
            return;
        }
        // treeUri is null when data is null. Only a URI that StorageAccessUtils accepts as
        // Android-data is persisted. Both branches then check the runtime permissions with
        // noDependAndroidData true, so the data grant is not asked for again, and they refresh
        // only when those permissions are held.
        Uri treeUri = data == null ? null : data.getData();
        if (StorageAccessUtils.INSTANCE.isAndroidDataUri(treeUri)) {
            UmengEventTracker.INSTANCE.onEvent("data_success");
            StorageAccessUtils.INSTANCE.persistUriPermission(this, data);
            if (checkStoragePermission(true)) {
                refreshHomeData();
            }
        } else {
            if (checkStoragePermission(true)) {
                refreshHomeData();
            }
        }
    }

    private boolean handleBackKey() {
        handleBackPress();
        return true;
    }

    /**
     * Index 2 is the mine page in the three-page layout.
     */
    public void showSettingTab() {
        viewPager.setCurrentItem(2, false);
    }

    /**
     * Switches pages without animation, then opens the clean page in the home fragment.
     */
    public void showHomeTab() {
        viewPager.setCurrentItem(0, false);
        homeFragment.openCleanPage();
    }

    /**
     * Used after a storage grant: starts a scan if CleanManager is idle, then calls the home
     * fragment's openPendingPage.
     */
    public void refreshHomeData() {
        CleanManager.Companion.getInstance().startScanIfIdle(getApplicationContext());
        homeFragment.openPendingPage();
    }
}
