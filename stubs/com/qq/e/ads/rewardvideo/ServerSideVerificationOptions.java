// Stand-in for the Tencent GDT reward verification options (no server checks a stand-in reward).
package com.qq.e.ads.rewardvideo;

public class ServerSideVerificationOptions {

    public static class Builder {
        public Builder setUserId(String userId) { return this; }

        public Builder setCustomData(String customData) { return this; }

        public ServerSideVerificationOptions build() {
            return new ServerSideVerificationOptions();
        }
    }
}
