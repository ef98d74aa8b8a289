/*
 * Shared base for the unit-id-bound ad objects. load checks the unit id, then creates a fresh
 * AdBootController from the subclass and gives it a BootLoadCallback listener and the current
 * AdParam before starting it. Readiness is answered from the SDK-wide ad cache by unit id, not
 * from the controller. Scenario calls report readiness or show status through EventReporter. A
 * reported flag, cleared on each load, controls whether reportAdInfo sends results.
 */
package com.qb.adsdk;

import android.content.Context;
import android.text.TextUtils;

import com.qb.adsdk.api.AdLoadListener;
import com.qb.adsdk.api.QBBaseAd;
import com.qb.adsdk.filter.QBAdLog;
import com.qb.adsdk.internal.controller.AdStatus;
import com.qb.adsdk.internal.controller2.AdBootController;
import com.qb.adsdk.internal.controller2.BootLoadCallback;

public abstract class BaseAdImpl<T> implements QBBaseAd {

    protected final String unitId;
    protected AdParam adParam;
    /**
     * Stays null until the first load, and is replaced by a new controller on each later load.
     */
    protected AdBootController controller;
    /**
     * Cleared by load and set by the first reportAdInfo call after it.
     */
    protected boolean reported = false;

    public BaseAdImpl(String unitId, AdParam adParam) {
        this.unitId = unitId;
        this.adParam = adParam;
    }

    public T getResponse() {
        return null;
    }

    @Override
    public void triggerAdScenario(String scene) {
    }

    @Override
    public void entryAdScenario(String scene) {
        boolean ready = isReady();
        EventReporter.getInstance().reportPreRequestStatus(scene, ready);
    }

    @Override
    public void showAdScenario(String scene) {
        // Before any load there is no controller, so no show status is reported at all.
        if (controller == null) {
            return;
        }
        boolean ready = isReady();
        boolean isRequesting = AdStatus.isRequesting(controller.getAdReqStatus());
        boolean isCancelled = controller.cancelled;
        // The show counts as successful if an ad is cached, or if a request is still running but
        // the controller was cancelled. For example, not ready, requesting and cancelled gives
        // true; not ready, requesting and not cancelled gives false.
        boolean result = ready || (isRequesting && isCancelled);
        EventReporter.getInstance().reportShowStatus(scene, result);
    }

    @Override
    public boolean isReady() {
        QBAdLog.d("QBBaseAdImpl#isReady......");
        // The answer depends only on whether the shared cache holds an ad for this unit id, so it
        // is the same for any instance bound to the same id.
        return SdkCore.getInstance().getAdCache().hasAd(unitId);
    }

    @Override
    public AdParam getAdParam() {
        return adParam;
    }

    @Override
    public void setAdParam(AdParam adParam) {
        this.adParam = adParam;
    }

    public void load(Context context, AdLoadListener loadListener) {
        // TextUtils.isEmpty treats null and "" alike, so both throw IllegalArgumentException
        // before any controller is made.
        if (TextUtils.isEmpty(unitId)) {
            throw new IllegalArgumentException("AD unitId not empty. Please set real unitId");
        }
        reported = false;
        controller = createController();
        // The listener and AdParam are set on the new controller before startLoad, so the current
        // adParam at load time is what the request uses.
        controller.setListener(BootLoadCallback.create(unitId, loadListener));
        controller.setAdParam(adParam);
        controller.startLoad(context, unitId);
    }

    public abstract AdBootController createController();

    /**
     * 上报
     */
    public void reportAdInfo(AdInfo adInfo) {
        // The first call after a load only sets the flag; each later call sends two results for
        // this adInfo, with codes 1 and 2. For example, a first show reports nothing, and a second
        // show reports twice.
        if (reported) {
            EventReporter.getInstance().reportAdResult(adInfo.extra, adInfo, 1, 0, "", 0L);
            EventReporter.getInstance().reportAdResult(adInfo.extra, adInfo, 2, 0, "", 0L);
        }
        reported = true;
    }

}
