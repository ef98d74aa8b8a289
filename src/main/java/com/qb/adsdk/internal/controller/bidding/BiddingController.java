/*
 * Runs one round of header bidding over a list of ad units and hands the best fill, or an error,
 * to a WrapperListener. load schedules a unit timeout and calls requestBid for each item. Each
 * request ends in onLoaded or onError, which record that slot's status in an AdsFillHelper keyed
 * by the item's list index. Whenever the tracker reports isAllFailed, finishBidding runs, once
 * only. It drops fills below their reserve, keeps the highest ecpm, sends loss notifications to
 * the rest and reports the winner. Set the listener, adChooser and control data before calling
 * load.
 */
package com.qb.adsdk.internal.controller.bidding;

import android.util.Pair;

import androidx.annotation.NonNull;

import com.qb.adsdk.AdInfo;
import com.qb.adsdk.AdParam;
import com.qb.adsdk.EventReporter;
import com.qb.adsdk.SdkCore;
import com.qb.adsdk.constant.Err;
import com.qb.adsdk.filter.QBAdLog;
import com.qb.adsdk.internal.AdResponseEx;
import com.qb.adsdk.internal.adapter.AdAdapter;
import com.qb.adsdk.internal.adapter.AdPlatform;
import com.qb.adsdk.internal.adapter.AdPlatformRegistry;
import com.qb.adsdk.internal.adapter.CacheManager;
import com.qb.adsdk.internal.adapter.CacheWriter;
import com.qb.adsdk.internal.controller.AdAdapterHelper;
import com.qb.adsdk.internal.controller.AdsFillHelper;
import com.qb.adsdk.internal.controller.wrapper.WrapperListener;
import com.qb.adsdk.util.Objects;

import java.util.ArrayList;
import java.util.List;

/**
 * bidding
 *
 */
public class BiddingController<T> extends AdAdapterHelper<T> implements BiddingListener<T>, BiddingReporter, CacheWriter {
    /**
     * Receives the outcome of the round: onLoaded with the winning item and ad, or onError.
     */
    private WrapperListener<T> listener;
    private List<AdInfo> adItems;
    /**
     * Guards finishBidding so the timeout task and a late callback cannot both evaluate the round.
     */
    private boolean finished = false;

    private Runnable timeoutTask;
    private AdsFillHelper<T> tracker;
    private long startTime;

    /**
     * Stores a fill in the shared CacheManager under this request and placement ids, where
     * WrapperController.findCache can later take it.
     */
    @Override
    public <T> void putCache(AdInfo adItem, int price, T data) {
        CacheManager.getInstance().saveCache(reqId, physicalId, adItem, price, data, false);
    }

    /**
     * 发起竞价请求
     */
    private void requestBid(final int index, AdInfo adItem) {
        final String codeId = adItem.unitId;
        // Reported before any check, so items that fail below are still recorded once.
        EventReporter.getInstance().reportAd(reqId, adItem, 7, 0, null, 0L);

        //请求超时
        long timeout = SdkCore.getInstance().getPolicyManager().getAdTimeout(physicalId);

        //获得对应平台
        AdPlatform adPlatform = AdPlatformRegistry.getPlatform(adItem.vendor);
        // Failures here call onError synchronously, inside load's loop. The tracker already holds
        // a slot for every item, so such an item counts toward isAllFailed just like a failure
        // that arrives later.
        if(adPlatform == null) {
            reportAdEvent(adItem, 0, Err.AD_CODE_VENDOR_NOT_FOUND.code, Err.AD_CODE_VENDOR_NOT_FOUND.msg, 0L);
            onError(index, codeId, Err.AD_CODE_VENDOR_NOT_FOUND.code, Err.AD_CODE_VENDOR_NOT_FOUND.msg);
            return;
        }
        if(!adPlatform.initSuccess()) {
            reportAdEvent(adItem, 0, Err.AD_CODE_VENDOR_NOT_INIT.code, Err.AD_CODE_VENDOR_NOT_INIT.msg, 0L);

            onError(index, codeId, Err.AD_CODE_VENDOR_NOT_INIT.code, Err.AD_CODE_VENDOR_NOT_INIT.msg);
            return;
        }

        //请求竞价广告位广告
        int adType = adItem.type;
        // this.adType is the controller's requested type and adType is the item's own. A null
        // adapter means the platform cannot serve that combination.
        AdAdapter adAdapter = createAdapter(adPlatform, this.adType, adType);
        if (adAdapter == null) {
            if(QBAdLog.isDebug()) {
                QBAdLog.e("广告平台配置：{}", SdkCore.getInstance().getPolicyManager().getVendors());
            }
            reportAdEvent(adItem, 0, Err.AD_CODE_TYPE_NOT_SUPPORT.code, Err.AD_CODE_TYPE_NOT_SUPPORT.msg, 0L);
            onError(index, codeId, Err.AD_CODE_TYPE_NOT_SUPPORT.code, Err.AD_CODE_TYPE_NOT_SUPPORT.msg);
            return;
        }

        // 设置请求间隔值
        SdkCore.getInstance().saveReqIntervalValue(physicalId, codeId);

        // 发起请求
        adAdapter.setContext(controlData.getContext());
        adAdapter.setAdParam(adChooser);
        adAdapter.setAdInfo(adItem);
        // The adapter writes fills back through this controller's putCache.
        adAdapter.setCache(this);
        // Each adapter gets its own listener carrying the item's list index, which is how results
        // map back to tracker slots.
        adAdapter.setListener(BiddingLoadListener.create(this, index, adItem, timeout, this));
        adAdapter.loadAd();
    }

