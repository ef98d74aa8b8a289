/*
 * Reports a device's first activation, or later startups, to a backend over HTTP. The choice
 * depends on whether a lock file exists in the app's files directory. attribute picks the branch
 * and hands it to the shared report executor. The background task polls every 200 ms until a QID
 * exists, waits for one OAID callback, and then sends its request. An activation body carries app,
 * channel, build and device identifiers, while a startup body carries only the app id, QID and
 * IPv6 address. Each HTTP status is sent as a report event, and a 200 on activation creates the
 * lock so later runs take the startup path.
 */
package com.qb.report.qb;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.aliyun.sls.android.producer.Log;
import com.qb.report.DeviceConfigure;
import com.qb.report.Properties;
import com.qb.report.base.DebugLog;
import com.qb.report.base.DeviceInfo;
import com.qb.report.base.NetworkInfo2;
import com.qb.report.base.NetworkUtils;
import com.qb.report.base.ReportConfig;
import com.qb.report.base.ReportEvents;
import com.qb.report.base.ReportExecutor;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;

import http.HttpClient;

public class AttributionClient {

    /**
     * Release endpoints. The constructor swaps both to QA endpoints when isDebug is true.
     */
    private String activeUrl = "https://report-api.vendor.example/report/api/app/device/active/V3";
    private String eventUrl = "https://report-api.vendor.example/report/api/app/device/event";

    public AttributionClient(boolean isDebug) {
        if (isDebug) {
            this.activeUrl = "https://qa-report-api.vendor.example/report/api/app/device/active/V3";
            this.eventUrl = "https://qa-report-api.vendor.example/report/api/app/device/event";
        }
    }

    /**
     * The lock file's existence is the only record that activation succeeded. Its path must match
     * the one built in createTrackingLock.
     */
    private boolean hasTrackingLock(Context context) {
        File file = new File(context.getFilesDir().getAbsolutePath()
                + File.separator
                + "tracking"
                + File.separator
                + "qb_tracking_attr_file_lock");
        if (DebugLog.isEnabled()) {
            DebugLog.info("QBAttributionClient#checkFile: path {} {} ", file.getAbsolutePath(), file.exists());
        }
        return file.exists();
    }

    /**
     * The parent "tracking" directory is created first because createNewFile cannot create missing
     * directories. An IOException here reaches requestActivation's catch, no lock is left behind,
     * and the next attribute call sends activation again.
     */
    private void createTrackingLock(Context context) throws IOException {
        File file = new File(context.getFilesDir().getAbsolutePath()
                + File.separator
                + "tracking"
                + File.separator
                + "qb_tracking_attr_file_lock");
        if (!file.exists()) {
            File parent = file.getParentFile();
            if (!parent.exists()) {
                parent.mkdirs();
            }
            file.createNewFile();
        }
    }

