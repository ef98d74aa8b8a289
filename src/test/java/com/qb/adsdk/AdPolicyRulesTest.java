/*
 * Serves a policy envelope from a JDK HttpServer on an OS-chosen loopback port and points the
 * SDK's backend property at it, then loads policies through AdPolicyManager.loadPolicy. The server
 * answers with whatever envelope the test assigned last, so each test sets the field before
 * loading. load waits for the callback while idling the main looper and returns the policy it got.
 * The tests cover parsing of gzip and Base64 data and reading units back from the highest floor
 * price down. They also check that a bad code or a stopped server returns the last good policy
 * loaded earlier in the test, and that ads without vendors or units do not stop a load.
 */
package com.qb.adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.qb.adsdk.bean.AdPolicyConfig;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.GZIPOutputStream;

/**
 * The ad policy envelope {code, msg, data: gzip of the policy JSON} as the SDK reads it from the
 * policy server: parsing, unit ordering by floor price, and the fallback to the cached policy.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AdPolicyRulesTest {
    /**
     * Floor prices appear out of order (10, 30, 20), so the checks can tell sorting apart from
     * input order. latestVersion 7 is the value each load is checked against.
     */
    private static final String POLICY = "{\"isEnable\":true,\"latestVersion\":\"7\",\"ads\":{\"l304\":{\"isEnable\":true,\"type\":\"native\","
            + "\"vendors\":[{\"sort\":0,\"units\":[{\"vendor\":\"csj\",\"unitId\":\"a\",\"adFloorPrice\":10},"
            + "{\"vendor\":\"ylh\",\"unitId\":\"b\",\"adFloorPrice\":30},{\"vendor\":\"ks\",\"unitId\":\"c\",\"adFloorPrice\":20}]}],"
            + "\"biddingVendors\":[]}}}";

    private final Context context = RuntimeEnvironment.getApplication();
    private HttpServer server;
    /**
     * Volatile because the server's handler thread reads it while the test thread assigns it.
     */
    private volatile String envelope;
    private AdConfig config;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the OS pick a free port, and a backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Every request to this path gets the current envelope with status 200, whatever its
        // method or body.
        server.createContext("/adsdk/api/control/v3/ads", exchange -> {
            byte[] bytes = envelope.getBytes(StandardCharsets.UTF_8);
            // The length must equal the bytes written, because a positive length fixes the
            // Content-Length of the response.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        System.setProperty(http.BackendUrl.PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
        config = new AdConfig.AdConfigBuilder().appId("test_app").packageName(context.getPackageName())
                .channel("test").appVersion("1.0").deviceId("device").build();
        ApiConfig.getInstance().applyHeaders(context, config);
    }

    @After
    public void tearDown() {
        server.stop(0);
        System.setProperty(http.BackendUrl.PROPERTY, "http://127.0.0.1:9");
    }

    @Test
    public void gzipPolicyIsParsedWithUnitsOrderedByFloorPrice() throws Exception {
        // Code 1 with gzip data is the envelope that loads successfully.
        envelope = "{\"code\":1,\"msg\":\"ok\",\"data\":\"" + gzipBase64(POLICY) + "\"}";
        AdPolicyManager manager = new AdPolicyManager();

        AdPolicyConfig policy = load(manager);

        assertNotNull(policy);
        assertEquals("7", policy.getLatestVersion());
        // The units come back as 30, 20, 10 at indexes 0, 1 and 2, which is highest floor price
        // first rather than the input order.
        assertEquals(30, manager.getVendorUnitConfigAt("l304", 0, 0).getAdFloorPrice());
        assertEquals(20, manager.getVendorUnitConfigAt("l304", 0, 1).getAdFloorPrice());
        assertEquals(10, manager.getVendorUnitConfigAt("l304", 0, 2).getAdFloorPrice());
    }

    @Test
    public void badEnvelopeOrNetworkFailureFallsBackToCachedPolicy() throws Exception {
        envelope = "{\"code\":0,\"msg\":\"error\",\"data\":null}";
        // With code 0 and no data, the result is null when no good policy has been loaded yet in
        // this test.
        assertNull(load(new AdPolicyManager()));

        envelope = "{\"code\":1,\"msg\":\"ok\",\"data\":\"" + gzipBase64(POLICY) + "\"}";
        // A good load whose result is not checked; the loads after it must fall back to this
        // policy.
        load(new AdPolicyManager());

        envelope = "{\"code\":0,\"msg\":\"error\",\"data\":null}";
        // A new manager, so the fallback does not depend on the instance that made the good load.
        AdPolicyManager afterBadCode = new AdPolicyManager();
        assertEquals("7", load(afterBadCode).getLatestVersion());
        // The fallback policy is sorted as well: ylh, with the floor price of 30, comes first.
        assertEquals("ylh", afterBadCode.getVendorUnitConfigAt("l304", 0, 0).getVendor());

        // Once the server is stopped the request fails on the network, and the saved policy still
        // comes back.
        server.stop(0);
        assertEquals("7", load(new AdPolicyManager()).getLatestVersion());
    }

    @Test
    public void unitWithoutVendorsOrUnitsStillLoadsThePolicy() throws Exception {
        // Adds t201, whose single vendor has no units, and f26, which has no vendors at all.
        String policy = POLICY.replace("\"biddingVendors\":[]}}}", "\"biddingVendors\":[]},"
                + "\"t201\":{\"isEnable\":true,\"type\":\"interstitial\",\"vendors\":[{\"sort\":0}]},"
                + "\"f26\":{\"isEnable\":true,\"type\":\"native\"}}}");
        envelope = "{\"code\":1,\"msg\":\"ok\",\"data\":\"" + gzipBase64(policy) + "\"}";
        AdPolicyManager manager = new AdPolicyManager();

        assertNotNull(load(manager));
        // l304 is still parsed and sorted even though other ads are incomplete.
        assertEquals(30, manager.getVendorUnitConfigAt("l304", 0, 0).getAdFloorPrice());
    }

    /**
     * The callback may be posted to the main looper, which Robolectric runs only when idled, so
     * the wait idles it every 10 ms.
     */
    private AdPolicyConfig load(AdPolicyManager manager) throws InterruptedException {
        AtomicBoolean done = new AtomicBoolean();
        AtomicReference<AdPolicyConfig> result = new AtomicReference<>();
        manager.loadPolicy(context, config, "v1", policy -> {
            result.set(policy);
            done.set(true);
        });
        // A ten-second limit. The assertion below fails the test when no answer came, rather than
        // returning null as if the load had failed.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.get() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("policy load answered", true, done.get());
        return result.get();
    }

    /**
     * Standard Base64 with no line breaks, so the data fits in one JSON string.
     */
    private static String gzipBase64(String json) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(bytes)) {
            gzip.write(json.getBytes(StandardCharsets.UTF_8));
        }
        return Base64.getEncoder().encodeToString(bytes.toByteArray());
    }
}
