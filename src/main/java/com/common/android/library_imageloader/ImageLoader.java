/*
 * Declares the image-loading operations the app calls, apart from the library behind them. It
 * loads into an ImageView from any model object, with variants for placeholder, error, size,
 * animation, callbacks and progress, and it also pauses and resumes requests and clears the memory
 * cache.
 */
package com.common.android.library_imageloader;

import android.content.Context;
import android.widget.ImageView;

import com.common.android.library_imageloader.transformations.ImageTransformation;

/**
 * 图片加载接口
 */

public interface ImageLoader {
    void loadImageNoCache(Context context, Object url, ImageView imageView, int placeholderResId);

    void loadImageWithError(Context context, Object url, ImageView imageView, int placeholderResId);

    void loadImageWithPlaceholder(Context context, Object url, ImageView imageView, int placeholderResId);

    void loadImageWithAnimation(Context context, Object url, ImageView imageView, int animationResId);


    void loadImageResized(Context context, Object url, ImageView imageView, int width, int height);

    void loadImageWithListener(Context context, Object url, ImageView imageView, ImageCallback imageCallback);

    void loadImageWithProgress(Context context, Object url, ImageView imageview, int version, ImageTransformation.ProgressListener progressListener);

    void loadRoundedImage(Context context, Object url, ImageView imageView, ImageCallback imageCallback);

    /**
     * Pausing and resuming act on the requests tied to the given Context.
     */
    void pauseRequests2(Context context);

    void resumeRequests2(Context context);

    int getCacheSize(Context context);

    void clearMemoryCache(Context context);

    int TYPE_DEFAULT = 0;
    int TYPE_ALTERNATE = 1;

}
