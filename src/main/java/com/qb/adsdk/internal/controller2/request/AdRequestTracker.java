/*
 * Tracks one unit request: it reports request, fill, failure, timeout, show and bid events, and
 * forwards a single result to a ResultListener. start posts itself with a delay equal to the
 * unit's timeout, and run then reports -300 as a timeout. onLoaded and onError cancel that post.
 * The notified flag lets only the first of fill, error or timeout reach the listener. A later fill
 * still records events and fills the cache for non-bidding units.
 */
package com.qb.adsdk.internal.controller2.request;

import com.qb.adsdk.AdInfo;
import com.qb.adsdk.EventReporter;
import com.qb.adsdk.SdkCore;
import com.qb.adsdk.callback.AdLoadInnerListener;
import com.qb.adsdk.callback.AdResponse;
import com.qb.adsdk.filter.QBAdLog;
import com.qb.adsdk.internal.AdResponseEx;
import com.qb.adsdk.internal.controller2.RequestTimeStore;
import com.qb.adsdk.internal.controller2.ResultListener;

class AdRequestTracker<T, R extends AdResponse> implements AdLoadInnerListener<T>, Runnable {

    private final AdInfo adInfo;
    private long startTime;

    /**
     * Limits onError's reporting to one run per request.
     */
    private boolean errorHandled = false;
    /**
     * Set by the timeout; a bidding fill that arrives after it sends a loss notification.
     */
    private boolean timedOut = false;

    private boolean saveToCache = true;

    /**
     * Shared guard for all three listener paths, so the listener hears at most one result.
     */
    private boolean notified = false;

    private final ResultListener<R> listener;

    public static <T, R extends AdResponse> AdRequestTracker<T, R> create(AdInfo adInfo, ResultListener<R> listener) {
        return new AdRequestTracker<>(adInfo, listener);
    }

    private AdRequestTracker(AdInfo adInfo, ResultListener<R> listener) {
        this.adInfo = adInfo;
        this.listener = listener;
    }

    public void start() {
        long reqTimeout;
        // Bidding and regular units read separate timeouts by adId.
        if (adInfo.isBidding) {
            reqTimeout = SdkCore.getInstance().getPolicyManager().getBidUnitTimeout(adInfo.adId);
        } else {
            reqTimeout = SdkCore.getInstance().getPolicyManager().getUnitTimeout(adInfo.adId);
        }
        if (QBAdLog.isDebug()) {
            QBAdLog.d("{}下代码位请求开始，设置超时时间[{}]", adInfo.adId, reqTimeout);
        }
        startTime = System.currentTimeMillis();

        EventReporter.getInstance().reportAd(adInfo.extra, adInfo, 7, 0, null, 0L);

        SdkCore.getInstance().postDelayedToMain(this, reqTimeout);
    }

    @Override
    public void onError(String posId, int code, String msg) {
        SdkCore.getInstance().removeCallbacks(this);

        if (errorHandled) {
            return;
        }
        errorHandled = true;

        long useTime = System.currentTimeMillis() - startTime;

        SdkCore.getInstance().onAdUnitEvent(0, adInfo, code, msg, useTime);

        int reportEvent = 0;
        // -100 and -101 are the codes AdRequestLauncher builds from a failed frequency check; any
        // other code reports with event 0.
        if (code == -100) {
            // 频率控制
            reportEvent = 20;
        } else if (code == -101) {
            // 频次控制
            reportEvent = 21;
        }
        EventReporter.getInstance().reportAd(adInfo.extra, adInfo, reportEvent, code, msg, useTime);

        if (QBAdLog.isDebug()) {
            QBAdLog.d("\t[核心] 代码位失败 {}/{}/{}/{}ecpm/{}ms",
                    adInfo.vendor,
                    adInfo.adId,
                    adInfo.unitId,
                    adInfo.adFloorPrice,
                    useTime);
        }

        if (!notified && listener != null) {
            notified = true;
            listener.onError(posId, code, msg);
        }
    }

