/*
 * Holds shared String keys and int codes with no logic. The keys are named for result screens,
 * notifications, feature timings and settings, and the int codes are categories for result_act. As
 * compile-time constants, their values are copied into the classes that use them, so a changed
 * value only takes effect in recompiled callers.
 */
package com.melnetec.superclean.application;

public class AppKeys {
    /**
     * The RESULT_* keys use lowercase values equal to their field names; RESULT_ACT's note ties it
     * to the ACT_* codes below.
     */
    public static final String RESULT_ACT = "result_act";
    public static final String RESULT_IS_REALTIME_LOAD_NATIVE_AD = "result_is_realtime_load_native_ad";
    public static final String RESULT_TITLE = "result_title";
    public static final String RESULT_DESC_TITLE = "result_desc_title";
    public static final String RESULT_DESC_CONTENT = "result_desc_content";




    /**
     * Unlike the other String keys, this value is upper case, matching its field name exactly.
     */
    public static final String TEMPERATURE_STATUS = "TEMPERATURE_STATUS";


    //notification result_act 分类
    public static final int ACT_BATTERY = 111; //电池
    public static final int ACT_COOL_DOWN = 112; //降温
    public static final int ACT_CLEAN = 113; //清理
    public static final int ACT_BOOST = 114; //加速
    public static final int ACT_CPU_COOL = 115; //cpu降温
    public static final int ACT_SAVE_BATTERY = 116; //节省电量
    public static final int ACT_POWER_SAVE = 117; //省电
    public static final int ACT_MILEAGE = 118; //测油耗里程
    public static final int ACT_WIFI_SPEED = 119; //查询wifi网速
    public static final int ACT_COOLED = 120; //查询已经降温
    public static final int ACT_PRO_CLEAN = 121; //查询垃圾清理、加速、散热专业版
    public static final int ACT_SIGNAL = 122; //查询信号强度
    public static final int ACT_RED_PACKET = 123; //查询神速抢红包
    public static final int ACT_MEMORY_CLEAN = 124; //查询内存使用率强制清理
    public static final int ACT_KEEP_ALIVE = 125; //保活检测


    //电池续航时间
    public static final String CLEAN_TIME_BATTERY = "clean_time_battery";

    //降温 cpu温度
    public static final String CLEAN_TIME_TEMPERATURE = "clean_time_temperature";

    public static final String CLEAN_TIME_RED_PACKET = "clean_time_red_packet";

    public static final String CLEAN_TIME_NET_SPEED = "clean_time_net_speed";


    public static final String CLEAN_TIME_NET_SPEED_ALT = "clean_time_net_speed";


    //视频文件
    public static final String CLEAN_TIME_VIDEO_FILE = "clean_time_video_file";


    //图片文件
    public static final String CLEAN_TIME_PICTURE_FILE = "clean_time_picture_file";


    //音频文件
    public static final String CLEAN_TIME_AUDIO_FILE = "clean_time_audio_file";


    //超级省电相关
    public static final String SAVE_BATTERY_MORE_TIME = "save_battery_more_time";

    //手机降温 降到多少度
    public static final String SAVE_TEMPER_NUM = "save_temper_num";

    //手机降温 真实降到多少度
    public static final String SAVE_TEMPER_REAL = "save_temper_real";

    //手机降温 时长
    public static final String SAVE_TEMPER_TIME = "save_temper_time";

    //超级省电 多少个耗电软件
    public static final String SAVE_POWER_APP_NUM = "save_power_app_num";

    //红包秒抢提升 限流时长
    public static final String SAVE_RED_PACKET_SPEED_UP = "save_red_packet_speed_up";

    //超级加速 增加网速
    public static final String SAVE_NET_SPEED_UP = "save_net_speed_up";

    //系统加速 提升手机流畅度
    public static final String SAVE_PHONE_BOOST_PERCENT = "save_phone_boost_percent";


    //存储卡垃圾
    public static final String SAVE_PHONE_SDCARD_JUNK = "save_phone_sdcard_junk";


    //返回前台页是否需要感兴趣
    public static final String RESULT_FG_NEED_INTEREST = "result_fg_need_interest";


    public static final String NOTIFICATION_BOOST_PRESENT_GREEN = "notification_boost_present_green"; //通知栏 清理进度 绿色
    public static final String NOTIFICATION_BOOST_PRESENT_RED = "notification_boost_present_red"; //通知栏 内存占用率 红色警告
    public static final String NOTIFICATION_BATTERY_PRESENT_RED = "notification_boost_present_red"; //通知栏 电池电量 红色警告

    public static final String APP_FIRST_TIME_LOAD = "app_first_time_load"; //首次安装启动app

    //电池消息分数上限控制
    public static final String NOTIFICATION_BATTERY_LAST_SHOW_TIME = "notification_battery_last_show_time";
    public static final String NOTIFICATION_BATTERY_SHOW_TIMES = "notification_battery_show_times";

    //降温消息分数上限控制
    public static final String NOTIFICATION_TEMPERATURE_LAST_SHOW_TIME = "notification_temperature_last_show_time";
    public static final String NOTIFICATION_TEMPERATURE_SHOW_TIMES = "notification_temperature_show_times";

    //已加速消息
    public static final String NOTIFICATION_BOOST_LAST_SHOW_TIME = "notification_boost_last_show_time";
    public static final String NOTIFICATION_BOOST_SHOW_TIMES = "notification_boost_show_times";


    //微信通知栏
    public static final String NOTIFICATION_WECHAT_LAST_SHOW_TIME = "notification_wechat_last_show_time";
    public static final String IS_SHOW_WALLPAPER_SETTING = "is_show_wallpaper_setting";

    public static final String IS_PERMANENT_STATUS_BAR = "is_permanent_status_bar";

    public static final String IS_OPENED_PERMISSION = "is_opened_permission";

    public static final String REQUEST_PERMISSION_DELAY_TIME = "request_permission_delay_time";

    public static final String USER_INFO = "user_info";


    /**
     * BaseApplication reads consent from the literal key "AGREE_PRIVATE_FLAG" in the "sugarBean"
     * prefs rather than from this key, so the two are separate entries.
     */
    public static final String PROTOCOL_STATUS_FLAG = "protocol_status_flag"; //协议状态标识

    public static final String GUIDE_KEY = "guide_key"; //新手引导key

    public static final String LOGIN_USERNAME = "login_username";


}
