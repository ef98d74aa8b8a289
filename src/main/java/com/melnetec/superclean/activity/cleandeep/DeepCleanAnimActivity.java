/*
 * Deletes the files passed from DeepCleanActivity while a cleaning animation plays, then moves on
 * to ResultActivity. initData reads the file list and byte total from the intent and starts the
 * status-bar colour fade, the spinner and a 1.5 second countdown of the total. It then deletes
 * each file by path. When the countdown reaches zero, loadAdAndFinish shows a full-screen ad if
 * the SDK is enabled, and openResult starts ResultActivity and finishes this screen; back presses
 * are swallowed throughout.
 */
package com.melnetec.superclean.activity.cleandeep;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.common.android.library_common.logutil.TraceLogger;
import com.melnetec.superclean.R;
import com.melnetec.superclean.activity.result.ResultActivity;
import com.melnetec.superclean.base.AppContext;
import com.melnetec.superclean.base.BaseActivity;
import com.melnetec.superclean.bean.BigFileBean;
import com.melnetec.superclean.customview.GradienteView;
import com.melnetec.superclean.utils.FileSizeUtils;
import com.melnetec.superclean.utils.ProgressAnimUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.qb.adsdk.SdkCore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import adcallback.AdCallback;

public class DeepCleanAnimActivity extends BaseActivity {

    @BindView(R.id.gradient_view)
    GradienteView gradientView;
    @BindView(R.id.iv_anim)
    ImageView ivAnim;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    private long totalSize;
    private List<BigFileBean> files = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.act_deep_clean_anim;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every back event, down and up, is consumed, so the user cannot leave during deletion and
        // the countdown.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private void deleteFiles() {
        // Each file is removed by its path; the total shown and sent on stays the size passed in,
        // whatever delete returns.
        for (BigFileBean file : files) {
            File f = new File(file.getFilePath());
            f.delete();
        }
    }

    @Override
    protected void initData() {
        // Both extras come from DeepCleanActivity.startDeleteAnim: "size" is the ticked byte total
        // and "list" the ticked beans.
        totalSize = getIntent().getLongExtra("size", 0);
        files = getIntent().getParcelableArrayListExtra("list");
        gradientView.animateColors(2000, 0,
                0, 0, new GradienteView.ColorListener() {
                    @Override
                    public void onColorChanged(int color) {
                        //状态栏颜色跟随渐变色
                        ImmersionBar.with(DeepCleanAnimActivity.this).statusBarColorInt(color).fitsSystemWindows(true).init();
                    }
                });

        // Deletion runs right after the animations start, on the same thread as initData, so the
        // countdown is not tied to how far deletion has got.
        ProgressAnimUtil.spinTenTimes(ivAnim);
        startProgressAnimation();
        deleteFiles();
    }

    private void startProgressAnimation() {
        // Counts from 100 down to 0 linearly over 1500 ms; the value is used as a percentage of
        // totalSize.
        final ValueAnimator progressAnimator = ValueAnimator.ofFloat(100, 0);
        progressAnimator.setDuration(1500);
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float progress = (float) animation.getAnimatedValue();
                // The percentage is cut to a whole number before scaling; e.g. with 209715200
                // bytes and a value of 37.6, the text is built from 209715200 * 37 / 100 =
                // 77594624 bytes.
                String s = FileSizeUtils.formatFileSize(context, totalSize * (long) progress / 100);
                tvProgress.setText(s);
                // The animator's last frame lands exactly on the end value 0, and that frame
                // starts the ad and the move to the result screen.
                if (progress == 0) {
                    loadAdAndFinish(DeepCleanAnimActivity.this, "fv1902", true);
                }
            }
        });
        progressAnimator.start();
    }

    /**
     * With the ad SDK enabled, closing the ad or an ad error opens ResultActivity (result code 116
     * plus the size); without the SDK it opens at once. When finish is false, none of these paths
     * navigate or finish.
     */
    public void loadAdAndFinish(final Activity activity, String str, final boolean finish) {
        logAdState(AppContext.getInstance().isAdSdkEnabled(), str);
        if (AppContext.getInstance().isAdSdkEnabled()) {
            SdkCore.getInstance().loadFullVideoAd(activity, str, true, new AdCallback() {
                @Override
                public void onAdClose(String str) {
                    super.onAdClose(str);
                    if (finish) {
                        openResult(activity);
                    }
                }

                @Override
                public void onError(String str, int code, String str2) {
                    super.onError(str, code, str2);
                    if (finish) {
                        openResult(activity);
                    }
                }
            });
        } else {
            if (finish) {
                openResult(activity);
            }
        }
    }

    private void openResult(Activity activity) {
        Intent intent = new Intent(activity, ResultActivity.class);
        // ResultActivity receives result code 116, this screen's totalSize and the interest flag;
        // the activity passed in is the one that gets finished.
        intent.putExtra("result_act", 116);
        intent.putExtra("size", totalSize);
        intent.putExtra("result_fg_need_interest", true);
        startActivity(intent);
        activity.finish();
    }

    /**
     * Logs, under the AD_SDK tag, whether the ad SDK is enabled and which page code is being
     * loaded.
     */
    private static final void logAdState(boolean isAdSdkEnabled, String pageCode) {
        String sb = "adIsOpen = " +
                isAdSdkEnabled +
                "  " +
                pageCode;
        TraceLogger.errorWithTag("AD_SDK", sb);
    }
}
