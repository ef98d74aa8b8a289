// Stand-in for the Baidu ad SDK init config: init does nothing, no ad is ever served.
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class BDAdConfig {

    public void init() {
    }

    public static class Builder {
        public Builder setAppName(String appName) { return this; }

        public Builder setAppsid(String appSid) { return this; }

        public BDAdConfig build(Context context) {
            return new BDAdConfig();
        }
    }
}
