/*
 * Receives lifecycle events of a DownloadTask: start, pause, completion, and errors with a code
 * and message.
 */
package com.common.android.library_common.devDownload;

public interface DownloadCallback {

	void onStart(DownloadTask task);

	void onPause(DownloadTask task);

	void onComplete(DownloadTask task);

	void onError(DownloadTask task, int errCode, String errMessage);

}
