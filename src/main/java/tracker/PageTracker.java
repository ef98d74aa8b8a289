/*
 * Logs the simple class name of each registered activity at debug level.
 */
package tracker;

import android.app.Activity;
import android.util.Log;

/**
 * 页面访问记录
 */
public class PageTracker {

    public static void register(Activity activity) {
        Log.d("PageTracker", "page " + activity.getClass().getSimpleName());
    }
}
