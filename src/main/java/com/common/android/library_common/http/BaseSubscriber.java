/*
 * Base RxJava subscriber that can cache each emitted value in Hawk, hands results to onSuccess,
 * and turns errors into BN_Exception values for onFailure. Errors from
 * RetrofitFactory.resultTransformer arrive as HttpTimeException carrying BN_Exception JSON, which
 * onError parses back. Some error codes also post token events on EventBus. showProgress governs
 * dialog dismissal only after success; onError dismisses the loading dialog regardless.
 */
package com.common.android.library_common.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.common.android.library_common.R;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.http.bean.ET_TokenLogic;
import com.common.android.library_common.http.exception.HttpTimeException;
import com.common.android.library_common.application.AppContextHolder;
import com.common.android.library_common.util_common.DialogUtils;
import com.common.android.library_common.util_common.ToastUtil;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

public abstract class BaseSubscriber<T> extends Subscriber<T> implements Cancelable {


    /**
     * Without the matching constructor argument, progress handling and caching stay off and
     * cacheKey stays null.
     */
    private boolean showProgress = false;
    private Context context;
    private String cacheKey;
    /**
     * Caching happens only when this is true and cacheKey is non-empty.
     */
    private boolean cacheEnabled;

    protected abstract void onSuccess(T t);

    protected abstract void onFailure(BN_Exception o);

    public BaseSubscriber(Context context) {
        this.context = context;
    }


    public BaseSubscriber(Context context, boolean showProgress) {
        this.context = context;
        this.showProgress = showProgress;
    }


    public BaseSubscriber(Context context, String cacheKey, boolean cacheEnabled) {
        this.context = context;
        this.cacheKey = cacheKey;
        this.cacheEnabled = cacheEnabled;
    }

    public BaseSubscriber(Context context, String cacheKey, boolean cacheEnabled, boolean showProgress) {
        this.context = context;
        this.cacheKey = cacheKey;
        this.cacheEnabled = cacheEnabled;
        this.showProgress = showProgress;
    }

    public static Boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        if(networkInfo==null){
            return false ;
        } else{
            return networkInfo.isAvailable();
        }

    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void cancel() {
        // Unsubscribing stops further callbacks to this subscriber; the guard skips it once
        // already unsubscribed.
        if (!isUnsubscribed()) {
            unsubscribe();
        }
    }

    protected void deliverResult(T t) {
        onSuccess(t);
        // Dismissal follows onSuccess, so the dialog stays up while the success handler runs.
        if (showProgress) {
            DialogUtils.dismissLoadingDialog();
        }
    }

    public void dismissProgress(Context context) {
        if (showProgress) {
            DialogUtils.dismissProgressDialog();
        }
    }

    @Override
    public void onError(Throwable e) {
        try{
            // With no context the error is dropped: no onFailure call, no toast, no dialog
            // dismissal.
            if (context == null) {
                return;
            }
            BN_Exception httpException = null;
            // With no active network only a toast is shown; onFailure is not called and no token
            // event is posted.
            if (!isNetworkConnected(AppContextHolder.getContext())) {
                ToastUtil.showShortToastRes(AppContextHolder.getContext(), R.string.no_network);
            } else if (e instanceof HttpTimeException) {
                //服务器返回的错误
                HttpTimeException resultException = (HttpTimeException) e;
                String exceptionJson = resultException.getMessage();
                Gson gson = new Gson();
                // The message is JSON written by resultTransformer, so the server's code and
                // description come back as the same pair.
                httpException = gson.fromJson(exceptionJson, BN_Exception.class);
                onFailure(httpException);
            } else {
                //其他错误统一按 1002 处理
                httpException = new BN_Exception("1002", "");
                onFailure(httpException);
            }
            //根据错误码做出不同操作
            if (httpException != null) {
                // Codes "1005" and "-2" post a token-invalid event and "17031702" a token-less
                // event, each after toasting the description. The generated "1002" matches
                // neither.
                if (httpException.getErrorCode().equals("1005") || httpException.getErrorCode().equals("-2")) {
                    ToastUtil.showToast(AppContextHolder.getContext(), httpException.getErrorDesc());
                    EventBus.getDefault().post(new ET_TokenLogic(ET_TokenLogic.TASKID_TOKEN_INVALIDE));
                } else if (httpException.getErrorCode().equals("17031702")) {
                    ToastUtil.showToast(AppContextHolder.getContext(), httpException.getErrorDesc());
                    EventBus.getDefault().post(new ET_TokenLogic(ET_TokenLogic.TASKID_TOKEN_LESS));
                }
            }

            e.printStackTrace();

            // Runs for every error past the context check, whether or not showProgress was set.
            DialogUtils.dismissLoadingDialog();
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }








    @Override
    public void onNext(T model) {
        try{

            // The value is cached before the context check, so it is stored even when no result is
            // delivered.
            if (cacheEnabled && !TextUtils.isEmpty(cacheKey)) {
                Hawk.put(cacheKey, model);
            }
            if (context == null) {
                DialogUtils.dismissLoadingDialog();
                return;
            }
            deliverResult(model);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public String getCacheKey() {
        return cacheKey;
    }

}
