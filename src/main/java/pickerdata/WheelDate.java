/*
 * Mutable picked year, month, day and hour; all start at 0.
 */
package pickerdata;

/**
 * 滚轮选择器的日期
 */
public class WheelDate {
    public int year, month, day, hour;
}
