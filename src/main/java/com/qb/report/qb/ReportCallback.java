/*
 * Callback giving a tracking outcome: success, and whether it was cached.
 */
package com.qb.report.qb;

public interface ReportCallback {
    void onResult(boolean success, boolean cached);
}
