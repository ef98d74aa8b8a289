/*
 * Full-screen video ad contract: load takes a context and a load listener; show takes an activity,
 * a scenario name and an interaction listener and returns a QBAdResponse.
 */
package com.qb.adsdk.api;

import android.app.Activity;
import android.content.Context;

import com.qb.adsdk.callback.AdFullVideoResponse;

public interface QBFullVideoAd extends QBBaseAd {

    void load(Context context, AdLoadListener adLoadListener);

    AdFullVideoResponse getResponse();

    QBAdResponse show(Activity activity, String scenario, AdFullVideoResponse.AdFullVideoInteractionListener interactionListener);
}
