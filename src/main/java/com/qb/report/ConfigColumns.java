/*
 * Holds the key under which RemoteConfigStore keeps its single configuration string.
 */
package com.qb.report;

public class ConfigColumns {
    public static final String VALUE = "value";
}
