/*
 * Runs the app's ad SDK set-up against a local BackendServer that serves the data under
 * stubs/server/data; the server's URL goes into the BackendUrl property before the SDK starts.
 * setUp reloads the policy and checks that unit o201 is enabled. Each test then starts requests
 * and calls await, which idles the main looper until a listener answers or an expected upload
 * appears, and some of the waits also flush the EventReporter. The tests then parse the event
 * batches uploaded to /sdkdata/api/event/up and inspect the ct object of each event.
 */
package com.qb.adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.common.android.library_common.util_common.SdkConfig2;
import com.melnetec.superclean.application.BaseApplication;
import com.melnetec.superclean.utils.AdHelper2;
import com.qb.adsdk.bean.AdPolicyConfig;
import com.qb.report.QBDataContentProvider;
import com.qb.report.QBReporter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import ads.callback.RewardAdListener;
import http.BackendUrl;
import server.BackendServer;

/**
 * The app's ad SDK set-up against the stand-in backend: the splash and interstitial requests go
 * through the mediation to the network stand-ins, which answer no fill, and the app's listener
 * hears the error; the ad events and a traced event reach the server in the SDK's event batch.
 */
@RunWith(RobolectricTestRunner.class)
public class AdNoFillTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // Its URL has to be set before initAdSdk so that the SDK's first requests reach this
        // server.
        server = BackendServer.start(new File("stubs/server/data"));
        System.setProperty(BackendUrl.PROPERTY, server.url());
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        // a normal permission the system grants at install
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        app.initAdSdk("test");
        // Loads the policy from this server even when an earlier test already started the SDK.
        AtomicReference<AdPolicyConfig> policy = new AtomicReference<>();
        AdConfig config = new AdConfig.AdConfigBuilder().appId("YOUR_QB_APP_ID").packageName("com.melnetec.sdqlgjb")
                .channel("test").appVersion("2.7.0").oldKeyBehavior(4).build();
        SdkCore.getInstance().getPolicyManager().loadPolicy(app, config, "3.7.4(1)", policy::set);
        // await gives up after 15 seconds even without a policy, and the assertion below then
        // fails.
        await(() -> policy.get() != null);
        // The splash test depends on o201 being enabled in the policy just loaded.
        assertTrue(SdkCore.getInstance().isUnitEnabled("o201"));
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(BackendUrl.PROPERTY);
    }

    @Test
    public void splashAndInterstitialGetNoFillAndTheAdEventsAreUploaded() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        AtomicReference<String> splashError = new AtomicReference<>();
        SdkCore.getInstance().loadSplashAd(activity, "o201", new FrameLayout(activity), 0, new SdkCore.SplashListener() {
            public void onAdClick(String unitId) { }
            public void onAdShow(String unitId) { }
            public void onAdDismiss(String unitId) { }
            // A fill sets loaded, which fails the no-fill assertion with readable text; the
            // interstitial listener does the same.
            public void onAdLoad(String unitId) { splashError.set("loaded"); }
            public void onError(String unitId, int adSimpleId, String code) { splashError.set(unitId + " " + code); }
        });
        AtomicReference<String> interstitialError = new AtomicReference<>();
        SdkCore.getInstance().loadInterstitialAd(activity, "t201", 300, new SdkCore.InterstitialListener() {
            public void onAdClick(String unitId) { }
            public void onAdShow(String unitId) { }
            public void onAdDismiss(String unitId) { }
            public void onAdLoad(String unitId) { interstitialError.set("loaded"); }
            public void onError(String unitId, int adSimpleId, String code) { interstitialError.set(unitId + " " + code); }
        });
        // Both requests run at once; the wait ends only when both listeners have answered.
        await(() -> splashError.get() != null && interstitialError.get() != null);
        // The error text is the unit id followed by the code string passed to onError.
        assertEquals("o201 广告物理位没有填充", splashError.get());
        assertEquals("t201 广告物理位没有填充", interstitialError.get());

        await(() -> {
            // Flushes the queued events on each poll; the wait ends once an upload contains uId
            // bd_t201.
            EventReporter.getInstance().flush();
            return server.uploads("/sdkdata/api/event/up").toString().contains("\"uId\":\"bd_t201\"");
        });
        Set<String> failed = new HashSet<>();
        for (String body : server.uploads("/sdkdata/api/event/up")) {
            for (JsonElement event : JsonParser.parseString(body).getAsJsonObject().getAsJsonArray("datas")) {
                JsonObject ct = event.getAsJsonObject().getAsJsonObject("ct");
                // An event counts as failed when its ct has unitId and msg and a nonzero code; the
                // test expects network unit ids ending in the placement, such as one ending in
                // _o201.
                if (ct.has("unitId") && ct.has("msg") && ct.get("code").getAsInt() != 0) {
                    failed.add(ct.get("unitId").getAsString());
                }
            }
        }
        // the network units each placement reached answered with an error
        assertTrue(failed.toString(), failed.stream().anyMatch(unit -> unit.endsWith("_o201")));
        assertTrue(failed.toString(), failed.stream().anyMatch(unit -> unit.endsWith("_t201")));
    }

    @Test
    public void rewardWithNoFillReportsTheErrorAndNoClose() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        StringBuilder heard = new StringBuilder();
        // deviceInfoAllowed is a static flag, so it is saved here and restored in finally for the
        // tests that follow.
        boolean allowed = SdkConfig2.deviceInfoAllowed;
        SdkConfig2.deviceInfoAllowed = true;
        try {
            AdHelper2.INSTANCE.loadReward(activity, "mix201", "test", new RewardAdListener() {
                @Override
                public void onAdClose() {
                    heard.append("close ");
                }

                @Override
                public void onAdError(String adId, int code, String message) {
                    heard.append("error");
                }
            });
            // onAdError appends error, which ends the wait.
            await(() -> heard.indexOf("error") >= 0);
        } finally {
            SdkConfig2.deviceInfoAllowed = allowed;
        }
        // An exact match on error shows that onAdClose did not run before the wait ended.
        assertEquals("error", heard.toString());
    }

    @Test
    public void tracedEventIsUploadedInTheEventBatch() throws Exception {
        // the report provider the manifest declares starts the report engine with the app
        Robolectric.setupContentProvider(QBDataContentProvider.class, "com.melnetec.sdqlgjb.QBDataContentProvider");
        // Traces a $payException event whose errorCode 6001 must come back in the uploaded ct.
        QBReporter.onTrace("$payException", Collections.singletonMap("errorCode", "6001"));
        await(() -> {
            EventReporter.getInstance().flush();
            return server.uploads("/sdkdata/api/event/up").toString().contains("$payException");
        });
        // The last matching event is kept; if none matches, traced stays null and the test fails
        // at the assertion.
        JsonObject traced = null;
        for (String body : server.uploads("/sdkdata/api/event/up")) {
            for (JsonElement event : JsonParser.parseString(body).getAsJsonObject().getAsJsonArray("datas")) {
                JsonObject ct = event.getAsJsonObject().getAsJsonObject("ct");
                if (ct.has("action") && ct.get("action").getAsString().equals("$payException")) {
                    traced = ct;
                }
            }
        }
        assertEquals("6001", traced.get("errorCode").getAsString());
    }

    /**
     * Polls done every 10 ms for up to 15 seconds, idling the main looper before each sleep so
     * posted callbacks run; on timeout it returns without error and leaves failure to the caller's
     * assertions.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
