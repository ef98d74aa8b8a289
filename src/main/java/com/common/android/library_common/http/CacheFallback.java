/*
 * Returns either the network source alone or a cache-first stream. A Hawk lookup on the io
 * scheduler emits a stored value if present; otherwise it completes so the network source runs.
 */
package com.common.android.library_common.http;

import com.orhanobut.hawk.Hawk;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CacheFallback {
    // 策略：
    //  1. networkOnly 只从网络获取数据
    //  2. 先从缓存获取数据，缓存没有再从网络获取
    public static <T> Observable<T> getCacheOrNetwork(final String cacheKey, Observable<T> networkSource, boolean networkOnly) {
        Observable<T> cacheObservable = Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                T result = Hawk.get(cacheKey);
                if (result != null) {
                    subscriber.onNext(result);
                } else {
                    subscriber.onCompleted();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        if (networkOnly) {
            return networkSource;
        } else {
            // first() stops after one item, so a cache hit never subscribes to the network. If
            // both sources end empty, first() signals NoSuchElementException.
            return Observable.concat(cacheObservable, networkSource).first();
        }
    }

}
