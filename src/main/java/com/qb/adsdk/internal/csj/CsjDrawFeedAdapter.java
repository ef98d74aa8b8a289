/*
 * Loads draw-feed express video ads through TTAdSdk, sized to the screen, and it requires an
 * Activity context. Each returned ad is wrapped in a CsjDrawVideoItem, and the whole list goes out
 * in one notifyLoaded call. Each item owns its ad: show attaches interaction callbacks and renders
 * into the caller's container, and destroy releases the ad. The number of ads requested comes from
 * adParam.
 */
package com.qb.adsdk.internal.csj;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qb.adsdk.AdInfo;
import com.qb.adsdk.callback.AdDrawVideoResponse;
import com.qb.adsdk.filter.QBAdLog;
import com.qb.adsdk.internal.adapter.AdAdapter;
import com.qb.adsdk.internal.adapter.AdResponseWrapper;
import com.qb.adsdk.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class CsjDrawFeedAdapter extends AdAdapter<AdDrawVideoResponse.AdDrawVideoInteractionListener, List<AdDrawVideoResponse>> {

    @Override
    public void loadAd() {
        QBAdLog.d("TTDrawVideoAdapter load unitId {}", getAdUnitId());

        // Without adParam exactly one ad is requested.
        int requestCount = adParam == null ? 1 : adParam.getLoadCount();

        // A non-Activity context fails with -400 before notifyRequest, so no request event is
        // recorded.
        if (!isActivityContext()) {
            notifyError(-400, "不支持非Activity请求广告");
            return;
        }

        notifyRequest();

        Activity activity = (Activity) context;
        float screenWidth = UIUtils.getScreenWidthDp(activity);
        float screenHeight = UIUtils.getHeight(activity);

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(getAdUnitId())
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setExpressViewAcceptedSize(screenWidth, screenHeight)
                .setAdCount(requestCount)
                .build();

        TTAdNative adManager = TTAdSdk.getAdManager().createAdNative(activity);

        adManager.loadExpressDrawFeedAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                QBAdLog.d("TTDrawVideoAdapter onError code({}) message({}) = ", code, message);
                notifyError(code, message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> adList) {
                QBAdLog.d("TTDrawVideoAdapter onNativeExpressAdLoad size" + (adList == null ? 0 : adList.size()));
                if (adList == null || adList.isEmpty()) {
                    // A null or empty result is reported as error -30002.
                    notifyError(-30002, "暂无广告");
                } else {
                    // One item per returned ad, kept in the SDK's order.
                    List<AdDrawVideoResponse> adResponses = new ArrayList<>(adList.size());
                    for (TTNativeExpressAd ad : adList) {
                        CsjDrawVideoItem item = new CsjDrawVideoItem(CsjDrawFeedAdapter.this, ad, adInfo);
                        adResponses.add(item);
                    }
                    notifyLoaded(adResponses);
                }
            }
        });
    }

    @Override
    public int getECPM() {
        return 0;
    }

    /**
     * Holds one express draw ad. Passing the adapter to AdResponseWrapper ties the item back to
     * the adapter that loaded it.
     */
    public static class CsjDrawVideoItem extends AdResponseWrapper implements AdDrawVideoResponse {

        private TTNativeExpressAd ad;

        public CsjDrawVideoItem(AdAdapter<?, ?> adapter, TTNativeExpressAd ad, AdInfo adInfo) {
            super(adapter);
            this.ad = ad;
        }

        @Override
        public void destroy() {
            if (ad != null) {
                ad.destroy();
            }
        }

        @Override
        public void show(ViewGroup container, AdDrawVideoInteractionListener listener) {
            ad.setVideoAdListener(new TTNativeExpressAd.ExpressVideoAdListener() {
                @Override
                public void onVideoLoad() {

                }

                @Override
                public void onVideoError(int code, int extraCode) {
                }

                @Override
                public void onVideoAdStartPlay() {
                }

                @Override
                public void onVideoAdPaused() {
                }

                @Override
                public void onVideoAdContinuePlay() {
                }

                @Override
                public void onProgressUpdate(long current, long duration) {

                }

                @Override
                public void onVideoAdComplete() {

                }

                @Override
                public void onClickRetry() {

                }
            });

            ad.setCanInterruptVideoPlay(true);
            ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public void onAdClicked(View view, int i) {
                    QBAdLog.d("TTDrawVideoAdapter onAdClicked");
                    listener.onAdClick();
                }

                @Override
                public void onAdShow(View view, int i) {
                    QBAdLog.d("TTDrawVideoAdapter onAdShow");
                    listener.onAdShow();
                }

                @Override
                public void onRenderFail(View view, String s, int i) {
                    QBAdLog.d("TTDrawVideoAdapter onRenderFail");
                    listener.onAdShowError(i, s);
                }

                @Override
                public void onRenderSuccess(View view, float v, float v1) {
                    QBAdLog.d("TTDrawVideoAdapter onRenderSuccess");
                    // The SDK's express view is detached from any earlier parent first, because
                    // Android rejects adding a view that already has a parent, which can happen on
                    // a repeated show.
                    View expressAdView = ad.getExpressAdView();
                    if (expressAdView.getParent() != null) {
                        ViewGroup parent = (ViewGroup) expressAdView.getParent();
                        parent.removeView(expressAdView);
                    }
                    container.removeAllViews();
                    container.addView(expressAdView);
                }
            });
            // Rendering comes last so the listeners set above receive its success or failure.
            ad.render();
        }
    }

    @Override
    public void sendWinNotification(int secPrice, int loss) {

    }

    @Override
    public void sendLossNotification(int winPrice, int loss, String adn) {

    }
}
