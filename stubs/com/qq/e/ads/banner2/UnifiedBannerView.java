// Stand-in for the Tencent GDT banner view: an empty view whose load answers "no fill".
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

import android.os.Handler;
import android.os.Looper;
import com.qq.e.comm.util.AdError;

public class UnifiedBannerView extends FrameLayout {
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.listener = listener;
    }

    public void setRefresh(int seconds) {
    }

    /**
     * Each load here only posts onNoAD(NO_FILL) on the main looper, whereas the GDT SDK requests a
     * banner and can answer onADReceive.
     */
    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onNoAD(AdError.NO_FILL));
    }

    public void destroy() {
    }

    public int getECPM() {
        return 0;
    }

    public void sendWinNotification(int price) {
    }

    public void sendLossNotification(int price, int reason, String adnId) {
    }
}
