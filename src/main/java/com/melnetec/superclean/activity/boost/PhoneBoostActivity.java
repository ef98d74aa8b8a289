/*
 * Runs a phone-boost flow by swapping fragments into one frame_content container. onCreate always
 * opens on PhoneBoostScanFragment, and the public show methods let other code move to the
 * running-app list or the boosting animation. currentFragment records which fragment is showing,
 * and onBackPressed reads it to decide what back does. Choosing "继续清理" in the exit dialog either
 * opens the pay screen under request code 10110 or records a "boost" use and starts boosting; a
 * later "success" pay result also starts boosting. When the intent carries "notificationutils",
 * onCreate cancels notification 313 and stores the click time and click count in preferences.
 */
package com.melnetec.superclean.activity.boost;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.common.android.library_common.util_common.PrefsHelper;
import com.common.android.library_common.util_ui.AC_Base;
import com.melnetec.superclean.R;
import com.melnetec.superclean.activity.home.ChoosePayActivity;
import com.melnetec.superclean.api.home.HomeApi;
import com.melnetec.superclean.base.AppContext;
import com.melnetec.superclean.customview.ConfirmDialog;
import com.melnetec.superclean.customview.ConfirmDialogListener;
import com.melnetec.superclean.manager.CleanManager;
import com.melnetec.superclean.utils.AnalyticsUtil;
import com.melnetec.superclean.utils.CleanDialogs;
import com.melnetec.superclean.utils.FileSizeUtils;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class PhoneBoostActivity extends AC_Base {

    /**
     * Holds the fragment most recently put into frame_content, so back handling can branch on its
     * type. It is cleared in onDestroy.
     */
    private Fragment currentFragment;
    private ConfirmDialog exitDialog;

    /**
     * start and startFromNotification build the same plain intent, so neither one sets the
     * "notificationutils" extra that onCreate looks for.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, PhoneBoostActivity.class);
        context.startActivity(intent);
    }

    public static void startFromNotification(Context context) {
        Intent intent = new Intent(context, PhoneBoostActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish() so this exit animation replaces the default close transition.
        // It pairs with the enter animation set in onCreate.
        overridePendingTransition(R.anim.no_anim, R.anim.page_out_right);
    }

    public void showExitDialog(){
        AnalyticsUtil.onEvent("push_to_pass_detail_page_quit");
        // Kept in a field so the button callbacks can dismiss this same dialog before they act.
        exitDialog = new ConfirmDialog(this)
                .setTitleText("确认要退出吗？")
                .setContentText("常驻软件过多会造成手机卡顿")
                .setLeftText("确认退出")
                .setRightText("继续清理")
                .setOnButtonListener(new ConfirmDialogListener() {
                    @Override
                    public void onLeftClick() {
                        exitDialog.dismissDialog();
                        AnalyticsUtil.onEvent("push_to_pass_detail_page_confirm_quit");
                        PhoneBoostActivity.this.finish();
                    }
                    @Override
                    public void onRightClick() {
                        exitDialog.dismissDialog();
                        AnalyticsUtil.onEvent("push_to_pass_detail_page_go_clean");
                        //转向付费页
                        if (!FileSizeUtils.isPremium() && !AppContext.Companion.canUse("boost")) {
                            Intent intent = ChoosePayActivity.createIntent(PhoneBoostActivity.this, 3);
                            startActivityForResult(intent, 10110);
                            return;
                        }

                        // Records one "boost" use. The callback posts the string it receives
                        // through HomeApi.postCounter, and returning null meets the
                        // Function1<String, Unit> signature from Java.
                        AppContext.Companion.recordUse("boost", new Function1<String, Unit>() {
                            @Override
                            public Unit invoke(String s) {
                                HomeApi.postCounter(PhoneBoostActivity.this, s);
                                return null;
                            }
                        });

                        showBoostingFragment();
                    }
                });
        exitDialog.showDialog();
    }

    public void showBoostingFragment() {
        AnalyticsUtil.onEvent("push_to_pass_detail_page_speed_up_animation");
        currentFragment = PhoneBoostingFragment.newInstance();
        // commit() throws IllegalStateException if the activity state is already saved.
        // showRunningAppFragment uses commitAllowingStateLoss and avoids that.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_content, currentFragment).commit();
    }

    public void showScanFragment() {
        AnalyticsUtil.onEvent("push_to_pass_detection_animation");
        currentFragment = PhoneBoostScanFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_content, currentFragment).commit();
    }

    public void showRunningAppFragment() {
        AnalyticsUtil.onEvent("push_to_pass_detail_page");
        currentFragment = RunningAppFragment.newInstance();
        // Committing with state loss allowed lets this switch happen even after
        // onSaveInstanceState without throwing.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_content, currentFragment).commitAllowingStateLoss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 10110 matches the request code used for the pay screen. Objects.equals treats a missing
        // "payStatus" extra (null) as a failure, so nothing happens in that case.
        if (requestCode == 10110) {
            if (data != null) {
                if (Objects.equals(data.getStringExtra("payStatus"),"success")) {
                    CleanManager.Companion.getInstance().resetScanTime();
                    CleanDialogs.INSTANCE.showVipPaySuccess(PhoneBoostActivity.this,
                            AppContext.getInstance().getUserInfo(),
                            () -> {
                                showBoostingFragment();
                                return null;
                            });
                }
            }
        }
    }

    /**
     * With the running-app list showing, back asks for confirmation. During the scan it does
     * nothing. During boosting it finishes only once the fragment reports isFinished(). With any
     * other fragment, or none, it finishes.
     */
    @Override
    public void onBackPressed() {
        //点击了返回
        if (this.currentFragment instanceof RunningAppFragment) {
            showExitDialog();
        }else if (this.currentFragment instanceof PhoneBoostScanFragment) {
            //扫描的时候不能中断
        }else if (this.currentFragment instanceof PhoneBoostingFragment) {
            if (((PhoneBoostingFragment)this.currentFragment).isFinished()) {
                finish();
            }
        }else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_boost);
        overridePendingTransition(R.anim.page_in_right, R.anim.no_anim);

        // Runs on every onCreate, including recreation from savedInstanceState, so the flow always
        // restarts at the scan fragment.
        showScanFragment();
        if (getIntent() != null && getIntent().hasExtra("notificationutils")) {
            AnalyticsUtil.onEventWithLabel("user_active_click", "点击加速提醒通知");
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            //取消通知
            notificationManager.cancel(313);
            // The count is read and then incremented. A missing key reads as 0 and stores 1, and a
            // stored 2 becomes 3.
            PrefsHelper prefsHelper = new PrefsHelper(PhoneBoostActivity.this);
            //记录最后一次加速提醒通知点击时间
            prefsHelper.put("notification_boost_last_show_time", System.currentTimeMillis());
            //记录加速提醒通知点击次数
            prefsHelper.put("notification_boost_show_times", prefsHelper.getInt("notification_boost_show_times", 0) + 1);
            //加速提醒行为
            AnalyticsUtil.onEvent("speed_up_alert_click");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.currentFragment = null;
    }

    /**
     * instanceof is false for null, so a null activity simply returns false.
     */
    public static boolean isPhoneBoostActivity(@Nullable Activity activity){
        return activity instanceof PhoneBoostActivity;
    }

}
