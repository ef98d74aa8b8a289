package com.common.android.library_common.devDownload;

/**
 * 一次下载任务，回调 {@link DownloadCallback} 以它区分任务。
 */
public class DownloadTask {
}
