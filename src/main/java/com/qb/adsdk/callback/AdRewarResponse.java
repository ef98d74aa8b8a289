/*
 * Loaded rewarded ad shown over an Activity. Its listener gets show, click, error, video
 * completion, reward (plain or with verification, amount and name) and dismissal callbacks.
 */
package com.qb.adsdk.callback;

import android.app.Activity;

public interface AdRewarResponse extends AdResponse {
    void show(Activity activity, AdRewardInteractionListener adRewardInteractionListener);

    void show(Activity activity, String tag, AdRewardInteractionListener adRewardInteractionListener);

    /**
     * 销毁广告对象
     */
    void destroy();

    public interface AdRewardInteractionListener extends
            AdInteractionListener {
        //获取看视频奖励
        void onReward();

        void onVideoComplete();

        void onReward(boolean verify, int rewardAmount, String rewardName);

        void onAdDismiss();
    }
}
