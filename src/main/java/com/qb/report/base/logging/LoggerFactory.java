/*
 * Builds loggers that write to Android's log only when their tag is loggable at level 3 (DEBUG).
 * Each message is prefixed with the thread id and the short class.method of the caller found by
 * walking the stack. getLogger creates an AndroidLogger and sets its tag, which recomputes the
 * enabled flag, and its name, which is the class name skipped during the stack walk. Filling in {}
 * placeholders is delegated to MessageFormatter.
 */
package com.qb.report.base.logging;

import android.util.Log;

public class LoggerFactory {
    /**
     * Default skip name is this logger's own fully qualified class name, so without setName only
     * frames of AndroidLogger are passed over when looking for the caller.
     */
    private static final String loggerName = AndroidLogger.class.getName();

    public static Logger2 getLogger(String tag, String name) {
        AndroidLogger logger = new AndroidLogger();
        logger.setTag(tag);
        logger.setName(name);
        return logger;
    }

    public interface Logger2 {
        boolean isEnabled();

        void error(String format, Object... arguments);

        void info(String format, Object... arguments);

        void error(Throwable e, String format, Object... arguments);
    }

    /**
     * The enabled flag is cached when the tag is set, so a later change to the tag's log level is
     * not seen until setTag runs again.
     */
    public static final class AndroidLogger implements Logger2 {
        private String name;
        private String tag;
        private boolean enabled;

        public AndroidLogger() {
            this.name = loggerName;
            this.tag = "Logs";
            this.enabled = Log.isLoggable(this.tag, 3);
        }

        public void setName(String name) {
            // Null or empty names are ignored and the previous skip name stays in place.
            if (!MessageFormatter.isBlank(name)) {
                this.name = name;
            }

        }

        public void setTag(String tag) {
            this.tag = tag;
            // Enabled depends on the tag, so it must be recomputed whenever the tag changes.
            this.enabled = Log.isLoggable(tag, 3);
        }

        private String formatMessage(String format, Object... arguments) {
            // Formatting runs only when arguments are present, so a literal "{}" in a message with
            // no arguments is kept as is.
            if (!MessageFormatter.isEmpty(arguments)) {
                format = MessageFormatter.format(format, arguments);
            }

            String funName = "<unknown>";
            StackTraceElement[] fs = (new Throwable()).fillInStackTrace().getStackTrace();

            // Skip frames belonging to this logger to find the calling method
            for (int i = 2; i < fs.length; ++i) {
                StackTraceElement f = fs[i];
                if (!f.getClassName().equals(this.name)) {
                    String className = f.getClassName();
                    // Strips the package and then any outer class, e.g. "a.b.Outer$Inner" becomes
                    // "Inner".
                    className = className.substring(className.lastIndexOf('.') + 1);
                    className = className.substring(className.lastIndexOf('$') + 1);
                    funName = className + "." + f.getMethodName();
                    break;
                }
            }

            // Result looks like "[12] Foo.bar: message", where 12 is the id of the calling thread.
            return (new StringBuilder()).append("[").append(Thread.currentThread().getId()).append("] ").append(funName).append(": ").append(format).toString();
        }

        public boolean isEnabled() {
            return this.enabled;
        }

        public void error(String format, Object... arguments) {
            if (this.enabled) {
                Log.e(this.tag, this.formatMessage(format, arguments));
            }

        }

        public void error(Throwable e, String format, Object... arguments) {
            if (this.enabled) {
                Log.e(this.tag, this.formatMessage(format, arguments), e);
            }

        }

        public void info(String format, Object... arguments) {
            if (this.enabled) {
                Log.i(this.tag, this.formatMessage(format, arguments));
            }

        }
    }
}
