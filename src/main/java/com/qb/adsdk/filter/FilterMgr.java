/*
 * Applies per-slot request intervals and daily impression caps, using counters and timestamps in a
 * NewSpDataStore. The save methods record request times and impressions. The check methods compare
 * them with a stored interval or with the vendor unit config from the policy manager. modifyOrder
 * reorders each layer of vendor units by floor price.
 */
package com.qb.adsdk.filter;

import android.text.TextUtils;

import com.qb.adsdk.AdInfo;
import com.qb.adsdk.SdkCore;
import com.qb.adsdk.bean.AdPolicyConfig;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 广告请求频次过滤：请求间隔（秒）和每日展示上限。
 * check 返回 0 可以请求，-2 展示次数已满，-1 请求间隔太短
 */
public class FilterMgr {
    private final NewSpDataStore store;

    public FilterMgr(NewSpDataStore store) {
        this.store = store;
    }

    public void saveReqInterval(String unit, int adType, int interval) {
        store.putInt("interval_" + unit + "_" + adType, interval);
        store.putLong("req_" + unit + "_" + adType, System.currentTimeMillis());
    }

    /**
     * With a stored interval of 30 and a request 10 s ago, 10000 ms is below 30000, which gives
     * -1. With no interval saved, the interval is 0 and the check passes.
     */
    public int checkAllCondition(String unit, int adType, int score) {
        int interval = store.getInt("interval_" + unit + "_" + adType, 0);
        long last = store.getLong("req_" + unit + "_" + adType, 0L);
        return System.currentTimeMillis() - last < interval * 1000L ? -1 : 0;
    }

    /**
     * value 为代码位 id：记录该代码位的请求时间
     */
    public void saveReqInterval(String unit, String value) {
        store.putLong("req_" + unit + "_" + value, System.currentTimeMillis());
    }

    public int checkAllCondition(String unit, String value) {
        AdPolicyConfig.VendorUnitConfig config = SdkCore.getInstance().getPolicyManager().getVendorUnitConfigById(unit, value);
        if (config == null) {
            return 0;
        }
        // Empty or non-numeric config values parse to 0, which switches that limit off. The
        // impression cap is tested first, so a slot over both limits yields -2. For example,
        // maxImpression "3" with three impressions today returns -2.
        int maxImpression = parse(config.getMaxImpression());
        if (maxImpression > 0 && store.getInt(impressionKey(unit, value), 0) >= maxImpression) {
            return -2;
        }
        int interval = parse(config.getReqInterval());
        long last = store.getLong("req_" + unit + "_" + value, 0L);
        if (interval > 0 && System.currentTimeMillis() - last < interval * 1000L) {
            return -1;
        }
        return 0;
    }

    public void saveImpressionTime(String unit, AdInfo adInfo) {
        if (adInfo == null || adInfo.unitId == null) {
            return;
        }
        // The count is per calendar day because the date is part of the key, so a new day starts
        // again at 0.
        String key = impressionKey(unit, adInfo.unitId);
        store.putInt(key, store.getInt(key, 0) + 1);
        store.putLong("show_" + unit + "_" + adInfo.unitId, System.currentTimeMillis());
    }

    /**
     * 每层内代码位按底价从高到低
     */
    public List<AdPolicyConfig.VendorUnit> modifyOrder(String unit, List<AdPolicyConfig.VendorUnit> vendorUnits) {
        if (vendorUnits == null) {
            return null;
        }
        for (AdPolicyConfig.VendorUnit vendorUnit : vendorUnits) {
            List<AdPolicyConfig.VendorUnitConfig> units = vendorUnit.getUnits();
            if (units != null && units.size() > 1) {
                List<AdPolicyConfig.VendorUnitConfig> sorted = new ArrayList<>(units);
                // Sorts descending by floor price: 5, 20, 10 become 20, 10, 5. The sort is stable,
                // so equal prices keep their order. The sorted copy replaces the layer's list on
                // the same VendorUnit objects, and the input list itself is returned.
                Collections.sort(sorted, (a, b) -> b.getAdFloorPrice() - a.getAdFloorPrice());
                vendorUnit.setUnits(sorted);
            }
        }
        return vendorUnits;
    }

    private String impressionKey(String unit, String unitId) {
        return "imp_" + new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date()) + "_" + unit + "_" + unitId;
    }

    private int parse(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
