package picker;

import com.jzxiang.pickerview.TimePickerDialog;

/**
 * Callback with the picked time in milliseconds.
 */
public interface TimePickerListener {

    /**
     * On time changed handler
     */
    void onTimeChanged(TimePickerDialog dialog, long millseconds);

}
