/*
 * A plain mutable record with public fields describing one ad slot in a request. EventReporter
 * reads vendor, unitId, adType, adFloorPrice, isBidding and scenario into event payloads, and
 * adId, strategyId, strategySort, groupId and ext into the report envelope. AdInfoList wraps a
 * list of them.
 */
package com.qb.adsdk;

import java.util.List;

/**
 * 一次请求中的一个广告位代码（平台 + 代码位）
 */
public class AdInfo {
    public String adId;
    public String extra;
    public String reqId;
    public String unit;
    public String unitId;
    public String vendor;
    public String adType;
    public int type;
    public String codeType;
    public String strategyId;
    public String groupId;
    public int strategySort;
    public String ext;
    public String reqInterval;
    public String maxImpression;
    public int adFloorPrice;
    public int reserved;
    public int sort;
    public int pSort;
    public int index;
    public String scenario;
    public boolean isBidding;

    @Override
    public String toString() {
        // Prints only identifying and ordering fields. reqId, strategy, group and interval fields
        // are omitted.
        return "AdInfo{adId=" + adId + ", vendor=" + vendor + ", unitId=" + unitId + ", adType=" + adType
                + ", adFloorPrice=" + adFloorPrice + ", sort=" + sort + ", index=" + index + ", isBidding=" + isBidding + "}";
    }

    public static class AdInfoList {
        /**
         * The list is public and unset by default, so it is null until assigned.
         */
        public List<AdInfo> ads;
    }
}
