/*
 * Holds the two base addresses that the request classes choose between, and one shared helper that
 * hands an Observable request and its subscriber to RequestLifecycleManager, supplying a lifecycle
 * when the caller passes none.
 */
package com.melnetec.superclean.api;

import android.content.Context;

import com.common.android.library_common.http.LifecycleEvent;
import com.common.android.library_common.http.RequestLifecycleManager;
import com.common.android.library_common.http.BaseSubscriber;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public class BaseApi {
    protected static final String qlBaseUrl = "https://www.service.example/svc/ql/";
    protected static final String fortuneBaseUrl =  "https://fortune-api.service.example/";

    protected static void subscribe(Context mContext, Observable observable, final BaseSubscriber subscriber, boolean forceRefresh, BehaviorSubject<LifecycleEvent> lifecycleSubject) {
        // A null subject is replaced by a new one already at RESUME, so callers with no lifecycle,
        // such as HomeApi.postCounter, still get bound.
        if (lifecycleSubject == null) {
            // No lifecycle supplied: start one that is already in the resumed state
            lifecycleSubject = BehaviorSubject.create();
            lifecycleSubject.onNext(LifecycleEvent.RESUME);
        }

        RequestLifecycleManager.getInstance().bindUntilDestroy(mContext, observable, subscriber, forceRefresh, lifecycleSubject);
    }

}
