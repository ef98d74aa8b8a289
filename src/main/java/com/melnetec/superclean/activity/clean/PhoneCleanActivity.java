/*
 * Runs the phone-clean flow inside one container: it starts with the junk-list fragment and swaps
 * in the cleaning fragment when startCleaning is called. currentFragment tracks which one is
 * shown, and onBackPressed uses it to decide whether back asks for confirmation or is ignored.
 * Pages slide in from the right and slide out to the right on finish.
 */
package com.melnetec.superclean.activity.clean;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.common.android.library_common.util_ui.AC_Base;
import com.melnetec.superclean.R;
import com.melnetec.superclean.customview.ConfirmDialog;
import com.melnetec.superclean.customview.ConfirmDialogListener;
import com.melnetec.superclean.utils.AnalyticsUtil;

/**
 * 垃圾清理: hosts the junk list in frame_content while the scan runs, then the cleaning animation
 * once startCleaning is called; that fragment opens the result page and closes this one.
 */
public class PhoneCleanActivity extends AC_Base {

    private Fragment currentFragment;
    private ConfirmDialog exitDialog;

    /**
     * Each of the static launchers below opens the page the same way, with a plain intent and no
     * extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, PhoneCleanActivity.class));
    }

    public static void startFromNotification(Context context) {
        start(context);
    }

    public static void launchFromTool(Context context) {
        start(context);
    }

    public static void launchFromHome(Activity activity) {
        start(activity);
    }

    public static void launch(Activity activity) {
        start(activity);
    }

    public static boolean isPhoneCleanActivity(@Nullable Activity activity) {
        return activity instanceof PhoneCleanActivity;
    }

    public void startCleaning(Long selectedSize) {
        currentFragment = PhoneCleaningFragment.newInstance(selectedSize);
        // commitAllowingStateLoss lets the swap happen even after the activity state has been
        // saved, where commit would throw; the swap can then be lost if the activity is recreated.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_content, currentFragment).commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        // The new page slides in from the right while the old one stays put; finish plays the
        // reverse.
        overridePendingTransition(R.anim.page_in_right, R.anim.no_anim);
        currentFragment = PhoneRubbishFragment.newInstance();
        // Runs on every create, so a recreated activity starts again from the junk list.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_content, currentFragment).commit();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.no_anim, R.anim.page_out_right);
    }

    /**
     * From the list back asks before leaving; during cleaning it is swallowed so the deletion runs
     * to its end.
     */
    @Override
    public void onBackPressed() {
        if (currentFragment instanceof PhoneCleaningFragment) {
            return;
        }
        AnalyticsUtil.onEvent("one_click_clear_detail_page_quit");
        // A new dialog is built on each back press; the field holds it so the button handlers can
        // dismiss it.
        exitDialog = new ConfirmDialog(this)
                .setTitleText("确认要退出吗？")
                .setContentText("垃圾文件过多会占用手机存储空间")
                .setLeftText("确认退出")
                .setRightText("继续清理")
                .setOnButtonListener(new ConfirmDialogListener() {
                    @Override
                    public void onLeftClick() {
                        exitDialog.dismissDialog();
                        PhoneCleanActivity.this.finish();
                    }

                    @Override
                    public void onRightClick() {
                        exitDialog.dismissDialog();
                    }
                });
        exitDialog.showDialog();
    }
}
