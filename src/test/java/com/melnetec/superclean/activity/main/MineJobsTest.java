/*
 * Runs the Mine tab's screens against a local BackendServer, which each call to server builds from
 * the files in stubs/server/data plus a users.json supplied by the test. The app is pointed at
 * that server through the BackendUrl system property. Each test opens screens through open or
 * payPage, which record their controllers in opened. It then clicks views, runs the main looper
 * with idle and polls with waitFor until the app's network work shows up on screen or on the
 * server. Static state that outlives a test (prefs keys, KeyValueStore, the cached user, the
 * EventBus main poster, the pay result and the VIP config) is reset in setUp or tearDown, and
 * tearDown closes every opened screen before stopping the servers.
 */
package com.melnetec.superclean.activity.main;

import static com.melnetec.superclean.Shown.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.Manifest;
import android.app.Dialog;
import android.provider.Settings;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alipay.sdk.app.PayTask;
import com.melnetec.superclean.activity.home.ChoosePayActivity;
import com.melnetec.superclean.activity.order.OrderManageActivity;
import com.melnetec.superclean.activity.setting.FeedBackActivity;
import com.melnetec.superclean.activity.setting.HtmlWebActivity;
import com.melnetec.superclean.activity.home.FG_AboutUs;
import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.melnetec.superclean.activity.setting.PermissionActivity;
import com.melnetec.superclean.api.home.HomeApi;
import com.common.android.library_common.http.BaseSubscriber;
import com.common.android.library_common.http.bean.BN_Exception;
import com.melnetec.superclean.activity.setting.UserInfoActivity;
import android.view.View;
import android.widget.TextView;

import com.common.android.library_common.util_common.DeviceInfoHelper;
import com.common.android.library_common.util_common.PrefKeys;
import com.common.android.library_common.util_common.SdkConfig2;
import com.melnetec.superclean.EventBusState;
import com.melnetec.superclean.R;
import com.melnetec.superclean.base.AppContext;
import com.melnetec.superclean.utils.KeyValueStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import account.AttributeEntity;
import account.OrderRequest;
import account.Product;
import http.BackendUrl;
import server.BackendServer;

