// Stand-in for the Tencent GDT SDK status: reports the stand-in's version.
package com.qq.e.comm.managers.status;

public class SDKStatus {

    public static String getIntegrationSDKVersion() {
        return "stand-in";
    }
}
