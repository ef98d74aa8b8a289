/*
 * Outcome of a boot load: either an error code and message, or loaded.
 */
package com.qb.adsdk.internal.controller2;

public interface BootListener {

    void onError(int code, String msg);

    void onLoaded();

}
