/*
 * Banner contract: shown inside a caller's container, with a refresh interval setter and destroy,
 * and a listener that adds onAdDismiss.
 */
package com.qb.adsdk.callback;

import android.view.ViewGroup;

public interface AdBannerResponse extends AdResponse {
    void show(ViewGroup container, AdBannerInteractionListener listener);

    void setRefreshInterval(int interval);

    void destroy();

    interface AdBannerInteractionListener extends AdInteractionListener {
        void onAdDismiss();
    }
}
