/*
 * Turns a theme's MaterialAlertDialog backgroundInset attributes into a left/top/right/bottom
 * Rect, and wraps a drawable with such insets. getInsets resolves start and end to left and right
 * from the context's layout direction. Each of its four values falls back to the Material
 * dimension resource when the attribute is absent. insetDrawable applies any Rect to an
 * InsetDrawable, so the result of getInsets can be passed straight to it.
 */
package app.dialog;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.view.View;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.google.android.material.R;
import com.google.android.material.internal.ThemeEnforcement;

/** Utility class to apply insets to AlertDialogs. */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class DialogInsets {

    /**
     * The private constructor keeps this a static-only helper.
     */
    private DialogInsets() {}

    /** Reads the dialog backgroundInsetX attributes and returns the resulting left/top/right/bottom. */
    @NonNull
    public static Rect getInsets(@NonNull Context context,
                                 @AttrRes int defaultStyleAttr,
                                 int defaultStyleRes) {

        // No AttributeSet is passed, so the values come only from defaultStyleAttr and
        // defaultStyleRes. The array is recycled once the four values have been read.
        TypedArray typedArray = ThemeEnforcement.obtainStyledAttributes(context, null, R.styleable.MaterialAlertDialog, defaultStyleAttr, defaultStyleRes);

        // Save the int values of the dialog's background insets on the start/top/end/bottom, defaulting to the dimension resources.
        int insetStart = typedArray.getDimensionPixelSize(R.styleable.MaterialAlertDialog_backgroundInsetStart, context.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_start));
        int insetTop = typedArray.getDimensionPixelSize(R.styleable.MaterialAlertDialog_backgroundInsetTop, context.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_top));
        int insetEnd = typedArray.getDimensionPixelSize(R.styleable.MaterialAlertDialog_backgroundInsetEnd, context.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_end));
        int insetBottom = typedArray.getDimensionPixelSize(R.styleable.MaterialAlertDialog_backgroundInsetBottom, context.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_bottom));
        typedArray.recycle();

        // For RTL layouts, start and end map to right and left.
        int leftInset;
        int rightInset;
        // Example: a start of 24 px and an end of 16 px give left 16 and right 24 in RTL, and left
        // 24 and right 16 otherwise.
        if (context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            leftInset = insetEnd;
            rightInset = insetStart;
        } else {
            leftInset = insetStart;
            rightInset = insetEnd;
        }

        return new Rect(leftInset, insetTop, rightInset, insetBottom);
    }

    /**
     * Wraps the drawable, which may be null, using the Rect's left, top, right and bottom as the
     * four insets.
     */
    @NonNull
    public static InsetDrawable insetDrawable(@Nullable Drawable drawable,
                                              @NonNull Rect insets) {
        return new InsetDrawable(drawable, insets.left, insets.top, insets.right, insets.bottom);
    }
}
