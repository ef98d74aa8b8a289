/*
 * Describes one image load as a value object: URL, size overrides, cache settings, priority,
 * animation, placeholder, decode type, a transformation listener, and where the result goes (a
 * view, a bitmap callback, a notification or an app widget). Instances are made only through
 * Builder.build, which copies the builder's fields into the private constructor; toBuilder goes
 * the other way so an existing request can be changed and rebuilt without touching the original.
 * After construction only the transformation and the two override sizes can change, through
 * setters. RequestPriority and DiskCachePolicy wrap Glide's Priority and DiskCacheStrategy so
 * callers pick values through this class's own enums, and Size bundles a width and a height.
 */
package com.common.android.library_imageloader;

import android.graphics.Bitmap;
import android.view.View;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.ViewPropertyAnimation;
import com.bumptech.glide.request.target.AppWidgetTarget;
import com.bumptech.glide.request.target.NotificationTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.ViewTarget;
import com.common.android.library_imageloader.transformations.ImageTransformation;

public class ImageRequest {

    /**
     * Boxed so that null means no override was given, which differs from a real value of 0.
     */
    private Integer overrideWidth;
    private Integer overrideHeight;
    private boolean crossFade;
    private int animationDuration;
    /**
     * Set through withImageLoader and read back by getImageLoader; Size is the nested
     * width-and-height pair.
     */
    private Size imageLoader;

    /**
     * Defaults to 0 here and in the Builder; the value is only stored and read back through
     * getMaxRetries.
     */
    private int maxRetries = 0;
    private String url;
    private boolean skipMemoryCache;
    private boolean gif;
    private boolean bitmap;
    /**
     * Holds the builder's ALL default unless another policy, or null, was passed to
     * withDiskCacheStrategy.
     */
    private DiskCachePolicy diskCacheStrategy;
    /**
     * Stays at 0.0 unless withThumbnail was called.
     */
    private float thumbnail;
    /**
     * Several target fields can be set at once; this class keeps them all and does not choose
     * between them.
     */
    private SimpleTarget<Bitmap> bitmapTarget;
    private String cacheKey;
    private ViewTarget<? extends View, GlideDrawable> viewTarget;
    private int quality;
    private NotificationTarget notificationTarget;
    private AppWidgetTarget appWidgetTarget;
    /**
     * Null when no placeholder was given.
     */
    private Integer placeholderId;
    private ViewPropertyAnimation.Animator animator;
    /**
     * HIGH unless the builder was given another priority.
     */
    private RequestPriority priority;
    private boolean fadeIn;
    private boolean cacheOnly;
    private boolean dontTransform;
    private boolean keepAspect;

    private int rotation;

    /**
     * Can be replaced after build through setTransformation.
     */
    private ImageTransformation.ProgressListener transformation;

    /**
     * Feeds this request's values into a fresh Builder through its with-methods, so the builder
     * defaults are overwritten: a request with priority LOW gives a builder whose priority is LOW,
     * not HIGH. Target and animator objects are passed on by reference, so the new request shares
     * them with this one.
     */
    public static Builder toBuilder(ImageRequest imageRequest) {
        return new Builder()
                .withOverrideHeight(imageRequest.overrideHeight)
                .withOverrideWidth(imageRequest.overrideWidth)
                .withCrossFade(imageRequest.crossFade)
                .withAnimationDuration(imageRequest.animationDuration)
                .withImageLoader(imageRequest.imageLoader)
                .withMaxRetries(imageRequest.maxRetries)
                .withSkipMemoryCache(imageRequest.skipMemoryCache)
                .withGif(imageRequest.gif)
                .withBitmap(imageRequest.bitmap)
                .withDiskCacheStrategy(imageRequest.diskCacheStrategy)
                .withThumbnail(imageRequest.thumbnail)
                .withCacheKey(imageRequest.cacheKey)
                .withBitmapTarget(imageRequest.bitmapTarget)
                .withViewTarget(imageRequest.viewTarget)
                .withNotificationTarget(imageRequest.notificationTarget)
                .withAppWidgetTarget(imageRequest.appWidgetTarget)
                .withPlaceholderId(imageRequest.placeholderId)
                .withAnimator(imageRequest.animator)
                .withPriority(imageRequest.priority)
                .withFadeIn(imageRequest.fadeIn)
                .withDontTransform(imageRequest.dontTransform)
                .withKeepAspect(imageRequest.keepAspect)
                .withCacheOnly(imageRequest.cacheOnly)
                .withQuality(imageRequest.quality)
                .withUrl(imageRequest.url);
    }


