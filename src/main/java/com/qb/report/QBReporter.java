package com.qb.report;

import android.content.Context;

import java.util.List;
import java.util.Map;

/**
 * Static facade that forwards every call to the ReportManager singleton.
 */
public class QBReporter {

    /**
     * deprecated
     *
     * @param did 指定的DID
     */
    @Deprecated
    public static void setDid(final String did) {
    }

    /**
     * 初始化观测
     *
     * @param context 上下文
     * @param debug   是否打开调试模式
     */
    public static void init(final Context context, boolean debug) {
        ReportManager.instance().init(context, debug);
    }

    /**
     * 初始化观测
     *
     * @param context 上下文
     */
    public static void init(final Context context) {
        // Same as init with debug off.
        init(context, false);
    }

    public static int getHyBridLabel() {
        return ReportManager.instance().getHybridLabel();
    }


    public static void preInit(final Context context, boolean cn) {
        ReportManager.instance().preInit(context, cn);
    }

    public static void updateDeviceInfo() {
        ReportManager.instance().updateDeviceInfo();
    }

    /**
     * 埋点事件
     *
     * @param eventId 事件 ID
     */
    public static void onTrace(String eventId) {
        ReportManager.instance().trace(eventId, null);
    }

    /**
     * 埋点事件
     *
     * @param eventId 事件 ID
     * @param data    自定义参数
     */
    public static void onTrace(String eventId, Map<String, String> data) {
        ReportManager.instance().trace(eventId, data);
    }

    /**
     * 激活
     */
    public static void onActive() {
        ReportManager.instance().onActive();
    }

    /**
     * 支付激活
     */
    public static void onActivePay(int paySDKType) {
        ReportManager.instance().onActivePay(paySDKType);
    }

    /**
     * 登录
     *
     * @param userId 用户 ID
     * @param data   自定义参数
     */
    public static void onLogin(String userId, Map<String, String> data) {
        ReportManager.instance().onLogin(userId, data);
    }

    /**
     * @param eventId 事件 ID
     * @param data    自定义参数
     */
    public static void onTraceForever(String eventId, Map<String, String> data) {
        ReportManager.instance().traceForever(eventId, data);
    }

    /**
     * 切换回调
     *
     * @param hybridLabel SDK
     * @param runnable    switch method
     */
    public static void setOnHyBridChangeListener(int hybridLabel, Runnable runnable) {
        ReportManager.instance().setOnHyBridChangeListener(hybridLabel, runnable);
    }

    /**
     * 设置远程配置
     */
    public static void setRemoteConfig(boolean isCn, int wsId,
                                       int ryType, List<String> appIds) {
        ReportManager.instance().setRemoteConfig(isCn, wsId, ryType, appIds);
    }
}
