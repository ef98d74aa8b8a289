/*
 * String constants only: the first block names preference files and the keys stored in them, the
 * second names ad placement ids. Changing a value after release strands data saved under the old
 * key or points to a different placement, so values should be kept stable. The class holds no
 * state.
 */
package com.common.android.library_common.fragment.utils;

/**
 * 偏好文件名、偏好键与广告位 id。
 */
public class FragmentUtil {

    // 偏好文件与键
    public static final String SP_NAME = "ad_show_config";
    /**
     * A second preference file name next to SP_NAME; the keys below don't say which file they
     * belong to, so each caller decides that.
     */
    public static final String AD_PREFS_NAME = "ad_display_prefs";
    public static final String SP_KEY_AD_CONFIG = "sp_key_ad_config";
    public static final String AD_CONFIG_KEY = "ad_config";
    public static final String SESSION_FLAG_KEY = "session_flag";
    public static final String KEY_FIRST_LAUNCH = "key_first_launch";
    public static final String KEY_FEEDBACK_QUESTIONS = "key_feedback_questions";
    public static final String LAST_RECORD_TIME = "last_record_time";
    public static final String DAILY_COUNT = "daily_count";
    public static final String DAILY_TOTAL_TIME = "daily_total_time";
    public static final String DAILY_START_TIME = "daily_start_time";
    public static final String DAILY_END_TIME = "daily_end_time";
    /**
     * Feature keys come in groups: a *_TIME key, sometimes paired with a *_COUNT or
     * *_VALID_MINUTES key for the same feature.
     */
    public static final String KEY_ONE_KEY_CLEAN_TIME = "key_one_key_clean_time";
    public static final String KEY_ONE_KEY_CLEAN_COUNT = "key_one_key_clean_count";
    public static final String KEY_RED_PACKET_TIME = "key_red_packet_time";
    public static final String KEY_SPEED_CLEAN_TIME = "key_speed_clean_time";
    public static final String KEY_SPEED_VALID_MINUTES = "key_speed_valid_minutes";
    public static final String KEY_VIDEO_CLEAN_TIME = "key_video_clean_time";
    public static final String KEY_VIDEO_VALID_MINUTES = "key_video_valid_minutes";
    /**
     * Show counters numbered F2 to F11; each number matches the f-suffix in the fv_ and t_ ids
     * below.
     */
    public static final String AD_SHOW_COUNT_F2 = "ad_show_count_f2";
    public static final String AD_SHOW_COUNT_F3 = "ad_show_count_f3";
    public static final String AD_SHOW_COUNT_F4 = "ad_show_count_f4";
    public static final String AD_SHOW_COUNT_F5 = "ad_show_count_f5";
    public static final String AD_SHOW_COUNT_F7 = "ad_show_count_f7";
    public static final String AD_SHOW_COUNT_F8 = "ad_show_count_f8";
    public static final String AD_SHOW_COUNT_F9 = "ad_show_count_f9";
    public static final String AD_SHOW_COUNT_F10 = "ad_show_count_f10";
    public static final String AD_SHOW_COUNT_F11 = "ad_show_count_f11";

    // 广告位
    public static final String AD_ID_ABOUT_US = "l301";
    /**
     * Interstitial-named constants use ids starting with t, native-named ones ids starting with l.
     */
    public static final String AD_ID_F14_INTERSTITIAL = "t201";
    public static final String AD_CLEAN_RUBBISH_LIST = "l302";
    public static final String AD_POS_ONE_KEY_RESULT = "l303";
    public static final String AD_POS_RED_PACKET_RESULT = "l306";
    public static final String AD_POS_FILE_RESULT = "l307";
    public static final String AD_POS_SPEED_RESULT = "l308";
    public static final String AD_POS_VIDEO_RESULT = "l309";
    public static final String NATIVE_AD_FILE_CLEAN = "l310";
    public static final String NATIVE_AD_FILE_LIST = "l311";
    public static final String INTERSTITIAL_AD_FILE_LIST = "t202";
    /**
     * For each feature number, the full-screen id takes the prefix fv_ and the plaque id the
     * prefix t_, with the same suffix.
     */
    public static final String FULL_SCREEN_CODE_F2 = "fv_f2";
    public static final String PLAQUE_CODE_F2 = "t_f2";
    public static final String FULL_SCREEN_CODE_F3 = "fv_f3";
    public static final String PLAQUE_CODE_F3 = "t_f3";
    public static final String FULL_SCREEN_CODE_F4 = "fv_f4";
    public static final String PLAQUE_CODE_F4 = "t_f4";
    public static final String FULL_SCREEN_CODE_F5 = "fv_f5";
    public static final String PLAQUE_CODE_F5 = "t_f5";
    public static final String FULL_SCREEN_CODE_F7 = "fv_f7";
    public static final String PLAQUE_CODE_F7 = "t_f7";
    public static final String FULL_SCREEN_CODE_F8 = "fv_f8";
    public static final String PLAQUE_CODE_F8 = "t_f8";
    /**
     * The _cycle ids repeat that naming per feature; F9 to F11 exist only in their _cycle form.
     */
    public static final String FULL_SCREEN_CODE_F3_CYCLE = "fv_f3_cycle";
    public static final String PLAQUE_CODE_F3_CYCLE = "t_f3_cycle";
    public static final String FULL_SCREEN_CODE_F4_CYCLE = "fv_f4_cycle";
    public static final String PLAQUE_CODE_F4_CYCLE = "t_f4_cycle";
    public static final String FULL_SCREEN_CODE_F5_CYCLE = "fv_f5_cycle";
    public static final String PLAQUE_CODE_F5_CYCLE = "t_f5_cycle";
    public static final String FULL_SCREEN_CODE_F7_CYCLE = "fv_f7_cycle";
    public static final String PLAQUE_CODE_F7_CYCLE = "t_f7_cycle";
    public static final String FULL_SCREEN_CODE_F8_CYCLE = "fv_f8_cycle";
    public static final String PLAQUE_CODE_F8_CYCLE = "t_f8_cycle";
    public static final String FULL_SCREEN_CODE_F9_CYCLE = "fv_f9_cycle";
    public static final String PLAQUE_CODE_F9_CYCLE = "t_f9_cycle";
    public static final String FULL_SCREEN_CODE_F10_CYCLE = "fv_f10_cycle";
    public static final String PLAQUE_CODE_F10_CYCLE = "t_f10_cycle";
    public static final String FULL_SCREEN_CODE_F11_CYCLE = "fv_f11_cycle";
    public static final String PLAQUE_CODE_F11_CYCLE = "t_f11_cycle";

    public static void init() {
    }
}
