/*
 * Holds fixed key strings plus mutable static values shared across the library. The final fields
 * are constant names. deviceIdCache, userToken, userId, cacheDir, appVersionKey, appId and
 * currentUrl can be reassigned at run time; they start as null, except appId, which starts as "".
 */
package com.common.android.library_common.util_common;

public class PrefKeys {

    public static final String deviceIdKey = "SP_DEVICE_ID_KEY";

    public static String deviceIdCache = null;

    public static String userToken = null;
    public static String userId = null;
    public static String cacheDir = null;
    public static String appVersionKey;
    public static String appId = "";
    public static String currentUrl;

    /**
     * 隐私政策同意状态
     */

    public static final String agreePrivateFlag = "AGREE_PRIVATE_FLAG";

    /**
     * 友盟初始化
     */

    public static final String initUmeng = "INIT_UMENG";

    /**
     * 缓存URL时间戳
     */
    public static final String cacheUrlStamp= "CACHE_URL_STAMP";

    /**
     * channel
     */
    public static final String umengChannel = "UMENG_CHANNEL";

    /**
     * appUpdate
     */
    public static final String appUpdate = "APP_UPDATE";

    /**
     * adLoadError
     */
    public static final String adLoadError = "AD_LOAD_ERROR";

    /**
     * 用户信息
     */
    public static final String userInfo = "USER_INFO";

    public static final String sugarBean = "sugarBean";

    /**
     * 1 是常量
     */
    public static final String flagOn = "1";
}
