package com.qb.report.base;

import android.content.Context;

/**
 * Contract for a report plugin: set it up with a context and a debug flag, and refresh its device
 * data.
 */
public interface ReportPlugin {
    void init(Context context, boolean isDebug);

    void updateDeviceInfo(Context context);
}
