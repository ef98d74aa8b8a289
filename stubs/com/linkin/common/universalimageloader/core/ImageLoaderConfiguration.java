// Stand-in for linkin common's image loader settings: Glide keeps its own caches, so none of them is read.
package com.linkin.common.universalimageloader.core;

import android.content.Context;

import com.linkin.common.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.linkin.common.universalimageloader.core.assist.QueueProcessingType;

public class ImageLoaderConfiguration {

    /**
     * Every setting is dropped here; Universal Image Loader applies them.
     */
    public static class Builder {

        public Builder(Context context) {
        }

        public Builder threadPriority(int priority) { return this; }

        public Builder denyCacheImageMultipleSizesInMemory() { return this; }

        public Builder diskCacheFileNameGenerator(FileNameGenerator generator) { return this; }

        public Builder diskCacheSize(int maxBytes) { return this; }

        public Builder tasksProcessingOrder(QueueProcessingType type) { return this; }

        public Builder writeDebugLogs() { return this; }

        public ImageLoaderConfiguration build() {
            return new ImageLoaderConfiguration();
        }
    }
}
