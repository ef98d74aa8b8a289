/*
 * Request status codes 1 to 4, with helpers that test a code and gate transitions; callers start
 * from 0, which none of these helpers counts as a status.
 */
package com.qb.adsdk.internal.controller;

public final class AdStatus {
    /**
     * 请求中
     */
    public static final int REQUESTING = 1;

    /**
     * 加载完成
     */
    public static final int LOADED = 2;

    /**
     * 加载失败
     */
    public static final int ERROR = 3;

    /**
     * 超时失败
     */
    public static final int TIMEOUT = 4;

    /**
     * 是否是未填充
     */
    public static boolean isRequesting(int status) {
        return status == REQUESTING;
    }

    /**
     * 是否是加载完成
     */
    public static boolean isLoaded(int status) {
        return status == LOADED;
    }

    /**
     * 是否允许更新状态
     */
    public static boolean shouldUpdate(int current, final int update) {
        // LOADED and ERROR are final but TIMEOUT is not: current TIMEOUT with update LOADED
        // returns true, current ERROR with update LOADED returns false, and a starting 0 accepts
        // any non-zero update.
        if (update == 0) {
            return false; // 0保留，不进行状态更新
        } else if (current == LOADED || current == ERROR) {
            return false; // 填充加载完毕、错误状态不进行更新
        } else if (update == current) {
            return false; // 状态不变
        } else {
            return true;
        }
    }

    /**
     * 是否是超时状态
     */
    public static boolean isTimeout(int status) {
        return status == TIMEOUT;
    }

    /**
     * 填充已经结束
     */
    public static boolean isCompleted(int status) {
        return status == LOADED || status == ERROR || status == TIMEOUT;
    }
}
