/*
 * Decides when a one-time activation report is sent for this install, combining remotely
 * configured thresholds with counts of ad units, accumulated ad revenue and custom user actions.
 * trackBehavior and postReport feed configuration into applyReportConfig, which updates the three
 * strategy objects and the hour and chance limits. triggerDerivative and onCustomEvent feed
 * events, and a strategy that reports its threshold met calls onAdEvent. onAdEvent marks the
 * report as done before its random-chance and time-since-open gates, then runs either the
 * app-supplied activation callback or the default task. Revenue is also reported as lifetime value
 * on ad events during the first day after app open.
 */
package com.qb.adsdk.internal.keybehavior;

import android.content.Context;
import android.text.TextUtils;

import com.aliyun.sls.android.producer.Log;
import com.qb.adsdk.AdConfig;
import com.qb.adsdk.AdInfo;
import com.qb.adsdk.ApiConfig;
import com.qb.adsdk.SdkCore;
import com.qb.adsdk.filter.QBAdLog;
import com.qb.adsdk.util.SPUtils;
import com.qb.report.base.ReportEvents;
import com.qb.report.qb.ReyunAdapter;
import com.reyun.tracking.sdk.Tracking;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class KeyBehaviorManager implements KeyBehaviorHost {

    private CustomKeyBehaviorCounter customStrategy;
    /**
     * Marks that init has restored persisted values and called each strategy's update once.
     */
    private AtomicBoolean initialized = new AtomicBoolean(false);
    /**
     * One-shot flag persisted as is_report_success; once true, onAdEvent, triggerDerivative and
     * onCustomEvent stop before any activation check, and nothing here resets it.
     */
    private boolean reportSuccess = false;
    /**
     * Hour and chance gates for onAdEvent, restored in init and changed only through reportPoint;
     * a value of 0 disables the gate.
     */
    private int hourLimit = 0;
    private int chanceLimit = 0;
    /**
     * Used only when mode is 1; starts as the default task and is replaced by runOnWorker, which
     * may also set it to null.
     */
    private Runnable activateCallback = defaultActivateTask;

    //延迟激活回调，需要用户设置runOnWorker
    private static final Runnable defaultActivateTask = new Runnable() {
        @Override
        public void run() {
            // Does nothing without an application context. Otherwise it sends a custom event with
            // amount 1, then a register event carrying the device id, then the tracking calls.
            if (SdkCore.getInstance().getAppContext() != null) {
                QBAdLog.d("KeyBehaviors#show: success sendEvent __cust_event_1...");
                Map<String, String> map = new HashMap<>(1);
                map.put("amount", "1");
                MobclickAgent.onEvent(SdkCore.getInstance().getAppContext(), "__cust_event_1", map);
                //注册
                Map<String, String> map1 = new HashMap<>(1);
                map1.put("userid", SdkCore.getInstance().getDeviceId());
                MobclickAgent.onEvent(SdkCore.getInstance().getAppContext(), "__register", map1);
                trackActivation();
            }
        }

        // Sends event_1 with param2 set to the current behavior count. The account-id registration
        // that follows ignores any Throwable, so a failure there does not stop activation.
        private void trackActivation() {
            HashMap<String, String> param = new HashMap<>(2);
            param.put("param1", "1");
            int count = SdkCore.getInstance().getBehaviorCount();
            param.put("param2", String.valueOf(count));
            SdkCore.getInstance().onTrackingIOEvent("event_1", param);
            QBAdLog.d("KeyBehaviors#show: success onTrackingIOEvent... ipu {}", count);
            try {
                Tracking.setRegisterWithAccountID(Tracking.getDeviceId());
            } catch (Throwable throwable) {
            }
        }
    };

    //激活广告价格设置
    private long delayMillis = 0L;
    /**
     * Price threshold and window set by reportEcpm; while delayMillis stays 0, the window check in
     * reportLtv returns for any non-negative elapsed time, so startReyunActive is not reached.
     */
    private float activatePrice = 0.00F;
    private DerivativeKeyBehaviors coreBehaviorSender = new DerivativeKeyBehaviors();
    private PriceStrategy priceStrategy;
    private KeyBehaviorCounter unitStrategy;
    private KeyBehaviorsManager configFetcher = new KeyBehaviorsManager();
    /**
     * Picks an attributed config and hands it back through the callback installed in postReport.
     */
    private AttributionDataManager attributionManager = new AttributionDataManager();

    private KeyBehaviorManager() {
    }

    /**
     * Holder idiom: the instance is created when getInstance first touches InstanceHolder, and
     * class initialization guarantees there is only one.
     */
    private static final class InstanceHolder {
        private static final KeyBehaviorManager instance = new KeyBehaviorManager();
    }

    public static KeyBehaviorHost getInstance() {
        return KeyBehaviorManager.InstanceHolder.instance;
    }

    /**
     * 初始化 PriceStrategy 和 KeyBehaviorCounter
     */
    private void init(Context context) {
        if (priceStrategy == null) {
            priceStrategy = new PriceStrategy(context);
        }

        if (unitStrategy == null) {
            unitStrategy = new KeyBehaviorCounter(context);
            unitStrategy.setDerivative(coreBehaviorSender);
        }

        if (customStrategy == null) {
            customStrategy = new CustomKeyBehaviorCounter(context);
        }

        // Only on the first init, restores the one-shot flag and the limits from preferences, then
        // calls each strategy's update with empty inputs and the flag true.
        if (!initialized.get()) {
            initialized.set(true);
            //从缓存获取
            reportSuccess = SPUtils.get(context, "qb_ad_key_behaviors", "is_report_success", false);
            hourLimit = SPUtils.get(context, "qb_ad_key_behaviors", "hour", 0);
            chanceLimit = SPUtils.get(context, "qb_ad_key_behaviors", "chance", 0);

            unitStrategy.update(null, null, true);
            priceStrategy.update("", "", true);
            customStrategy.update(null, null, true);
        }
    }

    /**
     * Returns true to block activation. chance is a percent: nextInt(100) yields 0 to 99 and
     * blocks when the roll is below chance, so chance 30 blocks on a roll of 12 and passes on 57.
     * A chance of 0 never blocks and 100 or more always blocks. A block is reported with source,
     * roll and chance joined by underscores.
     */
    private boolean judgeChance(String source, int chance) {
        int randow = 0;
        boolean result = false;
        if (chance == 0) {
            QBAdLog.d("KeyBehaviorsManager#judgeChance: chance == 0 执行关键行为");
            result = false;
        } else {
            randow = new Random().nextInt(100);
            if (QBAdLog.isDebug()) {
                QBAdLog.d("KeyBehaviorsManager#judgeChance: chance == {} randow == {}, {}", chance, randow, randow < chance ? "不执行关键行为" : "执行关键行为");
            }
            result = randow < chance;
        }
        if (result) {
            reportFailEvent(source + "_" + randow + "_" + chance, "chance");
        }
        return result;
    }

    /**
     * 埋点
     */
    public static void onEvent(Context context, String eventName, String key, String value1) {
        //先尝试用umeng上报
        try {
            // Adds the minutes since app open (key_t) and the open hour as yyyyMMddHH (key_tStr)
            // to every analytics event; without a stored open time, key_t is -1. Exceptions from
            // either report are swallowed, and the log report runs whether or not the first one
            // failed.
            long appOpenTime = SPUtils.get(context, "qb_ad_key_behaviors", "app_open_time", 0L);
            //没拿到open time在umeng上报-1
            Map<String, String> value = new HashMap<>();
            if (appOpenTime == 0) {
                value.put("key_t", "-1");
                value.put("key_tStr", new SimpleDateFormat("yyyyMMddHH", Locale.US).format(new Date(appOpenTime)));
            } else {
                value.put("key_t", String.valueOf((System.currentTimeMillis() - appOpenTime) / 1000 / 60));
                value.put("key_tStr", new SimpleDateFormat("yyyyMMddHH", Locale.US).format(new Date(appOpenTime)));
            }
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value1)) {
                value.put(key, value1);
            }
            MobclickAgent.onEvent(context, eventName, value);
        } catch (Exception exception) {

        }
        //不论上报成功与否都在上报一次sls
        try {
            Log log = ReportEvents.createLog(ApiConfig.getInstance().getHeaders(context));
            log.putContent("action", eventName);
            ReportEvents.send(context, log);
        } catch (Exception exception) {

        }
    }

    /**
     * Returns true to block once more than hour * 60 minutes have passed since the stored app open
     * time. With hour 2 the limit is 120 minutes, so 120 still passes and 121 blocks. hour 0 never
     * blocks.
     */
    private boolean judgeHour(Context context, String source, int hour) {
        if (hour == 0) {
            QBAdLog.d("KeyBehaviorsManager#judgeHour: hour == 0 执行关键行为");
            return false;
        }
        long appOpenTime = SPUtils.get(context, "qb_ad_key_behaviors", "app_open_time", 0L);
        long minute = (System.currentTimeMillis() - appOpenTime) / 1000 / 60;
        long timeLimit = hour * 60;
        if (QBAdLog.isDebug()) {
            QBAdLog.d("KeyBehaviorsManager#judgeChance: minute-{} {} time-{}", timeLimit, "<", minute);
        }
        if (minute > timeLimit) {
            reportFailEvent(source + "_" + minute + "_" + hour, "hour");
        }
        return minute > timeLimit;
    }

    /**
     * price is the accumulated total and is divided by 1000 for param3, so a total of 2500 reports
     * 2.5. Nothing is sent once a full day (86400000 ms) has passed since app open.
     */
    private void reportLtv(int price) {
        Context context = SdkCore.getInstance().getAppContext();
        long openTime = SPUtils.get(context, "qb_ad_key_behaviors", "app_open_time", 0L);
        final long expire = openTime + 86400000L;
        if (expire < System.currentTimeMillis()) {
            QBAdLog.d("KeyBehaviorsManager#onLvtEvent return {} < {}", expire, System.currentTimeMillis());
            return;
        }
        float ltvValue = (float) price / 1000;
        if (QBAdLog.isDebug()) {
            QBAdLog.d("KeyBehaviorsManager#onLvtEvent: event_2 ltv {}", ltvValue);
        }
        HashMap<String, String> param = new HashMap<>(1);
        param.put("param3", String.valueOf(ltvValue));
        SdkCore.getInstance().onTrackingIOEvent("event_2", param);

        //激活变现触达
        long diff = System.currentTimeMillis() - openTime;
        // Revenue-driven activation happens only while the time since open is below delayMillis
        // and the accumulated value has reached activatePrice. With a 300-second window and price
        // 1.0, a total of 1200 at minute 3 triggers it, but the same total at minute 6 does not.
        // Any Throwable from the start call is ignored.
        if (diff >= delayMillis) {
            return;
        }

        if (activatePrice <= ltvValue) {
            try {
                ReyunAdapter.getInstance().startReyunActive();
            } catch (Throwable t) {
            }
        }
    }

    /**
     * Each section that is present sets the mode, updates its strategy and sets hour and chance
     * through reportPoint. Sections run in the order ad_reports, ad_price_reports,
     * ad_custom_reports, so when several are present the last one's mode, hour and chance win. A
     * non-null config always sends the request-success event first.
     */
    private void applyReportConfig(Context context, JSONObject config) {
        if (config != null) {
            //给出体现，表示接口请求成功
            onEvent(context, "key_event_request_success", "source", "multi");
            JSONObject adRepors = config.optJSONObject("ad_reports");
            if (adRepors != null) {
                int chance = adRepors.optInt("chance", 0);
                int hour = adRepors.optInt("hour", 0);
                int limit1 = adRepors.optInt("upperLimit", 0);
                int limit2 = adRepors.optInt("upperLimit_1", 0);
                int mode = adRepors.optInt("mode", 0);
                String unitIds1 = adRepors.optString("unitIds", "");
                String unitIds2 = adRepors.optString("unitIds_1", "");
                SPUtils.put("qb_ad_key_behaviors", context, "k_b_mode", Integer.valueOf(mode));
                // The two unit-id strings pair with the two upper limits by position.
                getCounter(context).update(new String[]{unitIds1, unitIds2}, new int[]{limit1, limit2}, false);
                reportPoint(context, hour, chance);
            }

            //"ad_price_reports" : {
            //      "times": "" //多个计数点用逗号隔开
            //      "prices": "" //多个广告cpm用逗号隔开
            // }
            JSONObject adPrices = config.optJSONObject("ad_price_reports");
            if (adPrices != null) {
                int chance = adPrices.optInt("chance", 0);
                int hour = adPrices.optInt("hour", 0);
                String times = adPrices.optString("times", "");
                String prices = adPrices.optString("prices", "");
                int mode = adPrices.optInt("mode", 0);
                //激活变现进行判断
                SPUtils.put("qb_ad_key_behaviors", context, "k_b_mode", Integer.valueOf(mode));
                getDataStore(context).update(times, prices, false);
                reportPoint(context, hour, chance);
            }

            //"ad_custom_reports" : {
            //    "action_key": "share",      // 行为
            //    "count": 2                  // 次数
            //    }
            JSONObject adCustoms = config.optJSONObject("ad_custom_reports");
            if (adCustoms != null) {
                int chance = adCustoms.optInt("chance", 0);
                int hour = adCustoms.optInt("hour", 0);
                String actionKey = adCustoms.optString("action_key", "");
                int count = adCustoms.optInt("count", 0);
                //激活变现进行判断
                int mode = adCustoms.optInt("mode", 0);
                SPUtils.put("qb_ad_key_behaviors", context, "k_b_mode", Integer.valueOf(mode));
                getCustomCounter(context).update(new String[]{actionKey}, new int[]{count}, false);
                reportPoint(context, hour, chance);
            }
        }
    }

    /**
     * 原因  "chance","hour"
     * 激活关键行为失败事件
     */
    private void reportFailEvent(String source, String cause) {
        // The cause becomes part of the event name, so chance and hour blocks show up as separate
        // events.
        onEvent(SdkCore.getInstance().getAppContext(), "key_fail_event_" + cause, "source", source);
    }

    /**
     * 激活关键下一步行为
     */
    private void reportNextEvent(String source) {
        onEvent(SdkCore.getInstance().getAppContext(), "key_next_event", "source", source);
    }

    /**
     * 开始激活关键行为
     */
    private void reportStartEvent(String source) {
        onEvent(SdkCore.getInstance().getAppContext(), "key_start_event", "source", source);
    }

    /**
     * 关键行为成功达成
     */
    private void reportSuccessEvent(String suffix, String source) {
        onEvent(SdkCore.getInstance().getAppContext(), "key_success_event_" + suffix, "source", source);
    }

    @Override
    public void reportPoint(Context context, int hour, int chance) {
        // Only changed values are written, and memory and preferences are updated together.
        if (hourLimit != hour) {
            hourLimit = hour;
            SPUtils.put("qb_ad_key_behaviors", context, "hour", Integer.valueOf(hour));
        }
        if (chanceLimit != chance) {
            chanceLimit = chance;
            SPUtils.put("qb_ad_key_behaviors", context, "chance", Integer.valueOf(chance));
        }
    }

    @Override
    public void trackBehavior(Context context, AdConfig appConfig, String appId) {
        //参数设置
        configFetcher.initCommonParams(appConfig);
        //获取配置
        configFetcher.start(context, new KeyBehaviorsApi.KeyBehaviorCallback() {
            @Override
            public void onSuccess(JSONObject config) {
                // Applies the fetched config through the application context, not the context
                // passed to trackBehavior; fetch failures are ignored.
                applyReportConfig(SdkCore.getInstance().getAppContext(), config);
            }

            @Override
            public void onFailure() {
            }
        });
    }

    @Override
    public void onAdEvent(Context context, String source) {
        if (reportSuccess) {
            return;
        }
        // The flag is set and persisted before the gates, so a chance or hour block still uses up
        // the single attempt and activation is not retried.
        reportSuccess = true;
        SPUtils.put("qb_ad_key_behaviors", context, "is_report_success", true);
        //激活事件上报
        int mode = SPUtils.get(context, "qb_ad_key_behaviors", "k_b_mode", 0);
        QBAdLog.d("KeyBehaviors#show: success count sendEvent... mode=" + mode);
        reportStartEvent(source);
        // Gate order shapes the reported trail: start event, chance gate, next event, hour gate,
        // and each block sends its own fail event.
        if (judgeChance(source, chanceLimit)) {
            return;
        }
        reportNextEvent(source);
        //小时限制
        if (judgeHour(context, source, hourLimit)) {
            return;
        }

        // Mode 1 runs the app-supplied callback and reports key_success_event_active. A callback
        // that was never replaced still runs, but an error is logged first; a null callback only
        // logs a warning and reports no success. Any other mode runs the default task directly and
        // reports key_success_event_key.
        if (mode == 1) {
            if (activateCallback == defaultActivateTask){
                QBAdLog.e("app没有设置延迟激活回调，请设置后再启用延迟激活功能");
                android.util.Log.e("UMENG", "app没有设置延迟激活回调，请设置后再启用延迟激活功能");
            }

            if (activateCallback != null) {
                activateCallback.run();
                //达成成功
                reportSuccessEvent("active", source);
            } else {
                QBAdLog.w("KeyBehaviors#show: failure sendEvent Runnable null...");
            }
        } else {
            defaultActivateTask.run();
            reportSuccessEvent("key", source);
        }
    }

    @Override
    public void postReport(Context context, JSONObject config) {
        // A missing new_core_behavioral makes toString throw; the exception is swallowed and the
        // attribution steps still run.
        try {
            JSONObject newReyunBehavioral = config.optJSONObject("new_core_behavioral");
            coreBehaviorSender.saveConfig(context, newReyunBehavioral.toString());
        } catch (Exception exception) {
        }
        //新配置
        attributionManager.setCallback(context, new KeyBehaviorsApi.KeyBehaviorCallback() {
            @Override
            public void onSuccess(JSONObject config) {
                applyReportConfig(SdkCore.getInstance().getAppContext(), config);
            }

            @Override
            public void onFailure() {
            }
        });

        // The callback is installed before cacheConfigs, so a dispatch triggered right here, when
        // attribution has already finished, has a listener.
        attributionManager.cacheConfigs(config);
    }

    @Override
    public void triggerDerivative(Context context, AdInfo unitConfig, String adUnitId, int ecpm) {
        // A null unit config drops the event entirely, including its revenue.
        if (unitConfig == null) {
            return;
        }

        QBAdLog.d("KeyBehaviors#show: unitConfig {}/[{}] {}/{}", unitConfig.toString());
        QBAdLog.d("KeyBehaviors#show: adunitId={},ecmpValue={}", adUnitId, ecpm);

        // Revenue accumulates and lifetime value is reported on each ad that passes the null
        // check, even after activation succeeded; only the activation checks below stop after
        // success.
        init(context);
        //变现事件逻辑
        priceStrategy.addTotalPrice(ecpm);
        //上报lvt
        reportLtv(priceStrategy.getTotalPrice());

        //之前成功了直接返回，不失败重来了
        //达成返回
        if (reportSuccess) {
            return;
        }

        //完成之前，广告位完成即可
        if (unitStrategy.recordBehavior(adUnitId)) {
            // The unit counter is checked first; when it returns true, the price strategy is not
            // consulted for this ad.
            onAdEvent(context, "");
            return;
        }
        //激活关键行为判定
        long appOpenTime = SPUtils.get(context, "qb_ad_key_behaviors", "app_open_time", 0L);
        //激活关键行为判定成功，让外界处理
        if (priceStrategy.canShow(ecpm, appOpenTime)) {
            // The price check receives this ad's eCPM and the stored app open time, which is 0
            // when none was stored.
            onAdEvent(context, "");
        }
    }

    /**
     * 解析激活变现配置
     */
    @Override
    public void reportEcpm(Context context, int config, float price) {
        QBAdLog.d("KeyBehaviorsManager#parseDeductActiveConfig: time[{}] price[{}]", config, price);
        // config is a window in seconds: 300 gives a delayMillis of 300000.
        delayMillis = config * 1000L;
        activatePrice = price;
    }

    /**
     * 基于内部广告位计数的关键行为上报控制
     */
    @Override
    public KeyBehaviorCounter getCounter(Context context) {
        // Each getter runs init first, so applyReportConfig can update strategies before any ad
        // event arrives.
        init(context);
        return unitStrategy;
    }

    @Override
    public PriceStrategy getDataStore(Context context) {
        init(context);
        return priceStrategy;
    }

    @Override
    public CustomKeyBehaviorCounter getCustomCounter(Context context) {
        init(context);
        return customStrategy;
    }

    @Override
    public void onCustomEvent(Context context, String behavior) {
        // Empty behaviors are dropped before init, so they neither create strategies nor count.
        if (TextUtils.isEmpty(behavior)) {
            return;
        }

        QBAdLog.d("KeyBehaviors#show: onCustomEvent {}", behavior);

        init(context);
        //达成返回
        if (reportSuccess) {
            return;
        }

        //完成之前，用户自定义行为
        if (customStrategy.recordCustom(behavior)) {
            // A true result from the custom counter enters onAdEvent with the same gates as
            // ad-driven events.
            onAdEvent(context, "");
        }
    }

    @Override
    public void storeConfig(Context context, String appId) {
        // appId is sent as the attribution query's app key, and the result feeds the config
        // dispatch set up by postReport.
        attributionManager.requestAttribution(context, appId);
    }

    @Override
    public void runOnWorker(Runnable activateCallback) {
        // Replaces the callback used in mode 1; passing null makes mode 1 skip activation with
        // only a warning.
        this.activateCallback = activateCallback;
    }
}
