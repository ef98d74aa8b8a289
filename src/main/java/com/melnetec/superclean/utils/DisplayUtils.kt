/*
 * Converts between dp and pixels and reports screen size and density, all read from the
 * application's current display metrics.
 */
package com.melnetec.superclean.utils

import android.util.DisplayMetrics
import com.melnetec.superclean.application.App

fun getScreenResolution(): String {
    val displayMetrics = App.instance.resources.displayMetrics
    return "${displayMetrics.widthPixels}X${displayMetrics.heightPixels}"
}

fun dpToPx(dp: Float): Int {
    val scale = App.instance.resources.displayMetrics.density
    // Adding 0.5 before truncating rounds positive values to the nearest pixel: 10 dp at density
    // 2.75 gives 27.5 + 0.5, which becomes 28 px.
    return (dp * scale + 0.5f).toInt()
}

fun getDensity(): Float {
    val density = App.instance.resources.displayMetrics.density
    return density / 1.0f
}

fun getScreenHeight(): Int {
    val metrics: DisplayMetrics = App.instance.resources.displayMetrics
    return metrics.heightPixels
}

fun getScreenWidth(): Int {
    val metrics: DisplayMetrics = App.instance.resources.displayMetrics
    return metrics.widthPixels
}

fun pxToDp(px: Float): Int {
    val scale = App.instance.resources.displayMetrics.density
    return (px / scale + 0.5f).toInt()
}
