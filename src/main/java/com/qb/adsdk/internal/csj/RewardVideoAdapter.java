/*
 * Loads and shows a Bytedance rewarded video, acting both as the adapter and as the response
 * handed to the caller. loadAd sends an AdSlot with the user id and extra taken from adParam. It
 * stores the returned ad in rewardVideoAd before calling notifyLoaded. show must follow a
 * successful load; it checks the ad, its age and the Activity, then forwards the SDK's playback
 * and reward callbacks to the caller's listener.
 */
package com.qb.adsdk.internal.csj;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.qb.adsdk.callback.AdRewarResponse;
import com.qb.adsdk.constant.Err;
import com.qb.adsdk.filter.QBAdLog;
import com.qb.adsdk.internal.adapter.AdAdapter;
import com.qb.adsdk.util.ActivityUtils;

public class RewardVideoAdapter extends AdAdapter<AdRewarResponse.AdRewardInteractionListener, AdRewarResponse> implements AdRewarResponse {
    private TTRewardVideoAd rewardVideoAd;

    @Override
    public void loadAd() {

        // Without adParam, both the user id and the media extra are empty strings; otherwise they
        // come from getSceneId and getExtra.
        String userId = adParam == null ? "" : adParam.getSceneId();
        String extra = adParam == null ? "" : adParam.getExtra();
        // String.valueOf keeps the log readable when either value is null.
        QBAdLog.d("TTRewardVideoAdapter load unitId {} userId[{}] extra[{}]", getAdUnitId(), String.valueOf(userId), String.valueOf(extra));
        notifyRequest();
        final AdSlot slot = new AdSlot.Builder().setCodeId(getAdUnitId())
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(1080, 1920)
                .setUserID(userId)
                .setMediaExtra(extra)
                .setOrientation(1)
                .build();

        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(context);
        adNative.loadRewardVideoAd(slot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                QBAdLog.d("TTRewardVideoAdapter onError code({}) message({}) = {}", code, message, slot);
                notifyError(code, message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                QBAdLog.d("TTRewardVideoAdapter onRewardVideoAdLoad");
                // The adapter itself is the response, so the ad must be stored before notifyLoaded
                // lets a caller call show.
                rewardVideoAd = ad;
                notifyLoaded(RewardVideoAdapter.this);
            }

            @Override
            public void onRewardVideoCached() {
                // The caching callbacks only log; the ad counts as loaded as soon as
                // onRewardVideoAdLoad arrives.
                QBAdLog.d("TTRewardVideoAdapter onRewardVideoCached");
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                QBAdLog.d("TTRewardVideoAdapter onRewardVideoCached");
            }
        });
    }

    @Override
    public void show(Activity activity, final AdRewardInteractionListener listener) {
        // The start of a show is reported even when one of the checks below then rejects it.
        notifyStartShow();
        // Checks run in order: no loaded ad, then an ad past its expiry (with lastLoadTime
        // appended to the message), then an unusable Activity. Each failure reports through
        // onAdShowError and returns without showing.
        if (rewardVideoAd == null) {
            listener.onAdShowError(Err.AD_SHOW_FAIL_NO_OBJECT.code, Err.AD_SHOW_FAIL_NO_OBJECT.msg);
            return;
        }
        if (isExpired()) {
            listener.onAdShowError(Err.AD_SHOW_EXPIRED.code, Err.AD_SHOW_EXPIRED.msg + "-" + lastLoadTime);
            return;
        }
        if (!ActivityUtils.isAvailable(activity)) {
            listener.onAdShowError(Err.AD_SHOW_FAIL_ACTIVITY_NOT_AVAILABLE.code, Err.AD_SHOW_FAIL_ACTIVITY_NOT_AVAILABLE.msg);
            return;
        }
        // The listener is set before showRewardVideoAd, so the first show and reward events reach
        // the caller.
        rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                QBAdLog.d("TTRewardVideoAdapter onAdShow");
                listener.onAdShow();
            }

            @Override
            public void onAdVideoBarClick() {
                QBAdLog.d("TTRewardVideoAdapter onAdVideoBarClick");
                listener.onAdClick();
            }

            @Override
            public void onAdClose() {
                QBAdLog.d("TTRewardVideoAdapter onAdClose");
                listener.onAdDismiss();
            }

            @Override
            public void onVideoComplete() {
                QBAdLog.d("TTRewardVideoAdapter onVideoComplete");
                listener.onVideoComplete();
            }

            @Override
            public void onVideoError() {
                QBAdLog.d("TTRewardVideoAdapter onVideoError");
                // Playback errors are sent as show error -30001.
                listener.onAdShowError(-30001, "视频错误");
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                // Only logged; the reward decision is delivered from onRewardArrived.
                QBAdLog.d("TTRewardVideoAdapter onRewardVerify {} {} {}", rewardVerify, errorCode, errorMsg);
            }

            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                QBAdLog.d("TTRewardVideoAdapter onRewardVerify {} {} {}", isRewardValid, rewardType, extraInfo);
                // An invalid reward passes the SDK's error code and message from extraInfo. A
                // valid one calls both onReward overloads, first with success, code 0 and an empty
                // message.
                if (!isRewardValid) {
                    int code = extraInfo.getInt("reward_extra_key_error_code");
                    String msg = extraInfo.getString("reward_extra_key_error_msg");
                    listener.onReward(false, code, msg);
                }
                if (isRewardValid) {
                    listener.onReward(true, 0, "");
                    listener.onReward();
                }
            }

            @Override
            public void onSkippedVideo() {
            }
        });

        rewardVideoAd.showRewardVideoAd(activity);
    }

    /**
     * Nothing is released here; rewardVideoAd keeps its reference.
     */
    @Override
    public void destroy() {
    }

    @Override
    public void show(Activity activity, String scenario, AdRewardInteractionListener listener) {
        adInfo.scenario = scenario;
        show(activity, listener);
    }

    @Override
    public int getECPM() {
        return 0;
    }

    @Override
    public void sendLossNotification(int highestLossPrice, int lossReason, String winnerAdnId) {
    }

    @Override
    public void sendWinNotification(int winnerPrice, int secondPrice) {
    }

}
