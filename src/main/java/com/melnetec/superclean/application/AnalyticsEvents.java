/*
 * Holds the event-name strings that the app reports to its analytics. There is one public static
 * final String per event, grouped by screen or feature, with a short note on what each one marks.
 * Nothing here sends or checks events: callers pass a constant's value to a reporting call, so
 * each value must stay exactly as the receiving side counts it. The fields are compile-time String
 * constants, so Java copies their values into the classes that use them, and a changed value only
 * takes effect in callers that are recompiled.
 */
package com.melnetec.superclean.application;

/**
 * The class has no state or methods and is used only through its static fields. Each field name is
 * its value in upper case, and every value here is distinct, so a new event needs a string not
 * already listed or its counts will merge with another event's.
 */
public class AnalyticsEvents {

    public static final String START_PAGE = "start_page"; //启动页面曝光
    public static final String PRIVATE_POLICY_AGREE_CLICK_200 = "private_policy_agree_click_200"; //强弹方法后点击同意按钮
    /**
     * VIP_PAGE and VIP_INTERFACE carry the same note but are different strings, so they are
     * counted as separate events. The same holds for VIP_PAGE_100, START_VIP_PAGE and
     * OTHER_VIP_PAGE further down, so pick the one whose value the receiving side expects.
     */
    public static final String VIP_PAGE = "vip_page"; //会员页
    public static final String VIP_INTERFACE = "vip_interface"; //会员页
    public static final String VIP_OPEN_CLICK = "vip_open_click"; //开通会员并支付
    public static final String VIP_CLOSE = "vip_close"; //关闭会员页面（关闭 返回 未开通会员）
    //tabbar
    public static final String HOME_PAGE = "home_page"; //首页曝光
    /**
     * The numeric suffix is part of the event string itself, so HOMEPAGE_PVLOG_100 and HOME_PAGE
     * report under different names even though both concern the home page.
     */
    public static final String HOMEPAGE_PVLOG_100 = "homepage_pvlog_100"; //首页
    public static final String PERSONAL_CENTER_100 = "personal_center_100"; //个人中心
    public static final String TREASURE_BOX_100 = "treasure_box_100"; //百宝箱
    //主页九宫格
    public static final String INDEX_FUNCTION_200 = "index_function_200"; //首页
    public static final String BAIBAOXIANG_PAGE = "baibaoxiang_page"; //百宝箱
    public static final String MY_PAGE = "my_page"; //我的
    public static final String MY_VIP_CLICK = "my_vip_click"; //精选专区---我的弹框
    public static final String HOME_VIP_CLICK = "home_vip_click"; //精选专区---首页弹框
    //一键清理
    public static final String ONE_CLEAN_CLICK = "one_clean_click"; //一键清理-点击一键清理（开始扫描结束）
    public static final String ONE_CLEAN_RUBBISH = "one_clean_rubbish"; //一键清理页面曝光
    public static final String ONE_CLEAN_RUBBISH_CLICK = "one_clean_rubbish_click"; //一键清理点击整理垃圾
    public static final String ONE_CLEAN_RUBBISH_RESULT = "one_clean_rubbish_result"; //一键清理垃圾清理结果页面出现
    //加速
    public static final String ONE_ACCELERATE_CLICK = "one_accelerate_click"; //一键加速页曝光
    public static final String ONE_ACCELERATE_DETAIL_CLICK = "one_accelerate_detail_click"; //加速详情页曝光
    public static final String COOLING_CLICK = "cooling_click"; //cpu降温页曝光
    public static final String POWER_SAVING_CLICK = "power_saving_click"; //手机省电页曝光
    /**
     * network_acceleration_click here and network_accelerate_click further down differ only in
     * spelling but are separate strings, so reporting one never adds to the other's count.
     */
    public static final String NETWORK_ACCELERATION_CLICK = "network_acceleration_click"; //网络加速页曝光
    public static final String WECHAT_CLEAN_CLICK = "wechat_clean_click"; //微信清理页曝光
    //保护
    public static final String PHONE_STATUS_RAM_CLICK = "phone_status_ram_click"; //手机内存饱和状态页曝光
    public static final String PHONE_STATUS_STORE_CLICK = "phone_status_store_click"; //手机存储状态页曝光
    public static final String PHONE_STATUS_BATTERY_TEMPERATURE_CLICK = "phone_status_battery_temperature_click"; //电池和温度状态页曝光
    public static final String PHONE_STATUS_BATTERY_CAPACITY_CLICK = "phone_status_battery_capacity_click"; //电池电量状态页曝光

