/*
 * Draw-video contract: rendered into a container and destroyed explicitly, with a listener that
 * adds onAdDismiss.
 */
package com.qb.adsdk.callback;

import android.view.ViewGroup;

public interface AdDrawVideoResponse extends AdResponse {
    void show(ViewGroup container, AdDrawVideoInteractionListener listener);

    void destroy();

    interface AdDrawVideoInteractionListener extends AdInteractionListener {
        void onAdDismiss();
    }
}
