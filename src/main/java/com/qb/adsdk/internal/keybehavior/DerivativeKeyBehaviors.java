/*
 * Parses derivative rules from a stored JSON config and fires each rule's tracking event at most
 * once, when its unit counts cross their limits. saveConfig stores a config only for new users and
 * reparses it; onBehavior loads the stored config lazily and feeds each behavior to every rule.
 * Each rule keeps its counts and sent flag in shared preferences under its own key, so reparsing
 * restores its progress.
 */
package com.qb.adsdk.internal.keybehavior;

import android.content.Context;
import android.text.TextUtils;

import com.qb.adsdk.SdkCore;
import com.qb.adsdk.filter.QBAdLog;
import com.qb.adsdk.util.DeviceUtil;
import com.qb.adsdk.util.SPUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class DerivativeKeyBehaviors {
    /**
     * Rules by top-level config key; an existing rule object is reused when the config is parsed
     * again.
     */
    private HashMap<String, DerivativeRule> rules = new HashMap<>();

    /**
     * 读取本地配置
     */
    private void loadLocalConfig(Context context) {
        String config = SPUtils.getString("qb_ad_key_behaviors_derivative_config", context, "config", "");
        if (TextUtils.isEmpty(config)) {
            return;
        }

        QBAdLog.d("KeyBehaviorsCountDerivative#readLocalConfig config: {}", config);

        // Only the top-level parse can throw here; a malformed document leaves the rules as they
        // were, and errors inside one rule value are handled by parseConfig.
        try {
            JSONObject obj = new JSONObject(config);
            Iterator<String> keys = obj.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                DerivativeRule rule = rules.get(key);
                if (rule == null) {
                    rule = new DerivativeRule();
                    rules.put(key, rule);
                }
                rule.parseConfig(context, key, obj.optString(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Users DeviceUtil does not report as new keep whatever config was stored before.
     */
    public void saveConfig(Context context, String config) {
        if (!DeviceUtil.isNewUser()) {
            return;
        }

        SPUtils.put("qb_ad_key_behaviors_derivative_config", context, "config", config);
        loadLocalConfig(context);
    }

    /**
     * With no rules loaded, tries the stored config on this call; if still none, the behavior is
     * dropped. Each rule whose limits are met fires its event, and triggerOnce stops repeats.
     */
    public void onBehavior(Context context, String unitId, int count) {
        if (rules.isEmpty()) {
            loadLocalConfig(context);
            if (rules.isEmpty()) {
                return;
            }
        }

        Set<String> keys = rules.keySet();
        for (String key : keys) {
            DerivativeRule rule = rules.get(key);
            if (rule == null) {
                continue;
            }

            if (rule.plusCount(context, unitId, count)) {
                rule.triggerOnce(context);
            }
        }
    }

    public static class DerivativeRule {
        /**
         * Two unit-ID strings, each with its own limit and count; the second set may be empty.
         */
        private String unitIds = "";
        private String unitIds1 = "";
        private int upperLimit = 0;
        private int upperLimit1 = 0;
        private int count = 0;
        private int count1 = 0;
        private int ecpm = 0;
        private int ipu = 0;
        private String key = "";
        private String event = "";
        private int isDerivative = 0;
        /**
         * Persisted per key, so a sent event stays sent across restarts.
         */
        private boolean sent = false;

        private void loadCounts(Context context) {
            count = SPUtils.get(context, "qb_ad_key_behaviors_derivative", key + "_count", 0);
            count1 = SPUtils.get(context, "qb_ad_key_behaviors_derivative", key + "_count1", 0);
            sent = SPUtils.get(context, "qb_ad_key_behaviors_derivative", key + "_isSent", false);
        }

        /**
         * Sends ecpm and ipu as string params; an empty event name only logs.
         */
        private void triggerEvent(int ecpm, int ipu) {
            QBAdLog.d("Data#triggerDerivativeEvent: 衍生事件发送 {} {} {}", event, ecpm, ipu);
            if (!TextUtils.isEmpty(event)) {
                HashMap<String, String> map = new HashMap<>(2);
                map.put("param1", String.valueOf(ecpm));
                map.put("param2", String.valueOf(ipu));
                SdkCore.getInstance().onTrackingIOEvent(event, map);
            }
        }

        /**
         * @return 目标广告数量超出
         */
        public boolean plusCount(Context context, String unitId, int count) {
            if (sent) {//已经发送过一次，则不发送
                return false;
            }
            if (isDerivative != 1) {//不是衍生规则
                if (QBAdLog.isDebug()) {
                    QBAdLog.d("KeyBehaviorsCountDerivative#plus: 「{}」isDerivative={} ", key, isDerivative);
                }
                return false;
            }
            if (unitIds.contains(unitId)) {
                this.count += count;
                SPUtils.put("qb_ad_key_behaviors_derivative", context, key + "_count", this.count);
            }
            if (unitIds1.contains(unitId)) {
                this.count1 += count;
                SPUtils.put("qb_ad_key_behaviors_derivative", context, key + "_count1", this.count1);
            }
            if (QBAdLog.isDebug()) {
                QBAdLog.d("KeyBehaviorsCountDerivative#plus unitIds: {} {} {}/{} [{}] ", key, unitId, this.count, upperLimit, unitIds);
                QBAdLog.d("KeyBehaviorsCountDerivative#plus unitIds1: {} {} {}/{} [{}]", key, unitId, this.count1, upperLimit1, unitIds1);
            }
            if (TextUtils.isEmpty(unitIds1)) {
                return upperLimit > 0 && this.count >= upperLimit;
            }
            return upperLimit > 0 && this.count >= upperLimit && upperLimit1 > 0 && this.count1 >= upperLimit1;
        }

        /**
         * Missing fields in ad_reports fall back to empty or zero; if ad_reports is absent or the
         * value fails to parse, previous fields stay. Counts are reloaded in every case.
         */
        public void parseConfig(Context context, String key, String value) {
            this.key = key;
            try {
                JSONObject obj = new JSONObject(value);
                JSONObject obj2 = obj.optJSONObject("ad_reports");
                if (obj2 != null) {
                    upperLimit = obj2.optInt("upperLimit", 0);
                    upperLimit1 = obj2.optInt("upperLimit_1", 0);
                    unitIds = obj2.optString("unitIds", "");
                    unitIds1 = obj2.optString("unitIds_1", "");
                    isDerivative = obj2.optInt("is_derivative", 0);
                    event = obj2.optString("event", "");
                    ecpm = obj2.optInt("ecpm", 0);
                    ipu = obj2.optInt("ipu", 0);

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            loadCounts(context);
        }

        /**
         * 触发当前规则配置的衍生事件
         */
        public void triggerOnce(Context context) {
            // The sent flag is set in memory and preferences after sending, so plusCount and later
            // calls skip this rule.
            if (!sent) {
                triggerEvent(ecpm, ipu);
                sent = true;
                SPUtils.put("qb_ad_key_behaviors_derivative", context, key + "_isSent", true);
            }
        }
    }

}
