/*
 * Wraps an AdLoadListener so that, in debug mode, each load result is logged before it is
 * forwarded to the wrapped listener. On an error it also runs an optional package-private
 * ErrorCallback. Either target may be null. create always passes a null callback.
 */
package com.qb.adsdk;

import com.qb.adsdk.callback.AdLoadListener;
import com.qb.adsdk.filter.QBAdLog;

@Deprecated
public class AdLoadListenerWrapper<T> implements AdLoadListener<T> {

    private String phyId;
    private AdLoadListener<T> listener;
    private ErrorCallback callback;

    interface ErrorCallback {
        void onError();
    }

    private AdLoadListenerWrapper(String phyId, AdLoadListener<T> listener, ErrorCallback callback) {
        this.phyId = phyId;
        this.listener = listener;
        this.callback = callback;
    }

    @Override
    public void onError(String phyId, int code, String msg) {
        if (QBAdLog.isDebug()) {
            QBAdLog.d("AdLoadListener#onError: phy {}, code {} msg {}", phyId, code, msg);
        }
        if (this.listener != null) {
            this.listener.onError(phyId, code, msg);
        }
        // Runs after the wrapped listener has handled the error, so the callback is always the
        // second to see it.
        if (this.callback != null) {
            this.callback.onError();
        }
    }

    @Override
    public void onLoaded(T data) {
        if (QBAdLog.isDebug()) {
            // Logs the id stored at creation, because onLoaded gets no id of its own. onError logs
            // the id it is passed instead.
            QBAdLog.d("AdLoadListener#onLoaded: phy {}", phyId);
        }
        if (this.listener != null) {
            this.listener.onLoaded(data);
        }
    }

    @Deprecated
    public static <T> AdLoadListener<T> create(String phyId, AdLoadListener<T> listener) {
        return new AdLoadListenerWrapper<>(phyId, listener, null);
    }
}
