/*
 * Reports a serial load's result and vetoes layers by floor price.
 */
package com.qb.adsdk.internal.controller2.serial;

public interface SerialLoadListener<T> {

    boolean shouldSkip(int maxEcpm);

    void onLoaded(T response);

    void onError(String phyId, int code, String message);
}
