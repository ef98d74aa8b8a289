/*
 * Converts dp to pixels with round-half-up, so 3 dp at density 1.5 gives 4.5 + 0.5 = 5 px, and
 * reads the screen width in pixels.
 */
package com.qb.adsdk.util;

import android.content.Context;

public class DensityUtils {
    public static int dip2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
