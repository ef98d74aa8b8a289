/*
 * Keeps cached ad responses in one list per physical id, and keeps each list sorted so its head is
 * the next ad to serve. put wraps a response in CacheData with its price, platform priority and
 * display time. addEntry then appends it and re-sorts the list with the comparator the
 * ComparatorChooser returns for that id. Each read (pollAd, get, hasAd, filterAds) first drops
 * expired entries for that id, reporting each one when a context is set, and then looks at what is
 * left. Without a chooser the lists stay in insertion order.
 */
package com.qb.adsdk.internal.cache;

import android.content.Context;

import com.qb.adsdk.AdInfo;
import com.qb.adsdk.callback.AdResponse;
import com.qb.adsdk.filter.QBAdLog;
import com.qb.adsdk.util.Objects;
import com.qb.report.base.ReportEvents;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 广告本地缓存
 */
public class AdCache2<T extends AdResponse> implements AdCache<T> {
    /**
     * 缓存的广告列表，按广告位id存放
     */
    private final HashMap<String, List<CacheData<T>>> cacheMap = new HashMap<>();

    /**
     * 排序器
     */
    private ComparatorChooser comparatorChooser;
    /**
     * 上下文
     */
    private Context context;

    /**
     * 给广告平台设置优先级，越大优先级越高
     */
    private int priorityOf(String platform) {
        // The literal-first equals keeps a null platform from throwing; e.g. "ks" gives 3, and
        // null or any unknown name gives 1.
        if ("ylh".equals(platform)) {
            return 4;
        } else if ("ks".equals(platform)) {
            return 3;
        } else if ("csj".equals(platform)) {
            return 2;
        } else {
            return 1;
        }
    }

    /**
     * 清理指定id缓存的过期广告
     */
    private boolean evictExpired(String physicalId) {
        List<CacheData<T>> cache = cacheMap.get(physicalId);
        if (cache == null) {
            return false;
        }

        // Expired entries are removed through the iterator so the list can shrink while it is
        // walked; callers ignore the returned value.
        Iterator<CacheData<T>> iterator = cache.iterator();
        while (iterator.hasNext()) {
            CacheData<T> cacheData = iterator.next();
            if (cacheData.ad.isExpired()) {
                iterator.remove();
                reportExpired(cacheData.ad.getAdInfo());
            }
        }
        return false;
    }

    /**
     * 缓存过期事件上报
     */
    private void reportExpired(AdInfo adInfo) {
        // Without setContext the expiry is not reported, and any Throwable from the reporter is
        // swallowed so eviction carries on.
        if (context == null) {
            return;
        }
        try {
            ReportEvents.onEvent(
                    context,
                    "ad_expired",
                    String.valueOf(adInfo.adId),
                    String.valueOf(adInfo.unitId));
        } catch (Throwable ignore) {
            // ignore
        }
    }

    @Override
    public T pollAd(String physicalId) {
        evictExpired(physicalId);
        List<CacheData<T>> ads = cacheMap.get(physicalId);
        if (Objects.isEmpty(ads)) {
            return null;
        }

        // Index 0 is the head after sorting, so under priceComparator this removes and returns the
        // highest-priced ad.
        CacheData<T> tail = ads.remove(0);
        return tail.ad;
    }

    @Override
    public List<T> filterAds(String physicalId, AdFilter<AdInfo> filter) {
        evictExpired(physicalId);
        List<CacheData<T>> ads = cacheMap.get(physicalId);
        // No list or an empty list gives null, while a list whose entries all fail the filter
        // gives an empty list; entries with a null ad or AdInfo are skipped.
        if (Objects.isEmpty(ads)) {
            return null;
        }
        List<T> filtered = new ArrayList<>();
        for (CacheData<T> cacheData : ads) {
            AdInfo adInfo = cacheData.ad == null ? null : cacheData.ad.getAdInfo();
            if (adInfo != null && filter.test(adInfo)) {
                filtered.add(cacheData.ad);
            }
        }
        return filtered;
    }

    @Override
    public boolean put(String physicalId, T adResponse, long showTime) {
        CacheData<T> newElement = new CacheData<>();
        newElement.ad = adResponse;
        // The response's AdInfo must be non-null; bidding ads are ranked by ECPM and others by
        // their floor price.
        if (adResponse.getAdInfo().isBidding) {
            newElement.price = adResponse.getECPM();
        } else {
            newElement.price = adResponse.getAdFloorPrice();
        }
        newElement.platform = priorityOf(adResponse.getAdPlatform());
        newElement.showTime = showTime;
        if (QBAdLog.isDebug()) {
            QBAdLog.d("存入缓存：{}", newElement);
        }
        addEntry(physicalId, newElement);
        if (QBAdLog.isDebug()) {
            QBAdLog.d("存入完成：{}", cacheMap);
        }
        // put returns false in every case.
        boolean isDirty = false;
        return isDirty;
    }

    @Override
    public boolean hasAd(String physicalId) {
        evictExpired(physicalId);
        List<CacheData<T>> ad = cacheMap.get(physicalId);
        return Objects.isNotEmpty(ad);
    }

    protected void addEntry(String physicalId, CacheData<T> data) {
        List<CacheData<T>> ad = cacheMap.get(physicalId);
        if (ad == null) {
            ad = new ArrayList<>();
            cacheMap.put(physicalId, ad);
        }
        // The whole list is re-sorted after each add; Collections.sort is stable, so entries with
        // equal keys keep insertion order, e.g. prices 50 then 80 under priceComparator become
        // [80, 50].
        ad.add(data);

        // 按选择的排序器排序
        if (comparatorChooser != null) {
            Collections.sort(ad, comparatorChooser.get(physicalId));
        }
    }

    @Override
    public T get(String physicalId) {
        evictExpired(physicalId);
        List<CacheData<T>> ads = cacheMap.get(physicalId);
        if (Objects.isEmpty(ads)) {
            return null;
        }

        CacheData<T> tail = ads.get(0);
        return tail.ad;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * 设置排序器的选择
     */
    public void setOnChooseComparatorListener(ComparatorChooser comparatorChooser) {
        this.comparatorChooser = comparatorChooser;
    }
}
