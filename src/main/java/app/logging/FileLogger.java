/*
 * Appends one comma-separated line per call to a log file set through configure. The static
 * methods share the static logDir, fileName and tag, and each one is synchronized on the class.
 * log and logException wrap their text in a one-element list for writeLines, which writes nothing
 * while fileName or tag is empty. A line that would grow the file past 50 KB replaces the file's
 * content instead of being appended.
 */
package app.logging;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import util.StringUtils;

/**
 * 追加写入文件日志，超出单个文件上限时覆盖原内容
 */

public final class FileLogger {

    // 日志目录
    public static String logDir = "";

    // 日志文件名称
    public static String fileName = "";

    // 日志标记
    public static String tag = "";

    public static synchronized void log(String line) {
        List<String> list = new ArrayList<String>();
        list.add(line);
        writeLines(list);
    }

    public static synchronized void configure(String logDir_, String fileName_, String tag_) {
        logDir = logDir_;
        fileName = fileName_;
        tag = tag_;
    }

    /**
     * A null throwable logs an empty entry, so the written line is just the tag followed by a
     * comma.
     */
    public static synchronized void logException(Throwable throwable) {
        List<String> list = new ArrayList<String>();
        String log = "";
        if (null != throwable) {
            StringWriter writer = new StringWriter();
            throwable.printStackTrace(new PrintWriter(writer));
            log = writer.toString();
        }
        list.add(log);
        writeLines(list);
    }

    /**
     * Example: tag "T" with lines ["a", "b"] writes "T, a, b" followed by a newline.
     */
    public static synchronized void writeLines(List<String> lines) {
        if (StringUtils.isEmpty(fileName) || StringUtils.isEmpty(tag)) {
            return;
        }

        StringBuffer buffer = new StringBuffer();
        buffer.append(tag);
        for (String line : lines) {
            buffer.append(", " + line);
        }
        buffer.append("\n");

        try {
            File dir = new File(logDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            File file = null;
            FileWriter writer = null;

            // With an empty logDir, the file is resolved relative to the working directory instead
            // of inside logDir.
            file = StringUtils.isEmpty(logDir) ? new File(fileName) : new File(logDir, fileName);

            if (!file.exists()) {
                file.createNewFile();
            }

            // 单个日志最大50K
            if (file.length() + buffer.length() <= 50 * 1024) {
                writer = new FileWriter(file, true);
            } else {
                // Opening without append discards the old content, so the file then holds only
                // this line.
                writer = new FileWriter(file);
            }

            // 写入日志
            writer.write(buffer.toString());
            writer.flush();
            writer.close();
        } catch (Exception ex) {
            // 写入失败时忽略
        }
    }
}
