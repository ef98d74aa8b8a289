/*
 * Keeps one static app version record that the download screen reads for its version text.
 */
package com.melnetec.superclean.upgrade;

import com.melnetec.superclean.bean.system.BN_AppVersion;

public class AppVersionHolder {

    public static BN_AppVersion appVersion;

    public static void setAppVersion(BN_AppVersion appVersion) {
        AppVersionHolder.appVersion = appVersion;
    }
}
