package com.common.android.library_common.util_ui;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Activity base for pages that keep the action bar.
 */
public class AC_BaseActionBar extends AppCompatActivity {
}
