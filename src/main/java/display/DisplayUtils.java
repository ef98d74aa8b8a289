/*
 * Reads the density and the screen width and height in pixels from the context's current display
 * metrics, so the results follow that context's resources.
 */
package display;

import android.content.Context;

/**
 * 屏幕尺寸与密度
 */
public class DisplayUtils {

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
