/*
 * Drives the home tab of a phone-cleaning app. On view creation it resolves colours, lays out the
 * screen and starts a scan animation, which scanHandler keeps alive while the shared CleanManager
 * reports a scan in progress. Storage, RAM, big-file and package summaries are redrawn on resume
 * and when a ScanEvent arrives. Each one shows a "needs cleaning" state or a "recently cleaned"
 * state, depending on whether the matching clean time in StorageUtils2 is more than two minutes
 * old. Click handlers record analytics and then open a feature screen or a result screen.
 * Storage-dependent features first set pendingPage and ask MainActivity to check storage access.
 */
package com.melnetec.superclean.activity.main;

import android.Manifest;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.android.library_common.devDownload.NetworkState;
import com.common.android.library_common.fragment.tab.FG_Tab;
import com.common.android.library_common.util_common.NetworkUtil;
import com.common.android.library_common.util_common.SdkConfig2;
import com.common.android.library_common.util_common.LogUtil;
import com.common.android.library_common.util_common.ToastUtil;
import com.common.android.library_common.util_common.CommonUtils;
import com.common.android.library_common.util_common.PrefsHelper;
import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.melnetec.superclean.R;
import com.melnetec.superclean.activity.apk.PhoneApkManagerActivity;
import com.melnetec.superclean.activity.app.PhoneAppManagerActivity;
import com.melnetec.superclean.activity.battery.BatteryScanActivity;
import com.melnetec.superclean.activity.bigfile.PhoneBigFileManagerActivity;
import com.melnetec.superclean.activity.boost.PhoneBoostActivity;
import com.melnetec.superclean.activity.clean.PhoneCleanActivity;
import com.melnetec.superclean.activity.cleanaudio.AudioCleanActivity;
import com.melnetec.superclean.activity.cleanpicture.PictureCleanActivity;
import com.melnetec.superclean.activity.cleanvideo.VideoCleanActivity;
import com.melnetec.superclean.activity.home.ChoosePayActivity;
import com.melnetec.superclean.activity.home.FG_FunFixed;
import com.melnetec.superclean.activity.home.adapter.FunctionAdapter;
import com.melnetec.superclean.activity.netspeed.NetSpeedScanActivity;
import com.melnetec.superclean.activity.result.ResultActivity;
import com.melnetec.superclean.activity.home.FG_AboutUs;
import com.melnetec.superclean.activity.setting.FeedBackActivity;
import com.melnetec.superclean.activity.setting.SettingActivity;
import com.melnetec.superclean.activity.temperature.TemperatureScanActivity;
import com.melnetec.superclean.activity.wechat.WeChatCleanActivity;
import com.melnetec.superclean.application.App;
import com.melnetec.superclean.base.AppContext;
import com.melnetec.superclean.bean.eventtypes.ET_Clean;
import com.melnetec.superclean.bean.eventtypes.RefreshUserInfoEvent;
import com.melnetec.superclean.bean.eventtypes.ScanEvent;
import com.melnetec.superclean.bean.home.BN_AppInfo;
import com.melnetec.superclean.bean.home.BN_Function;
import com.melnetec.superclean.customview.BezierCurvePercentView;
import com.melnetec.superclean.customview.HorizonMenuView;
import com.melnetec.superclean.customview.progress.WaveBezierView;
import com.melnetec.superclean.manager.AdTestManager;
import com.melnetec.superclean.manager.CleanManager;
import com.melnetec.superclean.service.CleanService;
import com.melnetec.superclean.utils.AdHelper;
import com.melnetec.superclean.utils.AdHelper2;
import com.melnetec.superclean.utils.AnalyticsUtil;
import com.melnetec.superclean.utils.ChannelUtils;
import com.melnetec.superclean.utils.CleanCheck;
import com.melnetec.superclean.utils.CleanResultUtils;
import com.melnetec.superclean.utils.CleanDialogs;
import com.melnetec.superclean.utils.FileSizeUtils;
import com.melnetec.superclean.utils.FullyGridLayoutManager;
import com.melnetec.superclean.utils.PermissionUtils;
import com.melnetec.superclean.utils.ProcessUtil;
import com.melnetec.superclean.utils.SpanUtils;
import com.melnetec.superclean.utils.StorageUtils2;
import com.melnetec.superclean.utils.TemperatureUtils;
import com.melnetec.superclean.utils.ThinkingTracker;
import com.melnetec.superclean.utils.UmengEventTracker;
import com.melnetec.superclean.utils.WeChatUtils;
import com.google.android.material.navigation.NavigationView;
import com.qb.report.base.UiExecutor;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import account.UserEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

public class HomeFragment extends FG_Tab {

    /**
     * Request code passed to requestPermissions by checkStoragePermission.
     */
    private static final int REQUEST_STORAGE_PERMISSION = 1024;

    private boolean loadingFlag = false;

    /**
     * Infinite 0°→360° spin of mIvRotate, created by startRotateAnimations. stopScanAnimation
     * dereferences it, so startRotateAnimations must have run before any stop; onViewCreated
     * ensures this through startClearPulse.
     */
    protected ObjectAnimator rotateAnimator;
    /**
     * Configured in startRotateAnimations alongside rotateAnimator and cancelled with it in
     * stopScanAnimation and at the end of startScan.
     */
    private ObjectAnimator floatingBgAnimator;
    /**
     * Pulse animator on home_clear, built once in startClearPulse and left repeating for the life
     * of the view.
     */
    private ObjectAnimator scaleAnimator;

    /**
     * Bytes reported so far by startScan, computed as totalSize × progress; the final value is
     * saved through StorageUtils2.saveCleanedSize when that scan completes.
     */
    protected long cleanedSize;
    /**
     * Set to true only when the startScan background scan finishes. onResume redraws the
     * pending-junk header only when this is true and the last phone clean is stale.
     */
    protected boolean scanFinished = false;

    @BindView(R.id.iv_expand)
    ImageView mIvExpand;
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;

    @BindView(R.id.hide_show_clear)
    ConstraintLayout hideShowClear;

    @BindView(R.id.statusBar)
    View statusBar;

    @BindView(R.id.wv_water)
    WaveBezierView mWvWater;
    @BindView(R.id.lottie_layer_name)
    LottieAnimationView lottie_layer_name;

    @BindView(R.id.hmv_mine_vip)
    ViewGroup hmvMineVip;

    @BindView(R.id.iv_floating_bg)
    ImageView mIvFloatingBg;

    @BindView(R.id.iv_rotate)
    ImageView mIvRotate;

    @BindView(R.id.home_clear)
    TextView home_clear;

    /**
     * Used-storage percentage (0–100) last computed by refreshStorageStatus or refreshScanStatus,
     * as 100 minus the truncated available percentage.
     */
    private int romUsedPercent;
    @BindView(R.id.wbcv_rom)
    BezierCurvePercentView wbcvRom;
    @BindView(R.id.wbcv_ram)
    BezierCurvePercentView wbcvRam;
    @BindView(R.id.wbcv_rom_new)
    BezierCurvePercentView wbcvRomNew;
    @BindView(R.id.wbcv_ram_new)
    BezierCurvePercentView wbcvRamNew;
    @BindView(R.id.tv_status_clean_rom)
    TextView tvStatusCleanRom;
    @BindView(R.id.tv_status_clean_rom_new)
    TextView tvStatusCleanRomNew;
    @BindView(R.id.tv_status_clean_ram)
    TextView tvStatusCleanRam;
    @BindView(R.id.tv_status_clean_ram_new)
    TextView tvStatusCleanRamNew;
    @BindView(R.id.tvCleanSubTitle)
    TextView tvCleanSubTitle;
    @BindView(R.id.tvCleanTag)
    TextView tvCleanTag;
    @BindView(R.id.tvBoostTag)
    TextView tvBoostTag;
    @BindView(R.id.tvBigCleanTag)
    TextView tvBigCleanTag;

    /**
     * Preferences file "sugarBean", created in onViewCreated. It is null before then, so
     * refreshRamStatus and onTemperatureClick must not run earlier.
     */
    PrefsHelper prefs = null;

    @BindView(R.id.tv_rom_total)
    TextView tvRomTotal;
    @BindView(R.id.tv_rom_used)
    TextView tvRomUsed;
    @BindView(R.id.tv_rom_total_new)
    TextView tvRomTotalNew;
    @BindView(R.id.tv_rom_used_new)
    TextView tvRomUsedNew;
    @BindView(R.id.tv_ram_total)
    TextView tvRamTotal;
    @BindView(R.id.tv_ram_used)
    TextView tvRamUsed;
    @BindView(R.id.tv_ram_total_new)
    TextView tvRamTotalNew;
    @BindView(R.id.tv_ram_used_new)
    TextView tvRamUsedNew;

    @BindView(R.id.tv_battery)
    TextView tvBattery;

    @BindView(R.id.tv_battery_level)
    TextView tvBatteryLevel;

    @BindView(R.id.tv_battery_temp)
    TextView tvBatteryTemp;

    @BindView(R.id.tv_cpu_temp)
    TextView tvCpuTemp;

    @BindView(R.id.tv_clean_temperature)
    TextView tvCleanTemperature;

    @BindView(R.id.tv_net_speed_up)
    TextView tvNetSpeedUp;

    @BindView(R.id.tv_clean_battery)
    TextView tvCleanBattery;

    @BindView(R.id.tv_rubbish_wait_clean)
    TextView tvRubbishWaitClean;

    @BindView(R.id.tv_one_key_clean)
    TextView tvOneKeyClean;

