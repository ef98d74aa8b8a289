/*
 * Callback pair with one method for a successful image load and one for a failed load.
 */
package com.common.android.library_imageloader;

public interface ImageLoadCallback {
    void onSuccess();

    void onError();
}
