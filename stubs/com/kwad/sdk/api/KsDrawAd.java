// Stand-in for the Kuaishou draw (vertical video) ad type (never handed out: every load is "no fill").
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

public interface KsDrawAd {

    interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onVideoPlayEnd();

        void onVideoPlayError();

        void onVideoPlayPause();

        void onVideoPlayResume();

        void onVideoPlayStart();
    }

    void setAdInteractionListener(AdInteractionListener listener);

    View getDrawView(Context context);
}
