/*
 * Keeps one process-wide pool of loaded ads, keyed by unit id, along with string-keyed maps of
 * splash, interstitial and native-express responses and mix listeners. saveCache adds a CacheData
 * to its unit's list at the end or the front, and skips a data object that is already there by
 * reference. takeCache and peekCache walk the caller's configs in order and pass each unit's list
 * to findValid. findValid prunes expired or unknown entries as it scans and returns the first
 * usable one. A mix type-20 config and a native config can be served from each other's entries.
 * CacheData.removeFromCache later drops an entry through the same singleton.
 */
package com.qb.adsdk.internal.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.qb.adsdk.AdInfo;
import com.qb.adsdk.callback.AdInterstitialResponse;
import com.qb.adsdk.callback.AdMixRespone;
import com.qb.adsdk.callback.AdNativeExpressResponse;
import com.qb.adsdk.callback.AdResponse;
import com.qb.adsdk.callback.AdSplashResponse;
import com.qb.adsdk.filter.QBAdLog;
import com.qb.report.base.ReportEvents;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 广告缓存管理
 * 使用单例模式，保证所有的广告组件都使用同一个缓存管理器
 */
public class CacheManager {
    public static final int DEFAULT_TIMEOUT = 5000;

    // 缓存数据封装
    public static class CacheData<T> {
        /**
         * Holds either a single AdResponse or a List of ads; findValid drops any entry whose data
         * is neither.
         */
        public T data;
        // 物理广告位
        public String phyId;
        // 广告请求id
        public String reqId;
        // 广告位索引
        public int index;
        // 广告配置
        public AdInfo config;

        /**
         * 使用{@link #create(String, String, AdInfo, int, Object)}代替
         * @param index data's index
         * @param data ad data
         * @param <T> data
         * @return cache data
         */
        @Deprecated
        public static <T> CacheData<T> ofIndex(int index, T data) {
            // Leaves reqId, phyId and config null, while findValid and removeCache read
            // config.adType and config.unitId from stored entries.
            CacheData<T> cacheData = new CacheData<>();
            cacheData.index = index;
            cacheData.data = data;
            return cacheData;
        }

        public static <T> CacheData<T> create(String reqId, String phyId, AdInfo config, int index, T data) {
            CacheData<T> cacheData = new CacheData<>();
            cacheData.phyId = phyId;
            cacheData.reqId = reqId;
            cacheData.config = config;
            cacheData.index = index;
            cacheData.data = data;
            return cacheData;
        }

        /**
         * Delegates to the singleton's removeCache, which finds the unit list through
         * config.unitId, so this entry needs a non-null config.
         */
        public void removeFromCache() {
           getInstance().removeCache(this);
        }

        @Override
        public String toString() {
            return "CacheData{" +
                    "t=" + data +
                    ", phyId='" + phyId + '\'' +
                    ", reqId='" + reqId + '\'' +
                    ", index=" + index +
                    ", config=" + config +
                    '}';
        }
    }

    /**
     * Shared registries exposed through the getters and setters below; each setter replaces the
     * whole map rather than merging into it.
     */
    protected Map<String, AdNativeExpressResponse> nativeExpressAds = new HashMap();
    protected Map<String, AdSplashResponse> splashAds = new HashMap();

    protected Map<String, AdInterstitialResponse> interstitialAds = new HashMap();

    protected Map<String, AdMixRespone.AdMixInteractionListener> mixListeners = new HashMap<>();

    // 存放广告缓存
    // 使用重复的unitId，可能存放不同的adType广告，尤其在mix广告的情况下
    private HashMap<String, List<CacheData>> cacheMap = new HashMap<>();

    private Context context;

    /**
     * Holder-class idiom: INSTANCE is built when getInstance first touches this class, and the JVM
     * runs class initialization once.
     */
    private static final class InstanceHolder {
        private final static CacheManager INSTANCE = new CacheManager();
    }

