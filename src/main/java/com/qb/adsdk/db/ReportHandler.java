/*
 * Batches analytics events through the SQLite queue and uploads them over HTTP. Each enqueued
 * event is inserted on one background thread, which then asks the sender thread to flush now once
 * the batch size is reached, or schedules a delayed flush. The sender thread handles message 256
 * by checking connectivity and loading, posting and deleting up to 50 events per round. It
 * continues until the queue empties or an upload fails. A shared lock keeps the two threads from
 * using the store at once.
 */
package com.qb.adsdk.db;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.lang.reflect.Method;

import http.HttpClient;

import com.qb.adsdk.bean.AdPolicyConfig;
import com.qb.adsdk.filter.QBAdLog;
import com.qb.adsdk.ApiConfig;
import com.qb.adsdk.SdkCore;

public class ReportHandler implements Handler.Callback {

    private Handler handler;
    /**
     * Looper of the upload thread; this class is its callback, so message 256 reaches
     * handleMessage.
     */
    private Handler sendHandler;
    private Context context;
    private HttpClient client = new HttpClient();
    /**
     * Serializes store access between the insert and upload threads.
     */
    private final Object lock = new Object();

    public ReportHandler(Context context) {
        this.context = context;
        HandlerThread handlerThread = new HandlerThread("ad-report-thread");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
        HandlerThread sendHandlerThread = new HandlerThread("ad-report-send");
        sendHandlerThread.start();

        sendHandler = new Handler(sendHandlerThread.getLooper(), this);
    }

    /**
     * Checks a permission through androidx ContextCompat, found by reflection; if the class is
     * missing or the call throws, the answer is true.
     */
    public static boolean checkHasPermission(Context context, String permission) {
        Class ContextCompat = null;
        try {
            ContextCompat = Class.forName("androidx.core.content.ContextCompat");
        } catch (Exception e) {
        }

        if (ContextCompat == null) {
            try {
                ContextCompat = Class.forName("androidx.core.content.ContextCompat");
            } catch (Exception e) {
            }
        }

        if (ContextCompat != null) {
            try {
                Method checkSelfPermissionMethod = ContextCompat.getMethod("checkSelfPermission", Context.class, String.class);
                int result = (Integer) checkSelfPermissionMethod.invoke((Object) null, context, permission);
                // Any result other than 0, PERMISSION_GRANTED, counts as denied and is logged.
                if (result != 0) {
                    QBAdLog.e("You can fix this by adding the following to your AndroidManifest.xml file:\n<uses-permission android:name=\"" + permission + "\" />");
                    return false;
                }
            } catch (Exception e) {
                QBAdLog.e(e, "");
            }
        }

        return true;
    }

    public static boolean isNetworkAvailable(Context context) {
        if (!checkHasPermission(context, "android.permission.ACCESS_NETWORK_STATE")) {
            return false;
        } else {
            boolean isNetworkAvailable = false;

            try {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (cm != null) {
                    Network activeNetwork = cm.getActiveNetwork();
                    if (activeNetwork != null) {
                        NetworkCapabilities nc = cm.getNetworkCapabilities(activeNetwork);
                        if (nc != null) {
                            // Treats the network as usable only when it runs over Wi-Fi, cellular,
                            // VPN or Ethernet transport.
                            isNetworkAvailable = nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || nc.hasTransport(NetworkCapabilities.TRANSPORT_VPN) || nc.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET);
                        }
                    }
                }
            } catch (Exception e) {
                QBAdLog.e(e, "");
                return false;
            }

            return isNetworkAvailable;
        }
    }

    private boolean report(String dataString) {
        String url = ApiConfig.getInstance().getEventUploadUrl();
        if (QBAdLog.isDebug()) {
            QBAdLog.d("new事件上报url {} ", url);
            QBAdLog.d("new事件上报数据 {} ", dataString);
        }
        // Wraps the event array as {"datas":[...]}, the upload body shape.
        dataString = "{\"datas\":" + dataString + "}";
        HttpClient.HttpRequestBuilder builder = new HttpClient.DefaultRequestBuilder();

        builder.setUrl(url);
        builder.setExtraInfo(SdkCore.getInstance().getExtras());
        builder.setMethod(1);
        builder.setBody(dataString.getBytes());
        HttpClient.HttpResponse httpResponse = client.execute(builder);

        // Reads the body before the status so both can be logged; success means exactly status
        // 200.
        String bodyString = httpResponse.body().string();
        int code = httpResponse.code();
        QBAdLog.d("ReportHandler#run: code = {} body = {}", code, bodyString);
        return code == 200;
    }

    public void enqueueEventMessage(final String msg) {
        AdPolicyConfig.AdCfg adCfg = SdkCore.getInstance().getAdCfg();
        QBAdLog.d("ReportHandler#enqueueEventMessage:{} {}", adCfg, msg);
        // With no config, recording defaults to on, with a batch of 50 and a 10 second interval.
        boolean enableRecord = adCfg == null ? true : adCfg.open;

        if (!enableRecord) {
            return;
        }
        final int batch = adCfg == null ? 50 : adCfg.batch;
        final int internal = adCfg == null ? 10 : adCfg.internal;

        // The insert runs on the insert thread, so the caller does not wait on disk.
        handler.post(new Runnable() {
            @Override
            public void run() {
                int size;
                synchronized (lock) {
                    size = DbMgr.getDataPersistence(context).insertEvent(msg);
                }

                // Reaching the batch size flushes at once; with batch 50, the insert that makes 50
                // rows sends immediately. An insert failure returns -1 and only schedules a
                // delayed flush.
                if (size >= batch) {
                    sendHandler.sendEmptyMessage(256);
                } else {
                    // At most one flush message is pending. With interval 10, a stream of inserts
                    // flushes 10 seconds after the first of them, not after the last.
                    if (!sendHandler.hasMessages(256)) {
                        sendHandler.sendEmptyMessageDelayed(256, internal * 1000);
                    }
                }
            }
        });
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 256) {
            sendData();
        }
        return true;
    }

    /**
     * 立即触发发送已缓存的事件
     */
    public void sendAllMessage() {
        sendHandler.sendEmptyMessage(256);
    }

    private void sendData() {
        // An offline flush is dropped, not retried; the next enqueue or sendAllMessage triggers
        // another attempt.
        if (!isNetworkAvailable(context)) {
            return;
        }

        int queueLength;
        do {
            String[] share;
            synchronized (lock) {
                // Each round reads at most 50 of the oldest rows, whatever the configured batch
                // size.
                share = DbMgr.getDataPersistence(context).loadEvents(50);
            }
            if (share == null) {
                return;
            }
            String lastId = share[0];
            boolean success;
            String msg = "";
            try {
                // Network or parsing exceptions count as a failed upload and leave the rows
                // queued.
                success = report(share[1]);
            } catch (Exception e) {
                msg = "Exception: " + e.getMessage();
                success = false;
            }

            if (success) {
                synchronized (lock) {
                    // Deleting up to the last uploaded id returns the remaining count. A positive
                    // count loops for the next 50, and -1 ends the loop.
                    queueLength = DbMgr.getDataPersistence(context).deleteEvents(lastId);
                }

                QBAdLog.d("Events flushed. [left = {}]", queueLength);
            } else {
                // A failure ends this flush; the rows stay stored for a later attempt.
                queueLength = 0;
                QBAdLog.d("Events flushed failure {}", msg);
            }
        } while (queueLength > 0);

    }
}
