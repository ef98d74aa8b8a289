/*
 * Per-slot result callback that carries the index of the request it reports.
 */
package com.qb.adsdk.internal.controller2.parallel;

public interface AdParallelListener<T> {

    void onLoaded(int adIndex, T t);

    void onError(int adIndex, String posId, int code, String msg);

}
