/*
 * Builds the common fields of a report: the package name plus three device ids from
 * DeviceConfigure, each an empty string until it is known.
 */
package com.qb.report.base;

import android.content.Context;

import com.qb.report.DeviceConfigure;

import java.util.HashMap;

/**
 * 上报公共字段
 */
public class ReportConfig {
    private static final ReportConfig INSTANCE = new ReportConfig();

    public static ReportConfig getInstance() {
        return INSTANCE;
    }

    public HashMap<String, String> getLogConfig(Context context) {
        HashMap<String, String> config = new HashMap<>();
        config.put("pkg", context.getPackageName());
        // dId carries the qid value, not the did.
        config.put("dId", DeviceConfigure.getQID());
        config.put("pId1", DeviceConfigure.getOaid());
        config.put("pId2", DeviceConfigure.getAndroidID(context));
        return config;
    }
}
