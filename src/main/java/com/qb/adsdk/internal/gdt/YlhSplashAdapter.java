/*
 * Adapts the com.qq.e splash SDK to this library's splash response, and the adapter itself is the
 * response object. loadAd creates the splash ad with the configured timeout and only fetches it.
 * show later stores the caller's listener and, if the ad exists and is valid, displays it in the
 * given container. The SDK's exposure, click and dismiss callbacks go to that stored listener, and
 * bidding results are forwarded to the SDK ad.
 */
package com.qb.adsdk.internal.gdt;

import android.view.ViewGroup;

import com.qb.adsdk.callback.AdSplashResponse;
import com.qb.adsdk.constant.Err;
import com.qb.adsdk.filter.QBAdLog;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

public class YlhSplashAdapter extends YlhAdapterBase<AdSplashResponse.AdSplashInteractionListener, AdSplashResponse> implements AdSplashResponse {

    private SplashAD splashAD;
    private AdSplashInteractionListener interactionListener;

    @Override
    public void loadAd() {
        QBAdLog.d("GDTSplashAdapter load unitId {} timeout {}", getAdUnitId(), getTimeout());
        notifyRequest();
        // The configured timeout is passed as the constructor's last argument.
        splashAD = new SplashAD(context, getAdUnitId(), new SplashADListener() {

            @Override
            public void onADLoaded(long expireTimestamp) {
                QBAdLog.d("GDTSplashAdapter onADLoaded");
                // The expiry timestamp is not read; the adapter itself is reported as the loaded
                // response.
                notifyLoaded(YlhSplashAdapter.this);
            }

            /**
             * 广告曝光
             */
            @Override
            public void onADExposure() {
                QBAdLog.d("GDTSplashAdapter onADExposure");
                if (interactionListener != null) {
                    interactionListener.onAdShow();
                }
            }

            @Override
            public void onADPresent() {
                QBAdLog.d("GDTSplashAdapter onADPresent");
            }

            /**
             * 广告点击
             */
            @Override
            public void onADClicked() {
                QBAdLog.d("GDTSplashAdapter onADClicked");
                if (interactionListener != null) {
                    interactionListener.onAdClick();
                }
            }

            /**
             * 倒计时回调
             *
             * @param millisUntilFinished 剩余毫秒数
             */
            @Override
            public void onADTick(long millisUntilFinished) {
                QBAdLog.d("GDTSplashAdapter onADTick");
            }

            /**
             * 广告消失
             */
            @Override
            public void onADDismissed() {
                QBAdLog.d("GDTSplashAdapter onADDismissed");
                if (interactionListener != null) {
                    interactionListener.onAdDismiss();
                }
            }

            /**
             * 广告失败回调
             */
            @Override
            public void onNoAD(AdError adError) {
                int errCode = adError.getErrorCode();
                String errMsg = adError.getErrorMsg();
                QBAdLog.d("GDTSplashAdapter onNoAD code({}) message({}) = ", errCode, errMsg);
                // 4004 is reported to the show listener instead of as a load failure
                if (errCode == 4004) {
                    // Before show has stored a listener, this error is dropped.
                    if (interactionListener != null) {
                        interactionListener.onAdShowError(errCode, errMsg);
                    }
                } else {
                    notifyError(errCode, errMsg);
                }
            }
        }, getTimeout());
        // Only fetches the ad, so that show can display it later with showAd.
        splashAD.fetchAdOnly();

    }

    @Override
    public int getECPM() {
        return splashAD != null ? splashAD.getECPM() : 0;
    }

    @Override
    public void sendLossNotification(int winnerPrice, int lossReason, String adId) {
        super.sendLossNotification(winnerPrice, lossReason, adId);
        if (splashAD != null) {
            // The loss data is packed by the base class's helper before it is forwarded to the
            // SDK.
            splashAD.sendLossNotification(buildLossParams(winnerPrice, lossReason, adId));
        }
    }

    @Override
    public void sendWinNotification(int secondPrice, int reason) {
        super.sendWinNotification(secondPrice, reason);
        if (splashAD != null) {
            splashAD.sendWinNotification(buildWinParams(secondPrice, reason));
        }
    }

    @Override
    public boolean show(ViewGroup container, String scenario, AdSplashInteractionListener listener) {
        adInfo.scenario = scenario;
        show(container, listener);
        // Returns true whatever happens; failures reach the caller only through the listener.
        return true;
    }

    @Override
    public void show(ViewGroup container, AdSplashInteractionListener listener) {
        notifyStartShow();
        // The listener is stored before the checks, so later SDK callbacks reach it even when the
        // ad is not shown.
        interactionListener = listener;
        if (splashAD == null) {
            listener.onAdShowError(Err.AD_SHOW_FAIL_NO_OBJECT.code, Err.AD_SHOW_FAIL_NO_OBJECT.msg);
            return;
        }
        // There is no expiry check here; an invalid ad is reported as a show error, and showAd is
        // not called.
        if (!splashAD.isValid()) {
            listener.onAdShowError(Err.AD_SHOW_NOT_VALID.code, Err.AD_SHOW_NOT_VALID.msg);
            return;
        }
        splashAD.showAd(container);
    }

}
