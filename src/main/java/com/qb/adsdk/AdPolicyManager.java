/*
 * Keeps the SDK's ad policy in memory, loads it from the CDN control endpoint, and answers
 * per-unit questions with fixed defaults when nothing is known. loadPolicy first fills the
 * in-memory config from a SharedPreferences cache keyed by app id and report key, and sends that
 * copy's latest version with the request. On a good response it gzip-decompresses and parses the
 * data, sorts each vendor's units by floor price from high to low, and merges the result into the
 * held config. The cache is rewritten only when the version changed, and every failure falls back
 * to the cached copy. fetchControlConfig is a separate request whose params drive key-behavior
 * counters, price stores and activation reports, and it never touches policyConfig.
 */
package com.qb.adsdk;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.linkin.common.net.HttpCall;
import com.linkin.common.net.HttpClient;
import com.linkin.common.net.HttpResponse;
import com.linkin.common.net.RequestParams;
import com.linkin.common.net.ResponseCallback;
import com.linkin.common.net.StringCallback;
import com.qb.adsdk.bean.AdPolicyConfig;
import com.qb.adsdk.bean.ApiV2Response;
import com.qb.adsdk.constant.Err;
import com.qb.adsdk.filter.QBAdLog;
import com.qb.adsdk.internal.keybehavior.KeyBehaviorManager;
import com.qb.adsdk.util.DeviceUtils;
import com.qb.adsdk.util.HttpUtils;
import com.qb.adsdk.util.Objects;
import com.qb.adsdk.util.SPUtils;
import com.qb.report.QBReporter;
import com.qb.report.qb.ReyunAdapter;

import compress.GzipUtils;

import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告策略管理
 */
public class AdPolicyManager {

    /**
     * The one live config. It is replaced only while null, from the cache or the first parsed
     * response; after that each response copies fields into this same object, so a config already
     * handed to a PolicyLoadCallback changes in place.
     */
    private AdPolicyConfig policyConfig;
    /**
     * Epoch milliseconds before which throttled loads are skipped; 0 means canLoad has not yet
     * opened a window.
     */
    private long nextRequestTime = 0;  //当前请求控制时间

    /**
     * Starts true and is set true again whenever a response brings a new latest version.
     */
    private AtomicBoolean configUpdated;
    public AdPolicyManager() {
        new Handler();
        configUpdated = new AtomicBoolean(true);
    }


    /**
     * Returns null when the key is missing or empty, or when Gson fails; the parse error is only
     * logged. loadPolicy passes its ongoingReportKey as the third argument, so each app id and key
     * pair has its own cache entry.
     */
    private AdPolicyConfig loadCachedPolicy(Context context, String appId, String europeApiUrl) {
        String cachedConfig = SPUtils.getString(context, "AdPolicy-" + appId + "-" + europeApiUrl, null);
        if (TextUtils.isEmpty(cachedConfig)) {
            return null;
        }

        com.linkin.common.gson.Gson gson = new com.linkin.common.gson.Gson();
        AdPolicyConfig policy = null;
        try {
            policy = gson.fromJson(cachedConfig, AdPolicyConfig.class);
        } catch (Exception e) {
            QBAdLog.e(e, "AdPolicyManager#readPolicyConfigparse error");
        }

        return policy;
    }

    /**
     * Writes the whole merged config, with its sorted unit lists, under the same key string that
     * loadCachedPolicy builds, so the two key formats must stay identical.
     */
    private void saveCachedPolicy(Context context, String appId, String europeApiUrl, AdPolicyConfig policy) {
        com.linkin.common.gson.Gson gson = new com.linkin.common.gson.Gson();
        SPUtils.setString(context, "AdPolicy-" + appId + "-" + europeApiUrl, gson.toJson(policy));
    }

