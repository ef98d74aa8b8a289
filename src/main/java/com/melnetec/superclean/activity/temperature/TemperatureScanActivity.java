/*
 * Shows scan progress from 0 to 100% over one second, then sends non-premium users to a pay screen
 * and premium users, or those who pay successfully, on to TemperatureAnimActivity. initData first
 * handles a launch from the cooling notification by cancelling notification 312 and recording its
 * show time and count. It then reads the status extra, preloads native ad l305, requests
 * interstitial t201 (the id TemperatureAnimActivity's event handler checks) and starts the
 * progress animator. onActivityResult handles the pay screen's reply under request code 10111.
 */
package com.melnetec.superclean.activity.temperature;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.common.android.library_common.util_common.SpHelper;
import com.melnetec.superclean.R;
import com.melnetec.superclean.activity.home.ChoosePayActivity;
import com.melnetec.superclean.base.BaseActivity;
import com.melnetec.superclean.utils.ActivityUtils2;
import com.melnetec.superclean.utils.AdManager;
import com.melnetec.superclean.utils.AnalyticsUtil;
import com.melnetec.superclean.utils.FileSizeUtils;
import com.melnetec.superclean.utils.ViewUtils;

public class TemperatureScanActivity extends BaseActivity {

    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.iv_bg)
    ImageView ivBg;

    private ValueAnimator progressAnimator;
    /**
     * Read from the intent with default 0 and forwarded unchanged to TemperatureAnimActivity.
     */
    private int temperatureStatus;

    @SuppressLint("RestrictedApi")
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Consumes the back key so the scan cannot be left; every other key is dispatched
        // normally.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void initData() {
        SpHelper spHelper = new SpHelper(this);
        Intent intent = getIntent();
        if (intent != null) {
            // Only the presence of this extra marks a notification launch; its value is not read.
            boolean isFromNotification = intent.hasExtra("notificationutils");
            if (isFromNotification) {
                AnalyticsUtil.onEventWithValue("user_active_click", "点击降温提醒通知");
                NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                nm.cancel(312);
                spHelper.putLong("notification_temperature_last_show_time", System.currentTimeMillis());
                // Increments the stored show count, starting from 0 when nothing was saved.
                spHelper.putInt("notification_temperature_show_times", spHelper.getInt("notification_temperature_show_times", 0) + 1);

                AnalyticsUtil.onEvent("cooling_alert_click");
            }
        }

        ViewUtils.setupBackground(ivBg);

        readIntentAndLoadAds();

        startProgressAnimation();
        AnalyticsUtil.onEvent("instant_cooling_scaning");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frg_battery_scan;
    }

    private void readIntentAndLoadAds() {
        Intent intent = getIntent();
        temperatureStatus = intent.getIntExtra("TEMPERATURE_STATUS", 0);
        AdManager.getInstance().preloadNativeAd(this, "l305");
        AdManager.getInstance().loadInterstitialAd(this, "t201");
    }

    private void startProgressAnimation() {
        // Linear from 0 to 100 over 1000 ms, so the text rises about 1% every 10 ms.
        progressAnimator = ValueAnimator.ofInt(0, 100);
        progressAnimator.setDuration(1000);
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (!ActivityUtils2.isAlive(TemperatureScanActivity.this)) {
                    return;
                }
                int progress = (int) animation.getAnimatedValue();
                tvProgress.setText(progress + "%");
                // Acts once the text reaches 100%, choosing between the pay screen and the cooling
                // screen.
                if (progress == 100) {
                    if (!FileSizeUtils.isPremium()) {
                        Intent intent = ChoosePayActivity.createIntent(context, 3);
                        // Request code 10111 is the one onActivityResult checks for the pay
                        // screen's reply.
                        startActivityForResult(intent, 10111);
                    } else {
                        gotoAnimActivity();
                    }

                }
            }
        });
        progressAnimator.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result, such as when the pay screen is closed without a result, closes this
        // screen.
        if (requestCode == 10111) {
            if (data != null) {
                String payStatus = data.getStringExtra("payStatus");
                // Only the exact value "success" moves on to cooling; any other status closes this
                // screen.
                if (payStatus.equals("success")) {
                    gotoAnimActivity();
                } else {
                    finish();
                }
            } else {
                finish();
            }
        }
    }

    private void gotoAnimActivity() {
        SpHelper spHelper = new SpHelper(this);
        // Stores when cooling began, in milliseconds, before the animation screen opens.
        spHelper.putLong("clean_time_temperature", System.currentTimeMillis());
        Intent intent = new Intent(this, TemperatureAnimActivity.class);
        intent.putExtra("TEMPERATURE_STATUS", temperatureStatus);
        startActivity(intent);
        // Finishing removes the scan screen, so it is not in the back stack behind the animation.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops update callbacks after destruction; null if initData never ran.
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
    }
}