    @BindView(R.id.hmv_about_us)
    HorizonMenuView mVisionName;

    @BindView(R.id.nav_view)
    NavigationView mNavView;

    @BindView(R.id.rl_205)
    ViewGroup mRl205;

    /**
     * Set to 2 by the temperature click and forwarded to TemperatureScanActivity as the
     * TEMPERATURE_STATUS extra.
     */
    private int temperatureTag;

    private boolean resumedFlag = false;

    @BindView(R.id.iv_fixed)
    ImageView iv_fixed;

    @BindView(R.id.title_color)
    View title_color;

    @BindView(R.id.specialCardV)
    CardView specialCardV;

    @BindView(R.id.specialConV)
    ConstraintLayout specialConV;


    @BindView(R.id.phoneStatusCardV)
    CardView phoneStatusCardV;

    @BindView(R.id.phoneStatusConV)
    ConstraintLayout phoneStatusConV;

    @BindView(R.id.scrollLinl)
    LinearLayout scrollLinl;

    @BindView(R.id.cleanLinl)
    LinearLayout cleanLinl;

    @BindView(R.id.cleanFunctionCv)
    CardView cleanFunctionCv;

    @BindView(R.id.tvBoostSubTitle)
    TextView tvBoostSubTitle;

    @BindView(R.id.cleanFunctionRv)
    RecyclerView cleanFunctionRv;

    @BindView(R.id.tvBigFileSubTitle)
    TextView tvBigFileSubTitle;

    @BindView(R.id.tvApkFileSubTitle)
    TextView tvApkFileSubTitle;

    /**
     * Backing list for the function grid. Position order is fixed by initFunctionList: 0 clean, 1
     * boost, 2 big file, 3 package, 4 video, 5 app. The click switch and every update* helper
     * index into it by that order.
     */
    List<BN_Function> functionList = new ArrayList<>();

    /**
     * Stays null unless initFunctionList runs, which happens only for channel type 1. Every
     * update* helper checks for null and becomes a no-op otherwise.
     */
    FunctionAdapter functionAdapter = null;

    @BindView(R.id.hmv_connection_custom)
    HorizonMenuView hmvCustomer;

    @BindView(R.id.vipIv)
    View vipIv;

    /**
     * Page code recorded before a storage check so openPendingPage can route to the right screen.
     * 0 matches no branch there, so nothing opens.
     */
    private int pendingPage = 0;

    /**
     * Time at which startScanAnimation began. scanHandler uses it to keep the animation visible
     * for at least 2000 ms.
     */
    private long scanStartTime = 0L;

    /**
     * Timestamp of the last feed-ad request, used by maybeShowFeedAd to skip requests closer
     * together than 20 seconds.
     */
    private long lastFeedAdTime = 0L;

    /**
     * ColorSerious and ColorGood, resolved in onViewCreated. They mark the two ends of the header
     * colour range used by updateScanProgress.
     */
    private int seriousColor;
    private int goodColor;

    /**
     * ColorHighlight2, used to tint the size prefix in buildWaitCleanText.
     */
    private int highlightColor;

