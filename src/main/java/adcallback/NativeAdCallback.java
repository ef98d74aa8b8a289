/*
 * Narrows the SDK's load callbacks to two simpler hooks; dismiss, click and show are empty
 * overrides.
 */
package adcallback;

import com.qb.adsdk.SdkCore;

import java.util.List;

import ads.callback.NativeExpressAdListener;

/**
 * 原生模板广告回调：既是 SdkCore 的加载回调，也是展示交互回调。
 * 加载成功走 onAdLoaded，加载失败走 onError(String)；方法体为空，按需覆写。
 */
public class NativeAdCallback extends NativeExpressAdListener implements SdkCore.NativeExpressListener {

    /**
     * Gets the ad list from onAdsLoaded exactly as the SDK passed it.
     */
    public void onAdLoaded(List<SdkCore.NativeExpressAd> ads) {
    }

    /**
     * Only the message reaches here; unit id and code are dropped.
     */
    public void onError(String msg) {
    }

    @Override
    public void onAdsLoaded(List<SdkCore.NativeExpressAd> ads) {
        onAdLoaded(ads);
    }

    @Override
    public void onError(String unitId, int code, String msg) {
        onError(msg);
    }

    @Override
    public void onAdDismiss(String unitId) {
    }

    @Override
    public void onAdClick(String unitId) {
    }

    @Override
    public void onAdShow(String unitId) {
    }
}
