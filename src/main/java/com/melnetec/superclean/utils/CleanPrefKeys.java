/*
 * Shared names for the preference files and for the keys kept in the "pref_clean" file that
 * StorageUtils2 reads and writes. The string values are what gets persisted, so changing one
 * leaves earlier saved data under the old name.
 */
package com.melnetec.superclean.utils;

public interface CleanPrefKeys {

    String PREF_CLEAN = "pref_clean";

    String PREF_FUN_PHONE_SPEED = "pref_fun_phone_speed"; //手机加速的sp
    String PREF_FUN_FILE_CLEAN = "pref_fun_file_clean";   //文件清理的sp
    String PREF_FUN_VIDEO_CLEAN = "pref_fun_video_clean";//小视频清理的sp
    String PREF_FUN_RED_ENVELOPE_SPEED = "pref_fun_red_envelope_speed";//红包加速的sp

    //清理sp的key
    String KEY_TOTAL_CLEAN_RUBBISH = "key_total_clean_rubbish"; //总垃圾值,初始值是0
    /**
     * Stored as a float. With no stored value, addCleanPercentStep reads its 0.9 default and
     * writes 1.0, which equals getCleanPercent's default of 1; the next step gives 1.1.
     */
    String KEY_TOTAL_CLEAN_RUBBISH_PERCENT = "key_total_clean_rubbish_percent";//每次增加0.1
    String KEY_PHONE_BOOST_CLEAN_TIME = "key_phone_boost_clean_time"; //清理app进程点击清理时的时间
    String KEY_PHONE_BIG_FILE_CLEAN_TIME = "key_phone_big_file_clean_time"; //大文件缓存清理时间
    String KEY_PHONE_APK_FILE_CLEAN_TIME = "key_phone_apk_file_clean_time"; //apk安装包缓存清理时间
    String KEY_PHONE_BOOST_UP_PERCENT = "KEY_PHONE_BOOST_UP_PERCENT"; //一键加速清理进程时记录的百分比
    String KEY_PHONE_BOOST_IS_CLEAN = "key_phone_boost_is_clean"; //一键加速是否清理过
    String KEY_PHONE_BOOST_CLEAN_APP_SIZE = "KEY_PHONE_BOOST_CLEAN_APP_SIZE"; //一键加速清理的app个数
    String KEY_PHONE_CLEAN_TIME = "key_phone_clean_time"; //清理所有缓存的时间
    String KEY_CURRENT_PHONE_CLEAN_SIZE = "key_current_phone_clean_size"; //本次运行已清理的缓存垃圾(总的缓存)
    String KEY_CURRENT_PHONE_APK_FILE_CLEAN_SIZE = "key_current_phone_apk_file_clean_size"; //本次运行已清理的apk安装包缓存(单个)
    String KEY_CURRENT_PHONE_BIG_FILE_CLEAN_SIZE = "key_current_phone_big_file_clean_size"; //本次运行已清理的大文件缓存(单个)
    String KEY_WAIT_PHONE_CLEAN_SIZE = "key_wait_phone_clean_size";//等待清理的size


}
