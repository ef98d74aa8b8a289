/*
 * Loads and shows a Baidu rewarded video and acts as its own response object, so notifyLoaded
 * hands the adapter itself to the caller. loadAd creates a RewardVideoAd whose listener turns a
 * load failure into notifyError and a load success into notifyLoaded. Playback callbacks go to
 * listener2, which show sets only after every check passes and the ad reports ready. Until then,
 * show, click, completion, reward and close events from the SDK are dropped. Bidding results reach
 * the SDK after the base class records them.
 */
package com.qb.adsdk.internal.bd;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.qb.adsdk.callback.AdRewarResponse;
import com.qb.adsdk.constant.Err;
import com.qb.adsdk.filter.QBAdLog;
import com.qb.adsdk.internal.adapter.AdAdapter;
import com.qb.adsdk.util.ActivityUtils;

public class BaiduRewardVideoAdapter extends AdAdapter<AdRewarResponse.AdRewardInteractionListener,AdRewarResponse> implements AdRewarResponse {
    /**
     * Stays null until loadAd runs; show and the bidding notifications check for that.
     */
    private RewardVideoAd rewardVideoAd;
    private boolean loaded;
    /**
     * Set in show just before rewardVideoAd.show(); the null checks in each callback drop events
     * that arrive while it is unset.
     */
    private AdRewarResponse.AdRewardInteractionListener listener2;
    @Override
    public void loadAd() {
        // Without adParam, both the user id and the extra info fall back to empty strings; both
        // are handed to the SDK before load().
        String userId = adParam == null ? "" : adParam.getSceneId();
        String extra = adParam == null ? "" : adParam.getExtra();
        QBAdLog.d("BdRewardVideoAdapter load unitId {} userId[{}] extra[{}]" , getAdUnitId() , String.valueOf(userId),String.valueOf(extra));
        notifyRequest();

        rewardVideoAd = new RewardVideoAd(context, getAdUnitId(), new RewardVideoAd.RewardVideoAdListener() {
            @Override
            public void onAdShow() {
                QBAdLog.d("BdRewardVideoAdapter onAdShow");
                if(listener2 != null){
                    listener2.onAdShow();
                }
            }
            @Override
            public void onAdClick() {
                QBAdLog.d("BdRewardVideoAdapter onAdClick");
                if(listener2 != null){
                    listener2.onAdClick();
                }
            }

            /**
             * 播放完成回调
             */
            @Override
            public void playCompletion() {
                QBAdLog.d("BdRewardVideoAdapter playCompletion");
                if(listener2 != null){
                    listener2.onVideoComplete();
                }
            }
            @Override
            public void onVideoDownloadSuccess() {
                QBAdLog.d("BdRewardVideoAdapter onVideoDownloadSuccess");
            }

            @Override
            public void onVideoDownloadFailed() {
                QBAdLog.d("BdRewardVideoAdapter onVideoDownloadFailed");
                // A failed video download goes to the showing listener as show error -1 with an
                // empty message; it never calls notifyError.
                if(listener2 != null){
                    listener2.onAdShowError(-1, "");
                }
            }

            @Override
            public void onAdFailed(String reason) {
                // The SDK gives only a reason text here, so -1 is used as the code.
                QBAdLog.d("BdRewardVideoAdapter onAdFailed code({}) message({}) = ", -1 , reason);
                notifyError(-1,reason);
            }

            /**
             * 激励验证结果
             * @param arg0 验证结果, true: 有效, false: 无效
             */
            @Override
            public void onRewardVerify(boolean arg0) {
                QBAdLog.d("BdRewardVideoAdapter onRewardVerify {}" , arg0);
                // A failed check sends onReward(false, -1, "error"); a passed one sends
                // onReward(true, 0, "") followed by the no-argument onReward, so a listener gets
                // one or two reward calls per verification.
                if(listener2 != null && !arg0){
                    listener2.onReward(false,-1,"error");
                }
                if(listener2 != null && arg0){
                    listener2.onReward(true,0,"");
                    listener2.onReward();
                }
            }

            @Override
            public void onAdClose(float arg0) {
                QBAdLog.d("BdRewardVideoAdapter onAdClose");
                if(listener2 != null){
                    listener2.onAdDismiss();
                }
            }

            @Override
            public void onAdSkip(float arg0) {
                // A skip is only logged; the dismiss still comes through onAdClose.
                QBAdLog.d("BdRewardVideoAdapter onAdSkip");
            }

            @Override
            public void onAdLoaded() {
                QBAdLog.d("BdRewardVideoAdapter onAdLoaded");
                loaded = true;
                notifyLoaded(BaiduRewardVideoAdapter.this);
            }

        });
        rewardVideoAd.setUserId(userId);
        rewardVideoAd.setExtraInfo(extra);
        rewardVideoAd.load();
    }

    @Override
    public void destroy() {
    }

    @Override
    public int getECPM() {
        // The level string is parsed as a whole number: null or "" gives 0, "120" gives 120, and a
        // non-numeric value throws NumberFormatException.
        String level = rewardVideoAd.getECPMLevel();
        if(TextUtils.isEmpty(level)){
            return 0;
        }
        return  Integer.valueOf(level);
    }

    @Override
    public void sendLossNotification(int winPrice, int lossReason, String adnId) {
        super.sendLossNotification(winPrice,lossReason,adnId);
        if(rewardVideoAd != null){
            // The SDK is told of the loss with the fixed reason string "203"; lossReason and adnId
            // go only to the base class.
            rewardVideoAd.biddingFail("203");
        }
    }

    @Override
    public void sendWinNotification(int winPrice, int secondPrice) {
        super.sendWinNotification(winPrice, secondPrice);
        if(rewardVideoAd != null){
            rewardVideoAd.biddingSuccess(String.valueOf(winPrice));
        }
    }

    @Override
    public void show(Activity ac, String scenario, AdRewardInteractionListener listener) {
        adInfo.scenario = scenario;
        show(ac,listener);
    }

    @Override
    public void show(Activity activity, AdRewardInteractionListener listener) {
        // The start is recorded before any check, so it is counted even when show then fails.
        notifyStartShow();
        if(rewardVideoAd == null){
            listener.onAdShowError(Err.AD_SHOW_FAIL_NO_OBJECT.code, Err.AD_SHOW_FAIL_NO_OBJECT.msg);
            return;
        }

        // The checks run in a fixed order (missing object, expiry, unusable activity, not ready),
        // and the first failure makes exactly one onAdShowError call and returns; the expiry
        // message carries lastLoadTime.
        if(isExpired()){
            listener.onAdShowError(Err.AD_SHOW_EXPIRED.code, Err.AD_SHOW_EXPIRED.msg + "-" + lastLoadTime);
            return;
        }

        if(!ActivityUtils.isAvailable(activity)){
            listener.onAdShowError(Err.AD_SHOW_FAIL_ACTIVITY_NOT_AVAILABLE.code, Err.AD_SHOW_FAIL_ACTIVITY_NOT_AVAILABLE.msg);
            return;
        }

        if(rewardVideoAd.isReady()){
            // The listener is stored before the SDK show call so that the first playback callbacks
            // reach it.
            this.listener2 = listener;
            rewardVideoAd.show();
        } else {
            listener.onAdShowError(Err.AD_SHOW_NOT_VALID.code, Err.AD_SHOW_NOT_VALID.msg);
        }
    }
}
