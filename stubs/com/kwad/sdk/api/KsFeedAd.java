// Stand-in for the Kuaishou feed ad type (never handed out: every load is "no fill").
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

public interface KsFeedAd {

    interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();
    }

    int getECPM();

    void setAdInteractionListener(AdInteractionListener listener);

    View getFeedView(Context context);
}
