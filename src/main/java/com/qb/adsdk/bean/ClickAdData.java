/*
 * Groups click-report entries; each ClickAdItem pairs a vendor with a unit id in public mutable
 * fields.
 */
package com.qb.adsdk.bean;

/**
 * 点击上报数据
 */
public class ClickAdData {
    public static class ClickAdItem {
        public String vendor;
        public String unitId;

        public ClickAdItem(String vendor, String unitId) {
            this.vendor = vendor;
            this.unitId = unitId;
        }
    }
}
