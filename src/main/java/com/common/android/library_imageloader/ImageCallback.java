package com.common.android.library_imageloader;

import android.graphics.Bitmap;

/**
 * 以 Bitmap 返回结果的加载回调。
 */
public interface ImageCallback {
    void onError();

    void onBitmapReady(Bitmap bitmap);
}
