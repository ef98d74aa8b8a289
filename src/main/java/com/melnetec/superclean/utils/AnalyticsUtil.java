/*
 * Defines the event-name strings the app passes when it reports screen views, button clicks,
 * dialogs and results, plus static methods that take those names. Callers pass a constant to
 * logEvent, onEvent or one of the two wrappers. onEventWithLabel and onEventWithValue both forward
 * to logEvent. logEvent and both onEvent overloads have empty bodies in this class, so a call
 * returns at once and records nothing. Several upper-case constants near the end hold exactly the
 * same strings as earlier lower-camel ones, so either name produces the same event. Most constants
 * are final, but one lower-camel group is plain mutable statics.
 */
package com.melnetec.superclean.utils;

import java.util.Map;

/**
 * Every member is static and there is no instance state, so callers use the class name directly
 * and never construct it.
 */
public class AnalyticsUtil {


    public final static String privacyPolicyView = "privacy_policy_view";//设置-隐私-查看更多
    /**
     * Not final, unlike most constants here, so any code can reassign it at runtime;
     * EVENT_PRIVACY_AGREE further down holds the same literal and is final, so it keeps this
     * string even if this field changes.
     */
    public static String privacyPolicyAgree = "privacy_policy_agree";//同意政策按钮点击
    /**
     * homePage, boxShow and settingShow are also non-final. The string home_page is distinct from
     * homePageShow's home_page_show, so the two are counted as separate events.
     */
    public static String homePage = "home_page";
    public static String boxShow = "box_show";
    public static String settingShow = "setting_show";
    /**
     * The show event uses the prefix start_page_ while the four button events use startpage_ with
     * no underscore, so a filter on one prefix will not match the other.
     */
    public final static String startPageShow = "start_page_show";//选择弹窗页面显示
    public final static String startPageButtonDisagree = "startpage_button_disagree";//不确定按钮
    public final static String startPageButtonAgree = "startpage_button_agree";//开始探索按钮
    public final static String startPageButtonPrivacy = "startpage_button_privacy";//隐私政策
    public final static String startPageButtonEula = "startpage_button_eula";//用户使用协议
    /**
     * A pair for the two outcomes of the same action; the caller picks one by whether the change
     * worked, and only one of them should be sent for a single attempt.
     */
    public final static String changeAppIdSuccess = "change_appid_success";//更改appid成功
    public final static String changeAppIdError = "change_appid_error";//更改appid失败

    /**
     * Paired with homePageNetworkSpeedUpTrue; the two strings differ only in their final suffix,
     * and the caller chooses one by the current state of the feature.
     */
    public final static String homePageNetworkSpeedUpFalse = "home_pange_network_speed_up_false";//首页网络加速-未开启

    public final static String homePageNetworkSpeedUpTrue = "home_pange_network_speed_up_ture";//首页网络加速-开启


    /**
     * All five notification-bar events share the prefix notification_bar_, so they can be grouped
     * by that prefix.
     */
    public final static String notificationBarShow = "notification_bar_show";//通知栏页面显示
    public final static String notificationBarCleanClick = "notification_bar_clean_click";//通知栏页面一键清理按钮点击
    public final static String notificationBarViewMore = "notification_bar_view_more";//通知栏页面查看更多按钮点击
    /**
     * Sent as an alternative to notificationBarPushToPassTrue for the same button; the two differ
     * only in the false/true suffix.
     */
    public final static String notificationBarPushToPassFalse = "notification_bar_push_to_pass_false";//通知栏页面检测可优化按钮误点
    public final static String notificationBarPushToPassTrue = "notification_bar_push_to_pass_true";//通知栏页面检测可优化按钮点击
    /**
     * These _during names carry no value of their own; to attach a measured time a caller has
     * onEventWithValue or the Map overload of onEvent.
     */
    public final static String redQuickDuring = "red_quick_during";//加速红区
    public final static String powerSavingAnimationDuring = "power_saving_animation_during";//省电动画时长
    /**
     * The _scaning events pair with the _during events of the same feature: one names the ongoing
     * scan, the other its length.
     */
    public final static String powerSavingAnimationScaning = "power_saving_animation_scaning";//省电动画扫描当中
    public final static String instantCoolingDuring = "instant_cooling_during";//瞬间冷却时长
    public final static String instantCoolingScaning = "instant_cooling_scaning";//瞬间冷却扫描中
    public final static String deepCleanDuring = "deep_clean_during";//深度清理时长
    public final static String networkSpeedUpDuring = "network_speed_up_during";//网络加速时长


