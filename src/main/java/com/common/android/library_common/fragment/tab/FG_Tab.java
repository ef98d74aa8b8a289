/*
 * Each lifecycle callback pushes its LifecycleEvent into requestTag before delegating to the base
 * fragment, so anything watching the subject sees a stage as it begins. Binding made in
 * inflateView is released in onDestroyView after the DESTROY event. onDestroy drops any EventBus
 * registration whether or not it was enabled.
 */
package com.common.android.library_common.fragment.tab;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.common.android.library_common.http.LifecycleEvent;
import com.common.android.library_common.util_common.PrefsHelper;
import com.common.android.library_common.util_ui.FG_Base;

import org.greenrobot.eventbus.EventBus;

import rx.subjects.BehaviorSubject;

/**
 * Page fragment: layout inflation with view binding, lifecycle events for requests (requestTag),
 * prefs, and an optional EventBus registration for the fragment's lifetime. The pages carry their
 * own title bars, so wrapping returns the content as it is.
 */
public class FG_Tab extends FG_Base {

    /**
     * The same subject object as the inherited lifecycleSubject, under the name request code uses.
     */
    protected BehaviorSubject<LifecycleEvent> requestTag = lifecycleSubject;
    protected PrefsHelper prefsHelper;
    private Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Recreated on each attach; null before onAttach runs.
        prefsHelper = new PrefsHelper(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestTag.onNext(LifecycleEvent.CREATE);
        super.onCreate(savedInstanceState);
    }

    protected ViewGroup inflateLayout(int layoutRes, ViewGroup container) {
        return (ViewGroup) inflateView(layoutRes, container);
    }

    protected View inflateView(int layoutRes, ViewGroup container) {
        // Uses the Activity's inflater, so the fragment must be attached; the kept Unbinder is
        // released in onDestroyView.
        View view = LayoutInflater.from(getActivity()).inflate(layoutRes, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    protected View wrapContentView(View content, String title) {
        return content;
    }

    protected View wrapContent(ViewGroup content, String title) {
        return content;
    }

    protected View setupTitle(ViewGroup content, String title) {
        return content;
    }

    public void finishActivity() {
        finishPage();
    }

    /**
     * Checks isRegistered before each call because EventBus throws on a second registration;
     * repeating the same flag does nothing.
     */
    public void setEventBusEnabled(boolean enabled) {
        EventBus bus = EventBus.getDefault();
        if (enabled && !bus.isRegistered(this)) {
            bus.register(this);
        } else if (!enabled && bus.isRegistered(this)) {
            bus.unregister(this);
        }
    }

    @Override
    public void onStart() {
        requestTag.onNext(LifecycleEvent.START);
        super.onStart();
    }

    @Override
    public void onResume() {
        requestTag.onNext(LifecycleEvent.RESUME);
        super.onResume();
    }

    @Override
    public void onPause() {
        requestTag.onNext(LifecycleEvent.PAUSE);
        super.onPause();
    }

    @Override
    public void onStop() {
        requestTag.onNext(LifecycleEvent.STOP);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // DESTROY is sent when the view goes, not the fragment, so observers hear it while the
        // fragment may still live on.
        requestTag.onNext(LifecycleEvent.DESTROY);
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters only if registered, so pages that never enabled EventBus pass through
        // unchanged.
        setEventBusEnabled(false);
        super.onDestroy();
    }
}
