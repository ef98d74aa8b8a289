/*
 * Fixed date and time ranges and a number format: 50 years starting at 2015 (so 2015 to 2064), 12
 * months from 1, days from 1, hours 0 to 23 and minutes 0 to 59.
 */
package util;

public class DateConstants {

    /**
     * 起始年
     */
    public static final int startYear = 2015;
    /**
     * 年份数量
     */
    public static final int yearCount = 50;
    /**
     * 起始月
     */
    public static final int startMonth = 1;
    /**
     * 月份数量
     */
    public static final int monthCount = 12;
    /**
     * 起始日
     */
    public static final int startDay = 1;

    /**
     * 小时
     */
    public static final int startHour = 0;
    public static final int endHour = 23;
    /**
     *
     * 分钟
     */
    public static final int startMinute = 0;
    public static final int endMinute = 59;

    /**
     * Zero-pads to two digits; String.format(dateFormatPattern, 7) gives "07" and 12 stays "12".
     */
    public static final String dateFormatPattern = "%02d";
}
