/*
 * Returns the text in a SpannableStringBuilder with one foreground color span over [start, end).
 * buildHighlightSpan and buildColorSpan only forward to highlight.
 */
package com.melnetec.superclean.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * 文字局部着色
 */
public class SpanUtils {

    /**
     * [start, end) 用 color 着色
     */
    public static SpannableStringBuilder highlight(String text, int start, int end, int color) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        // The range must satisfy 0 ≤ start ≤ end ≤ text length, or setSpan throws. For example,
        // highlight("Freed 30MB", 6, 10, red) colors "30MB". EXCLUSIVE_EXCLUSIVE keeps text
        // inserted later at either edge uncolored.
        ssb.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;
    }

    public static SpannableStringBuilder buildHighlightSpan(String text, int start, int end, int color) {
        return highlight(text, start, end, color);
    }

    public static SpannableStringBuilder buildColorSpan(String text, int start, int end, int color) {
        return highlight(text, start, end, color);
    }
}
