/*
 * Hosts the app management screen: start() launches it, and onCreate inflates a frame layout, logs
 * an analytics event, reads a stored start time, sets a slide-in transition and puts a new list
 * fragment in the frame. finish() plays the matching slide-out.
 */
package com.melnetec.superclean.activity.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.common.android.library_common.util_ui.AC_Base;
import com.melnetec.superclean.R;
import com.melnetec.superclean.utils.AnalyticsUtil;
import com.melnetec.superclean.utils.StorageUtils2;

/***
 *应用管理
 */
public class PhoneAppManagerActivity extends AC_Base {

    private Fragment fragment;
    private long startTime;


    public static void start(Context context) {
        Intent starter = new Intent(context, PhoneAppManagerActivity.class);
        context.startActivity(starter);
    }

    /**
     * instanceof yields false for null, so a null activity returns false without a separate check.
     */
    public static boolean isInstance(@Nullable Activity activity) {
        return activity instanceof PhoneAppManagerActivity;
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish() so the slide-out-right animation applies to this closing
        // transition.
        overridePendingTransition(R.anim.no_anim, R.anim.page_out_right);
    }

    public void showAppListFragment() {

        // A new fragment instance is created on each call, replacing any reference kept from an
        // earlier call.
        fragment = AppManagerListFragment.newInstance();

        // replace removes whatever fragment sits in frame_content, and commitAllowingStateLoss
        // lets the commit go through even after the activity state has been saved.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.frame_content, fragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        AnalyticsUtil.onEvent("one_click_clear_detail_page");

        startTime = StorageUtils2.getStartTime(this);

        // Set during onCreate so the page slides in from the right while the previous screen stays
        // still.
        overridePendingTransition(R.anim.page_in_right, R.anim.no_anim);

        showAppListFragment();
    }


}