    /**
     * Private, so Builder.build is the only way in; each value is assigned once with no checks, so
     * a null URL or all-null targets are accepted.
     */
    private ImageRequest(Builder builder) {

        overrideWidth = builder.overrideWidth;
        overrideHeight = builder.overrideHeight;
        crossFade = builder.crossFade;
        animationDuration = builder.animationDuration;
        imageLoader = builder.imageLoader;
        maxRetries = builder.maxRetries;
        skipMemoryCache = builder.skipMemoryCache;
        gif = builder.gif;
        bitmap = builder.bitmap;
        diskCacheStrategy = builder.diskCacheStrategy;
        thumbnail = builder.thumbnail;
        cacheKey = builder.cacheKey;
        bitmapTarget = builder.bitmapTarget;
        viewTarget = builder.viewTarget;
        notificationTarget = builder.notificationTarget;
        appWidgetTarget = builder.appWidgetTarget;
        placeholderId = builder.placeholderId;
        animator = builder.animator;
        priority = builder.priority;
        cacheOnly = builder.cacheOnly;
        fadeIn = builder.fadeIn;
        dontTransform = builder.dontTransform;
        keepAspect = builder.keepAspect;
        url = builder.url;
        this.quality = builder.rotation;
        this.rotation = builder.quality;
        this.transformation = builder.transformation;

    }


    public boolean isBitmap() {
        return bitmap;
    }


    /**
     * Changes the request after build; every holder of this same ImageRequest sees the new
     * listener.
     */
    public void setTransformation(ImageTransformation.ProgressListener transformation) {
        this.transformation = transformation;
    }

    /**
     * Passing null removes the height override.
     */
    public void setOverrideHeight(Integer overrideHeight) {
        this.overrideHeight = overrideHeight;
    }

    /**
     * Passing null removes the width override.
     */
    public void setOverrideWidth(Integer overrideWidth) {
        this.overrideWidth = overrideWidth;
    }

    /**
     * May return null; unboxing it without a check throws NullPointerException.
     */
    public Integer getPlaceholderId() {
        return placeholderId;
    }

    public ViewPropertyAnimation.Animator getAnimator() {
        return animator;
    }

    public AppWidgetTarget getAppWidgetTarget() {
        return appWidgetTarget;
    }

    /**
     * Returns the listener from the builder or from the latest setTransformation call.
     */
    public ImageTransformation.ProgressListener getTransformation() {
        return transformation;
    }

    public int getMaxRetries() {
        return maxRetries;
    }

    public int getAnimationDuration() {
        return animationDuration;
    }

    /**
     * Call getStrategy on the result to get Glide's DiskCacheStrategy; null only if null was set
     * on the builder.
     */
    public DiskCachePolicy getDiskCacheStrategy() {
        return diskCacheStrategy;
    }

    /**
     * Null when no height was set; unboxing it without a check throws NullPointerException.
     */
    public Integer getOverrideHeight() {
        return overrideHeight;
    }

    public NotificationTarget getNotificationTarget() {
        return notificationTarget;
    }

    /**
     * Null when no width was set; unboxing it without a check throws NullPointerException.
     */
    public Integer getOverrideWidth() {
        return overrideWidth;
    }

