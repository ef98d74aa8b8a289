// Stand-in for the Kuaishou ad request scene: a stand-in load reads none of it.
package com.kwad.sdk.api;

public class KsScene {

    public static class Builder {

        public Builder(long posId) {
        }

        public Builder adNum(int count) { return this; }

        public KsScene build() {
            return new KsScene();
        }
    }
}
