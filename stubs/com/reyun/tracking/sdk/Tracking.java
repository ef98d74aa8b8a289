// Stand-in for the Reyun (TrackingIO) attribution SDK: sends and records nothing.
package com.reyun.tracking.sdk;

public class Tracking {

    public static String getDeviceId() {
        return "";
    }

    public static void setRegisterWithAccountID(String accountId) {
    }
}
