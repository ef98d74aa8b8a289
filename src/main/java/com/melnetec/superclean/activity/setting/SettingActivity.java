/*
 * Wires the settings screen's three rows. Back finishes the activity, the update row calls
 * UpgradeManager's init with false, and the permission row opens PermissionActivity. The activity
 * keeps no state; every action happens inside the click listeners.
 */
package com.melnetec.superclean.activity.setting;

import android.content.Intent;

import com.melnetec.superclean.R;
import com.melnetec.superclean.base.BaseActivity;
import com.melnetec.superclean.upgrade.UpgradeManager;

/**
 * 设置: check for an update, or open the permission page.
 */
public class SettingActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.act_setting;
    }

    @Override
    protected void initData() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.ll_check_update).setOnClickListener(v -> UpgradeManager.getInstance(this).init(false));
        findViewById(R.id.ll_permission).setOnClickListener(v -> startActivity(new Intent(this, PermissionActivity.class)));
    }
}
