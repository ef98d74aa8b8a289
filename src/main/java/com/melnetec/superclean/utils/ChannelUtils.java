package com.melnetec.superclean.utils;

/**
 * 渠道类型：1 为不带百宝箱的精简布局，其余为默认布局
 */
public class ChannelUtils {

    public static final int CHANNEL_TYPE_DEFAULT = 0;

    public static int getChannelType() {
        return CHANNEL_TYPE_DEFAULT;
    }
}
