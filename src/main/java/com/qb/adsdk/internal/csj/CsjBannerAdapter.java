/*
 * Loads one express banner through TTAdSdk and serves as its own AdBannerResponse, so notifyLoaded
 * hands this adapter to the caller for a later show. loadAd keeps the first returned ad. show
 * attaches dislike and interaction callbacks, then renders, and the rendered view replaces the
 * container's contents. destroy and setRefreshInterval act only after an ad has loaded, whereas
 * show assumes one has.
 */
package com.qb.adsdk.internal.csj;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qb.adsdk.callback.AdBannerResponse;
import com.qb.adsdk.filter.QBAdLog;
import com.qb.adsdk.internal.adapter.AdAdapter;

import java.util.List;

public class CsjBannerAdapter extends AdAdapter<AdBannerResponse.AdBannerInteractionListener, AdBannerResponse> implements AdBannerResponse {

    private TTNativeExpressAd ad;

    @Override
    public void loadAd() {
        QBAdLog.d("TTBannerAdapter load unitId {} timeout {}", getAdUnitId(), getTimeout());

        notifyRequest();

        // Without adParam both accepted express sizes fall back to 0.
        float floorPrice = adParam == null ? 0 : adParam.getFloorPrice();
        float bidPrice = adParam == null ? 0 : adParam.getBidPrice();

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(getAdUnitId())
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(floorPrice, bidPrice)
                .setImageAcceptedSize(640, 320)
                .build();

        TTAdNative adNativeLoader = TTAdSdk.getAdManager().createAdNative(context);
        adNativeLoader.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                QBAdLog.d("TTBannerAdapter onError code({}) message({}) = ", code, message);
                notifyError(code, message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> adList) {
                QBAdLog.d("TTBannerAdapter onNativeExpressAdLoad");

                if (adList == null || adList.isEmpty()) {
                    // A null or empty result is reported as error -30002.
                    notifyError(-30002, "暂无广告");
                } else {
                    // Only one ad was requested, and only the first one is kept.
                    ad = adList.get(0);
                    notifyLoaded(CsjBannerAdapter.this);
                }
            }
        });
    }

    @Override
    public void destroy() {
        if (ad != null) {
            ad.destroy();
        }
    }

    @Override
    public void setRefreshInterval(int intervalSecond) {
        if (ad != null) {
            // Seconds are converted to milliseconds, so 30 becomes 30000.
            ad.setSlideIntervalTime(intervalSecond * 1000);
        }
    }

    @Override
    public void show(ViewGroup container, AdBannerResponse.AdBannerInteractionListener listener) {
        // Each show resets the carousel interval to 30 s, which replaces any earlier
        // setRefreshInterval value.
        ad.setSlideIntervalTime(30 * 1000);
        // The container's context must be an Activity, because any other type fails the cast. The
        // null check only covers a missing context.
        Activity activity = (Activity) container.getContext();
        if (activity != null) {
            ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onShow() {

                }

                @Override
                public void onSelected(int i, String s, boolean b) {
                    // Choosing a dislike reason clears the banner from the container and reports a
                    // dismiss.
                    container.removeAllViews();
                    listener.onAdDismiss();
                }

                @Override
                public void onCancel() {

                }
            });
        }
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int i) {
                QBAdLog.d("TTBannerAdapter onAdClicked");
                listener.onAdClick();
            }

            @Override
            public void onAdShow(View view, int i) {
                QBAdLog.d("TTBannerAdapter onAdShow");
                listener.onAdShow();
            }

            @Override
            public void onRenderFail(View view, String s, int i) {
                QBAdLog.d("TTBannerAdapter onRenderFail");
                listener.onAdShowError(i, s);
            }

            @Override
            public void onRenderSuccess(View view, float v, float v1) {
                QBAdLog.d("TTBannerAdapter onRenderSuccess");
                // Clearing the container first keeps a repeated render from stacking views.
                container.removeAllViews();
                container.addView(view);
            }
        });
        // Render runs after the listeners are set, because the view is added only in
        // onRenderSuccess.
        ad.render();
    }

    @Override
    public void sendWinNotification(int cpm, int secCpm) {

    }

    @Override
    public void sendLossNotification(int cpm, int winCpm, String adnId) {

    }

    @Override
    public int getECPM() {
        return 0;
    }
}
