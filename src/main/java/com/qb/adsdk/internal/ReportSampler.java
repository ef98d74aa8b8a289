/*
 * Throttles analytics events by name. A name containing a listed substring passes at most once per
 * 30-second window, any other non-null name always passes, and null never does. One lazily created
 * instance keeps the last allowed time for each name.
 */
package com.qb.adsdk.internal;

import java.util.HashMap;
import java.util.Map;

public class ReportSampler {
    /**
     * 2000 * 15 = 30000 ms, which is 30 seconds.
     */
    private static long TIME = 2000 * 15;
    private Map<String, Long> map = new HashMap<>();
    private String[] events = new String[]{"qilw_sdk_"};

    private boolean mustSample(String eventName) {
        for (String event : events){
            if (eventName.contains(event)){
                return true;
            }
        }
        return false;
    }

    public boolean canReport(String eventName) {
        if (eventName == null) {
            return false;
        } else {
            if (!mustSample(eventName)) {
                return true;
            } else {
                Long time = map.get(eventName);
                if (time == null) {
                    map.put(eventName, System.currentTimeMillis());
                    return true;
                } else {
                    // Example: a name passes at 0 s and is refused at 10 s without moving its
                    // stamp. It passes again at 31 s, which starts a new window.
                    long curTime = System.currentTimeMillis();
                    if (curTime - time < TIME) {
                        return false;
                    } else {
                        map.put(eventName, curTime);
                        return true;
                    }
                }
            }
        }
    }

    private ReportSampler() {
    }

    public static ReportSampler getInstance() {
        return ReportSampler.Holder.instance;
    }

    private static final class Holder {
        private static final ReportSampler instance = new ReportSampler();

        private Holder() {
        }
    }
}
