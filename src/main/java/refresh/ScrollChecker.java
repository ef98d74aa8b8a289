/*
 * Lets a caller ask whether content inside a given view can still scroll up or down.
 */
package refresh;

import android.view.View;

public interface ScrollChecker {//查看下看内容是否滚动到最大
    boolean canScrollUp(View parent);
    boolean canScrollDown(View parent);
}
