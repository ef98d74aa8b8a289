/*
 * Loads a cached ad for a set of physical ids. It builds a price-ordered list of candidate vendor
 * units from the policy config, asks CacheManager for a matching cached entry, and then has the
 * subclass wrap that entry with this controller attached. Once the wrapped ad is shown, its
 * callbacks come back to the report methods here. Those methods send events under the reqId and
 * physicalId kept from the last cache hit. Call setHighPrice before load, because the candidate
 * filter reads that flag.
 */
package com.qb.adsdk.internal;

import android.content.Context;

import com.qb.adsdk.AdInfo;
import com.qb.adsdk.AdPolicyManager;
import com.qb.adsdk.EventReporter;
import com.qb.adsdk.SdkCore;
import com.qb.adsdk.bean.AdPolicyConfig;
import com.qb.adsdk.callback.AdResponse;
import com.qb.adsdk.filter.QBAdLog;
import com.qb.adsdk.internal.adapter.CacheManager;
import com.qb.adsdk.internal.keybehavior.KeyBehaviorManager;
import com.qb.adsdk.util.EncryptUtils;
import com.qb.adsdk.util.Objects;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class AdCacheController<T> implements IAdShowController {

    private AdPolicyManager policyManager;
    private String[] physicalIds;
    /**
     * These are set only on a cache hit, so a later miss leaves the values from the previous hit
     * in place for reporting.
     */
    private String physicalId;
    private String reqId;

    /**
     * When true, a non-bidding unit is kept only if its floor price is above zero. Bidding units
     * are added either way.
     */
    private boolean isHighPrice;

    public AdCacheController() {
        policyManager = SdkCore.getInstance().getPolicyManager();
    }

    public abstract String adType();

    /**
     * Subclass hook that wraps the raw cached object. It receives this controller so that the
     * wrapper's callbacks are reported through it.
     */
    public abstract T wrap(IAdShowController adShowController, AdInfo adInfo, T t);

    /**
     * Returns null when no unit matches or when the cache has nothing for the candidates. The
     * unitIds array is built only for the debug log.
     */
    private T _load() {
        List<AdInfo> adInfoList = getVendorUnitIds(adType(), physicalIds);
        if (Objects.isEmpty(adInfoList)) {
            return null;
        }

        String[] unitIds = new String[adInfoList.size()];
        int j = 0;

        for (AdInfo adInfo : adInfoList) {
            unitIds[j] = adInfo.unitId;
            j++;
        }

        QBAdLog.d("AdCacheContronller#_load 是否只包括高价代码位({}) 代码位列表: {}", isHighPrice, Arrays.toString(unitIds));
        // The whole price-ordered candidate list is passed in, and CacheManager decides which
        // entry, if any, comes back.
        CacheManager.CacheData cacheData = CacheManager.getInstance().takeCache(adInfoList);
        if (cacheData != null) {
            QBAdLog.d("AdCacheContronller#_load getCache: {}", cacheData);
            // Kept so that later show, click and error reports through this controller carry the
            // request id and physical id of the cached entry.
            reqId = cacheData.reqId;
            physicalId = cacheData.phyId;
            // Unchecked cast: the cached data is taken to be of this controller's type T.
            return wrap(this, cacheData.config, (T) cacheData.data);
        } else {
            QBAdLog.d("AdCacheContronller#_load 没有缓存");
            return null;
        }
    }

    public T load(Context context, String[] physicalIds) {
        if (QBAdLog.isDebug()) {
            QBAdLog.d("AdCacheContronller#onStartLoad: phy {}", Arrays.toString(physicalIds));
        }
        this.physicalIds = physicalIds;

        // In test mode no cache lookup happens, and the caller gets null just as on a miss.
        if (SdkCore.getInstance().isTestMode()) {
            QBAdLog.d("AdCacheContronller#load: phy {} app主动关闭");
            return null;
        }

        return _load();
    }

    @Override
    public void adShowError(AdInfo adInfo, int code, String error) {
        // Sends the show error code and message under the reqId stored at load, with empty unit,
        // platform and price fields.
        EventReporter.getInstance().reportAdFull(
                reqId, adInfo, 9, code, error, 0L, "", "", "");
    }

    @Override
    public void adClick(AdInfo adInfo, AdResponse adResponse) {
        String unsId = adResponse.getAdUnitId();
        int floorPrice = adResponse.getAdFloorPrice();
        String adPlatform = adResponse.getAdPlatform();
        // The unit id, platform and floor price come from the live response, and the price is sent
        // as a string.
        EventReporter.getInstance().reportAdFull(
                reqId, adInfo, 5, 0, null, 0L, unsId, adPlatform, String.valueOf(floorPrice));
    }

    /**
     * Closing sends no report from this controller.
     */
    @Override
    public void adClose(AdInfo adInfo, AdResponse adResponse) {
    }

    @Override
    public void adShown(AdInfo adInfo, AdResponse adResponse) {
        String unsId = adResponse.getAdUnitId();
        int floorPrice = adResponse.getAdFloorPrice();
        String adPlatform = adResponse.getAdPlatform();
        // The impression time is saved against the physical id of the cache hit before the event
        // is reported.
        SdkCore.getInstance().saveImpressionTime(physicalId, adInfo);
        EventReporter.getInstance().reportAdFull(
                reqId, adInfo, 3, 0, null, 0L, unsId, adPlatform, String.valueOf(floorPrice));
        //触发行为衍生
        KeyBehaviorManager.getInstance().triggerDerivative(SdkCore.getInstance().getAppContext(), adInfo, unsId, floorPrice);
    }

    /**
     * Neither reward overload reports anything from this controller.
     */
    @Override
    public void adReward(AdInfo adInfo) {
    }

    @Override
    public void adReward(AdInfo adInfo, boolean rewardVerify, int rewardAmount, String rewardName) {
    }

    @Override
    public void adVideoComplete(AdInfo adInfo) {
        // Unlike the other reports, this uses reportAd and sends no unit, platform or price
        // fields.
        EventReporter.getInstance().reportAd(reqId, adInfo, 12, 0, null, 0L);
    }

    public void setHighPrice(boolean adPriceAbove) {
        isHighPrice = adPriceAbove;
    }

    /**
     * Collects the vendor units of the given physical ids that match the ad type,
     * sorted by floor price in descending order and keyed uniquely by unit id.
     */
    private List<AdInfo> getVendorUnitIds(String adType, String[] physicalIds) {
        // Returns null when the policy has no ads or no physical ids are given. It returns an
        // empty list when ids are given but none match.
        Map<String, AdPolicyConfig.UnitConfig> ads = policyManager.getAds();
        //1. 物理位未配置
        if (ads == null) {
            return null;
        }

        if (Objects.isEmpty(physicalIds)) {
            return null;
        }

        List<AdPolicyConfig.VendorUnitConfig> vuList = new ArrayList<>();

        // An id is skipped if the policy has no unit for it or the unit's type differs from
        // adType. Null vendor units and null configs are passed over.
        for (String pId : physicalIds) {
            AdPolicyConfig.UnitConfig adUnitConfig = ads.get(pId);
            if (adUnitConfig == null) {
                if (QBAdLog.isDebug()) {
                    QBAdLog.d("AdCacheController#getVendorUnitIds: current physicalId {} has not unit", pId);
                }
                continue;
            } else if (!adType.equals(adUnitConfig.getType())) {
                if (QBAdLog.isDebug()) {
                    QBAdLog.d("AdCacheController#getVendorUnitIds: current physicalId {} 广告物理位类型不匹配", pId);
                }
                continue;
            }
            List<AdPolicyConfig.VendorUnit> vendorUnits = adUnitConfig.getVendors();
            for (AdPolicyConfig.VendorUnit vu : vendorUnits) {
                if (vu == null) continue;
                List<AdPolicyConfig.VendorUnitConfig> vuConfig = vu.getUnits();
                if (vuConfig == null) continue;
                for (AdPolicyConfig.VendorUnitConfig vvu : vuConfig) {
                    if (vvu == null) continue;
                    if (isHighPrice) {
                        if (vvu.getAdFloorPrice() > 0) {
                            vuList.add(vvu);
                        }
                    } else {
                        vuList.add(vvu);
                    }
                }
            }
            //添加bidding的广告实例数组
            vuList.addAll(adUnitConfig.getBiddingVendors());
        }


        Map<String, AdInfo> filledUnits = new LinkedHashMap<>();
        if (!vuList.isEmpty()) {
            // Example: floor prices 200, 0 and 500 sort to 500, 200, 0, and those entries get
            // index 0, 1 and 2 below.
            Collections.sort(vuList, new Comparator<AdPolicyConfig.VendorUnitConfig>() {
                @Override
                public int compare(AdPolicyConfig.VendorUnitConfig d1, AdPolicyConfig.VendorUnitConfig d2) {
                    //降序排列
                    return d2.getAdFloorPrice() - d1.getAdFloorPrice();
                }
            });
            int size = vuList.size();
            for (int i = 0; i < size; i++) {
                AdPolicyConfig.VendorUnitConfig config = vuList.get(i);
                AdInfo adInfo = new AdInfo();
                adInfo.adId = physicalId;
                adInfo.adType = adType;
                adInfo.vendor = config.getVendor();
                adInfo.unitId = config.getUnitId();
                adInfo.reqInterval = config.getReqInterval();
                adInfo.maxImpression = config.getMaxImpression();
                adInfo.type = config.getType();
                adInfo.adFloorPrice = config.getAdFloorPrice();
                adInfo.pSort = config.getParallelSort();
                adInfo.ext = config.getExt();
                // Each candidate gets its own fresh id from EncryptUtils.nextId, separate from the
                // controller's reqId field.
                adInfo.reqId = EncryptUtils.nextId();
                adInfo.index = i;

                // If a unit id repeats, the map keeps its first, higher-priced position but
                // replaces the value with the later entry, whose price is lower or equal.
                filledUnits.put(config.getUnitId(), adInfo);
            }
        }

        // Copies the map values in insertion order, which is the price-descending order from the
        // sort.
        List<AdInfo> adInfoList = new ArrayList<>();
        Set<String> keySet = filledUnits.keySet();
        for (String unitId : keySet) {
            adInfoList.add(filledUnits.get(unitId));
        }

        return adInfoList;
    }

}
