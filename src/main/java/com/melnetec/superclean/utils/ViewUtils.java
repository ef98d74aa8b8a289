/*
 * Makes an ImageView fill its bounds with CENTER_CROP, cropping any overflow, and turns off
 * adjustViewBounds so the view is not resized to the image's aspect ratio.
 */
package com.melnetec.superclean.utils;

import android.widget.ImageView;

/**
 * 扫描页背景图铺满
 */
public class ViewUtils {

    public static void setupBackground(ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setAdjustViewBounds(false);
    }
}
