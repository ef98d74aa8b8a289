/*
 * Loads Kuaishou template feed ads for one unit and leaves the delivery format to subclasses
 * through handleFeedAds. loadAd validates the numeric unit id, requests the configured number of
 * ads, and routes errors or an empty result to notifyError. KsFeedAdResponse then renders one feed
 * ad into a container and maps its callbacks onto the SDK listener.
 */
package com.qb.adsdk.internal.ks;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.qb.adsdk.AdInfo;
import com.qb.adsdk.callback.AdNativeExpressResponse;
import com.qb.adsdk.filter.QBAdLog;
import com.qb.adsdk.internal.adapter.AdAdapter;
import com.qb.adsdk.internal.adapter.AdResponseWrapper;

import java.util.List;

/**
 * Kuaishou feed (template) loader; subclasses decide what the loaded feed ads are delivered as.
 */
public abstract class KsNativeExpressAdapter<R> extends AdAdapter<AdNativeExpressResponse.AdNativeExpressInteractionListener, R> {

    @Override
    public void loadAd() {
        QBAdLog.d("KsNativeExpressAdapter load unitId {}", getAdUnitId());
        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        // A null or non-numeric unit id leaves posId at 0, which is reported as an error before
        // notifyRequest is called.
        long posId = 0;
        try {
            posId = Long.parseLong(getAdUnitId());
        } catch (Exception e) {
        }
        if (loadManager == null || posId == 0) {
            notifyError(-98, "\u5e7f\u544a\u914d\u7f6e\u4ee3\u7801\u4f4did\u5f02\u5e38");
            return;
        }
        // At least one ad is requested: a load count of 0 or no adParam gives 1, and a count of 3
        // gives 3.
        int count = adParam == null ? 1 : Math.max(1, adParam.getLoadCount());
        notifyRequest();
        loadManager.loadConfigFeedAd(new KsScene.Builder(posId).adNum(count).build(), new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                QBAdLog.d("KsNativeExpressAdapter onError code({}) message({}) = ", code, msg);
                notifyError(code, msg);
            }

            @Override
            public void onFeedAdLoad(List<KsFeedAd> list) {
                // A null or empty list becomes an error, so handleFeedAds is called here only with
                // a non-empty list.
                if (list == null || list.isEmpty()) {
                    notifyError(-30002, "\u6682\u65e0\u5e7f\u544a");
                    return;
                }
                handleFeedAds(list);
            }
        });
    }

    public abstract void handleFeedAds(List<KsFeedAd> ksFeedAds);

    @Override
    public int getECPM() {
        return 0;
    }

    public static class KsFeedAdResponse extends AdResponseWrapper implements AdNativeExpressResponse {
        private final KsFeedAd feedAd;
        private final AdInfo adInfo;

        public KsFeedAdResponse(AdAdapter<?, ?> adapter, KsFeedAd feedAd, AdInfo adInfo) {
            super(adapter);
            this.feedAd = feedAd;
            this.adInfo = adInfo;
        }

        @Override
        public int getECPM() {
            return feedAd.getECPM();
        }

        @Override
        public void show(ViewGroup container, AdNativeExpressInteractionListener listener) {
            // Callbacks are wired before the view is fetched. A dislike empties the container and
            // reports dismissal with this response.
            feedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                @Override
                public void onAdClicked() {
                    listener.onAdClick();
                }

                @Override
                public void onAdShow() {
                    listener.onAdShow();
                }

                @Override
                public void onDislikeClicked() {
                    container.removeAllViews();
                    listener.onAdDismiss(KsFeedAdResponse.this);
                }
            });
            View view = feedAd.getFeedView(container.getContext());
            if (view == null) {
                listener.onAdShowError(-30001, "\u6e32\u67d3\u5931\u8d25");
                return;
            }
            // The feed view is first detached from any earlier parent, since addView throws for a
            // view that already has one.
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
            container.removeAllViews();
            container.addView(view);
        }

        @Override
        public void show(ViewGroup container, String scenario, AdNativeExpressInteractionListener listener) {
            // adInfo is shared by every response from one load, so the scenario written here is
            // seen by the others too.
            adInfo.scenario = scenario;
            show(container, listener);
        }

        @Override
        public void show(ViewGroup container, String scenario, int type, AdNativeExpressInteractionListener listener) {
            show(container, scenario, listener);
        }

        @Override
        public void destroy() {
        }
    }
}
