/*
 * Converts dp to pixels and computes the x position of each indicator dot from the options' slider
 * width and gap.
 */
package app.indicator.util

import android.content.res.Resources
import options.IndicatorOptions

object IndicatorUtils {
    @JvmStatic
    fun dpToPx(dpValue: Float): Int {
        val density = Resources.getSystem().displayMetrics.density
        // Rounds to nearest: 3 dp at density 2.75 gives 8.25 + 0.5 = 8.75, which truncates to 8.
        return (dpValue * density + 0.5f).toInt()
    }

    /**
     * 计算半径
     */
    fun getRadius(maxDiameter: Float): Float {
        return maxDiameter / 2
    }


    /**
     * 计算index位置对应的点的x坐标
     */
    fun calculateCenterX(
        indicatorOptions: IndicatorOptions,
        maxDiameter: Float,
        index: Int
    ): Float {
        val radius: Float = getRadius(maxDiameter)
        // Diameter 10, slider width 10, gap 4 and index 2 give 5 + 14 * 2 = 33.
        return radius + (indicatorOptions.sliderWidth + indicatorOptions.sliderGap) * index
    }
}
