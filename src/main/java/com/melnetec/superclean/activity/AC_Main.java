/*
 * Drives a cleaning app's home screen. On create it binds views, scans the installed apps on a
 * background thread with progress posted to the UI, and fills five status cards (temperature,
 * battery, network speed, RAM and storage) from CleanCheck results and values kept in the
 * "sugarBean" PrefsHelper. Each card shows either a "needs cleaning" state or a "done" state; in
 * the done state it passes TaskScheduler a delay and an id, and onEventMainThread(ET_Clean)
 * handles that id by calling the same update method. Clicks open feature activities or
 * ResultActivity, gated on network state, storage permission and the scanDone flag. Native and
 * interstitial ads go through AdManager2, with two flags that stop overlapping shows, and the back
 * key exits only on a second press within two seconds.
 */
package com.melnetec.superclean.activity;

import android.Manifest;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import annotation.ParamMarkerOne;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.common.android.library_common.application.AppContextHolder;
import com.common.android.library_common.devDownload.NetStateUtils;
import com.common.android.library_common.fragment.utils.FragmentUtil;
import com.common.android.library_common.http.bean.ET_TokenLogic;
import com.common.android.library_common.util_common.ActivityStackManager;
import com.common.android.library_common.util_common.CommonUtils;
import com.common.android.library_common.util_common.DebugUtils;
import com.common.android.library_common.util_common.DensityUtils;
import com.common.android.library_common.util_common.LogUtil;
import com.common.android.library_common.util_common.NetworkUtil;
import com.common.android.library_common.util_common.PrefsHelper;
import com.common.android.library_common.util_common.ToastUtil;
import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.common.android.library_custom_dialog.CustomDialog;
import com.melnetec.superclean.R;
import com.melnetec.superclean.activity.battery.BatteryScanActivity;
import com.melnetec.superclean.activity.boost.PhoneBoostActivity;
import com.melnetec.superclean.activity.clean.PhoneCleanActivity;
import com.melnetec.superclean.activity.cleanaudio.AudioCleanActivity;
import com.melnetec.superclean.activity.cleanpicture.PictureCleanActivity;
import com.melnetec.superclean.activity.cleanvideo.VideoCleanActivity;
import com.melnetec.superclean.activity.home.FG_FunFixed;
import com.melnetec.superclean.activity.netspeed.NetSpeedScanActivity;
import com.melnetec.superclean.activity.notification.NotificationActivity;
import com.melnetec.superclean.activity.redpacket.RedPacketAnimActivity;
import com.melnetec.superclean.activity.result.ResultActivity;
import com.melnetec.superclean.activity.home.FG_AboutUs;
import com.melnetec.superclean.activity.setting.FeedBackActivity;
import com.melnetec.superclean.activity.setting.SettingActivity;
import com.melnetec.superclean.activity.temperature.TemperatureScanActivity;
import com.melnetec.superclean.activity.wechat.WeChatCleanActivity;
import com.melnetec.superclean.application.App;
import com.melnetec.superclean.base.AppContext;
import com.melnetec.superclean.bean.eventtypes.ET_Clean;
import com.melnetec.superclean.bean.eventtypes.ET_HomeInterADShow;
import com.melnetec.superclean.bean.home.BN_AppInfo;
import com.melnetec.superclean.customview.BezierCurvePercentView;
import com.melnetec.superclean.customview.HorizonMenuView;
import com.melnetec.superclean.customview.progress.WaveBezierView;
import com.melnetec.superclean.service.CleanService;
import com.melnetec.superclean.upgrade.UpgradeManager;
import com.melnetec.superclean.utils.AdManager2;
import com.melnetec.superclean.utils.CleanCheck;
import com.melnetec.superclean.utils.CleanResultUtils;
import com.melnetec.superclean.utils.FileSizeUtils;
import com.melnetec.superclean.utils.KeyValueStore;
import com.melnetec.superclean.utils.SpanUtils;
import com.melnetec.superclean.utils.StorageUtils2;
import com.melnetec.superclean.utils.TaskScheduler;
import com.melnetec.superclean.utils.TemperatureUtils;
import com.melnetec.superclean.utils.WeChatUtils;
import com.melnetec.superclean.utils.AnalyticsUtil;
import com.google.android.material.navigation.NavigationView;
import com.qb.adsdk.SdkCore;
import com.qb.adsdk.callback.AdNativeExpressResponse;
import com.qb.report.QBReporter;

import display.DisplayUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

import adcallback.InterstitialAdCallback;
import adcallback.NativeAdCallback;

import tracker.PageTracker;

public class AC_Main extends AC_Main_Base {
    protected static final String TAG = "AC_Main";

    /**
     * Boolean extras read by handleLaunchIntent. True opens the clean or boost screen and false
     * only logs an analytics event; an intent without the extra does neither.
     */
    public static final String INTENT_EXTRA_PHONE_CLEAN = "INTENT_EXTRA_PHONE_CLEAN";
    public static final String INTENT_EXTRA_PHONE_BOOST = "INTENT_EXTRA_PHONE_BOOST";

    @BindView(R.id.iv_expand)
    ImageView mIvExpand;
    @BindView(R.id.hmv_about_us)
    HorizonMenuView mVisionName;
    @BindView(R.id.tv_cpu_temp)
    TextView tvCpuTemp;
    @BindView(R.id.tv_ram_used)
    TextView tvRamUsed;
    @BindView(R.id.wv_water)
    WaveBezierView mWvWater;
    @BindView(R.id.iv_rotate)
    ImageView mIvRotate;
    @BindView(R.id.tv_one_key_clean)
    TextView tvOneKeyClean;
    @BindView(R.id.tv_rubbish_wait_clean)
    TextView tvRubbishWaitClean;

