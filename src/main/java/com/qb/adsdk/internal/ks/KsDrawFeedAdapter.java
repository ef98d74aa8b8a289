/*
 * Loads draw video ads from KsAdSDK and wraps each one as an AdDrawVideoResponse. loadAd validates
 * the load manager, the numeric unit id and an Activity context, reports the request, then asks
 * for adParam's load count, or 1 when there is no param. The whole batch is delivered in one
 * notifyLoaded call. Each KsDrawVideoResponse later installs an interaction listener that forwards
 * click, show and playback-error events, and places the ad's view into the caller's container. The
 * bidding hooks do nothing and eCPM is reported as 0.
 */
package com.qb.adsdk.internal.ks;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.qb.adsdk.AdInfo;
import com.qb.adsdk.AdParam;
import com.qb.adsdk.callback.AdDrawVideoResponse;
import com.qb.adsdk.filter.QBAdLog;
import com.qb.adsdk.internal.adapter.AdAdapter;
import com.qb.adsdk.internal.adapter.AdResponseWrapper;

import java.util.ArrayList;
import java.util.List;

public class KsDrawFeedAdapter extends AdAdapter<AdDrawVideoResponse.AdDrawVideoInteractionListener, List<AdDrawVideoResponse>> {

    @Override
    public void loadAd() {
        QBAdLog.d("KsDrawVideoAdapter load unitId {}", getAdUnitId());
        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        // A missing load manager and an unusable unit id report the same -98 error.
        if (loadManager == null) {
            notifyError(-98, "\u5e7f\u544a\u914d\u7f6e\u4ee3\u7801\u4f4did\u5f02\u5e38");
            return;
        }
        // A unit id that is not a number leaves posId at 0, so it is rejected below along with an
        // explicit 0.
        long posId = 0;
        try {
            posId = Long.parseLong(getAdUnitId());
        } catch (Exception e) {
        }
        if (posId == 0) {
            notifyError(-98, "\u5e7f\u544a\u914d\u7f6e\u4ee3\u7801\u4f4did\u5f02\u5e38");
            return;
        }
        int adNum = 1;
        AdParam adParam = this.adParam;
        if (adParam != null) {
            adNum = adParam.getLoadCount();
        }
        // Id problems are reported before the context check, and every failure path returns before
        // notifyRequest.
        if (!isActivityContext()) {
            notifyError(-400, "\u4e0d\u652f\u6301\u975eActivity\u8bf7\u6c42\u5e7f\u544a");
            return;
        }
        // Reached only once all checks pass, just before the SDK request is made.
        notifyRequest();
        Activity activity = (Activity) this.context;
        loadManager.loadDrawAd(new KsScene.Builder(posId)
                .adNum(adNum)
                .build(), new KsLoadManager.DrawAdListener() {
            @Override
            public void onDrawAdLoad(@Nullable List<KsDrawAd> adList) {
                QBAdLog.d("KsDrawVideoAdapter onNativeExpressAdLoad size" + (adList == null ? 0 : adList.size()));
                // A null or empty list is reported as -30002 instead of being loaded, so consumers
                // never receive an empty batch.
                if (adList != null && !adList.isEmpty()) {
                    final List<AdDrawVideoResponse> responses = new ArrayList<>(adList.size());
                    // Each returned ad becomes its own response sharing this adapter, in the order
                    // the SDK returned them.
                    for (KsDrawAd it : adList) {
                        responses.add(new KsDrawVideoResponse(KsDrawFeedAdapter.this, it, adInfo));
                    }
                    notifyLoaded(responses);
                } else {
                    notifyError(-30002, "\u6682\u65e0\u5e7f\u544a");
                }
            }

            @Override
            public void onError(int i, String s) {
                QBAdLog.d("KsDrawVideoAdapter onError code({}) message({}) = ", i, s);
                notifyError(i ,s);
            }
        });
    }

    /**
     * Wraps one KsDrawAd for display and reaches the creating adapter through AdResponseWrapper.
     */
    public static class KsDrawVideoResponse extends AdResponseWrapper implements AdDrawVideoResponse {

        private KsDrawAd drawAd;

        public KsDrawVideoResponse(AdAdapter<?, ?> adAdapter, KsDrawAd drawAd, AdInfo adInfo) {
            super(adAdapter);
            this.drawAd = drawAd;
        }

        @Override
        public void destroy() {

        }

        @Override
        public void show(ViewGroup viewGroup, AdDrawVideoInteractionListener adDrawVideoInteractionListener) {
            Context context = viewGroup.getContext();
            // Click and show map directly to the caller. Only a playback error also reaches the
            // caller, as onAdShowError(-20001); start, pause, resume and end are only logged. The
            // caller's listener is used without a null check, so it must be non-null.
            drawAd.setAdInteractionListener(new KsDrawAd.AdInteractionListener() {
                @Override
                public void onAdClicked() {
                    QBAdLog.d("KsDrawVideoAdapter onAdClicked");
                    adDrawVideoInteractionListener.onAdClick();
                }

                @Override
                public void onAdShow() {
                    QBAdLog.d("KsDrawVideoAdapter onAdShow");
                    adDrawVideoInteractionListener.onAdShow();
                }

                @Override
                public void onVideoPlayEnd() {
                    QBAdLog.d("KsDrawVideoAdapter onVideoPlayEnd");
                }

                @Override
                public void onVideoPlayError() {
                    QBAdLog.d("KsDrawVideoAdapter onVideoPlayError");
                    adDrawVideoInteractionListener.onAdShowError(-20001, "\u5e7f\u544a\u6e32\u67d3\u5931\u8d25");
                }

                @Override
                public void onVideoPlayPause() {
                    QBAdLog.d("KsDrawVideoAdapter onVideoPlayPause");
                }

                @Override
                public void onVideoPlayResume() {
                    QBAdLog.d("KsDrawVideoAdapter onVideoPlayResume");
                }

                @Override
                public void onVideoPlayStart() {
                    QBAdLog.d("KsDrawVideoAdapter onVideoPlayStart");
                }
            });
            View drawView = drawAd.getDrawView(context);
            // The view is attached only when it exists and has no parent, and the container is
            // cleared first so it holds just this ad. Otherwise the container is left as it is.
            if (drawView != null && drawView.getParent() == null) {
                viewGroup.removeAllViews();
                viewGroup.addView(drawView);
            }
        }
    }

    @Override
    public int getECPM() {
        return 0;
    }

    @Override
    public void sendLossNotification(int winPrice, int lossReason, String adnId) {

    }

    @Override
    public void sendWinNotification(int winPrice, int secPrice) {

    }
}
