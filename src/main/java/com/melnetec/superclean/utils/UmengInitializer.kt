/*
 * Keeps the last channel given plus two flags, policyGranted and initialized, and otherwise only
 * logs. initialized becomes true when init runs after consent is recorded, or directly through
 * setPolicyGranted(channel, true).
 */
package com.melnetec.superclean.utils

import android.content.Context
import com.common.android.library_common.logutil.DevLog

/**
 * 友盟初始化：预初始化随时可做，正式初始化要等用户同意隐私政策
 */
object UmengInitializer {

    private var channel: String? = null
    private var policyGranted = false
    private var initialized = false

    @JvmStatic
    @JvmOverloads
    fun preInit(context: Context, channel: String?, agreed: Boolean = false) {
        this.channel = channel
        // preInit can only turn consent on: once policyGranted is true, later preInit calls leave
        // it true, while configure and setPolicyGranted can set it back to false.
        policyGranted = policyGranted || agreed
        DevLog.info("umeng preInit channel:$channel")
    }

    @JvmStatic
    fun configure(channel: String?, agreed: Boolean) {
        this.channel = channel
        policyGranted = agreed
    }

    @JvmStatic
    fun init(context: Context, channel: String?) {
        this.channel = channel
        // The result depends on call order: configure(ch, true) followed by init gives true, while
        // calling init before any consent gives false.
        initialized = policyGranted
        DevLog.info("umeng init channel:$channel granted:$policyGranted")
    }

    @JvmStatic
    fun setPolicyGranted(channel: String?, granted: Boolean) {
        this.channel = channel
        policyGranted = granted
        // Passing false clears consent but leaves initialized as it was.
        if (granted) initialized = true
    }
}
