/*
 * Shows a one-second battery scan: a 0 to 100 percent counter runs while a background image spins
 * and native and interstitial ads preload. At 100, non-premium users are sent to the pay screen
 * with request code 10112, and premium users go straight to the clean screen. The pay result then
 * decides between cleaning and closing. When opened from the battery notification, the screen
 * cancels notification 311 and updates the stored show time and count.
 */
package com.melnetec.superclean.activity.battery;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.common.android.library_common.util_common.PrefsHelper;
import com.melnetec.superclean.R;
import com.melnetec.superclean.activity.home.ChoosePayActivity;
import com.melnetec.superclean.base.BaseActivity;
import com.melnetec.superclean.utils.ActivityUtils2;
import com.melnetec.superclean.utils.AdManager2;
import com.melnetec.superclean.utils.AnalyticsUtil;
import com.melnetec.superclean.utils.FileSizeUtils;
import com.melnetec.superclean.utils.ProgressAnimUtil;

public class BatteryScanActivity extends BaseActivity {

    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.tv_desc)
    TextView tvDesc;

    @BindView(R.id.iv_bg)
    ImageView ivBg;
    private ValueAnimator progressAnimator;


    private void startProgressAnimation() {

        // Counts 0 to 100 linearly over 1000 ms. Frames may skip values, but the last update
        // delivers 100.
        progressAnimator = ValueAnimator.ofInt(0, 100);
        progressAnimator.setDuration(1000); // 持续时间为1000毫秒（1秒）
        progressAnimator.setInterpolator(new LinearInterpolator()); // 匀速增加

        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Updates can still fire after the activity is gone, so nothing is touched then.
                if (!ActivityUtils2.isActivityAlive(BatteryScanActivity.this)) {
                    return;
                }

                int animatedValue = (int) animation.getAnimatedValue();
                tvProgress.setText(animatedValue + "%");

                // Reached once, at the end of the animation, so only one navigation starts.
                if (animatedValue == 100) {
                    if (!FileSizeUtils.isPremium()) {
                        Intent intent = ChoosePayActivity.createIntent(context, 3);
                        startActivityForResult(intent, 10112);
                    } else {
                        goToClean();
                    }

                }

            }
        });

        progressAnimator.start();
    }

    private void goToClean() {
        // Records the clean time in epoch milliseconds before moving to the clean screen.
        new PrefsHelper(this).put("clean_time_battery",System.currentTimeMillis());
        startActivity(new Intent(this, BatteryCleanActivity.class));
        finish();
    }

    // 禁用返回键
    @SuppressLint("RestrictedApi")
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // 禁用返回键
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frg_battery_scan;
    }

    @Override
    protected void initData() {

        PrefsHelper prefs = new PrefsHelper(this);

        // Only the presence of the extra matters here, not its value.
        if (getIntent()!=null&&getIntent().hasExtra("notificationutils")) {
            AnalyticsUtil.onEventWithLabel("user_active_click","点击省电提醒通知");
            NotificationManager systemService = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Removes the shown notification with id 311 since the user has acted on it.
            systemService.cancel(311);

            //更新通知栏显示时间与次数
            prefs.put("notification_battery_last_show_time",System.currentTimeMillis());
            // Increments the show counter, treating a missing value as 0, so the first click
            // stores 1.
            prefs.put("notification_battery_show_times",prefs.getInt("notification_battery_show_times",0)+1);

            AnalyticsUtil.onEvent("save_electricity_alert_click");
        }

        ProgressAnimUtil.spinContinuously(ivBg);

        AdManager2.getInstance().loadNativeExpress(this, "l305");
        AdManager2.getInstance().loadInterstitial(this, "t201");

        startProgressAnimation();

        AnalyticsUtil.onEvent("power_saving_animation_scaning");

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A null result intent, such as when the pay screen is closed without a result, closes
        // this screen.
        if (requestCode == 10112) {
            // Only a payStatus of success continues to cleaning. Any other value closes the
            // screen.
            if (data != null && data.getStringExtra("payStatus").equals("success")) {
                goToClean();
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further updates, so a destroyed screen does not reach 100 and launch
        // another activity.
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
    }

}
