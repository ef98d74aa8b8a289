package com.qb.adsdk.internal.keybehavior;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.aliyun.sls.android.producer.Log;
import com.qb.adsdk.ApiConfig;
import com.qb.adsdk.filter.QBAdLog;
import com.qb.adsdk.util.SPUtils;
import com.qb.report.DeviceConfigure;
import com.qb.report.base.ReportEvents;

import java.util.HashMap;
import java.util.Iterator;

import network.HttpClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * String url =
 * "https://uri6.com/tkio/attributionquery?appkey=" + mAppId + "&os=android&oaid=" + mOaid;
 * String url2 =
 * "https://uri6.com/tkio/attributionquery?appkey=" + mAppId + "&os=android&imei=" + mImei;
 * <p>
 * <p>
 * {  "Code": "0",   "Msg": "success",   "Time": "",   "info": {     "result": "organic",     "accountid": "",     "channel": "今日头条"   } }
 * <p>
 * result:   str, organic/nonorganic, organic and nonorganic
 *
 accountid:   str, hwa12345678, for nonorganic, it is advertiser id , for organic, it is "".

 channel:   str, 今日头条/快手,  for nonorganic, it is news or vedio, for organic, it is "".
 */
public class AttributionDataManager implements KeyBehaviorsApi {

    /**
     * Guards the two flags so dispatchSuccess runs once both the attribution result and the cached
     * configs are present, whichever arrives second.
     */
    private Object lock = new Object();
    private HashMap<String, String> successConfigs = new HashMap<>();
    private boolean requestDone = false;
    private boolean dataReceived = false;
    private KeyBehaviorsApi.KeyBehaviorCallback callback;
    private AttributionData attributionData;

