/*
 * Rewarded ad contract: load takes a context and a load listener; show takes an activity, a
 * scenario name and an interaction listener.
 */
package com.qb.adsdk.api;

import android.app.Activity;
import android.content.Context;

import com.qb.adsdk.callback.AdRewarResponse;

public interface QBRewardAd extends QBBaseAd {

    void load(Context context, AdLoadListener adLoadListener);

    QBAdResponse show(Activity activity, String scenario, AdRewarResponse.AdRewardInteractionListener interactionListener);
}
