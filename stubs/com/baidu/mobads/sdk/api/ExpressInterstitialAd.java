// Stand-in for the Baidu interstitial ad: every load answers "no ad".
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;

public class ExpressInterstitialAd {
    private ExpressInterstitialListener listener;

    public ExpressInterstitialAd(Context context, String adPlaceId) {
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    /**
     * Always answers onNoAd, and isReady stays false; the real ad loads over the network.
     */
    public void load() {
        NoFill.answer(() -> {
            if (listener != null) {
                listener.onNoAd(NoFill.CODE, NoFill.MSG);
            }
        });
    }

    public boolean isReady() {
        return false;
    }

    public void show(Activity activity) {
    }

    public void destroy() {
    }

    public String getECPMLevel() {
        return "";
    }

    public void biddingFail(String reason) {
    }

    public void biddingSuccess(String price) {
    }
}
