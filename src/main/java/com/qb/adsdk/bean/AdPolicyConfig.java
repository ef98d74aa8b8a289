/*
 * Holds the ad policy: global switches and click and reporting settings, a map of per-platform app
 * registrations, and a map of per-position strategies. Each UnitConfig lists VendorUnit layers,
 * each of which lists VendorUnitConfig entries naming a vendor and its unit id, and keeps a
 * separate flat list for bidding. The nested AdCfg, ActCfg and SdkCfg expose public fields with
 * defaults, while the other classes go through getters and setters. Every object field of the
 * top-level config stays null until its setter runs. The static constants fix timeout and
 * reporting values, and the unit timeout is derived from the overall one.
 */
package com.qb.adsdk.bean;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class AdPolicyConfig {

    public final static int CLICK_REPORT_TYPE_0 = 0; // 未知点击数据直接丢弃
    public final static int CLICK_REPORT_TYPE_1 = 1; // 未知点击数据归类为有效数据
    public final static int CLICK_REPORT_MODE_0 = 0; // 不执行上报
    public final static int CLICK_REPORT_MODE_1 = 1; // 实时上报
    public final static int CLICK_REPORT_MODE_2 = 2; // 多次上报
    public final static int CLICK_REPORT_BATCH = 10;

    public final static long AD_TIME_OUT = 4 * 1000; // 广告超时时间
    /**
     * Derived from AD_TIME_OUT: 4000 * 0.4 gives the double 1600.0, and the cast truncates it to
     * the long 1600; setting AD_TIME_OUT to 3000 would give 1200. The cast is needed because a
     * long times a double yields a double.
     */
    public final static long AD_UNIT_TIME_OUT = (long) (AD_TIME_OUT * 0.4);

    /**
     * Seeds UnitConfig.cachePolicy, so a unit whose cache policy is never set reports 0.
     */
    public final static int DEFAULT_CACHE_POLICY = 0;

    /**
     * ActCfg extends AdCfg, so actCfg carries the same internal, batch and open fields plus its
     * own secret and event list; the two objects are set and read independently.
     */
    private ActCfg actCfg;
    private AdCfg adCfg;

    /**
     * The defaults of 30 and 6 hold only while the setters are never called; the setters accept
     * any int.
     */
    private int clickKill = 30;
    private int clickWarn = 6;
    private DataReportConfig dataReport;
    /**
     * Read and written through isEnable and setEnable, so bean-style tools see a property named
     * enable, not isEnable.
     */
    private boolean isEnable;
    private String latestVersion;
    private String reason;
    /**
     * Exposed as isReport and setReport, so its bean-style property name is report, not
     * rewardReport.
     */
    private boolean rewardReport;
    private SdkCfg sdkCfg;

    private Map<String, VendorConfig> vendors; // 平台信息
    private String strategyId;
    private String appId;
    private Map<String, UnitConfig> ads; // 广告位策略
    private boolean closeBaohuo;


    /**
     * Strategy for one ad position: timeouts, channel-jump settings, cache and show policies, a
     * list of vendor layers, and a separate flat list of bidding vendors.
     */
    public static class UnitConfig {

        private int strategySort; // 执行顺序
        private long unitTimeout; // 请求单个平台渠道的超时时间
        private long adTimeout; // 单层整体的超时时间
        private boolean flowJumpEnable; // 渠道跳转
        private int flowJumpIndex; // 渠道跳转重试阈值
        /**
         * The value 1 holds only until setFlowJumpStep runs; the setter takes any int, including 0
         * or a negative number.
         */
        private int flowJumpStep = 1; // 渠道跳转步长
        private List<VendorUnit> vendors; // 平台
        /**
         * Unlike vendors, bidding entries are plain VendorUnitConfig items with no VendorUnit
         * layer around them, so they carry no cycle, sort or first-request value.
         */
        private List<VendorUnitConfig> biddingVendors;

        private String groupId; // 组
        private String strategyId; // 广告策略ID
        private int cachePolicy = DEFAULT_CACHE_POLICY; // 缓存策略
        private String type; // 广告类型
        private boolean globalCache; // 全局缓存
        private String ext;
        private boolean isEnable; // 广告是否开启

        /**
         * Read through isBidRequest and getBidUnitTimeout; both read false and 0 until their
         * setters run.
         */
        private boolean bidRequest;
        private long bidUnitTimeout;

        private boolean showPolicy = false; //是否开启控制上报
        private int showPolicyPrice = 0; //控制上报价格分
        /**
         * Has a getter but no setter in this class, so it reads 0 unless something writes the
         * field directly.
         */
        private int loadMode; // 并行取广告方式：3 高价优先，其他 最快填充

        public int getLoadMode() {
            return loadMode;
        }

        public int getCachePolicy() {
            return cachePolicy;
        }

        public String getExt() {
            return ext;
        }

        public String getGroupId() {
            return groupId;
        }

        public long getAdTimeout() {
            return adTimeout;
        }

        public int getFlowJumpIndex() {
            return flowJumpIndex;
        }

        public int getFlowJumpStep() {
            return flowJumpStep;
        }

        public String getStrategyId() {
            return strategyId;
        }

        public int getStrategySort() {
            return strategySort;
        }

        public String getType() {
            return type;
        }

        public long getUnitTimeout() {
            return unitTimeout;
        }

        public List<VendorUnit> getVendors() {
            return vendors;
        }

        public boolean isEnable() {
            return isEnable;
        }

        public boolean isFlowJumpEnable() {
            return flowJumpEnable;
        }

        public boolean isGlobalCache() {
            return globalCache;
        }

        public void setCachePolicy(int cachePolicy) {
            this.cachePolicy = cachePolicy;
        }

        public void setExt(String ext) {
            this.ext = ext;
        }

        public void setGlobalCache(boolean globalCache) {
            this.globalCache = globalCache;
        }

        public void setAdTimeout(long adTimeout) {
            this.adTimeout = adTimeout;
        }

        public void setEnable(boolean enable) {
            isEnable = enable;
        }

        public void setFlowJumpEnable(boolean flowJumpEnable) {
            this.flowJumpEnable = flowJumpEnable;
        }

        public void setFlowJumpIndex(int flowJumpIndex) {
            this.flowJumpIndex = flowJumpIndex;
        }

        public void setFlowJumpStep(int flowJumpStep) {
            this.flowJumpStep = flowJumpStep;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public void setStrategyId(String strategyId) {
            this.strategyId = strategyId;
        }

        public void setStrategySort(int strategySort) {
            this.strategySort = strategySort;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUnitTimeout(long unitTimeout) {
            this.unitTimeout = unitTimeout;
        }

        public void setVendors(List<VendorUnit> vendors) {
            this.vendors = vendors;
        }

        public boolean isBidRequest() {
            return bidRequest;
        }

        public long getBidUnitTimeout() {
            return bidUnitTimeout;
        }

        public List<VendorUnitConfig> getBiddingVendors() {
            return biddingVendors;
        }

        public void setBidRequest(boolean bidRequest) {
            this.bidRequest = bidRequest;
        }

        public void setBidUnitTimeout(long bidUnitTimeout) {
            this.bidUnitTimeout = bidUnitTimeout;
        }

        public void setBiddingVendors(List<VendorUnitConfig> biddingVendors) {
            this.biddingVendors = biddingVendors;
        }

        public boolean isShowPolicy() {
            return showPolicy;
        }

        public int getShowPolicyPrice() {
            return showPolicyPrice;
        }

        public void setShowPolicy(boolean showPolicy) {
            this.showPolicy = showPolicy;
        }

        public void setShowPolicyPrice(int showPolicyPrice) {
            this.showPolicyPrice = showPolicyPrice;
        }

        /**
         * Prints every field except loadMode, bidRequest and bidUnitTimeout; the vendor lists
         * print through List.toString, which calls each element's own toString.
         */
        @Override
        public String toString() {
            return "UnitConfig{" +
                    "type='" + type + '\'' +
                    ", isEnable=" + isEnable +
                    ", strategyId='" + strategyId + '\'' +
                    ", groupId='" + groupId + '\'' +
                    ", globalCache=" + globalCache +
                    ", strategySort=" + strategySort +
                    ", ext='" + ext + '\'' +
                    ", adTimeout=" + adTimeout +
                    ", unitTimeout=" + unitTimeout +
                    ", flowJumpEnable=" + flowJumpEnable +
                    ", flowJumpIndex=" + flowJumpIndex +
                    ", flowJumpStep=" + flowJumpStep +
                    ", cachePolicy=" + cachePolicy +
                    ", showPolicy=" + showPolicy +
                    ", showPolicyPrice=" + showPolicyPrice +
                    ", vendors=" + vendors +
                    ", biddingVendors=" + biddingVendors +
                    '}';
        }
    }

    /**
     * One entry in UnitConfig.vendors, grouping VendorUnitConfig items under cycle, sort and
     * first-request values.
     */
    public static class VendorUnit {

        /**
         * Starts at -1 rather than Java's default of 0, so an unset cycle can be told apart from
         * an explicit 0.
         */
        private int cycle = -1;
        /**
         * Accessed through isFirstReq and setFirstReq, giving the bean-style property name
         * firstReq; toString leaves this field out.
         */
        private boolean isFirstReq;
        private int sort;
        private List<VendorUnitConfig> units;

        public int getCycle() {
            return cycle;
        }

        public int getSort() {
            return sort;
        }

        public List<VendorUnitConfig> getUnits() {
            return units;
        }

        public boolean isFirstReq() {
            return isFirstReq;
        }

        public void setCycle(int cycle) {
            this.cycle = cycle;
        }

        public void setFirstReq(boolean firstReq) {
            isFirstReq = firstReq;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setUnits(List<VendorUnitConfig> units) {
            this.units = units;
        }

        @Override
        public String toString() {
            return "VendorUnit{" +
                    "cycle=" + cycle +
                    ", sort=" + sort +
                    ", units=" + units +
                    '}';
        }
    }

    /**
     * One vendor's ad unit: vendor key, unit id, floor price, request interval and impression
     * limit as strings, plus type, mark and parallel sort values.
     */
    public static class VendorUnitConfig {

        private int type = 0;
        private boolean mark;
        private String reqInterval;
        private String maxImpression;
        private int adFloorPrice;
        private String codeType;
        private String vendor;
        private int parallelSort;
        private String ext;
        private String unitId;

        public int getAdFloorPrice() {
            return adFloorPrice;
        }

        public String getCodeType() {
            return codeType;
        }

        public String getExt() {
            return ext;
        }

        public String getMaxImpression() {
            return maxImpression;
        }

        public int getParallelSort() {
            return parallelSort;
        }

        public String getReqInterval() {
            return reqInterval;
        }

        public int getType() {
            return type;
        }

        public String getUnitId() {
            return unitId;
        }

        public String getVendor() {
            return vendor;
        }

        public boolean isMark() {
            return mark;
        }

        public void setAdFloorPrice(int adFloorPrice) {
            this.adFloorPrice = adFloorPrice;
        }

        public void setCodeType(String codeType) {
            this.codeType = codeType;
        }

        public void setExt(String ext) {
            this.ext = ext;
        }

        public void setMark(boolean mark) {
            this.mark = mark;
        }

        public void setMaxImpression(String maxImpression) {
            this.maxImpression = maxImpression;
        }

        public void setParallelSort(int parallelSort) {
            this.parallelSort = parallelSort;
        }

        public void setReqInterval(String reqInterval) {
            this.reqInterval = reqInterval;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUnitId(String unitId) {
            this.unitId = unitId;
        }

        public void setVendor(String vendor) {
            this.vendor = vendor;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Requires exactly the same class, not a subclass, which keeps equals symmetric
            // between this class and any subclass.
            if (null == obj || VendorUnitConfig.class != obj.getClass()) {
                return false;
            }

            VendorUnitConfig config = (VendorUnitConfig) obj;
            // Matches on vendor and unitId only, ignoring price, type and limits, so two entries
            // with the same vendor and unit id are equal even with floor prices of 100 and 200. A
            // null vendor or unitId on this object throws NullPointerException, while nulls on the
            // other object just give false.
            return vendor.equals(config.vendor) && unitId.equals(config.unitId);
        }

        @Override
        public String toString() {
            // Omits parallelSort and ext, and quotes the int adFloorPrice as if it were a string,
            // so 300 prints as adFloorPrice='300'.
            return "VendorUnitConfig{" +
                    "vendor='" + vendor + '\'' +
                    ", unitId='" + unitId + '\'' +
                    ", codeType='" + codeType + '\'' +
                    ", reqInterval='" + reqInterval + '\'' +
                    ", maxImpression='" + maxImpression + '\'' +
                    ", adFloorPrice='" + adFloorPrice + '\'' +
                    ", mark=" + mark +
                    ", type=" + type +
                    '}';
        }
    }

    /**
     * Per-platform app registration holding a union app id and an app name; instances are the
     * values of the top-level vendors map.
     */
    public static class VendorConfig {

        private String appName;
        private String unionAppId;

        public String getAppName() {
            return appName;
        }

        public String getUnionAppId() {
            return unionAppId;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public void setUnionAppId(String unionAppId) {
            this.unionAppId = unionAppId;
        }

        @Override
        public String toString() {
            // Prints unionAppId under the label appId, so log lines show appId='...' for this
            // field.
            return "VendorConfig{" +
                    "appId='" + unionAppId + '\'' +
                    ", appName='" + appName + '\'' +
                    '}';
        }
    }

    /**
     * Reporting settings whose batch, mode and type all read 0 until set, unlike the constant
     * CLICK_REPORT_BATCH of 10. An unset mode or type holds the same value as CLICK_REPORT_MODE_0
     * and CLICK_REPORT_TYPE_0.
     */
    public static class DataReportConfig {

        private int batch;
        private int mode;
        private int type;

        public int getBatch() {
            return batch;
        }

        public int getMode() {
            return mode;
        }

        public int getType() {
            return type;
        }

        public void setBatch(int batch) {
            this.batch = batch;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * Public mutable fields with defaults of internal 10, batch 50 and open true; an instance that
     * nothing writes to keeps these values.
     */
    public static class AdCfg {

        public int internal = 10;

        public int batch = 50;
        public boolean open = true;

        @Override
        public String toString() {
            return "AdCfg{" +
                    "internal=" + internal +
                    ", batch=" + batch +
                    ", open=" + open +
                    '}';
        }
    }

    /**
     * Inherits AdCfg's fields and defaults, so a new ActCfg also starts at internal 10, batch 50
     * and open true, while secret and realtime_event start as null.
     */
    public static class ActCfg extends AdCfg {
        public String secret;
        public String[] realtime_event;

        @Override
        public String toString() {
            // Arrays.toString prints the event names themselves rather than the array identity,
            // and prints null when the array is unset.
            return "ActCfg{" +
                    "internal=" + internal +
                    ", batch=" + batch +
                    ", open=" + open +
                    ", secret='" + secret + '\'' +
                    ", realtime_event=" + Arrays.toString(realtime_event) +
                    '}';
        }
    }

    /**
     * SDK-wide settings as public fields: internal 10, cachePolicy 0, and channel jump off with a
     * threshold of 0 unless they are overwritten.
     */
    public static class SdkCfg {
        public int internal = 10;
        public int cachePolicy = 0; // 缓存策略
        public boolean flowJumpEnable = false; // 渠道跳转策略
        public int flowJumpIndex = 0; // 渠道跳转阈值

        @Override
        public String toString() {
            // Prints only internal and cachePolicy; flowJumpEnable and flowJumpIndex do not appear
            // in the output.
            return "SdkCfg{" +
                    "internal=" + internal +
                    ", cachePolicy=" + cachePolicy +
                    '}';
        }
    }

    /**
     * Each getter returns the stored object itself; getActCfg, getAdCfg, getSdkCfg and
     * getDataReport return null when the policy never set them, so callers must check before
     * reading their fields.
     */
    public ActCfg getActCfg() {
        return actCfg;
    }

    public AdCfg getAdCfg() {
        return adCfg;
    }

    /**
     * Returns the stored map itself, keyed by string, so edits through it change this policy; it
     * is null until setAds runs.
     */
    public Map<String, UnitConfig> getAds() {
        return ads;
    }

    public String getAppId() {
        return appId;
    }

    public int getClickKill() {
        return clickKill;
    }

    public int getClickWarn() {
        return clickWarn;
    }

    public DataReportConfig getDataReport() {
        return dataReport;
    }

    public String getLatestVersion() {
        return latestVersion;
    }

    public String getReason() {
        return reason;
    }

    public SdkCfg getSdkCfg() {
        return sdkCfg;
    }

    public String getStrategyId() {
        return strategyId;
    }

    public Map<String, VendorConfig> getVendors() {
        return vendors;
    }

    public boolean isCloseBaohuo() {
        return closeBaohuo;
    }

    public boolean isEnable() {
        return isEnable;
    }

    /**
     * Reads the rewardReport field; the method name drops the reward prefix.
     */
    public boolean isReport() {
        return rewardReport;
    }

    public void setActCfg(ActCfg actCfg) {
        this.actCfg = actCfg;
    }

    public void setAdCfg(AdCfg adCfg) {
        this.adCfg = adCfg;
    }

    public void setAds(Map<String, UnitConfig> ads) {
        this.ads = ads;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setClickKill(int clickKill) {
        this.clickKill = clickKill;
    }

    public void setClickWarn(int clickWarn) {
        this.clickWarn = clickWarn;
    }

    public void setCloseBaohuo(boolean closeBaohuo) {
        this.closeBaohuo = closeBaohuo;
    }

    public void setDataReport(DataReportConfig dataReport) {
        this.dataReport = dataReport;
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
    }

    public void setLatestVersion(String latestVersion) {
        this.latestVersion = latestVersion;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * Writes rewardReport, pairing with isReport.
     */
    public void setReport(boolean report) {
        rewardReport = report;
    }

    public void setSdkCfg(SdkCfg sdkCfg) {
        this.sdkCfg = sdkCfg;
    }

    public void setStrategyId(String strategyId) {
        this.strategyId = strategyId;
    }

    public void setVendors(Map<String, VendorConfig> vendors) {
        this.vendors = vendors;
    }

}
