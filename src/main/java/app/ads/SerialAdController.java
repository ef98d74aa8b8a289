/*
 * Loads ad groups one at a time and reports one result to the listener set through setCallback.
 * Loading starts at a group index chosen from the last floor price saved for this placement.
 * startSerialLoad picks the start index and calls loadCurrent, which hands the current group to a
 * new SerialLoadTask with this controller as listener. onLoaded and onError then move index back
 * or forward and call loadCurrent again, until a result is delivered or index leaves the list.
 * Each outcome saves a floor price under the key qb_ad_jump_prices, so a later request can start
 * nearer to it.
 */
package app.ads;

import androidx.annotation.NonNull;

import com.qb.adsdk.AdInfo;
import com.qb.adsdk.AdPolicyManager;
import com.qb.adsdk.SdkCore;
import com.qb.adsdk.constant.Err;
import com.qb.adsdk.filter.QBAdLog;
import com.qb.adsdk.internal.AdLoadListener;
import com.qb.adsdk.internal.adapter.CacheManager;
import com.qb.adsdk.internal.adapter.CacheWriter;
import com.qb.adsdk.internal.controller.AdAdapterHelper;
import com.qb.adsdk.internal.controller.AdStatus;
import com.qb.adsdk.internal.controller.wrapper.WrapperListener;
import com.qb.adsdk.util.Objects;
import com.qb.adsdk.util.SPUtils;
import loader.SerialLoadTask;

import java.util.List;

/**
 * 按价格分组串行加载广告
 */
public class SerialAdController<T> extends AdAdapterHelper<T> implements AdLoadListener<T>, CacheWriter {
    // 当前指针
    private int index;

    // 广告分组数
    private int count;

    /**
     * False while climbing from a start index: each success is kept and the group before it is
     * tried next. It becomes true when flow jump is disabled or when any group fails. After that,
     * the first success is delivered at once, and each group is first checked with
     * callback.isEcpmAbove.
     */
    private boolean priceUnknown = false;

    /**
     * Groups in load order; count holds its size and index points into it. The first ad of each
     * group gives the floor price used both for matching the start index and for the saved price.
     */
    private List<AdInfo.AdInfoList> adGroups;

    /**
     * Best ad kept while climbing. When it is set, a later failure or an index that drops below
     * zero delivers it instead of moving on.
     */
    private AdInfo loadedAd;
    private T loadedObject;


    private WrapperListener<T> callback;

    /**
     * Read once per controller; loadCurrent uses it for the per-placement unit timeout.
     */
    private AdPolicyManager config = SdkCore.getInstance().getPolicyManager();

    public void startSerialLoad(List<AdInfo.AdInfoList> infoLists, List<AdInfo> allAdInfoList) {
        adGroups = infoLists;
        count = adGroups.size();
        index = 0;
        // 从上次记录的价格处重新开始
        if (SdkCore.getInstance().getPolicyManager().isFlowJumpEnable(physicalId)) {
            int recommendPrice = SPUtils
                    .get(SdkCore.getInstance().getAppContext(), "qb_ad_jump_prices", physicalId, -1);
            if (recommendPrice != -1) {
                // The first non-empty group whose floor is at most the saved price matches, and a
                // strictly lower floor steps back one group. Example with floors [500, 300, 100]:
                // a saved 400 skips group 0 (500 > 400), matches group 1 and steps back to 0. A
                // saved 300 matches group 1 exactly and stays at 1.
                int tempIndex = 0;
                boolean matched = false;
                for (AdInfo.AdInfoList list : infoLists) {
                    List<AdInfo> groups = list.ads;
                    if (!Objects.isEmpty(groups)) {
                        int tempPrice = groups.get(0).adFloorPrice;
                        if (recommendPrice >= tempPrice) {
                            if (recommendPrice > tempPrice) {
                                // 记录的价格高于当前分组的价格，退回上一组
                                tempIndex--;
                            }
                            matched = true;
                            break;
                        }
                    }
                    // Empty groups are skipped for matching but still count toward the index.
                    tempIndex++;
                }
                if (!matched) {
                    // 没有匹配的分组，从头开始
                    tempIndex = 0;
                }
                QBAdLog
                        .d("AdSerialController#load: compute price->index \u3010{}\u3011 \u3010{}\u3011",
                                recommendPrice, tempIndex);
                // The configured jump index moves the start that many groups earlier, and the
                // result is then clamped into [0, count - 1]. For example, a start of 1 with jump
                // index 2 becomes 0.
                tempIndex = tempIndex - SdkCore.getInstance().getPolicyManager().getFlowJumpIndex(physicalId);
                tempIndex = Math.min(tempIndex, count - 1);
                tempIndex = Math.max(tempIndex, 0);
                index = tempIndex;
            } else {
                // With no saved price, loading starts at group 0 and priceUnknown stays false, so
                // a success there steps to -1 and is delivered.
                index = 0;
            }
        } else {
            // 未开启跳过时不做价格优化
            priceUnknown = true;
        }

        loadCurrent();
    }

