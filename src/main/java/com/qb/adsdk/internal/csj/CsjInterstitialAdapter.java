/*
 * Loads one interaction express ad through TTAdSdk and shows it as an interstitial through
 * AdInterstitialResponse. loadAd requests the ad, keeps the first one the SDK returns in expressAd
 * and reports the load result through the AdAdapter notify methods. show then attaches an
 * interaction listener and calls render. The ad is displayed only from onRenderSuccess, so the
 * listener must be in place before render runs. The express ad is destroyed on dismissal, when the
 * activity is unavailable, and in destroy.
 */
package com.qb.adsdk.internal.csj;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qb.adsdk.callback.AdInterstitialResponse;
import com.qb.adsdk.constant.Err;
import com.qb.adsdk.filter.QBAdLog;
import com.qb.adsdk.internal.adapter.AdAdapter;
import com.qb.adsdk.util.ActivityUtils;

import java.util.List;

public class CsjInterstitialAdapter extends AdAdapter<AdInterstitialResponse.AdInterstitialInteractionListener, AdInterstitialResponse> implements AdInterstitialResponse {

    /**
     * The first ad of the last successful load, null until then; show and destroy both read it.
     */
    private TTNativeExpressAd expressAd;


    @Override
    public void loadAd() {
        QBAdLog.d("TTInterstitialAdapter load unitId {} timeout {}", getAdUnitId(), getTimeout());
        notifyRequest();
        float expressViewAcceptedSizeWidth = 350;
        float expressViewAcceptedSizeHeight = 0;
        // The accepted express width is adParam.getFloorPrice(), or 350 when adParam is null or
        // that value is zero or less; a value of 300 gives a width of 300.
        if (adParam != null) {
            expressViewAcceptedSizeWidth = adParam.getFloorPrice() <= 0 ? 350 : adParam.getFloorPrice();
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(getAdUnitId())
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressViewAcceptedSizeWidth, expressViewAcceptedSizeHeight)
                .setImageAcceptedSize(640, 320)
                .build();

        TTAdSdk.getAdManager().createAdNative(context).loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                QBAdLog.d("TTInterstitialAdapter onError code({}) message({}) = ", code, message);
                notifyError(code, message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                QBAdLog.d("TTInterstitialAdapter onAdLoad");
                // A null or empty list is reported as error -30002 instead of a load, and
                // expressAd keeps whatever it held before.
                if (list == null || list.isEmpty()) {
                    notifyError(-30002, "暂无广告");
                    return;
                }
                // The slot asks for a single ad with setAdCount(1), so only the first entry is
                // kept.
                expressAd = list.get(0);
                notifyLoaded(CsjInterstitialAdapter.this);
            }
        });
    }


    @Override
    public int getECPM() {
        return 0;
    }

    @Override
    public void show(Activity activity, AdInterstitialResponse.AdInterstitialInteractionListener listener) {
        notifyStartShow();
        if (expressAd == null) {
            listener.onAdShowError(Err.AD_SHOW_FAIL_NO_OBJECT.code, Err.AD_SHOW_FAIL_NO_OBJECT.msg);
            return;
        }
        // When the activity cannot host the ad, the loaded ad is destroyed before the error
        // reaches the listener.
        if (!ActivityUtils.isAvailable(activity)) {
            expressAd.destroy();
            listener.onAdShowError(Err.AD_SHOW_FAIL_ACTIVITY_NOT_AVAILABLE.code, Err.AD_SHOW_FAIL_ACTIVITY_NOT_AVAILABLE.msg);
            return;
        }
        // The ad is not shown here. It is shown from onRenderSuccess once rendering finishes, so
        // render runs after the listener is set.
        expressAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int i) {
                QBAdLog.d("TTInterstitialAdapter onAdClicked");
                listener.onAdClick();
            }

            @Override
            public void onAdShow(View view, int i) {
                QBAdLog.d("TTInterstitialAdapter onAdShow");
                listener.onAdShow();
            }

            @Override
            public void onRenderFail(View view, String s, int i) {
                QBAdLog.d("TTInterstitialAdapter onRenderFail");
                // Forwards the SDK's render error code and message to the listener; nothing is
                // displayed in this case.
                listener.onAdShowError(i, s);
            }

            @Override
            public void onRenderSuccess(View view, float v, float v1) {
                QBAdLog.d("TTInterstitialAdapter onRenderSuccess");
                // The activity is checked again because it may have closed between the show call
                // and the end of rendering; -100 is the error code used for that case.
                if (!ActivityUtils.isAvailable(activity)) {
                    listener.onAdShowError(-100, "Activity已关闭");
                    expressAd.destroy();
                    return;
                }
                expressAd.showInteractionExpressAd(activity);
            }

            @Override
            public void onAdDismiss() {
                QBAdLog.d("TTInterstitialAdapter onAdDismiss");
                // The ad is destroyed before the caller hears of the dismissal.
                expressAd.destroy();
                listener.onAdDismiss();
            }
        });
        expressAd.render();
    }

    @Override
    public void show(Activity activity, String scene, AdInterstitialResponse.AdInterstitialInteractionListener listener) {
        adInfo.scenario = scene;
        show(activity, listener);
    }

    @Override
    public void sendWinNotification(int secondPrice, int losses) {

    }

    @Override
    public void sendLossNotification(int price, int ecpm, String adnId) {

    }


    @Override
    public void destroy() {
        // Covers the case where no load has succeeded yet.
        if (expressAd != null) {
            expressAd.destroy();
        }
    }

}