    /**
     * Any exception, from JSON, network or lock creation, is caught and logged. Failure therefore
     * only means no lock exists, and activation is retried on the next attribute call.
     */
    private void requestActivation(Context context) {
        try {
            Properties p = Properties.getInstance();
            String appId = p.getAppId();
            String applicationPackageName = p.getPackageName();

            String qid = DeviceConfigure.getQID();
            String channel = p.getChannel();
            String deviceId = p.getDeviceId();

            String appVersion = Properties.getProperty("$appVersion", "");
            String trackingVersion = Properties.getProperty("$trackingVersion", "");
            String activeTime = Properties.getProperty("$activateTime", "");

            String brandCode = Build.BRAND;
            String modelType = Build.MODEL;
            // Example: brand "Foo", model "X1", SDK 30 and release "11" give "Foo-X1-30-11". Note
            // that the brandCode field is filled from MANUFACTURER, not BRAND.
            String osVersion = brandCode + "-" + modelType + "-" + Build.VERSION.SDK_INT + "-" + Build.VERSION.RELEASE;

            HttpClient client = new HttpClient();
            HttpClient.HttpRequest requestBuilder = new HttpClient.HttpRequestBuilder();
            requestBuilder.setUrl(http.BackendUrl.rewrite(this.activeUrl));
            requestBuilder.setMethod(1);

            JSONObject reqBodyJsonObj = new JSONObject();
            reqBodyJsonObj.put("appId", appId);
            reqBodyJsonObj.put("pkg", applicationPackageName);
            reqBodyJsonObj.put("appVersion", appVersion);
            reqBodyJsonObj.put("sdkVersion", trackingVersion);
            reqBodyJsonObj.put("activeTime", activeTime);
            reqBodyJsonObj.put("umDid", deviceId);
            reqBodyJsonObj.put("smDid", qid);
            reqBodyJsonObj.put("imei", DeviceConfigure.getImei(context));
            reqBodyJsonObj.put("oaid", DeviceConfigure.getOaid());
            reqBodyJsonObj.put("androidId", DeviceConfigure.getAndroidID(context));
            reqBodyJsonObj.put("os", "Android");
            reqBodyJsonObj.put("channel", channel);
            reqBodyJsonObj.put("brandCode", Build.MANUFACTURER);
            reqBodyJsonObj.put("modelType", modelType);
            reqBodyJsonObj.put("osVersion", osVersion);
            reqBodyJsonObj.put("mac", DeviceInfo.getMacAddress(context));
            reqBodyJsonObj.put("ipv6", NetworkInfo2.getIpv6Address());
            reqBodyJsonObj.put("netWorkType", NetworkUtils.getNetworkType(context));
            reqBodyJsonObj.put("resolution", NetworkUtils.getResolution(context));
            reqBodyJsonObj.put("carrier", NetworkUtils.getCarrier(context));

            // The isNeedCheckVirtual key is sent, with value 0, only when $appQIDMode is "2". The
            // default "1" leaves the key out.
            if ("2".equals(Properties.getProperty("$appQIDMode", "1"))) {
                reqBodyJsonObj.put("isNeedCheckVirtual", 0);
            }

            String reqBody = reqBodyJsonObj.toString();
            // getBytes uses the platform default charset, which is UTF-8 on Android.
            requestBuilder.setBody(reqBody.getBytes());

            HttpClient.HttpResponse response = client.execute(requestBuilder);
            String responseBody = response.body().string();

            // Debug output lists the URL, one "key:value" line per request header, the request
            // body and the response body.
            if (DebugLog.isEnabled()) {
                DebugLog.info("QBAttributionClient#run: url {}", requestBuilder.getUrl());
                Map<String, String> headers = requestBuilder.getHeaders();

                StringBuilder headersBuilder = new StringBuilder();
                if (headers != null) {
                    Set<String> headerKeys = headers.keySet();
                    for (String key : headerKeys) {
                        headersBuilder.append(key).append(":").append(headers.get(key)).append("\n");
                    }
                }

                DebugLog.info("QBAttributionClient#run: headers\n{}", headersBuilder.toString());
                DebugLog.info("QBAttributionClient#run: reqBody\n{}", reqBody);
                DebugLog.info("QBAttributionClient#run: response {}", responseBody);
            }

            int statusCode = response.code;

            // The status code is reported as the label of a "cs_active_status" event whatever it
            // is, including error codes.
            Log log = ReportEvents.createLog(ReportConfig.getInstance().getLogConfig(context));
            log.putContent("action", "cs_active_status");
            log.putContent("label", String.valueOf(statusCode));

            ReportEvents.send(context, log);

            // Only exactly 200 creates the lock. Any other code, including other 2xx codes, leaves
            // activation to be retried.
            if (statusCode == 200) {
                createTrackingLock(context);
            }
        } catch (Exception e) {
            DebugLog.error(e, "QBAttributionClient#run");
        }
    }

    /**
     * The oaid value is ignored. The latch only makes the request wait until the OAID lookup has
     * called back.
     */
    private static void onOaidFetched(CountDownLatch latch, String oaid) {
        latch.countDown();
    }

