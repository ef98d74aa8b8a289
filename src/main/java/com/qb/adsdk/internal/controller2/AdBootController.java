/*
 * Runs one ad load for a placement id. startLoad records the id and marks it as requesting. Unless
 * test mode is on, it asks SdkCore.requestAd to continue into doLoad when reporting is enabled.
 * doLoad checks the placement's policy and splits its vendors into bidding units, marked units and
 * waterfall groups held in fields. It then hands itself to a BiddingController, both as the
 * AdController that exposes those lists and as its BootListener. Results advance reqStatus and go
 * on to the listener from setListener. The subclass supplies adType().
 */
package com.qb.adsdk.internal.controller2;

import android.content.Context;

import androidx.annotation.NonNull;

import com.qb.adsdk.AdException;
import com.qb.adsdk.AdInfo;
import com.qb.adsdk.AdParam;
import com.qb.adsdk.AdPolicyManager;
import com.qb.adsdk.EventReporter;
import com.qb.adsdk.SdkCore;
import com.qb.adsdk.bean.AdPolicyConfig;
import com.qb.adsdk.constant.Err;
import com.qb.adsdk.filter.QBAdLog;
import com.qb.adsdk.internal.controller.AdStatus;
import com.qb.adsdk.util.EncryptUtils;
import com.qb.adsdk.util.NetUtils;
import com.qb.adsdk.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

import com.qb.adsdk.internal.controller2.bidding.BiddingController;

public abstract class AdBootController implements AdController, BootListener {

    private Context context;

    private BootListener listener;

    private String adPhy;

    private String requestId;

    /**
     * 0 until startLoad sets 1, then onLoaded sets 2 and the error paths set 3; each change is
     * applied only when AdStatus.shouldUpdate accepts the new value against the current one.
     */
    private int reqStatus = 0;

    /**
     * Filled by loadVendorGroups with every bidding vendor, each with isBidding set, index 0 and
     * sort 0; these never appear in vendorGroups.
     */
    private List<AdInfo> biddingInfos = new ArrayList<>();

    /**
     * Waterfall units whose vendor config is marked, collected only when no jump price is stored;
     * each is the same AdInfo object that also sits in its group in vendorGroups.
     */
    private List<AdInfo> markedInfos = new ArrayList<>();

    /**
     * Null until a doLoad gets past the policy checks; holds only the groups that were let
     * through, in policy order.
     */
    private List<AdInfo.AdInfoList> vendorGroups;

    /**
     * Read from SdkCore once, when the controller is constructed; doLoad fetches the manager from
     * SdkCore again for its report info.
     */
    private AdPolicyManager adPolicy = SdkCore.getInstance().getPolicyManager();

    private AdParam adParam;

    /**
     * Set at the start of doLoad so the error report can send elapsed milliseconds.
     */
    private long loadStartTime = 0L;

    public boolean cancelled = false;

    /**
     * Created by startRequester, only after the policy checks pass; null before that.
     */
    BiddingController<?> adRequester = null;

    private void doLoad() {
        // The id must exist before loadVendorGroups, which copies it into each AdInfo as extra;
        // BootLoadCallback later reports with that extra as the request id.
        requestId = EncryptUtils.nextId();
        loadStartTime = System.currentTimeMillis();

        AdInfo unitInfo = SdkCore.getInstance().getPolicyManager().buildUnitInfo(adPhy, adType());
        SdkCore.getInstance().reportEvent("qilw_sdk_request", null);
        // Result state 1 with zero elapsed time marks the start of this request.
        EventReporter.getInstance().reportAdResult(requestId, unitInfo, 1, 0, "", 0);
        try {
            vendorGroups = loadVendorGroups(adType(), adPhy);
        } catch (AdException e) {
            if (QBAdLog.isDebug()) {
                QBAdLog.e("AdBootController#_load: error 广告位【{}】 code【{}】 message【{}】", adPhy, e.getCode(), e.getMessage());
            }
            AdInfo policy = SdkCore.getInstance().getPolicyManager().buildUnitInfo(adPhy, adType());
            EventReporter.getInstance().reportAdResult(requestId, policy, 0, e.getCode(), e.getMessage(), System.currentTimeMillis() - loadStartTime);
            notifyError(adPhy, e.getCode(), e.getMessage());
            return;
        }
        startRequester();
    }

