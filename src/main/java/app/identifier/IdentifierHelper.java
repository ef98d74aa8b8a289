/*
 * Static shortcuts that each get the IdentifierClient instance for the given context, forward a
 * single call to it and return its result unchanged.
 */
package app.identifier;

import android.content.Context;

/**
 * 唯一身份识别帮助类
 */
public class IdentifierHelper {

    /**
     * 获取身份标识符
     *
     * @return 获取到的身份标识
     */
    public static String getId(Context context) {
        return IdentifierClient.getInstance(context).getId();
    }

    /**
     * 获取通过tag关联的身份标识符
     *
     * @param tag 根据tag进行身份关联使用
     */
    public static String getIdWithTag(Context context, String tag) {
        return IdentifierClient.getInstance(context).getIdWithTag(tag);
    }

    /**
     * 获取SDK版本号
     */
    public static String getSdkVersion(Context context) {
        return IdentifierClient.getInstance(context).getSdkVersion();
    }

    /**
     * 根据key获取关联身份标识符
     *
     * @param hashFunResult 作为关联项的key
     */
    public static String getIdWithKey(Context context, String hashFunResult) {
        // hashFunResult is passed through as given; no hashing happens here.
        return IdentifierClient.getInstance(context).getIdWithKey(hashFunResult);
    }

    /**
     * 设备是否支持唯一身份识别
     *
     * @return 是否支持唯一身份识别
     */
    public static boolean isSupported(Context context) {
        return IdentifierClient.getInstance(context).isSupported();
    }

}
