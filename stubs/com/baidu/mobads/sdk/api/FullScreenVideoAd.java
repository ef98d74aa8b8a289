// Stand-in for the Baidu full-screen video ad: every load answers "no fill".
package com.baidu.mobads.sdk.api;

import android.content.Context;

/**
 * Unlike the real SDK, load only posts onAdFailed to the main looper; isReady always stays false.
 */
public class FullScreenVideoAd {

    public interface FullScreenVideoAdListener {
        void onAdLoaded();

        void onAdFailed(String reason);

        void onAdShow();

        void onAdClick();

        void onAdClose(float playScale);

        void onAdSkip(float playScale);

        void playCompletion();

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();
    }

    private final FullScreenVideoAdListener listener;

    public FullScreenVideoAd(Context context, String adPlaceId, FullScreenVideoAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        NoFill.answer(() -> listener.onAdFailed(NoFill.MSG));
    }

    public boolean isReady() {
        return false;
    }

    public void show() {
    }

    public String getECPMLevel() {
        return "";
    }

    public void biddingFail(String reason) {
    }

    public void biddingSuccess(String price) {
    }
}