    /**
     * Merges placement settings from unitConfig with one vendor unit's settings; vsUnit's ext is
     * written after unitConfig's, so the vendor value is what remains. Each AdInfo gets its own
     * fresh reqId, while extra carries the shared request id.
     */
    private AdInfo buildAdInfo(String phy, String extra, int index, AdPolicyConfig.UnitConfig unitConfig, int vSort, AdPolicyConfig.VendorUnitConfig vsUnit) {
        AdInfo adInfo = new AdInfo();
        adInfo.adId = phy;
        adInfo.extra = extra;
        adInfo.strategyId = unitConfig.getStrategyId();
        adInfo.groupId = unitConfig.getGroupId();
        adInfo.strategySort = unitConfig.getStrategySort();
        adInfo.adType = unitConfig.getType();
        adInfo.ext = unitConfig.getExt();
        adInfo.vendor = vsUnit.getVendor();
        adInfo.codeType = vsUnit.getCodeType();
        adInfo.unitId = vsUnit.getUnitId();
        adInfo.reqInterval = vsUnit.getReqInterval();
        adInfo.maxImpression = vsUnit.getMaxImpression();
        adInfo.type = vsUnit.getType();
        adInfo.adFloorPrice = vsUnit.getAdFloorPrice();
        adInfo.sort = vSort;
        adInfo.pSort = vsUnit.getParallelSort();
        adInfo.ext = vsUnit.getExt();
        adInfo.reqId = EncryptUtils.nextId();
        adInfo.index = index;
        return adInfo;
    }

    /**
     * The checks run in order: not found, type mismatch, disabled. Each ends in an AdException
     * that doLoad turns into an error callback.
     */
    private List<AdInfo.AdInfoList> loadVendorGroups(String adType, String adPhy) throws AdException {
        AdPolicyConfig.UnitConfig unitConfig = adPolicy.getUnitConfig(adPhy);
        if (unitConfig == null) {
            throw new AdException(Err.AD_PHY_NOT_FOUND.code, Err.AD_PHY_NOT_FOUND.msg);
        }

        if (QBAdLog.isDebug()) {
            QBAdLog.d("AdController#getVendorUnitIds: {}", unitConfig.toString());
        }

        if (!adType.equals(unitConfig.getType())) {
            throw new AdException(Err.AD_PHY_TYPE_NOT_MATCH.code, Err.AD_PHY_TYPE_NOT_MATCH.msg);
        }

        if (!unitConfig.isEnable()) {
            throw new AdException(Err.AD_PHY_DISABLE.code, Err.AD_PHY_DISABLE.msg);
        }

        List<AdInfo.AdInfoList> adInfoLists = new ArrayList<>();

        List<AdPolicyConfig.VendorUnitConfig> biddingVendors = unitConfig.getBiddingVendors();
        QBAdLog.d("biddingVendors: {}", biddingVendors.size());
        for (AdPolicyConfig.VendorUnitConfig vendorUnitConfig : biddingVendors) {
            AdInfo adInfo = buildAdInfo(adPhy, requestId, 0, unitConfig, 0, vendorUnitConfig);
            adInfo.isBidding = true;
            this.biddingInfos.add(adInfo);

        }

        // waterfall groups; without a stored jump price the policy decides which groups are requested
        for (AdPolicyConfig.VendorUnit vendors : unitConfig.getVendors()) {
            // -1 is the default and means no jump price is stored for this placement.
            int lastJumpPrice = SPUtils.get(SdkCore.getInstance().getAppContext(), "qb_ad_jump_prices", adPhy, -1);
            if (lastJumpPrice != -1 || adPolicy.shouldRequestUnit(unitConfig, vendors)) {
                AdInfo.AdInfoList adInfoList = new AdInfo.AdInfoList();
                adInfoList.ads = new ArrayList<>();
                adInfoLists.add(adInfoList);
                // index is the unit's position inside its group, starting at 0, while every unit
                // in the group shares the group's sort.
                int i = 0;
                for (AdPolicyConfig.VendorUnitConfig vsUnit : vendors.getUnits()) {
                    AdInfo adInfo = buildAdInfo(adPhy, requestId, i, unitConfig, vendors.getSort(), vsUnit);
                    if (lastJumpPrice == -1) {
                        if (vsUnit.isMark()) {
                            markedInfos.add(adInfo);
                        }
                    }
                    adInfoList.ads.add(adInfo);
                    i++;
                }

            }
        }
        return adInfoLists;
    }

    /**
     * If SdkCore reports isReportEnabled false, the load stops with AD_DISABLE through the same
     * error listener that requestAd received.
     */
    private void loadIfEnabled(SdkCore.ErrorListener errorListener, String adPhy) {
        if (SdkCore.getInstance().isReportEnabled()) {
            doLoad();
        } else {
            errorListener.onError(adPhy, Err.AD_DISABLE.code, Err.AD_DISABLE.msg);
        }
    }


