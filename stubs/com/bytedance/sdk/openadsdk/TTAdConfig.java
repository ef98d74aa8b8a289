// Stand-in for the Pangle (CSJ) init config: keeps only the debug flag the caller reads back.
package com.bytedance.sdk.openadsdk;

/**
 * Only the debug flag survives build; Pangle's real config also keeps the app id and other
 * settings.
 */
public class TTAdConfig {
    private final boolean debug;

    private TTAdConfig(boolean debug) {
        this.debug = debug;
    }

    public boolean isDebug() {
        return debug;
    }

    public static class Builder {
        private boolean debug;

        public Builder appId(String appId) { return this; }

        public Builder useTextureView(boolean use) { return this; }

        public Builder appName(String appName) { return this; }

        public Builder titleBarTheme(int theme) { return this; }

        public Builder allowShowNotify(boolean allow) { return this; }

        public Builder allowShowPageWhenScreenLock(boolean allow) { return this; }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder directDownloadNetworkType(int... types) { return this; }

        public Builder supportMultiProcess(boolean support) { return this; }

        public TTAdConfig build() {
            return new TTAdConfig(debug);
        }
    }
}
