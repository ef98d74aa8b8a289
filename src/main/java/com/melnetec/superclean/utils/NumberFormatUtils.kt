package com.melnetec.superclean.utils

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat

object NumberFormatUtils {
    /**
     * 格式化，
     *
     * 返回v1除以v2的结果，精确到小数点scale位数（多余的去掉），如果v2为0，则返回字符串"0"
     *
     * Returns the result of dividing v1 by v2, to a
     *     precision of scale (excess digits are removed). if v2 is 0, the
     *     function returns the string "0"
     *
     * <code>
     *     divideWithScale(2, 6, 2) = "0.33"
     *     divideWithScale(5, 2, 3) = "2.5"
     * </code>
     *
     * @param v1 被除数
     * @param v2 除数
     * @param scale 保留位数
     * @return 返回相除的结果
     */
    fun divideWithScale(v1: Int, v2: Int, scale: Int): String {
        // Scale 0 is allowed and gives a whole-number string.
        if (scale < 0) {
            throw IllegalArgumentException("The scale must be a positive integer or zero")
        }
        val b1 = BigDecimal(v1.toString())
        val b2 = BigDecimal(v2.toString())
        // Division by zero is turned into "0" instead of an ArithmeticException.
        return if (v2 == 0) {
            "0"
        } else b1.divide(b2, scale, BigDecimal.ROUND_DOWN).stripTrailingZeros().toPlainString()
    }

    /**
     * 格式化，
     *
     * 返回v1除以v2的结果，精确到小数点scale位数（多余的去掉），如果v2为0，则返回字符串"0"
     *
     * Returns the result of dividing v1 by v2, to a
     *     precision of scale (excess digits are removed). if v2 is 0, the
     *     function returns the string "0"
     *
     * <code>
     *     divideWithScale(2, 6, 2) = "0.33"
     *     divideWithScale(5, 2, 3) = "2.5"
     * </code>
     *
     * @param v1 被除数
     * @param v2 除数
     * @return 返回相除的结果
     */
    fun divideAsString(v1: Int, v2: Int): String {
        // Three digits are kept, e.g. 1/3 gives "0.333".
        return divideWithScale(v1, v2, 3)
    }

    /**
     * 格式化，
     *
     * 返回v1除以v2的结果，精确到小数点scale位数（多余的去掉），如果v2为0，则返回0
     *
     * Returns the result of dividing v1 by v2, to a
     *     precision of scale (excess digits are removed). if v2 is 0, the
     *     function returns 0
     *
     * <code>
     *     divideWithScale(2, 6, 2) = "0.33"
     *     divideWithScale(5, 2, 3) = "2.5"
     * </code>
     *
     * @param v1 被除数
     * @param v2 除数
     * @param scale 保留位数
     * @return 返回相除的结果
     */
    fun divideWithScaleAsFloat(v1: Int, v2: Int, scale: Int): Float {
        if (scale < 0) {
            throw IllegalArgumentException("The scale must be a positive integer or zero")
        }
        val b1 = BigDecimal(v1.toString())
        val b2 = BigDecimal(v2.toString())
        return if (v2 == 0) {
            // Zero divisor returns 0 rather than throwing.
            0F
        } else b1.divide(b2, scale, BigDecimal.ROUND_DOWN).toFloat()
    }

    /**
     * 格式化，
     *
     * 返回v1除以v2的结果，精确到小数点scale位数（多余的去掉），如果v2为0，则返回0
     *
     * Returns the result of dividing v1 by v2, to a
     *     precision of scale (excess digits are removed). if v2 is 0, the
     *     function returns 0
     *
     * <code>
     *     divideWithScale(2, 6, 2) = "0.33"
     *     divideWithScale(5, 2, 3) = "2.5"
     * </code>
     *
     * @param v1 被除数
     * @param v2 除数
     * @return 返回相除的结果
     */
    fun divideAsFloat(v1: Int, v2: Int): Float {
        // Two digits are kept, e.g. 2/3 gives 0.66.
        return divideWithScaleAsFloat(v1, v2, 2)
    }

    /**
     * 格式化，
     * 保留一位小数，向上舍入
     */
    fun roundToOneDecimal(num: Double): Double {
        // BigDecimal.valueOf uses the shortest decimal form, so 0.1 stays 0.1 and 1.21 becomes
        // 1.3; ROUND_UP moves away from zero.
        return BigDecimal.valueOf(num).setScale(1, BigDecimal.ROUND_UP).toDouble()
    }

    /**
     * 格式化，
     * 保留2位小数，向上舍入
     */
    fun roundToTwoDecimals(num: String): Double {
        // Parsing the string avoids binary error: "1.201" gives 1.21, "1.20" stays 1.2.
        return BigDecimal(num).setScale(2, BigDecimal.ROUND_UP).toDouble()
    }

