/*
 * Races a bidding round against a waterfall load for one placement and delivers a single ad to an
 * AdLoadListener. load tries the shared cache first. On a miss it schedules a placement timeout
 * and starts a SerialAdController and a BiddingController, both of which report back here through
 * WrapperListener. A two-slot tracker holds slot 0 for bidding and slot 1 for the waterfall.
 * finishLoad compares the bidding ecpm with the waterfall floor price once the tracker reports
 * isAllFailed. Call setAdItems and setListener before load.
 */
package com.qb.adsdk.internal.controller.wrapper;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.qb.adsdk.AdInfo;
import com.qb.adsdk.SdkCore;
import com.qb.adsdk.constant.Err;
import com.qb.adsdk.filter.QBAdLog;
import com.qb.adsdk.internal.AdLoadListener;
import com.qb.adsdk.internal.AdResponseEx;
import com.qb.adsdk.internal.adapter.CacheManager;
import com.qb.adsdk.internal.adapter.CacheWriter;
import com.qb.adsdk.internal.controller.AdAdapterHelper;
import com.qb.adsdk.internal.controller.AdsFillHelper;
import com.qb.adsdk.internal.controller.bidding.BiddingController;

import app.ads.SerialAdController;

import java.util.ArrayList;
import java.util.List;

/**
 * 瀑布流比价
 *
 */
public class WrapperController<T> extends AdAdapterHelper<T> implements WrapperListener<T>, CacheWriter {
    /**
     * Waterfall groups given to load; findCache flattens them for its second lookup.
     */
    private List<AdInfo.AdInfoList> adGroups;
    /**
     * Bidding items from setAdItems, used for the first cache lookup and passed to
     * BiddingController.
     */
    private List<AdInfo> adItems;
    // 0: bidding, 1: 瀑布流
    private SparseArray<AdInfo> winners;

    private AdLoadListener<T> listener;
    private Runnable timeoutTask;
    private AdsFillHelper<T> tracker;
    private long startTime;

    @Override
    public <T> void putCache(AdInfo adItem, int price, T data) {
    }

    /**
     * 超时或其他情况请求结束
     */
    private void finishLoad(boolean timeout) {
        // The timeout flag only matters when neither slot filled, where it chooses AD_PHY_TIMEOUT
        // over AD_PHY_NO_FILL.
        QBAdLog.d("AdWrapperController#startBidding: time: {}", System.currentTimeMillis() - startTime);

        // Cancels the pending timeout, because this can be reached from a callback before the
        // timeout fires.
        SdkCore.getInstance().removeCallbacks(timeoutTask);
        T bidding = tracker.getAd(0);
        T waterfall = tracker.getAd(1);

        if (bidding == null && waterfall == null) {
            QBAdLog.d("AdWrapperController#startBidding: 都失败了");
            if (listener != null) {
                if (timeout) {
                    listener.onError(physicalId, Err.AD_PHY_TIMEOUT.code, Err.AD_PHY_TIMEOUT.msg);
                } else {
                    listener.onError(physicalId, Err.AD_PHY_NO_FILL.code, Err.AD_PHY_NO_FILL.msg);
                }
            }
        } else if (bidding == null) {
            QBAdLog.d("AdWrapperController#startBidding: bidding无填充，瀑布流胜利");
            if (listener != null) {
                listener.onLoaded(winners.get(1), waterfall);
            }
        } else if (waterfall == null) {
            // With no waterfall fill, bidding wins outright and is notified with its own ecpm as
            // both prices.
            AdResponseEx<T> adEx = new AdResponseEx<T>(bidding);
            final int price = adEx.getECPM();
            adEx.sendWinNotification(price, price);
            if (QBAdLog.isDebug()) {
                QBAdLog.d("AdWrapperController#startBidding 瀑布流无填充 bidding胜利 平台【{}】 代码位【{}】 ecpm【{}】", adEx.getAdPlatform(), adEx.getAdUnitId(), price);
            }
            if (listener != null) {
                listener.onLoaded(winners.get(0), bidding);
            }
        } else {
            AdResponseEx<T> adEx = new AdResponseEx<T>(bidding);
            AdResponseEx<T> watEx = new AdResponseEx<T>(waterfall);
            if(QBAdLog.isDebug()) {
                QBAdLog.d("AdWrapperController#startBidding: 开始比价 bidding代码位底价【{}】 瀑布流代码位底价【{}】", adEx.getECPM(), watEx.getAdFloorPrice());
            }
            // Bidding wins ties. An ecpm of 120 or 100 against a waterfall floor of 100 serves
            // bidding; 90 against 100 serves the waterfall.
            if (adEx.getECPM() >= watEx.getAdFloorPrice()) {
                if (QBAdLog.isDebug()) {
                    QBAdLog.d("AdWrapperController#startBidding 比价 bidding胜利 平台【{}】 代码位【{}】 ecpm【{}】", adEx.getAdPlatform(), adEx.getAdUnitId(), adEx.getECPM());
                }
                // 调用bidding胜利接口
                adEx.sendWinNotification(adEx.getECPM(), adEx.getECPM());
                // 缓存瀑布流数据
                watEx.storeToCache();
                if (listener != null) {
                    listener.onLoaded(winners.get(0), bidding);
                }
            } else {
                // 调用bidding失败接口
                adEx.sendLossNotification(watEx.getAdFloorPrice(), 1, "2");
                if (QBAdLog.isDebug()) {
                    QBAdLog.d("AdWrapperController#startBidding 比价 瀑布流胜利 平台【{}】 代码位【{}】 最高ecpm【{}】", watEx.getAdPlatform(), watEx.getAdUnitId(), watEx.getAdFloorPrice());
                }
                if (listener != null) {
                    listener.onLoaded(winners.get(1), waterfall);
                }
            }
        }
    }