    /**
     * This group and the three after it are non-final like privacyPolicyAgree. oneCleanRubbish
     * shares its string with the final EVENT_RUBBISH_LIST_SHOW.
     */
    public static String oneCleanClick = "one_clean_click";//一键清理
    public static String oneCleanLoad = "one_clean_load";//一键清理-开始加载
    public static String oneCleanRubbish = "one_clean_rubbish";//一键清理-垃圾扫描出来
    public static String oneCleanRubbishBack = "one_clean_rubbish_back";//一键清理-垃圾扫描出来-后退


    /**
     * Same string as EVENT_RUBBISH_CLEAN_CLICK; either name produces one event.
     */
    public static String oneCleanRubbishClick = "one_clean_rubbish_click";//一键清理
    public static String oneCleanRubbishLoad = "one_clean_rubbish_load";//一键清理扫描开始
    /**
     * Same string as JUNK_CLEAN_RESULT_SHOW.
     */
    public static String oneCleanRubbishResult = "one_clean_rubbish_result";//一键清理扫描完成
    public static String oneCleanRubbishResultOtherClick = "one_clean_rubbish_result_other_click";//一键清理扫描完成/结果-点击其它的按钮
    /**
     * Same string as ONE_CLICK_CLEAN_RESULT_BACK.
     */
    public static String oneCleanRubbishResultBack = "one_clean_rubbish_result_back";//一键清理扫描完成点击后退


    /**
     * Same string as HOME_BOOST_CLICK. coolingClick below has no upper-case alias, while
     * powerSavingClick shares its string with HOME_POWER_SAVING_CLICK.
     */
    public static String oneAccelerateClick = "one_accelerate_click";//一键加速
    public static String coolingClick = "cooling_click";//一键冷却，手机冷却
    public static String powerSavingClick = "power_saving_click";//一键省电


    /**
     * Same string as HOME_NET_SPEED_CLICK.
     */
    public static String networkAccelerationClick = "network_acceleration_click";//网络加速

    /**
     * Same string as HOME_WECHAT_CLEAN_CLICK; the phone status RAM event below is shared with
     * HOME_RAM_CLEAN_CLICK.
     */
    public static String wechatCleanClick = "wechat_clean_click";//微信清理
    public static String phoneStatusRamClick = "phone_status_ram_click";//手机内存容量

    /**
     * Of the four phone-status events, this one alone has no upper-case alias; the two battery
     * ones are shared with HOME_BATTERY_COOLING_CLICK and HOME_BATTERY_LEVEL_CLICK.
     */
    public static String phoneStatusStoreClick = "phone_status_store_click";//手机存储空间
    public static String phoneStatusBatteryTemperatureClick = "phone_status_battery_temperature_click";//电池温度
    public static String phoneStatusBatteryCapacityClick = "phone_status_battery_capacity_click";//电池容量
    /**
     * Each detail-page group follows the same four-step shape: page shown, back pressed, delete
     * dialog opened, delete confirmed. A delete flow sends the dialog event first, then the
     * ok_delete event only if the user confirms.
     */
    public final static String photoDetailPageShow = "photo_detail_page_show";//照片详情页面显示
    public final static String photoDetailPageShowClickBack = "photo_detail_page_show_click_back";//照片详情页面显示-列表页面-后退
    public final static String photoDetailPageDeleteDialog = "photo_detail_page_delete_dialog";//照片详情页面删除弹框
    public final static String photoDetailPageOkDelete = "photo_detail_page_ok_delete";//照片详情页面确定删除
    /**
     * Its description matches wechatVidoDetailPageShow, but the strings differ, so the two are
     * counted as separate events.
     */
    public final static String videoFileDetailPageShow = "video_file_detail_page_show";//微信文件-视频-详情页面显示
    public final static String videoFileDetailPageShowClickBack = "video_file_detail_page_show_click_back";//微信文件-视频-详情页面显示-后退

