/*
 * Wires a Retrofit observable to a lifecycle and a subscriber. The source is composed with
 * RetrofitFactory.resultTransformer for an event and subject, a hook dismisses the subscriber's
 * progress once the stream ends, and CacheFallback.getCacheOrNetwork, keyed by the subscriber's
 * cache key and the cache flag, yields the stream that is subscribed. bindUntilDestroy is the same
 * chain with the event fixed to DESTROY. One shared instance comes from getInstance.
 */
package com.common.android.library_common.http;

import android.content.Context;

import rx.Observable;
import rx.functions.Action0;
import rx.subjects.Subject;

public class RequestLifecycleManager {

    public void bindUntilEvent(final Context context, Observable srcObservable, final BaseSubscriber subscriber, boolean cache,
                               LifecycleEvent events, Subject<LifecycleEvent, LifecycleEvent> lifecycleSubject) {
        Observable observable = srcObservable.compose(RetrofitFactory.resultTransformer(events, lifecycleSubject));
        // doAfterTerminate runs after onCompleted or onError, not on unsubscribe.
        observable = observable.doAfterTerminate(new Action0() {
            @Override
            public void call() {
                subscriber.dismissProgress(context);
            }
        });

        CacheFallback.getCacheOrNetwork(subscriber.getCacheKey(), observable, cache).subscribe(subscriber);
    }

    public void bindUntilDestroy(final Context context, Observable srcObservable, final BaseSubscriber subscriber, boolean cache, Subject<LifecycleEvent, LifecycleEvent> lifecycleSubject) {
        Observable observable = srcObservable.compose(RetrofitFactory.resultTransformer(LifecycleEvent.DESTROY, lifecycleSubject));
        observable = observable.doAfterTerminate(new Action0() {
            @Override
            public void call() {
                subscriber.dismissProgress(context);
            }
        });

        CacheFallback.getCacheOrNetwork(subscriber.getCacheKey(), observable, cache).subscribe(subscriber);
    }


    private RequestLifecycleManager() {

    }

    public static RequestLifecycleManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The holder class loads on the first getInstance call, and class initialization creates the
     * single instance without locking.
     */
    private static class SingletonHolder {
        private static final RequestLifecycleManager INSTANCE = new RequestLifecycleManager();
    }

}
