/*
 * Loads a Bytedance splash ad sized to the screen or to adParam, and places its view in a
 * container. loadAd waits for the csj platform's asynchronous init. It runs loadSplash at once if
 * init has already succeeded, or otherwise from a registered init callback. The ad counts as
 * loaded only after it renders, and show then wires the click, show and close callbacks and
 * attaches the splash view.
 */
package com.qb.adsdk.internal.csj;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.qb.adsdk.callback.AdSplashResponse;
import com.qb.adsdk.constant.Err;
import com.qb.adsdk.filter.QBAdLog;
import com.qb.adsdk.internal.adapter.AdAdapter;
import com.qb.adsdk.internal.adapter.AdPlatform;
import com.qb.adsdk.internal.adapter.AdPlatformRegistry;
import com.qb.adsdk.util.DensityUtils;
import com.qb.adsdk.util.UIUtils;

public class SplashAdapter extends AdAdapter<AdSplashResponse.AdSplashInteractionListener, AdSplashResponse> implements AdSplashResponse {
    private CSJSplashAd splashAd;
    /**
     * Keeps the init callback that runs loadSplash once the platform finishes initializing.
     */
    private AdPlatform.InitCallback successListener;

    private void loadSplash() {
        notifyRequest();
        int density = DensityUtils.getScreenWidth(context);
        int screenHeight = UIUtils.getScreenHeight(context);
        // Sizes are in pixels: adParam supplies the width from getFloorPrice and the height from
        // getBidPrice. A MATCH_PARENT (-1) width or a WRAP_CONTENT (-2) height falls back to the
        // screen size, as does a missing adParam. For example, width -1 on a 1080-pixel-wide
        // screen becomes 1080.
        int width = adParam == null ? density : (int) adParam.getFloorPrice();
        int height = adParam == null ? screenHeight : (int) adParam.getBidPrice();
        width = width == ViewGroup.LayoutParams.MATCH_PARENT ? density : width;
        height = height == ViewGroup.LayoutParams.WRAP_CONTENT ? screenHeight : height;

        // The express size is given in dp through px2dip, while the image size keeps the pixel
        // values.
        float dpWidth = UIUtils.px2dip(context, width);
        float dpHeight = UIUtils.px2dip(context, height);
        AdSlot slot = new AdSlot.Builder().setCodeId(getAdUnitId())
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(dpWidth, dpHeight)
                .setImageAcceptedSize(width, height)
                .build();

        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(context);
        adNative.loadSplashAd(slot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess() {
                // Load success alone only logs. Loaded is reported from onSplashRenderSuccess, and
                // a render failure ends the load as an error, just like a load failure.
                QBAdLog.d("TTSplashAdapter onSplashLoadSuccess");
            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                int code = error.getCode();
                String msg = error.getMsg();
                QBAdLog.d("TTSplashAdapter onSplashLoadFail code({}) message({}) = ", code, msg);
                notifyError(code, msg);
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                int code = error.getCode();
                String msg = error.getMsg();
                QBAdLog.d("TTSplashAdapter onSplashRenderFail code({}) message({}) = ", code, msg);
                notifyError(code, msg);
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                QBAdLog.d("TTSplashAdapter onSplashRenderSuccess");
                // A null rendered ad is reported as error -20000 instead of being stored.
                if (ad == null) {
                    notifyError(-20000, "暂无广告");
                    return;
                }
                splashAd = ad;
                notifyLoaded(SplashAdapter.this);
            }
        }, getTimeout());
    }

    @Override
    public void loadAd() {
        QBAdLog.d("TTSplashAd load unitId {} timeout {}", getAdUnitId(), getTimeout());
        AdPlatform adPlatform = AdPlatformRegistry.getPlatform("csj");
        if (adPlatform.isAsynSuccess()) {
            loadSplash();
        } else {
            successListener = new AdPlatform.InitCallback() {
                @Override
                public void onSuccess() {
                    loadSplash();
                }
            };
            adPlatform.registerSuccessListener(successListener);
        }
    }

    @Override
    public void show(ViewGroup container, final AdSplashInteractionListener listener) {
        // The show start is reported before the null check, so it is reported even when no ad was
        // loaded.
        notifyStartShow();
        if (splashAd == null) {
            listener.onAdShowError(Err.AD_SHOW_FAIL_NO_OBJECT.code, Err.AD_SHOW_FAIL_NO_OBJECT.msg);
            return;
        }
        // Callbacks are attached before the view is added, so the first show event is forwarded.
        splashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                QBAdLog.d("TTSplashAdapter onSplashAdShow");
                listener.onAdShow();
            }

            @Override
            public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                QBAdLog.d("TTSplashAdapter onSplashAdClick");
                listener.onAdClick();
            }

            @Override
            public void onSplashAdClose(CSJSplashAd csjSplashAd, int i) {
                QBAdLog.d("TTSplashAdapter onSplashAdClose");
                listener.onAdDismiss();
            }
        });
        View view = splashAd.getSplashView();
        // The container is cleared so the splash view is its only child.
        container.removeAllViews();
        container.addView(view);
    }

    @Override
    public int getECPM() {
        return 0;
    }

    @Override
    public boolean show(ViewGroup container, String scenario, AdSplashInteractionListener listener) {
        adInfo.scenario = scenario;
        show(container, listener);
        // Returns true whenever it is called, including when the inner show reported an error.
        return true;
    }

    @Override
    public void sendLossNotification(int highestLossPrice, int lossReason, String winnerAdnId) {

    }

    @Override
    public void sendWinNotification(int winnerPrice, int secondPrice) {

    }
}
