/*
 * Loaded splash ad rendered into a container; the tagged show variant returns a boolean, and
 * listeners also hear of dismissal.
 */
package com.qb.adsdk.callback;

import android.view.ViewGroup;

public interface AdSplashResponse extends AdResponse {

    void show(ViewGroup container, AdSplashInteractionListener adSplashListener);

    boolean show(ViewGroup container, String tag, AdSplashInteractionListener adSplashListener);

    public interface AdSplashInteractionListener extends AdInteractionListener {
        void onAdDismiss();
    }
}
