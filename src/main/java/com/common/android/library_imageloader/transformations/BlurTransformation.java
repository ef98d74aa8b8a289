package com.common.android.library_imageloader.transformations;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * 模糊效果：半径为 radius 的横向、纵向均值模糊
 */
public class BlurTransformation extends BitmapTransformation {

    private final int radius;

    public BlurTransformation(Context context, int radius) {
        super(context);
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int w = toTransform.getWidth();
        int h = toTransform.getHeight();
        int[] pixels = new int[w * h];
        toTransform.getPixels(pixels, 0, w, 0, 0, w, h);
        if (radius > 0) {
            // A horizontal pass, then a vertical pass on its output. A radius of 0 or less leaves
            // the pixels unchanged.
            pixels = blur(blur(pixels, w, h, 1, w), w, h, w, 1);
        }
        // The output keeps the source size; outWidth and outHeight are not used.
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }

    /**
     * step: distance between neighbours along the blur line; lineStep: distance between lines.
     */
    private int[] blur(int[] src, int w, int h, int step, int lineStep) {
        int[] out = new int[src.length];
        // step 1 walks rows (h lines of w pixels); step w walks columns (w lines of h pixels).
        int lines = step == 1 ? h : w;
        int length = step == 1 ? w : h;
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the edges, so edge pixels average fewer values: radius
                // 2 at i = 0 averages 3.
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int c = src[base + k * step];
                    // >>> keeps alpha unsigned; >> would sign-extend any alpha above 127.
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                // Integer division rounds each channel down.
                out[base + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
        return out;
    }

    @Override
    public String getId() {
        // The radius is part of the cache key, so different radii are cached apart.
        return "BlurTransformation(radius=" + radius + ")";
    }
}
