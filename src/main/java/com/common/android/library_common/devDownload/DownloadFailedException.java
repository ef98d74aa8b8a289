/*
 * Checked exception for a failed download, holding only a message and unrelated in type to
 * DownloadException.
 */
package com.common.android.library_common.devDownload;

public class DownloadFailedException extends Exception {

	private static final long serialVersionUID = 1L;

	public DownloadFailedException(String paramString) {
		super(paramString);
	}
	
}
