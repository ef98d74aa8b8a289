/*
 * Splash ad contract: load takes a context and a load listener; show renders into a caller's
 * ViewGroup for a scenario and returns a QBAdResponse.
 */
package com.qb.adsdk.api;

import android.content.Context;
import android.view.ViewGroup;

import com.qb.adsdk.callback.AdSplashResponse;

public interface QBSplashAd extends QBBaseAd {

    void load(Context context, AdLoadListener adLoadListener);

    QBAdResponse show(ViewGroup adContainer, String scenario, AdSplashResponse.AdSplashInteractionListener interactionListener);
}