    /**
     * Reports only after setContext has been called with a non-null context; any failure from the
     * reporting call is swallowed so cache scans are never interrupted.
     */
    private void reportExpired(AdInfo adInfo) {
        if(context == null) {
            return;
        }
        try {
            ReportEvents.onEvent(null, "ad_expired", String.valueOf(adInfo.adId), String.valueOf(adInfo.unitId));
        } catch (Throwable throwable) {
            // ignore
        }
    }

    /**
     * Matches by reference, not equals, so two distinct but equal ad objects can both be cached.
     */
    private <T> boolean containsData(List<CacheData> list, T data) {
        if(list == null || list.isEmpty()) {
            return false;
        }
        for (CacheData cacheData : list) {
            if(cacheData.data == data) {
                return true;
            }
        }
        return false;
    }

    /**
     * 从缓存列表中取一个有效的数据出来
     *
     * @return 集合为空或者没有有效的数据 返回空
     */
    private CacheData findValid(List<CacheData> list, AdInfo configAd, boolean remove) {
        // Scans from the front, so entries saved with isHandleFirst are tried first; even with
        // remove false, expired or unusable entries met during the scan are removed.
        if(list == null || list.isEmpty()) {
            return null;
        }
        Iterator<CacheData> iterator = list.iterator();
        CacheData cacheData;
        while (iterator.hasNext()) {
            cacheData = iterator.next();
            if(cacheData.data instanceof AdResponse) {
                // A cached mix type-20 single ad may serve a native request; it is wrapped in a
                // one-element list to match the list shape native entries use. If that ad is
                // expired, it is reported but left in the list, and the scan moves on.
                if(configAd != null && cacheData.config.adType.equals("mix") && cacheData.config.type == 20 && configAd.adType.equals("native")) {
                    // 允许
                    if(!((AdResponse)cacheData.data).isExpired()) {
                        List<Object> expect = new ArrayList<>();
                        expect.add(cacheData.data);
                        CacheData<List<Object>> retCacheData = CacheData.create(cacheData.reqId, cacheData.phyId, cacheData.config, cacheData.index, expect);
                        if(remove) {
                            iterator.remove();
                        }
                        return retCacheData;
                    } else {
                        // 数据过期
                        reportExpired(configAd);
                    }
                } else if(((AdResponse) cacheData.data).isExpired()) { // data：为单个广告 expired
                    // An expired single ad is dropped and reported, and the loop continues with
                    // the next entry.
                    iterator.remove();
                    reportExpired(configAd);
                } else {
                    // With remove false the entry stays in the pool, and the caller gets the
                    // stored object itself.
                    if(remove) {
                        iterator.remove();
                    }
                    return cacheData;
                }
            } else if(cacheData.data instanceof List) {
                List<Object> dataContainer = (List) cacheData.data;
                // The reverse case: a mix type-20 request may take one ad out of a cached native
                // list; the cached list is only mutated when remove is true.
                if(configAd != null && configAd.adType.equals("mix") && configAd.type == 20 && cacheData.config.adType.equals("native")) {
                    // 允许获取
                    if(dataContainer != null && !dataContainer.isEmpty()) {
                        // 遍历 list  如果有有效的广告 移除并直接返回
                        Object acquired = null;
                        // Example: a native entry holding [a expired, b, c] under take: a is
                        // reported, b is removed at index 1, and the list becomes [a, c]. The
                        // entry stays because the list is not empty, and b is returned wrapped in
                        // a new CacheData.
                        int size = dataContainer.size();
                        for (int i = 0; i < size; i++) {
                            Object ad = dataContainer.get(i);
                            if(!(ad instanceof AdResponse)) {
                                // 未知类型
                            } else {
                                if(!((AdResponse) ad).isExpired()) {
                                    if(remove) {
                                        // Removing by index inside the loop is followed at once by
                                        // break, so the stale size never indexes past the end.
                                        dataContainer.remove(i);
                                    }
                                    acquired = ad;
                                    break;
                                } else {
                                    // 数据过期
                                    reportExpired(configAd);
                                }

                            }
                        }

                        if(acquired != null) {
                            // Only drops the whole entry once its list has been emptied by this
                            // take.
                            if(dataContainer.size() == 0) {
                                iterator.remove();
                            }
                            return CacheData.create(cacheData.reqId, cacheData.phyId, cacheData.config, cacheData.index, acquired);
                        } else {
                            // When no ad could be acquired, the native entry is kept rather than
                            // removed, and the scan goes on.
                            continue;
                        }
                    }
                } else if(dataContainer != null && !dataContainer.isEmpty()){
                    // 列表不为空
                    List<Object> validList = new ArrayList<>();
                    int size = dataContainer.size();
                    for (int i = 0; i < size; i++) {
                        Object ad = dataContainer.get(i);
                        if(!(ad instanceof AdResponse)) {
                            // 未知类型
                        } else {
                            if(!((AdResponse) ad).isExpired()) {
                                validList.add(ad);
                            } else {
                                // 数据过期
                                reportExpired(configAd);
                            }
                        }
                    }
                    if(!validList.isEmpty()) {
                        // The stored entry's data is replaced by the filtered list even when
                        // peeking, so expired ads are pruned in place.
                        cacheData.data = validList;
                        if(remove) {
                            iterator.remove();
                        }
                        return cacheData;
                    }
                }
                // Reached when a list entry has no usable ad, including an empty mix-branch list,
                // so such entries leave the pool.
                iterator.remove();
            } else {
                // Data of any other type is treated as invalid and removed.
                iterator.remove();
            }
        }
        return null;
    }

