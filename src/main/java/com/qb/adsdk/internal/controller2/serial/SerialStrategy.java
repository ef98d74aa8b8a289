/*
 * Sets a serial waterfall's start layer, jump behaviour, upward step, price saving and group cap.
 */
package com.qb.adsdk.internal.controller2.serial;

public interface SerialStrategy {
    public int getIndex();

    public boolean shouldJump();

    public int nextIndex(int currentIndex);

    public void savePrice(int currentIndex);

    int limitCount(int size);
}