    @Override
    public void onLoaded(T ad) {
        SdkCore.getInstance().removeCallbacks(this);

        long useTime = System.currentTimeMillis() - startTime;

        AdResponseEx wrapper = new AdResponseEx<>(ad);
        // For bidding units the configured floor price is kept in reserved and adFloorPrice
        // becomes the returned ECPM, so the reports and log below show the bid price.
        if (adInfo.isBidding) {
            adInfo.reserved = adInfo.adFloorPrice;
            adInfo.adFloorPrice = wrapper.getECPM();
        }

        SdkCore.getInstance().onAdUnitEvent(6, adInfo, 0, "", useTime);

        EventReporter.getInstance().reportAd(adInfo.extra, adInfo, 6, 0, null, useTime);
        EventReporter.getInstance().reportAd(adInfo.extra, adInfo, 2, 0, null, useTime);

        if (!wrapper.getAdInfo().isBidding) {
            // 放入缓存
            if (saveToCache) {
                // Cached under adId with the unit's request time, only when saveToCache is set,
                // which request always leaves on.
                SdkCore.getInstance().getAdCache().put(adInfo.adId, wrapper.getAdResponse(), RequestTimeStore.getRequestTime(adInfo.unitId));
            }
        } else {
            // 竞价代码位在超时后才返回，上报竞败
            if (timedOut) {
                wrapper.sendLossNotification(wrapper.getECPM(), 2, "2");
            }
        }
        if (QBAdLog.isDebug()) {
            QBAdLog.d("[核心] 代码位填充 {}/{}/{}/{}ecpm/{}ms",
                    adInfo.vendor,
                    adInfo.adId,
                    adInfo.unitId,
                    adInfo.adFloorPrice,
                    useTime);
        }

        // If a timeout or error was already forwarded, the fill is recorded and cached above but
        // the listener is not called.
        if (!notified && listener != null) {
            notified = true;
            ((ResultListener) listener).onLoaded(wrapper.getAdResponse());
        }
    }

    @Override
    public void onRequest() {
        SdkCore.getInstance().onAdUnitEvent(1, adInfo, 0, "", 0L);
        EventReporter.getInstance().reportAd(adInfo.extra, adInfo, 1, 0, null, 0L);
    }

    @Override
    public void run() {
        SdkCore.getInstance().removeCallbacks(this);

        // timedOut makes a repeated run do nothing.
        if (timedOut) {
            return;
        }
        timedOut = true;

        long useTime = System.currentTimeMillis() - startTime;

        SdkCore.getInstance().onAdUnitEvent(4, adInfo, -300, "代码位超时", useTime);

        EventReporter.getInstance().reportAd(adInfo.extra, adInfo, 4, -300, "代码位超时", useTime);

        if (!notified && listener != null) {
            notified = true;
            // Uses unitId as posId, the same value AdRequestLauncher passes on its early failures.
            listener.onError(adInfo.unitId, -300, "代码位超时");
        }
    }

    @Override
    public void sendLossNotification(int winPrice, int lossReason, String adnName) {
        // Only bidding units report a bid result, with the time elapsed since start.
        if (adInfo.isBidding) {
            EventReporter.getInstance().reportAd(adInfo.extra, adInfo, 31, 0, null, System.currentTimeMillis() - startTime);
        }
    }

    @Override
    public void sendWinNotification(int winPrice, int secPrice) {
        if (adInfo.isBidding) {
            EventReporter.getInstance().reportAd(adInfo.extra, adInfo, 30, 0, null, System.currentTimeMillis() - startTime);
        }
    }

    @Override
    public void onStartShow() {
        EventReporter.getInstance().reportAd(adInfo.extra, adInfo, 103, 0, null, 0L);
    }

    /**
     * Only affects fills that arrive later; AdRequestLauncher sets it right after create.
     */
    public void setSaveToCache(boolean saveToCache) {
        this.saveToCache = saveToCache;
    }

}
