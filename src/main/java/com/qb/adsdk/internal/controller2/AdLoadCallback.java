/*
 * Load callback that hands back the caller's int request id with each result.
 */
package com.qb.adsdk.internal.controller2;

public interface AdLoadCallback<T> {

    void onSuccess(int requestId, T ad);

    void onFailure(int requestId, String phy, int code, String message);
}
