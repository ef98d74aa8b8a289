/*
 * Runs an Alipay payment off the main thread and turns the SDK result into app-wide events.
 * startPay spawns a thread that blocks in PayTask.payV2 and then passes the result map to a
 * Handler. handleMessage reads resultStatus, posts PaySuccessEvent or PayFailEvent on EventBus,
 * and reports failure details to QBReporter.
 */
package com.melnetec.superclean.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.common.android.library_common.logutil.DevLog;
import com.melnetec.superclean.bean.eventtypes.PayFailEvent;
import com.melnetec.superclean.bean.eventtypes.PaySuccessEvent;
import com.melnetec.superclean.utils.JsonUtils;
import com.qb.report.QBReporter;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class AlipayPayment implements Payment {

    /**
     * Message code that marks a payV2 result; handleMessage ignores any other code.
     */
    private final static int SDK_PAY_FLAG = 1;

    private Activity activity;

    private static class AlipayResultHandler extends Handler {
        private WeakReference<Activity> activityRef;
        private Activity activity;

        public AlipayResultHandler(Activity activity) {
            this.activity = activity;
            activityRef = new WeakReference<>(this.activity);
        }

        /**
         * Reads code, msg, sub_code and sub_msg from the alipay_trade_app_pay_response object
         * inside the result string and traces them as $payException. An empty string, a missing
         * object or unparsable JSON sends nothing.
         */
        private void reportPayError(String resultJson) {
            if (resultJson.isEmpty()) {
                return;
            }
            try {
                JSONObject jsonObj = new JSONObject(resultJson).optJSONObject("alipay_trade_app_pay_response");
                if (jsonObj == null) {
                    return;
                }
                String code = jsonObj.optString("code", "");
                String msg = jsonObj.optString("msg", "");
                String subCode = jsonObj.optString("sub_code", "");
                String subMsg = jsonObj.optString("sub_msg", "");
                HashMap<String, String> properties = new HashMap<>();
                properties.put("code", code);
                properties.put("msg", msg);
                properties.put("subCode", subCode);
                properties.put("subMsg", subMsg);
                QBReporter.onTrace("$payException", properties);
            } catch (Exception e) {
            }
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Drops the result once the weak reference to the activity has been cleared.
            if (activityRef.get() == null) return;
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // 支付成功或者失败会重调这个方法
                    String json = JsonUtils.toJson(msg.obj);
                    DevLog.info(json);
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        String resultStatus = jsonObject.optString(
                                "resultStatus");
                        if (TextUtils.isEmpty(resultStatus)) {
                            return;
                        }
                        // Only 9000 counts as success, and only 6001 or 4000 as failure; any other
                        // non-empty status posts no event.
                        if (resultStatus.equals("9000")) {
                            // 订单支付成功
                            EventBus.getDefault().post(new PaySuccessEvent());
                        } else if (resultStatus.equals("6001") || resultStatus.equals("4000")) {
                            // 用户中途取消 或 订单支付失败
                            reportPayError(jsonObject.optString("result"));
                            EventBus.getDefault().post(new PayFailEvent());
                        }
                    } catch (Exception e) {
                        DevLog.error(e.getMessage());
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    private Handler handler;

    public AlipayPayment(Activity activity) {
        this.activity = activity;
        this.handler = new AlipayResultHandler(this.activity);
    }

    /**
     * payV2 blocks until the payment UI finishes, so this must run off the main thread. The result
     * goes back through the Handler, which is bound to the looper of the thread that constructed
     * this object.
     */
    private void doPay(String orderInfo) {
        PayTask payTask = new PayTask(activity);
        Map<String, String> result = payTask.payV2(orderInfo, true);
        Message msg = new Message();
        msg.what = SDK_PAY_FLAG;
        msg.obj = result;
        handler.sendMessage(msg);
    }

    /**
     * 发起支付请求
     */
    @Override
    public void startPay(String order) {
        // Each call starts its own thread, and nothing limits concurrent payments.
        Thread payThread = new Thread(() -> doPay(order));
        payThread.start();
    }

    @Override
    public void release() {

    }
}
