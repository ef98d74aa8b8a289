/*
 * Builds random alphanumeric strings, masks phone numbers and reads string resources through the
 * application instance.
 */
package com.melnetec.superclean.utils

import com.melnetec.superclean.application.App
import java.util.Random

object StringUtils {
    fun randomString(length: Int): String {
        val random = Random()
        val sb = StringBuffer()
        for (i in 0 until length) {
            // nextInt(62) picks an index into the 62-character alphabet of lowercase letters,
            // uppercase letters and digits.
            val number = random.nextInt(62)
            sb.append("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"[number])
        }
        return sb.toString()
    }

    /** 手机号隐藏 */
    fun maskPhone(phone: String): String {
        val pattern = "(\\d{3})\\d{4}(\\d{4})".toRegex()
        // Each run of 3+4+4 digits has its middle four replaced, so 12345678901 becomes
        // 123****8901.
        return phone.replace(pattern, "$1****$2")
    }

    fun getResourceString(resId: Int): String {
        return App.instance.resources.getString(resId)
    }
}
