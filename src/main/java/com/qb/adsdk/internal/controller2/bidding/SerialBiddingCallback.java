/*
 * Relays results of the serial waterfall chain to a BiddingListener under one fixed slot index. It
 * also answers the chain's skip question by asking the listener whether a price has already been
 * reached.
 */
package com.qb.adsdk.internal.controller2.bidding;

import com.qb.adsdk.callback.AdResponse;
import com.qb.adsdk.internal.controller2.serial.SerialLoadListener;

public class SerialBiddingCallback<T extends AdResponse> implements SerialLoadListener<T> {

    private final BiddingListener<T> _listener;
    private final int index;


    public SerialBiddingCallback(BiddingListener<T> listener, int i) {
        this._listener = listener;
        this.index = i;
    }

    @Override
    public boolean shouldSkip(int price) {
        if (_listener == null) {
            return false;
        }
        return _listener.reachesPrice(price);
    }

    @Override
    public void onError(String unitId, int code, String msg) {
        if (_listener != null) {
            _listener.onError(index, unitId, code, msg);
        }
    }

    public static <T extends AdResponse> SerialBiddingCallback<T> create(int i, BiddingListener<T> listener) {
        return new SerialBiddingCallback<>(listener, i);
    }

    @Override
    public void onLoaded(T t) {
        // Results are dropped when no listener was given.
        if (_listener != null) {
            _listener.onLoaded(index, t);
        }
    }

}
