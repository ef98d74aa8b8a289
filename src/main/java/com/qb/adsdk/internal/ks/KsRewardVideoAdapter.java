/*
 * Loads one Kuaishou reward video and serves as its own response, so notifyLoaded hands back this
 * adapter. loadAd validates the unit id and keeps the first ad returned. show checks that ad and
 * the activity, maps Kuaishou callbacks onto the SDK listener and plays the video with sound on.
 * Win and loss notifications pass bidding results to the loaded ad.
 */
package com.qb.adsdk.internal.ks;

import android.app.Activity;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.model.AdExposureFailedReason;
import com.qb.adsdk.callback.AdRewarResponse;
import com.qb.adsdk.constant.Err;
import com.qb.adsdk.filter.QBAdLog;
import com.qb.adsdk.internal.adapter.AdAdapter;
import com.qb.adsdk.util.ActivityUtils;

import java.util.List;

public class KsRewardVideoAdapter extends AdAdapter<AdRewarResponse.AdRewardInteractionListener, AdRewarResponse> implements AdRewarResponse {

    /**
     * Null until a load returns a non-empty list; only the first ad of that list is kept.
     */
    private KsRewardVideoAd rewardVideoAd;

    @Override
    public void loadAd() {
        QBAdLog.d("KsRewardVideoAdapter load unitId {} timeout {}", getAdUnitId(), getTimeout());
        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        long posId = 0;
        // A null or non-numeric unit id leaves posId at 0 and fails with an error before
        // notifyRequest.
        try {
            posId = Long.parseLong(getAdUnitId());
        } catch (Exception e) {
        }
        if (loadManager == null || posId == 0) {
            notifyError(-98, "\u5e7f\u544a\u914d\u7f6e\u4ee3\u7801\u4f4did\u5f02\u5e38");
            return;
        }

        notifyRequest();
        loadManager.loadRewardVideoAd(new KsScene.Builder(posId).build(), new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onRewardVideoAdLoad(List<KsRewardVideoAd> list) {
                QBAdLog.d("KsRewardVideoAdapter onRewardVideoAdLoad size" + (list == null ? 0 : list.size()));
                if (list != null && !list.isEmpty()) {
                    rewardVideoAd = list.get(0);
                    notifyLoaded(KsRewardVideoAdapter.this);
                } else {
                    notifyError(-30002, "\u6682\u65e0\u5e7f\u544a");
                }
            }

            @Override
            public void onError(int i, String s) {
                QBAdLog.d("KsRewardVideoAdapter onError code({}) message({}) = ", i, s);
                notifyError(i, s);
            }
        });
    }

    @Override
    public int getECPM() {
        // Reports 0 until an ad has loaded.
        return rewardVideoAd == null ? 0 : rewardVideoAd.getECPM();
    }

    @Override
    public void sendLossNotification(final int winPrice, final int lossReason, final String adnId) {
        // The base notification runs first. The Kuaishou report then receives 2 when lossReason is
        // 1 and 0 otherwise, with the winning price as winEcpm.
        super.sendLossNotification(winPrice, lossReason, adnId);
        if (rewardVideoAd != null) {
            AdExposureFailedReason reason = new AdExposureFailedReason();
            reason.winEcpm = winPrice;
            rewardVideoAd.reportAdExposureFailed(lossReason == 1 ? 2 : 0, reason);
        }
    }

    @Override
    public void sendWinNotification(final int winPrice, final int secPrice) {
        super.sendWinNotification(winPrice, secPrice);
        if (rewardVideoAd != null) {
            // After the base notification, the winning price is passed to the ad as its bid eCPM.
            rewardVideoAd.setBidEcpm(winPrice);
        }
    }

    @Override
    public void show(Activity activity, AdRewardInteractionListener listener) {
        // notifyStartShow runs before any check, so it is called even when showing fails.
        notifyStartShow();
        Err err;
        // Checks run in order and the first failure wins. With an ad loaded but the activity
        // finishing, the error is activity-not-available, even if the ad is also no longer
        // enabled.
        if (rewardVideoAd == null) {
            err = Err.AD_SHOW_FAIL_NO_OBJECT;
        } else if (!ActivityUtils.isAvailable(activity)) {
            err = Err.AD_SHOW_FAIL_ACTIVITY_NOT_AVAILABLE;
        } else if (!rewardVideoAd.isAdEnable()) {
            err = Err.AD_SHOW_NOT_VALID;
        } else {
            rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    listener.onAdClick();
                }

                @Override
                public void onPageDismiss() {
                    listener.onAdDismiss();
                }

                @Override
                public void onVideoPlayError(int what, int extra) {
                    QBAdLog.d("KsRewardVideoAdapter onVideoPlayError {} {}", what, extra);
                    listener.onAdShowError(-30001, "\u89c6\u9891\u9519\u8bef");
                }

                @Override
                public void onVideoPlayEnd() {
                    listener.onVideoComplete();
                }

                // The SDK listener sees playback start, not page open, as onAdShow.
                @Override
                public void onVideoPlayStart() {
                    listener.onAdShow();
                }

                @Override
                public void onRewardVerify() {
                    // Both reward overloads fire, the first with the fixed arguments true, 0 and
                    // an empty string.
                    listener.onReward(true, 0, "");
                    listener.onReward();
                }
            });
            rewardVideoAd.showRewardVideoAd(activity, new KsVideoPlayConfig.Builder().videoSoundEnable(true).build());
            return;
        }
        listener.onAdShowError(err.code, err.msg);
    }

    @Override
    public void show(Activity activity, String scenario, AdRewardInteractionListener listener) {
        // The scenario is written to adInfo before the shared show path runs.
        adInfo.scenario = scenario;
        show(activity, listener);
    }

    @Override
    public void destroy() {
    }
}
