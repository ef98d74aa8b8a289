package com.qb.adsdk.internal.controller2.bidding;

public interface BiddingListener<T> {

    /**
     * Tells whether the loads so far have reached the given price.
     */
    boolean reachesPrice(int referencePrice);

    /**
     * @param index  记录填坑的位置
     * @param unitId 代码位
     * @param code   错误代码
     * @param msg    错误信息
     */
    void onError(int index, String unitId, int code, String msg);

    void onLoaded(int index, T t);
}
