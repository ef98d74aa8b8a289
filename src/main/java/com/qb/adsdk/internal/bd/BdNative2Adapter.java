/*
 * Loads Baidu feed ads through BaiduNativeManager and wraps each result as an express response
 * that draws itself. loadAd works out a display width, requests the feed and turns a non-empty
 * result into a list of NativeExpressResponse, and an empty result or an SDK failure into
 * notifyError. Each response, when shown, inflates a layout through NativeResponseRenderer, binds
 * the ad data, puts the view in the caller's container and registers it with the SDK so that
 * exposure and click events reach the caller's listener. Bidding results are reported per
 * response, not per adapter.
 */
package com.qb.adsdk.internal.bd;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.qb.adsdk.AdInfo;
import com.qb.adsdk.callback.AdNativeExpressResponse;
import com.qb.adsdk.filter.QBAdLog;
import com.qb.adsdk.internal.adapter.AdAdapter;
import com.qb.adsdk.internal.adapter.AdResponseWrapper;
import com.qb.adsdk.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class BdNative2Adapter extends AdAdapter<AdNativeExpressResponse.AdNativeExpressInteractionListener, List<AdNativeExpressResponse>> {

    /**
     * Created by loadAd; the feed listener below lives on it.
     */
    protected BaiduNativeManager nativeManager;

    @Override
    public void loadAd() {
        QBAdLog.d("BdNativeAdapter load unitId {}", getAdUnitId());
        notifyRequest();
        nativeManager = new BaiduNativeManager(context, getAdUnitId());
        // With no adParam the value is -1, and the next check turns -1 into a default of 350.
        int expectedWidth = adParam == null ? -1 : (int)adParam.getFloorPrice();
        if(expectedWidth == -1) {
            expectedWidth = 350;
        }
        // Built fresh per load, with downloadAppConfirmPolicy set to 1.
        RequestParameters requestParameters = new RequestParameters.Builder().downloadAppConfirmPolicy(1).build();
        // The converted width is computed once and shared by every response in this load, and it
        // sets both the rendered layout width and the container's layout params.
        int finalextWidth = DensityUtils.dip2px(context, expectedWidth);
        // Video caching is restricted to Wi-Fi before the feed request starts.
        nativeManager.setCacheVideoOnlyWifi(true);
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                QBAdLog.d("BdNativeAdapter onNativeLoad size" + (list == null ? 0 : list.size()));
                // A null or empty list counts as no fill and goes to notifyError with a fixed
                // code, so notifyLoaded never gets an empty list.
                if(list != null && !list.isEmpty()) {
                    List<AdNativeExpressResponse> nativeExpressResponses = new ArrayList<>(list.size());
                    for(NativeResponse nativeResponse : list) {
                        // Keeps the SDK order; each wrapper shares this adapter, its adInfo and
                        // the same width.
                        nativeExpressResponses.add(new NativeExpressResponse(BdNative2Adapter.this, nativeResponse, adInfo, finalextWidth));
                    }
                    notifyLoaded(nativeExpressResponses);
                } else {
                    notifyError(-30002, "暂无广告");
                }
            }

            @Override
            public void onNativeFail(int code, String message) {
                QBAdLog.d("BdNativeAdapter onError code({}) message({}) = ", code, message);
                // Both SDK failure callbacks pass the SDK's own code and message straight through.
                notifyError(code, message);
            }

            @Override
            public void onNoAd(int code, String message) {
                QBAdLog.d("BdNativeAdapter onNoAd code({}) message({}) = ", code, message);
                notifyError(code, message);
            }

            @Override
            public void onLpClosed() {
                QBAdLog.d("BdNativeAdapter onLpClosed");

            }

            @Override
            public void onVideoDownloadSuccess() {
                QBAdLog.d("BdNativeAdapter onVideoDownloadSuccess");
            }

            @Override
            public void onVideoDownloadFailed() {
                QBAdLog.d("BdNativeAdapter onVideoDownloadFailed");
            }
        });
    }

    @Override
    public int getECPM() {
        // Always 0 at adapter level; each NativeExpressResponse reports its own eCPM from its
        // NativeResponse.
        return 0;
    }

    /**
     * Wraps one NativeResponse and draws it into a caller-supplied ViewGroup on show, then
     * registers it for SDK exposure and click tracking.
     */
    public static class NativeExpressResponse extends AdResponseWrapper implements AdNativeExpressResponse {

        private NativeResponse nativeResponse;

        /**
         * -1 means no explicit layout, so show picks one by the ad id; the four-argument show
         * overwrites it.
         */
        private int layoutId = -1;


        /**
         * The adInfo passed in by the adapter; show writes the scenario onto it.
         */
        private AdInfo requestParams;

        /**
         * Width for both the rendered views and the container's layout params.
         */
        private int expressWidth;
        public NativeExpressResponse(AdAdapter<?, ?> adapter, NativeResponse nativeResponse, AdInfo adInfo, int expressWidth) {
            super(adapter);
            this.nativeResponse = nativeResponse;
            this.requestParams = adInfo;
            this.expressWidth = expressWidth;
        }

        @Override
        public int getECPM() {
            // A null or empty eCPM string counts as 0; otherwise it is parsed as a decimal
            // integer.
            String ecpmStr = nativeResponse.getECPMLevel();
            if(TextUtils.isEmpty(ecpmStr)) {
                return 0;
            }
            return Integer.valueOf(ecpmStr);
        }
        @Override
        public void sendLossNotification(int roomPrice, int lossReason, String adnId) {
            super.sendLossNotification(roomPrice, lossReason, adnId);
            if(nativeResponse != null) {
                // Sends the fixed string "203" to the SDK after the base class records the loss.
                nativeResponse.biddingFail("203");
            }
        }

        @Override
        public void sendWinNotification(int cpmPrice, int secondPrice) {
            super.sendWinNotification(cpmPrice, secondPrice);
            if(nativeResponse != null) {
                // The winning cpmPrice goes to the SDK as a decimal string.
                nativeResponse.biddingSuccess(String.valueOf(cpmPrice));
            }
        }


        @Override
        public void show(ViewGroup viewGroup, AdNativeExpressResponse.AdNativeExpressInteractionListener listener) {
            // A new renderer is built on every show, using the container's context.
            final Context context = viewGroup.getContext();
            NativeRenderer<NativeResponse> renderer = new NativeResponseRenderer(context);
            // Without an explicit layout id, the layout is found by the ad id through
            // setLayoutName.
            if(layoutId == -1) {
                renderer.setLayoutName(getAdInfo().adId);
            } else {
                renderer.setLayoutId(layoutId);
            }
            // The width must be set before render, because bindData reads it to size the media
            // views.
            renderer.setExpressWidth(expressWidth);
            renderer.render(nativeResponse);
            // Any earlier content is removed, so the container holds only this ad.
            viewGroup.removeAllViews();
            // The width is fixed to expressWidth and the height wraps the content.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(expressWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            viewGroup.addView(renderer.getView(), layoutParams);
            // Registration happens after the view is attached, with the container as the
            // registered parent.
            registerViewForInteraction(viewGroup, renderer, listener);
        }

        private void registerViewForInteraction(final ViewGroup viewGroup, NativeRenderer<NativeResponse> renderer, final AdNativeExpressInteractionListener listener) {
            List<View> clickViews = new ArrayList<>();
            ArrayList<View> creativeViews = new ArrayList<>();
            // Only the inflated root is clickable, and the creative list stays empty.
            clickViews.add(renderer.rootView);

            nativeResponse.registerViewForInteraction(viewGroup, clickViews, creativeViews, new NativeResponse.AdInteractionListener() {
                @Override
                public void onADExposed() {
                    QBAdLog.d("BdNativeAdapter onAdShow");
                    // This listener is called without a null check, so a listener must be passed
                    // to show.
                    listener.onAdShow();
                }

                @Override
                public void onADExposureFailed(int i) {
                    QBAdLog.d("BdNativeAdapter onADExposureFailed:" + i);
                    // An exposure failure reaches the caller as a show error with a fixed code and
                    // message; the SDK's own code is only logged.
                    listener.onAdShowError(-20001, "广告渲染失败");
                }

                @Override
                public void onAdClick() {
                    QBAdLog.d("BdNativeAdapter onAdClicked");
                    listener.onAdClick();
                }

                @Override
                public void onADStatusChanged() {
                    QBAdLog.d("BdNativeAdapter onADStatusChanged");

                }

                @Override
                public void onAdUnionClick() {
                    QBAdLog.d("BdNativeAdapter onAdUnionClick");
                }
            });
        }

        @Override
        public void show(ViewGroup viewGroup, String scenario, int layoutId, AdNativeExpressResponse.AdNativeExpressInteractionListener listener) {
            // The layout id is stored before delegating, so later shows of this response reuse it.
            this.layoutId = layoutId;
            show(viewGroup, scenario, listener);
        }

        @Override
        public void show(ViewGroup viewGroup, String scenario, AdNativeExpressResponse.AdNativeExpressInteractionListener listener) {
            // Writes the scenario onto the adInfo shared with the adapter and the other responses
            // of the same load.
            requestParams.scenario = scenario;
            show(viewGroup, listener);
        }

        @Override
        public void destroy() {
            //Nothing
        }
    }
}
