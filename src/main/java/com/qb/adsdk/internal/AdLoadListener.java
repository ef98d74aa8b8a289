/*
 * Reports a load outcome: the loaded ad with its unit info, or an error.
 */
package com.qb.adsdk.internal;

import com.qb.adsdk.AdInfo;

public interface AdLoadListener<T> {
    void onLoaded(AdInfo adInfo, T response);


    void onError(String physicalId, int code, String error);

}
