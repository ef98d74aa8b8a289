/*
 * Tests the app's HomeApi and AppConfigApi calls and the ad SDK's policy fetch over real HTTP
 * against a BackendServer started from stubs/server/data. The server URL is published through the
 * BackendUrl.PROPERTY system property before each test, and the previous value is put back
 * afterwards. await passes each call a BaseSubscriber and pumps the main looper until onSuccess or
 * onFailure records an Outcome, so assertions run in order. The signing test instead appends a
 * capturing interceptor to the shared client and answers each call itself.
 */
package com.melnetec.superclean.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.collection.ArrayMap;

import com.common.android.library_common.application.AppContextHolder;
import com.common.android.library_common.http.ApiClient;
import com.common.android.library_common.http.BaseSubscriber;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.util_common.DeviceInfoHelper;
import com.common.android.library_common.util_common.Md5Util;
import com.common.android.library_common.util_common.PrefKeys;
import com.google.gson.JsonObject;
import com.melnetec.superclean.api.home.HomeApi;
import com.melnetec.superclean.bean.my.LoginResponseEntity;
import com.melnetec.superclean.bean.system.BN_AppVersion;
import com.qb.adsdk.AdConfig;
import com.qb.adsdk.AdPolicyManager;
import com.qb.adsdk.ApiConfig;
import com.qb.adsdk.bean.AdPolicyConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import account.OrderItem;
import account.OrderRequest;
import account.OrderResult;
import account.Product;
import account.UserEntity;
import api.AppConfigApi;
import app.constants.AdUnitIds;
import http.BackendUrl;
import model.ApiResponse2;
import model.ContentItemCode2;
import server.BackendServer;

