/*
 * Passes every AdResponse query and every win or loss notice to the wrapped vendor response. It
 * also holds the AdInfo and show controller that subclasses send events through. The nested
 * listener base only stores the ad info, controller and response for the per-show listeners in the
 * reward and splash wrappers.
 */
package com.qb.adsdk.internal;

import com.qb.adsdk.AdInfo;
import com.qb.adsdk.AdParam;
import com.qb.adsdk.callback.AdResponse;

public class BaseAdResponseWrapper implements AdResponse {
    /**
     * Receives every AdResponse call and is not null-checked, so a null here fails on the first
     * delegated call.
     */
    private AdResponse adResponse;
    protected IAdShowController adController;
    protected AdInfo vendorUnit;

    /**
     * The argument order here is ad info, controller, response. The nested listener takes ad info,
     * response, controller.
     */
    public BaseAdResponseWrapper(AdInfo vendorUnit, IAdShowController adController, AdResponse adResponse) {
        this.vendorUnit = vendorUnit;
        this.adController = adController;
        this.adResponse = adResponse;
    }

    @Override
    public int getAdFloorPrice() {
        return adResponse.getAdFloorPrice();
    }

    @Override
    public AdInfo getAdInfo() {
        return adResponse.getAdInfo();
    }

    @Override
    public AdParam getAdParam() {
        return adResponse.getAdParam();
    }

    @Override
    public String getAdPlatform() {
        return adResponse.getAdPlatform();
    }

    @Override
    public String getAdUnitId() {
        return adResponse.getAdUnitId();
    }

    @Override
    public int getECPM() {
        return adResponse.getECPM();
    }

    @Override
    public boolean isExpired() {
        return adResponse.isExpired();
    }

    @Override
    public void sendLossNotification(int price, int reason, String from) {
        adResponse.sendLossNotification(price, reason, from);
    }

    @Override
    public void sendWinNotification(int price, int from) {
        adResponse.sendWinNotification(price, from);
    }

    @Override
    public void storeToCache() {
        adResponse.storeToCache();
    }

    /**
     * Its fields are protected so listener subclasses read vendorUnit, adController and
     * mAdResponse directly.
     */
    public static class BaseAdResponseWrapperListener {

        protected AdInfo vendorUnit;
        protected IAdShowController adController;
        protected AdResponse mAdResponse;

        public BaseAdResponseWrapperListener(AdInfo vendorUnit, AdResponse response, IAdShowController controller) {
            this.vendorUnit = vendorUnit;
            this.adController = controller;
            this.mAdResponse = response;
        }
    }


}