    /**
     * Removing variant of findValid, used by takeCache.
     */
    private CacheData takeValid(List<CacheData> list, AdInfo configAd) {
        return findValid(list, configAd, true);
    }

    public static CacheManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public Map<String, AdInterstitialResponse> getInterstitialAds() {
        return interstitialAds;
    }

    public Map<String, AdMixRespone.AdMixInteractionListener> getMixListeners() {
        return mixListeners;
    }

    public Map<String, AdNativeExpressResponse> getNativeExpressAds() {
        return nativeExpressAds;
    }

    public Map<String, AdSplashResponse> getSplashAds() {
        return splashAds;
    }

    /**
     * Must be set before expiry events are reported; reportExpired returns early while it is null.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    public void setInterstitialAds(Map<String, AdInterstitialResponse> interstitialAds) {
        this.interstitialAds = interstitialAds;
    }

    public void setMixListeners(Map<String, AdMixRespone.AdMixInteractionListener> mixListeners) {
        this.mixListeners = mixListeners;
    }

    public void setNativeExpressAds(Map<String, AdNativeExpressResponse> nativeExpressAds) {
        this.nativeExpressAds = nativeExpressAds;
    }

    public void setSplashAds(Map<String, AdSplashResponse> splashAds) {
        this.splashAds = splashAds;
    }

    // 从缓存池取出一个可用广告并移除
    public CacheData takeCache(List<AdInfo> configAds) {
        // Configs with an empty unitId are skipped, and the first config whose unit list yields a
        // valid entry wins.
        if(configAds == null || configAds.size() <= 0) {
            return null;
        }
        String unitId;
        for (AdInfo configAd : configAds) {
            unitId = configAd.unitId;
            if(TextUtils.isEmpty(unitId)) {
                continue;
            }
            List<CacheData> list = cacheMap.get(unitId);
            if(list != null && !list.isEmpty()) {
                CacheData cacheData = takeValid(list, configAd);
                if (cacheData == null) {
                    if(QBAdLog.isDebug()) {
                        QBAdLog.d("CacheManager#getCache: 从缓存池中获取广告 {} {} 无", unitId, list);
                    }
                    continue;
                }
                if(QBAdLog.isDebug()) {
                    QBAdLog.d("CacheManager#getCache: 从缓存池中获取广告 {} {} {}", unitId, list, cacheData);
                }
                return cacheData;
            }
        }
        return null;
    }

    public CacheData peekCache(List<AdInfo> configs) {

        if(configs == null || configs.size() <= 0) {
            return null;
        }
        String unitId;
        for (AdInfo configAd : configs) {
            unitId = configAd.unitId;
            if(TextUtils.isEmpty(unitId)) {
                continue;
            }
            List<CacheData> list = cacheMap.get(unitId);
            if(list != null && !list.isEmpty()) {
                // Does not hand out the entry, but findValid can still prune expired entries and
                // rewrite list data in place.
                CacheData cacheData = findValid(list, configAd, false);
                if (cacheData == null) {
                    if(QBAdLog.isDebug()) {
                        QBAdLog.d("CacheManager#getCache: 从缓存池中获取广告 {} {} 无", unitId, list);
                    }
                    continue;
                }
                if(QBAdLog.isDebug()) {
                    QBAdLog.d("CacheManager#getCache: 从缓存池中获取广告 {} {} {}", unitId, list, cacheData);
                }
                return cacheData;
            }
        }
        return null;
    }


    private CacheManager() {

    }

    private <T> boolean removeCache(CacheData<T> cacheData) {
        if(cacheData == null) {
            return false;
        }
        // Only the list under this entry's config.unitId is searched, and only the first match is
        // removed.
        List<CacheData> cacheDataList = cacheMap.get(cacheData.config.unitId);
        if(cacheDataList == null || cacheDataList.isEmpty()) {
            return false;
        }
        Iterator<CacheData> iterator = cacheDataList.iterator();
        while (iterator.hasNext()){
            CacheData next = iterator.next();
            // First rule: same data object by reference.
            if(next.data == cacheData.data) {
                iterator.remove();
                return true;
            }
            // Second rule: the caller holds the one-element list that findValid built around a
            // stored single mix ad, so the stored ad itself is matched.
            if(cacheData.data instanceof List && ((List) cacheData.data).size() == 1 && ((List) cacheData.data).get(0) == next.data) {
                iterator.remove();
                return true;
            }
            // Third rule: the caller's ad sits inside a stored list (List.remove uses equals); the
            // entry is dropped once its list becomes empty.
            if(next.data instanceof List && ((List) next.data).remove(cacheData.data)) {
                if(((List) next.data).isEmpty()) {
                    iterator.remove();
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Removes only the first entry whose data is the same reference.
     */
    private <T> boolean removeData(List<CacheData> list, T data) {
        if(list == null || list.isEmpty()) {
            return false;
        }
        Iterator<CacheData> iterator = list.iterator();
        while (iterator.hasNext()){
            CacheData next = iterator.next();
            if(next.data == data) {
                iterator.remove();
                return true;
            }
        }
        return false;
    }

    // put new cache to the end default
    public <T> void saveCache(String platform, String phyId, AdInfo configAd, int index, T cacheData, boolean isHandleFirst) {
        // A null config is ignored, since the unit id that keys the pool comes from it.
        if(configAd == null) {
            return;
        }
        String unitId = configAd.unitId;
        List<CacheData> cacheDataList = cacheMap.get(unitId);
        // The list is created on the first save for a unit id and kept in the map afterwards.
        if(cacheDataList == null) {
            cacheDataList = new ArrayList<>();
            cacheMap.put(unitId, cacheDataList);
        }
        if(QBAdLog.isDebug()) {
            QBAdLog.d("CacheManager#put: 保存广告到缓存池{} {} {} {} {}", phyId, unitId, index, cacheData, cacheDataList);
        }
        if(!containsData(cacheDataList, cacheData)) {
            // Front insertion makes this ad the first one findValid returns for its unit.
            if (isHandleFirst) {
                cacheDataList.add(0, CacheData.create(platform, phyId, configAd, index, cacheData));
            } else {
                cacheDataList.add(CacheData.create(platform, phyId, configAd, index, cacheData));
            }
        }
    }
}
