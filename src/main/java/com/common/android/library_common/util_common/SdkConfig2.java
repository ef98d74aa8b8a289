/*
 * Process-wide mutable settings; deviceInfoAllowed starts false, which blanks the DeviceInfoHelper
 * getters.
 */
package com.common.android.library_common.util_common;

public class SdkConfig2 {

    public static boolean deviceInfoAllowed;

    public static String appVersion;

    public static String appChannel;

}
