/*
 * Requests Baidu feed ads for a unit and exposes each one as an express-style response that the
 * host shows in a container. loadAd builds the request parameters and starts the load. It routes
 * the SDK's failures to notifyError and a non-empty result list to the subclass hook onAdsLoaded,
 * which decides how the NativeResponse list becomes results of type R. Each
 * BaiduNativeExpressResponse wraps one NativeResponse. Its show registers the container for
 * interaction, forwards exposure and click callbacks to the caller's listener, and adds a
 * FeedNativeView that renders the ad data.
 */
package com.qb.adsdk.internal.bd;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.FeedNativeView;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.qb.adsdk.AdInfo;
import com.qb.adsdk.callback.AdNativeExpressResponse;
import com.qb.adsdk.filter.QBAdLog;
import com.qb.adsdk.internal.adapter.AdAdapter;
import com.qb.adsdk.internal.adapter.AdResponseWrapper;

import java.util.ArrayList;
import java.util.List;

public abstract class BaiduNativeExpressAdapter<R> extends AdAdapter<AdNativeExpressResponse.AdNativeExpressInteractionListener, R> {
    /**
     * Rebuilt on every loadAd call, so a second load replaces the manager from the first; it is
     * protected so subclasses can reach it.
     */
    protected BaiduNativeManager nativeManager;
    @Override
    public void loadAd() {
        QBAdLog.d("BdNativeExpressAdapter load unitId {}", getAdUnitId());
        notifyRequest();

        nativeManager = new BaiduNativeManager(context , getAdUnitId());
        int width = adParam != null ? (int)adParam.getFloorPrice() : 0;
        RequestParameters.Builder builder = new RequestParameters.Builder();
        // When adParam is null or its value casts to zero, no width is set on the builder.
        if(width != 0){
            builder.setWidth(width);
        }
        RequestParameters parameters = builder.downloadAppConfirmPolicy(1).build();
        // Video material is cached only over Wi-Fi.
        nativeManager.setCacheVideoOnlyWifi(true);
        nativeManager.loadFeedAd(parameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                QBAdLog.d("BdNativeExpressAdapter onNativeLoad size" + (list == null ? 0 : list.size()));
                // A null or empty list is reported as error -30002 instead of reaching
                // onAdsLoaded, so implementations of that hook always get at least one element.
                if (list == null || list.isEmpty()) {
                    notifyError(-30002, "暂无广告");
                } else {
                    onAdsLoaded(list);
                }
            }

            @Override
            public void onNoAd(int i, String s) {
                // The no-ad path and the failure path both pass the SDK's own code and message
                // unchanged to notifyError.
                QBAdLog.d("BdNativeExpressAdapter onNoAd code({}) message({}) = ", i , s);
                notifyError(i,s);
            }

            @Override
            public void onNativeFail(int code, String message) {
                QBAdLog.d("BdNativeExpressAdapter onError code({}) message({}) = ", code , message);
                notifyError(code,message);
            }

            @Override
            public void onVideoDownloadSuccess() {
                QBAdLog.d("BdNativeExpressAdapter onVideoDownloadSuccess");
            }

            @Override
            public void onVideoDownloadFailed() {
                QBAdLog.d("BdNativeExpressAdapter onVideoDownloadFailed");
            }

            @Override
            public void onLpClosed() {
                QBAdLog.d("BdNativeExpressAdapter onLpClosed");
            }
        });
    }

    @Override
    public int getECPM() {
        // The adapter itself reports zero; the per-ad price comes from
        // BaiduNativeExpressResponse.getECPM, which reads the wrapped response.
        return 0;
    }

    /**
     * Called only with a non-empty list; implementations turn the responses into results of type
     * R.
     */
    public abstract void onAdsLoaded(List<NativeResponse> list);

    public static class BaiduNativeExpressResponse extends AdResponseWrapper implements AdNativeExpressResponse {
        private NativeResponse nativeResponse;
        /**
         * Its scenario field is overwritten by the show overloads that take a scenario.
         */
        private AdInfo adInfo;

        public BaiduNativeExpressResponse(AdAdapter<?, ?> adapter, NativeResponse nativeResponse, AdInfo adInfo) {
            super(adapter);
            this.nativeResponse = nativeResponse;
            this.adInfo = adInfo;
        }

        @Override
        public void destroy() {
        }

        @Override
        public void show(ViewGroup container, String scenario, AdNativeExpressInteractionListener listener) {
            adInfo.scenario = scenario;
            this.show(container,listener);
        }

        @Override
        public void show(ViewGroup container, String scenario, int count, AdNativeExpressInteractionListener listener) {
            // The count argument is ignored and the call goes through the scenario overload.
            this.show(container,scenario,listener);
        }

        @Override
        public void show(ViewGroup container, AdNativeExpressInteractionListener listener) {
            // Both container and listener must be non-null; the context builds the rendering view,
            // and every interaction callback calls the listener without a null check.
            Context context = container.getContext();

            // the same list serves as click views and creative views
            List<View> clickViewList = new ArrayList<>();
            // Only the container is registered, so a tap anywhere inside it counts as an ad click.
            clickViewList.add(container);


            nativeResponse.registerViewForInteraction(
                    container, clickViewList, clickViewList, new NativeResponse.AdInteractionListener() {
                        @Override
                        public void onADExposed() {
                            QBAdLog.d("BdNativeExpressAdapter onAdShow");
                            listener.onAdShow();
                        }

                        @Override
                        public void onADExposureFailed(int i) {
                            QBAdLog.d("BdNativeExpressAdapter onADExposureFailed:" + i);
                            // Any exposure failure code is turned into -20001 with a fixed message
                            // for the listener; the SDK's code only reaches the log.
                            listener.onAdShowError(-20001, "广告渲染失败");
                        }

                        @Override
                        public void onAdUnionClick() {
                            // Union clicks and status changes are only logged.
                            QBAdLog.d("BdNativeExpressAdapter onAdUnionClick");
                        }

                        @Override
                        public void onAdClick() {
                            QBAdLog.d("BdNativeExpressAdapter onAdClicked");
                            listener.onAdClick();
                        }

                        @Override
                        public void onADStatusChanged() {
                            QBAdLog.d("BdNativeExpressAdapter onADStatusChanged");
                        }
                    });


            FeedNativeView feedDemoView = new FeedNativeView(context);
            if (feedDemoView.getParent() != null) {
                ((ViewGroup) feedDemoView.getParent()).removeView(feedDemoView);
            }
            // The cast requires the response to be an XAdNativeResponse; any other NativeResponse
            // implementation throws ClassCastException here.
            feedDemoView.setAdData((XAdNativeResponse) nativeResponse);
            // addView appends, so showing twice into the same container without clearing it leaves
            // two ad views inside it.
            container.addView(feedDemoView);
        }

        @Override
        public int getECPM() {
            // The level string is parsed as a whole number: null or "" gives 0, "85" gives 85, and
            // a non-numeric value throws NumberFormatException.
            String level = nativeResponse.getECPMLevel();
            if(TextUtils.isEmpty(level)){
                return 0;
            }
            return  Integer.valueOf(level);
        }

        @Override
        public void sendLossNotification(int winPrice, int lossReason, String adnId) {
            // The base class records the loss first; the SDK then gets the fixed reason string
            // "203" whatever lossReason and adnId are.
            super.sendLossNotification(winPrice,lossReason,adnId);
            if(nativeResponse != null){
                nativeResponse.biddingFail("203");
            }
        }

        @Override
        public void sendWinNotification(int winPrice, int secondPrice) {
            // The SDK gets winPrice as its decimal string, so 150 becomes "150"; secondPrice goes
            // only to the base class.
            super.sendWinNotification(winPrice, secondPrice);
            if(nativeResponse != null){
                nativeResponse.biddingSuccess(String.valueOf(winPrice));
            }
        }
    }
}
