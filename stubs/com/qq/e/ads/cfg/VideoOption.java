// Stand-in for the Tencent GDT video options (no video plays in the stand-in).
package com.qq.e.ads.cfg;

public class VideoOption {

    public static final class AutoPlayPolicy {
        public static final int ALWAYS = 1;
    }

    public static final class Builder {
        public Builder setAutoPlayMuted(boolean muted) { return this; }

        public Builder setAutoPlayPolicy(int policy) { return this; }

        public Builder setDetailPageMuted(boolean muted) { return this; }

        public Builder setEnableDetailPage(boolean enable) { return this; }

        public Builder setEnableUserControl(boolean enable) { return this; }

        public Builder setNeedCoverImage(boolean need) { return this; }

        public Builder setNeedProgressBar(boolean need) { return this; }

        /**
         * Every setter here ignores its argument, so the built option carries nothing, unlike the
         * GDT builder, whose settings shape video playback.
         */
        public VideoOption build() {
            return new VideoOption();
        }
    }
}
