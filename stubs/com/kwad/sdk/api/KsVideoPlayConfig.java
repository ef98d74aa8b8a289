// Stand-in for the Kuaishou video play config (no video plays in the stand-in).
package com.kwad.sdk.api;

public class KsVideoPlayConfig {

    public static class Builder {
        public Builder videoSoundEnable(boolean enable) { return this; }

        public KsVideoPlayConfig build() {
            return new KsVideoPlayConfig();
        }
    }
}
