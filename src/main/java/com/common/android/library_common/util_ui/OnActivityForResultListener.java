package com.common.android.library_common.util_ui;

import android.content.Intent;

/**
 * Carries the three values of Activity.onActivityResult.
 */
public interface OnActivityForResultListener {
    void onActivityForResult(int requestCode, int resultCode, Intent data);
}
