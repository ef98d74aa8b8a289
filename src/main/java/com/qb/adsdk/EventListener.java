package com.qb.adsdk;

import java.util.Map;

/**
 * SDK 事件回调（给 App 使用）
 */
public interface EventListener {
    /**
     * What extras holds depends on the event name.
     */
    void onEvent(String name, Map<String, String> extras);
}
