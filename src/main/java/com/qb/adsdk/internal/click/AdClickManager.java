/*
 * Process-wide single instance, created when getInstance first loads the nested holder class;
 * handleClick takes the click context, click-kind flags and the vendor and item configuration.
 */
package com.qb.adsdk.internal.click;

import android.content.Context;

import com.qb.adsdk.bean.AdPolicyConfig;
import com.qb.adsdk.bean.ClickAdData;

public class AdClickManager {

    private static class InstanceHolder{
        private static AdClickManager instance = new AdClickManager();
    }

    public static AdClickManager getInstance(){
        return AdClickManager.InstanceHolder.instance;
    }

    public void handleClick(Context context, boolean isDoubleClick, boolean isShakeClick, AdPolicyConfig.VendorUnitConfig vendorUnitConfig, ClickAdData.ClickAdItem itemConfig) {
    }

}
