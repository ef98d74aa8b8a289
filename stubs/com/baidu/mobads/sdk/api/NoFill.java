// Stand-in helper for the Baidu loaders (package-private): answers a load on the main thread.
package com.baidu.mobads.sdk.api;

import android.os.Handler;
import android.os.Looper;

final class NoFill {
    static final int CODE = -1;
    static final String MSG = "no fill (stand-in)";

    static void answer(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
