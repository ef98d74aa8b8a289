/*
 * Declares what a key-behavior host supplies: the two counters, a PriceStrategy store, event, ecpm
 * and point reporting hooks, config storage and posting, and a way to run work on a worker. Only
 * signatures are given here; behavior comes from implementations.
 */
package com.qb.adsdk.internal.keybehavior;

import android.content.Context;

import com.qb.adsdk.AdConfig;
import com.qb.adsdk.AdInfo;

import org.json.JSONObject;

public interface KeyBehaviorHost {
    KeyBehaviorCounter getCounter(Context context);

    CustomKeyBehaviorCounter getCustomCounter(Context context);

    PriceStrategy getDataStore(Context ctx);

    void trackBehavior(Context context, AdConfig config, String eventName);

    void onCustomEvent(Context context, String eventName);

    void triggerDerivative(Context context, AdInfo adInfo, String eventName, int count);

    void reportEcpm(Context context, int adType, float ecpm);

    void runOnWorker(Runnable runnable);

    void onAdEvent(Context context, String codeName);

    void reportPoint(Context context, int adType, int level);

    void storeConfig(Context context, String payload);

    void postReport(Context context, JSONObject payload);
}
