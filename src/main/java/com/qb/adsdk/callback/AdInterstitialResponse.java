/*
 * Interstitial contract shown from an Activity, with or without a tag, plus destroy. Its listener
 * adds onAdDismiss, which MixActivity calls on destroy.
 */
package com.qb.adsdk.callback;

import android.app.Activity;

public interface AdInterstitialResponse extends AdResponse {
    void show(Activity activity, AdInterstitialInteractionListener listener);

    void show(Activity activity, String tag, AdInterstitialInteractionListener listener);

    void destroy();

    interface AdInterstitialInteractionListener extends AdInteractionListener {
        void onAdDismiss();
    }
}
