/*
 * A process-wide singleton that turns status codes, errors, ad events, scene readiness and raw log
 * fields into a Map. Each map is wrapped with the current channel and optional slot details into a
 * ReportData, serialized to JSON with one shared Gson, and queued on the ReportHandler. Until
 * setHandler is called, every report is dropped silently. flush only asks the handler to send
 * everything it has queued.
 */
package com.qb.adsdk;

import com.google.gson.Gson;
import com.qb.adsdk.bean.ReportDatas;
import com.qb.adsdk.db.ReportHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * SDK 事件上报：状态码（101 初始化，104/105/106 策略）和广告事件，排队交给 ReportHandler 批量发送
 */
public class EventReporter {
    private static final EventReporter INSTANCE = new EventReporter();
    private final Gson gson = new Gson();
    /**
     * Null until setHandler runs, and both enqueue and flush check it before using it.
     */
    private ReportHandler handler;

    public static EventReporter getInstance() {
        return INSTANCE;
    }

    public void setHandler(ReportHandler handler) {
        this.handler = handler;
    }

    public void flush() {
        if (handler != null) {
            // A crash handler calls this right after reportError so the record is sent before the
            // process dies.
            handler.sendAllMessage();
        }
    }

    public void reportStatusCode(int status) {
        enqueue(null, status(status));
    }

    public void reportError(int status, int code, String msg) {
        Map<String, Object> ct = status(status);
        // For example, reportError(7, -1, "boom") queues {type: "status", status: 7, code: -1,
        // msg: "boom"} with only the channel in the envelope.
        ct.put("code", code);
        ct.put("msg", msg);
        enqueue(null, ct);
    }

    public void reportErrorTime(int status, long time) {
        Map<String, Object> ct = status(status);
        ct.put("time", time);
        enqueue(null, ct);
    }

    public void reportAd(String reqId, AdInfo adInfo, int event, int code, String msg, long time) {
        // reportAd and reportAdResult build the same payload and differ only in the type value,
        // "ad" or "result".
        enqueue(adInfo, adEvent("ad", reqId, adInfo, event, code, msg, time));
    }

    public void reportAdResult(String reqId, AdInfo adInfo, int event, int code, String msg, long time) {
        enqueue(adInfo, adEvent("result", reqId, adInfo, event, code, msg, time));
    }

    public void reportAdFull(String reqId, AdInfo adInfo, int event, int code, String msg, long time,
                             String unitId, String platform, String ecpm) {
        // Adds adUnitId, platform and ecpm on top of the normal "ad" payload, so the map carries
        // both unitId from adInfo and the adUnitId passed in.
        Map<String, Object> ct = adEvent("ad", reqId, adInfo, event, code, msg, time);
        ct.put("adUnitId", unitId);
        ct.put("platform", platform);
        ct.put("ecpm", ecpm);
        enqueue(adInfo, ct);
    }

    public void reportLog(Map<String, String> fields) {
        // The fields are copied into a new map. No type key is added, so the caller's fields are
        // the whole payload.
        enqueue(null, new HashMap<>(fields));
    }

    public void reportPreRequestStatus(String scene, boolean ready) {
        reportScene("preRequest", scene, ready);
    }

    public void reportRequestStatus(String scene, boolean ready) {
        reportScene("request", scene, ready);
    }

    public void reportShowStatus(String scene, boolean ready) {
        reportScene("show", scene, ready);
    }

    private void reportScene(String kind, String scene, boolean ready) {
        // All three scene reports share one shape and are told apart by kind: "preRequest",
        // "request" or "show".
        Map<String, Object> ct = new HashMap<>();
        ct.put("type", "scene");
        ct.put("kind", kind);
        ct.put("scene", scene);
        ct.put("ready", ready);
        enqueue(null, ct);
    }

    private Map<String, Object> status(int status) {
        Map<String, Object> ct = new HashMap<>();
        ct.put("type", "status");
        ct.put("status", status);
        return ct;
    }

    private Map<String, Object> adEvent(String type, String reqId, AdInfo adInfo, int event, int code, String msg, long time) {
        Map<String, Object> ct = new HashMap<>();
        ct.put("type", type);
        ct.put("reqId", reqId);
        ct.put("event", event);
        ct.put("code", code);
        // msg is left out when null, while reqId is put even when null.
        if (msg != null) {
            ct.put("msg", msg);
        }
        ct.put("time", time);
        // The slot fields are added only when an AdInfo is given; otherwise the payload holds just
        // the event data.
        if (adInfo != null) {
            ct.put("vendor", adInfo.vendor);
            ct.put("unitId", adInfo.unitId);
            ct.put("adType", adInfo.adType);
            ct.put("floorPrice", adInfo.adFloorPrice);
            ct.put("bidding", adInfo.isBidding);
            ct.put("scenario", adInfo.scenario);
        }
        return ct;
    }

    private void enqueue(AdInfo adInfo, Map<String, Object> ct) {
        if (handler == null) {
            // Without a handler, the event is discarded and nothing is buffered for later.
            return;
        }
        // The channel is read from SdkCore's headers on every event, so a later header change
        // affects only events queued after it.
        String channel = SdkCore.getInstance().getHeaders().get("channel");
        // Reports without an AdInfo get null slot fields and a strategy sort of 0 in the envelope.
        // Otherwise the unit, ad, strategy, group and ext values come from the AdInfo.
        ReportDatas.ReportData<Map<String, Object>> data = adInfo == null
                ? ReportDatas.fromReportData(channel, null, ct, null, null, 0, null, null)
                : ReportDatas.fromReportData(channel, adInfo.unitId, ct, adInfo.adId, adInfo.strategyId,
                adInfo.strategySort, adInfo.groupId, adInfo.ext);
        handler.enqueueEventMessage(gson.toJson(data));
    }
}
