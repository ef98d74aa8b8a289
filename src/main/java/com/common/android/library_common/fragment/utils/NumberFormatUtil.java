/*
 * Rounds doubles and formats longs and doubles as text with fixed or capped decimal places, each
 * method building its own DecimalFormat or BigDecimal per call so no formatter state is shared.
 */
package com.common.android.library_common.fragment.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 数字格式化工具
 */
public class NumberFormatUtil {

    /**
     * 获取按（四舍五入）更新精度的double.
     * 使用new BigDecimal(value).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue() 代替
     */
    @Deprecated
    public static double roundHalfUp(double value, int scale) {
        // new BigDecimal(double) keeps the exact binary value, so 2.675, stored just under that,
        // rounds to 2.67.
        BigDecimal bigDecimal = new BigDecimal(value);
        BigDecimal bigDecimal1 = bigDecimal.setScale(scale, BigDecimal.ROUND_HALF_UP);
        return bigDecimal1.doubleValue();
    }

    /**
     * 把10000格式化为10,000
     * @param value 值
     * @param halfUp 是否四舍五入
     */
    public static String formatLong(long value, boolean halfUp) {
        DecimalFormat decimalFormat = new DecimalFormat();
        // A long has no fraction, so the digit cap and rounding mode never change the output, and
        // grouping and the separator follow the default locale.
        decimalFormat.setMaximumFractionDigits(2);
        decimalFormat.setGroupingSize(3);
        decimalFormat.setRoundingMode(halfUp ? RoundingMode.HALF_UP : RoundingMode.FLOOR);
        return decimalFormat.format(value);
    }

    /**
     * 把10000.00格式化为10,000.00
     * @param value 值
     * @param halfUp 是否四舍五入
     */
    public static String formatDouble(double value, boolean halfUp) {
        DecimalFormat decimalFormat = new DecimalFormat();
        // The default pattern has no minimum fraction digits, so 10000.0 gives 10,000 and 1.5
        // gives 1.5.
        decimalFormat.setMaximumFractionDigits(2);
        decimalFormat.setGroupingSize(3);
        // FLOOR rounds toward negative infinity, so 1.239 gives 1.23 and -1.231 gives -1.24, while
        // HALF_UP gives 1.24 and -1.23.
        decimalFormat.setRoundingMode(halfUp ? RoundingMode.HALF_UP : RoundingMode.FLOOR);
        return decimalFormat.format(value);
    }

    /**
     * 轉換成兩位精度小數
     */
    public static double roundToTwoDecimals(double pRawValue) {
        // DecimalFormat uses US symbols so the decimal separator is always '.', which
        // Double.valueOf can parse.
        DecimalFormat decimalFormat = new DecimalFormat("#0.00", DecimalFormatSymbols.getInstance(Locale.US));
        return Double.valueOf(decimalFormat.format(pRawValue));
    }

    /**
     * 轉換成兩位精度小數
     */
    public static String formatTwoDecimals(double pRawValue) {
        // Uses DecimalFormat's default HALF_EVEN rounding and the default locale's symbols, so
        // 0.125 gives 0.12 and 3 gives 3.00.
        DecimalFormat decimalFormat = new DecimalFormat("#0.00");
        return decimalFormat.format(pRawValue);
    }

    /**
     * 轉換成一位精度小數
     */
    public static String formatOneDecimal(double pRawValue) {
        // Same rounding as formatTwoDecimals, so 0.25 gives 0.2.
        DecimalFormat decimalFormat = new DecimalFormat("#0.0");
        return decimalFormat.format(pRawValue);
    }
}
