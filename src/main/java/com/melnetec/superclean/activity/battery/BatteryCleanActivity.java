/*
 * Runs the battery-saving animation. initData spins an icon, picks up to a stored number of
 * randomly ordered non-system installed packages and passes them to a rolling image view. The
 * view's count callback updates the progress texts. When the count reaches the number of picked
 * apps, the callback stores a random minute label, posts a clean event and opens the result page.
 * A sticky interstitial event also opens the result page, but only once the count has finished.
 * The back key is swallowed, and a restart closes the screen.
 */
package com.melnetec.superclean.activity.battery;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.common.android.library_common.util_common.LogUtil;
import com.common.android.library_common.util_common.PrefsHelper;
import com.melnetec.superclean.R;
import com.melnetec.superclean.activity.result.ResultActivity;
import com.melnetec.superclean.base.BaseActivity;
import com.melnetec.superclean.bean.eventtypes.ET_Clean;
import com.melnetec.superclean.bean.eventtypes.ET_InterADShow;
import com.melnetec.superclean.customview.AutoVerRollImageView;
import com.melnetec.superclean.customview.GradienteView;
import com.melnetec.superclean.utils.ActivityUtils2;
import com.melnetec.superclean.utils.AdManager2;
import com.melnetec.superclean.utils.AnalyticsUtil;
import com.melnetec.superclean.utils.CleanResultUtils;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BatteryCleanActivity extends BaseActivity {

    @BindView(R.id.avriv_auto)
    AutoVerRollImageView rollImageView;
    @BindView(R.id.tv_sleep_app)
    TextView tvSleepApp;
    @BindView(R.id.tv_app_count)
    TextView tvAppCount;

    private ObjectAnimator rotateAnimator;
    /**
     * Set to true only by the count callback when every picked app has been counted. An ad event
     * arriving before that does not leave the screen.
     */
    private boolean animDone;
    /**
     * Null until the first ad event arrives. It is true for a loaded t201 ad and false for its
     * load error.
     */
    private Boolean adResult;
    private boolean countDone;
    @BindView(R.id.iv_battery_clean)
    ImageView ivBatteryClean;
    @BindView(R.id.gv_bg)
    GradienteView gvBg;
    private PrefsHelper prefs;



    //加载开启睡眠的应用列表
    private void loadSleepApps() {
        // Falls back to 5 when the key is absent.
        int num = prefs.getInt("save_power_app_num",5);

        LogUtil.log("getPackageInfo-- num =" + num);

        PackageManager pm = getPackageManager();
        List<PackageInfo> installedPackages = pm.getInstalledPackages(0);
        List<PackageInfo> apps = new ArrayList<>();

        // Shuffling the installed list makes each run pick a different random subset of apps.
        Collections.shuffle(installedPackages);

        for (PackageInfo pi : installedPackages) {
            // 排除系统应用
            if ((pi.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                continue;
            }

            apps.add(pi);

            // Stops as soon as num apps are collected. With fewer non-system packages, apps ends
            // up smaller than num. A num of zero or less never matches, so every non-system
            // package is taken.
            if(apps.size()==num){
                break;
            }
        }


        // The background color animation lasts 250 ms per target app, for example 5 apps give 1250
        // ms.
        animateBackground(num*250);
        rollImageView.setData(apps, pm);
        if (tvAppCount != null) tvAppCount.setText("0");
        // The initial text uses the target num, while the callback below uses apps.size(), which
        // can be smaller.
        if (tvSleepApp != null) tvSleepApp.setText("正在休眠应用减少耗电 " + 0 + "/" + num);

        rollImageView.setOnAppCountChange(new AutoVerRollImageView.OnAppCountChangeListener() {
            @Override
            public void onCountChanged(int count) {
                // The view can report counts after the activity is finishing or destroyed, so
                // updates stop then.
                if (!ActivityUtils2.isActivityAlive(BatteryCleanActivity.this)) {
                    return;
                }

                if (tvAppCount != null) tvAppCount.setText(String.valueOf(count));
                if (tvSleepApp != null) tvSleepApp.setText("正在休眠应用减少耗电 " + count + "/" + apps.size());

                // Completion is reached when the count equals the picked app count, for example on
                // count 5 with 5 apps.
                if (count == apps.size()) {

                    prefs.put("save_battery_more_time",CleanResultUtils.randomMinuteLabel());
                    EventBus.getDefault().post(new ET_Clean(600));
                    countDone = true;
                    animDone = true;
                    openResultPage();
                }
            }
        });

        // Preloads the t201 interstitial. Its outcome comes back as an ET_InterADShow event
        // handled in onEventShowAD.
        AdManager2.getInstance().loadInterstitial(this, "t201");
    }

    private void openResultPage() {
        // Unregistering first keeps later ad events from calling openResultPage a second time.
        EventBus.getDefault().unregister(this);

        Intent intent = new Intent(this, ResultActivity.class);
        intent.putExtra("result_act", 112);
        intent.putExtra("result_fg_need_interest", true);
        startActivity(intent);
        // Finishing removes this screen from the back stack once the result page is launched.
        finish();
    }

    private void startRotation() {
        // 创建旋转动画
        rotateAnimator = ObjectAnimator.ofFloat(ivBatteryClean, "rotation", 0f, 720f);
        rotateAnimator.setDuration(1000); // 持续时间为1000毫秒（1秒）
        rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE); // 无限循环
        rotateAnimator.setInterpolator(new LinearInterpolator()); // 匀速旋转
        rotateAnimator.start();
    }

    // 禁用返回键
    @SuppressLint("RestrictedApi")
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Consuming the back key here means the cleaning animation cannot be left midway.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // 禁用返回键
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frg_battery_clean;
    }

    @Override
    protected void initData() {

        prefs = new PrefsHelper(this);
        startRotation();
        loadSleepApps();

        AnalyticsUtil.onEvent("power_saving_animation_during");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The animator repeats infinitely, so it must be cancelled or it keeps running on the
        // destroyed view.
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventShowAD(ET_InterADShow etAdShow) {
        // Removing the sticky event stops it from being delivered again to a later subscriber.
        EventBus.getDefault().removeStickyEvent(etAdShow);
        if (etAdShow.getAdId().equals("t201")) {
            adResult = true;
            // If the count has not finished yet, the count callback opens the result page itself
            // later.
            if (animDone) {
                openResultPage();
            }
        } else if (etAdShow.getAdId().equals("t201AD_LOAD_ERROR")) {
            adResult = false;
            if (animDone) {
                openResultPage();
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to this screen after it was stopped closes it instead of resuming a stale
        // animation.
        finish();
    }

    private void animateBackground(int time) {
        gvBg.animateColors(time, 0, 0, 0, new GradienteView.ColorListener() {
            @Override
            public void onColorChanged(int color) {
                // Each color step re-applies the status bar color, so the system bar follows the
                // background gradient.
                ImmersionBar.with(BatteryCleanActivity.this)
                        .statusBarColorInt(color)
                        .navigationBarColor(R.color.color_f8f8f8)
                        .statusBarDarkFont(false)
                        .navigationBarDarkIcon(true)
                        .fitsSystemWindows(true)
                        .init();
            }

        });
    }

}
