/*
 * A process-wide registry of string properties, addressed by the key constants below. A key can
 * have a fixed value, where the first write wins, and a Store that computes the value on demand.
 * Lookups try the fixed value, then the store, then the caller's default. The Store subclasses
 * differ only in caching: SingleStore computes once, NewSingleStore keeps computing until it gets
 * a non-empty value, and MultipleStore computes on every call.
 */
package com.qb.report;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class Properties {

    public static final String APP_ID = "$appId";
    public static final String APP_VERSION = "$appVersion";
    public static final String CHANNEL = "$channel";
    public static final String PACKAGE_NAME = "$packageName";
    public static final String DEVICE_ID = "$deviceId";
    public static final String DID = "$did";
    /**
     * 用户 ID
     */
    public static final String USER_ID = "$userId";
    /**
     * IP 地址
     */
    public static final String IP = "$ip";

    /**
     * 国家
     */
    public static final String COUNTRY = "$country";
    /**
     * 省份
     */
    public static final String PROVINCE = "$province";
    /**
     * 城市
     */
    public static final String CITY = "$city";

    /**
     * 日志版本
     */
    public static final String MON_VERSION = "$monVersion";
    /**
     * 任务版本
     */
    public static final String TASK_VERSION = "$taskVersion";
    /**
     * 广告版本
     */
    public static final String AD_VERSION = "$adVersion";
    /**
     * 用户行为同步版本
     */
    public static final String TRACKING_VERSION = "$trackingVersion";
    /**
     * 内容版本
     */
    public static final String CONTENT_VERSION = "$contentVersion";
    /*
     * 广查方排重ID类型
     * 1: 用DID去重
     * 2: 用QID去重
     */
    public static final String APP_QID_MODE = "$appQIDMode";
    /**
     * These are the values for APP_QID_MODE, following the comment above: 2 for QID and 1 for DID.
     */
    public static final String QID_MODE = "2";
    public static final String QID_MODE_DID = "1";
    @Deprecated
    public static final String CREATE_TIME = "$createTime";
    /*
     * 激活时间
     */
    public static final String ACTIVATE_TIME = "$activateTime";
    /**
     * 是否自动激活
     */
    public static final String AUTO_ACTIVE = "$autoActive";
    public static final String RY_APP_KEY = "$ryAppKey";
    public static final String WS_ENABLE = "$wsEnable";
    /**
     * 支付异常事件
     */
    public static final String PAY_EXCEPTION_EVENT = "$payException";

    /**
     * These are generic on/off values: "1" for enabled and "2" for disabled.
     */
    public static final String ENABLE = "1";
    public static final String DISABLE = "2";
    /*
     * 用户设备标识类型
     */
    public static final String TT_IDENTITY = "ttIdentity";
    /*
     * 用户号
     */
    public static final String TT_ROLEID = "ttRoleid";
    /*
     * 校验信息
     */
    public static final String TT_SITEID = "ttSiteid";
    /*
     * 密钥
     */
    public static final String TT_SECURITYKEY = "ttSecuritykey";
    public static final String IS_MAIN_PROCESS = "$isMainProcess";
    public static final String MAIN_PROCESS_NAME = "$mainProcessName";

    /**
     * Both maps are created on the first write, so null means nothing has been set yet; every
     * lookup handles that case.
     */
    private HashMap<String, String> properties = null;
    private HashMap<String, Store> stores = null;
    private String channel;

    private Properties() {
    }

    public static Properties getInstance() {
        return InstanceHolder.instance;
    }

    public static String getProperty(String key, String defaultVal) {
        return getInstance().getPropertyValue(key, defaultVal);
    }

    public static void setProperty(String key, String value) {
        getInstance().setPropertyIfAbsent(key, value);
    }

    @Deprecated
    public static void setPropertyFromBuilder(Builder builder) {
        getInstance().applyBuilder(builder);
    }

    public static void setPropertyStore(String key, Store store) {
        getInstance().addStore(key, store);
    }

    private String getPropertyValue(String key, String defVal) {
        // A fixed value hides any store for the same key. A key stored with a null value counts as
        // absent here and falls through to the store, even though later writes for that key are
        // still refused.
        String value = properties == null ? null : properties.get(key);
        if (value != null) {
            return value;
        }

        value = null;
        Store store = stores != null ? stores.get(key) : null;
        if (store != null) {
            // An empty string from the store is returned as it is; only null falls through to the
            // default.
            value = store.get();
        }
        if (value != null) {
            return value;
        }
        return defVal;
    }

    private void applyBuilder(Builder builder) {
        // Because setProperty keeps the first value, a second builder updates this field but not
        // the CHANNEL property.
        channel = builder.channel == null ? "" : builder.channel;
        setProperty(CHANNEL, channel);
    }

    private void setPropertyIfAbsent(String key, String value) {
        if (properties == null) {
            properties = new HashMap<>();
        }
        // Duplicates are ignored, so the first value for a key is kept for the life of the
        // process.
        if (!properties.containsKey(key)) {
            properties.put(key, value);
        }
    }

    private void addStore(String key, Store store) {
        if (stores == null) {
            stores = new HashMap<>();
        }
        // As with properties, the first store registered for a key wins.
        if (!stores.containsKey(key)) {
            stores.put(key, store);
        }
    }

    public String getAppId() {
        return getProperty(APP_ID, "");
    }

    public String getChannel() {
        return getProperty(CHANNEL, "");
    }

    public String getPackageName() {
        return getProperty(PACKAGE_NAME, "");
    }

    public String getDeviceId() {
        return getProperty(DEVICE_ID, "");
    }

    public long getServerActivateTime() {
        String activateTimeStr = getProperty(ACTIVATE_TIME, "");
        // A missing, empty or non-numeric value gives 0; for example, "abc" fails to parse and
        // returns 0.
        if (TextUtils.isEmpty(activateTimeStr)) {
            return 0;
        }
        try {
            return Long.parseLong(activateTimeStr);
        } catch (Exception ignored) {
        }
        return 0;
    }

    /**
     * The JVM creates the instance once, when getInstance first touches this holder class.
     */
    private static final class InstanceHolder {
        private static final Properties instance = new Properties();
    }

    public interface Store {
        /**
         * Returns the property value.
         *
         * @return property
         */
        String get();
    }

    public static abstract class SingleStore implements Store {

        /**
         * The flag starts as true, and getAndSet(false) returns true only on the first get, so
         * getActual runs once and even a null result is kept.
         */
        private AtomicBoolean fetched = new AtomicBoolean(true);
        private String value;

        @Override
        public String get() {
            if (fetched.getAndSet(false)) {
                value = getActual();
            }
            return value;
        }

        public abstract String getActual();

    }

    public static abstract class NewSingleStore implements Store {
        private String value;

        @Override
        public String get() {
            // A null or empty value counts as not yet fetched, so getActual is retried until it
            // returns a non-empty value.
            if (TextUtils.isEmpty(value)) {
                value = getActual();
            }
            return value;
        }

        public abstract String getActual();
    }

    public static abstract class MultipleStore implements Store {
        @Override
        public String get() {
            // There is no caching: every lookup calls getActual.
            return getActual();
        }

        public abstract String getActual();
    }

    public static class Builder {
        private String channel;

        /**
         * Has no effect.
         */
        public Builder setAppId(String appId) {
            return this;
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        @Deprecated
        public Builder setDeviceId(String deviceId) {
            return this;
        }
    }
}
