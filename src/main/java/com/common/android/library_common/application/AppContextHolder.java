package com.common.android.library_common.application;

import android.app.Application;
import android.content.Context;

import com.orhanobut.hawk.Hawk;
import com.orhanobut.hawk.NoEncryption;

/**
 * Application base that keeps the process context for code that has none of its own.
 */
public class AppContextHolder extends Application {

    public static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        context = this;
    }

    @Override
    public void onCreate() {
        context = this;
        // 请求结果缓存（CacheFallback、BaseSubscriber）存放在 Hawk
        Hawk.init(this).setEncryption(new NoEncryption()).build();
        super.onCreate();
    }
}
