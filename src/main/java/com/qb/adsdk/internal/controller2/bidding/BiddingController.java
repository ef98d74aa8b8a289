/*
 * Runs one ad-slot load in which bidding units are requested in parallel and all waterfall groups
 * share one serial chain, then picks a single winner. load either reports an already cached ad at
 * once, or builds a fill helper with one slot per bidding unit plus one final slot for the
 * waterfall. It then launches the requests and posts a main-thread timeout. Results come back
 * through onLoaded and onError, which record each slot's status and call finishBidding once the
 * helper's isAllFailed check passes. finishBidding ranks the loaded ads, stores a new bidding
 * winner in the ad cache, sends win and loss notices and informs the BootListener, which
 * setListener must supply before load.
 */
package com.qb.adsdk.internal.controller2.bidding;

import android.util.Pair;

import androidx.annotation.NonNull;

import com.qb.adsdk.AdInfo;
import com.qb.adsdk.SdkCore;
import com.qb.adsdk.callback.AdResponse;
import com.qb.adsdk.constant.Err;
import com.qb.adsdk.filter.QBAdLog;
import com.qb.adsdk.internal.AdResponseEx;
import com.qb.adsdk.internal.controller.AdsFillHelper;
import com.qb.adsdk.internal.controller2.BootListener;
import com.qb.adsdk.internal.controller2.RequestHolder;
import com.qb.adsdk.internal.controller2.RequestTimeStore;
import com.qb.adsdk.internal.controller2.request.AdRequestLauncher;
import com.qb.adsdk.util.Objects;

import java.util.ArrayList;
import java.util.List;

import com.qb.adsdk.internal.controller2.serial.SerialAdController;
import com.qb.adsdk.internal.controller2.serial.SerialStrategies;

public class BiddingController<T extends AdResponse> extends RequestHolder implements BiddingListener<T> {

    private BootListener listener;
    private Runnable timeoutTask;

    private long startTime;
    /**
     * Highest adFloorPrice among loaded responses; it starts at -1, so reachesPrice(0) is false
     * until something loads.
     */
    private int maxEcpm = -1;
    private List<AdInfo> biddingUnits;
    private List<AdInfo.AdInfoList> waterfallUnits;
    /**
     * The ad taken from the cache into the waterfall slot; it is compared by reference so that ad
     * is neither stored again nor sent notices.
     */
    private T cachedResponse;
    private AdsFillHelper<T> waterfall;
    /**
     * Set by the first finishBidding call, so later calls from the timeout or late results do
     * nothing.
     */
    private boolean finished = false;

    private void requestBidding(int index, AdInfo adInfo) {
        AdRequestLauncher.request(controller.getContext(),
                adInfo, controller.getAdParam(), controller.adType(),
                IndexedBiddingCallback.create(adInfo, index, BiddingController.this));
    }

