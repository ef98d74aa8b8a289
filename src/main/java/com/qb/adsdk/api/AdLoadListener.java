/*
 * Callback pair through which an ad load reports either a loaded response or a platform error.
 */
package com.qb.adsdk.api;

public interface AdLoadListener {

    void onLoaded(QBAdResponse ad);

    void onError(String adPlatform, int code, String msg);
}
