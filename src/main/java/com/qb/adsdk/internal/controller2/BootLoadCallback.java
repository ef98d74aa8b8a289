/*
 * Turns boot results into AdLoadListener calls for one placement id. On load it takes the ad from
 * SdkCore's cache, reports it and passes a QBAdResponseImpl on; on error it passes the code and
 * message with an empty unit id.
 */
package com.qb.adsdk.internal.controller2;

import com.qb.adsdk.AdInfo;
import com.qb.adsdk.EventReporter;
import com.qb.adsdk.SdkCore;
import com.qb.adsdk.api.AdLoadListener;
import com.qb.adsdk.callback.AdResponse;
import com.qb.adsdk.constant.Err;
import com.qb.report.base.ReportEvents;

public class BootLoadCallback implements BootListener {

    private final AdLoadListener listener;

    private final String adPhy;

    /**
     * Set when create is called, so the reported load time runs from creation to onLoaded.
     */
    private final long startTime;

    private BootLoadCallback(String adPhy, AdLoadListener listener) {
        this.adPhy = adPhy;
        this.listener = listener;
        this.startTime = System.currentTimeMillis();
    }

    @Override
    public void onError(int code, String msg) {
        if (listener != null) {
            listener.onError("", code, msg);
        }
    }

    @Override
    public void onLoaded() {
        // With a null listener nothing happens, not even the result report.
        if (listener != null) {
            AdResponse response = SdkCore.getInstance().getAdCache().get(adPhy);
            if (response != null) {
                QBAdResponseImpl qbAdResponse = new QBAdResponseImpl(response);
                AdInfo adInfo = qbAdResponse.getAdInfo();
                // Reports state 2 using adInfo.extra as the request id and the elapsed
                // milliseconds.
                EventReporter.getInstance().reportAdResult(adInfo.extra, adInfo, 2, 0, "", System.currentTimeMillis() - startTime);
                listener.onLoaded(qbAdResponse);
            } else {
                // A missing cache entry is logged as an event and becomes AD_PHY_FILL_NOCACHE
                // through this object's own onError.
                ReportEvents.onEvent(SdkCore.getInstance().getAppContext(), "ad_phy_fill_nocache");
                onError(Err.AD_PHY_FILL_NOCACHE.code, Err.AD_PHY_FILL_NOCACHE.msg);
            }
        }
    }

    public static BootLoadCallback create(String adPhy, AdLoadListener listener) {
        return new BootLoadCallback(adPhy, listener);
    }
}
