/*
 * Adapts the com.qq.e rewarded video SDK to this library's reward response, and the adapter itself
 * is the response object. loadAd builds the SDK ad with a listener, attaches server-side
 * verification data taken from the parameters, and starts the load. A successful load reports the
 * adapter as loaded. show runs a chain of checks and only then stores the caller's listener and
 * displays the ad, so the SDK's show, click, reward, completion and close callbacks only reach a
 * caller after a successful show. Bidding results are forwarded to the SDK ad.
 */
package com.qb.adsdk.internal.gdt;

import android.app.Activity;

import com.qb.adsdk.callback.AdRewarResponse;
import com.qb.adsdk.constant.Err;
import com.qb.adsdk.filter.QBAdLog;
import com.qb.report.base.ReportEvents;
import com.qb.adsdk.util.ActivityUtils;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.util.AdError;

import java.util.Map;

public class YlhRewardVideoAdapter extends YlhAdapterBase<AdRewarResponse.AdRewardInteractionListener, AdRewarResponse> implements AdRewarResponse {

    private RewardVideoAD rewardVideoAD;
    private AdRewardInteractionListener interactionListener;

    @Override
    public void loadAd() {
        // The scene id is used as the verification user id; both values are empty strings when
        // there are no parameters.
        String userId = adParam == null ? "" : adParam.getSceneId();
        String extra = adParam == null ? "" : adParam.getExtra();
        QBAdLog.d("GDTRewardVideoAdapter load unitId {} userId[{}] extra[{}]", getAdUnitId(), String.valueOf(userId), String.valueOf(extra));
        notifyRequest();
        rewardVideoAD = new RewardVideoAD(context, getAdUnitId(), new RewardVideoADListener() {

            /**
             * 广告加载成功
             */
            @Override
            public void onADLoad() {
                QBAdLog.d("GDTRewardVideoAdapter onADLoad");
                // The adapter itself is handed on as the loaded response.
                notifyLoaded(YlhRewardVideoAdapter.this);
            }

            @Override
            public void onVideoCached() {
                //视频素材缓存成功
                QBAdLog.d("GDTRewardVideoAdapter onVideoCached");
            }

            @Override
            public void onADShow() {
                // The SDK's show event is what becomes onAdShow; onADExpose is only logged.
                QBAdLog.d("GDTRewardVideoAdapter onADShow " + YlhRewardVideoAdapter.this);
                if (interactionListener != null) {
                    interactionListener.onAdShow();
                }
            }

            @Override
            public void onADExpose() {
                QBAdLog.d("GDTRewardVideoAdapter onADExpose");
            }

            /**
             * 奖励发放回调
             */
            @Override
            public void onReward(Map<String, Object> verify) {
                QBAdLog.d("GDTRewardVideoAdapter onReward " + YlhRewardVideoAdapter.this + " " + verify.toString());
                if (interactionListener != null) {
                    // The amount and name are fixed at 0 and empty, and the verify map is only
                    // logged; both reward callbacks fire, the flagged one first.
                    int amount = 0;
                    String name = "";
                    interactionListener.onReward(true, amount, name);
                    interactionListener.onReward();
                } else {
                    // A reward with no stored listener is logged and reported as an event, so the
                    // reward is recorded even though no caller receives it.
                    QBAdLog.d("GDTRewardVideoAdapter onReward \u56de\u8c03\u5230\u53e6\u5916\u4e00\u4e2a\u5bf9\u8c61\u91cc\u9762\u5566\uff5e");
                    ReportEvents.onEvent(context, "GDT_REWARD_ERROR_NULL");
                }
            }

            @Override
            public void onADClick() {
                QBAdLog.d("GDTRewardVideoAdapter onADClick");
                if (interactionListener != null) {
                    interactionListener.onAdClick();
                }
            }

            @Override
            public void onVideoComplete() {
                QBAdLog.d("GDTRewardVideoAdapter onVideoComplete ");
                if (interactionListener != null) {
                    interactionListener.onVideoComplete();
                }
            }


            @Override
            public void onADClose() {
                QBAdLog.d("GDTRewardVideoAdapter onADClose");
                if (interactionListener != null) {
                    interactionListener.onAdDismiss();
                }
            }


            @Override
            public void onError(AdError e) {
                int errCode = e.getErrorCode();
                String errMsg = e.getErrorMsg();
                QBAdLog.d("GDTRewardVideoAdapter onError code({}) message({}) = ", errCode, errMsg);
                // 5012 is reported to the show listener instead of as a load failure
                if (errCode == 5012) {
                    // Before a successful show there is no listener, so this error is dropped.
                    if (interactionListener != null) {
                        interactionListener.onAdShowError(errCode, errMsg);
                    }
                } else {
                    notifyError(errCode, errMsg);
                }
            }
        });
        // Verification options are attached before loadAD so they go with the request.
        ServerSideVerificationOptions options = new ServerSideVerificationOptions.Builder()
                .setUserId(userId)
                .setCustomData(extra)
                .build();
        rewardVideoAD.setServerSideVerificationOptions(options);

        rewardVideoAD.loadAD();
    }


    @Override
    public int getECPM() {
        return rewardVideoAD != null ? rewardVideoAD.getECPM() : 0;
    }

    @Override
    public void sendLossNotification(int winnerPrice, int lossReason, String adId) {
        super.sendLossNotification(winnerPrice, lossReason, adId);
        if (rewardVideoAD != null) {
            // The loss data is packed by the base class's helper before it is forwarded to the
            // SDK.
            rewardVideoAD.sendLossNotification(buildLossParams(winnerPrice, lossReason, adId));
        }
    }

    @Override
    public void sendWinNotification(int secondPrice, int reason) {
        super.sendWinNotification(secondPrice, reason);
        if (rewardVideoAD != null) {
            rewardVideoAD.sendWinNotification(buildWinParams(secondPrice, reason));
        }
    }

    @Override
    public void show(Activity activity, String scenario, AdRewardInteractionListener listener) {
        adInfo.scenario = scenario;
        show(activity, listener);
    }


    @Override
    public void show(Activity activity, AdRewardInteractionListener listener) {
        // The start of a show is reported before any check, so failed attempts are counted too.
        notifyStartShow();
        // The checks run in order: a missing ad, an expired load (the message gets the load time
        // appended), an unavailable activity, then SDK validity. The first failure is reported
        // straight to the listener passed in.
        if (rewardVideoAD == null) {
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
        if (!rewardVideoAD.isValid()) {
            listener.onAdShowError(Err.AD_SHOW_NOT_VALID.code, Err.AD_SHOW_NOT_VALID.msg);
            return;
        }
        // The listener is stored only after every check has passed.
        this.interactionListener = listener;
        rewardVideoAD.showAD(activity);
    }

    @Override
    public void destroy() {

    }
}
