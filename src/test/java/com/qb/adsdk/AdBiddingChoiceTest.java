/*
 * Tests how the ad SDK chooses between a bidding unit and a waterfall unit for interstitial
 * placement t201. setUp serves a policy from a local HttpServer, initialises SdkCore, waits for
 * the policy and registers FakePlatform under the vendor name the policy uses. FakePlatform
 * creates FakeInterstitialAdapter objects, which load on the main looper with the eCPM set in the
 * static ecpms map and write win, loss and shown records to the static outcomes list, where the
 * tests read them. load sends one request through the public interstitial API and polls the main
 * looper until a listener answers.
 */
package com.qb.adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.melnetec.superclean.bean.eventtypes.ET_HomeInterADShow;
import com.melnetec.superclean.utils.AdManager2;
import com.qb.adsdk.api.AdLoadListener;
import com.qb.adsdk.api.QBAdResponse;
import com.qb.adsdk.api.QBInterstitialAd;
import com.qb.adsdk.bean.AdPolicyConfig;
import com.qb.adsdk.callback.AdInterstitialResponse;
import com.qb.adsdk.callback.AdResponse;
import com.qb.adsdk.internal.adapter.AdAdapter;
import com.qb.adsdk.internal.adapter.AdPlatform;
import com.qb.adsdk.internal.adapter.AdPlatformRegistry;
import com.qb.adsdk.internal.adapter.InitOptions;
import com.qb.adsdk.internal.controller2.AdController;
import com.qb.adsdk.internal.controller2.parallel.AdParallelController;
import com.qb.adsdk.internal.controller2.parallel.ParallelLoadListener;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.GZIPOutputStream;

