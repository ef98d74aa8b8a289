package com.melnetec.superclean.utils

// 轮询配置
 object PollingConfig {
        /**
         * Milliseconds.
         */
        var interval = 1000L // 间隔时间
        var count = 0 // 轮询次数
        var lastTime = 0L // 上次轮询时间
    }
