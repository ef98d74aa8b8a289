package com.common.android.library_common.application;

import android.app.Application;
import android.content.Context;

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
        super.onCreate();
    }
}