    /**
     * Returns the highest adFloorPrice in the list, or -1 for an empty list.
     */
    private int getMaxEcpm(List<AdInfo> ads) {
        int max = -1;
        for (AdInfo adInfo : ads) {
            if (max < adInfo.adFloorPrice) {
                max = adInfo.adFloorPrice;
            }
        }
        return max;
    }

    /**
     * Does nothing once the request status is completed. An index outside [0, count) ends the run:
     * the kept ad is delivered if there is one, otherwise a no-fill error.
     */
    private void loadCurrent() {
        if (!AdStatus.isCompleted(controlData.getAdReqStatus())) {
            if (index >= count || index < 0) {
                if (null != callback) {
                    if (null != loadedAd) {
                        callback.onLoaded(loadedAd, loadedObject);
                        return;
                    }
                    callback.onError(1, physicalId, Err.AD_NO_FILL.code, Err.AD_NO_FILL.msg);
                }
                return;
            }

            long unitTimeout = config.getUnitTimeout(physicalId);
            AdInfo.AdInfoList adInfoList = adGroups.get(index);
            if (QBAdLog.isDebug()) {
                QBAdLog.d("AdSerialController#loadActual {}-{}" + " index({}) {} {}", adType, physicalId, index, unitTimeout, adInfoList.toString());
            }

            List<AdInfo> listData = adInfoList.ads;

            SdkCore.getInstance().getPolicyManager().isGlobalCache(physicalId);
            // Once priceUnknown is set, a group for which callback.isEcpmAbove(its highest floor)
            // returns true ends the whole load with a low-eCPM error, and later groups are not
            // tried.
            if (priceUnknown && callback.isEcpmAbove(getMaxEcpm(listData))) {
                callback.onError(1, physicalId, Err.AD_LOW_ECPM.code, Err.AD_LOW_ECPM.msg);
                return;
            }

            // Each attempt uses a fresh task that reports back to onLoaded or onError on this
            // controller.
            SerialLoadTask<T> task = new SerialLoadTask<>();
            task.setControlData(controlData);
            task.setIndex(index);
            task.setAdChooser(adChooser);
            task.setListener(this);
            task.load(listData, listData);
        }
    }

    /**
     * A failure after a kept success delivers that ad, so climbing stops at the first group that
     * fails. Otherwise the current group's first floor price is saved, with any exception such as
     * an empty group ignored. Then priceUnknown is set and the next group is tried.
     */
    @Override
    public void onError(String code, int step, String msg) {
        QBAdLog.d("AdSerialController#onError: {} {} {}", code, step, msg);
        if (null != loadedAd) {
            if (null != callback) {
                callback.onLoaded(loadedAd, loadedObject);
            }
            return;
        }
        try {
            AdInfo adInfo = adGroups.get(index).ads.get(0);
            SPUtils.put("qb_ad_jump_prices", SdkCore.getInstance().getAppContext(), physicalId, adInfo.adFloorPrice);
        } catch (Exception e) {
        }

        priceUnknown = true;
        ++index;
        // 继续加载
        loadCurrent();
    }

    /**
     * While climbing, each success saves its floor and sends the previously kept ad to the cache,
     * using that ad's index as priority. It then keeps the new ad and steps back one group. Once
     * priceUnknown is set, the ad is delivered at once.
     */
    @Override
    public void onLoaded(AdInfo adInfo, T object) {
        QBAdLog.d("AdSerialController#onLoaded: ");
        if (!priceUnknown) {
            SPUtils.put("qb_ad_jump_prices", SdkCore.getInstance().getAppContext(), physicalId, adInfo.adFloorPrice);
            if (null != loadedObject && null != loadedAd) {
                //把低价的缓存也添加进去
                putCache(loadedAd, loadedAd.index, loadedObject);
            }

            loadedAd = adInfo;
            loadedObject = object;
            --index;
            // 继续加载
            loadCurrent();
        } else {
            SPUtils.put("qb_ad_jump_prices", SdkCore.getInstance().getAppContext(), physicalId, adInfo.adFloorPrice);
            if (null != callback) {
                callback.onLoaded(adInfo, object);
            }
        }
    }

    public void setCallback(@NonNull WrapperListener<T> callback) {
        this.callback = callback;
    }

    /**
     * Stores the object in the shared CacheManager under this controller's reqId and physicalId.
     */
    @Override
    public <T> void putCache(AdInfo adInfo, int priority, T object) {
        CacheManager.getInstance().saveCache(
                reqId, physicalId, adInfo, priority, object, false);
    }
}
