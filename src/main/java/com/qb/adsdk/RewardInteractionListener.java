/*
 * Forwards click, dismiss, show, reward and video-complete events of a shown reward video to the
 * app's RewardVideoListener. Each carries the owning load listener's unit id. Of the two reward
 * callbacks, only the one without arguments is forwarded, as onReward.
 */
package com.qb.adsdk;

import com.qb.adsdk.callback.AdRewarResponse;

class RewardInteractionListener implements AdRewarResponse.AdRewardInteractionListener {

  final RewardLoadListener owner;

  RewardInteractionListener(final RewardLoadListener wrapper) {
    this.owner = wrapper;
  }

  @Override
  public void onAdClick() {
    owner.listener.onAdClick(owner.unitId);
  }

  @Override
  public void onAdDismiss() {
    owner.listener.onAdDismiss(owner.unitId);
  }

  @Override
  public void onAdShow() {
    owner.listener.onAdShow(owner.unitId);
  }

  @Override
  public void onAdShowError(final int code, final String msg) {
  }

  @Override
  public void onReward() {
    // Only the unit id reaches the app; any validity, amount or name that comes with the
    // three-argument callback is not passed on.
    owner.listener.onReward(owner.unitId);
  }

  @Override
  public void onReward(final boolean valid, final int amount, final String name) {
  }

  @Override
  public void onVideoComplete() {
    owner.listener.onVideoComplete(owner.unitId);
  }
}
