package com.common.android.library_common.fragment.tab;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.common.android.library_common.fragment.FG_BtBase;
import com.common.android.library_common.http.LifecycleEvent;
import com.common.android.library_common.util_common.PrefsHelper;

import org.greenrobot.eventbus.EventBus;

import rx.subjects.BehaviorSubject;

/**
 * Page fragment on FG_BtBase: layout inflation with binding, the shared title wrapper, prefs and an
 * optional EventBus registration for the fragment's lifetime.
 */
public class FG_Tab extends FG_BtBase {

    protected BehaviorSubject<LifecycleEvent> requestTag = lifecycleSubject;
    protected PrefsHelper prefsHelper;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        prefsHelper = new PrefsHelper(context);
    }

    protected ViewGroup inflateLayout(int layoutRes, ViewGroup container) {
        return (ViewGroup) inflateAndBind(layoutRes, container);
    }

    protected View inflateView(int layoutRes, ViewGroup container) {
        return inflateAndBind(layoutRes, container);
    }

    protected View wrapContentView(View content, String title) {
        return attachContentView(content, title);
    }

    protected View wrapContent(ViewGroup content, String title) {
        return attachContentView(content, title);
    }

    protected View setupTitle(ViewGroup content, String title) {
        return attachContentView(content, title);
    }

    public void finishActivity() {
        finishPage();
    }

    public void setEventBusEnabled(boolean enabled) {
        EventBus bus = EventBus.getDefault();
        if (enabled && !bus.isRegistered(this)) {
            bus.register(this);
        } else if (!enabled && bus.isRegistered(this)) {
            bus.unregister(this);
        }
    }

    @Override
    public void onDestroy() {
        setEventBusEnabled(false);
        super.onDestroy();
    }
}
