/*
 * Load callback that delivers either the response or the unit id with an error code and message.
 */
package com.qb.adsdk.callback;

public interface AdLoadListener<T> {
    void onLoaded(T response);

    void onError(String unitId, int code, String msg);
}
