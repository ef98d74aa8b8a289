/*
 * Runs a waterfall over the controller's vendor groups one layer at a time, where index 0 is the
 * highest layer. Each layer is loaded by a fresh AdParallelController that reports back through
 * this class's ParallelLoadListener callbacks. setStrategy and setListener must be called before
 * start(). In jump mode a fill below the top is cached and the search moves upward, while a
 * failure switches to fallback mode and walks downward. The final result reaches the
 * SerialLoadListener once currentIndex leaves [0, adCount).
 */
package com.qb.adsdk.internal.controller2.serial;

import androidx.annotation.NonNull;

import com.qb.adsdk.AdInfo;
import com.qb.adsdk.callback.AdResponse;
import com.qb.adsdk.constant.Err;
import com.qb.adsdk.filter.QBAdLog;
import com.qb.adsdk.internal.controller.AdStatus;
import com.qb.adsdk.internal.controller2.RequestHolder;
import com.qb.adsdk.internal.controller2.parallel.AdParallelController;
import com.qb.adsdk.internal.controller2.parallel.ParallelLoadListener;

import java.util.List;

/**
 * 串行层，按策略逐层请求广告
 */
public class SerialAdController<T extends AdResponse> extends RequestHolder implements ParallelLoadListener<T> {

    private SerialLoadListener<T> listener;
    /**
     * Exclusive upper bound for currentIndex. After a jump-mode fill it drops to that layer, so
     * neither that layer nor any layer below it is requested again.
     */
    private int adCount;
    private int currentIndex;
    /**
     * Best fill cached in jump mode. It is delivered when the index runs out of range.
     */
    private T loadedAd;
    private List<AdInfo.AdInfoList> adGroups;
    private SerialStrategy strategy;

    private long startTime = 0;

    /**
     * True means the search walks downward and a skipped layer ends the load. False means a
     * skipped layer moves the search one layer up.
     */
    private boolean fallbackMode = false;

    /**
     * 当前层中最高的底价
     */
    private int getMaxEcpm(List<AdInfo> ads) {
        // An empty layer yields -1.
        int maxFloorPrice = -1;
        for (AdInfo ad : ads) {
            if (maxFloorPrice < ad.adFloorPrice) {
                maxFloorPrice = ad.adFloorPrice;
            }
        }
        return maxFloorPrice;
    }

    private void loadCurrent() {
        // Once the controller's status is completed, no further layer is requested and no callback
        // is sent from here.
        if (AdStatus.isCompleted(this.controller.getAdReqStatus())) {
            return;
        }

        if (currentIndex < adCount && currentIndex >= 0) {
            AdInfo.AdInfoList currentAddList = adGroups.get(currentIndex);
            if (QBAdLog.isDebug()) {
                QBAdLog.d("AdSerialController#loadAcoual {}-{} index({}) {}", controller.adType(), controller.getPhy(), currentIndex, currentAddList.toString());
            }
            List<AdInfo> ads = currentAddList.ads;
            if (fallbackMode) {
                // Here a layer that cannot beat the existing fill ends the whole load with
                // AD_LOW_ECPM, because layers further down are not tried.
                boolean b = listener.shouldSkip(getMaxEcpm(ads));
                if (b) {
                    if (QBAdLog.isDebug()) {
                        QBAdLog.d("\t\t[核心] 串行层-{}请求 瀑布流 已存在高价填充广告不再请求", currentIndex);
                    }
                    listener.onError(controller.getPhy(), Err.AD_LOW_ECPM.code, Err.AD_LOW_ECPM.msg);
                    return;
                } else {
                    if (QBAdLog.isDebug()) {
                        QBAdLog.d("\t\t[核心] 串行层-{}请求 瀑布流 正常请求", currentIndex);
                    }
                }
            } else {
                boolean b = listener.shouldSkip(getMaxEcpm(ads));
                if (b) {
                    if (QBAdLog.isDebug()) {
                        QBAdLog.d("\t\t[核心] 串行层-{}请求 动态瀑布流 已存在高价填充广告向上一层再请求", currentIndex);
                    }
                    // Retries recursively one layer up. At index -1 the range check fails, and the
                    // cached ad or AD_NO_FILL is reported below.
                    currentIndex--;
                    loadCurrent();
                    return;
                } else {
                    if (QBAdLog.isDebug()) {
                        QBAdLog.d("\t\t[核心] 串行层-{}请求 动态瀑布流 正常请求", currentIndex);
                    }
                }
            }

            // Start time for the elapsed-ms figure in the fill and failure logs.
            startTime = System.currentTimeMillis();

            AdParallelController<T> parallelController = new AdParallelController<>();
            parallelController.setController(controller);
            parallelController.setPosition(currentIndex);
            parallelController.setListener(this);
            parallelController.loadParallel(ads);
            return;
        }

        // Reached when the index is below 0 or at least adCount.
        if (listener != null) {
            if (loadedAd != null) {
                listener.onLoaded(loadedAd);
            } else {
                listener.onError(controller.getPhy(), Err.AD_NO_FILL.code, Err.AD_NO_FILL.msg);
            }
        }
    }

    public void start() {
        adGroups = controller.getVendorGroups();

        // 请求计数
        adCount = strategy.limitCount(adGroups.size());

        // 计算出应该从哪层请求
        currentIndex = strategy.getIndex();

        // 没有跳跃模式，第一个就进行标记
        if (!strategy.shouldJump()) {
            // Without jumping, the first fill is returned directly by onLoaded.
            fallbackMode = true;
        }

        loadCurrent();
    }

    @Override
    public void onLoaded(AdInfo info, T response) {
        if (QBAdLog.isDebug()) {
            QBAdLog.d("\t\t[核心] 串行层-{}填充 {}/{}/{}/{}ecpm/{}ms", currentIndex, info.vendor, info.adId, info.unitId, info.adFloorPrice, System.currentTimeMillis() - startTime);
        }
        // 非跳跃模式或已在最高层，直接返回
        if (fallbackMode || currentIndex == 0) {
            // Trace with step 2: a fill at layer 3 caches the ad, sets adCount to 3 and moves to
            // nextIndex(3) = 1. A fill at layer 1 then moves to layer 0, and a fill there is
            // returned at once.
            strategy.savePrice(currentIndex);
            if (listener != null) {
                listener.onLoaded(response);
            }
            return;
        } else {
            strategy.savePrice(currentIndex);
        }
        // 缓存返回
        loadedAd = response;

        // 只在当前层以上继续请求
        adCount = currentIndex;

        // 向上跳层
        currentIndex = strategy.nextIndex(adCount);

        loadCurrent();
    }

    @Override
    public void onError(String phyId, int code, String message) {
        if (QBAdLog.isDebug()) {
            QBAdLog.d("\t\t\t[核心] 串行层-{}失败 {}/{}ms", currentIndex, controller.getPhy(), System.currentTimeMillis() - startTime);
        }
        // 记录当前层价格
        strategy.savePrice(currentIndex);
        // 失败后转为逐层向下请求
        fallbackMode = true;
        // After a jump-mode fill, adCount stays at the filled layer. The downward walk therefore
        // stops above it and then delivers the cached ad.
        currentIndex++;
        loadCurrent();
    }

    public void setListener(@NonNull SerialLoadListener<T> listener) {
        this.listener = listener;
    }

    public void setStrategy(SerialStrategy strategy) {
        this.strategy = strategy;
    }
}
