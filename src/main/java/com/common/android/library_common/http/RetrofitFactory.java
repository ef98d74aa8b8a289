package com.common.android.library_common.http;

import com.common.android.library_common.http.bean.BN_BaseObj;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.http.bean.HttpResult;
import com.common.android.library_common.http.exception.HttpTimeException;
import com.google.gson.Gson;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class RetrofitFactory {

    private static OkHttpClient okHttpClient;
    private static Retrofit retrofit;

    static {
        // Both fields are null when the class first loads, so the shared client is always fetched
        // here.
        if (retrofit == null && okHttpClient == null) {
            okHttpClient = ApiClient.getClient();
        }
    }

    //创建服务
    public static <T> T createService(Class<T> clz, String baseUrl) {
        baseUrl = http.BackendUrl.rewrite(baseUrl);
        try {
            // Each call replaces the shared retrofit, so getService uses whichever base URL was
            // set last.
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(b_2.a())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(okHttpClient)
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If the build fails, retrofit keeps its earlier value, and if there is none this throws
        // NullPointerException.
        return retrofit.create(clz);
    }


    private static <T> Observable<T> just(final T t) {
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                try {

                    subscriber.onNext(t);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        });
    }

    public static <T> T getService(Class<T> service) {
        // Throws NullPointerException until createService has succeeded at least once.
        return retrofit.create(service);
    }


    /**
     * Maps HttpResult to its data when the code is "1", and to an HttpTimeException carrying
     * BN_Exception JSON otherwise. The stream ends when bus emits event.
     */
    public static <T> Observable.Transformer<HttpResult<T>, T> resultTransformer(final LifecycleEvent event, final rx.subjects.c_2<LifecycleEvent> bus) {

        return new Observable.Transformer<HttpResult<T>, T>() {
            @Override
            public Observable<T> call(Observable<HttpResult<T>> httpResultObservable) {
                // 只保留与指定生命周期事件相同的事件
                final Observable<LifecycleEvent> resumeFilter = bus.r4(new Func1<LifecycleEvent, Boolean>() {
                    @Override
                    public Boolean call(LifecycleEvent lifecycleEvent) {
                        return lifecycleEvent.equals(event);
                    }
                });

                //返回一个新的observable
                return httpResultObservable
                        //将返回的数据封装
                        .g1(new Func1<HttpResult<T>, Observable<T>>() {
                            @Override
                            public Observable<T> call(HttpResult<T> result) {
                                // Only the string "1" means success, and a null code throws
                                // NullPointerException.
                                if (result.getCode().equals("1")) {
                                    if (result.getData() == null) {
                                        // Success with no data emits null, so onSuccess must
                                        // accept null.
                                        return just(null);
                                    }
                                    if (result.getData() instanceof BN_BaseObj) {
                                        ((BN_BaseObj) result.getData()).setMessage(result.getMessage());
                                    }
                                    return just(result.getData());
                                } else {
                                    BN_Exception e = new BN_Exception(result.getCode(), result.getMessage());
                                    String encryptExceptionJson = new Gson().toJson(e);
                                    return Observable.error(new HttpTimeException(encryptExceptionJson));
                                }
                            }
                        })

                        .C4(resumeFilter)

                        .k4(Schedulers.d())
                        .r5(Schedulers.d())
                        .k4(AndroidSchedulers.mainThread())
                        .D2(AndroidSchedulers.mainThread());
            }
        };
    }


}
