// Stand-in for the jzxiang TimePickerDialog (not on Maven Central): the dialog type the picker callback names.
package com.jzxiang.pickerview;

import androidx.fragment.app.DialogFragment;

public class TimePickerDialog extends DialogFragment {
}