    /**
     * Unlike activation, a failure here is only printed to the stack trace, and the lock file is
     * never touched.
     */
    private void reportStartup(Context context) {
        try {
            String appId = Properties.getInstance().getAppId();
            String qid = DeviceConfigure.getQID();

            HttpClient client = new HttpClient();
            HttpClient.HttpRequest requestBuilder = new HttpClient.HttpRequestBuilder();
            requestBuilder.setUrl(http.BackendUrl.rewrite(this.eventUrl));
            requestBuilder.setMethod(1);

            JSONObject reqBodyJsonObj = new JSONObject();
            reqBodyJsonObj.put("event", "startup");
            reqBodyJsonObj.put("appId", appId);
            reqBodyJsonObj.put("smDid", qid);
            reqBodyJsonObj.put("ipv6", NetworkInfo2.getIpv6Address());

            String reqBody = reqBodyJsonObj.toString();
            requestBuilder.setBody(reqBody.getBytes());

            HttpClient.HttpResponse response = client.execute(requestBuilder);
            String responseBody = response.body().string();

            if (DebugLog.isEnabled()) {
                DebugLog.info("QBAttributionClient#run: url {}", requestBuilder.getUrl());
                Map<String, String> headers = requestBuilder.getHeaders();

                StringBuilder headersBuilder = new StringBuilder();
                if (headers != null) {
                    Set<String> headerKeys = headers.keySet();
                    for (String key : headerKeys) {
                        headersBuilder.append(key).append(":").append(headers.get(key)).append("\n");
                    }
                }

                DebugLog.info("QBAttributionClient#run: headers\n{}", headersBuilder.toString());
                DebugLog.info("QBAttributionClient#run: reqBody\n{}", reqBody);
                DebugLog.info("QBAttributionClient#run: response {}", responseBody);
            }

            int statusCode = response.code;

            Log log = ReportEvents.createLog(ReportConfig.getInstance().getLogConfig(context));
            log.putContent("action", "cs_startup_status");
            log.putContent("label", String.valueOf(statusCode));

            ReportEvents.send(context, log);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The QID poll has no limit, and interrupts during sleep are swallowed, so the loop keeps
     * polling until a non-empty QID appears.
     */
    private void waitForQidThenStartup(Context context) {
        while (true) {
            String qid = DeviceConfigure.getQID();
            if (TextUtils.isEmpty(qid)) {
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {}
            } else {
                break;
            }
        }
        CountDownLatch latch = new CountDownLatch(1);
        DeviceConfigure.get("oaid", (String oaid) -> {
            AttributionClient.onOaidFetched(latch, oaid);
            return null;
        });
        try {
            // await has no timeout. An interrupt ends the wait early, and the startup report is
            // then sent anyway.
            latch.await();
        } catch (InterruptedException e) {}

        reportStartup(context);
    }

    private static void onOaidReceived(CountDownLatch latch, String oaid) {
        latch.countDown();
    }

    /**
     * Same wait sequence as the startup path, but the QID is logged on every poll.
     */
    private void waitForQidThenActivate(Context context) {
        while (true) {
            String qid = DeviceConfigure.getQID();
            DebugLog.info("QBAttributionClient#run: qid {}", qid);
            if (TextUtils.isEmpty(qid)) {
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {}
            } else {
                break;
            }
        }

        CountDownLatch latch = new CountDownLatch(1);
        DeviceConfigure.get("oaid", (String oaid) -> {
            AttributionClient.onOaidReceived(latch, oaid);
            return null;
        });
        try {
            latch.await();
        } catch (InterruptedException e) {}

        // After the callback, the OAID is read back from DeviceConfigure. requestActivation later
        // puts the same getter's value into the request body.
        DebugLog.info("QBAttributionClient#run: oaid {}", DeviceConfigure.getOaid());
        this.requestActivation(context);
    }

    /**
     * The lock is checked once, on the calling thread, and that check decides the branch. The
     * network work runs later on ReportExecutor's executor.
     */
    public void attribute(Context context) {
        Runnable runnable = null;
        if (this.hasTrackingLock(context)) {
            runnable = () -> {
                this.waitForQidThenStartup(context);
            };
        } else {
            runnable = () -> {
                this.waitForQidThenActivate(context);
            };
        }

        ReportExecutor.getExecutor().execute(runnable);
    }
}
