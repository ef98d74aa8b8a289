/*
 * Runs the network speed-up screen. initData reads a percentage from the "sugarBean" prefs,
 * falling back to CleanResultUtils.getNetSpeedUpPercent(), and starts the dial animation with it.
 * Each animation tick shows the share reached so far. Once progress reaches 1, finishSpeedUp
 * writes the percentage and the current time back, posts an ET_Clean event, opens ResultActivity
 * and finishes. Back presses are consumed the whole time, so the screen closes only when the
 * animation ends.
 */
package com.melnetec.superclean.activity.netspeed;

import android.annotation.SuppressLint;
import android.view.KeyEvent;
import android.widget.TextView;

import com.common.android.library_common.util_common.PrefsHelper;
import com.melnetec.superclean.R;
import com.melnetec.superclean.activity.result.ResultActivity;
import com.melnetec.superclean.base.BaseActivity;
import com.melnetec.superclean.bean.eventtypes.ET_Clean;
import com.melnetec.superclean.customview.NetSpeedDialPlateView;
import com.melnetec.superclean.utils.CleanResultUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 网络加速: the dial sweeps up to the speed-up percentage, then the time and percentage are stored
 * and the result page (114) opens.
 */
public class NetSpeedScanActivity extends BaseActivity {

    /**
     * Loaded once in initData, read on every progress tick and written back in finishSpeedUp, so
     * the next run starts from the same figure.
     */
    private int netSpeedUp;

    @SuppressLint("RestrictedApi")
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back is swallowed so the speed-up cannot be interrupted.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_net_speed_scan;
    }

    @Override
    protected void initData() {
        netSpeedUp = new PrefsHelper(this, "sugarBean").getInt("save_net_speed_up", CleanResultUtils.getNetSpeedUpPercent());
        NetSpeedDialPlateView plate = findViewById(R.id.nsdpv_plate);
        TextView tvPercent = findViewById(R.id.tv_net_percent);
        TextView tvSpeed = findViewById(R.id.tv_net_speed);
        tvSpeed.setText("正在加速网络…");
        plate.startAnimation(0, 100, netSpeedUp, progress -> {
            if (isFinishing()) {
                return;
            }
            // progress runs from 0 to 1. With netSpeedUp 37 and progress 0.5 the text reads 18%,
            // because the int cast drops the .5.
            tvPercent.setText((int) (netSpeedUp * progress) + "%");
            // The isFinishing check above stops later ticks from calling finishSpeedUp again once
            // finish() has run.
            if (progress >= 1f) {
                finishSpeedUp();
            }
        });
    }

    private void finishSpeedUp() {
        PrefsHelper prefs = new PrefsHelper(this, "sugarBean");
        prefs.put("save_net_speed_up", netSpeedUp);
        prefs.put("clean_time_net_speed", System.currentTimeMillis());
        EventBus.getDefault().post(new ET_Clean(ET_Clean.EVENT_NET_SPEED));
        ResultActivity.start(this, 114, true);
        finish();
    }
}
