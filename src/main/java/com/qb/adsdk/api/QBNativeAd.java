/*
 * Native express ad contract: load takes a context and a load listener, and show renders into a
 * caller's ViewGroup for a scenario, returning a QBAdResponse.
 */
package com.qb.adsdk.api;

import android.content.Context;
import android.view.ViewGroup;

import com.qb.adsdk.callback.AdNativeExpressResponse;

public interface QBNativeAd extends QBBaseAd {

    void load(Context context, AdLoadListener adLoadListener);

    /**
     * @param scenarioTime 场景触发次数
     */
    QBAdResponse show(ViewGroup adContainer, String scenario, int scenarioTime, AdNativeExpressResponse.AdNativeExpressInteractionListener interactionListener);


    /**
     * Same as the other show overload but without the scenarioTime count.
     */
    QBAdResponse show(ViewGroup adContainer, String scenario, AdNativeExpressResponse.AdNativeExpressInteractionListener interactionListener);
}
