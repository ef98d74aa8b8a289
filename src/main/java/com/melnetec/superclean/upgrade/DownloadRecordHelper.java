package com.melnetec.superclean.upgrade;

import android.content.Context;

/**
 * 下载记录的持有者；各线程的下载进度由 DownloadProgressStore 写在 "APP_UPDATE" 偏好里
 */
public class DownloadRecordHelper {

    /**
     * The context is accepted but not stored.
     */
    public DownloadRecordHelper(Context context) {
    }
}
