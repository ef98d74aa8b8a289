package com.melnetec.superclean.utils;

import java.math.BigDecimal;
import java.util.Locale;

public class FormatUtils {

    /**
     * 追加参数到 URL（自动处理问号和&）
     */
    public static String appendQuery(String url, String param) {
        // Only checks for "?"; the param is appended as given, without encoding.
        return url + (url.contains("?") ? "&" : "?") + param;
    }


    /**
     * 格式化数量为中文单位:
     * <10000 直接显示 如 800
     * >=10000 用万显示，保留一位小数 如 10.1万
     */
    public static String formatCount(long count) {
        if (count >= 10000) {
            // Rounds up at one decimal: 10001 becomes 1.0001, then 1.1万; 12000 gives exactly 1.2万
            // and 100000 gives 10.0万.
            return BigDecimal.valueOf(count / 10000.0).setScale(1,
                    BigDecimal.ROUND_UP).floatValue() + "万";
        } else {
            return String.valueOf(count);
        }
    }

    /**
     * 格式化视频时长:
     * <1小时 显示 分钟:秒 如 35:35
     * >=1小时 显示 小时:分钟:秒 如 01:20:30（即3600秒显示为01:00:00）
     */
    public static String formatDuration(int second){
        // Example: 4830 s gives 1 h, 20 min, 30 s, formatted "01:20:30".
        int hour = second/3600;
        second = second % 3600;
        int minute = second/60;
        second = second%60;
        if(hour==0){
            // A fixed locale keeps the digits ASCII whatever the device locale.
            return String.format(Locale.CANADA,"%02d:%02d",minute,second);
        }else{
            return String.format(Locale.CANADA,"%02d:%02d:%02d",hour,minute,second);
        }
    }
}