    @BindView(R.id.tv_rom_total)
    TextView tvRomTotal;
    @BindView(R.id.tv_rom_used)
    TextView tvRomUsed;
    @BindView(R.id.tv_battery)
    TextView tvBattery;
    @BindView(R.id.tv_battery_level)
    TextView tvBatteryLevel;
    @BindView(R.id.tv_battery_temp)
    TextView tvBatteryTemp;
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.rl_205)
    ViewGroup mRl205;
    @BindView(R.id.rl_206)
    ViewGroup mRl206;
    @BindView(R.id.rl_207)
    ViewGroup mRl207;
    @BindView(R.id.rl_208)
    ViewGroup mRl208;

    @BindView(R.id.nav_view)
    NavigationView mNavView;
    @BindView(R.id.iv_floating_bg)
    ImageView mIvFloatingBg;

    /**
     * Kept so onDestroy can release the ButterKnife bindings made in onCreate.
     */
    Unbinder unbinder;

    /**
     * Stays false until the installed-app scan finishes; while false, the clean and boost clicks
     * only show a "scanning, please wait" toast. Both startScan's completion and the no-scan
     * branch of initViews set it to true.
     */
    protected boolean scanDone = false;
    @BindView(R.id.wbcv_ram)
    BezierCurvePercentView wbcvRam;
    @BindView(R.id.tv_status_clean_ram)
    TextView tvStatusCleanRam;

    @BindView(R.id.tv_ram_total)
    TextView tvRamTotal;

    @BindView(R.id.tv_net_speed_up)
    TextView tvNetSpeedUp;
    @BindView(R.id.tv_clean_battery)
    TextView tvCleanBattery;
    @BindView(R.id.wbcv_rom)
    BezierCurvePercentView wbcvRom;
    @BindView(R.id.tv_status_clean_rom)
    TextView tvStatusCleanRom;
    /**
     * Time of the last back press that showed the exit toast. It starts at zero, so the first
     * press always shows the toast, because now minus zero exceeds 2000 ms.
     */
    private long lastBackPressTime;

    @BindView(R.id.iv_fixed)
    ImageView iv_fixed;

    /**
     * Created in startRotateAnimation and cancelled when startScan completes, so startScan depends
     * on startRotateAnimation having run first.
     */
    protected ObjectAnimator rotateAnimator;
    private ObjectAnimator pulseAnimator;
    @BindView(R.id.lottie_layer_name)
    LottieAnimationView lottie_layer_name;

    CustomDialog dialog;


    /**
     * Null until onCreate builds it, and every update and open method reads or writes it, so none
     * of them may run earlier.
     */
    PrefsHelper prefs = null;


    /**
     * Group and key of the module-switch config value that updateHomeClearVisibility reads through
     * FileSizeUtils.getConfigValue.
     */
    private static final String KEY_MODULE_SWITCH = "moduleSwitch";

    private static final String KEY_HOME_CLEAR = "home_clear";
    @BindView(R.id.tv_clean_temperature)
    TextView tvCleanTemperature;

    @BindView(R.id.title_color)
    View title_color;

    @BindView(R.id.hide_show_clear)
    ConstraintLayout hideShowClear;

    @BindView(R.id.home_clear)
    TextView home_clear;

    /**
     * Set to 2 by the temperature click and passed to TemperatureScanActivity as the
     * TEMPERATURE_STATUS extra.
     */
    private int temperatureTag;


    /**
     * Added to the intent this activity starts for itself when the token event reports
     * TASKID_TOKEN_LESS.
     */
    public static final String EXTRA_BACK_TO_HOME = "is_back_to_home";

    /**
     * Request code passed to requestPermissions in ensureWritePermission, which comes back in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_STORAGE_PERMISSION = 1024;

    private ObjectAnimator floatingAnimator;
    /**
     * Latest scan estimate, equal to the total times the progress fraction;
     * StorageUtils2.setWaitCleanSize stores it when the scan ends, and onResume later reads it
     * back.
     */
    protected long scanRubbishSize;
    /**
     * Used RAM as a truncated whole percent: 0.756 becomes 75.
     */
    private int ramPercent;
    /**
     * highlightColor, goodColor and seriousColor are resolved in onCreate before initViews, which
     * already uses goodColor.
     */
    private int highlightColor;

    private int goodColor;

    private int seriousColor;

    private final String[] phonePermissions = new String[]{
            Manifest.permission.READ_PHONE_STATE
    };
    /**
     * Both flags are set only in ad callbacks. nativeAdShowing makes loadNativeAd a no-op while an
     * ad is shown, and interstitialAdShowing stops handleLaunchIntent from asking for a second
     * interstitial.
     */
    private boolean nativeAdShowing = false;
    private boolean interstitialAdShowing = false;

    /**
     * EasyPermissions.hasPermissions needs every listed permission, so this is true when either
     * read or write external storage is missing.
     */
    private boolean needsStoragePermission() {
        return !EasyPermissions.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Two images spin in opposite directions at one linear turn per second and repeat until
     * startScan's completion cancels them; the water wave animates alongside.
     */
    private void startRotateAnimation() {
        rotateAnimator = ObjectAnimator.ofFloat(mIvRotate, "rotation", 0f, 360);
        rotateAnimator.setDuration(1000);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.start();

        floatingAnimator = ObjectAnimator.ofFloat(mIvFloatingBg, "rotation", 0f, -360);
        floatingAnimator.setDuration(1000);
        floatingAnimator.setRepeatCount(ValueAnimator.INFINITE);
        floatingAnimator.setInterpolator(new LinearInterpolator());
        floatingAnimator.start();

        this.mWvWater.startWaveAnimation();
    }

    private void updateBatteryStatus() {
        // In the "needs saving" state, stores a suggested app count derived from the number of
        // user apps and shows the battery capacity text.
        if (CleanCheck.isBatteryNeedSave(this)) {
            int suggestAppNum = CleanResultUtils.randomCount(FileSizeUtils.countUserApps(this));
            prefs.put("save_power_app_num", suggestAppNum);

            tvCleanBattery.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_small_serious_bg));
            tvBatteryLevel.setText("电池容量" + getBatteryCapacity() + "mAh");
        } else {
            // The delay is 121000 ms minus the time since clean_time_battery: a save made 60000 ms
            // ago gives 61000 ms. A missing key reads as 0, which makes the elapsed time huge and
            // the delay negative.
            TaskScheduler.schedule(600, 121 * 1000 - (System.currentTimeMillis() - prefs.getLong("clean_time_battery", 0L)));


            int moreTime = 30;
            // Always stores the fixed text "30分钟" for the extra battery time, along with the
            // good-state background.
            prefs.putString("save_battery_more_time", moreTime + "分钟");
            tvCleanBattery.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_small_good_bg));
            tvBatteryLevel.setText("电池达到最佳状态");
        }
    }

    /**
     * Shows the hide_show_clear header and hides title_color only when the config value is exactly
     * "1"; a null, empty or any other value does the reverse.
     */
    private void updateHomeClearVisibility() {
        String hideShowClearModuleState = FileSizeUtils.getConfigValue(KEY_MODULE_SWITCH, KEY_HOME_CLEAR);

        if (!TextUtils.isEmpty(hideShowClearModuleState) && "1".equals(hideShowClearModuleState)) {
            hideShowClear.setVisibility(View.VISIBLE);
            title_color.setVisibility(View.GONE);
        } else {
            hideShowClear.setVisibility(View.GONE);
            title_color.setVisibility(View.VISIBLE);
        }
    }


    private void updateRamStatus() {
        // Due branch reads live memory figures; the other branch shows figures derived from the
        // last stored percent.
        if (CleanCheck.isBoostCleanDue(this)) {
            //内存
            long total = FileSizeUtils.getTotalMemory(this);
            long used = FileSizeUtils.getMemoryUsed(this);
            // Float division keeps the fraction: 3 GiB used of 4 GiB gives 0.75 and ramPercent 75,
            // which is stored under both preference keys.
            float percent = used / (float) total;
            this.wbcvRam.setPercent(percent, false);
            ramPercent = (int) (percent * 100);


            int saveRamUsed = ramPercent;

            prefs.put("save_phone_boost_percent", saveRamUsed);
            prefs.put("notification_boost_present_red", ramPercent);

            wbcvRam.setPercent(percent, false);


            tvRamTotal.setText("运行总内存 " + FileSizeUtils.formatSize(this, total));
            tvRamUsed.setText("已运行内存 " + FileSizeUtils.formatSize(this, used));
            tvStatusCleanRam.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_small_serious_bg));
        } else {
            // Id 602 brings a later updateRamStatus call through the ET_Clean handler; the delay
            // counts from StorageUtils2.getBoostCleanTime in the same way as the battery card.
            TaskScheduler.schedule(602, 121 * 1000 - (System.currentTimeMillis() - StorageUtils2.getBoostCleanTime(this)));

            updateRamAfterBoost();

        }
        // Runs after either branch, so the service sees the newly stored percent values.
        CleanService.refresh(this);
    }

    private void updateNetSpeedStatus() {
        if (CleanCheck.isNetSpeedCleanDue(this)) {
            // The percent is stored so the done branch can show the same figure once the speed-up
            // has run.
            int netSpeedUp = CleanResultUtils.getNetSpeedUpPercent();

            prefs.put("save_net_speed_up", netSpeedUp);
            String netSpeedUpText = "有效提高网速" + netSpeedUp + "%";
            // Highlighting starts at index 6 because the prefix "有效提高网速" has six characters. For
            // 35 the text is "有效提高网速35%" and the span covers "35%".
            SpannableStringBuilder netSpeedUpSpan = SpanUtils.buildHighlightSpan(netSpeedUpText, 6, netSpeedUpText.length(), highlightColor);
            tvNetSpeedUp.setText(netSpeedUpSpan);

        } else {
            TaskScheduler.schedule(606, 121 * 1000 - (System.currentTimeMillis() - prefs.getLong("clean_time_net_speed", 0L)));

            // Falls back to 10 when no speed-up percent has ever been stored; the span starts at
            // 3, the length of "已加速".
            int allRubbishWeight = prefs.getInt("save_net_speed_up", 10);
            String netSpeedUpText = "已加速" + allRubbishWeight + "%";
            SpannableStringBuilder netSpeedUpSpan = SpanUtils.buildHighlightSpan(netSpeedUpText, 3, netSpeedUpText.length(), goodColor);
            tvNetSpeedUp.setText(netSpeedUpSpan);
        }
    }

    private void updateRomStatus() {
        // Due branch shows live storage use and colours the home_clear text serious; the other
        // branch shows post-clean figures in the good colour.
        if (CleanCheck.isPhoneCleanDue(this)) {
            //内部
            long rom_total = FileSizeUtils.getTotalStorage();
            long rom_used = FileSizeUtils.getUsedStorage();
            float percent = rom_used / (float) rom_total;
            this.wbcvRom.setPercent(percent, false);

            tvRomTotal.setText("内部总存储 " + FileSizeUtils.formatSize(this, rom_total));
            tvRomUsed.setText("已用总存储 " + FileSizeUtils.formatSize(this, rom_used));
            home_clear.setTextColor(getColor(R.color.ColorSerious));

            tvStatusCleanRom.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_small_serious_bg));
        } else {
            // Delay counts from the phone-clean time. At 121 s it lands one second after
            // needsRomClean's 120 s window has passed.
            TaskScheduler.schedule(604, 121 * 1000 - (System.currentTimeMillis() - StorageUtils2.getPhoneCleanTime(this)));

            updateRomAfterClean();
            home_clear.setTextColor(getColor(R.color.BtnSmallGood_BgColor));

            tvStatusCleanRom.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_small_good_bg));
        }
        CleanService.refresh(this);
    }


    private void updateTemperatureStatus() {
        // Due branch reads the CPU temperature and starts a one-shot battery listener; the other
        // branch shows the stored reading.
        if (CleanCheck.isTemperatureCleanDue(this)) {
            tvCleanTemperature.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_small_serious_bg));
            int tempInt = TemperatureUtils.getInstance().getCpuTemperature();
            // Readings above 48 or below 25 are replaced with the value from
            // CleanResultUtils.randomDelay() before they are shown and stored.
            if (tempInt > 48 || tempInt < 25) {
                tempInt = CleanResultUtils.randomDelay();
            }
            tvCpuTemp.setText("CPU温度 " + tempInt + "℃");
            prefs.put("save_temper_real", tempInt);
            // The receiver checks isActivityAlive first, because it may fire while the activity is
            // finishing.
            BroadcastReceiver receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (!isActivityAlive()) return;
                    if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {
                        int level = intent.getIntExtra("level", 0);//电池的当前电量
                        int scale = intent.getIntExtra("scale", 100);//电池的最大容量

                        if (level > 0 && scale > 0) {
                            // Integer math gives a whole percent: level 90 with scale 200 gives
                            // 45. A zero level or scale skips the update.
                            int ret = level * 100 / scale;
                            String text = "电池电量" + ret + "%";
                            if (tvBattery != null) {
                                tvBattery.setText(text);
                            }
                        }


                        int temperature = intent.getIntExtra("temperature", 0);//电池的温度，单位为0.1摄氏度

                        if (temperature > 0) {
                            // The extra is in tenths of a degree and integer division truncates,
                            // so 315 shows as 31.
                            String text = "电池温度 " + (temperature / 10) + "℃";
                            if (tvBatteryTemp != null) {
                                tvBatteryTemp.setText(text);
                            }
                        }

                        // Unregistering after the first matching broadcast keeps this to one
                        // update; each updateTemperatureStatus call registers a fresh receiver.
                        unregisterReceiver(this);
                    }
                }
            };

            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
            // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the current
            // battery state right away instead of waiting for a change.
            registerReceiver(receiver, intentFilter);
        } else {
            TaskScheduler.schedule(601, 121 * 1000 - (System.currentTimeMillis() - prefs.getLong("clean_time_temperature", 0L)));

            // Shows the last stored CPU reading, or 0 if none was ever saved.
            int saveTemperatureReal = prefs.getInt("save_temper_real", 0);
            tvCpuTemp.setText("CPU温度 " + saveTemperatureReal + "℃");


            tvCleanTemperature.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_small_good_bg));
        }
    }

    private void initViews() {
        // Fills the version row from the version_hint string resource using the app's version
        // name.
        mVisionName.setContent(getResources().getString(R.string.version_hint, CommonUtils.getVersionName(this)));

        tvBatteryLevel.setText("电池容量" + getBatteryCapacity() + "mAh");


        // The drawer width and header click are set up here, once views are bound.
        adjustNavWidth();
        setupNavHeader(mNavView);


        // Storage cleaned more than two minutes ago starts the animated scan; otherwise the page
        // goes straight to the cleaned state and scans apps silently.
        if (needsRomClean()) {
            startRotateAnimation();

            startScan();
        } else {
            tvOneKeyClean.setText("一键清理");
            tvRubbishWaitClean.setText("已为您清理" + FileSizeUtils.formatSize(mActivity, StorageUtils2.getTotalCleanedSize(mActivity)) + "垃圾");
            setStatusBarColor2(getColor(R.color.ColorGood));
            hideShowClear.setBackgroundColor(goodColor);

            mWvWater.setVisibility(View.INVISIBLE);
            // Scans without a progress listener on a worker thread, stores the list on App, and
            // sets scanDone so the clean and boost clicks are allowed.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        long start = System.currentTimeMillis();
                        List<BN_AppInfo> apps = FileSizeUtils.scanInstalledApps(AC_Main.this, null);
                        ((App) getApplication()).setAppInfos(apps);
                        LogUtil.d("扫描安装的app耗时时间 = " + (System.currentTimeMillis() - start));
                        scanDone = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }


    }

    /**
     * Returns at once when the ad SDK is disabled. Otherwise each map entry's container is made
     * visible and a native ad is requested for it with the same slot id.
     */
    private void loadAds(HashMap<String, ViewGroup> hashMap) {
        if (!AppContext.getInstance().isAdSdkEnabled()) {
            return;
        }
        float screenWidth = DisplayUtils.getScreenWidth(this);

        // Width is the screen minus 15 dp on each side, converted back to dp: a 1080 px screen at
        // density 3 gives 990 px, which is 330 dp.
        float adWidth = screenWidth - DensityUtils.dp2px(this, 15) * 2;

        float finalWidth = DensityUtils.px2dp(this, adWidth);

        for (String sp_id : hashMap.keySet()) {
            ViewGroup adView = hashMap.get(sp_id);
            adView.setVisibility(View.VISIBLE);
            try {
                SdkCore.getInstance().loadNativeExpressAd(this, "l305", finalWidth, 1, new NativeAdCallback() {
                    @Override
                    public void onError(String s) {
                        super.onError(s);
                        // A load error hides that entry's container again.
                        adView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdLoaded(List<SdkCore.NativeExpressAd> list) {
                        if (list != null && !list.isEmpty()) {
                            // Only the first ad of the returned list is shown in the container; a
                            // null or empty list leaves the container visible but empty.
                            SdkCore.NativeExpressAd sdkAd = list.get(0);
                            //将view对象传入sdk显示
                            sdkAd.showAd(adView);
                        }
                    }

                });
            } catch (Exception e) {
                // An exception thrown by the request is printed and the loop goes on to the next
                // entry.
                e.printStackTrace();
            }
        }


    }


    /**
     * True when more than 120000 ms have passed since the last phone clean: 90 s ago gives false
     * and 150 s ago gives true.
     */
    private boolean needsRomClean() {
        return System.currentTimeMillis() - StorageUtils2.getPhoneCleanTime(mActivity) > 2 * 60 * 1000;
    }

    /**
     * Returns true when write storage is already granted. Otherwise it requests it with
     * REQUEST_STORAGE_PERMISSION and returns false, and the result comes back in
     * onRequestPermissionsResult.
     */
    private boolean ensureWritePermission() {
        List<String> permissionsNeeded = new ArrayList<>();
        int permissionCheck = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            permissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (permissionsNeeded.isEmpty()) {
            return true;
        }

        String[] permissions = new String[permissionsNeeded.size()];
        permissionsNeeded.toArray(permissions);
        requestPermissions(permissions, REQUEST_STORAGE_PERMISSION);
        return false;
    }

    private void requestStoragePermission() {
        // The boolean is ignored, so after a grant the user has to tap the feature again; nothing
        // here reopens it.
        ensureWritePermission();
    }

    private void adjustNavWidth() {

        ViewGroup.LayoutParams layoutParams = mNavView.getLayoutParams();
        // Divides before multiplying, so the width is two thirds rounded down by the first
        // division: 1080 gives 720 and 1000 gives 333 times 2, which is 666.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels / 3 * 2;
        mNavView.setLayoutParams(layoutParams);
    }

    private void loadNativeAd() {
        // Skipped while a native ad is already on screen; the callbacks clear and set
        // nativeAdShowing.
        if (nativeAdShowing) return;
        AdManager2.getInstance().showNativeAd(mRl205,"l305", new NativeAdCallback() {

            @Override
            public void onAdDismiss(AdNativeExpressResponse response) {
                super.onAdDismiss(response);
                nativeAdShowing = false;
            }

            @Override
            public void onAdShow() {
                super.onAdShow();
                nativeAdShowing = true;
                Log.i("DelayLoadAdTag", "native ad onAdShow");
            }

        });

    }

    /**
     * 闪现
     */
    private void startHomeClearPulse() {
        // Keyframes hold full size in the middle and return to 0.9, so each 500 ms cycle ends
        // where the next one starts and the infinite repeat pulses without a jump.
        PropertyValuesHolder holder1 = PropertyValuesHolder.ofFloat("scaleX", 0.9f, 1.0f, 1.0f, 0.9f);
        PropertyValuesHolder holder2 = PropertyValuesHolder.ofFloat("scaleY", 0.9f, 1.0f, 1.0f, 0.9f);
        pulseAnimator = ObjectAnimator.ofPropertyValuesHolder(home_clear, holder1, holder2);
        pulseAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        pulseAnimator.setDuration(500);
        pulseAnimator.start();

    }

    protected void setupNavHeader(NavigationView navigationView) {
        // Tapping the icon in the drawer's first header view closes the drawer.
        View headerView = navigationView.getHeaderView(0);
        ImageView imageView = headerView.findViewById(R.id.iv_icon);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawerLayout.closeDrawer(GravityCompat.START);
            }
        });
    }

    protected void startScan() {
        // Switches the button text to "scanning" and starts the scan animation; the scan itself
        // runs on a new thread.
        tvOneKeyClean.setText("正在扫描");
        reportScanStart("home_page_scan");

        lottie_layer_name.setAnimation("home.json");
        lottie_layer_name.setRepeatCount(ValueAnimator.INFINITE);
        lottie_layer_name.playAnimation();
        lottie_layer_name.setVisibility(View.GONE);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    long start = System.currentTimeMillis();
                    // The progress listener is called on the worker thread, so each update is
                    // posted to the UI thread.
                    List<BN_AppInfo> apps = FileSizeUtils.scanInstalledApps(AC_Main.this, new FileSizeUtils.ScanProgressListener() {

                        @Override
                        public void onProgress(final float percent, final long total) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Posted runnables can run after the activity has started
                                    // finishing, so they stop when isActivityAlive is false.
                                    if (!isActivityAlive()) return;
                                    mWvWater.setProgress(percent);
                                    updateScanProgress(percent);

                                    // The estimate scales with progress: a total of 2,000,000,000
                                    // at 0.25 gives 500,000,000. Any spaces in the formatted size
                                    // are removed before it is highlighted.
                                    scanRubbishSize = (long) (total * percent);
                                    String garbageSize = FileSizeUtils.formatSize(AC_Main.this, scanRubbishSize).replace(" ", "");

                                    tvRubbishWaitClean.setText(buildGarbageText(garbageSize));

                                }
                            });

                        }
                    });
                    ((App) getApplication()).setAppInfos(apps);
                    LogUtil.d("扫描安装的app耗时时间 = " + (System.currentTimeMillis() - start));

                    // Completion stops the wave and both spinners, restores the one-key-clean
                    // text, and sets scanDone, which unblocks the clean and boost clicks.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!isActivityAlive()) return;
                            mWvWater.setProgress(1);
                            mWvWater.invalidate();
                            mWvWater.stopWaveAnimation();
                            mWvWater.setVisibility(View.INVISIBLE);
                            // Cancelling here needs rotateAnimator and floatingAnimator to exist,
                            // which holds because initViews calls startRotateAnimation before
                            // startScan.
                            rotateAnimator.cancel();
                            floatingAnimator.cancel();
                            lottie_layer_name.setVisibility(View.GONE);
                            tvOneKeyClean.setText("一键清理");
                            scanDone = true;

                            // The final size is stored for onResume and for the service refresh
                            // that follows.
                            StorageUtils2.setWaitCleanSize(mActivity, scanRubbishSize);
                            CleanService.refresh(mActivity);
                        }
                    });
                } catch (Exception e) {
                    // If the scan throws, completion never runs and scanDone stays false, so the
                    // clean and boost clicks keep showing the wait toast.
                    e.printStackTrace();
                }
            }
        }).start();
    }

    protected void updateScanProgress(float percent) {
        ArgbEvaluator evaluator = new ArgbEvaluator();
        // Blends from goodColor at 0 to seriousColor at 1, so 0.5 gives a colour halfway between
        // them for both the header and the status bar.
        int color = (int) evaluator.evaluate(percent, goodColor, seriousColor);

        hideShowClear.setBackgroundColor(color);
        setStatusBarColor2(color);
    }

    protected void updateFixedIcon() {
        // The fix icon shows only while FileSizeUtils.isFunctionFixed() is false; the ET_Clean
        // handler re-runs this check for id 609.
        if (FileSizeUtils.isFunctionFixed()) {
            iv_fixed.setVisibility(View.GONE);
        } else {
            iv_fixed.setVisibility(View.VISIBLE);
        }
    }


    @OnClick({R.id.iv_expand, R.id.rl_net_speed, R.id.tv_clean_picture, R.id.tv_clean_video, R.id.tv_clean_temperature, R.id.tv_clean_battery, R.id.rl_we_chat, R.id.tv_clean_music, R.id.tv_status_clean_rom, R.id.tv_status_clean_ram, R.id.hide_show_clear, R.id.home_clear, R.id.hmv_permiss_mgr, R.id.hmv_setting, R.id.hmv_about_us, R.id.hmv_feed_back, R.id.iv_fixed})
    public void onClick(View view) {
        HashMap<String, String> sourceMap = new HashMap<>();
        // Without an available network every button here returns before logging or navigating,
        // including the drawer and menu items.
        if (!NetworkUtil.isAvailable()) {
            return;
        }
        // Default source label, used as is by the storage-clean branches and replaced by the
        // temperature and battery branches.
        String source = "首页内部存储";
        String eventName = "";
        switch (view.getId()) {
            case R.id.iv_expand:
                AnalyticsUtil.onEvent("menu_click");
                mDrawerLayout.openDrawer(GravityCompat.START);
                break;
            case R.id.rl_net_speed:
                AnalyticsUtil.onEventWithLabel("user_active_click", "首页点击网络加速");
                openNetSpeedUp();
                break;
            case R.id.tv_clean_picture:
                AnalyticsUtil.onEventWithLabel("user_active_click", "首页点击相册管理");
                openPhotoClean();
                break;
            case R.id.tv_clean_video:
                AnalyticsUtil.onEventWithLabel("user_active_click", "首页点击视频删除");
                openVideoClean();
                break;
            case R.id.tv_clean_temperature:
                // The tag is stored in the field and also passed on, and it becomes the
                // TEMPERATURE_STATUS extra.
                temperatureTag = 2;
                AnalyticsUtil.onEventWithLabel("user_active_click", "首页点击瞬间降温");
                if (view.getId() == R.id.tv_clean_temperature) {
                    eventName = "home_page_battery_cooling_false";
                    source = "首页电池温度";
                } else {
                    eventName = "home_page_instant_cooling_false";
                    source = "首页瞬间降温";
                }

                sourceMap.put("source", source);
                AnalyticsUtil.onEvent("phone_cooling", sourceMap);
                openTemperatureScan(eventName, temperatureTag);
                break;
            case R.id.tv_clean_battery:
                AnalyticsUtil.onEventWithLabel("user_active_click", "首页点击超强省电");
                if (view.getId() == R.id.tv_clean_battery) {
                    eventName = "home_page_dump_energy_false";
                    source = "首页所剩电量";
                } else {
                    eventName = "home_page_power_saving_false";
                    source = "首页超强省电";
                }
                sourceMap.put("source", source);
                AnalyticsUtil.onEvent("phone_save_electricity", sourceMap);
                openBatteryScan(eventName);
                break;
            case R.id.rl_we_chat:
                AnalyticsUtil.onEventWithLabel("user_active_click", "首页点击微信清理");
                openWeChatClean();
                break;
            case R.id.tv_clean_music:
                AnalyticsUtil.onEventWithLabel("user_active_click", "首页点击清除音频");

                openAudioClean();
                break;
            case R.id.tv_status_clean_rom:
                AnalyticsUtil.onEventWithLabel("user_active_click", "首页点击一键清理");

                // The storage clean waits for the scan. After it, a clean that is still due opens
                // PhoneCleanActivity; otherwise ResultActivity opens with code 122.
                if (!scanDone) {
                    ToastUtil.show(AppContextHolder.getContext(), "扫描中请稍后...");
                    return;
                }
                if (needsRomClean()) {
                    if (view.getId() == R.id.tv_status_clean_rom) {
                        AnalyticsUtil.onEvent("home_page_storage_clean_false");
                    } else {
                        AnalyticsUtil.onEvent("home_page_one_click_clear_false");
                        source = "首页一键清理";
                    }
                    sourceMap.put("source", source);
                    AnalyticsUtil.onEvent("phone_clean", sourceMap);
                    PhoneCleanActivity.start(mActivity);

                } else {
                    ResultActivity.start(this, 122, true);

                }
                break;
            case R.id.hide_show_clear:
            case R.id.home_clear:
                // The header and home_clear buttons share this flow, but home_but_click is logged
                // even when the scan has not finished.
                if (scanDone) {
                    if (needsRomClean()) {
                        if (view.getId() == R.id.tv_status_clean_rom) {
                            AnalyticsUtil.onEvent("home_page_storage_clean_false");
                        } else {
                            AnalyticsUtil.onEvent("home_page_one_click_clear_false");
                            source = "首页一键清理";
                        }
                        sourceMap.put("source", source);
                        AnalyticsUtil.onEvent("phone_clean", sourceMap);


                        PhoneCleanActivity.start(mActivity);

                    } else {
                        ResultActivity.start(this, 122, true);
                    }
                } else {
                    ToastUtil.show(AppContextHolder.getContext(), "扫描中请稍后...");
                }

                AnalyticsUtil.onEvent("home_but_click");

                break;
            case R.id.hmv_permiss_mgr:
                // The drawer items open fragment hosts through AC_ContainFGBase, or plain
                // activities, with titles taken from string resources.
                Intent intent = AC_ContainFGBase.createIntent(this, FG_FunFixed.class.getName(),
                        getResources().getString(R.string.nav_menu_1));
                startActivity(intent);
                break;
            case R.id.hmv_setting:
                startActivity(new Intent(this, SettingActivity.class));
                break;
            case R.id.hmv_about_us:
                startActivity(AC_ContainFGBase.createIntent(this, FG_AboutUs.class.getName(), getResources().getString(R.string.about_us)));
                break;
            case R.id.hmv_feed_back:
                startActivity(new Intent(this, FeedBackActivity.class));
                break;
            case R.id.iv_fixed:
                Bundle mBundle = new Bundle();
                // Passes fromMenu as false so FG_FunFixed can tell this entry apart from the
                // drawer menu entry.
                mBundle.putBoolean("fromMenu", false);

                Intent intent2 = AC_ContainFGBase.createIntentWithBundle(this, FG_FunFixed.class.getName(),
                        getResources().getString(R.string.nav_menu_1_1), mBundle);
                startActivity(intent2);

                break;

        }


    }

    private void openBatteryScan(String eventName) {
        // The analytics event is logged only when the scan screen opens; otherwise ResultActivity
        // opens with code 112.
        if (CleanCheck.isBatteryNeedSave(this)) {
            AnalyticsUtil.onEvent(eventName);
            Intent intent = new Intent(this,BatteryScanActivity.class);
            startActivity(intent);

        } else {

            ResultActivity.start(this, 112, true);
        }
    }

    private void openAudioClean() {

        AnalyticsUtil.onEvent("home_page_audio_file_click");
        if (!needsStoragePermission()) {
            startActivity(new Intent(this, AudioCleanActivity.class));
        } else {
            requestStoragePermission();
        }
    }

    private void openPhotoClean() {
        AnalyticsUtil.onEvent("home_page_photo_files_click");
        if (!needsStoragePermission()) {
            startActivity(new Intent(this, PictureCleanActivity.class));
        } else {
            requestStoragePermission();
        }
    }

    private void openVideoClean() {
        AnalyticsUtil.onEvent("home_page_video_files_click");

        if (!needsStoragePermission()) {
            startActivity(new Intent(this, VideoCleanActivity.class));
        } else {
            requestStoragePermission();
        }
    }

    private void openNetSpeedUp() {
        // Checks run in order: no network shows a toast, a speed-up that is not due opens
        // ResultActivity with 114, and only then is the time stored and the scan opened.
        AnalyticsUtil.onEvent("home_pange_network_speed_up_false");

        if (!NetStateUtils.isNetworkAvailable(this)) {
            ToastUtil.show(this, "当前网络不可用");
            return;
        }
        if (!CleanCheck.isNetSpeedCleanDue(this)) {
            ResultActivity.start(this, 114, true);
            return;
        }
        // This timestamp is what updateNetSpeedStatus's done branch counts its 606 delay from.
        prefs.put("clean_time_net_speed", System.currentTimeMillis());
        startActivity(new Intent(this, NetSpeedScanActivity.class));
    }

    private void openRedPacket() {
        // Opens the animation screen when CleanCheck says it is due, or ResultActivity with code
        // 115.
        AnalyticsUtil.onEvent("home_red_quick");
        if (CleanCheck.isRedPacketCleanDue(this)) {
            startActivity(new Intent(this, RedPacketAnimActivity.class));
        } else {
            ResultActivity.start(this, 115, true);
        }

    }

    private void openTemperatureScan(String eventName, int temperatureTag) {
        // Starts the scan with the tag as an extra when cooling is due; otherwise ResultActivity
        // opens with code 113.
        if (CleanCheck.isTemperatureCleanDue(this)) {
            AnalyticsUtil.onEvent(eventName);
            Intent intent = new Intent(this, TemperatureScanActivity.class);
            intent.putExtra("TEMPERATURE_STATUS", temperatureTag);
            startActivity(intent);

        } else {
            ResultActivity.start(this, 113, true);
        }
    }


    private void openWeChatClean() {
        AnalyticsUtil.onEvent("home_page_wechat_clean_click");

        // Permission is checked first, then whether the app is installed, which shows a toast when
        // it is missing.
        if (!needsStoragePermission()) {
            if (WeChatUtils.isWeChatInstalled(this)) {
                startActivity(new Intent(this, WeChatCleanActivity.class));
            } else {
                ToastUtil.show(this, "您尚未安装微信");
            }
        } else {
            requestStoragePermission();
        }
    }

    @OnClick(R.id.tv_notification_badge)
    public void onNotificationClick() {
        // Opens the notification screen with no network or scan checks.
        NotificationActivity.start(mActivity);

    }

    private void exitOnDoubleBack() {

        try {
            // The exit runs only if the previous toast was shown at most 2000 ms ago: presses 1500
            // ms apart exit, while 2500 ms apart only shows the toast again.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                Toast.makeText(AC_Main.this, "再按一次退出", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                // Before finishing every tracked activity, cancels this app's notifications and
                // clears the SdkCore custom data.
                NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                manager.cancelAll();
                SdkCore.getInstance().setCustomData(null);
                ActivityStackManager.getInstance().finishAllAndExit(true);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads the capacity through reflection on the platform's internal PowerProfile class. Any
     * failure, or a result of zero or less, returns 3500.
     */
    private int getBatteryCapacity() {
        Object mPowerProfile;
        double batteryCapacity = 0;
        final String POWER_PROFILE_CLASS = "com.android.internal.os.PowerProfile";

        try {
            mPowerProfile = Class.forName(POWER_PROFILE_CLASS)
                    .getConstructor(Context.class).newInstance(this);

            // invoke returns an Object that is cast and unboxed to double, so a non-double result
            // lands in the catch and the fallback is used.
            batteryCapacity = (double) Class
                    .forName(POWER_PROFILE_CLASS)
                    .getMethod("getBatteryCapacity")
                    .invoke(mPowerProfile);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (batteryCapacity > 0) {
            return (int) batteryCapacity;
        } else {
            return 3500;
        }
    }

    private void reportScanStart(String entryCode) {
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventShowAD(ET_HomeInterADShow et) {
        // Removing the sticky event first means it is handled once and not delivered again later.
        EventBus.getDefault().removeStickyEvent(et);

        showInterstitialAd();

    }

    private void showInterstitialAd() {
        // A dismissed interstitial tries the native ad again; the flag tracks whether an
        // interstitial is currently shown.
        AdManager2.getInstance().showInterstitialAd(this, "t201", new InterstitialAdCallback() {
            @Override
            public void onAdDismiss() {
                super.onAdDismiss();
                interstitialAdShowing = false;
                loadNativeAd();
            }

            @Override
            public void onAdShow() {
                super.onAdShow();
                interstitialAdShowing = true;

            }
        });
    }


    @OnClick({R.id.imgBoost, R.id.llBoost, R.id.tv_status_clean_ram})
    void onPhoneBoostClick(View view) {
        if (!NetworkUtil.isReady()) {
            return;
        }
        if (R.id.imgBoost == view.getId() || view.getId() == R.id.llBoost) {
            AnalyticsUtil.onEventWithLabel("user_active_click", "首页点击一键加速");

        }

        // The image and layout boost buttons share one label and the RAM status button has its
        // own; the final branch repeats the boost label.
        String sourceStr = "";

        if (R.id.imgBoost == view.getId() || view.getId() == R.id.llBoost) {
            sourceStr = "首页一键加速";
        } else if (R.id.tv_status_clean_ram == view.getId()) {
            sourceStr = "首页内存清理";
        } else {
            sourceStr = "首页一键加速";
        }
        HashMap<String, String> sourceMap = new HashMap<>();
        sourceMap.put("source", sourceStr);
        AnalyticsUtil.onEvent("phone_to_speed_up", sourceMap);


        // The phone_to_speed_up event is already logged before this scan check, so it also counts
        // clicks made during scanning.
        if (!scanDone) {
            ToastUtil.show(AppContextHolder.getContext(), "扫描中请稍后...");
            return;
        }
        // A boost that is due opens PhoneBoostActivity; otherwise ResultActivity opens with code
        // 121.
        if (needsRamBoost()) {
            if (R.id.imgBoost == view.getId() || view.getId() == R.id.llBoost) {
                AnalyticsUtil.onEvent("home_page_push_to_pass_false");
            } else if (R.id.tv_status_clean_ram == view.getId()) {
                AnalyticsUtil.onEvent("home_page_cleanram_false");

            }
            PhoneBoostActivity.start(mActivity);

        } else {

            ResultActivity.start(this, 121, true);
        }


    }

    private boolean needsRamBoost() {
        // Same 120000 ms window as needsRomClean, but counted from the last boost time.
        long lastTime = StorageUtils2.getBoostCleanTime(mActivity);
        return (System.currentTimeMillis() - lastTime) > 2 * 60 * 1000;
    }

    private void updateRamAfterBoost() {
        long total = FileSizeUtils.getTotalMemory(this);

        // Uses the stored pre-boost percent, or 20 if none, minus the boost percent: 75 minus 20
        // gives 55, so the bar shows 0.55 and used RAM is total times 0.55.
        int saveRamUsed = prefs.getInt("save_phone_boost_percent", 20);
        int clearRam = StorageUtils2.getBoostUpPercent(mActivity);

        StringBuilder builder = new StringBuilder();
        builder.append(saveRamUsed - clearRam);
        builder.append("%");
        // The green notification value is the same difference, stored before the view is updated.
        prefs.put("notification_boost_present_green", saveRamUsed - clearRam);

        int ramPercent1 = saveRamUsed - clearRam;
        LogUtil.printError("saveRamUsed == " + ramPercent1);
        float percent = ramPercent1 / (float) 100;

        wbcvRam.setPercent(percent, true);


        long usedRam = (long) (total * percent);
        tvRamUsed.setText("已运行内存 " + FileSizeUtils.formatSize(this, usedRam));

        tvStatusCleanRam.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_small_good_bg));
    }

    private void updateRomAfterClean() {
        long total = FileSizeUtils.getTotalStorage();
        long cleanSize = AppContext.getInstance().getCacheData().mCleanSize;
        // Subtracts the cached cleaned size from live usage: 40 GB used with 2 GB cleaned shows 38
        // GB, and the bar uses 38 divided by the total.
        long used = FileSizeUtils.getUsedStorage() - cleanSize;
        float percent = used / (float) total;
        wbcvRom.setPercent(percent, true);

        tvRomTotal.setText("内部总存储 " + FileSizeUtils.formatSize(this, total));
        tvRomUsed.setText("已用总存储 " + FileSizeUtils.formatSize(this, used));
        // Spaces are removed from the formatted cleaned total before it is placed into the
        // sentence.
        String garbageSize = FileSizeUtils.formatSize(mActivity, StorageUtils2.getTotalCleanedSize(mActivity)).replace(" ", "");

        tvRubbishWaitClean.setText("已为您清理" + garbageSize + "垃圾");
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull @ParamMarkerOne String[] permissions, @NonNull @ParamMarkerOne int[] grantResults) {
        // Every permission result passes through here, whatever request code it carries.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The device-info update runs only on the first permission result ever, guarded by a
        // stored flag.
        if (!KeyValueStore.getInstance().getBoolean("is_opened_permission")) {
            KeyValueStore.getInstance().putBoolean("is_opened_permission", true);
            //更新设备信息
            QBReporter.updateDeviceInfo();
        }


        //如果没有获取相应的权限,判断是否勾选了不再提示,如果勾选了,需要到设置界面去打开
        if (permissions.length > 0 && !permissions[0].equals(Manifest.permission.READ_PHONE_STATE) && grantResults[0] != PackageManager.PERMISSION_GRANTED && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // The dialog appears only when the first permission is not phone state, it was denied,
            // and no rationale should be shown for write storage; its positive button opens this
            // app's details page in system settings.
            new AlertDialog.Builder(this)
                    .setTitle("")
                    .setMessage("该功能需要访问您的存储权限，需要到设置页面手动授权。")
                    .setPositiveButton("去授权", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.fromParts("package", getApplicationContext().getPackageName(), null));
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

    }


    /**
     * Colours only the size part: for "1.2GB" the span covers indices 0 to 5 and the trailing "
     * 垃圾待清理" keeps the default colour.
     */
    private SpannableStringBuilder buildGarbageText(String garbageSize) {
        int dataLength = garbageSize.length();
        String trailing = " 垃圾待清理";
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(garbageSize + trailing);
        ForegroundColorSpan span = new ForegroundColorSpan(highlightColor);
        spannableStringBuilder.setSpan(span, 0, dataLength, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;

    }

    @Override
    protected void onResume() {
        // When returning to this page after the scan, a clean that is still due restores the
        // stored wait-clean size and the serious colours.
        super.onResume();
        // 如果从其他页面回来，需要检查是否还需要清理
        if (scanDone && needsRomClean()) {
            String allRubbishWaitClean = FileSizeUtils.formatSize(this, StorageUtils2.getWaitCleanSize(this));

            tvRubbishWaitClean.setText(buildGarbageText(allRubbishWaitClean));


            hideShowClear.setBackgroundColor(seriousColor);
            setStatusBarColor2(getColor(R.color.ColorSerious));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key's down event, so the default back handling never finishes this
        // activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            return handleBackPress();
        }

        return super.onKeyDown(keyCode, event);
    }

    private boolean handleBackPress() {
        // Always returns true; leaving the app happens only through exitOnDoubleBack.
        exitOnDoubleBack();
        return true;
    }

    private void setStatusBarColor2(int color) {
        getWindow().setStatusBarColor(color);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closes the drawer so it is shut when the page is shown again.
        mDrawerLayout.closeDrawers();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: the layout, then the colours and prefs, then the bind, must all be in
        // place before initViews and the status updates use them.
        super.onCreate(savedInstanceState);
        PageTracker.register(this);

        setContentView(R.layout.ac_main);

        highlightColor = ContextCompat.getColor(this, R.color.ColorHighlight2);
        goodColor = ContextCompat.getColor(this, R.color.ColorGood);
        seriousColor = ContextCompat.getColor(this, R.color.ColorSerious);
        prefs = new PrefsHelper(this, "sugarBean");


        unbinder = ButterKnife.bind(this);

        initViews();

        // The return values of this read and the first-launch read are not used; the first-launch
        // flag is then written as false.
        prefs.getBoolean("AGREE_PRIVATE_FLAG", false);

        // The upgrade check is delayed by 100 ms on the inherited handler and skipped if the
        // activity is no longer alive.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isActivityAlive()) return;
                UpgradeManager.getInstance(AC_Main.this).init(true);
            }
        }, 100);

        prefs.getBoolean(FragmentUtil.KEY_FIRST_LAUNCH, true);
        prefs.put(FragmentUtil.KEY_FIRST_LAUNCH, false);
        AnalyticsUtil.onEvent("home_page_show");
        startHomeClearPulse();
        // Each status update also books its own re-check through TaskScheduler.
        updateTemperatureStatus();
        updateBatteryStatus();
        updateNetSpeedStatus();
        updateRamStatus();
        updateRomStatus();


        Log.i("DelayLoadAdTag", "main activity onCreate");
        // Asked again after 1 s; the nativeAdShowing guard turns the second call into a no-op if
        // the first ad is already shown.
        loadNativeAd();
        new Handler().postDelayed(()->{
            loadNativeAd();
        },1000);

        updateFixedIcon();
        ActivityStackManager.getInstance().addActivity(this);


        // Called with false, so a fromSplash extra on the launch intent never shows the
        // interstitial here.
        handleLaunchIntent(getIntent(), false);
    }

    private void handleLaunchIntent(Intent intent, boolean isNewIntent) {

        // The clean extra is checked before the boost extra, so an intent carrying both true opens
        // both screens in that order.
        if (intent != null) {
            if (intent.hasExtra(INTENT_EXTRA_PHONE_CLEAN)) {
                if (intent.getBooleanExtra(INTENT_EXTRA_PHONE_CLEAN, false)) {
                    AnalyticsUtil.onEventWithLabel("user_active_click", "点击常驻通知栏垃圾清理");
                    PhoneCleanActivity.startFromNotification(mActivity);
                    // 手机清理
                    AnalyticsUtil.onEvent("notification_bar_clean_click");
                } else {
                    AnalyticsUtil.onEvent("notification_bar_view_more");
                }
            }
            if (intent.hasExtra(INTENT_EXTRA_PHONE_BOOST)) {
                if (intent.getBooleanExtra(INTENT_EXTRA_PHONE_BOOST, false)) {
                    AnalyticsUtil.onEventWithLabel("user_active_click", "点击常驻通知栏内存加速");
                    PhoneBoostActivity.start(mActivity);
                    // 手机加速
                    AnalyticsUtil.onEvent("notification_bar_push_to_pass_false");
                } else {
                    AnalyticsUtil.onEvent("notification_bar_push_to_pass_true");
                }
            }

            // Only new intents with fromSplash true ask for an interstitial, and not while one is
            // already shown.
            if (isNewIntent && getIntent().getBooleanExtra("fromSplash", false)) {
                if (interstitialAdShowing) {
                    return;
                }
                showInterstitialAd();
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ET_TokenLogic et) {
        // An invalid or missing token clears the USER_INFO prefs; a network error shows a toast
        // that adds the error text only in debug builds.
        if (et.taskId == ET_TokenLogic.TASKID_TOKEN_INVALIDE) {
            PrefsHelper mPrefHelper = new PrefsHelper(this, "USER_INFO");
            mPrefHelper.clear();
        } else if (et.taskId == ET_TokenLogic.TASKID_NETWORK_INVALIDE) {
            if (DebugUtils.isDebug(this)) {
                ToastUtil.show(AppContextHolder.getContext(), AppContextHolder.getContext().getResources().getString(R.string.server_error) + et.getErrorDesc());
            } else {
                ToastUtil.show(AppContextHolder.getContext(), AppContextHolder.getContext().getResources().getString(R.string.server_error));
            }
        } else if (et.taskId == ET_TokenLogic.TASKID_TOKEN_LESS) {
            PrefsHelper mPrefHelper = new PrefsHelper(this, "USER_INFO");
            mPrefHelper.clear();

            Intent i = new Intent(this, AC_Main.class);
            // With CLEAR_TOP and SINGLE_TOP, an existing instance at the top receives this intent
            // in onNewIntent instead of being recreated.
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            i.putExtra(EXTRA_BACK_TO_HOME, true);
            i.putExtra("needLogin", true);
            startActivity(i);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ET_Clean et) {
        // Refresh events are ignored. Ids 600 to 606 re-run the matching status update booked
        // through TaskScheduler, and 609 rechecks the fix icon.
        if (et.taskId == ET_Clean.TASKID_REFRESH) {
            return;
        }
        if (et.taskId == ET_Clean.TASKID_CLOSE_MENU) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else if (et.taskId == 600) {
            updateBatteryStatus();
        } else if (et.taskId == 601) {
            updateTemperatureStatus();
        } else if (et.taskId == 602) {
            updateRamStatus();
        } else if (et.taskId == 604) {
            // Id 604 resets the status bar and header to the good colour before updateRomStatus,
            // since the scan's progress colours may still be showing.
            setStatusBarColor2(getColor(R.color.ColorGood));
            hideShowClear.setBackgroundColor(ContextCompat.getColor(this, R.color.ColorGood));
            updateRomStatus();
        } else if (et.taskId == 606) {
            updateNetSpeedStatus();
        } else if (et.taskId == 609) {
            updateFixedIcon();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the views bound in onCreate; the null check covers a destroy before binding.
        if (unbinder != null) {
            unbinder.unbind();
        }


    }

    public boolean isActivityAlive() {
        // Used by posted runnables and receivers to skip view work once mActivity is finishing or
        // destroyed.
        return mActivity != null && !mActivity.isFinishing() && !mActivity.isDestroyed();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first, because handleLaunchIntent reads fromSplash through
        // getIntent().
        setIntent(intent);
        Log.i("DelayLoadAdTag", "onNewIntent");
        handleLaunchIntent(getIntent(), true);

    }

}
