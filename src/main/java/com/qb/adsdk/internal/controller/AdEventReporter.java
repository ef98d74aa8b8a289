/*
 * One sink for an ad event with its error details and elapsed time.
 */
package com.qb.adsdk.internal.controller;

import com.qb.adsdk.AdInfo;

public interface AdEventReporter {
    void reportAdEvent(AdInfo adInfo, int adEvent, int errorCode, String errorMsg, long costTime);
}
