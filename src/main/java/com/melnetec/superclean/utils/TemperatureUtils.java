/*
 * Reads the first line of the thermal zone 0 sysfs file as a whole-degree CPU temperature. It also
 * supplies the current time as HH:mm and a random temperature drop for the cooling animation. The
 * singleton holds no state, so getInstance is just an access point.
 */
package com.melnetec.superclean.utils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * CPU 温度读取；降温动画的随机降幅
 */
public class TemperatureUtils {

    private static final TemperatureUtils INSTANCE = new TemperatureUtils();
    private static final String THERMAL_PATH = "/sys/class/thermal/thermal_zone0/temp";

    public static TemperatureUtils getInstance() {
        return INSTANCE;
    }

    /**
     * 读取失败返回 0（调用方会换成默认值）；读数为毫摄氏度时换算成摄氏度
     */
    public int getCpuTemperature() {
        // Any failure, whether the file is missing, access is denied or the text is not a number,
        // returns 0 through the catch below.
        try (BufferedReader reader = new BufferedReader(new FileReader(THERMAL_PATH))) {
            String line = reader.readLine();
            if (line == null) {
                return 0;
            }
            int value = Integer.parseInt(line.trim());
            // Readings above 1000 count as millidegrees and are truncated by integer division, so
            // 45900 becomes 45. A value of 45 stays 45, and exactly 1000 is returned unchanged.
            return value > 1000 ? value / 1000 : value;
        } catch (Exception e) {
            return 0;
        }
    }

    public static String getCurrentTimeText() {
        // Uses the current wall-clock time and the default locale, for example "09:05".
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
    }

    /**
     * 2 到 6 度
     */
    public static int getRandomDrop() {
        // nextInt(5) yields 0 to 4, so adding 2 gives 2 to 6 inclusive; a new Random is created on
        // each call.
        return new Random().nextInt(5) + 2;
    }
}
