/*
 * Drives PaymentLauncher.launch with an activity Robolectric builds, and records the pay result
 * events it posts through EventBus subscriptions on this test object. For Alipay, the test sets
 * the map that PayTask.payV2 returns, launches, then alternates sleeps with main-looper idles so
 * the answer has time to arrive. It then compares the posted event class names. For WeChat, it
 * checks the error event and toast when the app is missing, and that an unknown type posts
 * nothing. setUp registers with the bus, and tearDown unregisters and clears the PayTask answer,
 * so no state carries into the next test.
 */
package com.melnetec.superclean.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.common.android.library_common.application.AppContextHolder;
import com.melnetec.superclean.bean.eventtypes.PayErrorEvent;
import com.melnetec.superclean.bean.eventtypes.PayFailEvent;
import com.melnetec.superclean.bean.eventtypes.PaySuccessEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * PaymentLauncher picks the channel by type; the Alipay answer's resultStatus decides the event the
 * pay page hears, and WeChat that isn't installed ends in an error event.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContextHolder.class)
public class PaymentLauncherTest {

    /**
     * Synchronized because subscribers without a threadMode run on whichever thread posts, which
     * need not be the test thread.
     */
    private final List<Object> events = Collections.synchronizedList(new ArrayList<>());
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // EventBus refuses to register an object with no @Subscribe methods, so the three handlers
        // below are needed. tearDown must unregister, or the default bus keeps this instance
        // across tests.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        // With null, payV2 goes back to its 6001 answer, so the last map set here cannot affect
        // another test.
        PayTask.setResult(null);
    }

    @Subscribe
    public void onSuccess(PaySuccessEvent event) {
        events.add(event);
    }

    @Subscribe
    public void onFail(PayFailEvent event) {
        events.add(event);
    }

    @Subscribe
    public void onError(PayErrorEvent event) {
        events.add(event);
    }

    /** Pays with Alipay answering the given status; returns the class names of the events posted. */
    private List<String> payWithAlipay(String resultStatus) throws Exception {
        // Cleared on every call, because alipayStatusDecidesTheEvent calls this four times within
        // one test.
        events.clear();
        Map<String, String> answer = new HashMap<>();
        answer.put("resultStatus", resultStatus);
        // The result body is the same for every status, so only resultStatus can change which
        // event is posted.
        answer.put("result", "{\"alipay_trade_app_pay_response\":{\"code\":\"40004\",\"msg\":\"Business Failed\","
                + "\"sub_code\":\"ACQ.TRADE_HAS_CLOSE\",\"sub_msg\":\"交易已关闭\"}}");
        PayTask.setResult(answer);
        PaymentLauncher.launch(activity, "app_id=1&biz_content={}", PaymentLauncher.TYPE_ALIPAY);
        // Ten rounds of a 50 ms sleep plus a looper idle, about half a second. An answer that
        // arrives later would be missed and the list would come back short.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<String> names = new ArrayList<>();
        for (Object event : events) {
            names.add(event.getClass().getSimpleName());
        }
        return names;
    }

    @Test
    public void alipayStatusDecidesTheEvent() throws Exception {
        assertEquals(Collections.singletonList("PaySuccessEvent"), payWithAlipay("9000"));
        assertEquals(Collections.singletonList("PayFailEvent"), payWithAlipay("6001"));
        assertEquals(Collections.singletonList("PayFailEvent"), payWithAlipay("4000"));
        // 8000 must post neither success nor failure: an empty list, not a fail event, is the
        // expected result.
        assertTrue(payWithAlipay("8000").isEmpty());
    }

    @Test
    public void wechatNotInstalledPostsErrorAndUnknownTypeDoesNothing() {
        PaymentLauncher.launch(activity, "{\"appid\":\"wx1\"}", PaymentLauncher.TYPE_WECHAT);
        shadowOf(Looper.getMainLooper()).idle();
        // Only one idle comes before this check, so the error event is expected without the
        // waiting the Alipay path needs.
        assertEquals(1, events.size());
        assertTrue(events.get(0) instanceof PayErrorEvent);
        assertEquals(activity.getString(com.melnetec.superclean.R.string.note_not_install_weixin), ShadowToast.getTextOfLatestToast());

        events.clear();
        // Type 0 is used as a type with no channel, and the launch must post nothing.
        PaymentLauncher.launch(activity, "{}", 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(events.isEmpty());
    }
}
