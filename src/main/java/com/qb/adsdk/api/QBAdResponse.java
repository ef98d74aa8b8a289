/*
 * Read-only view of a loaded ad: its info, unit id, platform, integer floor price and parameters.
 */
package com.qb.adsdk.api;

import com.qb.adsdk.AdInfo;
import com.qb.adsdk.AdParam;

public interface QBAdResponse {

    AdInfo getAdInfo();

    String getAdUnitId();

    String getAdPlatform();

    int getAdFloorPrice();

    AdParam getAdParam();
}
