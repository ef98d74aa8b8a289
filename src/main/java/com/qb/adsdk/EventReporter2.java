/*
 * Single-method sink for a named event and a map of its values.
 */
package com.qb.adsdk;

import java.util.Map;

public interface EventReporter2 {
    void setEvent(String eventName, Map<String, Object> eventValue);
}
