/*
 * Plays a cooling animation that counts the shown temperature down from the last saved reading by
 * a random drop over two seconds, then saves the new reading and opens the result screen. initData
 * starts a looping Lottie animation and a gradient view whose color steps recolor the status bar,
 * then starts the count-down animator. On its end value, the animator's update listener stores the
 * drop, the lowered reading and the start time, posts an ET_Clean event and calls gotoResult. A
 * sticky ET_InterADShow subscriber records whether the interstitial loaded, and it also calls
 * gotoResult if the count-down has already ended.
 */
package com.melnetec.superclean.activity.temperature;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.common.android.library_common.util_common.SpHelper;
import com.melnetec.superclean.R;
import com.melnetec.superclean.activity.result.ResultActivity;
import com.melnetec.superclean.base.BaseActivity;
import com.melnetec.superclean.bean.eventtypes.ET_Clean;
import com.melnetec.superclean.bean.eventtypes.ET_InterADShow;
import com.melnetec.superclean.customview.GradienteView;
import com.melnetec.superclean.utils.ActivityUtils2;
import com.melnetec.superclean.utils.CleanUtils;
import com.melnetec.superclean.utils.AnalyticsUtil;
import com.melnetec.superclean.utils.TemperatureUtils;
import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TemperatureAnimActivity extends BaseActivity {

    @BindView(R.id.lottie_anim)
    LottieAnimationView lottie;
    @BindView(R.id.tv_temperature)
    TextView tvTemperature;
    @BindView(R.id.gradient_view)
    GradienteView gradientView;
    private ValueAnimator animator;
    private SpHelper spHelper;

    /**
     * Boxed, so it stays null until an ET_InterADShow event with a matching id arrives.
     */
    private Boolean adLoaded;
    /**
     * Set only once the count-down reaches its end value, so the ad handler knows whether it may
     * move on to the result screen.
     */
    private boolean animFinished;
    private int temperatureStatus;

    @Override
    public void initViews() {
        super.initViews();
        readTemperatureStatus();
    }

    @SuppressLint("RestrictedApi")
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Returning true consumes the back key so the animation cannot be left early; every other
        // key goes through normal dispatch.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void initData() {
        // Must be created before startTemperatureAnim, which both reads and writes it.
        spHelper = new SpHelper(this);
        //播放lottie动画
        lottie.setImageAssetsFolder("images");
        lottie.setAnimation("temperature_lottie.json");
        // Looping keeps the Lottie animation running until the screen closes; the count-down
        // animator, not Lottie, decides when to leave.
        lottie.loop(true);
        lottie.playAnimation();

        initGradientView();

        startTemperatureAnim();

        AnalyticsUtil.onEvent("instant_cooling_during");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frg_temperature_anim;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops further update callbacks once the screen is destroyed; the field is null if
        // initData never ran.
        if (animator != null) {
            animator.cancel();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventShowAD(ET_InterADShow etAdShow) {
        // Removing the sticky event keeps it from being delivered again to a later subscriber.
        EventBus.getDefault().removeStickyEvent(etAdShow);
        // Id "t201" marks a loaded ad and "t201AD_LOAD_ERROR" a failed one; any other id is
        // ignored.
        if (etAdShow.getAdId().equals("t201")) {
            adLoaded = true;
            if (animFinished) {
                gotoResult();
            }
        } else if (etAdShow.getAdId().equals("t201" + "AD_LOAD_ERROR")) {
            adLoaded = false;
            if (animFinished) {
                gotoResult();
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Closes the screen when it is restarted after being stopped, instead of showing the
        // animation again.
        finish();
    }

    private void initGradientView() {
        int duration = 2000;
        int startColor = 0;
        int endColor = 0;
        int infinite = 0;
        // Each color the view reports is applied straight to the status bar through ImmersionBar.
        gradientView.animateColors(duration, startColor, endColor, infinite, new GradienteView.ColorListener() {
            @Override
            public void onColorChanged(int color) {
                //根据颜色值动态改变状态栏颜色
                ImmersionBar.with(TemperatureAnimActivity.this)
                        .statusBarColorInt(color)
                        .fitsSystemWindows(true)
                        .init();
            }
        });
    }

    private void readTemperatureStatus() {
        Intent intent = getIntent();
        // Gives 0 when the extra is absent.
        temperatureStatus = intent.getIntExtra("TEMPERATURE_STATUS", 0);
    }

    private void startTemperatureAnim() {
        // Starts from the last saved reading, or from 0 if none was ever stored.
        int tempStart = spHelper.getInt("save_temper_real", 0);
        String now = TemperatureUtils.getCurrentTimeText();
        int random = TemperatureUtils.getRandomDrop();
        // Example: a saved 42 and a drop of 3 give an animator from 42 to 39 over 2000 ms, showing
        // 42℃ down to 39℃.
        int tempEnd = tempStart - random;
        animator = ValueAnimator.ofInt(tempStart, tempEnd);
        animator.setDuration(2000);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Skips updates once the activity is no longer alive, so its views are not touched
                // after it closes.
                if (!ActivityUtils2.isAlive(TemperatureAnimActivity.this)) {
                    return;
                }
                tvTemperature.setText(animation.getAnimatedValue() + "℃");
                // If the drop is 0, start equals end and the first frame already matches.
                if ((int) animation.getAnimatedValue() == tempEnd) {
                    spHelper.putInt("save_temper_num", random);
                    // Re-reads the stored value and subtracts the drop; with 42 and 3 this stores
                    // 39.
                    spHelper.putInt("save_temper_real", spHelper.getInt("save_temper_real", 0) - random);
                    EventBus.getDefault().post(new ET_Clean(601));
                    // now was taken before the animation began, so the saved time is when cooling
                    // started.
                    spHelper.putString("save_temper_time", now);
                    animFinished = true;
                    gotoResult();
                }
            }
        });
        animator.start();

        CleanUtils.onCleanStart(this);
    }

    private void gotoResult() {
        // Unregisters before leaving so that a later ET_InterADShow is not delivered to this
        // finishing screen.
        EventBus.getDefault().unregister(this);
        Intent intent = new Intent(this, ResultActivity.class);
        intent.putExtra("result_act", 113);
        intent.putExtra("result_fg_need_interest", true);
        startActivity(intent);
        // Finishing removes the animation screen, so going back from the result screen does not
        // return here.
        finish();
    }

}
