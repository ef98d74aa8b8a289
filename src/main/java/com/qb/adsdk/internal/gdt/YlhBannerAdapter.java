/*
 * Loads a single banner through UnifiedBannerView and serves as its own AdBannerResponse, so the
 * object handed to notifyLoaded is this adapter. loadAd builds the view and its event listener.
 * show later stores the caller's interaction listener and mounts the view. Bidding, ECPM, refresh
 * and destroy calls are forwarded to that same view once it exists, and ad events that arrive
 * before show are only logged.
 */
package com.qb.adsdk.internal.gdt;

import android.app.Activity;
import android.view.ViewGroup;

import com.qb.adsdk.callback.AdBannerResponse;
import com.qb.adsdk.filter.QBAdLog;
import com.qb.adsdk.internal.adapter.AdAdapter;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

public class YlhBannerAdapter extends AdAdapter<AdBannerResponse.AdBannerInteractionListener, AdBannerResponse> implements AdBannerResponse {

    private UnifiedBannerView bannerView;
    protected AdBannerResponse.AdBannerInteractionListener interactionListener;

    @Override
    public void loadAd() {
        QBAdLog.d("GDTBannerAdapter load unitId {} timeout {}", getAdUnitId(), getTimeout());
        // Non-Activity contexts fail before notifyRequest, so no request is recorded for them.
        if (!(context instanceof Activity)) {
            notifyError(-100, "GDT不支持非Activity请求banner");
            return;
        }
        notifyRequest();
        bannerView = new UnifiedBannerView((Activity) context, getAdUnitId(), new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError error) {
                int errorCode = error.getErrorCode();
                String errorMsg = error.getErrorMsg();
                QBAdLog.d("GDTBannerAdapter onError code({}) message({}) = ", errorCode, errorMsg);
                notifyError(errorCode, errorMsg);
            }

            @Override
            public void onADReceive() {
                QBAdLog.d("GDTBannerAdapter onADReceive");
                notifyLoaded(YlhBannerAdapter.this);
            }

            @Override
            public void onADExposure() {
                QBAdLog.d("GDTBannerAdapter onADExposure");
                if (interactionListener != null) {
                    interactionListener.onAdShow();
                }
            }

            @Override
            public void onADClosed() {
                QBAdLog.d("GDTBannerAdapter onADClosed");
                if (interactionListener != null) {
                    interactionListener.onAdDismiss();
                }
            }

            @Override
            public void onADClicked() {
                QBAdLog.d("GDTBannerAdapter onADClicked");
                if (interactionListener != null) {
                    interactionListener.onAdClick();
                }
            }

            @Override
            public void onADLeftApplication() {
                QBAdLog.d("GDTBannerAdapter onADLeftApplication");
            }
        });
        // Refresh is set to 0 before loading; setRefreshInterval may change it afterwards, but
        // does nothing before loadAd has built the view.
        bannerView.setRefresh(0);
        bannerView.loadAD();
    }

    @Override
    public void destroy() {
        if (null != bannerView) {
            bannerView.destroy();
        }
    }

    @Override
    public int getECPM() {
        // Returns 0 until loadAd has created the view.
        if (null != bannerView) {
            return bannerView.getECPM();
        }
        return 0;
    }

    @Override
    public void sendLossNotification(int winEcpm, int lossReason, String adnId) {
        super.sendLossNotification(winEcpm, lossReason, adnId);
        if (null != bannerView) {
            bannerView.sendLossNotification(winEcpm, lossReason, adnId);
        }
    }

    @Override
    public void sendWinNotification(int winPrice, int secondPrice) {
        super.sendWinNotification(winPrice, secondPrice);
        if (null != bannerView) {
            // Only winPrice reaches the view; secondPrice goes to the base class alone.
            bannerView.sendWinNotification(winPrice);
        }
    }

    @Override
    public void show(ViewGroup container, AdBannerResponse.AdBannerInteractionListener listener) {
        // The listener is stored before mounting so exposure and click callbacks fired by the
        // attached view reach it.
        interactionListener = listener;
        // Clearing first leaves the banner as the container's only child; show relies on loadAd
        // having already created bannerView.
        container.removeAllViews();
        container.addView(bannerView);
    }

    @Override
    public void setRefreshInterval(int refInterval) {
        if (null != bannerView) {
            bannerView.setRefresh(refInterval);
        }
    }
}
