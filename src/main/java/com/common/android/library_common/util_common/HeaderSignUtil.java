/*
 * The signature is Md5Util.md5 of the input string as given.
 */
package com.common.android.library_common.util_common;

/**
 * fc-sign 请求头签名。
 */
public class HeaderSignUtil {

    public static String sign(String data) {
        return Md5Util.md5(data);
    }
}
