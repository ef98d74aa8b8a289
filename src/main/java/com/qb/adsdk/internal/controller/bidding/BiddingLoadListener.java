/*
 * Turns one adapter's load callbacks for a bidding item into BiddingListener calls that carry the
 * item's list index. It reports each stage through BiddingReporter with the time elapsed since
 * construction. On fill it rewrites the item's floor fields, which BiddingController then reads as
 * the reserve.
 */
package com.qb.adsdk.internal.controller.bidding;

import com.qb.adsdk.AdInfo;
import com.qb.adsdk.callback.AdLoadInnerListener;
import com.qb.adsdk.internal.AdResponseEx;

/**
 * 填充监听
 */
public class BiddingLoadListener<T> implements AdLoadInnerListener<T> {
    private BiddingListener<T> listener;
    private BiddingReporter reporter;

    private int index;
    private AdInfo adItem;
    private boolean done;
    private long startTime = 0;

    /**
     * 创建实例
     *
     * @param timeout  超时的时间
     */
    public static <T> BiddingLoadListener<T> create(BiddingListener<T> listener, final int index, AdInfo adItem, final long timeout, BiddingReporter reporter) {
        return new BiddingLoadListener<T>(listener, index, adItem, reporter);
    }

    /**
     * startTime is taken here, and create runs just before loadAd, so reported durations cover the
     * whole load.
     */
    public BiddingLoadListener(BiddingListener<T> listener, final int index, AdInfo adItem, BiddingReporter reporter) {
        this.listener = listener;
        this.index = index;
        this.adItem = adItem;
        this.reporter = reporter;
        startTime = System.currentTimeMillis();
    }

    @Override
    public void onError(String codeId, int code, String msg) {
        // Only the first error is forwarded, so one item never marks its slot failed twice.
        if (done) return;
        done = true;

        reporter.reportAdEvent(adItem, 0, code, msg, System.currentTimeMillis() - startTime);
        listener.onError(index, codeId, code, msg);
    }

    @Override
    public void onLoaded(T data) {
        AdResponseEx<T> adEx = new AdResponseEx<T>(data);
        // Order matters: the old floor must be saved into reserved before adFloorPrice is
        // overwritten. A floor of 100 and an ecpm of 130 leave reserved at 100 and adFloorPrice at
        // 130.
        adItem.reserved = adItem.adFloorPrice; //广告填充存储原来的底价
        adItem.adFloorPrice = adEx.getECPM(); //广告填充完后，更新adFloorPrice以便后续竞价返回使用
        reporter.reportAdEvent(adItem, 6, 0, null, System.currentTimeMillis() - startTime);
        reporter.reportAdEvent(adItem, 2, 0, null, System.currentTimeMillis() - startTime);
        listener.onLoaded(index, data);
    }

    @Override
    public void onRequest() {
        reporter.reportAdEvent(adItem, 1, 0, null, 0L);
    }

    @Override
    public void onStartShow() {
        reporter.reportAdEvent(adItem, 103, 0, null, 0L);
    }

    @Override
    public void sendWinNotification(int winPrice, int price) {
        reporter.reportAdEvent(adItem, 30, 0, null, System.currentTimeMillis() - startTime);
    }

    @Override
    public void sendLossNotification(int winPrice, int lossReason, String winUrl) {
        reporter.reportAdEvent(adItem, 31, 0, null, System.currentTimeMillis() - startTime);
    }
}
