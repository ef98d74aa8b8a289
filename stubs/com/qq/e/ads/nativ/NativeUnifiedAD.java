// Stand-in for the Tencent GDT self-rendered ad loader: every load answers "no fill".
package com.qq.e.ads.nativ;

import android.content.Context;

import android.os.Handler;
import android.os.Looper;
import com.qq.e.comm.util.AdError;

public class NativeUnifiedAD {
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this.listener = listener;
    }

    /**
     * The count is ignored, unlike the real loader.
     */
    public void loadData(int count) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onNoAD(AdError.NO_FILL));
    }
}