    public final static String videoFileDetailPageDeleteDialog = "video_file_detail_page_delete_dialog";//微信文件-视频-详情页面删除弹框
    public final static String videoFileDetailPageOkDelete = "video_file_detail_page_ok_delete";//微信文件-视频-详情页面删除-确定删除
    /**
     * Its description is close to wechatVoiceDetailPageShow, but the strings differ, so the two
     * are counted separately.
     */
    public final static String audioDetailPageShow = "audio_detail_page_show";//微信缓存-语音-详情页面显示
    public final static String audioDetailPageShowClickBack = "audio_detail_page_show_click_back";//微信缓存-语音-详情页面显示-后退

    public final static String audioDetailPageDeleteDialog = "audio_detail_page_delete_dialog";//微信缓存-语音-详情页面-删除弹框
    public final static String audioDetailPageOkDelete = "audio_detail_page_ok_delete";//微信缓存-语音-详情页面-确定删除

    public final static String deepCleanDetailPageShow = "deep_clean_detail_page_show";//深度清理详情页面显示
    public final static String deepCleanDetailPageShowClickBack = "deep_clean_detail_page_show_click_back";//深度清理详情页面显示-列表页面
    public final static String deepCleanDetailPageCleanClick = "deep_clean_detail_page_clean_click";//深度清理详情页面-清理按钮点击
    public final static String deepCleanDetailPageDeleteDialog = "deep_clean_detail_page_delete_dialog";//深度清理详情页面-删除弹框
    public final static String deepCleanDetailPageOkDelete = "deep_clean_detail_page_ok_delete";//深度清理详情页面-确定删除
    /**
     * The results-page group uses _results_page for the page itself, as in deepCleanResultsPage
     * below, and adds _click_back for leaving it.
     */
    public final static String deepCleanResultsPageClickBack = "deep_clean_results_page_click_back";//深度清理-扫描完成页面-点击左上角后退


    public final static String pushToPassDetailPageClickBack = "push_to_pass_detail_page_click_back";

    public final static String wechatCleanResultsPageClickBack = "wechat_clean_results_page_click_back";

    public final static String wechatVidoDetailPageShowClickBack = "wechat_vido_detail_page_show_click_back";

    public final static String deepCleanResultsPage = "deep_clean_results_page";

    public final static String instantCoolingResultsPageClickBack = "instant_cooling_results_page_click_back";//瞬间冷却-扫描完成点击左上角后退

    public final static String powerSavingResultsPageClickBack = "power_saving_results_page_click_back";//省电-扫描完成页面-点击左上角后退

    /**
     * Page event and back event for the same screen; the back event only makes sense after the
     * page event for that visit.
     */
    public final static String networkSpeedUpResultsPage = "network_speed_up_results_page";//网络加速-扫描完成页面
    public final static String networkSpeedUpResultsPageClickBack = "network_speed_up_results_page_click_back";//网络加速-扫描完成页面-点击左上角后退

    public final static String redQuickResultsPageClickBack = "red_quick_results_page_click_back";
    public final static String pushToPassResultsPageClickBack = "push_to_pass_results_page_click_back";
    public final static String wechatImageDetailPageShow = "wechat_image_detail_page_show";//微信文件-图片-详情页面显示
    public final static String wechatImageDetailPageShowClickBack = "wechat_image_detail_page_show_click_back";//微信文件-图片-详情页面显示-后退
    /**
     * Only the image and video detail groups have film and save events; the file, voice and audio
     * groups stop at the four common steps.
     */
    public final static String wechatImageDetailPageFilmClick = "wechat_image_detail_page_film_click";//微信文件-图片-详情页面缩略图点击
    public final static String wechatImageDetailPageSaveClick = "wechat_image_detail_page_save_click";//微信文件-图片-详情页面保存按钮点击
    public final static String wechatImageDetailPageDeleteDialog = "wechat_image_detail_page_delete_dialog";//微信文件-图片-详情页面删除弹框
    public final static String wechatImageDetailPageOkDelete = "wechat_image_detail_page_ok_delete";//微信文件-图片-详情页面确定删除