    private void startRequester() {
        if (QBAdLog.isDebug()) {
            QBAdLog.d("广告位请求, bidding广告位个数: {}, 智能分层广告位个数: {}, 瀑布流广告位个数: {}",
                    biddingInfos.size(),
                    markedInfos.size(),
                    vendorGroups != null ? vendorGroups.size() : 0);
        }

        NetUtils.calc(SdkCore.getInstance().getAppContext());
        // setController and setListener come before load so both are in place when the requester
        // starts.
        adRequester = new BiddingController<>();
        adRequester.setController(this);
        adRequester.setListener(this);
        adRequester.load();
    }

    /**
     * Unlike onError, this also writes the message into SdkCore's extras under the placement id;
     * with no listener set the status still changes but no caller is told.
     */
    private void notifyError(String adPhy, int code, String msg) {
        SdkCore.getInstance().getExtras().put(this.adPhy, msg);
        if (AdStatus.shouldUpdate(reqStatus, 3)) {
            reqStatus = 3;
        }
        if (listener != null)
            listener.onError(code, msg);
    }

    /**
     * Call setListener first, or errors and results reach nobody. In test mode it fails at once
     * with code -90005 and requestAd is never called.
     */
    public void startLoad(Context context, String adPhy) {
        this.context = context;
        this.adPhy = adPhy;
        if (QBAdLog.isDebug()) {
            QBAdLog.d("AdBootController#onStartLoad: phy {}", adPhy);
        }
        SdkCore.getInstance().getExtras().put(adPhy, "requesting");
        if (AdStatus.shouldUpdate(reqStatus, 1)) {
            reqStatus = 1;
        }
        SdkCore.getInstance().reportEvent("qilw_sdk_pre_request", null);

        AdBootController self = this;
        // Errors from both requestAd and loadIfEnabled go through this listener into notifyError
        // for the stored placement id.
        SdkCore.ErrorListener errorListener = (phy, code, msg) -> forwardError(phy, code, msg);
        if (SdkCore.getInstance().isTestMode()) {
            errorListener.onError(this.adPhy, -90005, "广告app使能关闭");
            return;
        }
        SdkCore.getInstance().requestAd(context, adPhy, errorListener, () -> self.loadIfEnabled(errorListener, adPhy));
    }

    /**
     * Called by the requester; it moves the status to 3 if allowed and forwards, but unlike
     * notifyError leaves the extras entry alone.
     */
    @Override
    public void onError(int code, String msg) {
        if (AdStatus.shouldUpdate(reqStatus, 3)) {
            reqStatus = 3;
        }
        if (listener != null)
            listener.onError(code, msg);
    }

    /**
     * Moves the status to 2 if allowed and forwards; BootLoadCallback, as listener, then reads the
     * ad from SdkCore's cache by placement id.
     */
    @Override
    public void onLoaded() {
        if (AdStatus.shouldUpdate(reqStatus, 2)) {
            reqStatus = 2;
        }
        if (listener != null)
            listener.onLoaded();
    }

    @Override
    public void onAdLoaded() {
        // Replaces the "requesting" value set in startLoad; the request status itself changes only
        // when the winner is reported.
        SdkCore.getInstance().getExtras().put(adPhy, "loaded");
    }

    private void forwardError(String phy, int code, String msg) {
        notifyError(adPhy, code, msg);
    }

    @Override
    public void cancel() {
        cancelled = true;
    }

    /**
     * The list getters return the fields themselves, so any change a caller makes alters this
     * controller's state.
     */
    @Override
    public List<AdInfo> getMarkedInfos() {
        return markedInfos;
    }

    @Override
    public String getPhy() {
        return adPhy;
    }

    @Override
    public List<AdInfo> getBiddingInfos() {
        return biddingInfos;
    }

    /**
     * Null if the load never got past the policy checks.
     */
    @Override
    public List<AdInfo.AdInfoList> getVendorGroups() {
        return vendorGroups;
    }

    @Override
    public AdParam getAdParam() {
        return adParam;
    }

    @Override
    public int getAdReqStatus() {
        return reqStatus;
    }

    @Override
    public Context getContext() {
        return context;
    }

    public void setListener(@NonNull BootListener listener) {
        this.listener = listener;
    }

    /**
     * Stored only for getAdParam; nothing in this class reads it.
     */
    public void setAdParam(AdParam adParam) {
        this.adParam = adParam;
    }
}