    //百宝箱
    public static final String VIDEO_FILE_CLICK = "video_file_click"; //视频文件瘦身
    public static final String PHOTO_FILE_CLICK = "photo_file_click"; //图片文件瘦身
    public static final String SOUND_FILE_CLICK = "sound_file_click"; //音频文件瘦身
    //支付
    public static final String PAYMENT_SUCCESS = "payment_success"; //支付-支付成功（点击完成）就是弹框点击完成
    public static final String PAYMENT_FAIL = "payment_fail"; //支付-支付失败（点击完成）就是弹框点击完成
    public static final String CLEAN_PROCESS_INFO = "clean_process_info"; //清理后台任务进度返回
    public static final String MY_FEEDBACK_CLICK = "my_feedback_click"; //我的-意见反馈点击
    public static final String PAYMENT_SUCCESS_START = "payment_success_start"; //星标用户购买完成点击完成
    public static final String PAYMENT_SUCCESS_OTHER = "payment_success_other"; //其他用户购买完成点击完成
    public static final String DATA_PAGE = "data_page"; //资料查看界面
    public static final String DATA_SUCCESS = "data_success"; //资料入库成功
    public static final String UNSUBSCRIBE = "unsubscribe"; //解约
    public static final String UNSUBSCRIBE_FAIL = "unsubscribe_fail"; //解约失败
    public static final String UNSUBSCRIBE_SUCCESS = "unsubscribe_success"; //解约成功曝光
    /**
     * This is the only constant in its group without a note. It differs from
     * PRIVATE_POLICY_AGREE_CLICK_200 both in spelling (privacy vs private) and in having no
     * suffix, so the two never share a count.
     */
    public static final String PRIVACY_POLICY_AGREE_CLICK = "privacy_policy_agree_click";
    /**
     * Every START_ member-page event here has an OTHER_ counterpart with the same note (page,
     * button click, and later checkbox checked). Each variant is its own string, so a change to
     * one usually needs the matching change to the other.
     */
    public static final String START_VIP_PAGE = "start_vip_page";//会员页
    public static final String START_VIP_BUT_CLICK = "start_vip_but_click";//会员页按钮点击
    public static final String OTHER_VIP_PAGE = "other_vip_page";//会员页
    public static final String OTHER_VIP_BUT_CLICK = "other_vip_but_click";//会员页按钮点击

    public static final String STORAGE_SHOW = "storage_show";//存储权限说明弹框
    public static final String STORAGE_AGREE_CLICK = "storage_agree_click";//存储权限说明弹框点击同意授予权限

    public static final String PHONE_CLEAN_CLICK = "phone_clean_click";//手机清理首页
    public static final String PHONE_ACCELERATE_CLICK = "phone_accelerate_click";//手机加速
    public static final String BIG_FILE_CLICK = "big_file_click";//大文件
    public static final String PACKAGE_CLICK = "package_click";//安装包
    public static final String VIDEO_CLICK = "video_click";//短视频
    public static final String APP_CLICK = "app_click";//应用卸载
    /**
     * INTERNAL_STORAGE_CLICK and STORAGE_CLICK share the big-file note but are separate events; by
     * the note, the second belongs to the second-level directory.
     */
    public static final String INTERNAL_STORAGE_CLICK = "internal_storage_click";//internal外部储存--大文件


    public static final String STORAGE_CLICK = "storage_click";//二级目录-internal外部储存--大文件
    public static final String SPECIAL_VIDEO_CLICK = "special_video_click";//special外部储存--大文件
    public static final String SPECIAL_PHOTO_CLICK = "special_photo_click";//special外部照片--大文件
    public static final String SPECIAL_AUDIO_CLICK = "special_audio_click";//special外部音频--大文件
    public static final String ONE_CLEAN_LIST_PAGE = "one_clean_list_page";//一键清理列表
    public static final String ONE_CLEAN_LIST_CLICK = "one_clean_list_click";//一键清理列表--大文件--清理
    public static final String PHONE_ACCELERATE_LIST_PAGE = "phone_accelerate_list_page";//手机加速列表
    public static final String PHONE_ACCELERATE_LIST_CLICK = "phone_accelerate_list_click";//手机加速列表--垃圾清理

