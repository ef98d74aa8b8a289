/*
 * Lazy singleton around one ICU transliterator whose compound id runs Han-Latin and then
 * Latin-ASCII, so tone marks are stripped to plain letters. android.icu needs API level 24 or
 * newer.
 */
package com.common.android.library_common.util_common;

import android.icu.text.Transliterator;

import java.util.ArrayList;

/**
 * 汉字转拼音（ICU 的 Han-Latin 转写）。
 */
public class PinyinHelper {

    private static PinyinHelper instance;
    private final Transliterator transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");

    public static synchronized PinyinHelper getInstance() {
        if (instance == null) {
            instance = new PinyinHelper();
        }
        return instance;
    }

    /**
     * Any string is transliterated as a whole and trimmed; the list always holds exactly one
     * entry.
     */
    public ArrayList<PinyinEntry> getEntries(String oneChar) {
        ArrayList<PinyinEntry> entries = new ArrayList<>();
        PinyinEntry entry = new PinyinEntry();
        entry.pinyin = transliterator.transliterate(oneChar).trim();
        entries.add(entry);
        return entries;
    }

    public static class PinyinEntry {
        public String pinyin;
    }
}