/**
 * The app's own HomeApi/AppConfigApi calls and the ad SDK's policy fetch against the stand-in
 * backend (stubs/server), which backend.url points them at.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContextHolder.class)
public class BackendApiTest {

    private BackendServer server;
    private String previousUrl;
    private Context context;

    @Before
    public void setUp() throws Exception {
        // A new server for each test, stopped in tearDown, so orders and feedback recorded in one
        // test are not seen by the next.
        server = BackendServer.start(new File("stubs/server/data"));
        // setProperty returns the previous value, or null, kept so tearDown can restore it.
        previousUrl = System.setProperty(BackendUrl.PROPERTY, server.url());
        context = RuntimeEnvironment.getApplication();
        // set by LaunchActivity and MainActivity before their first requests
        PrefKeys.appVersionKey = "";
        PrefKeys.userId = DeviceInfoHelper.getQid();
    }

    @After
    public void tearDown() {
        // System.setProperty rejects a null value, so a property that was unset beforehand is
        // cleared instead.
        if (previousUrl == null) {
            System.clearProperty(BackendUrl.PROPERTY);
        } else {
            System.setProperty(BackendUrl.PROPERTY, previousUrl);
        }
        server.stop();
    }

    @Test
    public void userInfoIsTheServerRecordAndVipComesOnlyFromAPaidOrder() {
        UserEntity fresh = await((BaseSubscriber<UserEntity> s) -> HomeApi.fetchUserInfo(context, s, false, null)).value;
        // A new user starts expired and not permanent.
        assertTrue(fresh.isExpired);
        assertFalse(fresh.isPermanent);

        OrderRequest request = new OrderRequest();
        request.product = new Product("vip_year", 1, "vip_year_1");
        request.payWayId = "1";
        OrderResult order = await((BaseSubscriber<OrderResult> s) -> HomeApi.placeOrder(context, request, s, false, null)).value;
        assertTrue(order.payData.needPay);
        assertEquals("alipay", order.payData.payWayCode);
        String orderNo = server.orders().get(0).get("orderNo").getAsString();
        // The pay data carries the server's first recorded order number, tying the reply to the
        // stored order.
        assertTrue(order.payData.payData.toString().contains(orderNo));

        // placing is not paying
        assertTrue(await((BaseSubscriber<UserEntity> s) -> HomeApi.fetchUserInfo(context, s, false, null)).value.isExpired);
        // An unpaid order does not appear in the order list.
        assertTrue(await((BaseSubscriber<List<OrderItem>> s) -> HomeApi.getOrderList(context, s, false, null)).value.isEmpty());

        // markPaid returns true for the order just placed.
        assertTrue(server.markPaid(orderNo));
        UserEntity paid = await((BaseSubscriber<UserEntity> s) -> HomeApi.fetchUserInfo(context, s, false, null)).value;
        assertFalse(paid.isExpired);
        assertFalse(paid.endDateTime.isEmpty());
        List<OrderItem> orders = await((BaseSubscriber<List<OrderItem>> s) -> HomeApi.getOrderList(context, s, false, null)).value;
        assertEquals(1, orders.size());
        // After payment, the one listed order carries the product's display name.
        assertEquals("年度会员", orders.get(0).productName);
    }

    @Test
    public void feedbackIsStored() {
        Outcome<Object> sent = await(s -> HomeApi.submitFeedback(context, "清理后还有残留", "13800000000", "other", s, false, null));
        // A null error means onSuccess ran; the server then holds the three fields as sent.
        assertNull(sent.error);
        JsonObject stored = server.feedbacks().get(0);
        assertEquals("清理后还有残留", stored.get("content").getAsString());
        assertEquals("13800000000", stored.get("contact").getAsString());
        assertEquals("other", stored.get("tag").getAsString());
    }

    @Test
    public void contentListIsPaged() {
        ApiResponse2<ContentItemCode2> page = await((BaseSubscriber<ApiResponse2<ContentItemCode2>> s) -> HomeApi.getContentListCode2(context, 3, 5, s, false, null)).value;
        assertNotNull(page.data);
        // 12 items: page 3 of size 5 holds the last 2
        assertEquals(2, page.data.list.size());
    }

    @Test
    public void upgradeInfoOffersTheNewerVersionAndItsApk() {
        BN_AppVersion older = await((BaseSubscriber<BN_AppVersion> s) -> AppConfigApi.requestVersion(context, "1.0.0", s, false, null)).value;
        // An older client is offered 9.0.0, with a download URL on this server.
        assertTrue(older.isEnabled());
        assertEquals("9.0.0", older.getVersion());
        assertTrue(older.getDownloadUrl().startsWith(server.url()));
        BN_AppVersion same = await((BaseSubscriber<BN_AppVersion> s) -> AppConfigApi.requestVersion(context, "9.0.0", s, false, null)).value;
        // A client already at 9.0.0 gets a disabled reply.
        assertFalse(same.isEnabled());
    }

    @Test
    public void failingEnvelopeReachesOnFailure() {
        ArrayMap<String, String> wrong = new ArrayMap<>();
        wrong.put("username", "nobody");
        wrong.put("password", "x");
        Outcome<LoginResponseEntity> refused = await(s -> HomeApi.loginUser(context, wrong, s, false, null));
        // A failing envelope reaches onFailure with its code and description intact.
        assertEquals("1003", refused.error.getErrorCode());
        assertEquals("账号或密码错误", refused.error.getErrorDesc());
    }

    @Test
    public void postBodiesThatAreNotFlatJsonStringsAreSignedAndSent() throws Exception {
        AtomicReference<Request> sent = new AtomicReference<>();
        // The interceptor is appended after the shared client's own ones, so it sees the request
        // as they left it. It answers with an empty JSON 200 itself, so nothing reaches the
        // server.
        OkHttpClient client = ApiClient.getClient().newBuilder().addInterceptor(chain -> {
            sent.set(chain.request());
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200)
                    .message("OK").body(ResponseBody.create(MediaType.parse("application/json"), "{}")).build();
        }).build();
        String url = server.url() + "/adsdk/api/control/v3/report";
        MediaType json = MediaType.parse("application/json");
        client.newCall(new Request.Builder().url(url)
                .post(RequestBody.create(json, "{\"unit\":\"l304\",\"count\":2}")).build()).execute().close();
        // sorted keys, each followed by its value as the body writes it
        assertEquals(Md5Util.md5("count2unitl304").toUpperCase(), sent.get().url().queryParameter("sign"));
        sent.set(null);
        client.newCall(new Request.Builder().url(url).post(RequestBody.create(json, "")).build()).execute().close();
        // An empty JSON body is signed as the MD5 of the empty string.
        assertEquals(Md5Util.md5("").toUpperCase(), sent.get().url().queryParameter("sign"));
        // an image upload is multipart, not JSON
        sent.set(null);
        MultipartBody upload = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("bizType", "feedback").build();
        client.newCall(new Request.Builder().url(server.url() + "/svc/ql/upload/image").post(upload).build())
                .execute().close();
        // The multipart upload is signed in a header rather than a query parameter.
        assertNotNull(sent.get().header("sign"));
    }

    @Test
    public void adPolicyFromTheServerHasThePlacementsTheAppLoads() {
        AdConfig config = new AdConfig.AdConfigBuilder().appId("test_app").packageName(context.getPackageName())
                .channel("test").appVersion("1.0").deviceId("device").build();
        // Applies the SDK's request headers from config before the policy is loaded.
        ApiConfig.getInstance().applyHeaders(context, config);
        AdPolicyManager manager = new AdPolicyManager();
        AtomicReference<AdPolicyConfig> loaded = new AtomicReference<>();
        manager.loadPolicy(context, config, "v1", loaded::set);
        // The policy arrives through the callback; this polls the looper for up to 15 s and fails
        // on null after that.
        long deadline = System.currentTimeMillis() + 15000;
        while (loaded.get() == null && System.currentTimeMillis() < deadline) {
            idleMainLooper();
        }
        assertNotNull(loaded.get());
        String[][] placements = {{AdUnitIds.O201, "splash"}, {AdUnitIds.MIX201, "reward_video"},
                {AdUnitIds.MIXT201, "interstitial"}, {AdUnitIds.L304, "native"}, {"t201", "interstitial"},
                {"l305", "native"}, {"fv1902", "full_video"}};
        for (String[] placement : placements) {
            AdPolicyConfig.UnitConfig unit = manager.getUnitConfig(placement[0]);
            assertTrue(placement[0], unit.isEnable());
            assertEquals(placement[0], placement[1], unit.getType());
            // Each placement's first vendor must list 4 units.
            assertEquals(placement[0], 4, unit.getVendors().get(0).getUnits().size());
        }
    }

    /**
     * done is volatile because callbacks may run on another thread than the polling loop. value or
     * error is written before done, so the volatile write publishes them.
     */
    private static class Outcome<T> {
        T value;
        BN_Exception error;
        volatile boolean done;
    }

    /** Sends one request and runs the main looper until its subscriber has been called. */
    private <T> Outcome<T> await(Consumer<BaseSubscriber<T>> request) {
        Outcome<T> outcome = new Outcome<>();
        request.accept(new BaseSubscriber<T>(context) {
            @Override
            protected void onSuccess(T t) {
                outcome.value = t;
                outcome.done = true;
            }

            @Override
            protected void onFailure(BN_Exception e) {
                outcome.error = e;
                outcome.done = true;
            }
        });
        // After 15 s without a callback the loop stops and the assertion below fails.
        long deadline = System.currentTimeMillis() + 15000;
        while (!outcome.done && System.currentTimeMillis() < deadline) {
            idleMainLooper();
        }
        assertTrue("no reply from the server", outcome.done);
        return outcome;
    }

    /**
     * Runs the main looper's queued tasks, then sleeps 10 ms so HTTP threads make progress between
     * polls. An interrupt becomes an AssertionError.
     */
    private static void idleMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
