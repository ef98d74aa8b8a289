/*
 * Checked exception for download errors that carries only a message, so callers must catch or
 * declare it.
 */
package com.common.android.library_common.devDownload;

public class DownloadException extends Exception {

	private static final long serialVersionUID = 1L;

	public DownloadException(String paramString) {
		super(paramString);
	}
	
}