    public static final String BIG_FILE_LIST_PAGE = "big_file_list_page";//大文件列表
    public static final String BIG_FILE_LIST_CLICK = "big_file_list_click";//大文件列表--切换tab
    public static final String PACKAGE_LIST_PAGE = "package_list_page";//安装包列表
    public static final String PACKAGE_LIST_CLICK = "package_list_click";//安装包列表--切换tab
    public static final String VIDEO_LIST_PAGE = "video_list_page";//短视频列表
    public static final String VIDEO_LIST_CLICK = "video_list_click";//短视频列表--切换tab

    public static final String NETWORK_ACCELERATE_CLICK = "network_accelerate_click";//网络加速

    /**
     * These three share the start_pull_user_info prefix and read as start, success and fail of one
     * fetch. Comparing their counts only makes sense if each start is followed by one of the two
     * outcomes.
     */
    public static final String START_PULL_USER_INFO = "start_pull_user_info"; //付费用户重登陆--开始拉用户信息
    public static final String START_PULL_USER_INFO_SUCCESS = "start_pull_user_info_success"; //拉用户信息成功
    public static final String START_PULL_USER_INFO_FAIL = "start_pull_user_info_fail"; //拉用户信息失败

    public static final String ORDER_POPUP_YES_SHOW = "order_popup_yes_show";//已购用户 已续费弹窗曝光
    public static final String ORDER_POPUP_NO_SHOW = "order_popup_no_show";//已购用户 未续费弹窗
    public static final String ORDER_POPUP_YES_DETAIL_CLICK = "order_popup_yes_detail_click";//已购用户 已续费弹窗上点击详情文本
    public static final String MY_ORDER_CLICK = "my_order_click";//我的 点击我的订单
    public static final String ORDER_RENEW_CLICK = "order_renew_click";//已购用户点击续费
    public static final String ORDER_RENEW_CANCEL_CLICK = "order_renew_cancel_click";//已购用户点击续费取消
    public static final String ORDER_RENEW_SUCCESS_SHOW = "order_renew_success_show";//已购用户续费成功弹窗曝光

    /**
     * The three client_attribute values differ only in their last part (timeout, zr, tg), so a
     * typo in that part silently creates a new event rather than failing.
     */
    public static final String CLIENT_ATTRIBUTE_TIMEOUT = "client_attribute_timeout"; //feed广告转化路径-归因兜底上报
    public static final String CLIENT_ATTRIBUTE_ZR = "client_attribute_zr"; //feed广告转化路径-曝光点击后上报
    public static final String CLIENT_ATTRIBUTE_TG = "client_attribute_tg"; //feed广告转化路径-曝光+点击后上报
    public static final String START_VIP_CHECKBOX_CHECKED = "start_vip_checkbox_checked"; //会员页 勾选按钮
    public static final String OTHER_VIP_CHECKBOX_CHECKED = "other_vip_checkbox_checked"; //会员页 勾选按钮
    public static final String RULE_SHOW = "rule_show"; //会员页 规则弹框
    public static final String RULE_AGREE_CLICK = "rule_agree_click"; //会员页 规则弹框点击同意关闭

    public static final String VIP_PAGE_100 = "vip_page_100"; //会员页
    public static final String VIP_BACK_200 = "vip_back_200"; //会员页关闭
    public static final String VIP_BUY_200 = "vip_buy_200"; //会员页立即购买
    public static final String HOMEPAGE_FUNCTION_200 = "homepage_function_200"; //首页九宫格

    public static final String VIP_BUY_SUCCESS_200 = "vip_buy_success_200"; //会员购买成功
    /**
     * The three start-page ECPM events are separate per ad format: interstitial, open-screen and
     * feed.
     */
    public static final String START_INTERSTITIAL_ECPM = "start_interstitial_ecpm"; //引导页插全屏
    public static final String START_OPEN_ECPM = "start_open_ecpm"; //引导页开屏
    public static final String START_FEED_ECPM = "start_feed_ecpm"; //引导页feed
}
