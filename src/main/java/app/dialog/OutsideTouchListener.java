package app.dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

/**
 * 将弹窗内容区域（含边距）之外的触摸事件转交给弹窗处理
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class OutsideTouchListener implements View.OnTouchListener {
    private final int touchSlop;
    private final int insetLeft;
    private final int insetTop;
    @NonNull
    private final Dialog dialog;

    /**
     * @param dialog 要监听的弹窗
     * @param insets 内容区域的边距
     */
    public OutsideTouchListener(@NonNull Dialog dialog, @NonNull Rect insets) {
        this.dialog = dialog;
        insetLeft = insets.left;
        insetTop = insets.top;
        // Window touch slop in pixels, used below API 28 to push the event far enough outside the
        // window.
        touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public boolean onTouch(@NonNull View view, @NonNull MotionEvent event) {
        View contentView = view.findViewById(android.R.id.content);
        // Make a new RectF that includes the insets
        int left = insetLeft + contentView.getLeft();
        int right = left + contentView.getWidth();
        int top = insetTop + contentView.getTop();
        int bottom = top + contentView.getHeight();
        RectF rect = new RectF(left, top, right, bottom);
        // Touches inside the content return false, so the view handles them normally.
        if (!rect.contains(event.getX(), event.getY())) {
            MotionEvent cancelEvent = MotionEvent.obtain(event);
            // Reformat the touchEvent to outside so the dialog handles it automatically
            cancelEvent.setAction(MotionEvent.ACTION_OUTSIDE);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                // Below API 28 the dialog tests outside touches with a DOWN event beyond the slop,
                // so this replaces the ACTION_OUTSIDE set above.
                cancelEvent.setAction(MotionEvent.ACTION_DOWN);
                // Below API 28, move the event beyond the window touch slop
                cancelEvent.setLocation(-touchSlop - 1, -touchSlop - 1);
            }
            // Emulate a click for touches outside the dialog
            view.performClick();
            // Calling onTouchEvent forces the dialog to handle the MotionEvent and figure if it
            // should listen to it or not.
            return dialog.onTouchEvent(cancelEvent);
        }
        return false;
    }
}