    /**
     * 发送成功信息
     */
    private void dispatchSuccess() {
        // Lookup order: advertiserId_<accountId>, then advertiserId_<channel> for non-organic
        // users, then advertiserId_* as fallback for everyone.
        if (attributionData == null) {
            return;
        }
        QBAdLog.d("KeyBehaviorsNewData#checkSuccess: 投放信息: {}", attributionData);
        String finalConfig = null;
        if (attributionData.nonOrganic) {
            if (!TextUtils.isEmpty(attributionData.accountId)) {
                String key = "advertiserId_" + attributionData.accountId;
                finalConfig = successConfigs.get(key);
            }

            if (finalConfig == null && !TextUtils.isEmpty(attributionData.channel)) {
                String key = "advertiserId_" + attributionData.channel;
                finalConfig = successConfigs.get(key);
            }
        }

        if (finalConfig == null) {
            String key = "advertiserId_*";
            finalConfig = successConfigs.get(key);
        }

        QBAdLog.d("KeyBehaviorsNewData#checkSuccess: 最终归因后配置 {}", finalConfig == null ? "null" : finalConfig);
        // Only non-empty configs reach the callback; callback must be set by then or this throws.
        if (!TextUtils.isEmpty(finalConfig)) {
            try {
                callback.onSuccess(new JSONObject(finalConfig));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns three query candidates tried in order; empty entries are skipped. From Android Q on,
     * only oaid-keyed queries are built, with the upper-cased Android ID as fallback value.
     */
    private String[] buildQueryParams(Context context) {
        String[] params = new String[3];
        String imei = DeviceConfigure.getImei(context);
        String oaid = DeviceConfigure.getOaid();
        String androiId = DeviceConfigure.getAndroidID(context);
        oaid = oaid == null ? null : oaid.toUpperCase();
        androiId = androiId == null ? null : androiId.toUpperCase();
        // Below Q, imei is preferred, then oaid, then the Android ID sent under the imei key.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String param;
            if (!TextUtils.isEmpty(oaid)) {
                param = "oaid=" + oaid;
                params[0] = param;
                params[1] = "oaid=" + androiId;
                params[2] = "";
            } else {
                param = "oaid=" + androiId;
                params[0] = param;
                params[1] = "";
                params[2] = "";
            }
        } else {
            if (!TextUtils.isEmpty(imei)) {
                params[0] = "imei=" + imei;
                if (!TextUtils.isEmpty(oaid)) {
                    params[1] = "oaid=" + oaid;
                    params[2] = "imei=" + androiId;
                } else {
                    params[1] = "imei=" + androiId;
                    params[2] = "";
                }
            } else {
                if (!TextUtils.isEmpty(oaid)) {
                    params[0] = "oaid=" + oaid;
                    params[1] = "oaid=" + androiId;
                    params[2] = "";
                } else {
                    params[0] = "imei=" + androiId;
                    params[1] = "";
                    params[2] = "";
                }
            }
        }

        return params;
    }

    /**
     * Any parse failure or missing info is recorded as organic (k_loc_tio 1), which stops later
     * requests.
     */
    private AttributionData parseAttribution(Context context, String data) {
        try {
            JSONObject rootObject = new JSONObject(data);
            //info
            JSONObject info = rootObject.optJSONObject("info");
            if (info != null) {
                String result = info.optString("result");
                String accountid = info.optString("accountid");
                String channel = info.optString("channel");
                // Channel names are mapped to short codes matching the advertiserId_ keys; unknown
                // channels become "", so only the accountId or * keys can match.
                if ("organic".equals(result)) {
                    SPUtils.put("qb_ad_key_behaviors", context, "k_loc_tio", Integer.valueOf(1));
                    return AttributionData.ORGANIC;
                } else {
                    AttributionData attributionData = new AttributionData();
                    attributionData.nonOrganic = true;
                    attributionData.accountId = accountid;
                    if ("今日头条".equals(channel)) {
                        attributionData.channel = "jl";
                    } else if ("快手".equals(channel)) {
                        attributionData.channel = "ks";
                    } else if ("优量汇".equals(channel)) {
                        attributionData.channel = "ylh";
                    } else {
                        attributionData.channel = "";
                    }

                    //非自然量
                    SPUtils.put("qb_ad_key_behaviors", context, "k_loc_tio", Integer.valueOf(2));
                    SPUtils.put("qb_ad_key_behaviors", context, "k_loc_tio_ch", attributionData.channel);
                    SPUtils.put("qb_ad_key_behaviors", context, "k_loc_tio_adid", attributionData.accountId);
                    return attributionData;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SPUtils.put("qb_ad_key_behaviors", context, "k_loc_tio", Integer.valueOf(1));
        return AttributionData.ORGANIC;
    }

    private void markRequestDone() {
        synchronized (lock) {
            requestDone = true;
            if (dataReceived) {
                dispatchSuccess();
            }

        }
    }

    private void markDataReceived() {
        synchronized (lock) {
            dataReceived = true;
            if (requestDone) {
                dispatchSuccess();
            }
        }
    }

    /**
     * Keys repeated across calls overwrite earlier values. Data is marked received even when the
     * object has no keys.
     */
    public void cacheConfigs(JSONObject config) {
        JSONObject newCoreBehavioral = config.optJSONObject("new_core_behavioral");
        if (newCoreBehavioral != null) {
            Iterator<String> it = newCoreBehavioral.keys();
            while (it.hasNext()) {
                String key = it.next();
                String value = newCoreBehavioral.optString(key);
                successConfigs.put(key, value);
            }
            markDataReceived();
        }
    }

    public void requestAttribution(Context context, String appKey) {
        //是否请求过
        int code = SPUtils.get(context, "qb_ad_key_behaviors", "k_loc_tio", Integer.valueOf(0));
        if (code != 0) {
            if (code == 1) {
                attributionData = AttributionData.ORGANIC;
            } else {
                attributionData = new AttributionData();
                attributionData.nonOrganic = true;
                attributionData.channel = SPUtils.get(context, "qb_ad_key_behaviors", "k_loc_tio_ch", "");
                attributionData.accountId = SPUtils.get(context, "qb_ad_key_behaviors", "k_loc_tio_adid", "");
            }
            markRequestDone();
            return;
        }
        // The network query runs on a new thread; the flags and attribution data are then written
        // from that thread.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                //请求
                String[] params = buildQueryParams(context);
                HttpClient httpClient = new HttpClient();
                //请求url
                StringBuilder code = new StringBuilder();
                StringBuilder param = new StringBuilder();
                StringBuilder requesturl = new StringBuilder();
                for (int i = 0; i < params.length; i++) {
                    //空字符串直接过滤
                    if (!TextUtils.isEmpty(params[i])) {
                        requesturl.setLength(0);
                        requesturl.append("https://uri6.com/tkio/attributionquery?appkey=").append(appKey).append("&os=android").append("&").append(params[i]);
                        //url
                        if (QBAdLog.isDebug()) {
                            QBAdLog.d("KeyBehaviorsNewData#requesturl {} ", requesturl.toString());
                        }
                        HttpClient.HttpRequest req = new HttpClient.HttpRequestBuilder();
                        req.setUrl(http.BackendUrl.rewrite(requesturl.toString()));
                        HttpClient.HttpResponse response = httpClient.execute(req);
                        //成功返回
                        String json = response.body().string();
                        int codenum = response.code();
                        QBAdLog.d("KeyBehaviorsNewData#request: code = {} body = {}", codenum, json);
                        // The first candidate answering 200 wins; the others are not tried.
                        if (codenum == 200) {
                            attributionData = parseAttribution(context, json);
                            //告诉服务端通知成功
                            Log log = ReportEvents.createLog(ApiConfig.getInstance().getHeaders(context));
                            log.putContent("action", "keybehavior_tkio");
                            log.putContent("code", String.valueOf(codenum));
                            log.putContent("cause", json);
                            log.putContent("urlParam", params[i]);
                            log.putContent("label", attributionData.nonOrganic ? "non_organic" : "organic");
                            ReportEvents.send(context, log);
                            markRequestDone();
                            return;
                        } else {
                            //请求失败
                            code.append(codenum).append("-");
                            param.append(params[i]).append("-");
                        }
                    }
                }
                // When every candidate fails, the user is stored as organic, so the query is not
                // repeated on later launches.
                attributionData = AttributionData.ORGANIC;
                SPUtils.put("qb_ad_key_behaviors", context, "k_loc_tio", Integer.valueOf(1));
                Log log = ReportEvents.createLog(ApiConfig.getInstance().getHeaders(context));
                log.putContent("action", "keybehavior_tkio");
                log.putContent("code", code.toString());
                log.putContent("urlParam", param.toString());
                log.putContent("label", "unknow");
                ReportEvents.send(context, log);
                markRequestDone();
            }
        };
        new Thread(runnable).start();
    }

    public void setCallback(Context context, KeyBehaviorsApi.KeyBehaviorCallback callback) {
        this.callback = callback;
    }

    private static class AttributionData {

        /**
         * Shared organic instance; its fields are never changed in the shown code.
         */
        private static AttributionData ORGANIC = new AttributionData();
        private boolean nonOrganic = false;
        private String accountId = "";
        private String channel = "";

        @Override
        public String toString() {
            return "Data{" +
                    "nonOrganic=" + nonOrganic +
                    ", accountid='" + accountId + '\'' +
                    ", channel='" + channel + '\'' +
                    '}';
        }
    }
}
