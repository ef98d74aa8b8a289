/*
 * Builds DefaultSerialStrategy instances bound to a controller. create leaves jump mode to policy
 * and the start layer to the saved price, the other methods fix jump mode, and createWithLimit
 * also caps the number of groups tried.
 */
package com.qb.adsdk.internal.controller2.serial;

import com.qb.adsdk.internal.controller2.AdController;

public class SerialStrategies {

    /**
     * 使用配置的跳跃模式，并按上次缓存的价格计算起始层
     */
    public static SerialStrategy create(AdController controller) {
        DefaultSerialStrategy s = new DefaultSerialStrategy();
        s.setController(controller);
        return s;
    }

    /**
     * A startIndex of -1 still means the start layer is derived from the saved price.
     */
    public static SerialStrategy createWithMode(AdController controller, boolean skip, int startIndex) {
        DefaultSerialStrategy s = new DefaultSerialStrategy(skip, startIndex);
        s.setController(controller);
        return s;
    }

    public static SerialStrategy createWithLimit(AdController controller, boolean skip, int startIndex, int limit) {
        DefaultSerialStrategy s = new DefaultSerialStrategy(skip, startIndex, limit);
        s.setController(controller);
        return s;
    }
}
