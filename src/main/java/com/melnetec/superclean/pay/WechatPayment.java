/*
 * Starts a WeChat Pay request from a JSON order string. startPay checks that WeChat is installed
 * and that its supported API level is high enough, parses the order, and sends a PayReq on a new
 * thread. Each failure shows a toast and posts PayErrorEvent.
 */
package com.melnetec.superclean.pay;

import android.app.Activity;
import android.util.Log;

import com.common.android.library_common.application.AppContextHolder;
import com.common.android.library_common.util_common.ToastUtil;
import com.melnetec.superclean.R;
import com.melnetec.superclean.bean.eventtypes.PayErrorEvent;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class WechatPayment implements Payment {

    private Activity activity;

    private IWXAPI wxApi;

    public WechatPayment(Activity activity) {
        this.activity = activity;
        // The API object is created with an empty app id and signature checking off; each PayReq
        // carries the appid read from its order.
        wxApi = WXAPIFactory.createWXAPI(this.activity, "", false);
    }

    /**
     * Copies the order fields into a PayReq by their lowercase JSON keys. optString turns a
     * missing key into an empty string, so an incomplete order is still sent.
     */
    private void sendPayRequest(JSONObject orderJson) {
        PayReq request = new PayReq();
        request.appId = orderJson.optString("appid");
        request.partnerId = orderJson.optString("partnerid");
        request.prepayId = orderJson.optString("prepayid");
        request.nonceStr = orderJson.optString("noncestr");
        request.timeStamp = orderJson.optString("timestamp");
        request.packageValue = orderJson.optString("package");
        request.sign = orderJson.optString("sign");
        wxApi.sendReq(request);
    }

    @Override
    public void startPay(String order) {
        if (!isWechatInstalled()) {
            ToastUtil.show(AppContextHolder.getContext(), AppContextHolder.getContext().getString(R.string.note_not_install_weixin));
            EventBus.getDefault().post(new PayErrorEvent());
        } else {
            if (isWechatApiSupported()) {
                try {
                    // Parsing happens on the calling thread, so malformed JSON lands in the catch
                    // below rather than failing inside the worker thread.
                    JSONObject orderJson = new JSONObject(order);
                    Runnable payRunnable = () -> sendPayRequest(orderJson);
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                } catch (Exception e) {
                    Log.i("clean", "wechat支付失败：" + e.getMessage());
                    ToastUtil.show(AppContextHolder.getContext(),
                            AppContextHolder.getContext().getString(R.string.order_error_text));
                    EventBus.getDefault().post(new PayErrorEvent());
                }
            } else {
                ToastUtil.show(AppContextHolder.getContext(), AppContextHolder.getContext().getString(R.string.note_weixin_api_version_not_support));
                EventBus.getDefault().post(new PayErrorEvent());
            }
        }
    }

    private boolean isWechatInstalled() {
        return wxApi.isWXAppInstalled();
    }

    private boolean isWechatApiSupported() {
        int wxSdkVersion = wxApi.getWXAppSupportAPI();
        // Any API level below this constant counts as unsupported and ends in the toast-and-error
        // branch of startPay.
        if (wxSdkVersion >= 0x22000001) {
            return true;
        }
        return false;
    }

    @Override
    public void release() {

    }
}
