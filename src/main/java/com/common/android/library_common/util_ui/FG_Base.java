package com.common.android.library_common.util_ui;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.common.android.library_common.http.LifecycleEvent;

import rx.subjects.BehaviorSubject;

/**
 * Fragment base: a main-thread handler, the lifecycle subject, and closing the host page.
 */
public class FG_Base extends Fragment {

    /**
     * Bound to the main looper, so posted work runs on the UI thread whichever thread posts it.
     */
    protected Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Emits lifecycle events so that subscribers can stop work when the page pauses or is
     * destroyed.
     */
    protected BehaviorSubject<LifecycleEvent> lifecycleSubject = BehaviorSubject.create();

    public void finishPage() {
        // Does nothing when the fragment is not attached to an activity.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
