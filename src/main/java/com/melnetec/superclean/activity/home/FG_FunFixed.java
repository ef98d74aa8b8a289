/*
 * Offers one fix action: while the draw-over-other-apps permission is missing, the button opens
 * that permission's settings screen for this package, and onResume re-checks the permission to
 * update the text and notify other screens.
 */
package com.melnetec.superclean.activity.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.android.library_common.fragment.FG_BtBase;
import com.melnetec.superclean.R;
import com.melnetec.superclean.bean.eventtypes.ET_Clean;
import com.melnetec.superclean.databinding.FgFunFixedBinding;
import com.melnetec.superclean.utils.FileSizeUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能修复: the fix button opens the floating-window permission settings; once the permission is
 * granted the page says so and ET_Clean(EVENT_FLOAT_PERMISSION) lets home refresh its fix icon.
 */
public class FG_FunFixed extends FG_BtBase {

    private FgFunFixedBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = FgFunFixedBinding.inflate(inflater, container, false);
        // No arguments, or no fromMenu key, count as opened from the menu, which picks the title
        // string.
        boolean fromMenu = getArguments() == null || getArguments().getBoolean("fromMenu", true);
        View rootView = attachContentView(binding.getRoot(), getResources().getString(fromMenu ? R.string.nav_menu_1 : R.string.nav_menu_1_1));
        binding.fixedText.setOnClickListener(v -> {
            // With the permission already granted, the click does nothing.
            if (!FileSizeUtils.hasOverlayPermission()) {
                startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + requireContext().getPackageName())));
            }
        });
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so returning from settings updates the text; the event is
        // posted each time the page resumes with the permission granted, not just once.
        boolean fixed = FileSizeUtils.hasOverlayPermission();
        binding.fixedText.setText(fixed ? "已修复" : "立即修复");
        if (fixed) {
            EventBus.getDefault().post(new ET_Clean(ET_Clean.EVENT_FLOAT_PERMISSION));
        }
    }
}
