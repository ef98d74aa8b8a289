// Stand-in for the Baidu reward video ad: every load answers "no fill".
package com.baidu.mobads.sdk.api;

import android.content.Context;

/**
 * Unlike the real SDK, load only posts onAdFailed to the main looper; setUserId and setExtraInfo
 * store nothing.
 */
public class RewardVideoAd {

    public interface RewardVideoAdListener {
        void onAdLoaded();

        void onAdFailed(String reason);

        void onAdShow();

        void onAdClick();

        void onAdClose(float playScale);

        void onAdSkip(float playScale);

        void playCompletion();

        void onRewardVerify(boolean verified);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();
    }

    private final RewardVideoAdListener listener;

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener) {
        this.listener = listener;
    }

    public void setUserId(String userId) {
    }

    public void setExtraInfo(String extraInfo) {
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
