/*
 * Package-private store of long values by key, with a default for absent keys and a clear that
 * removes everything.
 */
package com.qb.report.truetime;

interface TimeStorage {
    void clear();

    void putLong(String key, long value);

    long getLong(String key, long defaultValue);
}