/**
 * One interstitial request with a bidding unit and a waterfall unit: the bidding ad wins only when
 * its eCPM beats the waterfall floor price, and the loser of the two is told so.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdBiddingChoiceTest {
    /**
     * Placement t201 has waterfall unit w1 with floor 300 and bidding unit b1 with floor 0, both
     * from vendor fake; the tests expect b1 at eCPM 500 to beat the 300 floor and b1 at 100 to
     * lose to w1.
     */
    private static final String POLICY = "{\"isEnable\":true,\"latestVersion\":\"1\",\"vendors\":{},\"ads\":{\"t201\":{\"isEnable\":true,"
            + "\"type\":\"interstitial\",\"adTimeout\":3000,\"unitTimeout\":2000,"
            + "\"vendors\":[{\"sort\":0,\"units\":[{\"vendor\":\"fake\",\"unitId\":\"w1\",\"adFloorPrice\":300}]}],"
            + "\"biddingVendors\":[{\"vendor\":\"fake\",\"unitId\":\"b1\",\"adFloorPrice\":0}]}}}";

    /** eCPM each fake unit loads with. */
    static final Map<String, Integer> ecpms = new HashMap<>();
    /** "win:b1" / "loss:b1" as the units are told the outcome. */
    static final List<String> outcomes = new ArrayList<>();

    private final Context context = RuntimeEnvironment.getApplication();
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        // The policy reaches the SDK gzip-compressed and Base64-encoded inside the data field of
        // an envelope with code 1.
        String envelope = "{\"code\":1,\"msg\":\"ok\",\"data\":\"" + gzipBase64(POLICY) + "\"}";
        // Port 0 lets the system pick a free loopback port, read back through getAddress below.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // Only paths ending in /v3/ads get the policy; every other request gets an empty JSON
            // object with status 200.
            byte[] bytes = exchange.getRequestURI().getPath().endsWith("/v3/ads")
                    ? envelope.getBytes(StandardCharsets.UTF_8) : "{}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // Points the SDK's backend at this server; this has to happen before loadPolicy sends its
        // request.
        System.setProperty(http.BackendUrl.PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
        AdConfig config = new AdConfig.AdConfigBuilder().appId("test_app").packageName(context.getPackageName())
                .channel("test").appVersion("1.0").deviceId("device").oldKeyBehavior(4).build();
        SdkCore.getInstance().init(context, config, null);
        // Loads this test's policy even when an earlier test already started the SDK.
        AtomicReference<AdPolicyConfig> policy = new AtomicReference<>();
        // The policy comes back through a callback that stores it in an AtomicReference, which the
        // loop below polls.
        SdkCore.getInstance().getPolicyManager().loadPolicy(context, config, "3.7.4(1)", policy::set);
        // Waits up to 10 seconds, idling the main looper every 10 ms so callbacks posted there
        // run; on timeout setUp goes on without the policy.
        long deadline = System.currentTimeMillis() + 10_000;
        while (policy.get() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Registered under fake, the vendor that both units in POLICY name.
        AdPlatformRegistry.registerPlatform("fake", new FakePlatform());
    }

    @After
    public void tearDown() {
        server.stop(0);
        // Moves the backend URL off the stopped server's port before the next test runs.
        System.setProperty(http.BackendUrl.PROPERTY, "http://127.0.0.1:9");
    }

    @Test
    public void biddingWinsOnlyAboveTheWaterfallFloor() throws Exception {
        // 500 is above w1's floor of 300, so b1 is expected to load and get the win notice.
        ecpms.put("b1", 500);
        assertEquals("b1", load());
        assertEquals("win:b1", outcomes.get(0));

        outcomes.clear();
        // Drains every cached t201 ad so the second load runs a new request instead of returning
        // the ad kept from the first.
        while (SdkCore.getInstance().getAdCache().pollAd("t201") != null) {
        }
        // 100 is below the floor of 300: w1 should be returned and b1 told it lost.
        ecpms.put("b1", 100);
        assertEquals("w1", load());
        assertEquals("loss:b1", outcomes.get(0));
    }

    @Test
    public void homeInterstitialIsShownWhenTheHomeAsksForIt() throws Exception {
        // Empties the t201 cache first so the home load requests and bids again.
        while (SdkCore.getInstance().getAdCache().pollAd("t201") != null) {
        }
        ecpms.put("b1", 500);
        Activity activity = org.robolectric.Robolectric.buildActivity(Activity.class).create().get();
        // The test takes a sticky ET_HomeInterADShow event as the sign that the home interstitial
        // is ready, polling for it for up to 15 seconds.
        AdManager2.getInstance().loadHomeInterstitial(activity, "t201");
        long deadline = System.currentTimeMillis() + 15_000;
        while (EventBus.getDefault().getStickyEvent(ET_HomeInterADShow.class) == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // removeStickyEvent returns the event and also clears it, so it does not carry into later
        // tests.
        assertEquals("t201", EventBus.getDefault().removeStickyEvent(ET_HomeInterADShow.class).getAdId());

        List<Boolean> closed = new ArrayList<>();
        // The fake show records shown:b1 and dismisses at once, so the test expects the close
        // callback to have run exactly once, with false, by the time showInterstitialAd returns.
        AdManager2.getInstance().showInterstitialAd(activity, "t201", closed::add);
        assertTrue(outcomes.contains("shown:b1"));
        assertEquals(Collections.singletonList(false), closed);
    }

    @Test
    public void aParallelLayerLoadedAgainReportsItsNewRound() {
        // Builds an AdController from a dynamic proxy: methods returning int give 0 and all others
        // give null, so the layer can run without a real controller.
        AdController controller = (AdController) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{AdController.class}, (proxy, method, args) -> method.getReturnType() == int.class ? 0 : null);
        AdParallelController<AdResponse> layer = new AdParallelController<>();
        layer.setController(controller);
        List<String> errors = new ArrayList<>();
        layer.setListener(new ParallelLoadListener<AdResponse>() {
            @Override
            public void onLoaded(AdInfo adInfo, AdResponse response) {
            }

            @Override
            public void onError(String posId, int code, String msg) {
                errors.add(posId);
            }
        });
        // Each loadParallel with an empty unit list should end in onError, so two calls on the
        // same layer should give two errors; the second round must not be dropped.
        layer.loadParallel(Collections.emptyList());
        layer.loadParallel(Collections.emptyList());
        assertEquals(2, errors.size());
    }

    /**
     * Requests t201 through the public interstitial API and returns the unit id that loaded or an
     * error text; it returns null if no answer comes within 15 seconds.
     */
    private String load() throws InterruptedException {
        Activity activity = org.robolectric.Robolectric.buildActivity(Activity.class).create().get();
        QBInterstitialAd ad = AdLoaderFacade.getSDKManager().getInterstitialAd("t201", null);
        AtomicReference<String> result = new AtomicReference<>();
        ad.load(activity, new AdLoadListener() {
            @Override
            public void onLoaded(QBAdResponse response) {
                result.set(response.getAdUnitId());
            }

            @Override
            public void onError(String unitId, int code, String msg) {
                result.set("error " + code + " " + msg);
            }
        });
        long deadline = System.currentTimeMillis() + 15_000;
        // Idling the main looper lets the fake adapter's posted notifyLoaded and the SDK's
        // main-thread callbacks run.
        while (result.get() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return result.get();
    }

    private static String gzipBase64(String json) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Closing the GZIP stream writes its trailer, so toByteArray has to come after the try
        // block.
        try (GZIPOutputStream gzip = new GZIPOutputStream(bytes)) {
            gzip.write(json.getBytes(StandardCharsets.UTF_8));
        }
        return Base64.getEncoder().encodeToString(bytes.toByteArray());
    }

    /**
     * Does no set-up and reports its initialisation as successful, so the SDK can use it right
     * after registration.
     */
    public static class FakePlatform extends AdPlatform {
        @Override
        public String getAdVersion() {
            return "1";
        }

        @Override
        public boolean hasAdActivity(String activityClassName) {
            return false;
        }

        @Override
        public void initActual(Context context, AdPolicyConfig.VendorConfig vendor, InitOptions options) {
        }

        @Override
        public boolean initAdPlatformSuccess() {
            return true;
        }

        @Override
        public String platformName() {
            return "fake";
        }

        @Override
        public void registerAdType() {
        }

        {
            // Instance initializer: each FakePlatform maps the interstitial ad type, the type the
            // policy gives t201, to new FakeInterstitialAdapter objects.
            registerAdapterFetcher("interstitial", FakeInterstitialAdapter::new);
        }
    }

    public static class FakeInterstitialAdapter
            extends AdAdapter<AdInterstitialResponse.AdInterstitialInteractionListener, AdInterstitialResponse>
            implements AdInterstitialResponse {
        @Override
        public void loadAd() {
            // Reports the request now and the load on a later main-looper turn, so the result
            // arrives only when the test idles the looper.
            notifyRequest();
            new Handler(Looper.getMainLooper()).post(() -> notifyLoaded(this));
        }

        @Override
        public int getECPM() {
            // The tests put only b1 in the map, so w1 reports 0.
            Integer ecpm = ecpms.get(getAdUnitId());
            return ecpm == null ? 0 : ecpm;
        }

        @Override
        public void sendWinNotification(int ecpm, int secondPrice) {
            // Runs the base handling first, then records the outcome for the test to read.
            super.sendWinNotification(ecpm, secondPrice);
            outcomes.add("win:" + getAdUnitId());
        }

        @Override
        public void sendLossNotification(int winPrice, int reason, String adn) {
            super.sendLossNotification(winPrice, reason, adn);
            outcomes.add("loss:" + getAdUnitId());
        }

        @Override
        public void show(Activity activity, AdInterstitialInteractionListener listener) {
            // Records the show and dismisses at once, so the show ends before this method returns.
            outcomes.add("shown:" + getAdUnitId());
            listener.onAdDismiss();
        }

        @Override
        public void show(Activity activity, String tag, AdInterstitialInteractionListener listener) {
        }

        @Override
        public void destroy() {
        }
    }
}
