package com.qb.adsdk.constant;

public class AdType {
    /**
     * mix 下标的基础类型：10 插屏，20 mix2x，30 全屏视频，40 开屏；如 32 → 30
     */
    public static int mixType(int index) {
        // Integer division drops the units digit. Negative values round toward zero, so -5 → 0.
        return index / 10 * 10;
    }
}
