/*
 * Records, for each ad type, the first eCPM seen when an ad fills and when it shows, and keeps
 * each record in preferences as a JSON object. The first time an ad type enters either map, the
 * SDK's activation callback runs and an analytics event is sent. Later values for that type are
 * ignored. Both maps load lazily from storage on first use, so every public entry point calls init
 * first.
 */
package com.qb.adsdk.internal;

import com.qb.adsdk.SdkCore;
import com.qb.adsdk.filter.QBAdLog;
import com.qb.adsdk.util.SPUtils;
import com.qb.report.qb.ReyunAdapter;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FirstAdECPMManager {
    private static boolean isInit = false;
    /**
     * Holds the first shown eCPM for each ad type, stored under key data. get returns this map.
     */
    private static HashMap<String, String> data = new HashMap<>();
    private static HashMap<String, String> fillData = new HashMap<>();

    /**
     * Example: fill("splash", "120") stores and reports the value. A later fill("splash", "300")
     * finds 120 and does nothing.
     */
    public static void fill(String adType, String ecpm) {
        init();
        QBAdLog.d("FirstAdECPMManager#fill: {} {}", adType, ecpm);
        String value = fillData.get(adType);
        if (value == null) {
            fillData.put(adType, ecpm);
            saveFill(fillData);
            SdkCore.getInstance().runActivateCallback();

            try{
                HashMap<String,Object> eventInfo = new HashMap<>();
                eventInfo.put("adType", adType);
                eventInfo.put("ecpm", ecpm);
                // Reporting errors are swallowed, so the stored value and the activation callback
                // stand even if analytics fails.
                ReyunAdapter.getInstance().onEvent(SdkCore.getInstance().getAppContext(), "event_2", eventInfo);

            }catch (Throwable throwable){

            }
        }
    }

    public static Map<String, String> get() {
        init();
        return data;
    }

    private static void init() {
        if (!isInit) {
            // The flag is set before loading, so a parse failure is never retried later in the
            // process.
            isInit = true;
            String json = (String) SPUtils.get("ad_first_ac73ox", SdkCore.getInstance().getAppContext(), "data", "");
            try {
                JSONObject jsonObject = new JSONObject(json);
                Iterator<String> keys = jsonObject.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    data.put(key, jsonObject.optString(key));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            String jsonFill = (String) SPUtils.get("ad_first_ac73ox", SdkCore.getInstance().getAppContext(), "data_fill", "");
            try {
                JSONObject jsonObject = new JSONObject(jsonFill);
                Iterator<String> keys = jsonObject.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    fillData.put(key, jsonObject.optString(key));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    private static void save(Map<String, String> data) {
        try {
            JSONObject jsonObject = new JSONObject();
            // The whole map is written out each time, replacing the previously stored JSON.
            for (String key : data.keySet()) {
                jsonObject.put(key, data.get(key));
            }
            SPUtils.put("ad_first_ac73ox", SdkCore.getInstance().getAppContext(), "data", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static void saveFill(Map<String, String> data) {
        try {
            JSONObject jsonObject = new JSONObject();
            for (String key : data.keySet()) {
                jsonObject.put(key, data.get(key));
            }
            SPUtils.put("ad_first_ac73ox", SdkCore.getInstance().getAppContext(), "data_fill", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like fill but for shown ads: it updates data, saves it under data and reports event_3.
     */
    public static void show(String adType, String ecpm) {
        init();
        QBAdLog.d("FirstAdECPMManager#show: {} {}", adType, ecpm);
        String value = data.get(adType);
        if (value == null) {
            data.put(adType, ecpm);
            save(data);
            SdkCore.getInstance().runActivateCallback();

            try{
                HashMap<String,Object> eventInfo = new HashMap<>();
                eventInfo.put("adType", adType);
                eventInfo.put("ecpm", ecpm);

                ReyunAdapter.getInstance().onEvent(SdkCore.getInstance().getAppContext(), "event_3", eventInfo);

            }catch (Throwable throwable){

            }
        }
    }

}
