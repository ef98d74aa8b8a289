/*
 * Load result: either the loaded ad or an error with unit id.
 */
package com.qb.adsdk.internal.controller2;

public interface ResultListener<T> {
    void onError(String phy, int code, String msg);

    void onLoaded(T ad);
}
