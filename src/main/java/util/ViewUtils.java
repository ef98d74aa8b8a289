/*
 * Two static view helpers: one hides every given view, and one compares a WheelDate's leading
 * fields against a variable list of values.
 */
package util;

import android.view.View;

import pickerdata.WheelDate;

public class ViewUtils {
    public static void hideViews(View... views) {
        for (int i = 0; i < views.length; i++) {
            View v = views[i];
            // GONE removes each view from layout as well as hiding it; a null element throws
            // because it is dereferenced.
            v.setVisibility(View.GONE);
        }
    }

    /**
     * Compares as many fields as values given, in the order year, month, day, hour; for example
     * (2020, 5) checks only year and month, and zero or more than four values return false.
     */
    public static boolean matchesValues(WheelDate bound, int... value) {
        boolean result = false;
        switch (value.length) {
            case 1:
                result = (bound.year == value[0]);
                break;
            case 2:
                result = (bound.year == value[0] && bound.month == value[1]);
                break;
            case 3:
                result = (bound.year == value[0] && bound.month == value[1] && bound.day == value[2]);
                break;
            case 4:
                result = (bound.year == value[0] && bound.month == value[1] && bound.day == value[2] && bound.hour == value[3]);
                break;
            default:
                break;
        }
        return result;
    }
}
