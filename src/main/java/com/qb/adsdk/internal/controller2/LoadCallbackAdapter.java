/*
 * Binds a fixed int request id to an AdLoadCallback. ResultListener's onLoaded and onError become
 * onSuccess and onFailure carrying that id. With a null callback, both do nothing.
 */
package com.qb.adsdk.internal.controller2;

public class LoadCallbackAdapter<T> implements ResultListener<T> {

    private final int requestId;

    private final AdLoadCallback<T> callback;

    private LoadCallbackAdapter(int requestId, AdLoadCallback<T> callback) {
        this.requestId = requestId;
        this.callback = callback;
    }


    @Override
    public void onError(String adUnitId, int code, String msg) {
        if (callback != null) {
            callback.onFailure(requestId, adUnitId, code, msg);
        }
    }

    @Override
    public void onLoaded(T ad) {
        if (callback != null) {
            callback.onSuccess(requestId, ad);
        }
    }

    public static <T> LoadCallbackAdapter<T> of(int requestId, AdLoadCallback<T> callback) {
        return new LoadCallbackAdapter<>(requestId, callback);
    }

}
