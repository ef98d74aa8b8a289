/*
 * Converts screen sizes from pixels to density-independent pixels; only getScreenHeight returns
 * raw pixels.
 */
package com.qb.adsdk.util;

import android.app.Activity;
import android.content.Context;

public class UIUtils {
    public static float getScreenWidthDp(Activity activity) {
        return px2dip(activity, activity.getResources().getDisplayMetrics().widthPixels);
    }

    public static float getHeight(Activity activity) {
        return px2dip(activity, getScreenHeight(activity));
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float px2dip(Context context, int px) {
        // Divides by the display density; for example, 1080 px at density 3.0 gives 360.0 dp.
        return px / context.getResources().getDisplayMetrics().density;
    }
}