    /**
     * Cancels the timeout before the finished check, so every call removes it, even a repeated
     * one.
     */
    private void finishBidding() {
        QBAdLog.d("AdBiddingController#startBidding completed {} dt {} ", finished, System.currentTimeMillis() - startTime);
        // 取消超时
        if (timeoutTask != null) {
            SdkCore.getInstance().removeCallbacks(timeoutTask);
        }
        // The cached ad can settle the slot inside load before timeoutTask is assigned; this guard
        // also makes the timeout posted afterwards a no-op.
        if (finished) {
            return;
        }
        finished = true;
        // Pairs of slot index and response for every slot the helper holds as loaded; with none
        // the slot reports no fill.
        ArrayList<Pair<Integer, T>> objects = waterfall.getLoadedPairs();
        if (objects.isEmpty()) {
            if (QBAdLog.isDebug()) {
                QBAdLog.d("	[核心] 广告位失败 {}/{}ms", controller.getPhy(), System.currentTimeMillis() - startTime);
            }
            listener.onError(Err.AD_NO_FILL.code, Err.AD_NO_FILL.msg);
            return;
        }
        if (QBAdLog.isDebug()) {
            for (Pair<Integer, T> integerTPair : objects) {
                AdResponseEx adResponseEx = new AdResponseEx<>(integerTPair.second);
                if (adResponseEx.getAdInfo().isBidding) {
                    QBAdLog.d("AdBiddingController#startBidding 当前填充bidding广告的信息 平台【{}】 代码位【{}】 ecpm【{}】", adResponseEx.getAdPlatform(), adResponseEx.getAdUnitId(), adResponseEx.getECPM());
                } else {
                    QBAdLog.d("AdBiddingController#startBidding 当前填充瀑布流广告的信息 平台【{}】 代码位【{}】 ecpm【{}】", adResponseEx.getAdPlatform(), adResponseEx.getAdUnitId(), adResponseEx.getAdFloorPrice());
                }
            }
        }
        ArrayList<AdResponseEx<T>> losers = new ArrayList<>();
        Pair<Integer, T> winner = null;
        // A bidding ad is priced by its ECPM and a waterfall ad by its floor price. A bidding ad
        // below its reserved price goes straight to losers. Ties keep the earlier winner, and only
        // bidding ads are collected as losers. Example: bidding A at 300, then waterfall B with
        // floor 400, then bidding C at 400: B replaces A, A becomes a loser, and C ties with B and
        // becomes a loser.
        for (Pair<Integer, T> tPair : objects) {
            AdResponseEx<T> response = new AdResponseEx<>(tPair.second);
            AdInfo info = null;
            // If getAdInfo throws, info stays null and the reserve check is skipped for this
            // response.
            try {
                info = response.getAdInfo();
            } catch (Exception ignored) {
            }
            // 判断当前填充广告价格是否大于判断底价
            if (info != null && info.isBidding && response.getECPM() < info.reserved) {
                // 低于平台底价，放弃竞价
                if (QBAdLog.isDebug()) {
                    QBAdLog.d("AdBiddingController#startBidding 当前填充广告低于平台设置的底价 忽略 平台【{}】 代码位【{}】 ecpm【{}】 底价【{}】",
                            response.getAdPlatform(), response.getAdUnitId(), response.getECPM(), info.reserved);
                }
                losers.add(response);
                continue;
            }
            if (winner != null){
                AdResponseEx<T> winnerResponse = new AdResponseEx<>(winner.second);
                // 竞价广告的ecpm，瀑布流广告的底价
                int winnerPrice = winnerResponse.getAdInfo().isBidding ? winnerResponse.getECPM() : winnerResponse.getAdFloorPrice();
                // 竞价广告的ecpm，瀑布流广告的底价
                int currentPrice = response.getAdInfo().isBidding ? response.getECPM() : response.getAdFloorPrice();
                if (winnerPrice >= currentPrice) {
                    if (response.getAdInfo().isBidding) {
                        losers.add(response);
                    }
                } else {
                    if (winnerResponse.getAdInfo().isBidding) {
                        losers.add(winnerResponse);
                    }
                    winner = tPair;
                }
            } else {
                winner = tPair;
            }
        }
        // winner is null only when every loaded ad was a bidding ad rejected by its reserve,
        // because the first ad that passes always becomes the winner.
        if (winner != null) {
            // 获胜广告
            AdResponseEx<T> winnerResponse = new AdResponseEx<>(winner.second);
            // 竞价广告的ecpm，瀑布流广告的底价
            int winnerECPM;
            if (winnerResponse.getAdInfo().isBidding) {
                winnerECPM = winnerResponse.getECPM();
                if (QBAdLog.isDebug()) {
                    QBAdLog.d("AdBiddingController#startBidding 当前bidding竞价成功 平台【{}】 代码位【{}】 ecpm【{}】", winnerResponse.getAdPlatform(), winnerResponse.getAdUnitId(), winnerECPM);
                }
                // Only a bidding winner that did not come from the cache is stored, keyed by the
                // slot and stamped with the request time recorded for its unit id.
                if (cachedResponse == winner.second) {
                    // 当前缓存广告获胜，存储逻辑可忽略
                    QBAdLog.d("AdBiddingController#startBidding 当前获胜代码位为缓存中的，忽略存储");
                } else {
                    // 获胜广告（bidding）存储
                    SdkCore.getInstance().getAdCache().put(controller.getPhy(), winner.second,
                            RequestTimeStore.getRequestTime(winnerResponse.getAdInfo().unitId));
                }
            } else {
                // 瀑布流 存储逻辑可忽略
                winnerECPM = winnerResponse.getAdFloorPrice();
                if (QBAdLog.isDebug()) {
                    QBAdLog.d("AdBiddingController#startBidding 当前瀑布流竞价成功 平台【{}】 代码位【{}】 ecpm【{}】", winnerResponse.getAdPlatform(), winnerResponse.getAdUnitId(), winnerECPM);
                }
            }
            // 失败广告（有+缓存+可忽略的）
            AdResponseEx<T> maxLoseResponse = null;
            // Every loser's notice carries the winner's price, except the cached ad, which gets
            // none.
            for (AdResponseEx<T> lossedResponse : losers) {
                if (QBAdLog.isDebug()) {
                    QBAdLog.d("AdBiddingController#startBidding 当前竞价失败 平台【{}】 代码位【{}】 最高ecpm【{}】", lossedResponse.getAdPlatform(), lossedResponse.getAdUnitId(), winnerECPM);
                }
                // The highest-priced loser not above the winner gives the second price sent with the
                // win notice, for example winner 500 and losers 300 and 200 give 300; with none it is 0.
                if (lossedResponse.getPriceFromBiddingOrWaterfalls() <= winnerECPM
                        && (maxLoseResponse == null || maxLoseResponse.getPriceFromBiddingOrWaterfalls() < lossedResponse.getPriceFromBiddingOrWaterfalls())) {
                    maxLoseResponse = lossedResponse;
                }
                if (cachedResponse == lossedResponse.t) {
                    // 当前缓存广告失败，忽略上报
                } else {
                    // 竞价失败上报
                    lossedResponse.sendLossNotification(winnerECPM, 1, "2");
                }
            }
            // Only a bidding winner gets a win notice, and only if it was not the cached ad; with
            // no qualifying loser the second price is 0.
            if (winnerResponse.getAdInfo().isBidding) {
                // 中标上报（仅bidding）
                int winSecondPrice = maxLoseResponse != null ? maxLoseResponse.getPriceFromBiddingOrWaterfalls() : 0;

                if (cachedResponse == winnerResponse.t) {
                    // 当前缓存广告获胜，上报逻辑可忽略
                } else {
                    // 获胜广告（bidding）上报
                    winnerResponse.sendWinNotification(winnerECPM, winSecondPrice);
                }
            }
            if (QBAdLog.isDebug()) {
                AdInfo adInfo = winnerResponse.getAdInfo();
                QBAdLog.d("	[核心] 广告位填充 {}/{}/{}/{}ecpm/{}ms",
                        adInfo.vendor, adInfo.adId, adInfo.unitId, adInfo.adFloorPrice, System.currentTimeMillis() - startTime);
            }
            listener.onLoaded();
            return;
        }
        // Reached when all loaded ads fell below their reserve; each loss notice then carries that
        // loser's own floor price.
        for (AdResponseEx<T> lossedResponse : losers) {
            if (QBAdLog.isDebug()) {
                QBAdLog.d("AdBiddingController#startBidding 当前竞价失败 平台【{}】 代码位【{}】 最高ecpm【{}】", lossedResponse.getAdPlatform(), lossedResponse.getAdUnitId(), lossedResponse.getAdFloorPrice());
            }
            if (cachedResponse == lossedResponse.t) {
                // 当前缓存广告失败，忽略上报
            } else {
                // 竞价失败上报
                lossedResponse.sendLossNotification(lossedResponse.getAdFloorPrice(), 1, "2");
            }
        }
        if (QBAdLog.isDebug()) {
            QBAdLog.d("	[核心] 广告位失败 {}/{}ms",
                    controller.getPhy(), System.currentTimeMillis() - startTime);
        }
        listener.onError(Err.AD_NO_FILL.code, Err.AD_NO_FILL.msg);
    }


