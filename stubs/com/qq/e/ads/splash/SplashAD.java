// Stand-in for the Tencent GDT splash ad: every fetch answers "no fill".
package com.qq.e.ads.splash;

import android.content.Context;
import android.view.ViewGroup;

import android.os.Handler;
import android.os.Looper;
import com.qq.e.comm.util.AdError;

import java.util.Map;

public class SplashAD {
    private final SplashADListener listener;

    public SplashAD(Context context, String posId, SplashADListener listener, int timeoutMs) {
        this.listener = listener;
    }

    /**
     * This always posts onNoAD(NO_FILL) and ignores the timeout, whereas the GDT SDK fetches an ad
     * and can call onADLoaded.
     */
    public void fetchAdOnly() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onNoAD(AdError.NO_FILL));
    }

    public void showAd(ViewGroup container) {
    }

    public boolean isValid() {
        return false;
    }

    public int getECPM() {
        return 0;
    }

    public void sendWinNotification(Map<String, Object> params) {
    }

    public void sendLossNotification(Map<String, Object> params) {
    }
}