    public void load(List<AdInfo> adItems, List<AdInfo> adWaterfalls) {
        startTime = System.currentTimeMillis();
        // Null or empty input ends the round at once with a zero code and empty strings; no
        // tracker or timeout is created.
        if(Objects.isEmpty(adItems)) {
            listener.onError(0, "", 0, "");
            return;
        }

        this.adItems = adItems;
        // When the control data is already loaded, nothing is requested and no callback follows,
        // though adItems is still stored.
        if(controlData.isLoaded()) {
            return;
        }

        // One tracker slot per item, so slot i matches adItems index i and the index given to
        // requestBid.
        tracker = AdsFillHelper.newInstance();
        tracker.init(adItems.size());
        tracker.reset();

        // This is the bid unit timeout, separate from the per-ad timeout passed to each
        // BiddingLoadListener in requestBid.
        long timeout = SdkCore.getInstance().getPolicyManager().getBidUnitTimeout(physicalId);
        timeoutTask = new Runnable() {
            @Override
            public void run() {
                if(QBAdLog.isDebug()) {
                    QBAdLog.d("AdBiddingController#load bidding代码位请求超时 广告位【{}】 超时时间【{}】", physicalId, timeout);
                }
                // Slots still pending are marked timed out, and results that arrive for them later
                // are treated as losses in onLoaded.
                tracker.markTimeouts();
                if(tracker.isAllFailed()) {
                    finishBidding();
                }
            }
        };
        // Posted before any request starts. If every request fails synchronously, finishBidding
        // runs first and removes this task.
        SdkCore.getInstance().postDelayedToMain(timeoutTask, timeout); //超时消息

        for(int i=0,cnt=adItems.size(); i<cnt; i++) {
            AdInfo item = adItems.get(i);
            requestBid(i, item);
        }
    }

