package com.qb.adsdk.internal.controller2;

import android.content.Context;

import com.qb.adsdk.AdInfo;
import com.qb.adsdk.AdParam;

import java.util.List;

/**
 * Read-only view of one load that requesters use: the type, its groups and the current status.
 */
public interface AdController {

    String adType();

    void cancel();

    Context getContext();

    int getAdReqStatus();

    AdParam getAdParam();

    List<AdInfo.AdInfoList> getVendorGroups();

    List<AdInfo> getBiddingInfos();

    String getPhy();

    List<AdInfo> getMarkedInfos();

    /**
     * A unit of this request has loaded (before the winner is decided).
     */
    void onAdLoaded();
}
