/*
 * Adapts the com.qq.e native express ad SDK to this library's multi-ad native express response.
 * loadAd sizes and requests the ads, then wraps each returned view in a YlhBannerAdapter and hands
 * the list to the subclass through onAdsLoaded. A map inside the load listener links each SDK view
 * to its wrapper, so the SDK's per-view render, exposure, click and close callbacks reach the
 * listener that the caller passed to that wrapper's show. Bidding win and loss notices go through
 * each wrapper to its own view.
 */
package com.qb.adsdk.internal.gdt;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.qb.adsdk.AdInfo;
import com.qb.adsdk.callback.AdNativeExpressResponse;
import com.qb.adsdk.callback.AdResponse;
import com.qb.adsdk.filter.QBAdLog;
import com.qb.adsdk.internal.adapter.AdAdapter;
import com.qb.adsdk.internal.adapter.AdResponseWrapper;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class NativeExpressAdapterBase<R> extends AdAdapter<AdNativeExpressResponse.AdNativeExpressInteractionListener, R> {
    NativeExpressAD nativeExpressAD;

    @Override
    public void loadAd() {
        QBAdLog.d("GDTNativeExpressAdapter load unitId {}", getAdUnitId());
        notifyRequest();
        // The request count, width and height fall back to 1, -1 and -2 when no parameters were
        // given.
        int loadNum = adParam == null ? 1 : adParam.getLoadCount();
        float width = adParam == null ? -1 : adParam.getFloorPrice();
        float height = adParam == null ? -2 : adParam.getBidPrice();
        //GDTSDK 约定 -1 代表 expressViewWidth 充满父容器；-2 代表 expressViewHeight 自适应
        width = width == -1 ? -1 : (int) width;
        height = height == -2 ? -2 : (int) height;
        nativeExpressAD = new NativeExpressAD(context, new ADSize((int) width, (int) height), getAdUnitId(), new NativeExpressAD.NativeExpressADListener() {

            // Filled in onADLoaded before any view is rendered, so later per-view callbacks can
            // find the wrapper that owns the view; a view with no entry is ignored.
            private Map<NativeExpressADView, AdNativeExpressResponse.AdNativeExpressInteractionListener> listenerMap = new HashMap<>();

            /**
             * 广告加载成功回调
             */
            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                if (QBAdLog.isDebug()) {
                    QBAdLog.d("GDTNativeExpressAdapter onADLoaded size {} ", list == null ? 0 : list.size());
                }
                // A null or empty result is reported as a load error, and onAdsLoaded is not
                // called.
                if (list == null || list.isEmpty()) {
                    notifyError(-20000, "\u6682\u65e0\u5e7f\u544a");
                    return;
                }

                List<AdNativeExpressResponse> responseList = new ArrayList<>(list.size());
                for (NativeExpressADView ast : list) {
                    // Every wrapper from one load shares the adapter's adInfo object, and the same
                    // wrapper serves both as the response and as the listener stored in the map.
                    YlhBannerAdapter adapter = new YlhBannerAdapter(NativeExpressAdapterBase.this, ast, adInfo);
                    listenerMap.put(ast, adapter);
                    responseList.add(adapter);
                }
                // Delivery of the wrapped list is left to the subclass.
                onAdsLoaded(responseList);
            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
                QBAdLog.d("GDTNativeExpressAdapter onRenderFail");
                // A render failure is reported as a show error on the wrapper, which passes it on
                // to the listener given to show.
                AdNativeExpressResponse.AdNativeExpressInteractionListener interactionListener = listenerMap.get(nativeExpressADView);
                if (interactionListener != null) {
                    interactionListener.onAdShowError(-20001, "\u5e7f\u544a\u6e32\u67d3\u5931\u8d25");
                }
            }

            /**
             * 渲染成功回调
             */
            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                QBAdLog.d("GDTNativeExpressAdapter onRenderSuccess");
            }

            /**
             * 广告曝光回调
             */
            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
                QBAdLog.d("GDTNativeExpressAdapter onADExposure");
                AdResponse.AdInteractionListener interactionListener = listenerMap.get(nativeExpressADView);
                if (interactionListener != null) {
                    interactionListener.onAdShow();
                }
            }

            /**
             * 广告点击回调
             */
            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                QBAdLog.d("GDTNativeExpressAdapter onADClicked");
                AdResponse.AdInteractionListener interactionListener = listenerMap.get(nativeExpressADView);
                if (interactionListener != null) {
                    interactionListener.onAdClick();
                }
            }

            /**
             * 广告关闭回调
             */
            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                QBAdLog.d("GDTNativeExpressAdapter onADClosed");
                AdNativeExpressResponse.AdNativeExpressInteractionListener interactionListener = listenerMap.get(nativeExpressADView);
                if (interactionListener != null) {
                    // Null is passed here because the wrapper puts itself in as the dismissed
                    // response.
                    interactionListener.onAdDismiss(null);
                }
            }

            /**
             * 广告跳转离开应用回调
             */
            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                QBAdLog.d("GDTNativeExpressAdapter onADLeftApplication");
            }

            /**
             * 广告加载失败回调
             */
            @Override
            public void onNoAD(AdError e) {
                int errCode = e.getErrorCode();
                String errMsg = e.getErrorMsg();
                QBAdLog.d("GDTNativeExpressAdapter onError code({}) message({}) = ", errCode, errMsg);
                notifyError(errCode, errMsg);
            }
        });
        // The video options are set before loadAD so they apply to the ads from this request.
        nativeExpressAD.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(0)
                .setAutoPlayMuted(true)
                .build());
        nativeExpressAD.loadAD(loadNum);
    }

    @Override
    public int getECPM() {
        // Always 0 at the adapter level; each loaded ad reports its own ECPM through its wrapper.
        return 0;
    }

    public abstract void onAdsLoaded(List<AdNativeExpressResponse> loadedList);

    /**
     * Wraps one loaded view and forwards the SDK events that arrive through the map to the
     * listener given to show.
     */
    public static class YlhBannerAdapter extends AdResponseWrapper implements AdNativeExpressResponse, AdNativeExpressResponse.AdNativeExpressInteractionListener {

        private NativeExpressADView bannerView;
        /**
         * Stays null until show succeeds, so events that arrive earlier are dropped.
         */
        private AdNativeExpressInteractionListener interactionListener;
        private AdInfo adInfo;

        public YlhBannerAdapter(AdAdapter<?, ?> adapter, NativeExpressADView ast, AdInfo adInfo) {
            super(adapter);
            this.bannerView = ast;
            this.adInfo = adInfo;
        }

        @Override
        public void destroy() {
            if (bannerView != null) {
                bannerView.destroy();
            }
        }

        @Override
        public int getECPM() {
            return bannerView != null ? bannerView.getECPM() : 0;
        }

        @Override
        public void show(ViewGroup container, String scenario, int sceneId, AdNativeExpressInteractionListener listener) {
            // The scene id is not used.
            show(container, scenario, listener);
        }

        @Override
        public void show(ViewGroup container, String scenario, AdNativeExpressInteractionListener listener) {
            // The scenario is written into the shared adInfo, so it is visible to every wrapper
            // from the same load.
            adInfo.scenario = scenario;
            show(container, listener);
        }


        @Override
        public void show(ViewGroup container, AdNativeExpressInteractionListener listener) {
            Context context = container.getContext();
            // If the container belongs to a finishing Activity, nothing is attached and no
            // listener is stored.
            if (context instanceof Activity) {
                if (((Activity) container.getContext()).isFinishing()) {
                    return;
                }
            }
            // The listener is stored before render so that render-failure and exposure events
            // reach it.
            this.interactionListener = listener;

            // A View can have only one parent, and addView would throw if the view were still
            // attached elsewhere, for example after an earlier show.
            if (bannerView.getParent() != null) {
                ((ViewGroup) bannerView.getParent()).removeView(bannerView);
            }
            // The container is cleared so the ad view is its only child.
            container.removeAllViews();
            container.addView(bannerView);
            // Rendering starts only after the view is attached; the result comes back through
            // onRenderSuccess or onRenderFail.
            bannerView.render();
        }


        @Override
        public void onAdDismiss(AdNativeExpressResponse adResponse) {
            if (interactionListener != null) {
                // The wrapper reports itself in place of the null it receives from the load
                // listener.
                interactionListener.onAdDismiss(this);
            }
        }

        @Override
        public void onAdClick() {
            if (interactionListener != null) {
                interactionListener.onAdClick();
            }
        }

        @Override
        public void onAdShow() {
            if (interactionListener != null) {
                interactionListener.onAdShow();
            }
        }

        @Override
        public void onAdShowError(int i, String s) {
            if (interactionListener != null) {
                interactionListener.onAdShowError(i, s);
            }
        }

        @Override
        public void sendLossNotification(int winnerPrice, int lossReason, String adId) {
            super.sendLossNotification(winnerPrice, lossReason, adId);
            if (bannerView != null) {
                bannerView.sendLossNotification(winnerPrice, lossReason, adId);
            }
        }

        @Override
        public void sendWinNotification(int secondPrice, int reason) {
            super.sendWinNotification(secondPrice, reason);
            if (bannerView != null) {
                // The view's win call takes only the second price, so the reason goes no further
                // than the base class.
                bannerView.sendWinNotification(secondPrice);
            }
        }
    }


}
