/*
 * Produces randomized numbers and labels for cleaning result screens, and draws random samples
 * from lists. randomSample turns a list into a subset by asking randomIndices for a set of
 * distinct positions. randomIndices either draws the wanted positions directly or, for large
 * samples, draws the positions to leave out and keeps the rest of indexRange. Every helper builds
 * a fresh Random per call and holds no state.
 */
package com.melnetec.superclean.utils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class CleanResultUtils {

    /**
     * 根据随机序号从对应List取随机item
     */
    public static <T> List<T> randomSample(List<T> list, Integer generateNum) {
        // Null or empty input gives an empty list without calling randomIndices, whose
        // nextInt(total) would reject a total of 0. The count must not exceed the list size,
        // because the set loops stop only when they reach the exact size.
        List<T> sample = new ArrayList<>();
        if (list != null && list.size() > 0) {
            Set<Integer> integers = randomIndices(list.size(), generateNum);
            for (Integer index : integers) {
                sample.add(list.get(index));
            }
        }
        return sample;
    }

    public static Set<Integer> randomIndices(Integer total, Integer generateNum) {
        // Uses integer division. With total 10 and count 3, 3 < 5, so three indices are drawn.
        // With count 7, 7 < 5 is false, so three indices are drawn to exclude instead. This way
        // the draw loop never has to fill much more than half the range, which keeps repeated hits
        // rare.
        if (isSparseSample(total, generateNum)) {
            return randomDistinctIndices(total, generateNum);
        } else {
            return excludedIndices(total, generateNum);
        }
    }

    public static final int DEFAULT_DIVISOR = 2;

    private static Boolean isSparseSample(Integer totalCount, Integer sampleCount) {
        return sampleCount < totalCount / DEFAULT_DIVISOR;
    }

    private static Set<Integer> randomDistinctIndices(Integer totalCount, Integer sampleCount) {
        Set<Integer> result = new HashSet<>();
        while (result.size() != sampleCount) {
            int random = new Random().nextInt(totalCount);
            result.add(random);
        }
        return result;
    }

    // 随机选出要排除的序号，返回剩下的序号
    private static Set<Integer> excludedIndices(Integer totalCount, Integer sampleCount) {
        Set<Integer> exclusion = new HashSet<>();
        while (exclusion.size() != (totalCount - sampleCount)) {
            int random = new Random().nextInt(totalCount);
            exclusion.add(random);
        }
        Set<Integer> range = indexRange(totalCount);
        range.removeAll(exclusion);
        return range;
    }

    private static Set<Integer> indexRange(Integer totalCount) {
        Set<Integer> range = new HashSet<>();
        for (int index = 0; index < totalCount; index++) {
            range.add(index);
        }
        return range;
    }


    /**
     * 随机返回25 ~ 48之间的值
     */
    public static int randomDelay() {
        // nextInt(24) yields 0..23, so the result is 25..48 inclusive.
        int delay = 25 + new Random().nextInt(24);
        return delay;
    }


    /**
     * 随机返回3、5、8中的一个
     */
    public static int randomLevel() {
        int num = new Random().nextInt(3);
        int[] array = {3, 5, 8};
        return array[num];
    }


    /**
     * 随机返回40S或60S
     */
    public static String randomSizeLabel() {
        int sizeIndex = new Random().nextInt(2);
        String[] sizeArray = {"40S", "60S"};
        return sizeArray[sizeIndex];
    }

    /**
     * 随机百分比
     */
    public static String randomPercentLabel() {
        int percentIndex = new Random().nextInt(4);
        String[] percentArray = {"20%", "25%", "30%", "40%"};
        return percentArray[percentIndex];
    }

    /**
     * 随机时间长度
     */
    public static String randomMinuteLabel() {
        int index = new Random().nextInt(4);
        String[] array = {"30分钟", "40分钟", "50分钟", "60分钟"};
        return array[index];
    }

    /**
     * 随机分钟数
     */
    public static int randomMinutes() {
        int index = new Random().nextInt(3);
        int[] array = {30, 40, 50};
        return array[index];
    }


    /**
     * 随机几个应用一停止运行
     */
    public static int randomCount(int appSize) {
        if (appSize <= 0) {
            return 1;
        } else if (appSize <= 10) {
            // For 1..10 apps the count never exceeds the app count. Above 10 apps it is 5..10 from
            // nextInt(6) + 5, and non-positive input still yields 1.
            return new Random().nextInt(appSize) + 1; //1 ~ appSize
        } else {
            return new Random().nextInt(6) + 5; //5 ~ 10
        }
    }

    /**
     * 随机比例 0.2 ~ 0.9
     */
    public static float randomScaleRatio() {
        int index = new Random().nextInt(8);
        float[] array = {0.2f, 0.3f, 0.4f, 0.5f, 0.6f, 0.7f, 0.8f, 0.9f};  //随机取里面的值
        return array[index];
    }

    /**
     * 网速提升百分比 10 ~ 40
     */
    public static int getNetSpeedUpPercent() {
        // nextInt(31) yields 0..30, giving 10..40 inclusive.
        return 10 + new Random().nextInt(31);
    }
}
