/*
 * Adapts a single-request ResultListener to a BiddingListener by tagging each result with the
 * fixed slot index given at creation. That lets the controller know which bidding request
 * answered.
 */
package com.qb.adsdk.internal.controller2.bidding;

import com.qb.adsdk.AdInfo;
import com.qb.adsdk.internal.controller2.ResultListener;

public class IndexedBiddingCallback<T> implements ResultListener<T> {

    private final BiddingListener<T> listener;
    private final int index;

    private IndexedBiddingCallback(BiddingListener<T> listener, int i, AdInfo adInfo) {
        this.listener = listener;
        this.index = i;
    }

    @Override
    public void onError(String unitId, int code, String msg) {
        // With no listener the error is dropped.
        if (listener != null) {
            listener.onError(index, unitId, code, msg);
        }
    }

    public static <T> IndexedBiddingCallback<T> create(AdInfo adInfo, int i, BiddingListener<T> listener) {
        return new IndexedBiddingCallback<>(listener, i, adInfo);
    }

    @Override
    public void onLoaded(T t) {
        listener.onLoaded(index, t);
    }
}
