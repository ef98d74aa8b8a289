// Stand-in for the Tencent GDT reward video ad: every load answers "no fill".
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;

import android.os.Handler;
import android.os.Looper;
import com.qq.e.comm.util.AdError;

import java.util.Map;

public class RewardVideoAD {
    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.listener = listener;
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
    }

    /**
     * This always posts onError(NO_FILL), whereas the GDT SDK loads a video and calls onADLoad
     * when it succeeds.
     */
    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(AdError.NO_FILL));
    }

    public void showAD(Activity activity) {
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