    public final static String wechatFileDetailPageShow = "wechat_file_detail_page_show";//微信文件详情页面显示
    public final static String wechatFileDetailPageShowClickBack = "wechat_file_detail_page_show_click_back";//微信文件详情页面显示-后退
    public final static String wechatFileDetailPageDeleteDialog = "wechat_file_detail_page_delete_dialog";//微信文件-文件-详情页面删除弹框
    public final static String wechatFileDetailPageOkDelete = "wechat_file_detail_page_ok_delete";//微信文件-文件-详情页面确定删除


    public final static String wechatVoiceDetailPageShow = "wechat_voice_detail_page_show";//微信文件-语音-详情页面显示
    public final static String wechatVoiceDetailPageShowClickBack = "wechat_voice_detail_page_show_click_back";//微信文件-语音-详情页面显示-后退
    public final static String wechatVoiceDetailPageDeleteDialog = "wechat_voice_detail_page_delete_dialog";//微信文件-语音-详情页面删除弹框
    public final static String wechatVoiceDetailPageOkDelete = "wechat_voice_detail_page_ok_delete";//微信文件-语音-详情页面确定删除

    /**
     * The WeChat clean detail page has a clean-button event instead of a delete dialog, unlike the
     * per-type detail pages above.
     */
    public final static String wechatDetailPageShow = "wechat_detail_page_show";//微信清理详情页面显示
    public final static String wechatDetailPageClickBack = "wechat_detail_page_click_back";//微信清理详情页面-列表页面-后退
    public final static String wechatDetailPageClickClean = "wechat_detail_page_click_clean";//微信清理详情页面-清理按钮点击

    /**
     * The video group spells its prefix wechat_vido_, so the string must be used exactly as
     * written here to match existing events.
     */
    public final static String wechatVidoDetailPageShow = "wechat_vido_detail_page_show";//微信文件-视频-详情页面显示
    public final static String wechatVidoDetailPageFilmClick = "wechat_vido_detail_page_film_click";//微信文件-视频-详情页面缩略图点击
    public final static String wechatVidoDetailPageSaveClick = "wechat_vido_detail_page_save_click";//微信文件-视频-详情页面保存按钮点击
    public final static String wechatVidoDetailPageDeleteDialog = "wechat_vido_detail_page_delete_dialog";//微信文件-视频-详情页面删除弹框
    public final static String wechatVidoDetailPageOkDelete = "wechat_vido_detail_page_ok_delete";//微信文件-视频-详情页面确定删除

    /**
     * Two sets of four events share one layout: request, fill, display, click. A numeric prefix of
     * 105 or 106 selects the set.
     */
    public final static String event105Request = "105_request";
    public final static String event105Fill = "105_fill";
    public final static String event105Display = "105_display";
    public final static String event105Click = "105_click";
    public final static String event106Request = "106_request";
    public final static String event106Fill = "106_fill";
    public final static String event106Display = "106_display";
    public final static String event106Click = "106_click";