    /**
     * Throttles by sdkCfg.internal seconds. A missing config or an internal of 0 or less always
     * allows the load and leaves nextRequestTime alone. Example: internal 60, first call at t
     * gives nextRequestTime t+60000 and true; a call at t+30000 gives false; a call at t+60001
     * gives true and moves the window to t+120001. A call at exactly nextRequestTime still gives
     * false because the test is strict.
     */
    private boolean canLoad() {
        int internal = policyConfig == null || policyConfig.getSdkCfg() == null ? 0 : policyConfig.getSdkCfg().internal;
        if (internal <= 0) {
            return true;
        }

        long now = System.currentTimeMillis();
        QBAdLog.d("AdPolicyManager#canLoad: internal {} {} {}", internal, nextRequestTime, now);
        if (nextRequestTime == 0) {
            nextRequestTime = now + internal * 1000;
            return true;
        } else if (nextRequestTime < now) {
            nextRequestTime = now + internal * 1000;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Null when no config is held, the ads map is null, or the unit key is absent. Most per-unit
     * getters below call this and put their own default in place of null.
     */
    public AdPolicyConfig.UnitConfig getUnitConfig(String unit) {
        if (policyConfig == null) {
            return null;
        }

        Map<String, AdPolicyConfig.UnitConfig> mAds = policyConfig.getAds();

        if (mAds == null) {
            return null;
        }

        AdPolicyConfig.UnitConfig unitConfig = mAds.get(unit);

        return unitConfig;
    }

    /**
     * Looks up by position: the vendor at vendorIndex in the unit's vendor list, then the unit at
     * unitIndex in that vendor's list. After loadPolicy has sorted the lists, unitIndex 0 is that
     * vendor's highest floor price. Indexes past the end, empty lists and a null vendor entry give
     * null. The bounds checks only cover the upper end, so indexes are expected to be
     * non-negative.
     */
    public AdPolicyConfig.VendorUnitConfig getVendorUnitConfigAt(String unit, int vendorIndex, int unitIndex) {
        AdPolicyConfig.UnitConfig unitConfig = getUnitConfig(unit);
        List<AdPolicyConfig.VendorUnit> vendorUnits = unitConfig == null ? null : unitConfig.getVendors();
        if(Objects.isEmpty(vendorUnits)) {
            return null;
        }

        AdPolicyConfig.VendorUnit vendorUnit;
        if(vendorIndex < vendorUnits.size()) {
            vendorUnit = vendorUnits.get(vendorIndex);
        } else {
            return null;
        }

        List<AdPolicyConfig.VendorUnitConfig> units = vendorUnit == null ? null : vendorUnit.getUnits();
        if(Objects.isEmpty(units)) {
            return null;
        }

        if(unitIndex < units.size()) {
            return units.get(unitIndex);
        } else {
            return null;
        }
    }

    /**
     * Searches every vendor of the unit in list order and returns the first config whose unit id
     * equals unitId; equals is called on unitId, so it must be non-null. Vendors with no units are
     * skipped.
     */
    public AdPolicyConfig.VendorUnitConfig getVendorUnitConfigById(String unit, String unitId) {
        AdPolicyConfig.UnitConfig unitConfig = getUnitConfig(unit);
        List<AdPolicyConfig.VendorUnit>  vendorUnits = unitConfig == null ? null : unitConfig.getVendors();
        if(Objects.isEmpty(vendorUnits)) {
            return null;
        }

        for(AdPolicyConfig.VendorUnit vendorUnit : vendorUnits) {
            List<AdPolicyConfig.VendorUnitConfig> units = vendorUnit.getUnits();
            if(Objects.isEmpty(units)) {
                continue;
            }

            for(AdPolicyConfig.VendorUnitConfig vendorUnitConfig : units) {
                if(unitId.equals(vendorUnitConfig.getUnitId())) {
                    return vendorUnitConfig;
                }
            }
        }

        return null;
    }

    /**
     * A later response with a non-empty vendor map installs a new map through setVendors, so a map
     * returned earlier does not see that change.
     */
    public Map<String, AdPolicyConfig.VendorConfig> getVendors() {

        if (policyConfig == null) {
            return null;
        }
        return policyConfig.getVendors();
    }

    public boolean isAdEnable() {
        // False until a config has come from the cache or the network.
        boolean b = policyConfig != null ? policyConfig.isEnable() : false;
        if(QBAdLog.isDebug()) {
            QBAdLog.d("AdPolicyManager#isAdEnable: isAdEnable = {}", b);
        }
        return b;
    }

    /**
     * False for units without config.
     */
    public boolean isBidRequest(String unit) {
        AdPolicyConfig.UnitConfig unitConfig = getUnitConfig(unit);
        return null == unitConfig ? false : unitConfig.isBidRequest();
    }

    /**
     * Needs report type 0 and report mode 2. With no data-report section both are 0, so this is
     * false even though isRealTimeReport is true.
     */
    public boolean isRealTimeMode() {
        boolean b = isRealTimeReport() && 2 == getDataReportMode();
        if(QBAdLog.isDebug()) {
            QBAdLog.d("AdPolicyManager#isAdEnable: is f real = {}", b);
        }
        return b;
    }

    /**
     * Mode 0, which is also the value when no data-report section is held, means nothing is
     * reported.
     */
    public boolean isReportNeeded() {
        boolean b = getDataReportMode() != 0;
        if(QBAdLog.isDebug()) {
            QBAdLog.d("AdPolicyManager#isAdEnable: is c need = {}", b);
        }
        return b;
    }

    /**
     * True only for type 0 with any non-zero mode; the debug log also prints the raw mode and
     * type.
     */
    public boolean isReportEnabled() {
        boolean b = isRealTimeReport() && isReportNeeded();
        if(QBAdLog.isDebug()) {
            QBAdLog.d("AdPolicyManager#isAdEnable: c mode = = {}, c type = {}, c report = {}",
                    getDataReportMode(),
                    getDataReportType(),
                    b);
        }
        return b;
    }

    public boolean isGlobalCache(String unit) {
        AdPolicyConfig.UnitConfig unitConfig = getUnitConfig(unit);
        return unitConfig == null ? false : unitConfig.isGlobalCache();
    }

    /**
     * 数据上报类型是否为实时上报
     */
    public boolean isRealTimeReport() {
        // Type falls back to 0 when no config or data-report section exists, so real-time is
        // assumed by default.
        boolean b = getDataReportType() == 0;
        if(QBAdLog.isDebug()) {
            QBAdLog.d("AdPolicyManager#isAdEnable: isRealTimeReport = {}", b);
        }
        return b;
    }

    public void loadPolicy(Context context, AdConfig adConfig, String ongoingReportKey, PolicyLoadCallback callback) {

        // The throttle only drops calls made without a callback. canLoad is evaluated first in
        // every call, so a call with a callback can still push the window forward.
        if (!canLoad() && callback == null) {
            QBAdLog.d("AdPolicyManager#loadPolicy: canLoad false, ignore this time request.");
            return;
        }

        // An empty app id is only warned about; the request goes ahead and the cache key is built
        // with "".
        final String appId = adConfig ==null ? "" : adConfig.getAppId();
        if(TextUtils.isEmpty(appId)) {
            QBAdLog.w("App Id is null , please check init ");
        }
        // The cache is read before the request so its version can be sent and the getters have
        // data while the request runs.
        if (policyConfig == null) {
            policyConfig = loadCachedPolicy(context, appId, ongoingReportKey);
        }

        // An empty string is sent as the version when nothing is cached.
        String latestVersion = policyConfig == null ? "" : policyConfig.getLatestVersion() + "";
        if (QBAdLog.isDebug()) {
            QBAdLog.d("AdPolicyManager#loadPolicy: latestVersion = {}", latestVersion);
        }
        RequestParams paramsMap = HttpUtils.genCommonParams(adConfig, latestVersion);

        HttpClient httpClient = HttpUtils.getDefaultClient();
        // Each extra from adConfig is added as an HTTP header before HttpUtils.fillHttpHeader adds
        // its own.
        if (adConfig != null) {
            HashMap<String, String> extras = adConfig.getExtras();
            if (extras != null && !extras.isEmpty()) {
                Set<String> keys = extras.keySet();
                for (String key : keys) {
                    httpClient.addHeader(key, extras.get(key));
                }
            }
        }

        HttpUtils.fillHttpHeader(httpClient, adConfig, context);
        //构建url, 获取策略数据
        String url = ApiConfig.getInstance().getCdnBaseUrl() + "/adsdk/api/control/v3/ads";
        if (QBAdLog.isDebug()) {
            QBAdLog.d("c url = {} userCreateTime: {}",
                    HttpClient.buildUrl(true, url, paramsMap), DeviceUtils.getFirstInstallDate(context));
        }

        // Start time for the 105 elapsed-time report, which is sent only when the parsed config is
        // enabled.
        long t1 = System.currentTimeMillis();
        //上报发起广告控制请求
        EventReporter.getInstance().reportStatusCode(104);
        httpClient.request(url, paramsMap, new ResponseCallback<ApiV2Response<String>>(context.getMainLooper()) {
            @Override
            public void onFailure(HttpCall call, Throwable e) {
                QBAdLog.w("AdPolicyManager#onFailure: {} {}", call.isCanceled(), e.getMessage());
                //上报状态码以及错误信息
                EventReporter.getInstance().reportError(106, Err.AD_CONFIG_NETWORK_EX.code, Err.AD_CONFIG_NETWORK_EX.msg + "-" + e.getMessage());
                //初始化策略缓存
                policyConfig = loadCachedPolicy(context, appId, ongoingReportKey);
                // Without a callback the failure only updates policyConfig.
                if (callback != null) {
                    callback.onPolicyLoaded(policyConfig);
                    onLoadFinished();
                }
            }

            @Override
            public void onFinish() {
                QBAdLog.d("AdPolicyManager#onFinish: ");
            }

            @Override
            public void onResponse(HttpCall call, HttpResponse<ApiV2Response<String>> resp) {
                // Stays false on every error path, so the cache is written only after a successful
                // parse that brings a new version.
                boolean needUpdate = false;
                // 判断广告控制是否成功
                if(!resp.isSuccessful()) {
                    int code = resp.code();
                    QBAdLog.w("AdPolicyManager#onResponse: code = {}", code);
                    //上报失败状态码以及错误信息
                    EventReporter.getInstance().reportError(106, Err.AD_CONFIG_SERVE_EX.code, Err.AD_CONFIG_SERVE_EX.msg + "-" + code);
                } else {
                    //获取广告控制信息
                    ApiV2Response<String> body_ = resp.body();
                    if(body_ == null) {
                        QBAdLog.w("AdPolicyManager#onResponse: body = null");
                        //上报错误的状态码以及错误信息
                        EventReporter.getInstance().reportError(106, Err.AD_CONFIG_DATA_EX.code, Err.AD_CONFIG_DATA_EX.msg + "-body");
                    } else {
                        // A body code of 1 means success; any other code is reported with the
                        // server's code appended.
                        if (1 != body_.getCode()) {
                            int errCode = body_.getCode();
                            QBAdLog.w("AdPolicyManager#onResponse: errCode = {}, errMsg = {}", errCode, body_.getMsg());
                            //上报错误状态码和错误信息
                            EventReporter.getInstance().reportError(106, Err.AD_CONFIG_DATA_EX.code, Err.AD_CONFIG_DATA_EX.msg + "-" + errCode);
                        } else {
                            String data = body_.getData();
                            //首先判断获取的广告控制信息是否为空
                            if (data == null) {
                                QBAdLog.w("AdPolicyManager#onResponse: data = null");
                                //上报错误状态码和错误信息
                                EventReporter.getInstance().reportError(106, Err.AD_CONFIG_DATA_EX.code, Err.AD_CONFIG_DATA_EX.msg + "-data");
                            } else {
                                //解压广告控制数据
                                long t2 = System.currentTimeMillis();
                                // The data field is gzip-compressed JSON and is decompressed
                                // before Gson parses it.
                                String json = GzipUtils.decompress(data);
                                //使用Gson将解压的数据装换成AdPolicConfig
                                AdPolicyConfig config = new com.linkin.common.gson.Gson().fromJson(json, AdPolicyConfig.class);
                                if (config == null) {
                                    //上报错误状态码和错误信息
                                    EventReporter.getInstance().reportError(106, Err.AD_CONFIG_DATA_EX.code, Err.AD_CONFIG_DATA_EX.msg + "-config");
                                } else {
                                    // A disabled config is still merged below; only the report
                                    // differs, carrying the server's reason.
                                    if(config.isEnable()) {
                                        //上报请求时间
                                        EventReporter.getInstance().reportErrorTime(105, System.currentTimeMillis() - t1);
                                    } else {
                                        //上报状态码和错误信息
                                        EventReporter.getInstance().reportError(106, Err.AD_CONFIG_ENABLE_EX.code, Err.AD_CONFIG_ENABLE_EX.msg + "-" + config.getReason());
                                    }

                                    if (QBAdLog.isDebug()) {
                                        QBAdLog.d("AdPolicyManager#onResponse: GZIPUtils.uncompress(data) and json time {}", System.currentTimeMillis() - t2);
                                        QBAdLog.d("AdPolicyManager#onResponse: json {}", json);
                                    }
                                    //原有策略为空，或服务器版本非空且与本地版本不同时需要更新
                                    String latestVersion = policyConfig == null ? "" : policyConfig.getLatestVersion();
                                    // True when nothing is held, or when the server's version is
                                    // non-empty and differs from the local one. Example: local
                                    // "5", server "6" gives true; server "" gives false, as does
                                    // server "5".
                                    needUpdate = policyConfig == null || (!TextUtils.isEmpty(config.getLatestVersion())) && !config.getLatestVersion().equals(latestVersion);
                                    if (QBAdLog.isDebug()) {
                                        QBAdLog.d("AdPolicyManager#onResponse: 本地LatestVersion = {} 服务器端LatestVersion = {}, 是否有新的配置更新 {}", policyConfig != null ? policyConfig.getLatestVersion() : "", config.getLatestVersion(), needUpdate);
                                    }
                                    // With no local config the parsed one becomes the held object,
                                    // so the copy steps below assign its own values back. With a
                                    // local config the object is kept and fields are copied into
                                    // it.
                                    if (needUpdate) {
                                        if (policyConfig == null) {
                                            policyConfig = config;
                                        }
                                        configUpdated.set(true);
                                    }

                                    // This merge runs even when the version is unchanged, so
                                    // enable, sdk, ad and act settings refresh in memory, but the
                                    // cache is not rewritten. Vendors and ads are replaced only
                                    // when the response's maps are non-empty; otherwise the
                                    // previous maps stay.
                                    if (null != policyConfig) {
                                        if (config.getVendors() != null && !config.getVendors().isEmpty()) {
                                            policyConfig.setVendors(config.getVendors());
                                        }
                                        if (config.getAds() != null && !config.getAds().isEmpty()) {
                                            long t3 = System.currentTimeMillis();
                                            // A zero-length template makes toArray allocate a new
                                            // array of the list's exact size.
                                            AdPolicyConfig.VendorUnitConfig[] arr = new AdPolicyConfig.VendorUnitConfig[0];
                                            for(String unitKey : config.getAds().keySet()) {
                                                AdPolicyConfig.UnitConfig unitConfig = config.getAds().get(unitKey);
                                                if(null == unitConfig || null == unitConfig.getVendors()) {
                                                    continue;
                                                }
                                                for(AdPolicyConfig.VendorUnit vendorUnit : unitConfig.getVendors()) {
                                                    List<AdPolicyConfig.VendorUnitConfig> units = vendorUnit.getUnits();
                                                    // Lists with zero or one entry are already in order.
                                                    if(units == null || units.size() <= 1) {
                                                        continue;
                                                    }
                                                    // The units are sorted as an array and then written
                                                    // back through the ListIterator, so the list object
                                                    // held by the config is reordered in place. Example:
                                                    // floor prices 10, 30, 20 become 30, 20, 10.
                                                    // Arrays.sort on objects is stable, so units with
                                                    // equal floor prices keep the server's order.
                                                    AdPolicyConfig.VendorUnitConfig[] sorted = units.toArray(arr);
                                                    Arrays.sort(sorted, priceComparator);
                                                    ListIterator<AdPolicyConfig.VendorUnitConfig> listIt = units.listIterator();
                                                    for (AdPolicyConfig.VendorUnitConfig vendorUnitConfig : sorted) {
                                                        listIt.next();
                                                        listIt.set(vendorUnitConfig);
                                                    }

                                                }
                                            }
                                            Log.i("kzhu", "sort price time: " + (System.currentTimeMillis() - t3));
                                            policyConfig.setAds(config.getAds());
                                        }
                                        // Copied even when empty, so the next request sends
                                        // whatever version the server gave last.
                                        policyConfig.setLatestVersion(config.getLatestVersion());
                                        policyConfig.setEnable(config.isEnable());
                                        policyConfig.setCloseBaohuo(config.isCloseBaohuo());
                                        policyConfig.setSdkCfg(config.getSdkCfg());
                                        policyConfig.setAdCfg(config.getAdCfg());
                                        policyConfig.setActCfg(config.getActCfg());
                                        AdPolicyConfig.ActCfg actCfg = config.getActCfg();
                                        // Any Throwable from passing the act settings to
                                        // QBReporter is swallowed, so the load still finishes and
                                        // the callback still runs.
                                        if(actCfg != null) {
                                            try {
                                                //同步remote config
                                                QBReporter.setRemoteConfig(actCfg.open, actCfg.internal, actCfg.batch, Arrays.asList(actCfg.realtime_event));
                                            } catch (Throwable e) {
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // If every path above left nothing held, the cache is tried once more so the
                // callback gets the best available config.
                if (null != policyConfig) {
                    if (needUpdate) {
                        saveCachedPolicy(context, appId, ongoingReportKey, policyConfig);
                    }
                } else {
                    policyConfig = loadCachedPolicy(context, appId, ongoingReportKey);
                }
                // The callback may receive null when neither the response nor the cache produced a
                // config.
                if (callback != null) {
                    callback.onPolicyLoaded(policyConfig);
                    onLoadFinished();
                }
            }
        });

    }

    /**
     * Fetches the control config with the common params, an empty version, and the device and app
     * ids. There is no callback and no caching here; results act only through KeyBehaviorManager,
     * SPUtils and the activation adapter.
     */
    public void fetchControlConfig(Context context, AdConfig config, String extraInfo) {
        String url = ApiConfig.getInstance().getCdnBaseUrl() + "/adsdk/api/control/cfg";
        RequestParams paramsMap = HttpUtils.genCommonParams(config, "");
        paramsMap.put("deviceId", config == null ? "" : config.getDeviceId());
        paramsMap.put("appId", config == null ? "" : config.getAppId());
        HttpClient httpClient = HttpUtils.getDefaultClient();

        if (QBAdLog.isDebug()) {
            QBAdLog.d("cfg url = {}", HttpClient.buildUrl(true, url, paramsMap));
        }
        httpClient.request(url, paramsMap, new StringCallback(context.getMainLooper()) {

            @Override
            public void onError(HttpCall url, Throwable error) {
                // Canceled calls end silently; other errors are logged.
                if (!url.isCanceled()) {
                    QBAdLog.e(error, "cfg url ");
                }
            }

            @Override
            public void onSuccess(HttpCall url, HttpResponse<String> response) {

                if(!response.isSuccessful()) {
                    QBAdLog.w("AdPolicyManager#onResponse: code = {}", response.code());
                    return;
                }

                String body_ = response.body();
                if(body_ == null) {
                    QBAdLog.w("AdPolicyManager#onResponse: body = null");
                    return;
                }



                QBAdLog.d("cfg data = {}", body_);
                JSONObject object = null;
                try {
                    // Only this constructor can throw JSONException in this block, because the opt
                    // reads return defaults; a malformed body therefore ends the handler before
                    // any side effect. The expected shape is code 1, then data, then params; any
                    // other shape returns quietly.
                    object = new JSONObject(body_);
                    JSONObject params = null;
                    if(object.optInt("code") != 1) {
                        QBAdLog.w("AdPolicyManager#onResponse: err {}", object.optString("msg"));
                        return;
                    } else {
                        JSONObject data = object.optJSONObject("data");
                        if(data == null) {
                            return;
                        }
                        params = data.optJSONObject("params");

                    }

                    if(params == null) {
                        return;
                    }

                    JSONObject report = params.optJSONObject("ad_reports");
                    JSONObject price = params.optJSONObject("ad_price_reports");
                    JSONObject deduct = params.optJSONObject("ad_deduct_active");

                    // Time and price come in as strings; missing or non-numeric values become 0.
                    // Example: time "3" and price "0.5" call reportEcpm with 3 and 0.5; time "3"
                    // and price "0" fall back to the activation report, as does a missing
                    // ad_deduct_active block.
                    if(deduct != null) {
                        int active = 0;
                        try { active = Integer.parseInt(deduct.optString("time", "0")); } catch (Exception e) {}
                        float threshold = 0;
                        try { threshold  = Float.parseFloat(deduct.optString("price", "0")); } catch (Exception e) {}
                        if (active == 0 || threshold == 0) {
                            try {
                                //雷达盒子只上报广告激活
                                ReyunAdapter.getInstance().startReyunActive();
                            } catch (Throwable e) {}
                        } else {
                            KeyBehaviorManager.getInstance().reportEcpm(context, active, threshold);
                        }
                    } else {
                        try {
                            //雷达盒子只上报广告激活
                            ReyunAdapter.getInstance().startReyunActive();
                        } catch (Throwable e) {}
                    }

                    // The deduct step above runs whatever the value. A value of 4 stops here and
                    // skips both report blocks; a value of 3 first posts the whole params object
                    // and then goes on to them.
                    if(config.getOldKeyBehavior() == 4) {
                        return;
                    } else if(config.getOldKeyBehavior() == 3) {
                        KeyBehaviorManager.getInstance().postReport(context, params);
                    }


                    // Each number is read as a string and parsed; a non-numeric or missing value
                    // becomes 0 rather than aborting the block.
                    if(report != null) {
                        KeyBehaviorManager.onEvent(context, "key_event_request_success", "source", "single");


                        int upperLimit = 0;
                        try { upperLimit = Integer.parseInt(report.optString("upperLimit", "0")); } catch (Exception e) {}
                        int upperLimit_1 = 0;
                        try { upperLimit_1 = Integer.parseInt(report.optString("upperLimit_1", "0")); } catch (Exception e) {}
                        int chance = 0;
                        try { chance = Integer.parseInt(report.optString("chance", "0")); } catch (Exception e) {}
                        int p = 0;
                        try { p = Integer.parseInt(report.optString("hour", "0")); } catch (Exception e) {}
                        String unitIds = report.optString("unitIds", "");
                        String unitIds_1 = report.optString("unitIds_1", "");

                        // k_b_mode is stored as 1 only when oldKeyBehavior is 1 and as 0
                        // otherwise; the price block below writes the same key by the same rule.
                        if(config.getOldKeyBehavior() == 1) {
                            SPUtils.put("qb_ad_key_behaviors", context, "k_b_mode", 1);
                        } else {
                            SPUtils.put("qb_ad_key_behaviors", context, "k_b_mode", 0);
                        }

                        // The two unit-id strings are paired by position with the two limits:
                        // unitIds with upperLimit, unitIds_1 with upperLimit_1.
                        KeyBehaviorManager.getInstance().getCounter(context)
                                .update(new String[]{unitIds, unitIds_1}, new int[]{upperLimit, upperLimit_1}, false);

                        KeyBehaviorManager.getInstance().reportPoint(context, p, chance);
                    }

                    // Times and prices are passed as raw strings; the hour and chance values go to
                    // reportPoint, as in the report block.
                    if(price != null) {
                        String times = price.optString("times", "");
                        String prices = price.optString("prices", "");

                        int p = 0;
                        try { p = Integer.parseInt(price.optString("hour", "0")); } catch (Exception e) {}
                        int chance = 0;
                        try { chance = Integer.parseInt(price.optString("chance", "0")); } catch (Exception e) {}

                        if(config.getOldKeyBehavior() == 1) {
                            SPUtils.put("qb_ad_key_behaviors", context, "k_b_mode", 1);
                        } else {
                            SPUtils.put("qb_ad_key_behaviors", context, "k_b_mode", 0);
                        }

                        KeyBehaviorManager.getInstance().getDataStore(context)
                                .update(times, prices, false);

                        KeyBehaviorManager.getInstance().reportPoint(context, p, chance);
                    }

                } catch (JSONException e) {

                }
            }
        });
    }

    /**
     * Returns true when either argument is null, when the unit has flow jump disabled, or when the
     * vendor is marked as a first request. Only an enabled flow jump on a vendor not marked first
     * gives false.
     */
    public boolean shouldRequestUnit(AdPolicyConfig.UnitConfig unitConfig, AdPolicyConfig.VendorUnit vendorUnit) {

        if(unitConfig == null || vendorUnit == null) {
            return true;
        }

        if(!unitConfig.isFlowJumpEnable()) {
            return true;
        }

        if(vendorUnit.isFirstReq()) {
            return true;
        }
        return false;
    }

    /**
     * Defaults to false when no config or unit config is held.
     */
    public boolean isFlowJumpEnable(String unit) {
        if(policyConfig == null) {
            return false;
        }
        AdPolicyConfig.UnitConfig unitConfig = getUnitConfig(unit);
        if(unitConfig == null) {
            return false;
        }

        return unitConfig.isFlowJumpEnable();
    }

    /**
     * Defaults to 0 when no config or unit config is held.
     */
    public int getFlowJumpIndex(String unit) {
        if(policyConfig == null) {
            return 0;
        }
        AdPolicyConfig.UnitConfig unitConfig = getUnitConfig(unit);
        if(unitConfig == null) {
            return 0;
        }

        return unitConfig.getFlowJumpIndex();
    }

    /**
     * Defaults to a step of 1 when no config or unit config is held.
     */
    public int getFlowJumpStep(String unit) {
        if(policyConfig == null) {
            return 1;
        }
        AdPolicyConfig.UnitConfig unitConfig = getUnitConfig(unit);
        if(unitConfig == null) {
            return 1;
        }

        return unitConfig.getFlowJumpStep();
    }

    public AdPolicyConfig.ActCfg getActCfg() {
        if(policyConfig == null) {
            return null;
        }
        return policyConfig.getActCfg();
    }

    /**
     * The global cache policy comes from sdkCfg and defaults to 0.
     */
    public int getCachePolicy() {
        if(policyConfig == null) {
            return 0;
        }

        return policyConfig.getSdkCfg() != null ? policyConfig.getSdkCfg().cachePolicy : 0;
    }

    /**
     * An unknown unit gives 1, unlike the global default of 0, so shouldIgnoreCache is true for
     * units without config.
     */
    public int getUnitCachePolicy(String unit) {
        AdPolicyConfig.UnitConfig unitConfig = getUnitConfig(unit);
        if(unitConfig == null) {
            return 1;
        }

        return unitConfig.getCachePolicy();
    }

    public AdPolicyConfig.AdCfg getAdCfg() {
        if(policyConfig == null) {
            return null;
        }

        return policyConfig.getAdCfg();
    }

    /**
     * Always returns a new AdInfo holding the unit and vendor; strategy id, group, sort and ext
     * are filled in only when the unit has config.
     */
    public AdInfo buildUnitInfo(String unit, String vendor) {
        AdPolicyConfig.UnitConfig unitConfig = getUnitConfig(unit);

        AdInfo unitInfo = new AdInfo();
        unitInfo.unit = unit;
        unitInfo.vendor = vendor;

        if(unitConfig == null) {
            return unitInfo;
        }

        unitInfo.strategyId = unitConfig.getStrategyId();
        unitInfo.groupId = unitConfig.getGroupId();
        unitInfo.strategySort = unitConfig.getStrategySort();
        unitInfo.ext = unitConfig.getExt();

        return unitInfo;
    }

    /**
     * False for units without config.
     */
    public boolean isShowPolicy(String unit) {
        AdPolicyConfig.UnitConfig unitConfig = getUnitConfig(unit);
        if(unitConfig == null) {
            return false;
        }

        return unitConfig.isShowPolicy();
    }

    /**
     * 0 for units without config.
     */
    public int getShowPolicyPrice(String unit) {
        AdPolicyConfig.UnitConfig unitConfig = getUnitConfig(unit);
        if(unitConfig == null) {
            return 0;
        }

        return unitConfig.getShowPolicyPrice();
    }

    /**
     * 4000 is used only when the unit has no config; a configured value is returned as it is, 0
     * included.
     */
    public long getAdTimeout(String unit) {
        AdPolicyConfig.UnitConfig unitConfig = getUnitConfig(unit);
        if(unitConfig == null) {
            return 4000;
        }

        return unitConfig.getAdTimeout();
    }

    /**
     * 1600 is used only when the unit has no config.
     */
    public long getUnitTimeout(String unit) {
        AdPolicyConfig.UnitConfig unitConfig = getUnitConfig(unit);
        if(unitConfig == null) {
            return 1600;
        }

        return unitConfig.getUnitTimeout();
    }

    public Map<String, AdPolicyConfig.UnitConfig> getAds() {
        if (policyConfig == null) {
            return null;
        }
        return policyConfig.getAds();
    }

    /**
     * Returns "" when no vendor map is held or the vendor has no entry.
     */
    public String getUnionAppId(String vendor) {
        Map<String, AdPolicyConfig.VendorConfig> vendors = getVendors();
        if (vendors == null) {
            return "";
        }
        AdPolicyConfig.VendorConfig vendorConfig = vendors.get(vendor);
        return vendorConfig != null ? vendorConfig.getUnionAppId() : "";
    }

    /**
     * Example: an unknown unit gives 1600; a bid timeout of 0 falls back to getUnitTimeout; a bid
     * timeout of 800 is returned as is.
     */
    public long getBidUnitTimeout(String unit) {
        AdPolicyConfig.UnitConfig unitConfig = getUnitConfig(unit);
        if(unitConfig == null) {
            return 1600;
        }

        long bidTimeout = unitConfig.getBidUnitTimeout();
        if(bidTimeout == 0) {
            return getUnitTimeout(unit);
        }

        return bidTimeout;
    }

    /**
     * Load mode 0 for units without config.
     */
    public int getLoadMode(String unit) {
        AdPolicyConfig.UnitConfig unitConfig = getUnitConfig(unit);
        return unitConfig == null ? 0 : unitConfig.getLoadMode();
    }

    /**
     * Cache policy 0 (the default) lets a cached ad answer a request; any other value requests anew.
     */
    public boolean shouldIgnoreCache(String unit) {
        return getUnitCachePolicy(unit) != 0;
    }

    public int getDataReportMode() {
        // Mode 0 when no config or data-report section is held.
        return policyConfig == null || policyConfig.getDataReport() == null ? 0 : policyConfig.getDataReport().getMode();
    }

    public int getDataReportType() {
        // Type 0 when no config or data-report section is held, which isRealTimeReport treats as
        // real-time.
        return policyConfig == null || policyConfig.getDataReport() == null ? 0 : policyConfig.getDataReport().getType();
    }

    private void onLoadFinished() {
    }

    /**
     * Called once for each loadPolicy that was given a callback, on the failure path and on the
     * response path alike, with the held config, which may be null.
     */
    public interface PolicyLoadCallback {
        void onPolicyLoaded(AdPolicyConfig policy);
    }

    /**
     * Orders units by floor price from high to low: for first 10 and second 30 the result is 20,
     * which is positive, so the unit priced 30 sorts ahead.
     */
    private static Comparator<AdPolicyConfig.VendorUnitConfig> priceComparator
            = new Comparator<AdPolicyConfig.VendorUnitConfig>() {
        @Override
        public int compare(AdPolicyConfig.VendorUnitConfig first, AdPolicyConfig.VendorUnitConfig second){
            return second.getAdFloorPrice() - first.getAdFloorPrice();
        }
    };
}
