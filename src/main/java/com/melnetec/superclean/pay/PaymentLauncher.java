/*
 * Picks the payment channel by type code and starts it with the given order string.
 */
package com.melnetec.superclean.pay;

import android.app.Activity;

public class PaymentLauncher {
    /**
     * 支付宝支付
     */
    public final static int TYPE_ALIPAY = 0x1001;

    /**
     * 微信支付
     */
    public final static int TYPE_WECHAT = 0x1002;

    public static void launch(Activity activity, String payOrder, int payType) {
        Payment payment;
        switch (payType) {
            case TYPE_ALIPAY:
                payment = new AlipayPayment(activity);
                payment.startPay(payOrder);
                break;
            case TYPE_WECHAT:
                payment = new WechatPayment(activity);
                payment.startPay(payOrder);
                break;
            // Any type other than TYPE_ALIPAY or TYPE_WECHAT does nothing: no payment starts and
            // no event is posted.
            default:
                break;
        }
    }
}