    /**
     * 格式化，按[roundingModel]舍入
     * 保留[scaleNumbers]位小数
     */
    fun roundDouble(
        d1: Double,
        scaleNumbers: Int,
        roundingModel: RoundingMode?
    ): Double {
        // The shortest decimal form of the double is rounded; a null mode throws.
        return BigDecimal.valueOf(d1)
            .setScale(scaleNumbers, roundingModel)
            .toDouble()
    }

    /**
     * 格式化，按[roundingModel]舍入
     * 保留[scaleNumbers]位小数
     *
     */
    fun roundDoubleString(
        d: String,
        scaleNumbers: Int,
        roundingModel: RoundingMode?
    ): Double {
        // The string is parsed directly, so no binary error is carried into the rounding.
        return BigDecimal(d)
            .setScale(scaleNumbers, roundingModel)
            .toDouble()
    }

    /**
     * 格式化，四舍五入
     * 保留[scaleNumbers]位小数
     * 如果小数点没有有效数字，点数的数字将省略小数点。
     * 例如1.0会直接显示1，1.09会显示1.09，1.2333会显示1.23
     */
    fun formatOptionalDecimals(
        d1: Double,
        scaleNumbers: Int
    ): String {
        // The '#' digits drop trailing zeros and the separator, e.g. 1.0 gives "1"; the separator
        // follows the default locale.
        var format = "#."
        for (i in 0 until scaleNumbers) {
            format += "#"
        }
        return DecimalFormat(format).format(d1)
    }

    /**
     * 格式化，忽略四舍五入，ROUND_DOWN
     * 保留[scaleNumbers]位小数
     * 如果小数点没有有效数字，点数的数字将省略小数点。
     * 例如1.0会直接显示1，1.09会显示1.09，1.2333会显示1.23
     */
    fun formatOptionalDecimalsDown(
        d: String,
        scaleNumbers: Int
    ): String {
        var format = "#."
        for (i in 0 until scaleNumbers) {
            format += "#"
        }
        val decimalFormat = DecimalFormat(format)
        // DOWN truncates, e.g. "1.239" with 2 digits gives "1.23".
        decimalFormat.roundingMode = RoundingMode.DOWN
        return decimalFormat.format(d.toDouble())
    }

    /**
     * 格式化，四舍五入
     * 保留[scaleNumbers]位小数
     * 点数之后保留与传入的scaleNumbers相同数量的数字。
     * 例如1.009小数点后留两位数，它将显示1.01。
     */
    fun formatFixedDecimals(
        d1: Double,
        scaleNumbers: Int
    ): String {
        // Zeros force digits, e.g. 1.5 with 2 digits gives "1.50"; DecimalFormat rounds HALF_EVEN
        // by default.
        var format = "0."
        for (i in 0 until scaleNumbers) {
            format += "0"
        }
        return DecimalFormat(format).format(d1)
    }


    /**
     * 保留[precision]位小数
     */
    fun formatWithPrecision(
        any: Any?,
        precision: Int? = 2
    ): String {
        // A null precision yields "%.nullf", which String.format rejects.
        return String.format("%." + precision + "f", any)
    }

    /**
     * 格式化，四舍五入
     * 保留[scaleNumbers]位小数
     * 点数之后保留与传入的scaleNumbers相同数量的数字。
     * 例如1.009小数点后留两位数，它将显示1.01。
     */
    fun formatFixedDecimalsString(
        d: String,
        scaleNumbers: Int
    ): String {
        var format = "0."
        for (i in 0 until scaleNumbers) {
            format += "0"
        }
        val decimalFormat = DecimalFormat(format)
        return decimalFormat.format(d.toDouble())
    }

    /**
     * 保留[newScale]位小数，向上舍入，并去除字符串末尾的零
     * val input = "3.14159"
     * val output = formatTrimmedDecimal(input, newScale = 2)
     * println("Formatted: $output")
     * 这段代码首先使用 BigDecimal 类创建一个表示输入字符串的高精度小数，
     * 然后使用 setScale 方法将其精度设置为指定的位数（未指定时为2），并使用 ROUND_UP 舍入模式。
     * 接着，使用 stripTrailingZeros 方法去除末尾的多余零。
     * 最后使用 toPlainString 方法将其转换为字符串并返回。
     */
    fun formatTrimmedDecimal(d: String, newScale: Int? = 2): String {
        val input = BigDecimal(d)
        // A null scale falls back to 2; "3.14159" gives "3.15", "2.100" gives "2.1".
        val formatted = input.setScale(newScale ?: 2, BigDecimal.ROUND_UP).stripTrailingZeros().toPlainString()
        return formatted
    }

}
