/*
 * Generic ad load callback: request, loaded result, error, show start, and win or loss price
 * notices.
 */
package com.qb.adsdk.callback;

public interface AdLoadInnerListener<T> {
    void onLoaded(T response);

    void onError(String code, int adPlatformType, String msg);

    void onRequest();

    void onStartShow();

    void sendWinNotification(int onPrice, int adPlatformType);

    void sendLossNotification(int onPrice, int reason, String adPlatformType);
}