    /**
     * The four card events mark entry points on the home page; each has matching feature events
     * elsewhere in the class.
     */
    public final static String oneClickClearCard = "one_click_clear_card";//首页-一键清理-卡片(功能入口)
    public final static String pushToPassCard = "push_to_pass_card";//首页-检测可优化项-卡片（功能入口）
    public final static String powerSavingCard = "power_saving_card";//首页-手机省电-卡片（功能入口）
    public final static String instantCoolingCard = "instant_cooling_card";//首页-瞬间降温-卡片（功能入口）
    public final static String oneClickClearDetailPage = "one_click_clear_detail_page";//主页面-点击一键清理进入的详情页面
    public final static String phoneClean = "phone_clean";//手机垃圾清理
    public final static String phoneToSpeedUp = "phone_to_speed_up";//手机加速
    public final static String phoneCooling = "phone_cooling";//手机降温
    public final static String phoneSaveElectricity = "phone_save_electricity";//手机省电
    /**
     * Process and end form a pair: the process event belongs to the running animation, and the end
     * event is sent after it.
     */
    public final static String oneClickClearAnimationProcess = "one_click_clear_animation_process";//一键清理-动画触发下的事件过程
    public final static String oneClickClearAnimationEnd = "one_click_clear_animation_end";//一键清理-动画触发结束
    public final static String oneClickClearResultsPage = "one_click_clear_results_page";//一键清理扫描完成触发显示瞬间加速
    public final static String pushToPassDetectionAnimation = "push_to_pass_detection_animation";//检测可优化项-动画触发
    /**
     * Quit and ConfirmQuit are two steps of one exit: the first is the top-right button, the
     * second the confirming click, so ConfirmQuit should follow Quit. pushToPassDetailPageQuit and
     * pushToPassDetailPageConfirmQuit follow the same pattern.
     */
    public final static String oneClickClearDetailPageClickBack = "one_click_clear_detail_page_click_back";//一键清理-初次进入详细页面-点击左上角返回键
    public final static String oneClickClearDetailPageQuit = "one_click_clear_detail_page_quit";//一键清理-初次进入详细页面-点击页面右上角的Quit按钮
    public final static String oneClickClearDetailPageConfirmQuit = "one_click_clear_detail_page_confirm_quit";//一键清理-初次进入详细页面-点击页面右上角的Quit按钮-确定退出按钮进点击事件
    public final static String oneClickClearDetailPageGoClean = "one_click_clear_detail_page_go_clean";//一键清理-初次进入详细页面-进入详细页面时点击right now clean按钮事件
    public final static String oneClickClearDetailPageClickClean = "one_click_clear_detail_page_click_clean";//一键清理-初次进入详细页面-点击right now clean按钮事件
    public final static String oneClickClearResultsPageClickBack = "one_click_clear_results_page_click_back";//一键清理-扫描完成页面-点击左上角后退

    public final static String powerSavingResultsPage = "power_saving_results_page";//省电-扫描完成页面

    /**
     * The push-to-pass detail group mirrors the one-click-clear detail events, with page, clean,
     * quit, confirm-quit and go-clean steps plus an extra speed-up animation event.
     */
    public final static String pushToPassDetailPage = "push_to_pass_detail_page";
    public final static String pushToPassDetailPageClickClean = "push_to_pass_detail_page_click_clean";
    public final static String pushToPassDetailPageQuit = "push_to_pass_detail_page_quit";
    public final static String pushToPassDetailPageConfirmQuit = "push_to_pass_detail_page_confirm_quit";
    public final static String pushToPassDetailPageGoClean = "push_to_pass_detail_page_go_clean";
    public static final String pushToPassDetailPageSpeedUpAnimation = "push_to_pass_detail_page_speed_up_animation";
    public final static String redQuickResultsPage = "red_quick_results_page";
    public final static String instantCoolingResultsPage = "instant_cooling_results_page";
    public final static String pushToPassResultsPage = "push_to_pass_results_page";
    public final static String wechatCleanResultsPage = "wechat_clean_results_page";

    //首页事件
    public final static String homePageShow = "home_page_show";//首页显示
    /**
     * Each home-page feature below has a false and a true variant that differ only in suffix; the
     * caller sends one per tap according to the state it has checked.
     */
    public final static String homePageOneClickClearFalse = "home_page_one_click_clear_false";//首页_一键清理
    public final static String homePageOneClickClearTrue = "home_page_one_click_clear_true";//首页_一键清理

    public final static String homePagePushToPassFalse = "home_page_push_to_pass_false";//首页_检测可优化项
    public final static String homePagePushToPassTrue = "home_page_push_to_pass_true";//首页_检测可优化项

    public final static String homePagePowerSavingFalse = "home_page_power_saving_false";//首页_省电
    public final static String homePagePowerSavingTrue = "home_page_power_saving_true";//首页_省电

    public final static String homePageInstantCoolingFalse = "home_page_instant_cooling_false";//首页_瞬间冷却
    public final static String homePageInstantCoolingTrue = "home_page_instant_cooling_true";//首页_瞬间冷却

    public final static String homePageDeepCleanClick = "home_page_deep_clean_click";//首页_深度清理

    /**
     * The string writes cleanram as one word, unlike the underscore-separated camel-case name, so
     * match it exactly when filtering.
     */
    public final static String homePageCleanRamFalse = "home_page_cleanram_false";//首页_内存整理
    public final static String homePageCleanRamTrue = "home_page_cleanram_true";//首页_内存整理

