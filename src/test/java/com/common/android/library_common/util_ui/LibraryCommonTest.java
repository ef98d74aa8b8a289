/*
 * Robolectric tests for the common library, with AppContextHolder as the application. setUp forces
 * Rx IO work onto the calling thread and tearDown resets the hooks, so each request completes
 * synchronously. The tests check that SpHelper and PrefsHelper share one named store. They check
 * that RequestLifecycleManager delivers success data and server error codes to a BaseSubscriber
 * and drops results that arrive after the page is destroyed. They also check that AC_ContainFGBase
 * hosts a fragment by class name with its title and arguments.
 */
package com.common.android.library_common.util_ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import org.robolectric.RuntimeEnvironment;

import com.common.android.library_common.R;
import com.common.android.library_common.application.AppContextHolder;
import com.common.android.library_common.http.BaseSubscriber;
import com.common.android.library_common.http.LifecycleEvent;
import com.common.android.library_common.http.RequestLifecycleManager;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.http.bean.HttpResult;
import com.common.android.library_common.util_common.PrefsHelper;
import com.common.android.library_common.util_common.SpHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

/**
 * The common library's shared rules: one preference store behind the helpers, requests that
 * deliver data or server errors and stop when their page is destroyed, and the fragment host.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContextHolder.class)
public class LibraryCommonTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Filled by subscriber(); JUnit creates a new instance for each test, so the lists start
     * empty.
     */
    private final List<Object> results = new ArrayList<>();
    private final List<String> failures = new ArrayList<>();

    @Before
    public void setUp() {
        // Runs io() work immediately on the calling thread, so results are ready without waiting.
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
    }

    @After
    public void tearDown() {
        // Resets all Rx hooks so later tests see real schedulers.
        RxJavaHooks.reset();
    }

    /**
     * The anonymous TypeToken keeps the generic HttpResult<String> type for Gson.
     */
    private static HttpResult<String> result(String json) {
        return new Gson().fromJson(json, new TypeToken<HttpResult<String>>() { }.getType());
    }

    /**
     * Records successes as data and failures as "code:desc", e.g. "1005:登录失效".
     */
    private BaseSubscriber<String> subscriber() {
        return new BaseSubscriber<String>(context) {
            @Override
            protected void onSuccess(String s) {
                results.add(s);
            }

            @Override
            protected void onFailure(BN_Exception e) {
                failures.add(e.getErrorCode() + ":" + e.getErrorDesc());
            }
        };
    }

    @Test
    public void helpersShareTheDefaultStore() {
        // Both values are written through helpers created without a store name.
        new SpHelper(context).putInt("save_temper_real", 41);
        new PrefsHelper(context).put("clean_time_battery", 123L);

        // Reading through the "sugarBean" store sees both values, so the default helpers write
        // there.
        PrefsHelper sugarBean = new PrefsHelper(context, "sugarBean");
        assertEquals(41, sugarBean.getInt("save_temper_real", 0));
        assertEquals(123L, sugarBean.getLong("clean_time_battery", 0L));

        // Clearing the named store also empties what SpHelper reads.
        sugarBean.clear();
        assertEquals(0, new SpHelper(context).getInt("save_temper_real", 0));
    }

    @Test
    public void requestDeliversDataOrServerError() {
        // A lifecycle that never emits, so no request here is cancelled.
        BehaviorSubject<LifecycleEvent> lifecycle = BehaviorSubject.create();
        RequestLifecycleManager manager = RequestLifecycleManager.getInstance();

        // Code "1" counts as success and its data goes to onSuccess.
        manager.bindUntilDestroy(context, rx.Observable.just(result("{\"code\":\"1\",\"data\":\"ok\"}")),
                subscriber(), true, lifecycle);
        // Another code, here 1005, becomes onFailure with that code and the message.
        manager.bindUntilDestroy(context, rx.Observable.just(result("{\"code\":\"1005\",\"message\":\"登录失效\"}")),
                subscriber(), true, lifecycle);
        // Not network-only: the (empty) cache is asked first, then the network answer is used.
        manager.bindUntilDestroy(context, rx.Observable.just(result("{\"code\":\"1\",\"data\":\"fresh\"}")),
                subscriber(), false, lifecycle);
        // Runs main-looper work so callbacks queued there are delivered.
        shadowOf(Looper.getMainLooper()).idle();

        // Results follow call order, and only the two code-1 answers succeed.
        assertEquals(List.of("ok", "fresh"), results);
        assertEquals(List.of("1005:登录失效"), failures);
    }

    @Test
    public void requestStopsWhenPageIsDestroyed() {
        // A real AC_Base taken through setup; its requestTag subject carries its lifecycle events.
        ActivityController<AC_Base> controller = Robolectric.buildActivity(AC_Base.class).setup();
        BehaviorSubject<LifecycleEvent> pageLifecycle = controller.get().requestTag;
        // A PublishSubject emits only when told, so the answer can be sent after destroy.
        PublishSubject<HttpResult<String>> network = PublishSubject.create();
        RequestLifecycleManager.getInstance().bindUntilDestroy(context, network, subscriber(), true, pageLifecycle);
        shadowOf(Looper.getMainLooper()).idle();

        // Destroying the activity should end the request.
        controller.pause().stop().destroy();
        // This late answer must reach neither onSuccess nor onFailure.
        network.onNext(result("{\"code\":\"1\",\"data\":\"late\"}"));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(results.isEmpty());
        assertTrue(failures.isEmpty());
    }

    /**
     * Public, static and with a no-arg constructor, so the container can create it from its class
     * name.
     */
    public static class HostedFragment extends Fragment {
    }

    @Test
    public void containerHostsTheNamedFragmentWithTitleAndArgs() {
        Bundle args = new Bundle();
        args.putInt("type", 2);
        // The intent names the fragment class, its title and extra arguments.
        Intent intent = AC_ContainFGBase.createIntent(context, HostedFragment.class.getName(), "深度清理", args);

        AC_ContainFGBase activity = Robolectric.buildActivity(AC_ContainFGBase.class, intent).setup().get();

        // The fragment is expected in the ll_fragment container.
        Fragment hosted = activity.getSupportFragmentManager().findFragmentById(R.id.ll_fragment);
        assertTrue(hosted instanceof HostedFragment);
        // The title is added to the fragment's arguments next to the passed "type".
        assertEquals("深度清理", hosted.getArguments().getString("title"));
        assertEquals(2, hosted.getArguments().getInt("type"));
    }
}
