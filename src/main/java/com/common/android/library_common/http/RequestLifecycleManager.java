package com.common.android.library_common.http;

import android.content.Context;

import rx.functions.Action0;

public class RequestLifecycleManager {

    /**
     * The request runs until the given lifecycle event is emitted on lifecycleSubject.
     */
    public void bindUntilEvent(final Context context, rx.c_2 srcObservable, final BaseSubscriber subscriber, boolean cache,
                               LifecycleEvent events, rx.subjects.c_2<LifecycleEvent> lifecycleSubject) {
        rx.c_2 observable = srcObservable.O(RetrofitFactory.resultTransformer(events, lifecycleSubject));
        // The progress dismissal is attached after the lifecycle transformer, so it runs however
        // the stream ends.
        observable = observable.R0(new Action0() {
            @Override
            public void call() {
                subscriber.dismissProgress(context);
            }
        });

        // The cache flag decides whether cached data for the subscriber's key is used along with
        // the network result.
        CacheFallback.getCacheOrNetwork(subscriber.getCacheKey(), observable, cache).f4(subscriber);
    }

    /**
     * Same as bindUntilEvent with DESTROY as the end event.
     */
    public void bindUntilDestroy(final Context context, rx.c_2 srcObservable, final BaseSubscriber subscriber, boolean cache, rx.subjects.c_2<LifecycleEvent> lifecycleSubject) {
        rx.c_2 observable = srcObservable.O(RetrofitFactory.resultTransformer(LifecycleEvent.DESTROY, lifecycleSubject));
        observable = observable.R0(new Action0() {
            @Override
            public void call() {
                subscriber.dismissProgress(context);
            }
        });

        CacheFallback.getCacheOrNetwork(subscriber.getCacheKey(), observable, cache).f4(subscriber);
    }


    private RequestLifecycleManager() {

    }

    public static RequestLifecycleManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The holder class is loaded on the first getInstance call, giving lazy thread-safe creation.
     */
    private static class SingletonHolder {
        private static final RequestLifecycleManager INSTANCE = new RequestLifecycleManager();
    }

}
