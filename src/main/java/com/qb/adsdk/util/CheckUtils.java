/*
 * Precondition helpers: asserts throws IllegalStateException on a false condition, and notNull
 * throws a named NullPointerException or returns the value unchanged.
 */
package com.qb.adsdk.util;

public class CheckUtils {
    public static void asserts(boolean condition, String msg) {
        if (!condition) {
            throw new IllegalStateException(msg);
        }
    }

    public static <T> T notNull(T value, String name) {
        if (value == null) {
            throw new NullPointerException(name + " is null");
        }
        return value;
    }
}
