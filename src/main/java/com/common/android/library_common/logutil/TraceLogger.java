/*
 * Logs to logcat with a "[method:line]" prefix taken from the caller. Each untagged method creates
 * a Throwable stack trace, and recordCaller copies the caller's file, method and line into static
 * fields. The matching tagged method then uses that file name as the tag, and formatMessage reads
 * the stored method and line. A string resource named log_switch turns on debug, info, verbose,
 * warn and wtf output.
 */
package com.common.android.library_common.logutil;

import android.annotation.TargetApi;
import android.util.Log;

import com.common.android.library_common.application.AppContextHolder;

public class TraceLogger {
    /**
     * Shared by every call and written only by recordCaller, so a tagged method called directly
     * prints whichever caller was recorded last.
     */
    static String fileName;
    static String methodName;

    static int lineNumber;

    /**
     * Stays "false" unless the resource exists, so logging is off by default.
     */
    private static String switchValue = "false";
    static {
        // Runs when the class is first used, so AppContextHolder must already supply a context;
        // getIdentifier returns 0 when the app package has no string resource named log_switch.
        String pn = AppContextHolder.getContext() .getPackageName();
        int ident = AppContextHolder.getContext() .getResources().getIdentifier("log_switch", "string",
                pn);
        if(ident>0){
            switchValue = AppContextHolder.getContext() .getResources().getString(ident);
        }
    }
    private TraceLogger() {

    }

    /**
     * Example: methodName "onCreate", lineNumber 42 and msg "hi" give "[onCreate:42]hi".
     */
    private static String formatMessage(String msg) {
        return (new StringBuffer()).append("[").append(methodName).append(":")
                .append(lineNumber).append("]").append(msg).toString();
    }

    /**
     * Debug 一些调试信息.
     *
     * @param msg 调试信息
     */
    public static void debug(String msg) {
        // The caller is recorded before delegating, so the tag passed on is the caller's source
        // file name.
        recordCaller((new Throwable()).getStackTrace());
        debugWithTag(fileName, msg);
    }

    /**
     * Debug 一些调试信息.
     *
     * @param tag TAG
     * @param msg 调试信息
     */
    public static void debugWithTag(String tag, String msg) {
        if (!isEnabled()) {
            return;
        }
        Log.d(tag, formatMessage(msg));
    }

    /**
     * 错误信息，不受日志开关控制.
     *
     * @param msg 错误信息
     */
    public static void error(String msg) {
        recordCaller((new Throwable()).getStackTrace());
        errorWithTag(fileName, msg);
    }

    /**
     * Index 1 is correct only because each public method builds the trace itself: frame 0 is that
     * method and frame 1 is its caller. Adding a helper in between would record the wrong frame.
     */
    private static void recordCaller(StackTraceElement[] tranes){
        fileName = tranes[1].getFileName();
        methodName = tranes[1].getMethodName();
        lineNumber = tranes[1].getLineNumber();
    }

    /**
     * info 一些调试信息.
     *
     * @param msg 调试信息
     */
    public static void info(String msg) {
        recordCaller((new Throwable()).getStackTrace());
        infoWithTag(fileName, msg);
    }

    /**
     * info 一些调试信息.
     *
     * @param tag TAG
     * @param msg 调试信息
     */
    public static void infoWithTag(String tag, String msg) {
        if (!isEnabled()) {
            return;
        }
        Log.i(tag, formatMessage(msg));
    }

    /**
     * verbose 一些调试信息.
     *
     * @param msg 调试信息
     */
    public static void verbose(String msg) {
        recordCaller((new Throwable()).getStackTrace());
        verboseWithTag(fileName, msg);
    }

    /**
     * verbose 一些调试信息.
     *
     * @param msg 调试信息
     * @param tag TAG
     */
    public static void verboseWithTag(String tag, String msg) {
        if (!isEnabled()) {
            return;
        }
        Log.v(tag, formatMessage(msg));
    }

    /**
     * warn 一些调试信息.
     *
     * @param msg 调试信息
     */
    public static void warn(String msg) {
        recordCaller((new Throwable()).getStackTrace());

        warnWithTag(fileName, msg);
    }

    /**
     * warn 一些调试信息.
     *
     * @param tag TAG
     * @param msg 调试信息
     */
    public static void warnWithTag(String tag, String msg) {
        if (!isEnabled()) {
            return;
        }
        Log.w(tag, formatMessage(msg));
    }

    /**
     * Log.wtf exists only from API level 8, which this annotation declares for lint.
     */
    @TargetApi(8)
    public static void wtf(String msg) {
        recordCaller((new Throwable()).getStackTrace());

        wtfWithTag(fileName, msg);
    }

    /**
     * wtf 一些调试信息.
     *
     * @param tag TAG
     * @param msg 调试信息
     */
     @TargetApi(8)
    public static void wtfWithTag(String tag, String msg) {
        if (!isEnabled()) {
            return;
        }
        Log.wtf(tag, formatMessage(msg));
    }

    /**
     * 错误信息，不受日志开关控制.
     *
     * @param tag TAG
     * @param msg 错误信息
     */
     public static void errorWithTag(String tag, String msg) {
        Log.e(tag, formatMessage(msg));
    }

    public static boolean isEnabled(){
        // The match is exact and case-sensitive, so a value of "TRUE" or " true" leaves logging
        // off.
        return switchValue.equals("true");
    }

}
