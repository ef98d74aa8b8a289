/*
 * Drives one ad request for a physical id. load checks test mode and SdkCore's gate, then doLoad
 * builds the vendor unit lists from the policy config and hands them to a WrapperController that
 * has this object bound as its control data. Results return through onAdLoaded and onAdError,
 * which update the request status, the SdkCore extras entry for the id and the result report;
 * errors also reach the caller's AdLoadListener. Show, click and close callbacks report the
 * displayed response's unit, platform and floor price under the same reqId. Subclasses only supply
 * the listener the wrapper uses.
 */
package com.qb.adsdk.internal.controller;

import android.content.Context;

import androidx.annotation.NonNull;

import com.qb.adsdk.AdInfo;
import com.qb.adsdk.AdException;
import com.qb.adsdk.AdParam;
import com.qb.adsdk.AdPolicyManager;
import com.qb.adsdk.EventReporter;
import com.qb.adsdk.SdkCore;
import com.qb.adsdk.bean.AdPolicyConfig;
import com.qb.adsdk.callback.AdLoadListener;
import com.qb.adsdk.callback.AdResponse;
import com.qb.adsdk.constant.Err;
import com.qb.adsdk.filter.QBAdLog;
import com.qb.adsdk.internal.FirstAdECPMManager;
import com.qb.adsdk.internal.IAdControlData;
import com.qb.adsdk.internal.keybehavior.KeyBehaviorManager;
import com.qb.adsdk.internal.controller.wrapper.WrapperController;
import com.qb.adsdk.util.EncryptUtils;
import com.qb.adsdk.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告需要的一些基础能力（请求、控制、上报等），统一管控
 */
