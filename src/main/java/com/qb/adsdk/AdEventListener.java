/*
 * Callback that receives an ad event with its type, ad info, seat id and timestamp.
 */
package com.qb.adsdk;

public interface AdEventListener {

    void onEvent(int adType, AdInfo adInfo, int eventType, String seatId, long timestamp);
}
