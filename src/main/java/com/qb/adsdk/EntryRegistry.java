/*
 * A static, synchronized map from string keys to Entry wrappers holding a layout resource id. Int
 * keys are stored and looked up by their decimal string, so getEntry(5) and getEntryByKey("5")
 * find the same entry.
 */
package com.qb.adsdk;

import java.util.HashMap;
import java.util.Map;

/**
 * 原生模板布局注册表：按 int 和字符串 key 查找布局 id
 */
public class EntryRegistry {
    private static final Map<String, Entry> entries = new HashMap<>();

    /**
     * 以同一个值登记 int key 和它的字符串形式
     */
    public static synchronized void putSame(int key, int layoutRes) {
        // Registering the same key again replaces the earlier entry.
        entries.put(String.valueOf(key), new Entry(layoutRes));
    }

    public static synchronized Entry getEntryByKey(String key) {
        // A null key or an unknown key returns null.
        return key == null ? null : entries.get(key);
    }

    public static Entry getEntry(int key) {
        return getEntryByKey(String.valueOf(key));
    }

    public static class Entry {
        public final int value;

        public Entry(int value) {
            this.value = value;
        }
    }
}