    /**
     * Error code -300 is recorded under a different status than other codes. Either way the slot
     * is settled, and the whole load may finish.
     */
    @Override
    public void onError(int index, String source, int code, String message) {
        if (code == -300) {
            waterfall.updateStatus(index, 4, null);
        } else {
            waterfall.updateStatus(index, 3, null);
        }
        if (waterfall.isAllFailed()) {
            finishBidding();
        }
    }

    public void load() {
        // A policy that ignores the cache forces real requests even when an ad is cached; that
        // cached ad then competes in the waterfall slot.
        boolean policy = SdkCore.getInstance().getPolicyManager().shouldIgnoreCache(controller.getPhy());
        boolean contains = SdkCore.getInstance().getAdCache().hasAd(controller.getPhy());
        if (contains && !policy) {
            QBAdLog.d("AdBiddingController#load 缓存中有广告，忽略请求，直接返回填充");
            if (listener != null) {
                listener.onLoaded();
            }
            return;
        }
        // 代码位配置
        biddingUnits = controller.getBiddingInfos();
        waterfallUnits = controller.getVendorGroups();
        int biddingCount = Objects.len(biddingUnits);
        int waterfallCount = Objects.len(waterfallUnits);
        startTime = System.currentTimeMillis();
        // 无广告单位
        if (biddingCount == 0 && waterfallCount == 0) {
            // No requests and no timeout are started, so the listener hears only this error.
            listener.onError(0, "代码位数据位空");
            return;
        }
        // 构建填充队列
        int size = biddingCount + (waterfallCount > 0 ? 1 : 0);
        // Each load builds a fresh helper, so results from an earlier load cannot reach this one.
        waterfall = AdsFillHelper.newInstance();
        waterfall.init(size);
        waterfall.reset();

        // bidding请求
        for (int i = 0, len = biddingUnits.size(); i < len; i++) {
            AdInfo adInfo = biddingUnits.get(i);
            // 填充结果
            requestBidding(i, adInfo);
        }

        if (waterfallCount > 0) {
            if (contains) {
                // 当前有缓存直接提交到瀑布流末尾
                T loaded = SdkCore.getInstance().<T>getAdCache().get(controller.getPhy());
                cachedResponse = loaded;
                // The cached ad is delivered synchronously into the last slot, before the timeout
                // is scheduled.
                BiddingController.this.onLoaded(size - 1, loaded);
            } else {
                SerialAdController<T> serialLoader = new SerialAdController<>();
                serialLoader.setController(controller);
                // The serial chain reports into the last slot and uses reachesPrice for its skip
                // check.
                serialLoader.setListener(SerialBiddingCallback.create(size - 1, this));
                serialLoader.setStrategy(SerialStrategies.create(controller));
                serialLoader.start();
            }
        }

        // 设置超时时间
        long timeout = SdkCore.getInstance().getPolicyManager().getAdTimeout(controller.getPhy());
        if (QBAdLog.isDebug()) {
            QBAdLog.d("AdBiddingController#_load start 广告位【{}】 timeout【{}】", controller.getPhy(), timeout);
        }
        // On timeout, if the waterfall is configured and the cache now holds an ad, the last slot
        // is first filled with it. Remaining slots are then marked timed out before the finish
        // check.
        timeoutTask = new Runnable() {
            @Override
            public void run() {
                if (QBAdLog.isDebug()) {
                    QBAdLog.d("AdBiddingController#_load 广告位请求超时 广告位【{}】 超时时间【{}】", controller.getPhy(), timeout);
                }
                if (Objects.len(waterfallUnits) > 0) {
                    T loaded = SdkCore.getInstance().<T>getAdCache().get(controller.getPhy());
                    if (loaded != null) {
                        waterfall.updateStatus(waterfall.getSize() - 1, 2, loaded);
                    }
                }
                waterfall.markTimeouts();
                if (waterfall.isAllFailed()) {
                    finishBidding();
                }
            }
        };
        // The delay is the per-slot timeout from the policy manager, in milliseconds.
        SdkCore.getInstance().postDelayedToMain(timeoutTask, timeout);
    }

