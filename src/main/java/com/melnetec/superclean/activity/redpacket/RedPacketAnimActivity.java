/*
 * Plays a looping red-packet Lottie animation with the back key blocked, stores the current time
 * in preferences, and after 1.5 seconds posts a clean event and opens the result screen. When the
 * user comes back to this screen, it closes itself.
 */
package com.melnetec.superclean.activity.redpacket;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.common.android.library_common.util_common.PrefsHelper;
import com.melnetec.superclean.R;
import com.melnetec.superclean.activity.result.ResultActivity;
import com.melnetec.superclean.base.BaseActivity;
import com.melnetec.superclean.bean.eventtypes.ET_Clean;
import com.melnetec.superclean.utils.AnalyticsUtil;
import com.gyf.immersionbar.ImmersionBar;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * 红包动画
 */
public class RedPacketAnimActivity extends BaseActivity {

    @BindView(R.id.rl_parent)
    RelativeLayout rlParent;
    @BindView(R.id.lottie_anim)
    LottieAnimationView lottieAnimationView;

    @Override
    protected int getLayoutId() {
        return R.layout.act_red_packet_anim;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Consuming the back key keeps the user here until the timer opens the result screen;
        // every other key goes to the normal handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void initData() {
        // 沉浸式状态栏
        ImmersionBar.with(this).statusBarColorInt(ContextCompat.getColor(this, R.color.color_21)).fitsSystemWindows(true).init();
        // 记录清理时间
        new PrefsHelper(this).put("clean_time_red_packet",System.currentTimeMillis());

        // Lottie loads the images that the JSON refers to from this assets folder, so the folder
        // is set before the animation is loaded.
        lottieAnimationView.setImageAssetsFolder("images");
        lottieAnimationView.setAnimation("red_package.json");
        lottieAnimationView.loop(true);
        lottieAnimationView.playAnimation();

        startResultDelayed();
        AnalyticsUtil.onEvent("red_quick_during");
    }

    private void startResultDelayed() {
        // The task runs once on the Timer's background thread, 1500 ms after this call, whatever
        // point the looping animation has reached.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                EventBus.getDefault().post(new ET_Clean(605));
                Intent intent = new Intent(RedPacketAnimActivity.this, ResultActivity.class);
                intent.putExtra("result_act",
                        115);
                intent.putExtra("result_fg_need_interest",true);
                startActivity(intent);
                RedPacketAnimActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }
        }, 1500);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // This runs when the user returns from the result screen; finishing here removes this
        // screen instead of showing the animation again.
        finish();
    }

}
