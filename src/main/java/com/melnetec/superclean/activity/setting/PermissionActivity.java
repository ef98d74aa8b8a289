/*
 * Shows three permission rows and sends each tap to the system screen where that permission is
 * changed. The phone-state and storage rows open the app's details page, and the floating-window
 * row opens the overlay-permission page. The status texts are refreshed in onResume rather than
 * initData, so returning from a settings screen shows the new state.
 */
package com.melnetec.superclean.activity.setting;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.melnetec.superclean.R;
import com.melnetec.superclean.base.BaseActivity;
import com.melnetec.superclean.utils.FileSizeUtils;

/**
 * 权限管理: device info, floating window and storage read. Each row shows whether the permission is
 * granted; tapping a row opens the system page where it is granted.
 */
public class PermissionActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.act_setting_permission;
    }

    @Override
    protected void initData() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.rl_is_device_info_open).setOnClickListener(v -> openAppDetails());
        findViewById(R.id.rl_is_open_read).setOnClickListener(v -> openAppDetails());
        findViewById(R.id.rl_is_float_open).setOnClickListener(v -> startActivity(
                new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()))));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each row reads 已开启 when granted and 去开启 otherwise. The floating-window state comes from
        // FileSizeUtils.hasOverlayPermission, because checkSelfPermission does not report overlay
        // access, which is granted on its own settings page.
        showState(R.id.tv_open_device_info, granted(Manifest.permission.READ_PHONE_STATE));
        showState(R.id.tv_open_float, FileSizeUtils.hasOverlayPermission());
        showState(R.id.tv_open_read, granted(Manifest.permission.READ_EXTERNAL_STORAGE));
    }

    private boolean granted(String permission) {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private void showState(int textId, boolean granted) {
        ((TextView) findViewById(textId)).setText(granted ? "已开启" : "去开启");
    }

    private void openAppDetails() {
        startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName())));
    }
}
