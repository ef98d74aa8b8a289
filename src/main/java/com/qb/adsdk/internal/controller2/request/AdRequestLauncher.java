/*
 * Starts one ad request for a unit. doRequest first creates and starts an AdRequestTracker, then
 * runs its checks in order: request frequency for non-bidding units, a registered platform for the
 * vendor, platform initialization, and an adapter for the resolved slot id. Any failed check goes
 * to the tracker's onError and stops the request. Otherwise the interval is recorded, and the
 * adapter gets context, parameters, unit info and the tracker as its listener before loadAd.
 * request is doRequest with caching on.
 */
package com.qb.adsdk.internal.controller2.request;

import android.content.Context;
import android.text.TextUtils;

import com.qb.adsdk.AdInfo;
import com.qb.adsdk.AdParam;
import com.qb.adsdk.SdkCore;
import com.qb.adsdk.constant.Err;
import com.qb.adsdk.filter.QBAdLog;
import com.qb.adsdk.internal.adapter.AdAdapter;
import com.qb.adsdk.internal.adapter.AdPlatform;
import com.qb.adsdk.internal.adapter.AdPlatformRegistry;
import com.qb.adsdk.internal.controller2.ResultListener;

/**
 * 根据{@link AdInfo}信息及{@link AdParam}，以及{@link ResultListener}，建立广告请求。
 */
public class AdRequestLauncher {

    protected static AdAdapter findAdapter(AdPlatform adPlt, String codeType, int pos) {
        String slotId = resolveSlotId(codeType, pos);
        return adPlt.createAdapter(slotId);
    }

    public static void doRequest(Context context, AdInfo adInfo, AdParam adParam, String adType, boolean saveToCache, ResultListener listener) {
        String codeType = adInfo.unitId;
        AdRequestTracker tracker = AdRequestTracker.create(adInfo, listener);
        tracker.setSaveToCache(saveToCache);
        // Starting before the checks gives each early error a start time for its elapsed time, and
        // the tracker's onError removes the posted timeout again.
        tracker.start();

        // 检测代码位频次
        if (!adInfo.isBidding) {
            int ret = SdkCore.getInstance().checkConditionByValue(adInfo.adId, codeType);
            if (ret != 0) {
                int errorCode = -100;
                String errorMsg;
                // -2 maps to error -101 and any other non-zero result to -100; the tracker turns
                // those two codes into their own report events.
                if (ret == -2) {
                    // 广告展示次数已满
                    errorCode = -101;
                    errorMsg = "广告展示次数已满";
                } else {
                    errorMsg = "广告请求时间间隔太短";
                }
                tracker.onError(codeType, errorCode, errorMsg);
                return;
            }
        }

        AdPlatform adPlt = AdPlatformRegistry.getPlatform(adInfo.vendor);
        if (adPlt == null) {
            Err error = Err.AD_CODE_VENDOR_NOT_FOUND;
            tracker.onError(codeType, error.code, error.msg);
            return;
        }

        if (!adPlt.initSuccess()) {
            Err error = Err.AD_CODE_VENDOR_NOT_INIT;
            tracker.onError(codeType, error.code, error.msg);
            return;
        }

        // The adapter key is the unit's codeType, falling back to the caller's adType when empty,
        // while errors keep using unitId.
        String adUnitID = adInfo.codeType;

        if (TextUtils.isEmpty(adUnitID)) {
            adUnitID = adType;
        }

        // 创建请求适配器对象
        AdAdapter adapter = findAdapter(adPlt, adUnitID, adInfo.type);

        if (adapter == null) {
            if (QBAdLog.isDebug()) {
                QBAdLog.e("广告平台配置：{}", SdkCore.getInstance().getPolicyManager().getVendors());
            }
            Err error = Err.AD_CODE_TYPE_NOT_SUPPORT;
            tracker.onError(codeType, error.code, error.msg);
            return;
        }

        // 记录频率控制
        if (!adInfo.isBidding) {
            // This is recorded only after every check has passed, so a rejected request does not
            // restart the request interval.
            SdkCore.getInstance().saveReqIntervalValue(adInfo.adId, codeType);
        }

        // 设置属性
        adapter.setContext(context);
        adapter.setAdParam(adParam);
        adapter.setAdInfo(adInfo);

        // 设置监听器
        adapter.setListener(tracker);

        // 请求广告
        adapter.loadAd();
    }

    public static void request(Context context, AdInfo adInfo, AdParam adParam, String adType, ResultListener listener) {
        doRequest(context, adInfo, adParam, adType, true, listener);
    }

    private static String resolveSlotId(String codeType, int pos) {
        // Position 0 keeps the key unchanged and any other position is appended; for example, key
        // "x" with position 2 gives "x2".
        if (pos == 0) {
            return codeType;
        }
        return codeType + pos;
    }

}
