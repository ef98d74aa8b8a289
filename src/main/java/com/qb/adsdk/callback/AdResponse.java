/*
 * Common view of a loaded ad, extended by the splash, reward and native express response
 * interfaces: its eCPM and floor price, unit id, platform and request details, cache storing,
 * expiry, and auction win or loss notices.
 */
package com.qb.adsdk.callback;

import com.qb.adsdk.AdInfo;
import com.qb.adsdk.AdParam;

public interface AdResponse {
    int getECPM();

    int getAdFloorPrice();

    String getAdUnitId();

    void storeToCache();

    /**
     * 广告基本信息
     */
    AdInfo getAdInfo();

    /**
     * 请求广告参数
     */
    AdParam getAdParam();

    /**
     * 广告平台
     */
    String getAdPlatform();

    interface AdInteractionListener {
        void onAdShow();

        void onAdClick();

        void onAdShowError(int code, String errorMsg);
    }

    public void sendWinNotification(int secECPrice,int adPlatformType);

    public void sendLossNotification(int winPrice,int reason,String adLossPlatformType);

    boolean isExpired();
}