    /**
     * 评估竞价结果，调用 onLoaded
     */
    private void finishBidding() {
        QBAdLog.d("AdBiddingController#startBidding completed {} dt {} ", finished, System.currentTimeMillis() - startTime);
        // finished is set before the empty check below, so a no-fill outcome also closes the
        // round.
        if(finished) return;

        SdkCore.getInstance().removeCallbacks(timeoutTask);
        finished = true;

        AdResponseEx<T> maxBidEx = null;
        T maxBid = null;
        Integer maxBidIndex = null; //最优竞价广告的下标
        ArrayList<AdResponseEx> lostList = new ArrayList<>();

        //bidding比较
        ArrayList<Pair<Integer, T>> pairs = tracker.getLoadedPairs();
        if(pairs.isEmpty()) {
            QBAdLog.d("AdBiddingController#startBidding 无广告填充 {}", tracker);

            listener.onError(0, "", Err.AD_NO_FILL.code, Err.AD_NO_FILL.msg);
            return;
        } else {
            if (QBAdLog.isDebug()) {
                for(Pair<Integer, T> group : pairs) {
                    AdResponseEx<T> ad = new AdResponseEx<T>(group.second);
                    QBAdLog.d("AdBiddingController#startBidding 当前填充广告的信息 平台【{}】 代码位【{}】 ecpm【{}】", ad.getAdPlatform(), ad.getAdUnitId(), ad.getECPM());
                }
            }
        }

        for (Pair<Integer, T> group : pairs) {
            AdResponseEx<T> innerAd = new AdResponseEx<T>(group.second);
            AdInfo adInfo = null; //当前填充广告的信息
            try {
                // An index outside adItems leaves adInfo null, which skips the reserve check
                // below.
                adInfo = adItems.get(group.first);
            } catch (Exception e) {
                adInfo = null;
            }

            // reserved holds the floor price the item had before it filled, copied there by
            // BiddingLoadListener.onLoaded. For example, a reserve of 100 with an ecpm of 80 puts
            // the ad in lostList without competing.
            if(adInfo != null && innerAd.getECPM() < adInfo.reserved) { //当前填充广告的ecpm低于平台的底价设置
                if (QBAdLog.isDebug()) {
                    QBAdLog.d("AdBiddingController#startBidding 当前填充广告低于平台设置的底价 忽略 平台【{}】 代码位【{}】 ecpm【{}】 底价【{}】", innerAd.getAdPlatform(), innerAd.getAdUnitId(), innerAd.getECPM(), adInfo.reserved);
                }
                lostList.add(innerAd);
                continue;
            }

            if (maxBidEx == null) { // 第一个数据
                maxBid = group.second;
                maxBidIndex = group.first;
                maxBidEx = innerAd;
                continue;
            }

            // Ties keep the earlier ad. With ecpms 50, 70, 70, the first 70 wins, and 50 and the
            // second 70 are lost.
            if (maxBidEx.getECPM() >= innerAd.getECPM()) {
                // 当前最高ecpm>= 本轮ecpm 谁大，谁赢
                lostList.add(innerAd);
                continue;
            } else { // 本轮ecpm > 当前最高ecpm 谁大谁赢
                lostList.add(maxBidEx);

                maxBid = group.second;
                maxBidIndex = group.first;
                maxBidEx = innerAd;
            }
        }

        if(maxBidEx != null) {
            // 调用失败接口
            for(AdResponseEx lostEx : lostList) {
                if (QBAdLog.isDebug()) {
                    QBAdLog.d("AdBiddingController#startBidding 当前竞价失败 平台【{}】 代码位【{}】 最高ecpm【{}】", lostEx.getAdPlatform(), lostEx.getAdUnitId(), maxBidEx.getECPM());
                }
                // Each loser is told the winning ecpm, with reason 1.
                lostEx.sendLossNotification(maxBidEx.getECPM(), 1, "2");
            }

            listener.onLoaded(adItems.get(maxBidIndex), maxBid);
        } else {
            // 调用失败接口
            for (AdResponseEx lostEx : lostList) {
                if (QBAdLog.isDebug()) {
                    QBAdLog.d("AdBiddingController#startBidding 当前竞价失败 平台【{}】 代码位【{}】 最高ecpm【{}】", lostEx.getAdPlatform(), lostEx.getAdUnitId(), lostEx.getAdFloorPrice());
                }
                lostEx.sendLossNotification(lostEx.getAdFloorPrice(), 1, "2");
            }

            listener.onError(0, "", Err.AD_NO_FILL.code, Err.AD_NO_FILL.msg);
        }
    }

    @Override
    public void onLoaded(int index, T data) {
        // A fill that arrives after its slot timed out never competes. It gets a loss notification
        // at its own ecpm with reason 2.
        if (tracker.isTimeout(index)) {
            AdResponseEx<T> adEx = new AdResponseEx<T>(data);
            int maxEcpm = adEx.getECPM();
            if (QBAdLog.isDebug()) {
                QBAdLog.d("AdBiddingController#onLoaded 当前返回超时 平台【{}】 代码位【{}】 最高ecpm【{}】", adEx.getAdPlatform(), adEx.getAdUnitId(), maxEcpm);
            }
            adEx.sendLossNotification(maxEcpm, 2, "2");
            return;
        }

        // 2: 已填充
        tracker.updateStatus(index, 2, data);

        // Checked after every status change, successes included, so closing the round depends on
        // the tracker's test over all slots, not only on failures.
        if (tracker.isAllFailed()) {
            finishBidding();
        }
    }

    @Override
    public void onError(int index, String codeId, int code, String msg) {
        // 3: 失败
        tracker.updateStatus(index, 3, null);
        if (tracker.isAllFailed()) {
            finishBidding();
        }
    }

    @Override
    public void setAdChooser(AdParam adChooser) {
        // adChooser is the parameter handed to every adapter in requestBid, so it must be set
        // before load.
        this.adChooser = adChooser;
    }

    public void setListener(@NonNull WrapperListener<T> listener) {
        this.listener = listener;
    }
}
