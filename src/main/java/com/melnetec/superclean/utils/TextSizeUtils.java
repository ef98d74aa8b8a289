/*
 * Wraps the whole text in a SpannableString with one AbsoluteSizeSpan, sized from a dimension
 * resource read through the application context.
 */
package com.melnetec.superclean.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import com.common.android.library_common.application.AppContextHolder;

/**
 * 整段文字使用指定尺寸资源的字号
 */
public class TextSizeUtils {

    public static CharSequence buildTextSizeSpan(String text, int dimenRes) {
        // getDimensionPixelSize converts the dimension to whole pixels, and the int
        // AbsoluteSizeSpan constructor treats the value as pixels, not dp.
        int size = AppContextHolder.getContext().getResources().getDimensionPixelSize(dimenRes);
        SpannableString span = new SpannableString(text);
        span.setSpan(new AbsoluteSizeSpan(size), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }
}
