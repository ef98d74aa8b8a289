package com.common.android.library_imageloader.transformations;

/**
 * 图片变换相关的类型。
 */
public class ImageTransformation {

    /**
     * 加载进度监听
     */
    public interface ProgressListener {
    }
}
