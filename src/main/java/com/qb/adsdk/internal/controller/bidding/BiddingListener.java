package com.qb.adsdk.internal.controller.bidding;

/**
 * 竞价结束
 */
public interface BiddingListener<T> {
    /**
     * 竞价没有填充
     */
    void onError(int index, String codeId, int code, String msg);

    /**
     * 竞价填充成功
     */
    void onLoaded(int index, T data);
}
