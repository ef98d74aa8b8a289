package com.common.android.library_common.util_ui;

import android.view.KeyEvent;

/**
 * Called from AC_ContainFGBase.onKeyDown; it returns nothing, so it cannot consume the key.
 */
public interface OnKeyDownListener {
    void onKeyDown(int keyCode, KeyEvent event);
}
