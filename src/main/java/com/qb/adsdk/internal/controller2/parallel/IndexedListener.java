/*
 * Turns a plain ResultListener callback into an AdParallelListener call by adding the fixed slot
 * index given at construction. This lets one controller tell which of its parallel requests
 * answered.
 */
package com.qb.adsdk.internal.controller2.parallel;

import com.qb.adsdk.internal.controller2.ResultListener;

public class IndexedListener<T> implements ResultListener<T>, Runnable {

    private final int index;
    private final AdParallelListener<T> listener;

    public IndexedListener(int index, AdParallelListener<T> listener) {
        this.index = index;
        this.listener = listener;
    }

    @Override
    public void onError(String posId, int code, String msg) {
        // A null target makes both callbacks do nothing.
        if (listener != null) {
            listener.onError(index, posId, code, msg);
        }
    }

    @Override
    public void onLoaded(T ad) {
        if (listener != null) {
            listener.onLoaded(index, ad);
        }
    }

    public static <T> IndexedListener<T> create(int index, AdParallelListener<T> l) {
        return new IndexedListener<>(index, l);
    }

    @Override
    public void run() {

    }

}
