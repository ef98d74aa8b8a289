/*
 * Snapshot of an AdResponse: the constructor reads its five values once and the getters return
 * them. Later changes to the source's unit id, platform or floor price are not seen here.
 */
package com.qb.adsdk.internal.controller2;

import com.qb.adsdk.AdInfo;
import com.qb.adsdk.AdParam;
import com.qb.adsdk.api.QBAdResponse;
import com.qb.adsdk.callback.AdResponse;

public class QBAdResponseImpl implements QBAdResponse {

    private String adUnitId;

    private String adPlatform;

    private int adFloorPrice;

    private AdParam adParam;

    private AdInfo adInfo;

    public QBAdResponseImpl(AdResponse adResponse) {
        this.adUnitId = adResponse.getAdUnitId();
        this.adPlatform = adResponse.getAdPlatform();
        this.adFloorPrice = adResponse.getAdFloorPrice();
        this.adParam = adResponse.getAdParam();
        this.adInfo = adResponse.getAdInfo();
    }

    @Override
    public int getAdFloorPrice() {
        return adFloorPrice;
    }

    @Override
    public AdInfo getAdInfo() {
        return adInfo;
    }

    @Override
    public AdParam getAdParam() {
        return adParam;
    }

    @Override
    public String getAdPlatform() {
        return adPlatform;
    }

    @Override
    public String getAdUnitId() {
        return adUnitId;
    }

    /**
     * The text keeps m-prefixed field names and the label AdResponse, not this class's names.
     */
    @Override
    public String toString() {
        return "AdResponse{" +
                "mAdCodeId='" + adUnitId + '\'' +
                ", mAdPlatform='" + adPlatform + '\'' +
                ", mAdFloorPrice=" + adFloorPrice +
                ", mAdParam=" + adParam +
                ", mAdInfo=" + adInfo +
                '}';
    }
}
