/*
 * Loads a Baidu splash ad and shows it in a caller's container, acting as its own response so
 * notifyLoaded passes the adapter itself. The load counts as done when the SDK reports its cache
 * ready, not on the plain load callback; a failure becomes notifyError with code -1. show records
 * the start, checks that an ad object exists and is ready, then stores the listener so that
 * presentation, click and dismissal callbacks reach the caller.
 */
package com.qb.adsdk.internal.bd;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.qb.adsdk.callback.AdSplashResponse;
import com.qb.adsdk.constant.Err;
import com.qb.adsdk.filter.QBAdLog;
import com.qb.adsdk.internal.adapter.AdAdapter;

public class BaiduSplashAdapter extends AdAdapter<AdSplashResponse.AdSplashInteractionListener,AdSplashResponse> implements AdSplashResponse{
    private SplashAd splashAd;
    /**
     * Null until a successful show; SDK callbacks before then are dropped.
     */
    private AdSplashInteractionListener listener3;

    @Override
    public void loadAd() {
        QBAdLog.d("BdSplashAdapter load unitId {} timeout {}" , getAdUnitId() , getTimeout());
        notifyRequest();
        // The request uses a fixed 360 by 640 size, and the timeout from getTimeout is passed as
        // its decimal string, so 3000 becomes "3000".
        RequestParameters.Builder builder =  new RequestParameters.Builder()
                .setHeight(640)
                .setWidth(360)
                .addExtra("timeout", String.valueOf(getTimeout()))
                .addExtra("fetchAd", "false")
                .addExtra("displayDownloadInfo", "true")
                .addExtra("use_dialog_frame", "true");
        splashAd = new SplashAd(context,getAdUnitId(),builder.build(),new SplashInteractionListener() {
            @Override
            public void onAdDismissed() {
                QBAdLog.d("BdSplashAdapter onAdDismissed");
                if(listener3 != null){
                    listener3.onAdDismiss();
                }
            }

            /**
             * 广告缓存成功回调
             */
            public void onAdCacheSuccess() {
                QBAdLog.d("BdSplashAdapter onAdCacheSuccess");
                // Readiness is reported here and not in onADLoaded, so a load whose cache step
                // fails calls neither notifyLoaded nor notifyError.
                notifyLoaded(BaiduSplashAdapter.this);
            }
            @Override
            public void onAdPresent() {
                QBAdLog.d("BdSplashAdapter onAdPresent");
                if(listener3 != null){
                    listener3.onAdShow();
                }
            }

            @Override
            public void onAdFailed(String s) {
                QBAdLog.d("BdSplashAdapter onAdFailed {}" , s);
                // The SDK gives only a message here, so -1 is used as the code.
                notifyError(-1,s);
            }

            /**
             * 广告点击后，展示内容消失
             */
            public void onLpClosed() {
                QBAdLog.d("BdSplashAdapter onLpClosed");
                // Both this callback and onAdDismissed call onAdDismiss, so the listener may hear
                // it twice if the SDK fires both.
                if(listener3 != null){
                    listener3.onAdDismiss();
                }
            }

            @Override
            public void onAdClick() {
                QBAdLog.d("BdSplashAdapter onAdClick");
                if(listener3 != null){
                    listener3.onAdClick();
                }
            }

            /**
             * 广告缓存失败回调
             */
            public void onAdCacheFailed() {
                // A cache failure is only logged.
                QBAdLog.d("BdSplashAdapter onAdCacheFailed");
            }


            /**
             * 广告加载成功
             */
            public void onADLoaded() {
                QBAdLog.d("BdSplashAdapter onADLoaded");
            }
        });
        splashAd.load();
    }

    @Override
    public int getECPM() {
        // Requires loadAd to have created splashAd. Parsing follows the same rule as the other
        // adapters: "" gives 0, "90" gives 90, and non-numeric text throws NumberFormatException.
        String level = splashAd.getECPMLevel();
        if(TextUtils.isEmpty(level)){
            return 0;
        }
        return  Integer.valueOf(level);
    }

    @Override
    public void sendLossNotification(int winPrice, int lossReason, String adnId) {
        super.sendLossNotification(winPrice,lossReason,adnId);
        if(splashAd != null){
            // The SDK gets the fixed reason string "203"; lossReason and adnId go only to the base
            // class.
            splashAd.biddingFail("203");
        }
    }

    @Override
    public boolean show(ViewGroup container, String scenario, AdSplashInteractionListener listener) {
        adInfo.scenario = scenario;
        show(container,listener);
        // Returns true whatever happened; a failed show is reported only through the listener.
        return true;
    }

    @Override
    public void show(ViewGroup container, AdSplashInteractionListener listener) {
        // The start is recorded before the checks, which then run in order: missing object, then
        // not ready.
        notifyStartShow();
        if(splashAd == null){
            listener.onAdShowError(Err.AD_SHOW_FAIL_NO_OBJECT.code, Err.AD_SHOW_FAIL_NO_OBJECT.msg);
        } else if(splashAd.isReady()){
            // The listener is stored before splashAd.show so that presentation callbacks reach it.
            this.listener3 = listener;
            splashAd.show(container);
        } else {
            listener.onAdShowError(Err.AD_SHOW_NOT_VALID.code, Err.AD_SHOW_NOT_VALID.msg);
        }
    }

    @Override
    public void sendWinNotification(int winPrice, int secondPrice) {
        super.sendWinNotification(winPrice, secondPrice);
        if(splashAd != null){
            // The SDK gets winPrice as its decimal string, so 150 becomes "150"; secondPrice goes
            // only to the base class.
            splashAd.biddingSuccess(String.valueOf(winPrice));
        }
    }
}
