/*
 * Receives the show-time events of a displayed ad: shown, clicked, closed, rewarded, show error
 * and video complete. The wrapper listeners call it before the caller's listener.
 */
package com.qb.adsdk.internal;

import com.qb.adsdk.AdInfo;
import com.qb.adsdk.callback.AdResponse;

public interface IAdShowController {

    void adShown(AdInfo vendorUnit, AdResponse response);

    void adClick(AdInfo vendorUnit, AdResponse response);

    void adClose(AdInfo vendorUnit, AdResponse response);

    void adReward(AdInfo vendorUnit);

    void adReward(AdInfo vendorUnit, boolean arg0, int arg1, String arg2);

    void adShowError(AdInfo vendorUnit, int code, String msg);

    void adVideoComplete(AdInfo vendorUnit);
}
