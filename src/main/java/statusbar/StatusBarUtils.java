/*
 * Adds the system status bar height to a view's top padding, keeping the other sides.
 */
package statusbar;

import android.content.res.Resources;
import android.view.View;

public class StatusBarUtils {

    /**
     * 顶部加上状态栏高度的内边距
     */
    public static void applyPadding(View view) {
        Resources res = view.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        // If the framework dimen is not found (id 0), nothing is added; calling this twice adds
        // the height twice.
        int height = id > 0 ? res.getDimensionPixelSize(id) : 0;
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height,
                view.getPaddingRight(), view.getPaddingBottom());
    }
}
