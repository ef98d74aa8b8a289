package com.common.android.library_custom_dialog;

import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

/**
 * 用指定颜色给背景着色，保留原背景的形状。
 */
public class ColorFilterUtil {

    public static ColorFilter fromColor(int color) {
        // SRC_IN keeps the source alpha and replaces the colour, so the shape stays and only the
        // fill changes.
        return new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
    }
}
