// Stand-in for the Alipay payment SDK: nothing is paid. payV2 answers "user cancelled" (resultStatus 6001)
// unless a test has set another answer with setResult.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile Map<String, String> result;

    public PayTask(Activity activity) {
    }

    /** For tests: the answer the next payV2 calls give (null goes back to "user cancelled"). */
    public static void setResult(Map<String, String> answer) {
        result = answer;
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> answer = result;
        if (answer != null) {
            return new HashMap<>(answer);
        }
        Map<String, String> cancelled = new HashMap<>();
        cancelled.put("resultStatus", "6001");
        cancelled.put("result", "");
        cancelled.put("memo", "");
        return cancelled;
    }
}
