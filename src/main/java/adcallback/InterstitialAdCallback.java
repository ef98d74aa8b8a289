/*
 * Lets one object serve the SDK's interstitial callbacks and AdManager's close callback by
 * funnelling both into parameterless hooks.
 */
package adcallback;

import com.melnetec.superclean.utils.AdManager;
import com.qb.adsdk.SdkCore;

import ads.callback.InterstitialAdListener;

/**
 * 插屏广告回调：SdkCore 的回调转到无参的 onAdClick/onAdShow/onAdDismiss/onAdLoad/onError，
 * 关闭回调 onAdClosed 也走 onAdDismiss；方法体为空，按需覆写。
 */
public class InterstitialAdCallback extends InterstitialAdListener
        implements SdkCore.InterstitialListener, AdManager.AdCloseCallback {

    /**
     * Parameterless error hook; the SDK's unit id, code and message are not passed on.
     */
    public void onError() {
    }

    @Override
    public void onError(String unitId, int code, String msg) {
        onError();
    }

    @Override
    public void onAdClick(String unitId) {
        onAdClick();
    }

    @Override
    public void onAdShow(String unitId) {
        onAdShow();
    }

    @Override
    public void onAdDismiss(String unitId) {
        onAdDismiss();
    }

    @Override
    public void onAdLoad(String unitId) {
        onAdLoad();
    }

    @Override
    public void onAdClosed(boolean whether) {
        // The whether flag is not read, so every close ends in the same onAdDismiss hook as an SDK
        // dismissal.
        onAdDismiss();
    }
}