    @Override
    public void onError(int index, String id, int errCode, String msg) {
        if(QBAdLog.isDebug()) {
            if (index == 0) {
                QBAdLog.d("AdWrapperController#onError: bidding返回 code【{}】 message【{}】 广告位超时【{}】", errCode, msg, tracker.isTimeout(index));
            } else {
                QBAdLog.d("AdWrapperController#onError: 瀑布流返回 code【{}】message【{}】 广告位超时【{}】", errCode, msg, tracker.isTimeout(index));
            }
        }

        // A failure from a slot that already timed out changes nothing.
        if(tracker.isTimeout(index)) {
            return;
        }

        // 3: 失败
        tracker.updateStatus(index, 3, null);
        if (tracker.isAllFailed()) {
            finishLoad(false);
        }
    }

    @Override
    public boolean isEcpmAbove(int ecpm) {
        // Returns true only when a bidding ad is held and its ecpm is strictly greater. An equal
        // ecpm, or no bidding fill, gives false.
        T bidding = tracker.getAd(0);
        if (bidding == null) {
            return false;
        }
        return new AdResponseEx<T>(bidding).getECPM() > ecpm;
    }

    /**
     * 寻找缓存
     */
    public CacheManager.CacheData<T> findCache() {
        //Bidding从缓存中找
        CacheManager.CacheData<T> cache = CacheManager.getInstance().takeCache(adItems);
        if(cache != null) {
            return cache;
        }

        //瀑布流从缓存中找
        List<AdInfo> adInfos = new ArrayList<>();
        // Flattens every group's ads into one list for a single lookup.
        for(AdInfo.AdInfoList adInfo : adGroups) {
            adInfos.addAll(adInfo.ads);
        }
        return CacheManager.getInstance().takeCache(adInfos);
    }

    /**
     * 有缓存，直接返回缓存
     * 没有缓存，进行请求，并估计竞价胜负
     */
    public void load(List<AdInfo.AdInfoList> adWaterfalls) {
        this.adGroups = adWaterfalls;
        CacheManager.CacheData<T> cacheData = findCache();
        // A cache hit is delivered synchronously and nothing is requested, so this load creates no
        // tracker and no timeout.
        if(cacheData != null) {
            QBAdLog.d("AdWrapperController#load getCache: {} {} {}", physicalId, cacheData.config, cacheData.data);

            listener.onLoaded(cacheData.config, cacheData.data);
            return;
        }

        //初始化参数
        startTime = System.currentTimeMillis();
        // Slot state is rebuilt on each uncached load, so results from an earlier load do not
        // carry over.
        winners = new SparseArray<>(2);

        tracker = AdsFillHelper.newInstance();
        tracker.init(2);
        tracker.reset();

        // Placement-wide timeout. BiddingController runs its own bid unit timeout inside this one.
        final long timeout = SdkCore.getInstance().getPolicyManager().getAdTimeout(physicalId);
        if(QBAdLog.isDebug()) {
            QBAdLog.d("AdWrapperController#_load start 广告位【{}】 timeout【{}】", physicalId, timeout);
        }

        timeoutTask = new Runnable() {
            @Override
            public void run() {
                if (QBAdLog.isDebug()) {
                    QBAdLog.d("AdWrapperController#_load 广告位请求超时 广告位【{}】 超时时间【{}】", physicalId, timeout);
                }

                // Open slots are marked timed out, so results that arrive later are dropped in
                // onLoaded and onError.
                tracker.markTimeouts();
                if (tracker.isAllFailed()) {
                    finishLoad(true);
                }
            }
        };
        SdkCore.getInstance().postDelayedToMain(timeoutTask, timeout);

        // 发起瀑布流广告请求
        SerialAdController<T> serialController = new SerialAdController<T>();
        serialController.setAdChooser(adChooser);
        serialController.bindControlData(controlData);
        serialController.setCallback(this);
        // Both children report to this controller's callbacks, and those calls may arrive
        // synchronously, before load returns.
        serialController.startSerialLoad(adWaterfalls, null);

        // 发起bidding广告请求
        BiddingController<T> biddingController = new BiddingController<T>();
        biddingController.setAdChooser(adChooser);
        biddingController.bindControlData(controlData);
        biddingController.setListener(this);
        // BiddingController reports failure with index 0, which is the bidding slot here.
        biddingController.load(adItems, null);
    }

    @Override
    public void onLoaded(AdInfo adInfo, T data) {
        QBAdLog.d("AdWrapperController#onLoaded: {}", adInfo);

        // Routes by the item's isBidding flag: true fills slot 0, false fills slot 1.
        if (adInfo.isBidding) {
            if(tracker.isTimeout(0)) { //已经超时
                return;
            }
            // The winner is stored before the status update, so finishLoad, which may run right
            // below, finds it.
            winners.put(0, adInfo);
            tracker.updateStatus(0, 2, data); //填充完毕
            if (tracker.isAllFailed()) { //结束填充
                finishLoad(false);
            }
        } else {
            if(tracker.isTimeout(1)) { //已经超时
                return;
            }
            winners.put(1, adInfo);
            tracker.updateStatus(1, 2, data); //填充完毕
            if (tracker.isAllFailed()) { //结束填充
                finishLoad(false);
            }
        }
    }

    public void setListener(@NonNull AdLoadListener<T> listener) {
        this.listener = listener;
    }

    public void setAdItems(List<AdInfo> adItems) {
        this.adItems = adItems;
    }
}
