// Stand-in for the Tencent GDT express ad view type (never handed out: every load is "no fill").
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class NativeExpressADView extends FrameLayout {

    protected NativeExpressADView(Context context) {
        super(context);
    }

    public abstract void render();

    public abstract void destroy();

    public abstract int getECPM();

    public abstract void sendWinNotification(int price);

    public abstract void sendLossNotification(int price, int reason, String adnId);
}
