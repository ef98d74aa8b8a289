package com.common.android.library_common.util_ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.common.android.library_common.http.LifecycleEvent;

import rx.subjects.BehaviorSubject;

/**
 * Activity base: emits lifecycle events so that requests bound to them stop on DESTROY.
 */
public class AC_Base extends AppCompatActivity {

    /**
     * Two names for the same activity, and two for the same main-thread handler below.
     */
    protected Activity activity = this;
    protected Activity mActivity = this;
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    protected Handler handler = mHandler;

    /**
     * One subject under the names the pages use.
     */
    protected BehaviorSubject<LifecycleEvent> lifecycleSubject = BehaviorSubject.create();
    /**
     * All three names refer to one subject. BehaviorSubject replays the latest event to anyone who
     * subscribes later.
     */
    protected BehaviorSubject<LifecycleEvent> requestTag = lifecycleSubject;
    protected BehaviorSubject<LifecycleEvent> lifecycleProvider = lifecycleSubject;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // CREATE, START and RESUME are sent after super; PAUSE, STOP and DESTROY are sent before
        // it. Subscribers therefore see the teardown events while the activity is still in its
        // earlier state.
        lifecycleSubject.onNext(LifecycleEvent.CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleSubject.onNext(LifecycleEvent.START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext(LifecycleEvent.RESUME);
    }

    @Override
    protected void onPause() {
        lifecycleSubject.onNext(LifecycleEvent.PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycleSubject.onNext(LifecycleEvent.STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycleSubject.onNext(LifecycleEvent.DESTROY);
        super.onDestroy();
    }

    /**
     * Does nothing; the listener is dropped.
     */
    public void setOnActivityForResultListener(OnActivityForResultListener listener) {
    }
}