public abstract class BaseAdController<T>
        implements AdController, IAdControlData {
    private AdLoadListener<T> loadListener;
    private List<AdInfo.AdInfoList> vendorUnitConfigs;
    private String physicalId;
    private AdParam adChooser;
    /**
     * Starts at 0 and only changes through AdStatus.shouldUpdate, so once LOADED or ERROR it never
     * changes again for this controller.
     */
    private int adReqStatus = 0; // 广告请求状态
    private AdPolicyManager controlConfig;
    WrapperController<T> wrapper = null;
    /**
     * Bidding vendors found by getVendorUnitIds are appended here and handed to the wrapper
     * separately from the returned vendor lists.
     */
    private List<AdInfo> biddingAdItems = new ArrayList<>();
    private String reqId;
    private long startTime = 0;
    private Context context;

    public BaseAdController() {
        controlConfig = SdkCore.getInstance().getPolicyManager();
    }

    private void loadWhenEnabled(SdkCore.ErrorListener errorListener, String physicalId) {
        if (SdkCore.getInstance().isReportEnabled()) {
            // doLoad runs only when SdkCore reports enabled; otherwise the caller's error path
            // receives AD_DISABLE.
            doLoad();
        } else {
            Err err = Err.AD_DISABLE;
            errorListener.onError(physicalId, err.code, err.msg);
        }
    }

    /**
     * 请求广告
     */
    private void doLoad() {
        // reqId must be set before getVendorUnitIds, because every AdInfo built there stores it in
        // extra.
        reqId = EncryptUtils.nextId();
        startTime = System.currentTimeMillis();
        AdInfo adInfo = SdkCore.getInstance().getPolicyManager().buildUnitInfo(physicalId, adType());
        SdkCore.getInstance().reportEvent("qilw_sdk_request", null);
        EventReporter.getInstance().reportAdResult(reqId, adInfo, 1, 0, "", 0L);
        // 获取广告厂商配置
        try {
            // A missing, mismatched or disabled unit config ends the request here: the failure is
            // reported with its elapsed time, passed to notifyError, and no wrapper starts.
            vendorUnitConfigs = getVendorUnitIds(adType(), physicalId);
        } catch (AdException e) {
            if (QBAdLog.isDebug()) {
                QBAdLog.e("AdStartController#_load: error 广告位【{}】 code【{}】 message【{}】",
                        physicalId, e.getCode(), e.getMessage());
            }
            AdInfo errorInfo2 = SdkCore.getInstance().getPolicyManager().buildUnitInfo(physicalId, adType());
            EventReporter.getInstance().reportAdResult(reqId, errorInfo2, 0, e.getCode(), e.getMessage(), System.currentTimeMillis() - startTime);
            notifyError(physicalId, e.getCode(), e.getMessage());
            return;
        }
        // Sets a persisted first-load flag once; later loads find it already set and leave it.
        int isFirst = (int) SPUtils.get("ad_first_ac73ox", SdkCore.getInstance().getAppContext(), "is_first_load", 0);
        if (isFirst == 0) {
            SPUtils.put("ad_first_ac73ox", SdkCore.getInstance().getAppContext(), "is_first_load", 1);
        }
        startWrapper();
    }

    private void startWrapper() {
        // A fresh wrapper is made per load, and this controller is bound to it before the listener
        // is set and load begins.
        wrapper = new WrapperController<>();
        wrapper.bindControlData(this);
        wrapper.setAdChooser(adChooser);
        wrapper.setListener(createListener(loadListener, this));
        wrapper.setAdItems(biddingAdItems);
        wrapper.load(vendorUnitConfigs);
    }

    private void notifyError(String physicalId, int errorCode, String errorMsg) {
        // The extras entry is keyed by this controller's physical id, while the listener receives
        // the id passed in. The status becomes ERROR only if no final state was reached, e.g. an
        // error after LOADED leaves LOADED but still calls onError.
        SdkCore.getInstance().getExtras().put(this.physicalId, errorMsg);
        if (AdStatus.shouldUpdate(adReqStatus, AdStatus.ERROR)) {
            adReqStatus = AdStatus.ERROR;
        }
        if (loadListener != null) {
            loadListener.onError(physicalId, errorCode, errorMsg);
        }
    }

    /**
     * 广告加载完毕
     */
    @Override
    public void onAdReady(AdInfo adInfo, AdResponse adResponse) {
        int adFloorPrice = adResponse.getAdFloorPrice();
        // The floor price, not ECPM, is recorded for the ad type.
        FirstAdECPMManager.fill(adInfo.adType, String.valueOf(adFloorPrice));
    }

    @Override
    public void onAdLoaded(AdInfo adInfo) {
        SdkCore.getInstance().getExtras().put(physicalId, "loaded");
        if (AdStatus.shouldUpdate(adReqStatus, AdStatus.LOADED)) {
            adReqStatus = AdStatus.LOADED;
        }
        EventReporter.getInstance().reportAdResult(reqId, adInfo, 2, 0, "", System.currentTimeMillis() - startTime);
    }

    @Override
    public void onAdError(String physicalId, int code, String message) {
        AdInfo adInfo = SdkCore.getInstance().getPolicyManager().buildUnitInfo(this.physicalId, adType());
        // A physical timeout is reported with result code 4 and every other error with 0; both
        // then follow the same notifyError path.
        if (code == Err.AD_PHY_TIMEOUT.code) {
            EventReporter.getInstance().reportAdResult(reqId, adInfo, 4, code, message, System.currentTimeMillis() - startTime);
        } else {
            EventReporter.getInstance().reportAdResult(reqId, adInfo, 0, code, message, System.currentTimeMillis() - startTime);
        }
        notifyError(physicalId, code, message);
    }

    /**
     * 事件上报
     */
    @Override
    public void reportAdEvent(AdInfo adInfo, int adEvent, int errorCode, String errorMsg, long costTime) {
        if (QBAdLog.isDebug()) {
            // Events 0 and 4 are logged as errors in debug builds; every event is reported under
            // this controller's reqId.
            if (adEvent == 0 || adEvent == 4) {
                QBAdLog.e("AdController#loadActual onError {} {} [{} {}]", adInfo, adEvent, errorCode, errorMsg);
            } else {
                QBAdLog.d("AdController#loadActual reportAdEvent {} {} [{} {}]", adInfo, adEvent, errorCode, errorMsg);
            }
        }
        // 进行上报
        EventReporter.getInstance().reportAd(reqId, adInfo, adEvent, errorCode, errorMsg, costTime);
    }

    @Override
    public void adShown(AdInfo info, AdResponse data) {
        SdkCore.getInstance().reportEvent("qilw_sdk_show", null);
        String vendorId = data.getAdUnitId();
        // The floor price is reported as the ECPM value for show, click and close, each with its
        // own event code.
        int ecpm = data.getAdFloorPrice();
        String platform = data.getAdPlatform();
        // Records the impression time under this physical id, then reports the show and passes the
        // unit and price to the first-ECPM and key-behavior managers.
        SdkCore.getInstance().saveImpressionTime(physicalId, info);
        EventReporter.getInstance().reportAdFull(reqId, info, 3, 0, null, 0, vendorId, platform, String.valueOf(ecpm));
        FirstAdECPMManager.show(info.adType, String.valueOf(ecpm));
        KeyBehaviorManager.getInstance().triggerDerivative(SdkCore.getInstance().getAppContext(), info, vendorId, ecpm);
    }

    @Override
    public void adClick(AdInfo info, AdResponse data) {
        String vendorId = data.getAdUnitId();
        int ecpm = data.getAdFloorPrice();
        String platform = data.getAdPlatform();
        EventReporter.getInstance().reportAdFull(reqId, info, 5, 0, null, 0, vendorId, platform, String.valueOf(ecpm));
    }

    @Override
    public void adClose(AdInfo info, AdResponse data) {
        String vendorId = data.getAdUnitId();
        int ecpm = data.getAdFloorPrice();
        String platform = data.getAdPlatform();
        EventReporter.getInstance().reportAdFull(reqId, info, 8, 0, null, 0, vendorId, platform, String.valueOf(ecpm));
    }

    @Override
    public void adShowError(AdInfo info, int errorCode, String errorMsg) {
        EventReporter.getInstance().reportAdFull(reqId, info, 9, errorCode, errorMsg, 0, "", "", "");
    }

    @Override
    public void adReward(AdInfo info, boolean rewardVerify, int errorCode, String errorMsg) {
    }

    @Override
    public void adReward(AdInfo info) {
    }

    @Override
    public void adVideoComplete(AdInfo data) {
        reportAdEvent(data, 12, 0, null, 0);
    }

    /**
     * load广告
     */
    public void load(Context context, String physicalId) {
        // context and physicalId are stored first because the later callbacks and the error
        // listener read them.
        this.context = context;
        this.physicalId = physicalId;
        if (QBAdLog.isDebug()) {
            QBAdLog.d("AdStartController#onStartLoad: phy {}", physicalId);
        }
        SdkCore.getInstance().getExtras().put(physicalId, "requesting");
        // Only a controller still at 0 or TIMEOUT moves to REQUESTING; one that already reached
        // LOADED or ERROR keeps that status on a repeated load.
        if (AdStatus.shouldUpdate(adReqStatus, AdStatus.REQUESTING)) {
            adReqStatus = AdStatus.REQUESTING;
        }
        SdkCore.getInstance().reportEvent("qilw_sdk_pre_request", null);
        // The listener drops the id it receives and reports under the id passed to load.
        SdkCore.ErrorListener errorListener = (phy, code, msg) -> onLoadError(physicalId, phy, code, msg);
        // Test mode fails every load at once with code -90005 and skips SdkCore.requestAd.
        if (SdkCore.getInstance().isTestMode()) {
            errorListener.onError(physicalId, -90005, "广告app使能关闭");
            return;
        }
        // SdkCore.requestAd receives both the error listener and the continuation that runs
        // loadWhenEnabled.
        SdkCore.getInstance().requestAd(context, physicalId, errorListener, () -> loadWhenEnabled(errorListener, physicalId));
    }

    /**
     * 获取位的广告平台和计费方式
     */
    private List<AdInfo.AdInfoList> getVendorUnitIds(String adType, String physicalId) throws AdException {
        AdPolicyConfig.UnitConfig unitConfig = controlConfig.getUnitConfig(physicalId);
        // Three checks, in order, each throw AdException with their Err code: no config for the
        // id, a type other than adType, and a disabled unit.
        if (unitConfig == null) {
            Err err = Err.AD_PHY_NOT_FOUND;
            throw new AdException(err.code, err.msg);
        }
        if (QBAdLog.isDebug()) {
            QBAdLog.d("AdController#getVendorUnitIds: {}", unitConfig.toString());
        }
        // 是否是匹配的
        if (!adType.equals(unitConfig.getType())) {
            Err err = Err.AD_PHY_TYPE_NOT_MATCH;
            throw new AdException(err.code, err.msg);
        }
        // 是否启用广告
        if (!unitConfig.isEnable()) {
            Err err = Err.AD_PHY_DISABLE;
            throw new AdException(err.code, err.msg);
        }

        // 连接在一起的广告
        List<AdInfo.AdInfoList> vendorUnitIds = new ArrayList<>();
        List<AdPolicyConfig.VendorUnitConfig> biddingVendors = unitConfig.getBiddingVendors();
        QBAdLog.d("biddingVendors: {}", biddingVendors.size());
        for (AdPolicyConfig.VendorUnitConfig biddingVendor : biddingVendors) {
            // Bidding vendors all get index 0 and sort 0, are flagged isBidding and go to
            // biddingAdItems rather than the returned list.
            AdInfo biddingAdInfo = buildAdInfo(physicalId, reqId, 0, unitConfig, 0, biddingVendor);
            biddingAdInfo.isBidding = true;
            biddingAdItems.add(biddingAdInfo);
        }

        // 根据策略限频
        for (AdPolicyConfig.VendorUnit vendorUnit : unitConfig.getVendors()) {
            // A stored price for this physical id (-1 when none) bypasses the policy's
            // shouldRequestUnit check, so a group is skipped only when no price was recorded and
            // the policy declines it.
            int price = SPUtils.get(SdkCore.getInstance().getAppContext(), "qb_ad_jump_prices", physicalId, -1);
            if (price == -1 && !controlConfig.shouldRequestUnit(unitConfig, vendorUnit)) {
                // 未记录价格时按限频过滤
                continue;
            }
            int index = 0;
            AdInfo.AdInfoList adStrategyItems = new AdInfo.AdInfoList();
            adStrategyItems.ads = new ArrayList<>();
            vendorUnitIds.add(adStrategyItems);
            // Each group becomes one list whose AdInfos carry the group's sort and their position
            // as index, e.g. a group of three units gives indexes 0, 1 and 2.
            for (AdPolicyConfig.VendorUnitConfig vendorUnitConfig : vendorUnit.getUnits()) {
                adStrategyItems.ads.add(buildAdInfo(physicalId, reqId, index, unitConfig, vendorUnit.getSort(), vendorUnitConfig));
                index++;
            }
        }

        return vendorUnitIds;
    }

    private AdInfo buildAdInfo(String physicalId, String adId, int index, AdPolicyConfig.UnitConfig unitConfig, int sort, AdPolicyConfig.VendorUnitConfig vendorUnitConfig) {
        AdInfo adInfo = new AdInfo();
        adInfo.adId = physicalId;
        // The adId parameter receives the controller's reqId and lands in extra, while each AdInfo
        // also draws its own reqId below.
        adInfo.extra = adId;
        adInfo.strategyId = unitConfig.getStrategyId();
        adInfo.groupId = unitConfig.getGroupId();
        adInfo.strategySort = unitConfig.getStrategySort();
        adInfo.adType = unitConfig.getType();
        adInfo.ext = unitConfig.getExt();
        adInfo.vendor = vendorUnitConfig.getVendor();
        adInfo.unitId = vendorUnitConfig.getUnitId();
        adInfo.reqInterval = vendorUnitConfig.getReqInterval();
        adInfo.maxImpression = vendorUnitConfig.getMaxImpression();
        adInfo.type = vendorUnitConfig.getType();
        adInfo.adFloorPrice = vendorUnitConfig.getAdFloorPrice();
        adInfo.sort = sort;
        adInfo.pSort = vendorUnitConfig.getParallelSort();
        // ext was first set from the unit config and is replaced here by the vendor unit's ext.
        adInfo.ext = vendorUnitConfig.getExt();
        adInfo.reqId = EncryptUtils.nextId();
        adInfo.index = index;
        return adInfo;
    }

    private void onLoadError(String physicalId, String unitId, int code, String msg) {
        notifyError(physicalId, code, msg);
    }

    /**
     * Subclasses wrap the caller's listener and this controller into the listener the wrapper
     * reports to.
     */
    public abstract com.qb.adsdk.internal.AdLoadListener<T> createListener(AdLoadListener<T> listener, AdController controller);

    @Override
    public int getAdReqStatus() {
        return adReqStatus;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public boolean isLoaded() {
        return AdStatus.isLoaded(adReqStatus);
    }

    @Override
    public String physicalId() {
        return physicalId;
    }


    public void setLoadListener(@NonNull AdLoadListener<T> loadListener) {
        this.loadListener = loadListener;
    }

    public void setAdChooser(AdParam adChooser) {
        this.adChooser = adChooser;
    }

    @Override
    public boolean physicalTimeout() {
        return AdStatus.isTimeout(adReqStatus);
    }

    @Override
    public String reqId() {
        return reqId;
    }
}
