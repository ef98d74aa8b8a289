// Stand-in for linkin common's image loader: hands each display on to Glide.
package com.linkin.common.universalimageloader.core;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void init(ImageLoaderConfiguration configuration) {
    }

    /**
     * This works without init, unlike Universal Image Loader, which throws IllegalStateException
     * before init.
     */
    public void displayImage(String uri, ImageView imageView) {
        Glide.with(imageView.getContext()).load(uri).into(imageView);
    }
}
