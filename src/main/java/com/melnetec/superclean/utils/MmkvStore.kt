/*
 * Wraps the default MMKV key-value instance behind typed put and get calls. init must run first.
 * Until then mmkv is null, so writes do nothing and reads return their fallbacks: "" and zero or
 * false for the scalar getters, null for bytes and Parcelable, and null for the string set as
 * well.
 */
package com.melnetec.superclean.utils

import android.content.Context
import android.os.Parcelable
import com.tencent.mmkv.MMKV
import java.util.Collections

object MmkvStore {
    @JvmField
    val instance = this

    var mmkv: MMKV? = null

    /**
     * 初始化MMKV
     */
    fun init(context: Context) {
        // MMKV has to be initialized with a Context before defaultMMKV can be used.
        MMKV.initialize(context)
        mmkv=MMKV.defaultMMKV()
    }

    /**
     * 存一个键(String)和值
     */
    fun put(key: String, value: Any?) {
        // The value is matched by runtime type to an encode overload. Anything else, including a
        // Set or a Parcelable, is stored as its toString text, and a null value is stored as the
        // string "null".
        when (value) {
            is String -> mmkv?.encode(key, value)
            is Int -> mmkv?.encode(key, value)
            is Boolean -> mmkv?.encode(key, value)
            is Float -> mmkv?.encode(key, value)
            is Double -> mmkv?.encode(key, value)
            is ByteArray -> mmkv?.encode(key, value)
            is Long -> mmkv?.encode(key, value)
            else -> mmkv?.encode(key, value.toString())
        }
    }

    /**
     * 拿到String
     */
    fun getString(key: String): String {
        // A missing key gives ""; the elvis covers the case where mmkv is still null.
        return mmkv?.decodeString(key, "") ?: ""
    }

    /**
     * 拿到Int
     */
    fun getInt(key: String?): Int {
        return mmkv?.decodeInt(key, 0) ?: 0
    }

    /**
     * 拿到Long
     */
    fun getLong(key: String): Long {
        return mmkv?.decodeLong(key, 0) ?: 0
    }

    /**
     * 拿到Float
     */
    fun getFloat(key: String): Float {
        return mmkv?.decodeFloat(key, 0f) ?: 0f
    }

    /**
     * 拿到Double
     */
    fun getDouble(key: String): Double {
        return mmkv?.decodeDouble(key, 0.0) ?: 0.0
    }

    /**
     * 拿到Boolean
     */
    fun getBoolean(key: String): Boolean {
        return mmkv?.decodeBool(key, false) ?: false
    }

    /**
     * 拿到Set<String>
     */
    fun getStringSet(key: String): Set<String>? {
        // A missing key gives an empty set, but the result is null when mmkv is still null.
        return mmkv?.decodeStringSet(key, Collections.emptySet())
    }

    /**
     * key 删除对应key的信息
     */
    fun remove(key: String) {
        mmkv?.removeValueForKey(key)
    }

    /**
     * 存Set<String>
     */
    fun putStringSet(key: String?, sets: Set<String>?) {
        mmkv?.encode(key, sets)
    }

    /**
     * 拿到 bytes []
     */
    fun getBytes(key: String): ByteArray? {
        // There is no default here, so a missing key gives null.
        return mmkv?.decodeBytes(key)
    }

    /**
     * 获取一个实现Parcelable接口的对象
     */
    fun <T: Parcelable> getParcelable(key: String, tClass: Class<T>): T? {
        return mmkv?.decodeParcelable(key, tClass)
    }

    /**
     * 存储一个实现Parcelable接口的对象
     */
    fun putParcelable(key: String?, obj: Parcelable?) {
        mmkv?.encode(key, obj)
    }

    /**
     * 删除所有内容
     */
    fun clear() {
        // Removes every key in the default instance, not just the keys written through this
        // object.
        mmkv?.clearAll()
    }
}
