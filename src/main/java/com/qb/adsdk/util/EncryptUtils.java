/*
 * Makes a random request id from a UUID's 32 hex digits with the hyphens removed.
 */
package com.qb.adsdk.util;

import java.util.UUID;

public class EncryptUtils {
    /**
     * 生成唯一请求 id
     */
    public static String nextId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
