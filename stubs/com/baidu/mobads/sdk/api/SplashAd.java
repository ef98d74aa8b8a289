// Stand-in for the Baidu splash ad: every load answers "no fill".
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Unlike the real SDK, load only posts onAdFailed; show draws nothing.
 */
public class SplashAd {
    private final SplashInteractionListener listener;

    public SplashAd(Context context, String adPlaceId, RequestParameters parameters, SplashInteractionListener listener) {
        this.listener = listener;
    }

    public void load() {
        NoFill.answer(() -> listener.onAdFailed(NoFill.MSG));
    }

    public boolean isReady() {
        return false;
    }

    public void show(ViewGroup container) {
    }

    public String getECPMLevel() {
        return "";
    }

    public void biddingFail(String reason) {
    }

    public void biddingSuccess(String price) {
    }
}
