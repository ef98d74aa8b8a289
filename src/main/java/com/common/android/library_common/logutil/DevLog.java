/*
 * Writes messages to logcat, prefixed with the calling thread, file, method and line, and splits
 * long text into chunks. Every public method forwards a level and an optional tag to print. print
 * finds the caller with findCallerElement, builds the prefix with formatLocation, then writes the
 * pieces with the matching Log call. Output appears only when the default tag was loggable at
 * VERBOSE when the class loaded.
 */
package com.common.android.library_common.logutil;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DevLog {

	private static final String TAG = "CleanDevelop";

	/**
	 * Read once during class initialization, so a later change to the tag's log level has no
	 * effect until the process restarts.
	 */
	private static boolean enabled = Log.isLoggable(TAG, Log.VERBOSE);

	private static String formatDate(Date date, String format) {
		return (new SimpleDateFormat(format, Locale.getDefault())).format(date);
	}

	private static StackTraceElement findCallerElement() {
		StackTraceElement[] elements = Thread.currentThread().getStackTrace();
		if (elements == null) {
			return null;
		}

		// The first frame that is not native, not in Thread and not in DevLog is the code that
		// called a public DevLog method.
		for (StackTraceElement element : elements) {
			if (element.isNativeMethod()
					|| element.getClassName().equals(Thread.class.getName())
					|| element.getClassName().equals(DevLog.class.getName())) {
				continue;
			}

			return element;
		}

		return null;
	}

	private static String formatLocation(StackTraceElement element, String threadName) {
		if (element == null) {
			return null;
		}

		return "[ " + threadName + ": " + element.getFileName() + ": " + element.getMethodName() + "(): " + element.getLineNumber() + " ]";
	}


	private static void print(int level, String tag, Object msg) {
		if (!enabled) {
			return;
		}

		StackTraceElement element = findCallerElement();
		String threadName = Thread.currentThread().getName();
		// If no caller frame is found, formatLocation returns null and string concatenation writes
		// "null" as the prefix.
		String message = formatLocation(element, threadName) + " msg : " + (msg != null ? msg.toString() : "null object");

		// The untagged methods pass null; the fallback must come before maxLength uses
		// tag.length().
		if (tag == null) {
			tag = TAG;
		}
		int EXTRA = 1;
		// 超过该长度的消息分段输出
		int maxLength = 2000 + EXTRA - tag.length();

		// Each branch cuts off maxLength characters at a time and writes the remainder last. For
		// example, with the 12-character default tag maxLength is 1989, so a 5000-character
		// message is written as 1989, 1989 and 1022 characters.
		switch (level) {
			case Log.DEBUG:
				while (message.length() > maxLength) {
					Log.d(tag, message.substring(0, maxLength));
					message = message.substring(maxLength);
				}
				Log.d(tag, message);
				break;
			case Log.ERROR:
				while (message.length() > maxLength) {
					Log.e(tag, message.substring(0, maxLength));
					message = message.substring(maxLength);
				}
				Log.e(tag, message);
				break;
			case Log.VERBOSE:
				while (message.length() > maxLength) {
					Log.v(tag, message.substring(0, maxLength));
					message = message.substring(maxLength);
				}
				Log.v(tag, message);
				break;
			case Log.WARN:
				while (message.length() > maxLength) {
					Log.w(tag, message.substring(0, maxLength));
					message = message.substring(maxLength);
				}
				Log.w(tag, message);
				break;
			case Log.INFO:
				while (message.length() > maxLength) {
					Log.i(tag, message.substring(0, maxLength));
					message = message.substring(maxLength);
				}
				Log.i(tag, message);
				break;
		}

	}

	public static void debug(Object msg) {
		print(Log.DEBUG, null, msg);
	}

	public static void debugWithTag(String tag, Object msg) {
		print(Log.DEBUG, tag, msg);
	}

	public static void error(Object msg) {
		print(Log.ERROR, null, msg);
	}

	public static void errorWithTag(String tag, Object msg) {
		print(Log.ERROR, tag, msg);
	}

	public static void info(Object msg) {
		print(Log.INFO, null, msg);
	}

	public static void infoWithTag(String tag, Object msg) {
		print(Log.INFO, tag, msg);
	}

	public static void verbose(Object msg) {
		print(Log.VERBOSE, null, msg);
	}

	public static void verboseWithTag(String tag, Object msg) {
		print(Log.VERBOSE, tag, msg);
	}

	public static void warn(Object msg) {
		print(Log.WARN, null, msg);
	}

	public static void warnWithTag(String tag, Object msg) {
		print(Log.WARN, tag, msg);
	}

	static class StackInfo {
		String fileName;
		int lineNumber;
		String methodName;
		String tag;
		String className;
		int level;
		String threadName;
		Object payload;
	}
}
