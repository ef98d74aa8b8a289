/*
 * Holds the fields of one log record and formats them as a comma-separated line. The line is
 * prefixed with a timestamp taken when toString runs.
 */
package app.logging;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import util.StringUtils;

/**
 * 日志行
 */
public final class LogEntry {

    // 标记
    public String tag;

    // 模块
    public String module;

    // 行为
    public String action;

    // 行为码
    public String code;

    /**
     * Free-form values; toString keeps at most the first 20 characters of each.
     */
    public String extra1, extra2, extra3;

    public LogEntry(String tag, String module, String action, String code, String extra1, String extra2, String extra3) {
        this.tag = tag;
        this.module = module;
        this.action = action;
        this.code = code;
        this.extra1 = extra1;
        this.extra2 = extra2;
        this.extra3 = extra3;
    }

    @Override
    public final String toString() {
        // The timestamp runs from year to milliseconds with no separators, 17 digits in all.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        StringBuffer buffer = new StringBuffer(format.format(Calendar.getInstance().getTime()))
                .append("," + tag)
                .append("," + module)
                .append("," + action)
                .append("," + code);

        // 最长20个字符
        buffer.append("," + (StringUtils.isEmpty(extra1)
                ? extra1
                : (extra1.length() >= 20 ? extra1.substring(0, 20) : extra1)));

        // 最长20个字符
        buffer.append("," + (StringUtils.isEmpty(extra2)
                ? extra2
                : (extra2.length() >= 20 ? extra2.substring(0, 20) : extra2)));

        // 最长20个字符
        buffer.append("," + (StringUtils.isEmpty(extra3)
                ? extra3
                : (extra3.length() >= 20 ? extra3.substring(0, 20) : extra3)));


        // Example: an extra of 25 characters keeps only its first 20, and an empty extra is
        // appended unchanged.
        return buffer.toString();
    }
}
