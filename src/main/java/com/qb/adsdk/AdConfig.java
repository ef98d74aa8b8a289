/*
 * Holds SDK start-up settings that are filled through AdConfigBuilder. The builder writes straight
 * into a single AdConfig it creates, and build() returns that same object, so builder calls made
 * after build still change the returned config. Only deviceId, userId and extras have setters on
 * AdConfig itself. appName and gdtAppId start as empty strings and no builder method sets them,
 * while the other strings start as null and the numbers and flags as 0 and false.
 */
package com.qb.adsdk;

import java.util.HashMap;

/**
 * SDK 初始化配置
 */
public class AdConfig {
    private String appId;
    private String appName = "";
    private String appVersion;
    private String channel;
    private String deviceId;
    private String gdtAppId = "";
    private String ttAppId;
    private String packageName;
    private String userId;
    /**
     * Stored and returned by reference, so changes to the map after setExtras are visible through
     * getExtras. The value is null until setExtras is called.
     */
    private HashMap<String, String> extras;
    private int oldKeyBehavior;
    /**
     * This field has no getter and is readable only through toString.
     */
    private int tkOtaOption;
    private boolean debug;
    private boolean multiProcess;
    private boolean qaMode;

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getChannel() {
        return channel;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * This setter and setUserId can change a config after build(), because build() hands out the
     * builder's live instance.
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getGdtAppId() {
        return gdtAppId;
    }

    public String getTtAppId() {
        return ttAppId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public HashMap<String, String> getExtras() {
        return extras;
    }

    public void setExtras(HashMap<String, String> extras) {
        this.extras = extras;
    }

    public int getOldKeyBehavior() {
        return oldKeyBehavior;
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isMultiProcess() {
        return multiProcess;
    }

    public boolean isQaMode() {
        return qaMode;
    }

    @Override
    public String toString() {
        // Only a subset is printed. appName, gdtAppId, ttAppId, userId and extras are left out, so
        // log output does not show them.
        return "AdConfig{appId=" + appId + ", appVersion=" + appVersion + ", channel=" + channel + ", packageName=" + packageName
                + ", deviceId=" + deviceId + ", oldKeyBehavior=" + oldKeyBehavior + ", tkOtaOption=" + tkOtaOption
                + ", debug=" + debug + ", multiProcess=" + multiProcess + ", qaMode=" + qaMode + "}";
    }

    public static class AdConfigBuilder {
        /**
         * Each builder owns exactly one config, and every setter mutates it in place and returns
         * the builder for chaining.
         */
        private final AdConfig config = new AdConfig();

        public AdConfigBuilder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public AdConfigBuilder packageName(String packageName) {
            config.packageName = packageName;
            return this;
        }

        public AdConfigBuilder channel(String channel) {
            config.channel = channel;
            return this;
        }

        public AdConfigBuilder appVersion(String appVersion) {
            config.appVersion = appVersion;
            return this;
        }

        public AdConfigBuilder qaMode(boolean qaMode) {
            config.qaMode = qaMode;
            return this;
        }

        public AdConfigBuilder multiProcess(boolean multiProcess) {
            config.multiProcess = multiProcess;
            return this;
        }

        public AdConfigBuilder debug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public AdConfigBuilder deviceId(String deviceId) {
            config.deviceId = deviceId;
            return this;
        }

        public AdConfigBuilder ttAppId(String ttAppId) {
            config.ttAppId = ttAppId;
            return this;
        }

        public AdConfigBuilder oldKeyBehavior(int oldKeyBehavior) {
            config.oldKeyBehavior = oldKeyBehavior;
            return this;
        }

        public AdConfigBuilder tkOtaOption(int tkOtaOption) {
            config.tkOtaOption = tkOtaOption;
            return this;
        }

        public AdConfig build() {
            // Repeated calls return the same instance, so two configs built from one builder are
            // one object.
            return config;
        }
    }
}
