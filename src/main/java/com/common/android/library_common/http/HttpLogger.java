package com.common.android.library_common.http;

import com.common.android.library_common.logutil.TraceLogger;

import okhttp3.logging.HttpLoggingInterceptor;

public class HttpLogger implements HttpLoggingInterceptor.Logger {

	@Override
	public void log(String showMessage) {
		// Sends every line of HTTP logging through TraceLogger.info.
		TraceLogger.info(showMessage);
		
	}
}
