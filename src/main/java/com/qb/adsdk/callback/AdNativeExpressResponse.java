/*
 * Loaded native express ad that renders into a caller-supplied ViewGroup, optionally with a tag
 * and type, and reports show, click, error and dismissal to its listener; destroy releases it.
 */
package com.qb.adsdk.callback;

import android.view.ViewGroup;

public interface AdNativeExpressResponse extends AdResponse {
    void show(ViewGroup container, AdNativeExpressInteractionListener adRewardInteractionListener);

    void show(ViewGroup container, String tag, AdNativeExpressInteractionListener adRewardInteractionListener);

    void show(ViewGroup container, String tag, int type, AdNativeExpressInteractionListener adRewardInteractionListener);

    /**
     * 销毁广告对象
     */
    void destroy();

    public interface AdNativeExpressInteractionListener extends
            AdInteractionListener {
        void onAdDismiss(AdNativeExpressResponse response);
    }


}
