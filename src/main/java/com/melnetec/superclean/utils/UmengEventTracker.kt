/*
 * Sends named analytics events through MobclickAgent with the application context, only when
 * isAnalyticsEnabled passes, which requires SdkConfig2.deviceInfoAllowed. Each event sent is also
 * logged through DevLog.
 */
package com.melnetec.superclean.utils

import android.text.TextUtils
import com.common.android.library_common.logutil.DevLog
import com.common.android.library_common.util_common.SdkConfig2
import com.melnetec.superclean.application.App
import com.umeng.analytics.MobclickAgent

object UmengEventTracker {
    fun onEvent(eventName: String) {
        if (!isAnalyticsEnabled()) return
        MobclickAgent.onEvent(App.instance, eventName)
        DevLog.error("um eventId：$eventName")
    }

    private fun isAnalyticsEnabled(): Boolean {
        return SdkConfig2.deviceInfoAllowed && (!TextUtils.isEmpty("YOUR_UMENG_APP_KEY") || !TextUtils.isEmpty(
            "YOUR_UMENG_APP_KEY"
        ))
    }
}
