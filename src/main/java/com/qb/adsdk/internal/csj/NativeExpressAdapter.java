/*
 * Loads template-rendered native ads from the Bytedance SDK and wraps each one for display. loadAd
 * builds an AdSlot from adParam and reports the request. A non-empty result goes to the subclass
 * through onExpressAdsLoaded, while errors and empty results go to notifyError. ExpressAdResponse
 * then drives a single ad: show installs the dislike and interaction callbacks and calls render.
 * On render success it places the ad view in the caller's container and keeps it, so later show
 * calls only re-attach that view instead of rendering again.
 */
package com.qb.adsdk.internal.csj;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qb.adsdk.AdInfo;
import com.qb.adsdk.callback.AdNativeExpressResponse;
import com.qb.adsdk.filter.QBAdLog;
import com.qb.adsdk.internal.adapter.AdAdapter;
import com.qb.adsdk.internal.adapter.AdResponseWrapper;

import java.util.List;

public abstract class NativeExpressAdapter<R> extends AdAdapter<AdNativeExpressResponse.AdNativeExpressInteractionListener, R> {
    @Override
    public void loadAd() {
        QBAdLog.d("TTNativeExpressAdapter load unitId {}", getAdUnitId());
        notifyRequest();
        // Without adParam, one ad is requested; otherwise the count comes from getLoadCount.
        int count = adParam == null ? 1 : adParam.getLoadCount();
        // Width and height are read from getFloorPrice and getBidPrice, and -1 and -2 mark
        // defaults. A width of -1 becomes 350 dp and a height of -2 becomes 0, so a missing
        // adParam yields an accepted size of 350 x 0.
        float width = adParam == null ? -1 : adParam.getFloorPrice();
        float height = adParam == null ? -2 : adParam.getBidPrice();
        final float dpWidth = width == -1 ? 350 : width;
        final float dpHeight = height == -2 ? 0 : height;
        final AdSlot slot = new AdSlot.Builder().setCodeId(getAdUnitId())
                .setSupportDeepLink(true)
                .setAdCount(count)
                .setExpressViewAcceptedSize(dpWidth, dpHeight)
                .setImageAcceptedSize(640, 320)
                .build();

        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(context);
        adNative.loadNativeExpressAd(slot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                QBAdLog.d("TTNativeExpressAdapter onError code({}) message({}) = ", code, message);
                notifyError(code, message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                if (QBAdLog.isDebug()) {
                    QBAdLog.d("TTNativeExpressAdapter onNativeExpressAdLoad size {} ", list == null ? 0 : list.size());
                }
                // A null or empty list is reported as error -30002, so onExpressAdsLoaded only
                // receives a list with at least one ad.
                if (list == null || list.isEmpty()) {
                    notifyError(-30002, "暂无广告");
                    return;
                }
                onExpressAdsLoaded(list);
            }
        });
    }

    /**
     * Called from the SDK listener with a list holding at least one ad; the subclass decides how
     * the ads reach the caller.
     */
    public abstract void onExpressAdsLoaded(List<TTNativeExpressAd> list);

    /**
     * Reports 0 for every ad from this adapter.
     */
    @Override
    public int getECPM() {
        return 0;
    }

    public static class ExpressAdResponse extends AdResponseWrapper implements AdNativeExpressResponse {
        private TTNativeExpressAd expressAd;
        /**
         * Stays null until the first successful render; once it is set, show re-attaches it rather
         * than rendering again.
         */
        private View adView;
        private AdInfo adInfo;

        public ExpressAdResponse(AdAdapter<?, ?> adapter, TTNativeExpressAd ad, AdInfo adInfo) {
            super(adapter);
            expressAd = ad;
            this.adInfo = adInfo;
        }

        /**
         * Walks down ContextWrapper base contexts until it reaches an Activity, and returns null
         * when the chain ends on a context that is neither.
         */
        private Activity getActivity(Context mContext) {
            while (!(mContext instanceof Activity) && mContext instanceof ContextWrapper) { // 找到真正的Activity
                mContext = ((ContextWrapper) mContext).getBaseContext();
            }
            if (mContext instanceof Activity) {
                return (Activity) mContext;
            } else {
                return null;
            }
        }

        @Override
        public void destroy() {
            if (expressAd != null) {
                expressAd.destroy();
            }
        }

        @Override
        public void show(final ViewGroup container, final AdNativeExpressInteractionListener listener) {
            Activity activity = getActivity(container.getContext());
            // Without an Activity the dislike callback is skipped, but the interaction listener is
            // still set and render still runs.
            if (activity != null) {
                // A finishing Activity gets nothing: no callbacks are set and no render starts.
                if (activity.isFinishing()) {
                    return;
                }
                // Re-show path: the cached view is detached from any old parent before it is
                // added, since a View may have only one parent and addView would otherwise throw.
                if (adView != null) {
                    container.removeAllViews();
                    ViewParent viewParent = adView.getParent();
                    if (viewParent instanceof ViewGroup) {
                        ((ViewGroup) viewParent).removeView(adView);
                    }
                    container.addView(adView);
                    return;
                }

                // 关闭反馈
                expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onShow() {

                    }

                    @Override
                    public void onSelected(int position, String value, boolean enforce) {
                        QBAdLog.d("TTNativeExpressAdapter onSelected");
                        // When the user picks a dislike reason, the ad view is pulled out of its
                        // parent and the listener is told the ad was dismissed.
                        View view = expressAd.getExpressAdView();
                        if (view.getParent() != null) {
                            ((ViewGroup) view.getParent()).removeView(view);
                        }
                        listener.onAdDismiss(ExpressAdResponse.this);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }

            // Set before render at the end of show, so render success and failure reach this
            // listener.
            expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {
                    QBAdLog.d("TTNativeExpressAdapter onAdClicked");
                    listener.onAdClick();
                }

                @Override
                public void onAdShow(View view, int type) {
                    QBAdLog.d("TTNativeExpressAdapter onAdShow");
                    listener.onAdShow();
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                    QBAdLog.d("TTNativeExpressAdapter onRenderFail");
                    // A render failure is passed to the caller as a show error with the SDK's code
                    // and message.
                    listener.onAdShowError(code, msg);
                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    QBAdLog.d("TTNativeExpressAdapter onRenderSuccess");
                    // The SDK's express view is detached from any earlier parent and made the
                    // container's only child; the callback's view is then cached for later show
                    // calls.
                    View expressAdView = expressAd.getExpressAdView();
                    if (expressAdView.getParent() != null) {
                        ((ViewGroup) expressAdView.getParent()).removeView(expressAdView);
                    }
                    container.removeAllViews();
                    container.addView(expressAdView);
                    adView = view;
                }
            });

            expressAd.render();
        }

        @Override
        public void show(ViewGroup container, String scenario, AdNativeExpressInteractionListener listener) {
            // Records the scenario on the shared adInfo before showing.
            adInfo.scenario = scenario;
            show(container, listener);
        }

        @Override
        public void show(ViewGroup container, String scenario, int width, AdNativeExpressInteractionListener listener) {
            show(container, scenario, listener);
        }

    }
}
