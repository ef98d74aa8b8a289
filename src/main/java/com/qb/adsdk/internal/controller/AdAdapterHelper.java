/*
 * Base for helpers that create platform adapters and forward state queries and event reports to a
 * bound IAdControlData. bindControlData must run before isLoaded, physicalTimeout or
 * reportAdEvent, because each of them reads controlData. It must also run before the copied
 * adType, physicalId and reqId fields are used, since syncFromControlData fills them.
 * createAdapter turns an ad type and slot index into the key passed to the platform's
 * createAdapter.
 */
package com.qb.adsdk.internal.controller;

import com.qb.adsdk.AdInfo;
import com.qb.adsdk.AdParam;
import com.qb.adsdk.constant.AdType;
import com.qb.adsdk.internal.IAdControlData;
import com.qb.adsdk.internal.adapter.AdAdapter;
import com.qb.adsdk.internal.adapter.AdPlatform;

public class AdAdapterHelper<T> implements AdEventReporter {
    protected String adType;
    protected String physicalId;
    protected String reqId;
    protected AdParam adChooser;
    protected IAdControlData controlData;

    protected AdAdapter createAdapter(AdPlatform adPlatform, String adType, int index) {
        // Non-mix types get the index appended unless it is 0, e.g. "banner" with index 2 becomes
        // "banner2"; "mix" is never changed, so the branch below still matches it.
        adType = appendIndex(adType, index);
        if ("mix".equals(adType)) {
            // For mix, the suffix is the index minus the matched base, e.g. index 12 with mixType
            // 10 gives "interstitial2" and index 10 gives "interstitial". The 20 case uses "mix"
            // plus the raw index, and any other result returns null.
            if (AdType.mixType(index) == 10) {
                return adPlatform.createAdapter("interstitial" + indexSuffix(index, 10));
            } else if (AdType.mixType(index) == 20) {
                return adPlatform.createAdapter(adType + index);
            } else if (AdType.mixType(index) == 30) {
                return adPlatform.createAdapter("full_video" + indexSuffix(index, 30));
            } else if (AdType.mixType(index) == 40) {
                return adPlatform.createAdapter("splash" + indexSuffix(index, 40));
            } else {
                return null;
            }
        } else {
            return adPlatform.createAdapter(adType);
        }
    }

    private String appendIndex(String adType, int index) {
        if (!adType.equals("mix") && index != 0) {
            return adType + index;
        }
        return adType;
    }

    protected void syncFromControlData() {
        adType = controlData.adType();
        physicalId = controlData.physicalId();
        reqId = controlData.reqId();
    }

    public void bindControlData(IAdControlData controlData) {
        this.controlData = controlData;
        syncFromControlData();
    }

    protected String indexSuffix(int index, int baseType) {
        int suf = index - baseType;
        return suf == 0 ? "" : String.valueOf(suf);
    }

    public void setAdChooser(AdParam adChooser) {
        this.adChooser = adChooser;
    }

    public boolean isLoaded() {
        return controlData.isLoaded();
    }

    public boolean physicalTimeout() {
        return controlData.physicalTimeout();
    }

    @Override
    public void reportAdEvent(AdInfo adInfo, int adEvent, int errorCode, String errorMsg, long costTime) {
        controlData.reportAdEvent(adInfo, adEvent, errorCode, errorMsg, costTime);
    }
}