    @Override
    public void onLoaded(int index, T response) {
        // Floor prices are tracked for every load, including bidding slots, so a bidding result
        // can make the serial chain skip.
        controller.onAdLoaded();
        AdInfo adInfo = response.getAdInfo();
        if (adInfo != null) {
            maxEcpm = Math.max(maxEcpm, adInfo.adFloorPrice);
        }
        // For the waterfall slot the cache's entry is preferred over the delivered response;
        // bidding slots store the response as is.
        if (Objects.len(waterfallUnits) > 0 && index == waterfall.getSize() - 1) {
            T loaded = SdkCore.getInstance().<T>getAdCache().get(controller.getPhy());
            if (loaded != null) {
                if (QBAdLog.isDebug()) {
                    QBAdLog.d("瀑布流填充：当前填充的代码位情况 {}", loaded == response ? "相同" : "不一致");
                }
                waterfall.updateStatus(index, 2, loaded);
            } else {
                waterfall.updateStatus(index, 2, response);
            }
        } else {
            waterfall.updateStatus(index, 2, response);
        }
        if (waterfall.isAllFailed()) {
            finishBidding();
        }
    }

    @Override
    public boolean reachesPrice(int referencePrice) {
        // Example: with a loaded floor of 500, a reference price of 400 gives true and 600 gives
        // false.
        return maxEcpm >= referencePrice;
    }

    public void setListener(@NonNull BootListener listener) {
        this.listener = listener;
    }
}
