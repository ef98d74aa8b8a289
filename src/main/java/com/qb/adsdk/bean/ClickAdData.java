package com.qb.adsdk.bean;

/**
 * 点击上报数据
 */
public class ClickAdData {
    public static class ClickAdItem {
    }
}