    /**
     * Returns the wrapper enum; getPriority on it gives Glide's Priority.
     */
    public RequestPriority getPriority2() {
        return priority;
    }

    public int getQuality() {
        return quality;
    }

    public int getRotation() {
        return rotation;
    }

    public SimpleTarget<Bitmap> getBitmapTarget() {
        return bitmapTarget;
    }

    /**
     * Returns the Size given to withImageLoader, or null.
     */
    public Size getImageLoader() {
        return imageLoader;
    }

    public String getUrl() {
        return url;
    }

    /**
     * 0.0 means withThumbnail was never called.
     */
    public float getThumbnail() {
        return thumbnail;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public ViewTarget<? extends View, GlideDrawable> getViewTarget() {
        return viewTarget;
    }

    public boolean isGif() {
        return gif;
    }

    public boolean isSkipMemoryCache() {
        return skipMemoryCache;
    }

    public boolean isCacheOnly() {
        return cacheOnly;
    }

    public boolean isFadeIn() {
        return fadeIn;
    }

    public boolean isCrossFade() {
        return crossFade;
    }

    public boolean isKeepAspect() {
        return keepAspect;
    }

    public boolean isDontTransform() {
        return dontTransform;
    }

    /**
     * Gathers options through chained with-methods that each return this. build copies the current
     * values into a new ImageRequest, so one builder can produce several requests, and later
     * changes to it do not alter requests already built.
     */
    public static class Builder {
        private Integer overrideWidth;
        private Integer overrideHeight;
        private boolean crossFade;
        private int animationDuration;
        private Size imageLoader;
        private boolean skipMemoryCache;//跳过内存
        private int maxRetries = 0;
        private boolean gif;
        private boolean bitmap;
        private float thumbnail;
        private SimpleTarget<Bitmap> bitmapTarget;
        private String cacheKey;
        private ViewTarget<? extends View, GlideDrawable> viewTarget;
        private NotificationTarget notificationTarget;
        private AppWidgetTarget appWidgetTarget;
        private Integer placeholderId;
        private ViewPropertyAnimation.Animator animator;
        private ImageTransformation.ProgressListener transformation;
        private boolean fadeIn;

        /**
         * Every new builder starts with disk caching set to ALL and priority set to HIGH until
         * overridden.
         */
        private DiskCachePolicy diskCacheStrategy = DiskCachePolicy.ALL;
        private RequestPriority priority = RequestPriority.HIGH;
        private boolean dontTransform;
        private boolean keepAspect;
        private boolean cacheOnly;
        private int rotation = 90;
        private int quality;
        private String url;

        public Builder withCacheKey(String cacheKey) {
            this.cacheKey = cacheKey;
            return this;
        }

        public Builder withViewTarget(ViewTarget<? extends View, GlideDrawable> target) {
            this.viewTarget = target;
            return this;
        }

        /**
         * Can be called repeatedly; each call returns a separate ImageRequest.
         */
        public ImageRequest build(){
            return new ImageRequest(this);
        }

        public ImageTransformation.ProgressListener getTransformation() {
            return transformation;
        }

        /**
         * Passing null clears any placeholder set earlier.
         */
        public Builder withPlaceholderId(Integer placeholderId){

            this.placeholderId = placeholderId;
            return this;
        }

        public Builder withAnimator(ViewPropertyAnimation.Animator animator) {
            this.animator = animator;
            return this;
        }

        public Builder withAppWidgetTarget(AppWidgetTarget target) {
            this.appWidgetTarget = target;
            return this;
        }

        public Builder withGif(boolean gif) {
            this.gif = gif;
            return this;
        }

        public Builder withSkipMemoryCache(boolean skipMemoryCache) {
            this.skipMemoryCache = skipMemoryCache;
            return this;
        }

        public Builder withCacheOnly(boolean cacheOnly) {
            this.cacheOnly = cacheOnly;
            return this;
        }

        /**
         * The listener reaches the request only through build; toBuilder starts a builder with
         * none.
         */
        public Builder withTransformation(ImageTransformation.ProgressListener listener) {
            this.transformation = listener;
            return this;
        }

        public Builder withFadeIn(boolean fadeIn) {
            this.fadeIn = fadeIn;
            return this;
        }

        public Builder withMaxRetries(int maxRetries) {
            this.maxRetries = maxRetries;
            return this;
        }

        public Builder withAnimationDuration(int animationDuration) {
            this.animationDuration = animationDuration;
            return this;
        }

        public Builder withCrossFade(boolean crossFade) {
            this.crossFade = crossFade;
            return this;
        }

        public Builder withDiskCacheStrategy(DiskCachePolicy strategy) {
            this.diskCacheStrategy = strategy;
            return this;
        }

        /**
         * Passing null leaves the height without an override.
         */
        public Builder withOverrideHeight(Integer overrideHeight) {
            this.overrideHeight = overrideHeight;
            return this;
        }

        public Builder withKeepAspect(boolean keepAspect) {
            this.keepAspect = keepAspect;
            return this;
        }

        public Builder withNotificationTarget(NotificationTarget target) {
            this.notificationTarget = target;
            return this;
        }

        /**
         * Passing null leaves the width without an override.
         */
        public Builder withOverrideWidth(Integer overrideWidth) {
            this.overrideWidth = overrideWidth;
            return this;
        }

        /**
         * Passing null replaces the HIGH default with null.
         */
        public Builder withPriority(RequestPriority priority) {
            this.priority = priority;
            return this;
        }

        public Builder withQuality(int quality) {
            this.rotation = quality;
            return this;
        }

        public Builder withRotation(int rotation) {
            this.quality = rotation;
            return this;
        }

        public Builder withDontTransform(boolean dontTransform) {
            this.dontTransform = dontTransform;
            return this;
        }

        public Builder withBitmapTarget(SimpleTarget<Bitmap> target) {
            this.bitmapTarget = target;
            return this;
        }

        public Builder withImageLoader(Size imageLoader) {
            this.imageLoader = imageLoader;
            return this;
        }

        public Builder withBitmap(boolean bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        public Builder withUrl(String url) {
            this.url = url;
            return this;
        }

        /**
         * Stored as given, with no range check.
         */
        public Builder withThumbnail(float thumbnail) {
            this.thumbnail = thumbnail;
            return this;
        }

    }

    /**
     * Immutable width-and-height pair; both values are fixed at construction and not validated, so
     * zero or negative sizes are kept as given.
     */
    public static class Size {
        private final int width;
        private final int height;

        public Size(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getHeight() {
            return height;
        }

        public int getWidth() {
            return width;
        }
    }



    /**
     * Maps one to one onto Glide's Priority, in the same order from LOW to IMMEDIATE; getPriority
     * returns the Glide value to pass to a request.
     */
    public enum RequestPriority {
        LOW(Priority.LOW),
        NORMAL(Priority.NORMAL),
        HIGH(Priority.HIGH),
        IMMEDIATE(Priority.IMMEDIATE);

        Priority priority;

        RequestPriority(Priority priority) {
            this.priority = priority;
        }

        public Priority getPriority() {
            return priority;
        }
    }

    /**
     * Maps onto Glide's DiskCacheStrategy: NONE stores nothing on disk, SOURCE the original data,
     * RESULT the decoded and transformed result, ALL both.
     */
    public enum DiskCachePolicy {
        NONE(DiskCacheStrategy.NONE),
        SOURCE(DiskCacheStrategy.SOURCE),
        RESULT(DiskCacheStrategy.RESULT),
        ALL(DiskCacheStrategy.ALL);

        private DiskCacheStrategy strategy;

        DiskCachePolicy(DiskCacheStrategy strategy) {
            this.strategy = strategy;
        }

        public DiskCacheStrategy getStrategy() {
            return strategy;
        }
    }
}