/** The Mine tab and the screens it opens (VIP purchase, orders, login, feedback, settings, about). */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

    /**
     * Every server started by server(), stopped in tearDown; a test may start several, and the app
     * uses the URL of the last one.
     */
    private final List<BackendServer> servers = new ArrayList<>();
    /**
     * Controllers of the screens a test opened, in opening order, so tearDown can close them
     * newest first.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Resets static values the app reads, so no earlier test's user, stored keys or
        // main-thread poster carry into this one.
        PrefKeys.appVersionKey = "";
        PrefKeys.userId = DeviceInfoHelper.getQid();
        KeyValueStore.getInstance().clear();
        AppContext.getInstance().setUserInfo(null);
        EventBusState.resetMainPoster();
    }

    @After
    public void tearDown() {
        // Newest first, so a screen is closed before the one it was opened over.
        for (int i = opened.size() - 1; i >= 0; i--) {
            try {
                opened.get(i).pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // finished by the app itself
            }
        }
        // Runs the callbacks the closing screens posted while the servers they may call are still
        // up.
        idle(Duration.ZERO);
        for (BackendServer server : servers) {
            server.stop();
        }
        // Clears the URL so no later test reaches a stopped server.
        System.clearProperty(BackendUrl.PROPERTY);
        PayTask.setResult(null);
        AppContext.getInstance().setUserInfo(null);
        // Restores the default VIP config, which the login test changes.
        AppContext.Companion.setVipConfig(new AttributeEntity(false, 0L, false, false, false, false, 0, false, false));
    }

    @Test
    public void mineTab_showsEachVipStateOfTheServedUser() throws Exception {
        // Each call starts a fresh server and main screen with its own device user: an empty
        // record, a far-off end, a past end and a permanent flag each give a different card line.
        vipCard("{}", "开通会员，畅享全部功能");
        vipCard("{\"startDateTime\":\"2020-01-01 10:00:00\",\"endDateTime\":\"2099-01-01 10:00:00\"}",
                "会员有效期至2099-01-01 10:00");
        vipCard("{\"startDateTime\":\"2020-01-01 10:00:00\",\"endDateTime\":\"2021-01-01 10:00:00\"}",
                "会员已于2021-01-01 10:00到期");
        MainActivity main = vipCard("{\"startDateTime\":\"2020-01-01 10:00:00\",\"isPermanent\":true}", "永久有效");

        // A pull down the tab starts its refresh.
        SwipeRefreshLayout refresh = shown(main.findViewById(R.id.setSRL));
        // A drag built by hand: down at y 100, a move every 20 px from 120 to 1000 with event
        // times following y (45 moves), then up at 1000.
        long start = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, 300, 100, 0));
        for (int y = 120; y <= 1000; y += 20) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(start, start + y, MotionEvent.ACTION_MOVE, 300, y, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(start, start + 1000, MotionEvent.ACTION_UP, 300, 1000, 0));
        assertTrue(refresh.isRefreshing());
    }

    @Test
    public void vipPurchase_placesOrder_unpaidAnswerFails_paidAnswerShowsSuccessAndRefetchesUser() throws Exception {
        BackendServer server = server("{\"accounts\":[]}");
        SdkConfig2.deviceInfoAllowed = true;
        MainActivity main = open(MainActivity.class);
        main.showSettingTab();
        // waitFor needs a non-null value, so this returns once the app has loaded its user.
        waitFor(() -> AppContext.getInstance().getUserInfo());
        main.findViewById(R.id.tvVipBuy).performClick();
        // Kept so the pay page's answer can later be delivered to main with the same intent.
        ShadowActivity.IntentForResult payIntent = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ChoosePayActivity.class.getName(), payIntent.intent.getComponent().getClassName());
        // The Alipay stand-in answers "cancelled": the order stays unpaid, the failure toast shows.
        ChoosePayActivity failed = payPage(payIntent.intent);
        shown(failed.findViewById(R.id.choosePayOpenTv)).performClick();
        // Polls until a toast starting with the failure text appears.
        waitFor(() -> toastText().startsWith("支付失败") ? true : null);
        // One order was placed and stayed unpaid, so the user is still expired and the page stays
        // open.
        assertEquals(1, server.orders().size());
        assertTrue(AppContext.getInstance().getUserInfo().isExpired);
        assertFalse(failed.isFinishing());

        // Paid: the server records the payment of the new order, the page refetches the user.
        ChoosePayActivity pay = payPage(payIntent.intent);
        // 永久会员, the third product
        ((RecyclerView) pay.findViewById(R.id.choosePayRv)).findViewHolderForAdapterPosition(2).itemView.performClick();
        // Sets the result map the pay call hands back on this click.
        PayTask.setResult(Collections.singletonMap("resultStatus", "9000"));
        pay.findViewById(R.id.choosePayOpenTv).performClick();
        // The user's payment reaches the server before the page hears the answer and asks again.
        for (int i = 0; i < 500 && server.orders().size() < 2; i++) {
            idle(Duration.ZERO);
            Thread.sleep(10);
        }
        // Marks the second order paid on the server, which must succeed; the user fetched
        // afterwards is no longer expired.
        assertTrue(server.markPaid(server.orders().get(1).get("orderNo").getAsString()));
        waitFor(() -> pay.isFinishing() ? true : null);
        assertFalse(AppContext.getInstance().getUserInfo().isExpired);
        assertEquals("success", shadowOf(pay).getResultIntent().getStringExtra("payStatus"));
        // Hands main the pay page's result code and intent as the answer to its start-for-result
        // request; the success dialog and the card line are checked after that.
        shadowOf(main).receiveResult(payIntent.intent, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        idle(Duration.ZERO);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("超级会员有效期至2099-12-31 23:59", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvHeaderContent)).getText().toString());
        assertEquals("永久有效", ((TextView) main.findViewById(R.id.tvVipSubTitle)).getText().toString());
    }

    @Test
    public void feedback_emptyContentRefused_fullOneStoredOnServer() throws Exception {
        BackendServer server = server("{\"accounts\":[]}");
        FeedBackActivity feedback = open(FeedBackActivity.class);
        ((EditText) feedback.findViewById(R.id.et_phone)).setText("13800000000");
        // Submitting with only a phone number must be refused with a toast, and nothing reaches
        // the server.
        shown(feedback.findViewById(R.id.tv_submit)).performClick();
        idle(Duration.ZERO);
        assertEquals("请输入问题描述", toastText());
        assertTrue(server.feedbacks().isEmpty());

        ((EditText) feedback.findViewById(R.id.et_feedback)).setText("清理后还有残留");
        feedback.findViewById(R.id.tv_submit).performClick();
        // Two separate waits: one for the stored entry on the server, one for the success toast.
        waitFor(() -> server.feedbacks().isEmpty() ? null : true);
        waitFor(() -> toastText().equals("提交成功，感谢您的反馈") ? true : null);
        // The stored record carries both the text and the phone number as contact.
        assertEquals("清理后还有残留", server.feedbacks().get(0).get("content").getAsString());
        assertEquals("13800000000", server.feedbacks().get(0).get("contact").getAsString());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void login_badAccountShowsError_goodOneStoresNameAndLogoutRefetchesUser() throws Exception {
        server("{\"accounts\":[{\"username\":\"tester01\",\"password\":\"pw123456\"}]}");
        // Sets a VIP config differing from tearDown's default in one flag before the info screen
        // opens.
        AppContext.Companion.setVipConfig(new AttributeEntity(false, 0L, false, true, false, false, 0, false, false));
        UserInfoActivity info = open(UserInfoActivity.class);
        assertEquals(View.VISIBLE, info.findViewById(R.id.tvSettingPleaseLogin).getVisibility());
        info.findViewById(R.id.settingLoginTv).performClick();
        Dialog login = ShadowDialog.getLatestDialog();
        ((EditText) login.findViewById(R.id.edLoginName)).setText("tester01");
        ((EditText) login.findViewById(R.id.edLoginPassword)).setText("wrong");
        // A wrong password shows the error line and stores no user name.
        login.findViewById(R.id.tvSubmit).performClick();
        TextView error = login.findViewById(R.id.tvLoginUserError);
        waitFor(() -> error.getVisibility() == View.VISIBLE ? true : null);
        assertEquals("账号或密码错误", error.getText().toString());
        assertEquals("", KeyValueStore.getInstance().getString("login_username"));

        ((EditText) login.findViewById(R.id.edLoginPassword)).setText("pw123456");
        shown(login.findViewById(R.id.tvSubmit)).performClick();
        // The dialog closing marks the good login.
        waitFor(() -> login.isShowing() ? null : true);
        assertEquals("tester01", ((TextView) info.findViewById(R.id.tvSettingLoginName)).getText().toString());
        assertTrue(AppContext.getInstance().getUserInfo().isPermanent);
        // Mine shows the signed-in user as the home treats it.
        MainActivity main = open(MainActivity.class);
        main.showSettingTab();
        assertEquals("永久有效", ((TextView) main.findViewById(R.id.tvVipSubTitle)).getText().toString());

        // Logging out shows the login prompt again and clears the stored name; the user is then
        // fetched again until it is no longer permanent.
        info.findViewById(R.id.settingLogout).performClick();
        assertEquals(View.VISIBLE, info.findViewById(R.id.tvSettingPleaseLogin).getVisibility());
        assertEquals("", KeyValueStore.getInstance().getString("login_username"));
        waitFor(() -> AppContext.getInstance().getUserInfo().isPermanent ? null : true);
    }

    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void orders_listServedOrders_cancelRenewalCallsServer() throws Exception {
        BackendServer server = server("{\"accounts\":[]}");
        // A monthly subscription the user has paid for, through the app's own order call.
        OrderRequest request = new OrderRequest();
        request.product = new Product("vip_month", 1, "vip_month_1");
        request.payWayId = "1";
        HomeApi.placeOrder(RuntimeEnvironment.getApplication(), request, new BaseSubscriber<Object>(RuntimeEnvironment.getApplication()) {
            @Override
            protected void onSuccess(Object o) {
            }

            @Override
            protected void onFailure(BN_Exception e) {
            }
        }, false, null);
        // Waits until the server has recorded the order, then marks it paid.
        waitFor(() -> server.orders().isEmpty() ? null : true);
        assertTrue(server.markPaid(server.orders().get(0).get("orderNo").getAsString()));

        OrderManageActivity orders = open(OrderManageActivity.class);
        // waitFor returns the view itself once findViewById finds it.
        RecyclerView list = waitFor(() -> orders.findViewById(R.id.recycler_view));
        // Waits until the adapter holds more than one item.
        waitFor(() -> list.getAdapter().getItemCount() > 1 ? true : null);
        // Builds and binds the first row by hand, so its text can be read without relying on the
        // list's own layout pass.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0));
        ((RecyclerView.Adapter) list.getAdapter()).bindViewHolder(row, 0);
        assertEquals("连续包月会员", ((TextView) row.itemView.findViewById(R.id.tvTitle)).getText().toString());
        // The order id line puts T before the server's order number.
        assertEquals("支付宝订单号：T" + server.orders().get(0).get("orderNo").getAsString(),
                ((TextView) row.itemView.findViewById(R.id.tvOrderId)).getText().toString());
        // Opening the renewal view shows the next charge's pay way and amount once loaded.
        shown(orders.findViewById(R.id.tvRenewalOrder)).performClick();
        waitFor(() -> orders.findViewById(R.id.tvNextPayType) != null
                && "支付宝".contentEquals(((TextView) orders.findViewById(R.id.tvNextPayType)).getText()) ? true : null);
        assertEquals("15.00", ((TextView) orders.findViewById(R.id.tvNextPayMoney)).getText().toString());

        // The call fails (server out of reach): the cancel button comes back for another try.
        System.setProperty(BackendUrl.PROPERTY, "http://127.0.0.1:9");
        orders.findViewById(R.id.tvUnsubscribe).performClick();
        waitFor(() -> orders.findViewById(R.id.tvUnsubscribe).isShown() ? true : null);
        // Points back at the live server and tries again: the card hides, the empty view shows and
        // a dialog opens.
        System.setProperty(BackendUrl.PROPERTY, server.url());
        orders.findViewById(R.id.tvUnsubscribe).performClick();
        waitFor(() -> orders.findViewById(R.id.card).getVisibility() == View.VISIBLE ? null : true);
        assertEquals(View.VISIBLE, orders.findViewById(R.id.empty).getVisibility());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void permissions_rowsFollowTheGrantedState_andOpenTheSystemPages() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The permission state is fixed before setup, so the rows first show it: the two denied
        // ones read 去开启, the granted one 已开启.
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowSettings.setCanDrawOverlays(false);
        ActivityController<PermissionActivity> controller = Robolectric.buildActivity(PermissionActivity.class).setup();
        opened.add(controller);
        PermissionActivity page = controller.get();
        assertEquals("去开启", ((TextView) page.findViewById(R.id.tv_open_device_info)).getText().toString());
        assertEquals("去开启", ((TextView) page.findViewById(R.id.tv_open_float)).getText().toString());
        assertEquals("已开启", ((TextView) page.findViewById(R.id.tv_open_read)).getText().toString());

        // The overlay row opens the system overlay-permission settings.
        shown(page.findViewById(R.id.rl_is_float_open)).performClick();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(page).getNextStartedActivity().getAction());
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Pausing and resuming makes the page read the changed state again.
        controller.pause().resume();
        assertEquals("已开启", ((TextView) page.findViewById(R.id.tv_open_device_info)).getText().toString());
        assertEquals("已开启", ((TextView) page.findViewById(R.id.tv_open_float)).getText().toString());
        page.findViewById(R.id.rl_is_device_info_open).performClick();
        // The device-info row opens the app-details settings page.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(page).getNextStartedActivity().getAction());
        // The overlay flag is static shadow state, so it is set back for later tests.
        ShadowSettings.setCanDrawOverlays(false);
    }

    @Test
    public void about_showsVersion_andOpensTheLegalPages() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        ActivityController<AC_ContainFGBase> controller = Robolectric.buildActivity(AC_ContainFGBase.class,
                AC_ContainFGBase.createIntent(app, FG_AboutUs.class.getName(), "关于我们")).setup();
        opened.add(controller);
        AC_ContainFGBase about = controller.get();
        assertEquals("版本号：V2.7.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());

        shown(about.findViewById(R.id.ll_private)).performClick();
        // Both links start activities through the application, so the intents are read from its
        // queue.
        android.content.Intent privacy = shadowOf(app).getNextStartedActivity();
        idle(Duration.ZERO); // ButterKnife takes one click per frame
        about.findViewById(R.id.ll_user).performClick();
        android.content.Intent user = shadowOf(app).getNextStartedActivity();
        // The user-agreement link also targets HtmlWebActivity.
        assertEquals(HtmlWebActivity.class.getName(), user.getComponent().getClassName());
        // The privacy intent is opened as a real page to check its title and the URL its WebView
        // loaded.
        ActivityController<HtmlWebActivity> web = Robolectric.buildActivity(HtmlWebActivity.class, privacy).setup();
        opened.add(web);
        assertEquals("隐私政策", ((TextView) web.get().findViewById(R.id.tv_title)).getText().toString());
        assertTrue(shadowOf((android.webkit.WebView) web.get().findViewById(R.id.web_view)).getLastLoadedUrl().endsWith("/privacy.html"));
        assertEquals("用户协议", user.getStringExtra("title"));
    }

    /** Starts the app's main screen against a server whose device user is the given record; the Mine card's line. */
    private MainActivity vipCard(String deviceUser, String expected) throws Exception {
        // users.json gets no accounts and the given device record.
        server("{\"accounts\":[],\"device\":" + deviceUser + "}");
        // Clearing the cached user makes the screen load it from this server.
        AppContext.getInstance().setUserInfo(null);
        MainActivity main = open(MainActivity.class);
        main.showSettingTab();
        TextView line = main.findViewById(R.id.tvVipSubTitle);
        // On timeout the AssertionError is caught, and assertEquals reports the line's actual text
        // instead of a bare timed-out message.
        try {
            waitFor(() -> expected.equals(line.getText().toString()) ? true : null);
        } catch (AssertionError timedOut) {
            assertEquals(expected, line.getText().toString());
        }
        return main;
    }

    private ChoosePayActivity payPage(android.content.Intent intent) {
        ActivityController<ChoosePayActivity> controller = Robolectric.buildActivity(ChoosePayActivity.class, intent).setup();
        opened.add(controller);
        ChoosePayActivity pay = controller.get();
        // Waits until the product list has an adapter before anything is clicked.
        waitFor(() -> ((RecyclerView) pay.findViewById(R.id.choosePayRv)).getAdapter() != null ? true : null);
        ((CheckBox) pay.findViewById(R.id.choosePayCb)).setChecked(true);
        return pay;
    }

    /** The text of the latest toast, plain or the app's own icon toast. */
    static String toastText() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        // No toast yet gives an empty string, so callers can use startsWith or equals without a
        // null check.
        if (toast == null) {
            return "";
        }
        // A toast with no custom view is a plain text toast; otherwise the text comes from the
        // snackbarTv in its view.
        if (toast.getView() == null) {
            return String.valueOf(ShadowToast.getTextOfLatestToast());
        }
        return ((TextView) toast.getView().findViewById(R.id.snackbarTv)).getText().toString();
    }

    BackendServer server(String usersJson) throws Exception {
        // Each server gets its own temp directory holding copies of the stub data, not the files
        // in stubs/server/data themselves.
        File data = Files.createTempDirectory("mine-backend").toFile();
        // The path is relative to the working directory the tests run in.
        for (File f : new File("stubs/server/data").listFiles()) {
            Files.copy(f.toPath(), new File(data, f.getName()).toPath());
        }
        // Overwrites any users.json copied above with the test's records.
        Files.write(new File(data, "users.json").toPath(), usersJson.getBytes(StandardCharsets.UTF_8));
        BackendServer server = BackendServer.start(data);
        servers.add(server);
        // Each new server takes over the URL the app reads.
        System.setProperty(BackendUrl.PROPERTY, server.url());
        return server;
    }

    <T extends android.app.Activity> T open(Class<T> screen) {
        // setup takes the screen through create, start and resume before it is returned.
        ActivityController<T> controller = Robolectric.buildActivity(screen).setup();
        opened.add(controller);
        return controller.get();
    }

    /**
     * Advances the paused main looper's clock by the duration and runs what falls due; ZERO runs
     * only what is already due.
     */
    static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /**
     * Up to 300 rounds, each running 100 ms of looper time and then sleeping 20 ms of real time.
     * It returns the first non-null value, so callers map false to null, and a timeout or
     * interrupt fails the test with an AssertionError.
     */
    static <T> T waitFor(Supplier<T> value) {
        for (int i = 0; i < 300; i++) {
            idle(Duration.ofMillis(100));
            T result = value.get();
            if (result != null) {
                return result;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }
}
