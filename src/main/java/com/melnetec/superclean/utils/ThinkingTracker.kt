/*
 * Wraps MobclickAgent event tracking behind a flag. Nothing is sent until init() sets initialized,
 * after which onEvent and trackEventWithParams forward events and log them through DevLog. User
 * properties live only in an in-memory map that is merged into parameterized events; plain onEvent
 * does not carry them. setSuperProperties, enableAutoTrack and flush have empty bodies.
 */
package com.melnetec.superclean.utils

import com.common.android.library_common.logutil.DevLog
import com.common.android.library_common.application.AppContextHolder
import com.umeng.analytics.MobclickAgent

/**
 * 数数埋点的封装：同意隐私政策并 init 之后，事件交给统计 SDK
 */
object ThinkingTracker {

    private var initialized = false
    private var firstTime = 0L
    private val userProperties = HashMap<String, String>()

    @JvmStatic
    fun init() {
        initialized = true
    }

    @JvmStatic
    fun initUser() {
        // Clears every stored property, including first_time, until setUserProperties or
        // setUserProperty adds them back.
        userProperties.clear()
    }

    @JvmStatic
    fun setFirstTime(time: Long) {
        firstTime = time
    }

    @JvmStatic
    fun setUserProperties() {
        // Copies firstTime as it is at this moment, so setFirstTime must run first, or the
        // property is stored as "0".
        userProperties["first_time"] = firstTime.toString()
    }

    @JvmStatic
    fun setSuperProperties() {
    }

    @JvmStatic
    fun enableAutoTrack() {
    }

    @JvmStatic
    fun flush() {
    }

    @JvmStatic
    fun setUserProperty(key: String, value: String) {
        userProperties[key] = value
    }

    @JvmStatic
    fun onEvent(eventName: String) {
        // Events sent before init() are dropped, not queued.
        if (!initialized) return
        MobclickAgent.onEvent(AppContextHolder.getContext(), eventName)
        DevLog.info("te eventId：$eventName")
    }

    @JvmStatic
    fun trackEventWithParams(eventName: String, params: Map<String, Any?>) {
        if (!initialized) return
        val map = HashMap<String, String>()
        // Each value goes through toString, so a null value arrives as the string "null".
        for ((k, v) in params) map[k] = v.toString()
        // User properties are added after the event parameters, so a parameter with the same key,
        // such as first_time, is overwritten by the stored property.
        map.putAll(userProperties)
        MobclickAgent.onEvent(AppContextHolder.getContext(), eventName, map)
        DevLog.info("te eventId：$eventName $map")
    }
}
