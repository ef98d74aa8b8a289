/*
 * Covers load and timeout state, ad event reporting, and caching a wrapped ad result against an
 * AdInfo.
 */
package com.qb.adsdk.internal;

import com.qb.adsdk.AdInfo;

public interface IAdParallelController {

    boolean isLoaded();

    boolean physicalTimeout();

    void reportAdEvent(AdInfo info, int eventType, int adPosId, String reqId, long bidStartTime);

    <T> void putCache(AdInfo info, int second, T wrappedInfo);

}
