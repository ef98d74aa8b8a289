package com.qb.report;

import java.util.Map;

/**
 * Receives an event by name together with its string extras.
 */
public interface EventCallback {
    void setEvent(String name, Map<String, String> extras);
}