    /**
     * Polls the shared scan state every 200 ms while the scan animation runs. The no-arg Handler
     * binds to the looper of the thread that constructs the fragment. All ticks use the same
     * message code, 256, so clearing the queue leaves at most one tick pending.
     */
    private Handler scanHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Clearing the queue first means re-entry through both startScanAnimation and the
            // self-posted ticks still leaves a single pending tick.
            removeCallbacksAndMessages(null);
            // Without storage permission there is nothing to show. The animation runs until 2000
            // ms after scanStartTime and is then stopped. For example, if permission is missing
            // from the start, about ten 200 ms ticks pass before stopScanAnimation.
            if (!isMainReady()) {
                if (System.currentTimeMillis() - scanStartTime <= 2000) {
                    sendEmptyMessageDelayed(256, 200);
                } else {
                    stopScanAnimation();
                }
                return;
            }
            // 如果完成了扫描就不用展示动画
            if (!CleanManager.Companion.getSharedInstance().isScanning()) {
                // A scan that ends quickly still keeps the animation for the 2000 ms window. For
                // example, a scan finishing at 500 ms keeps ticking until just past 2000 ms and
                // then stops.
                if (System.currentTimeMillis() - scanStartTime <= 2000) {
                    sendEmptyMessageDelayed(256, 200);
                } else {
                    stopScanAnimation();
                }
                return;
            }
            // Re-arms the next tick before updating text, so polling continues for as long as
            // CleanManager reports scanning.
            sendEmptyMessageDelayed(256, 200);
            String waitCleanSizeStr = CleanManager.Companion.getSharedInstance().formatSize(
                    CleanManager.Companion.getSharedInstance().getScanResult().getWaitCleanSize());
            String totalSub = waitCleanSizeStr + "垃圾待清理";
            // Colours only the leading size part: the span runs from 0 to the length of the
            // formatted size, leaving the fixed suffix in the default colour.
            tvRubbishWaitClean.setText(SpanUtils.buildColorSpan(totalSub, 0, waitCleanSizeStr.length(),
                    seriousColor));
        }
    };

    /**
     * Starts the one-second linear spin on mIvRotate and the wave animation. floatingBgAnimator is
     * only configured here, with the opposite direction.
     */
    private void startRotateAnimations() {
        rotateAnimator = ObjectAnimator.ofFloat(mIvRotate, "rotation", 0f, 360f);
        rotateAnimator.setDuration(1000);
        rotateAnimator.setRepeatCount(-1);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.start();

        floatingBgAnimator = ObjectAnimator.ofFloat(mIvFloatingBg, "rotation", 0f, -360f);
        floatingBgAnimator.setDuration(1000);
        floatingBgAnimator.setRepeatCount(-1);
        floatingBgAnimator.setInterpolator(new LinearInterpolator());
        mWvWater.startAnimation();
    }

    /**
     * Builds the six-item function grid used in the channel-1 layout. The first three items take
     * their trial flag from AppContext.canUseTrialFunction, using the same keys onResume later
     * rechecks through updateTrail. The boost item's starting text is replaced by
     * updateBoostDescribe on every onResume.
     */
    private void initFunctionList() {
        int color = getResources().getColor(R.color.color_f15e68);
        functionList.add(new BN_Function(R.drawable.icon_home_clean, "手机清理", "一键清理手机垃圾", AppContext.Companion.canUseTrialFunction("clean"), -1, -1));
        functionList.add(new BN_Function(R.drawable.icon_home_speed, "手机加速", "内存占用61%", AppContext.Companion.canUseTrialFunction("boost"), color, color));
        functionList.add(new BN_Function(R.drawable.icon_home_dir, "大文件清理", "快速节省空间", AppContext.Companion.canUseTrialFunction("big_clean"), -1, color));
        functionList.add(new BN_Function(R.drawable.icon_home_zip, "安装包清理", "清理无用安装包", false, -1, -1));
        functionList.add(new BN_Function(R.drawable.icon_home_video, "视频清理", "清理无用视频", false, -1, -1));
        functionList.add(new BN_Function(R.drawable.icon_home_apk, "应用管理", "释放更多空间", false, -1, -1));
        functionAdapter = new FunctionAdapter(R.layout.item_function, functionList, getActivity());
        // Positions map to the same handlers as the matching card views. Positions 0, 1 and 4 pass
        // the card image ids, so analytics labels match taps on the cards. Position 0 also fires
        // phone_clean_click here, and onCleanClick fires it again for imgClean.
        functionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                switch (position) {
                    case 0:
                        UmengEventTracker.INSTANCE.onEvent("phone_clean_click");
                        onCleanClick(R.id.imgClean);
                        break;
                    case 1:
                        onBoostClick(R.id.imgBoost);
                        break;
                    case 2:
                        onBigFileClick(view);
                        break;
                    case 3:
                        onPackageClick(view);
                        break;
                    case 4:
                        onVideoClick(R.id.imgVideoClean);
                        break;
                    case 5:
                        onAppClick(view);
                        break;
                }
            }
        });
        cleanFunctionRv.setAdapter(functionAdapter);
        // Three columns with vertical scrolling disabled, so the grid does not scroll on its own
        // and the enclosing layout handles scrolling.
        FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(getActivity(), 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        cleanFunctionRv.setLayoutManager(layoutManager);
    }

    /**
     * Sizes the status-bar spacer, fills drawer texts and sets VIP entry visibility. For channel
     * type 1 it switches to the alternate layout: tighter top margins, a white background, the
     * function grid in place of the function card, and the alternate phone-status and special
     * sections.
     */
    private void initViews() {
        // The spacer's height is set to the system status-bar height, so content starts below it
        // while setStatusBarColor can still paint that area.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ProcessUtil.getStatusBarHeight());
        statusBar.setLayoutParams(lp);
        mVisionName.setContent(getResources().getString(R.string.version_hint, CommonUtils.getVersionName(requireContext())));
        tvBatteryLevel.setText("电池容量" + getBatteryCapacity() + "mAh");
        setNavWidth();
        setupDrawerClose(mNavView);
        // Shows SdkConfig2.appVersion as the customer-service title when it is non-empty, and the
        // fixed label otherwise.
        hmvCustomer.setTitle(TextUtils.isEmpty(SdkConfig2.appVersion) ? "联系客服" : SdkConfig2.appVersion);
        UserEntity userEntity = AppContext.getInstance().getUserInfo();
        // Permanent or VIP-only users lose both VIP entries. Any user whose entry is not expired
        // also loses vipIv, because that check runs last. With no user, the visibility set in the
        // layout is kept.
        if (userEntity != null) {
            if (userEntity.isPermanent || AppContext.Companion.isVipOnly()) {
                vipIv.setVisibility(View.GONE);
                hmvMineVip.setVisibility(View.GONE);
            } else {
                vipIv.setVisibility(View.VISIBLE);
            }
            if (!userEntity.isExpired) {
                vipIv.setVisibility(View.GONE);
            }
        }
        vipIv.setOnClickListener(view -> {
            onVipClick(view);
        });
        if (ChannelUtils.getChannelType() == 1) {
            mIvRotate.setImageResource(R.drawable.icon_main_scan_bg_3);
            ViewGroup.MarginLayoutParams lp2 = ((ViewGroup.MarginLayoutParams) mIvRotate.getLayoutParams());
            lp2.topMargin = (int) getResources().getDimension(R.dimen.dp_16);
            mIvRotate.setLayoutParams(lp2);
            ViewGroup.MarginLayoutParams lp3 = ((ViewGroup.MarginLayoutParams) home_clear.getLayoutParams());
            lp3.topMargin = (int) getResources().getDimension(R.dimen.dp_16);
            home_clear.setLayoutParams(lp3);
            mIvFloatingBg.setVisibility(View.INVISIBLE);
            ViewGroup.MarginLayoutParams lp4 = ((ViewGroup.MarginLayoutParams) cleanLinl.getLayoutParams());
            lp4.topMargin = (int) getResources().getDimension(R.dimen.dp_16);
            cleanLinl.setLayoutParams(lp4);
            scrollLinl.setBackgroundColor(Color.WHITE);
            cleanFunctionCv.setVisibility(View.GONE);
            cleanFunctionRv.setVisibility(View.VISIBLE);
            initFunctionList();
            phoneStatusCardV.setVisibility(View.GONE);
            phoneStatusConV.setVisibility(View.VISIBLE);
            specialCardV.setVisibility(View.GONE);
            specialConV.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Scans installed apps on a new thread. Progress callbacks post to the UI thread to move the
     * wave, recolour the header and show the running size. On completion it stores the app list in
     * App.instance2, stops the animations, restores the button text, sets scanFinished, saves
     * cleanedSize and asks CleanService to broadcast an update. Exceptions are only printed, so
     * the UI may stay in the scanning state.
     */
    protected void startScan() {
        tvOneKeyClean.setText("正在扫描");
        lottie_layer_name.setAnimation("home.json");
        lottie_layer_name.setRepeatCount(ValueAnimator.INFINITE);
        lottie_layer_name.playAnimation();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    long startTime = System.currentTimeMillis();
                    List<BN_AppInfo> scanUninstallAppInfos = FileSizeUtils.scanInstalledApps(requireActivity(), new FileSizeUtils.ScanProgressListener() {
                        @Override
                        public void onProgress(float progress, long totalSize) {
                            requireActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // UI work is posted from the worker thread. It is skipped when
                                    // the activity is gone or finishing, so views are not touched
                                    // after teardown.
                                    if (!isActivityAlive()) {
                                        return;
                                    }
                                    mWvWater.setProgress(progress);
                                    updateScanProgress(progress);
                                    // Shows a share of the total proportional to progress. For
                                    // example, totalSize 2,000,000,000 bytes at progress 0.25
                                    // gives 500,000,000 bytes.
                                    cleanedSize = (long) (totalSize * progress);
                                    String sizeText = FileSizeUtils.formatFileSize(App.instance2, cleanedSize).replace(" ", "");
                                    tvRubbishWaitClean.setText(buildWaitCleanText(sizeText));
                                }
                            });
                        }
                    });
                    // 存储app 信息
                    App.instance2.setAppInfos(scanUninstallAppInfos);
                    LogUtil.d("扫描安装的app耗时时间 = " + (System.currentTimeMillis() - startTime));
                    requireActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!isActivityAlive()) {
                                return;
                            }
                            mWvWater.setProgress(1.0f);
                            mWvWater.invalidate();
                            mWvWater.stopAnimation();
                            mWvWater.setVisibility(View.INVISIBLE);
                            rotateAnimator.cancel();
                            floatingBgAnimator.cancel();
                            lottie_layer_name.setVisibility(View.GONE);
                            tvOneKeyClean.setText("一键清理");
                            scanFinished = true;
                            StorageUtils2.saveCleanedSize(requireActivity(), cleanedSize);
                            CleanService.sendUpdateBroadcast(requireActivity());
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Reads the battery's design capacity by reflection on the internal PowerProfile class. Any
     * reflection failure, or a value of 0 or less, falls back to 3500. The result is truncated to
     * int, so 4000.7 becomes 4000.
     */
    private int getBatteryCapacity() {
        Object mPowerProfile_ = null;
        double batteryCapacity = 0;
        try {
            mPowerProfile_ = Class
                    .forName("com.android.internal.os.PowerProfile")
                    .getConstructor(Context.class).newInstance(requireContext());
            batteryCapacity = (Double) Class
                    .forName("com.android.internal.os.PowerProfile")
                    .getMethod("getBatteryCapacity").invoke(mPowerProfile_);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (batteryCapacity <= 0) {
            batteryCapacity = 3500;
        }
        return (int) batteryCapacity;
    }

    /**
     * Blends the header and status-bar colour from goodColor at progress 0 to seriousColor at
     * progress 1. For example, at 0.5 each ARGB channel lies halfway between the two colours.
     */
    protected void updateScanProgress(float progress) {
        ArgbEvaluator argbEvaluator = new ArgbEvaluator();
        int objects = (int) argbEvaluator.evaluate(progress, goodColor, seriousColor);
        hideShowClear.setBackgroundColor(objects);
        setStatusBarColor(objects);
    }

    /**
     * Shows the fix icon only while FileSizeUtils.isFunctionFixed() is false. The tv_fixed label
     * copies the icon's visibility so the two always match. Called from onViewCreated and on
     * ET_Clean task 609.
     */
    protected void onRefreshLayout() {
        if (FileSizeUtils.isFunctionFixed()) {
            iv_fixed.setVisibility(View.GONE);
        } else {
            iv_fixed.setVisibility(View.VISIBLE);
        }
        requireView().findViewById(R.id.tv_fixed).setVisibility(iv_fixed.getVisibility());
    }

    /**
     * Prefixes the size to a fixed suffix and tints only the size. For example, "1.2GB" has length
     * 5, so characters 0 to 5 take highlightColor.
     */
    private SpannableStringBuilder buildWaitCleanText(String sizeText) {
        String textStr = sizeText + " 垃圾待清理";
        int index = sizeText.length();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(textStr);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(highlightColor), 0, index, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10111 is the request code onVipClick uses to start ChoosePayActivity. The success dialog
        // appears only when the returned intent carries payStatus "success", and dismissing it
        // runs refreshAfterPay.
        if (requestCode == 10111) {
            if (data != null && Objects.equals(data.getStringExtra("payStatus"), "success")) {
                CleanDialogs.INSTANCE.showVipPaySuccess(requireActivity(), AppContext.getInstance().getUserInfo(), () -> refreshAfterPay());
            }
        }
    }

    /**
     * One handler serves drawer items, status buttons and function cards. Several ids route to the
     * same helper, which then reads the id again to choose analytics labels.
     */
    @OnClick({R.id.iv_expand, R.id.hmv_permiss_mgr, R.id.hmv_mine_vip, R.id.hmv_connection_custom, R.id.hmv_setting,
            R.id.hmv_feed_back, R.id.hmv_about_us, R.id.iv_fixed, R.id.tv_clean_battery, R.id.tv_clean_temperature,
            R.id.rl_net_speed, R.id.tv_status_clean_rom, R.id.tv_status_clean_rom_new, R.id.tv_status_clean_ram,
            R.id.tv_status_clean_ram_new, R.id.tv_clean_video, R.id.llVideoClean, R.id.imgVideoClean, R.id.hide_show_clear,
            R.id.home_clear, R.id.tv_clean_picture, R.id.tv_clean_picture_new, R.id.tv_clean_music, R.id.tv_clean_music_new,
            R.id.rl_we_chat, R.id.imgAppClean, R.id.llAppClean, R.id.llApkClean, R.id.imgApkClean, R.id.imgBigClean,
            R.id.llBigClean, R.id.llPhoneClean, R.id.imgClean})
    public void onClick(View v) {
        HashMap<String, String> map = new HashMap<>();
        // Every click routed here is ignored unless NetworkUtil.isLoggedIn() is true, including
        // opening the drawer.
        if (!NetworkUtil.isLoggedIn()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_expand: {
                // open drawer
                AnalyticsUtil.onEvent("menu_click");
                mDrawerLayout.openDrawer(GravityCompat.START);
                break;
            }
            case R.id.hmv_feed_back:
            case R.id.hmv_connection_custom:
                startActivity(new Intent(requireActivity(), FeedBackActivity.class));
                break;
            case R.id.imgClean:
            case R.id.home_clear:
            case R.id.tv_status_clean_rom:
            case R.id.tv_status_clean_rom_new:
            case R.id.hide_show_clear:
            case R.id.llPhoneClean:
                onCleanClick(v.getId());
                break;
            case R.id.hmv_permiss_mgr: {
                startActivity(AC_ContainFGBase.createIntent(requireActivity(), FG_FunFixed.class.getName(), getResources().getString(R.string.nav_menu_1)));
                break;
            }
            case R.id.iv_fixed: {
                Bundle bundle = new Bundle();
                bundle.putBoolean("fromMenu", false);
                startActivity(AC_ContainFGBase.createIntentWithBundle(requireActivity(), FG_FunFixed.class.getName(), getResources().getString(R.string.nav_menu_1_1), bundle));
                break;
            }

            case R.id.rl_net_speed:
                AnalyticsUtil.onEventWithLabel("user_active_click", "首页点击网络加速");
                AnalyticsUtil.onEvent(AnalyticsUtil.HOME_NET_SPEED_CLICK);
                onNetSpeedClick();
                break;

            // Only tv_clean_battery is routed to this case, so it records the remaining-battery
            // path and source before onBatteryClick, which uses the path as an analytics key.
            case R.id.tv_clean_battery: {
                AnalyticsUtil.onEventWithLabel("user_active_click", "首页点击超强省电");
                String path = "";
                String source = "";
                if (v.getId() == R.id.tv_clean_battery) {
                    AnalyticsUtil.onEvent(AnalyticsUtil.HOME_BATTERY_LEVEL_CLICK);
                    path = "home_page_dump_energy_false";
                    source = "首页所剩电量";
                } else {
                    AnalyticsUtil.onEvent(AnalyticsUtil.HOME_POWER_SAVING_CLICK);
                    path = "home_page_power_saving_false";
                    source = "首页超强省电";
                }
                map.put("source", source);
                AnalyticsUtil.onEvent("phone_save_electricity", map);
                onBatteryClick(path);
                break;
            }
            case R.id.tv_clean_temperature: {
                // The tag is stored in the field and also passed on, and onTemperatureClick writes
                // it into the scan intent.
                temperatureTag = 2;
                AnalyticsUtil.onEventWithLabel("user_active_click", "首页点击瞬间降温");
                String path = "";
                String source = "";
                if (v.getId() == R.id.tv_clean_temperature) {
                    AnalyticsUtil.onEvent(AnalyticsUtil.HOME_BATTERY_COOLING_CLICK);
                    path = "home_page_battery_cooling_false";
                    source = "首页电池温度";
                } else {
                    path = "home_page_instant_cooling_false";
                    source = "首页瞬间降温";
                }
                map.put("source", source);
                AnalyticsUtil.onEvent("phone_cooling", map);
                onTemperatureClick(path, temperatureTag);
                break;
            }
            case R.id.tv_clean_music_new:
            case R.id.tv_clean_music:
                AnalyticsUtil.onEventWithLabel("user_active_click", "首页点击清除音频");
                UmengEventTracker.INSTANCE.onEvent("special_audio_click");
                HashMap<String, Object> map1 = new HashMap<>();
                map1.put("type", "清除音频");
                ThinkingTracker.trackEventWithParams("index_function_200", map1);
                onAudioClick();
                break;
            case R.id.tv_clean_picture_new:
            case R.id.tv_clean_picture:
                AnalyticsUtil.onEventWithLabel("user_active_click", "首页点击相册管理");
                UmengEventTracker.INSTANCE.onEvent("special_photo_click");
                HashMap<String, Object> map2 = new HashMap<>();
                map2.put("type", "相册管理");
                ThinkingTracker.trackEventWithParams("index_function_200", map2);
                onPictureClick();
                break;
            case R.id.imgVideoClean:
            case R.id.llVideoClean:
            case R.id.tv_clean_video:
                onVideoClick(v.getId());
                break;
            case R.id.rl_we_chat:
                AnalyticsUtil.onEventWithLabel("user_active_click", "首页点击微信清理");
                AnalyticsUtil.onEvent(AnalyticsUtil.HOME_WECHAT_CLEAN_CLICK);
                onWeChatClick();
                break;

            case R.id.imgBigClean:
            case R.id.llBigClean:
                onBigFileClick(v);
                break;
            case R.id.hmv_about_us:
                startActivity(AC_ContainFGBase.createIntent(requireActivity(), FG_AboutUs.class.getName(), getResources().getString(R.string.about_us)));
                break;
            case R.id.hmv_setting:
                startActivity(new Intent(requireActivity(), SettingActivity.class));
                break;
            case R.id.imgAppClean:
            case R.id.llAppClean:
                onAppClick(v);
                break;
            case R.id.llApkClean:
            case R.id.imgApkClean:
                onPackageClick(v);
                break;
            case R.id.hmv_mine_vip:
                // Switches MainActivity to its settings tab when the fragment is hosted there,
                // then closes the drawer in either case.
                if (requireActivity() instanceof MainActivity) {
                    ((MainActivity) requireActivity()).showSettingTab();
                }
                mDrawerLayout.closeDrawers();
                break;
        }
    }

    /**
     * The task ids are delivered on the main thread because each case touches views. 604 resets
     * the header to the good colour and resends the service broadcast. 602 calls a hook that is
     * empty here; 609 shows or hides the fix icon.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ET_Clean event_clean) {
        // TASKID_REFRESH is accepted but changes nothing here.
        switch (event_clean.taskId) {
            case ET_Clean.TASKID_REFRESH:
                break;
            case ET_Clean.TASKID_CLOSE_MENU:
                // close drawer
                mDrawerLayout.closeDrawer(GravityCompat.START);
                break;
            case 604:
                setStatusBarColor(requireActivity().getColor(R.color.ColorGood));
                hideShowClear.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.ColorGood));
                startCleanService();
                break;
            case 602:
                onRefreshTask();
                break;
            case 609:
                onRefreshLayout();
                break;
        }
    }

    /**
     * Re-applies the VIP visibility rules after user info changes. Unlike initViews, the else
     * branch shows both VIP entries. The final expiry check hides vipIv regardless. getUserInfo()
     * is dereferenced without a null check here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPaySuccess(RefreshUserInfoEvent event) {
        UserEntity userEntity = AppContext.getInstance().getUserInfo();
        if (userEntity.isPermanent || AppContext.Companion.isVipOnly()) {
            vipIv.setVisibility(View.GONE);
            hmvMineVip.setVisibility(View.GONE);
        } else {
            vipIv.setVisibility(View.VISIBLE);
            hmvMineVip.setVisibility(View.VISIBLE);
        }
        if (!userEntity.isExpired) {
            vipIv.setVisibility(View.GONE);
        }
    }

    /**
     * Routes by the code stored in pendingPage: 122 opens phone clean and 125 opens the big-file
     * manager. For 124, the package manager opens only if the last scan found package bytes;
     * otherwise ResultActivity opens with the same code.
     */
    public void openPendingPage() {
        if (122 == pendingPage) {
            PhoneCleanActivity.launchFromHome(requireActivity());
        } else if (125 == pendingPage) {
            PhoneBigFileManagerActivity.Companion.start(requireActivity());
        } else if (124 == pendingPage) {
            if (CleanManager.Companion.getSharedInstance().getScanResult().getApkSize() > 0) {
                PhoneApkManagerActivity.Companion.start(requireActivity());
            } else {
                ResultActivity.start(requireActivity(), pendingPage, true);
            }
        }
    }

    /**
     * Same routing step as a clean click but without analytics. The host reloads home data only
     * when checkStorageAccess reports access, and pendingPage stays 122 in either case.
     */
    public void openCleanPage() {
        pendingPage = 122;
        if (getActivity() instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) getActivity();
            boolean hasStoragePermission = mainActivity.checkStorageAccess();
            if (hasStoragePermission) {
                mainActivity.refreshHomeData();
            }
        }
    }

    /**
     * Handles ScanEvent despite its name. Type 1 ends polling, writes the final pending size and
     * stops the animation. It then redraws the storage, big-file and package summaries from the
     * finished scan result. Other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPaySuccess(ScanEvent event) {
        if (1 == event.type) {
            scanHandler.removeCallbacksAndMessages(null);
            String waitCleanSizeStr = FileSizeUtils.formatFileSize(getContext(),
                    CleanManager.Companion.getSharedInstance().getScanResult().getWaitCleanSize());
            String totalSub = waitCleanSizeStr + "垃圾待清理";
            tvRubbishWaitClean.setText(SpanUtils.buildColorSpan(totalSub, 0, waitCleanSizeStr.length(),
                    seriousColor));
            stopScanAnimation();
            refreshStorageStatus();
            refreshBigFileStatus();
            refreshApkStatus();
        }
    }


    /**
     * Boost taps from these ids run only when NetworkUtil.isVipActive() is true; otherwise the tap
     * does nothing.
     */
    @OnClick({R.id.imgBoost, R.id.llBoost, R.id.tv_status_clean_ram, R.id.tv_status_clean_ram_new})
    void onPhoneBoostClick(View view) {
        if (NetworkUtil.isVipActive()) {
            onBoostClick(view.getId());
        }
    }

    /**
     * Refreshes the screen on every return. It may request a feed ad, restores the pending-junk
     * header after a finished scan, and recomputes RAM use. The storage refresh is deferred 200 ms
     * through UiExecutor. It then updates the big-file and package summaries and the trial tags on
     * the first three features.
     */
    @Override
    public void onResume() {
        super.onResume();
        maybeShowFeedAd();
        if (scanFinished && isStorageStale()) {
            long pendingJunkSize = StorageUtils2.getWaitCleanSize(requireActivity());
            String junkText = FileSizeUtils.formatFileSize(requireActivity(), pendingJunkSize);
            tvRubbishWaitClean.setText(buildWaitCleanText(junkText));
            hideShowClear.setBackgroundColor(seriousColor);
            setStatusBarColor(requireActivity().getColor(R.color.ColorSerious));
        }
        // usedRam actually holds total memory in whole units of 1024×1024 bytes. The percent below
        // is 100 minus available over total. For example, 8192 total and 2048 available give 100 −
        // 25 = 75. Both values are truncated by long division before the float step.
        long usedRam = FileSizeUtils.getTotalMemory(getContext()) / 1024 / 1024;
        int ramUsedPercent = 100 - (int) (FileSizeUtils.getAvailableMemory(getContext()) / 1024 / 1024 * 100f / usedRam);
        // If the last boost was more than two minutes ago, RAM use is shown in the serious colour.
        // Otherwise a neutral "optimised" label is shown. Both results are mirrored into grid item
        // 1.
        if (isRamStale()) {
            tvBoostSubTitle.setTextColor(getResources().getColor(R.color.ColorSerious));
            tvBoostSubTitle.setText("内存占用" + ramUsedPercent + "%");
            updateBoostDescribe(1, getResources().getColor(R.color.ColorSerious), "内存占用" + ramUsedPercent + "%");
        } else {
            tvBoostSubTitle.setTextColor(getResources().getColor(R.color.color_8c8c8c));
            tvBoostSubTitle.setText("已优化内存");
            updateBoostDescribe(1, getResources().getColor(R.color.color_8c8c8c), "已优化内存");
        }
        tvRamTotal.setText("运行总内存 " + FileSizeUtils.formatFileSize(requireActivity(), FileSizeUtils.getTotalMemory(getContext())));
        tvRamTotalNew.setText("运行总内存 " + FileSizeUtils.formatFileSize(requireActivity(), FileSizeUtils.getTotalMemory(getContext())));
        tvRamUsed.setText("已运行内存 " + FileSizeUtils.formatFileSize(requireActivity(), FileSizeUtils.getMemoryInUse(getContext())));
        tvRamUsedNew.setText("已运行内存 " + FileSizeUtils.formatFileSize(requireActivity(), FileSizeUtils.getMemoryInUse(getContext())));
        // The RAM buttons always get the serious background here; only refreshRamStatus switches
        // them to the good style.
        tvStatusCleanRam.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.btn_small_serious_bg));
        tvStatusCleanRamNew.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.btn_small_serious_bg_new));
        wbcvRam.setPercent(ramUsedPercent / 100f, true);
        wbcvRamNew.setPercent(ramUsedPercent / 100f, true);
        // The storage summary is posted 200 ms later, so it runs after the current resume pass.
        UiExecutor.postDelayed(() -> refreshStorageDelayed(), 200L);
        refreshBigFileStatus();
        refreshApkStatus();


        if (AppContext.Companion.canUseTrialFunction("clean")) {
            tvCleanTag.setVisibility(View.VISIBLE);
        } else {
            tvCleanTag.setVisibility(View.GONE);
        }
        // Each tag's visibility and the matching grid item's trail flag use the same trial key, so
        // the card layout and the grid stay consistent.
        updateTrail(0, AppContext.Companion.canUseTrialFunction("clean"));

        if (AppContext.Companion.canUseTrialFunction("boost")) {
            tvBoostTag.setVisibility(View.VISIBLE);
        } else {
            tvBoostTag.setVisibility(View.GONE);
        }
        updateTrail(1, AppContext.Companion.canUseTrialFunction("boost"));

        if (AppContext.Companion.canUseTrialFunction("big_clean")) {
            tvBigCleanTag.setVisibility(View.VISIBLE);
        } else {
            tvBigCleanTag.setVisibility(View.GONE);
        }
        updateTrail(2, AppContext.Companion.canUseTrialFunction("big_clean"));
    }

    /**
     * Package summary. If the last package clean is stale, it shows a neutral line while scanning.
     * After a scan it shows the found size only above 5,000,000 bytes, so 4,999,999 bytes shows
     * "not found". A recent clean shows the size cleaned then. Each result is mirrored into grid
     * item 3.
     */
    private void refreshApkStatus() {
        if (isApkStale()) {
            if (CleanManager.Companion.getSharedInstance().isScanning()) {
                tvApkFileSubTitle.setText("清理无用安装包");
                updateDescribe(3, "清理无用安装包");
            } else {
                long apkSize = CleanManager.Companion.getSharedInstance().getScanResult().getApkSize();
                if (apkSize > 5000000L) {
                    Spanned fromHtml = HtmlCompat.fromHtml(
                            String.format(getString(R.string.home_clean_sub_title),
                                    FileSizeUtils.formatFileSize(getContext(), apkSize)),
                            HtmlCompat.FROM_HTML_MODE_LEGACY);
                    tvApkFileSubTitle.setText(fromHtml);
                    updateDescribeSpanned(3, fromHtml);
                } else {
                    tvApkFileSubTitle.setText("未发现安装包");
                    updateDescribe(3, "未发现安装包");
                }
            }
        } else {
            String cleanedSizeStr = FileSizeUtils.formatFileSize(getContext(), StorageUtils2.getApkFileCleanSize(getContext()));
            Spanned fromHtml = HtmlCompat.fromHtml(
                    String.format(getString(R.string.home_cleaned_sub_title),
                            cleanedSizeStr), HtmlCompat.FROM_HTML_MODE_LEGACY);
            tvApkFileSubTitle.setText(fromHtml);
            updateDescribeSpanned(3, fromHtml);
        }
    }

    /**
     * Big-file summary, following the same rules as the package summary with the same
     * 5,000,000-byte threshold. When little or nothing was found and storage permission is
     * missing, it shows the default prompt instead of "not found". Results are mirrored into grid
     * item 2.
     */
    private void refreshBigFileStatus() {
        if (isBigFileStale()) {
            if (CleanManager.Companion.getSharedInstance().isScanning()) {
                Spanned fromHtml = HtmlCompat.fromHtml(
                        getString(R.string.home_clean_big_file_default),
                        HtmlCompat.FROM_HTML_MODE_LEGACY);
                tvBigFileSubTitle.setText(fromHtml);
                updateDescribeSpanned(2, fromHtml);
            } else {
                long bigFileSize = CleanManager.Companion.getSharedInstance().getScanResult().getBigFileSize();
                if (bigFileSize > 5000000L) {
                    Spanned fromHtml = HtmlCompat.fromHtml(
                            String.format(getString(R.string.home_clean_sub_title),
                                    FileSizeUtils.formatFileSize(getContext(), bigFileSize)),
                            HtmlCompat.FROM_HTML_MODE_LEGACY);
                    tvBigFileSubTitle.setText(fromHtml);
                    updateDescribeSpanned(2, fromHtml);
                } else {
                    if (!isMainReady()) {
                        Spanned fromHtml = HtmlCompat.fromHtml(
                                getString(R.string.home_clean_big_file_default),
                                HtmlCompat.FROM_HTML_MODE_LEGACY);
                        tvBigFileSubTitle.setText(fromHtml);
                        updateDescribeSpanned(2, fromHtml);
                    } else {
                        tvBigFileSubTitle.setText("未发现大文件");
                        updateDescribe(2, "未发现大文件");
                    }
                }
            }
        } else {
            String cleanedSizeStr = FileSizeUtils.formatFileSize(getContext(), StorageUtils2.getBigFileCleanSize(getContext()));
            Spanned fromHtml = HtmlCompat.fromHtml(
                    String.format(getString(R.string.home_cleaned_sub_title),
                            cleanedSizeStr), HtmlCompat.FROM_HTML_MODE_LEGACY);
            tvBigFileSubTitle.setText(fromHtml);
            updateDescribeSpanned(2, fromHtml);
        }
    }

    /**
     * Storage summary in three states. Without permission it shows the used-space percent from raw
     * storage figures. With a stale clean it shows the pending junk size from the scan result.
     * After a recent clean it shows the amount cleaned. Each state updates the storage gauges and
     * totals and mirrors its text into grid item 0.
     */
    private void refreshStorageStatus() {
        if (!isMainReady()) {
            setStatusBarColor(App.instance2.getColor(R.color.ColorSerious));
            hideShowClear.setBackgroundColor(seriousColor);
            long ramTotal = FileSizeUtils.getTotalMemory(requireActivity());
            long ramUsed = FileSizeUtils.getMemoryInUse(requireActivity());
            wbcvRam.setPercent(ramUsed / (float) ramTotal, false);
            wbcvRamNew.setPercent(ramUsed / (float) ramTotal, false);
            long romTotal = FileSizeUtils.getTotalStorage();
            long romAvailable = FileSizeUtils.getAvailableStorage();
            // Available share, truncated. For example, 32 of 128 units available gives 25, so
            // romUsedPercent is 75.
            int romPercent = (int) (romAvailable * 100f / romTotal);
            romUsedPercent = 100 - romPercent;
            String romUsagePercent = "手机空间已占用" + romUsedPercent + "%";
            // The tint starts at index 7 because the fixed prefix is seven characters long, so
            // only the percentage is coloured.
            tvRubbishWaitClean.setText(SpanUtils.buildColorSpan(romUsagePercent, 7, romUsagePercent.length(),
                    seriousColor));
            tvCleanSubTitle.setText("一键清理手机垃圾");
            updateDescribe(0, "一键清理手机垃圾");
            wbcvRom.setPercent(romUsedPercent / 100f, false);
            wbcvRomNew.setPercent(romUsedPercent / 100f, false);
            tvRomTotal.setText("内部总存储 " + FileSizeUtils.formatFileSize(requireActivity(), romTotal));
            tvRomTotalNew.setText("内部总存储 " + FileSizeUtils.formatFileSize(requireActivity(), romTotal));
            tvRomUsed.setText("已用总存储 " + FileSizeUtils.formatFileSize(requireActivity(), romTotal - romAvailable));
            tvRomUsedNew.setText("已用总存储 " + FileSizeUtils.formatFileSize(requireActivity(), romTotal - romAvailable));
        } else if (isStorageStale()) {
            setStatusBarColor(App.instance2.getColor(R.color.ColorSerious));
            hideShowClear.setBackgroundColor(seriousColor);
            long totalJunkSize = CleanManager.Companion.getSharedInstance().getScanResult().getWaitCleanSize();
            // A pending size of zero shows the neutral prompt while a scan is still running and
            // "no junk found" once it has ended.
            if (totalJunkSize > 0L) {
                Spanned fromHtml = HtmlCompat.fromHtml(
                        String.format(getString(R.string.home_clean_sub_title),
                                FileSizeUtils.formatFileSize(getContext(), totalJunkSize)),
                        HtmlCompat.FROM_HTML_MODE_LEGACY);
                tvCleanSubTitle.setText(fromHtml);
                updateDescribeSpanned(0, fromHtml);
            } else {
                if (CleanManager.Companion.getSharedInstance().isScanning()) {
                    tvCleanSubTitle.setText("一键清理手机垃圾");
                    updateDescribe(0, "一键清理手机垃圾");
                } else {
                    tvCleanSubTitle.setText("暂未发现手机垃圾");
                    updateDescribe(0, "暂未发现手机垃圾");
                }
            }
            long romTotal = FileSizeUtils.getTotalStorage();
            long romUsed = FileSizeUtils.getUsedStorage();
            // This branch takes used space from getUsedStorage, while the other two derive it as
            // total minus available.
            wbcvRom.setPercent(romUsed / (float) romTotal, false);
            wbcvRomNew.setPercent(romUsed / (float) romTotal, false);
            tvRomTotal.setText("内部总存储 " + FileSizeUtils.formatFileSize(requireActivity(), romTotal));
            tvRomTotalNew.setText("内部总存储 " + FileSizeUtils.formatFileSize(requireActivity(), romTotal));
            tvRomUsed.setText("已用总存储 " + FileSizeUtils.formatFileSize(requireActivity(), romUsed));
            tvRomUsedNew.setText("已用总存储 " + FileSizeUtils.formatFileSize(requireActivity(), romUsed));
            tvStatusCleanRom.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.btn_small_serious_bg));
            tvStatusCleanRomNew.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.btn_small_serious_bg_new));
        } else {
            tvOneKeyClean.setText("一键清理");
            String cleanedSizeStr = FileSizeUtils.formatFileSize(getContext(), StorageUtils2.getCleanedSize(getContext()));
            tvRubbishWaitClean.setText("已清理" + cleanedSizeStr);
            Spanned fromHtml = HtmlCompat.fromHtml(
                    String.format(getString(R.string.home_cleaned_sub_title),
                            cleanedSizeStr), HtmlCompat.FROM_HTML_MODE_LEGACY);
            tvCleanSubTitle.setText(fromHtml);
            updateDescribeSpanned(0, fromHtml);
            long romTotal = FileSizeUtils.getTotalStorage();
            long romAvailable = FileSizeUtils.getAvailableStorage();
            int romPercent = (int) (romAvailable * 100f / romTotal);
            romUsedPercent = 100 - romPercent;
            wbcvRom.setPercent(romUsedPercent / 100f, false);
            wbcvRomNew.setPercent(romUsedPercent / 100f, false);
            tvRomTotal.setText("内部总存储 " + FileSizeUtils.formatFileSize(requireActivity(), romTotal));
            tvRomTotalNew.setText("内部总存储 " + FileSizeUtils.formatFileSize(requireActivity(), romTotal));
            tvRomUsed.setText("已用总存储 " + FileSizeUtils.formatFileSize(requireActivity(), romTotal - romAvailable));
            tvRomUsedNew.setText("已用总存储 " + FileSizeUtils.formatFileSize(requireActivity(), romTotal - romAvailable));
            tvStatusCleanRom.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.btn_small_serious_bg));
            tvStatusCleanRomNew.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.btn_small_serious_bg_new));
        }
    }

    /**
     * Chooses the initial header state. Without permission it shows RAM and storage figures with
     * the used-space percent. With a stale clean it starts the rotation, Lottie and polling, like
     * startScanAnimation but without resetting scanStartTime. After a recent clean it shows the
     * amount cleaned.
     */
    private void refreshScanStatus() {
        if (!isMainReady()) {
            setStatusBarColor(App.instance2.getColor(R.color.ColorSerious));
            hideShowClear.setBackgroundColor(seriousColor);
            tvOneKeyClean.setText("一键清理");
            long ramTotal = FileSizeUtils.getTotalMemory(requireActivity());
            long ramUsed = FileSizeUtils.getMemoryInUse(requireActivity());
            wbcvRam.setPercent(ramUsed / (float) ramTotal, false);
            wbcvRamNew.setPercent(ramUsed / (float) ramTotal, false);
            long romTotal = FileSizeUtils.getTotalStorage();
            long romAvailable = FileSizeUtils.getAvailableStorage();
            int romPercent = (int) (romAvailable * 100f / romTotal);
            romUsedPercent = 100 - romPercent;
            String romUsagePercent = "手机空间已占用" + romUsedPercent + "%";
            tvRubbishWaitClean.setText(SpanUtils.buildColorSpan(romUsagePercent, 7,
                    romUsagePercent.length(), seriousColor));
            tvCleanSubTitle.setText("一键清理手机垃圾");
            updateDescribe(0, "一键清理手机垃圾");
        } else if (isStorageStale()) {
            setStatusBarColor(App.instance2.getColor(R.color.ColorSerious));
            hideShowClear.setBackgroundColor(seriousColor);
            startRotateAnimations();
            lottie_layer_name.setAnimation("home.json");
            lottie_layer_name.setRepeatCount(ValueAnimator.INFINITE);
            lottie_layer_name.playAnimation();
            tvOneKeyClean.setText("正在扫描");
            scanHandler.sendEmptyMessage(256);
        } else {
            String cleanedSizeStr = FileSizeUtils.formatFileSize(getContext(), StorageUtils2.getCleanedSize(getContext()));
            tvRubbishWaitClean.setText("已清理" + cleanedSizeStr);
            Spanned fromHtml = HtmlCompat.fromHtml(String.format(getString(R.string.home_cleaned_sub_title), cleanedSizeStr), HtmlCompat.FROM_HTML_MODE_LEGACY);
            tvCleanSubTitle.setText(fromHtml);
            updateDescribeSpanned(0, fromHtml);
        }
    }

    /**
     * Shows RAM after a boost as a stored baseline (default 20) minus the boost-up percent. For
     * example, 20 − 5 gives 15, so the gauge reads 0.15 and used RAM is 15% of total. The value is
     * also saved under notification_boost_present_green, and the RAM buttons switch to the good
     * background.
     */
    private void refreshRamStatus() {
        int saveRamTotal = prefs.getInt("save_phone_boost_percent", 20);
        int saveRamUsed = StorageUtils2.getBoostUpPercent(requireActivity());
        StringBuilder builder = new StringBuilder();
        int ramPercent = saveRamTotal - saveRamUsed;
        builder.append(ramPercent).append("%");
        prefs.put("notification_boost_present_green", ramPercent);
        LogUtil.printError("saveRamUsed == " + ramPercent);
        long totalRam = FileSizeUtils.getTotalMemory(requireActivity());
        float percent = ramPercent / 100f;
        long usedRam = (long) (totalRam * percent);
        wbcvRam.setPercent(percent, true);
        wbcvRamNew.setPercent(percent, true);
        tvRamUsed.setText("已运行内存 " + FileSizeUtils.formatFileSize(App.instance2, usedRam));
        tvRamUsedNew.setText("已运行内存 " + FileSizeUtils.formatFileSize(App.instance2, usedRam));
        tvStatusCleanRam.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.btn_small_good_bg));
        tvStatusCleanRamNew.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.btn_small_good_bg_new));
    }

    /**
     * Shows storage as if the last recorded clean had been removed: used space minus the clean
     * record's size, divided by total. For example, 60 used minus 2 cleaned over 128 gives about
     * 0.45.
     */
    private void refreshCleanedStorage() {
        long romTotal = FileSizeUtils.getTotalStorage();
        long cleanSize = AppContext.getInstance().getCleanRecord().mCleanSize;
        long romUsed = FileSizeUtils.getUsedStorage() - cleanSize;
        float percent = (float) romUsed / romTotal;
        wbcvRom.setPercent(percent, true);
        wbcvRomNew.setPercent(percent, true);
        tvRomTotal.setText("内部总存储 " + FileSizeUtils.formatFileSize(App.instance2, romTotal));
        tvRomTotalNew.setText("内部总存储 " + FileSizeUtils.formatFileSize(App.instance2, romTotal));
        tvRomUsed.setText("已用总存储 " + FileSizeUtils.formatFileSize(App.instance2, romUsed));
        tvRomUsedNew.setText("已用总存储 " + FileSizeUtils.formatFileSize(App.instance2, romUsed));
        tvRubbishWaitClean.setText("已为您清理" + FileSizeUtils.formatFileSize(App.instance2,
                StorageUtils2.getTotalCleanedSize(App.instance2)).replace(" ", "") + "垃圾");
    }

    /**
     * Opens the battery scan when CleanCheck says it is due. Otherwise it shows ResultActivity
     * with code 112, the code this screen uses for the battery result.
     */
    private void onBatteryClick(String key) {
        if (CleanCheck.isBatteryCleanDue(App.instance2)) {
            AnalyticsUtil.onEvent(key);
            Intent intent = new Intent(requireActivity(), BatteryScanActivity.class);
            startActivity(intent);
        } else {
            ResultActivity.start(requireActivity(), 112, true);
        }
    }

    private void onTemperatureClick(String key, int temperatureTag) {
        if (CleanCheck.isTemperatureCleanDue(App.instance2)) {
            AnalyticsUtil.onEvent(key);
            int tempInt = TemperatureUtils.getInstance().getCpuTemperature();
            // CPU readings above 48 or below 25 are replaced by the value from
            // CleanResultUtils.randomDelay() before being stored as save_temper_real for the scan
            // screen.
            if (tempInt > 48 || tempInt < 25) {
                tempInt = CleanResultUtils.randomDelay();
            }
            prefs.put("save_temper_real", tempInt);
            Intent intent = new Intent(requireActivity(), TemperatureScanActivity.class);
            intent.putExtra("TEMPERATURE_STATUS", temperatureTag);
            startActivity(intent);
        } else {
            ResultActivity.start(requireActivity(), 113, true);
        }
    }

    /**
     * Records which entry started a clean (card, storage button or header) under separate
     * analytics labels. It then sets pendingPage to 122 and asks MainActivity to check storage
     * access. Home data is reloaded only when access is already granted.
     */
    private void onCleanClick(int id) {
        String label = "一键清理";
        if (id == R.id.imgClean || id == R.id.llPhoneClean) {
            label = "手机清理";
            UmengEventTracker.INSTANCE.onEvent("phone_clean_click");
        } else if (id == R.id.tv_status_clean_rom || id == R.id.tv_status_clean_rom_new) {
            UmengEventTracker.INSTANCE.onEvent("storage_click");
            label = "存储清理";
        } else {
            UmengEventTracker.INSTANCE.onEvent("one_clean_click");
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", label);
        ThinkingTracker.trackEventWithParams("index_function_200", map);
        pendingPage = 122;
        if (getActivity() instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) getActivity();
            boolean hasStorage = mainActivity.checkStorageAccess();
            if (hasStorage) {
                mainActivity.refreshHomeData();
            }
        }
    }

    /**
     * Stops with a toast when NetworkState reports no usable network. Otherwise it opens the speed
     * scan when due, or ResultActivity with code 114.
     */
    private void onNetSpeedClick() {
        AnalyticsUtil.onEvent("home_pange_network_speed_up_false");
        boolean wifiConnected = NetworkState.isAvailable(App.instance2);
        if (!wifiConnected) {
            ToastUtil.show(App.instance2, "当前网络不可用");
            return;
        }
        if (CleanCheck.isNetSpeedCleanDue(App.instance2)) {
            Intent intent = new Intent(requireActivity(), NetSpeedScanActivity.class);
            startActivity(intent);
        } else {
            ResultActivity.start(requireActivity(), 114, true);
        }
    }

    /**
     * Each stale check compares now with a stored clean time. More than 120,000 ms (two minutes)
     * counts as stale, so a clean 90 seconds ago is still fresh. A stored time of 0 always reads
     * as stale.
     */
    private boolean isApkStale() {
        return System.currentTimeMillis() - StorageUtils2.getApkFileCleanTime(App.instance2) > 120000L;
    }

    private boolean isBigFileStale() {
        return System.currentTimeMillis() - StorageUtils2.getBigFileCleanTime(App.instance2) > 120000L;
    }

    private boolean isRamStale() {
        return System.currentTimeMillis() - StorageUtils2.getBoostCleanTime(App.instance2) > 120000L;
    }

    private boolean isStorageStale() {
        return System.currentTimeMillis() - StorageUtils2.getPhoneCleanTime(requireContext()) > 120000L;
    }

    /**
     * Checks only WRITE_EXTERNAL_STORAGE. It returns true when that is granted; otherwise it logs
     * storage_show, requests the permission with code 1024 and returns false. The result of the
     * request arrives outside this method.
     */
    private boolean checkStoragePermission() {
        List<String> permissions = new ArrayList<>();
        if (requireActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (permissions.isEmpty()) {
            return true;
        }
        UmengEventTracker.INSTANCE.onEvent("storage_show");
        String[] permissionArray = new String[permissions.size()];
        permissions.toArray(permissionArray);
        requestPermissions(permissionArray, REQUEST_STORAGE_PERMISSION);
        return false;
    }

    /**
     * hasStoragePermission returns true when a permission is missing, so the audio screen opens
     * only when both storage permissions are granted, and a request is made otherwise. The
     * picture, video and chat-cleaning handlers follow the same pattern.
     */
    private void onAudioClick() {
        AnalyticsUtil.onEvent("home_page_audio_file_click");
        if (!hasStoragePermission()) {
            Intent intent = new Intent(requireActivity(), AudioCleanActivity.class);
            startActivity(intent);
        } else {
            checkStoragePermission();
        }
    }

    private void onPictureClick() {
        AnalyticsUtil.onEvent("home_page_photo_files_click");
        if (!hasStoragePermission()) {
            Intent intent = new Intent(requireActivity(), PictureCleanActivity.class);
            startActivity(intent);
        } else {
            checkStoragePermission();
        }
    }

    private void onAppClick(View v) {
        UmengEventTracker.INSTANCE.onEvent("app_click");
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", "应用清理");
        ThinkingTracker.trackEventWithParams("index_function_200", map);
        // An empty app list with no scan running is taken to mean app-list access is missing, so
        // the user is sent to the permission settings instead of the manager.
        if (!CleanManager.Companion.getSharedInstance().isScanning() && CleanManager.Companion.getSharedInstance().getAppInfos().isEmpty()) {
            ToastUtil.show(getContext(), "请打开应用列表权限");
            requestAppPermission();
        } else {
            PhoneAppManagerActivity.start(requireActivity());
        }
    }

    /**
     * Negates EasyPermissions.hasPermissions, so this returns true when either READ or WRITE
     * external storage is not granted and false only when both are.
     */
    private boolean hasStoragePermission() {
        String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        return !EasyPermissions.hasPermissions(requireActivity(), permissions);
    }

    /**
     * Labels the tap by source: card ids fire the boost events, and the RAM status buttons fire
     * the memory-clean events. It then opens the app-list permission settings if no apps are
     * known, PhoneBoostActivity if the last boost is stale, or ResultActivity with code 121.
     */
    private void onBoostClick(int id) {
        if (R.id.llBoost == id || id == R.id.imgBoost) {
            AnalyticsUtil.onEventWithLabel("user_active_click", "首页点击一键加速");
        }
        String label = "首页一键加速";
        if (R.id.llBoost == id || id == R.id.imgBoost) {
            AnalyticsUtil.onEvent(AnalyticsUtil.HOME_BOOST_CLICK);
            UmengEventTracker.INSTANCE.onEvent("one_accelerate_click");
        } else if (R.id.tv_status_clean_ram == id || R.id.tv_status_clean_ram_new == id) {
            label = "首页内存清理";
            AnalyticsUtil.onEvent(AnalyticsUtil.HOME_RAM_CLEAN_CLICK);
            UmengEventTracker.INSTANCE.onEvent("internal_storage_click");
        }
        HashMap<String, String> source = new HashMap<>();
        source.put("source", label);
        AnalyticsUtil.onEvent("phone_to_speed_up", source);
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", label);
        ThinkingTracker.trackEventWithParams("index_function_200", map);


        if (!CleanManager.Companion.getSharedInstance().isScanning() && CleanManager.Companion.getSharedInstance().getAppInfos().isEmpty()) {
            ToastUtil.show(getContext(), "请打开应用列表权限");
            requestAppPermission();
        } else if (isRamStale()) {
            PhoneBoostActivity.startFromNotification(requireActivity());
        } else {
            ResultActivity.start(requireActivity(), 121, true);
        }
    }

    /**
     * Only records the tap and sets pendingPage to 124; openPendingPage later decides between the
     * package manager and the result screen.
     */
    private void onPackageClick(View v) {
        UmengEventTracker.INSTANCE.onEvent("package_click");
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", "安装包清理");
        ThinkingTracker.trackEventWithParams("index_function_200", map);
        pendingPage = 124;
        if (getActivity() instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) getActivity();
            boolean hasStorage = mainActivity.checkStorageAccess();
            if (hasStorage) {
                mainActivity.refreshHomeData();
            }
        }
    }

    /**
     * Only records the tap and sets pendingPage to 125; openPendingPage maps that code to the
     * big-file manager.
     */
    private void onBigFileClick(View v) {
        UmengEventTracker.INSTANCE.onEvent("big_file_click");
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", "大文件清理");
        ThinkingTracker.trackEventWithParams("index_function_200", map);
        pendingPage = 125;
        if (getActivity() instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) getActivity();
            boolean hasStorage = mainActivity.checkStorageAccess();
            if (hasStorage) {
                mainActivity.refreshHomeData();
            }
        }
    }

    private void onVideoClick(int id) {
        AnalyticsUtil.onEventWithLabel("user_active_click", "首页点击视频删除");
        String type = "";
        // Card taps are labelled as video clean; the bottom special-section entry gets its own
        // label and event.
        if (id == R.id.imgVideoClean || id == R.id.llVideoClean) {
            type = "视频清理";
            UmengEventTracker.INSTANCE.onEvent("video_click");
        } else {
            type = "底部视频清理";
            UmengEventTracker.INSTANCE.onEvent("special_video_click");
        }
        AnalyticsUtil.onEvent("home_page_video_files_click");
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", type);
        ThinkingTracker.trackEventWithParams("index_function_200", map);
        if (!hasStoragePermission()) {
            Intent intent = new Intent(requireActivity(), VideoCleanActivity.class);
            startActivity(intent);
        } else {
            checkStoragePermission();
        }
    }

    private void onWeChatClick() {
        AnalyticsUtil.onEvent("home_page_wechat_clean_click");
        if (!hasStoragePermission()) {
            // With storage granted, the cleaning screen opens only if WeChatUtils reports the app
            // installed; otherwise a toast is shown.
            if (WeChatUtils.isWeChatInstalled(requireActivity())) {
                Intent intent = new Intent(requireActivity(), WeChatCleanActivity.class);
                startActivity(intent);
            } else {
                ToastUtil.show(requireActivity(), "您尚未安装微信");
            }
        } else {
            checkStoragePermission();
        }
    }

    /**
     * Requires login, then starts ChoosePayActivity with code 10111 so onActivityResult can react
     * to payment.
     */
    private void onVipClick(View v) {
        if (!NetworkUtil.isLoggedIn()) {
            return;
        }
        Intent intent = ChoosePayActivity.createIntent(getActivity(), 1);
        startActivityForResult(intent, 10111);
    }

    /**
     * Kotlin callback for the pay-success dialog. It returns null as its Unit result and re-enters
     * the clean flow through openCleanPage.
     */
    private Unit refreshAfterPay() {
        openCleanPage();
        return null;
    }

    /**
     * Target of the 200 ms delayed post in onResume.
     */
    private void refreshStorageDelayed() {
        refreshStorageStatus();
    }

    /**
     * Requests a feed ad into mRl205 only when the container exists, feed ads are enabled and the
     * L304 test switch is on. At least 20 seconds must pass between requests; lastFeedAdTime is
     * updated before the request, so a failed show still starts the wait. The scenario is marked
     * pending and ready with the current native-ad state.
     */
    public void maybeShowFeedAd() {
        if (mRl205 == null || !AdHelper.INSTANCE.isFeedAdEnabled()) {
            return;
        }
        if (!AdTestManager.INSTANCE.isL304Enabled()) {
            return;
        }
        long now = System.currentTimeMillis();
        if (now - lastFeedAdTime <= 20 * 1000) {
            return;
        }
        lastFeedAdTime = now;
        AdHelper2.instance.setScenarioPending("feed_001", AdHelper2.instance.isNativeReady());
        AdHelper2.instance.setScenarioReady("feed_001", AdHelper2.instance.isNativeReady());
        AdHelper.INSTANCE.showFeedAd(mRl205, "feed_001", this.requireActivity(), null);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Closes the drawer whenever the fragment stops, so it is shut when the user returns.
        mDrawerLayout.closeDrawers();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // inflateView inflates the layout and wrapContentView wraps it with an empty title; the
        // wrapped view is what the fragment returns.
        View contentView = inflateView(R.layout.fragment_home, container);
        return wrapContentView(contentView, "");
    }

    /**
     * Setup order matters. The colours and prefs are needed by initViews, the animations and the
     * refreshes, so they are resolved first. startClearPulse also starts the scan animation and
     * polling, which sets up rotateAnimator for later stops. EventBus registration is guarded so a
     * recreated view does not register twice.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ThinkingTracker.onEvent("homepage_pvlog_100");
        highlightColor = ContextCompat.getColor(requireContext(), R.color.ColorHighlight2);
        goodColor = ContextCompat.getColor(requireContext(), R.color.ColorGood);
        seriousColor = ContextCompat.getColor(requireContext(), R.color.ColorSerious);
        prefs = new PrefsHelper(requireContext(), "sugarBean");
        initViews();
        startClearPulse();
        onRefreshTask();
        startCleanService();
        onRefreshLayout();
    }

    private void startCleanService() {
        CleanService.refresh(requireActivity());
    }

    /**
     * Makes the icon in the first drawer header close the drawer; a header must exist at index 0.
     */
    protected void setupDrawerClose(NavigationView nav) {
        ImageView imageView = (ImageView) nav.getHeaderView(0).findViewById(R.id.iv_icon);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDrawerLayout.closeDrawer(GravityCompat.START);
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Drops pending ticks before the views go away, so the polling handler cannot touch
        // destroyed views.
        scanHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    private void update() {
    }

    private void onRefreshTask() {
    }

    /**
     * Sets the drawer to two thirds of the screen width using integer maths. For example, 1080 px
     * gives 1080 / 3 × 2 = 720 px, and 1081 px also gives 720.
     */
    private void setNavWidth() {
        ViewGroup.LayoutParams layoutParams = mNavView.getLayoutParams();
        int width = getResources().getDisplayMetrics().widthPixels / 3 * 2;
        layoutParams.width = width;
        mNavView.setLayoutParams(layoutParams);
    }

    /**
     * Sets text and colour on one grid item and pushes it back through setData. As with every
     * update* helper, it is skipped when the grid was never created or the index is out of range.
     */
    private void updateBoostDescribe(int index, int color, String describe) {
        if (functionAdapter != null && functionList.size() > index) {
            functionList.get(index).setDescribe(describe);
            functionList.get(index).setDesColor(color);
            functionAdapter.setData(index, functionList.get(index));
        }
    }

    /**
     * Spanned text from HtmlCompat keeps its own markup, and the item colour is reset to the
     * neutral grey.
     */
    private void updateDescribeSpanned(int index, Spanned describe) {
        if (functionAdapter != null && functionList.size() > index) {
            functionList.get(index).setDescribe(describe);
            functionList.get(index).setDesColor(getResources().getColor(R.color.color_8c8c8c));
            functionAdapter.setData(index, functionList.get(index));
        }
    }

    /**
     * Changes only the text, keeping whatever colour the item already has.
     */
    private void updateDescribe(int index, String describe) {
        if (functionAdapter != null && functionList.size() > index) {
            functionList.get(index).setDescribe(describe);
            functionAdapter.setData(index, functionList.get(index));
        }
    }

    /**
     * Sets the trial flag on a grid item; onResume calls it for indices 0 to 2.
     */
    private void updateTrail(int index, boolean trail) {
        if (functionAdapter != null && functionList.size() > index) {
            functionList.get(index).setTrail(trail);
            functionAdapter.setData(index, functionList.get(index));
        }
    }

    /**
     * Sets the title colour and text on one grid item under the same null and range guard.
     */
    private void updateTitle(int index, int titleColor, String title) {
        if (functionAdapter != null && functionList.size() > index) {
            functionList.get(index).setTitleColor(titleColor);
            functionList.get(index).setTitle(title);
            functionAdapter.setData(index, functionList.get(index));
        }
    }

    /**
     * Records scanStartTime for the 2000 ms window, then starts the rotation, the looping Lottie
     * animation and the first polling tick.
     */
    private void startScanAnimation() {
        scanStartTime = System.currentTimeMillis();
        startRotateAnimations();
        lottie_layer_name.setAnimation("home.json");
        lottie_layer_name.setRepeatCount(ValueAnimator.INFINITE);
        lottie_layer_name.playAnimation();
        tvOneKeyClean.setText("正在扫描");
        scanHandler.sendEmptyMessage(256);
    }

    /**
     * Pulses home_clear between 0.9 and full scale on both axes every 500 ms, repeating forever,
     * then starts the scan animation. The four keyframes are evenly spaced, so each step takes
     * about 167 ms.
     */
    private void startClearPulse() {
        PropertyValuesHolder propertyValuesHolder1 = PropertyValuesHolder.ofFloat("scaleX", 0.9f,
                1f, 1f, 0.9f);
        PropertyValuesHolder propertyValuesHolder2 = PropertyValuesHolder.ofFloat("scaleY", 0.9f,
                1f, 1f, 0.9f);
        scaleAnimator = ObjectAnimator.ofPropertyValuesHolder(home_clear, propertyValuesHolder1,
                propertyValuesHolder2);
        scaleAnimator.setRepeatCount(ValueAnimator.INFINITE);
        scaleAnimator.setDuration(500);
        scaleAnimator.start();
        startScanAnimation();
    }

    /**
     * Undoes startScanAnimation: it hides the Lottie and wave views, fills the wave, stops both
     * rotators and restores the button text. It needs rotateAnimator and floatingBgAnimator to
     * exist, so startRotateAnimations must have run first.
     */
    private void stopScanAnimation() {
        lottie_layer_name.cancelAnimation();
        lottie_layer_name.setVisibility(View.GONE);
        mWvWater.setProgress(1.0f);
        mWvWater.invalidate();
        mWvWater.stopAnimation();
        mWvWater.setVisibility(View.INVISIBLE);
        rotateAnimator.cancel();
        mIvRotate.clearAnimation();
        rotateAnimator.end();
        floatingBgAnimator.cancel();
        tvOneKeyClean.setText("一键清理");
    }

    /**
     * Opens the system permission settings through PermissionUtils; used when no installed apps
     * are known.
     */
    private void requestAppPermission() {
        PermissionUtils.INSTANCE.showPermissionSettings(getContext());
    }

    /**
     * Guards work posted from background threads: false when detached, finishing or destroyed.
     */
    public boolean isActivityAlive() {
        return getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed();
    }

    /**
     * True only when hosted in MainActivity and that activity reports storage permission; any
     * other host counts as not ready.
     */
    private boolean isMainReady() {
        if (getActivity() instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) getActivity();
            return mainActivity.hasStoragePermission();
        }
        return false;
    }

    /**
     * Paints the spacer under the system status bar, so header colour changes also cover that
     * strip.
     */
    private void setStatusBarColor(int color) {
        statusBar.setBackgroundColor(color);
    }
}
