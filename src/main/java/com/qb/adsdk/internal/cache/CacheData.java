/*
 * One cached ad response with the sort keys AdCache2.put fills in; toString calls ad.getAdUnitId,
 * so ad must be set before it is used.
 */
package com.qb.adsdk.internal.cache;

import com.qb.adsdk.callback.AdResponse;

public class CacheData<T extends AdResponse> {
    // 缓存的广告
    public T ad;
    // 价格，竞价广告为ECPM，否则为底价
    public int price;
    // 广告展示时间
    public long showTime;
    // 广告平台优先级
    public int platform;

    @Override
    public String toString() {
        return "CacheData{" +
                "adUnitId=" + ad.getAdUnitId() +
                ", price=" + price +
                ", showTime=" + showTime +
                ", platform=" + platform +
                '}';
    }
}
