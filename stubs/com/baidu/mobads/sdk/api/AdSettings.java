// Stand-in for the Baidu ad SDK settings: reports the stand-in's version.
package com.baidu.mobads.sdk.api;

public class AdSettings {

    public static String getSDKVersion() {
        return "stand-in";
    }
}