    public final static String homePageWechatCleanClick = "home_page_wechat_clean_click";//首页_微信清理

    public final static String homePageStorageCleanFalse = "home_page_storage_clean_false";//首页_存储空间清理
    public final static String homePageStorageCleanTrue = "home_page_storage_clean_true";//首页_存储空间清理

    public final static String homePageBatteryCoolingFalse = "home_page_battery_cooling_false";//首页_电池降温
    public final static String homePageBatteryCoolingTrue = "home_page_battery_cooling_true";//首页_电池降温

    /**
     * The label speaks of junk cleaning, but the string is home_page_dump_energy_, so events are
     * found under that name.
     */
    public final static String homePageDumpEnergyFalse = "home_page_dump_energy_false";//首页_垃圾清理
    public final static String homePageDumpEnergyTrue = "home_page_dump_energy_true";//首页_垃圾清理

    public final static String homePageVideoFilesClick = "home_page_video_files_click";//首页_视频清理
    public final static String homePagePhotoFilesClick = "home_page_photo_files_click";//首页_照片清理
    public final static String homePageAudioFileClick = "home_page_audio_file_click";//首页_音频清理

    //首页-红色
    public static final String homeRedQuick = "home_red_quick";//加速红区——首页一键加速卡片点击
    /**
     * Distinct from home_red_quick although both carry the same description; the _true suffix
     * marks the second variant.
     */
    public static final String homeRedQuickTrue = "home_red_quick_true";//加速红区——首页一键加速卡片点击

    //底部导航
    public static final String menuClick = "menu_click";//通用底部导航栏点击

    /**
     * Takes an event name and a label; the body is empty here, so both arguments are ignored.
     * onEventWithLabel and onEventWithValue route through this method.
     */
    public static void logEvent(String event, String label) {
    }


    /**
     * Single-argument form with an empty body; no label or extra data is passed.
     */
    public static void onEvent(String event) {
    }


    /**
     * Accepts extra string key/value pairs with the event; the body is empty, so the map is
     * neither read nor kept.
     */
    public static void onEvent(String event, Map<String, String> map) {
    }

    /**
     * The upper-case constants from here on reuse earlier literals: for example HOME_BOOST_CLICK
     * equals oneAccelerateClick, so both names map to one event.
     */
    public static final String BIG_FILE_CLEAN_START = "big_file_clean_start";
    public static final String EVENT_CLEANING_START = "one_clean_cleaning_start";
    public static final String EVENT_CLEAN_RESULT_FUNCTION_CLICK = "clean_result_function_click";
    public static final String EVENT_PRIVACY_AGREE = "privacy_policy_agree";
    public static final String EVENT_RUBBISH_CLEAN_CLICK = "one_clean_rubbish_click";
    public static final String EVENT_RUBBISH_LIST_SHOW = "one_clean_rubbish";
    public static final String HOME_BATTERY_COOLING_CLICK = "phone_status_battery_temperature_click";
    public static final String HOME_BATTERY_LEVEL_CLICK = "phone_status_battery_capacity_click";
    public static final String HOME_BOOST_CLICK = "one_accelerate_click";
    public static final String HOME_NET_SPEED_CLICK = "network_acceleration_click";
    public static final String HOME_POWER_SAVING_CLICK = "power_saving_click";
    public static final String HOME_RAM_CLEAN_CLICK = "phone_status_ram_click";
    public static final String HOME_WECHAT_CLEAN_CLICK = "wechat_clean_click";
    public static final String JUNK_CLEAN_RESULT_SHOW = "one_clean_rubbish_result";
    public static final String ONE_CLICK_CLEAN_RESULT_BACK = "one_clean_rubbish_result_back";

    /**
     * Forwards unchanged to logEvent, passing the label as its second argument.
     */
    public static void onEventWithLabel(String event, String label) {
        logEvent(event, label);
    }

    /**
     * Also forwards to logEvent with the value in the label slot, so a value call and a label call
     * with the same strings cannot be told apart.
     */
    public static void onEventWithValue(String event, String value) {
        logEvent(event, value);
    }
}
