/*
 * Full-screen video contract shown from an Activity, optionally tagged. show returns a boolean
 * result, and the listener adds dismiss, completion and skip.
 */
package com.qb.adsdk.callback;

import android.app.Activity;

public interface AdFullVideoResponse extends AdResponse {
    boolean show(Activity activity, AdFullVideoInteractionListener listener);

    boolean show(Activity activity, String tag, AdFullVideoInteractionListener listener);

    interface AdFullVideoInteractionListener extends AdInteractionListener {
        void onAdDismiss();

        void onVideoComplete();

        void onSkip();
    }
}
