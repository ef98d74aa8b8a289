/*
 * Builds the absolute path as external root + "/Android/data/" + the relative path and converts it
 * to a tree URI through StorageAccessUtils; for example "com.x/files" becomes root +
 * "/Android/data/com.x/files" before conversion.
 */
package com.melnetec.superclean.utils;

/**
 * Android/data 下相对路径转可授权的 tree uri
 */
public class ConfigUtils {

    public static String buildTreeUri(String relPathUnderAndroidData) {
        return StorageAccessUtils.INSTANCE.pathToTreeUri(StorageAccessUtils.INSTANCE.getExternalRootPath() + "/Android/data/" + relPathUnderAndroidData);
    }
}
