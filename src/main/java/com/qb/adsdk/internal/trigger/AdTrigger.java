/*
 * Base for show controllers of one ad unit. It reports ad lifecycle events (show, click, close,
 * reward, show error, video completion) to EventReporter, and takes cached responses from
 * SdkCore's ad cache, which subclasses adapt through wrapResponse. Close, click and show reports
 * take unit id, platform and price from the AdResponse; reward reports take them from AdInfo.
 */
package com.qb.adsdk.internal.trigger;

import com.qb.adsdk.AdInfo;
import com.qb.adsdk.EventReporter;
import com.qb.adsdk.SdkCore;
import com.qb.adsdk.callback.AdResponse;
import com.qb.adsdk.internal.FirstAdECPMManager;
import com.qb.adsdk.internal.IAdShowController;
import com.qb.adsdk.internal.controller2.RequestTimeStore;
import com.qb.adsdk.internal.keybehavior.KeyBehaviorManager;

public abstract class AdTrigger<T extends AdResponse> implements IAdShowController {

    /**
     * Key for the SDK cache lookups and the impression time; the other reports use the unit id of
     * the response or of AdInfo.
     */
    private final String adUnitId;

    public AdTrigger(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Subclasses adapt a cached AdResponse and its AdInfo to the type T they expose.
     */
    protected abstract T wrapResponse(Object adCache, AdInfo adInfo);

    @Override
    public void adReward(AdInfo adInfo) {
    }

    @Override
    public void adReward(AdInfo adInfo, boolean isValid, int code, String msg) {
        String unitId = adInfo.unitId;
        // The reward report sends the floor price from AdInfo as a string, with 13 for a valid
        // reward, and 14 plus code and message otherwise.
        int ecpm = adInfo.adFloorPrice;
        String adSource = adInfo.vendor;
        if (isValid) {
            EventReporter.getInstance().reportAdFull(adInfo.extra, adInfo, 13, 0, "", 0, unitId, adSource, String.valueOf(ecpm));
        } else {
            EventReporter.getInstance().reportAdFull(adInfo.extra, adInfo, 14, code, msg, 0, unitId, adSource, String.valueOf(ecpm));
        }
    }

    @Override
    public void adClose(AdInfo adInfo, AdResponse adResponse) {
        String unitId = adResponse.getAdUnitId();
        int ecpm = adResponse.getAdFloorPrice();
        String  adSource = adResponse.getAdPlatform();
        EventReporter.getInstance().reportAdFull(adInfo.extra, adInfo, 8, 0, null, 0, unitId, adSource, String.valueOf(ecpm));
    }

    @Override
    public void adClick(AdInfo adInfo, AdResponse adResponse) {
        String unitId = adResponse.getAdUnitId();
        int ecpm = adResponse.getAdFloorPrice();
        String  adSource = adResponse.getAdPlatform();
        EventReporter.getInstance().reportAdFull(adInfo.extra, adInfo, 5, 0, null, 0, unitId, adSource, String.valueOf(ecpm));
    }

    @Override
    public void adShown(AdInfo adInfo, AdResponse adResponse) {

        // Steps run in this order: global event, impression time under this trigger's unit id,
        // show report, first ECPM record, key behaviour update, then the request time under the
        // response's unit id.
        SdkCore.getInstance().reportEvent("qilw_sdk_show", null);

        String unitId = adResponse.getAdUnitId();
        int ecpm = adResponse.getAdFloorPrice();
        String adPlatform = adResponse.getAdPlatform();
        SdkCore.getInstance().saveImpressionTime(adUnitId, adInfo);
        EventReporter.getInstance().reportAdFull(adInfo.extra, adInfo, 3, 0, null, 0, unitId, adPlatform, String.valueOf(ecpm));
        FirstAdECPMManager.show(adInfo.adType, String.valueOf(ecpm));

        // 关键行为更新
        KeyBehaviorManager.getInstance().triggerDerivative(SdkCore.getInstance().getAppContext(), adInfo, unitId, ecpm);

        RequestTimeStore.saveRequestTime(unitId);
    }

    @Override
    public void adShowError(AdInfo adInfo, int code, String msg) {
        // No response is available here, so unit, platform and price are sent as empty strings.
        EventReporter.getInstance().reportAdFull(adInfo.extra, adInfo, 9, code, msg, 0, "", "", "");
    }

    @Override
    public void adVideoComplete(AdInfo adInfo) {
        EventReporter.getInstance().reportAd(adInfo.extra, adInfo, 12, 0, null, 0);
    }

    public T getAdResponse() {
        // Peeks without removing, so repeated calls return the same cached ad; returns null when
        // the unit has nothing cached.
        AdResponse adCache = SdkCore.getInstance().getAdCache().get(adUnitId);
        if (adCache == null) {
            return null;
        }

        return wrapResponse(adCache, adCache.getAdInfo());
    }

    /**
     * Takes the head of this unit's cache, so each cached response is shown once.
     */
    public T pollResponse() {
        AdResponse adCache = SdkCore.getInstance().getAdCache().pollAd(adUnitId);
        if (adCache == null) {
            return null;
        }

        return wrapResponse(adCache, adCache.getAdInfo());
    }

}
