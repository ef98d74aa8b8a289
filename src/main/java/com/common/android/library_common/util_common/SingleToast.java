/*
 * Shows plain toasts through one shared Toast, so a new message replaces the text of the previous
 * one instead of queuing another. The singleton keeps the application context from the first
 * caller and a Handler bound to that caller's Looper. Every show is posted to that Handler, so
 * toasts are built and shown on that thread whatever thread calls in.
 */
package com.common.android.library_common.util_common;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

public class SingleToast {
    private Context context;
    private Handler handler;
    private Toast toast;
    private static SingleToast instance;

    /**
     * Handler() binds to the current thread's Looper and throws if it has none, so the first
     * getInstance call must come from a Looper thread.
     */
    private SingleToast(Context context) {
        this.context = context.getApplicationContext();
        handler = new Handler();
    }

    /**
     * Later calls return the existing instance and ignore their context argument.
     */
    public static SingleToast getInstance(Context context) {
        if (instance == null) {
            synchronized (SingleToast.class) {
                if (instance == null) {
                    instance = new SingleToast(context);
                }
            }
        }
        return instance;
    }

    public void showShortRes(final int res) {
        if (context == null) {
            return;
        }
        showShortText(context.getResources().getString(res));
    }

    public void showShortText(final String text) {
        if (context == null) {
            return;
        }
        this.handler.post(new Runnable() {
            public void run() {
                // The first call creates the Toast; later calls update its text and duration in
                // place and show it again.
                if (SingleToast.this.toast == null) {
                    SingleToast.this.toast = Toast.makeText(SingleToast.this.context, text, Toast.LENGTH_SHORT);
                } else {
                    SingleToast.this.toast.setText(text);
                    SingleToast.this.toast.setDuration(Toast.LENGTH_SHORT);
                }
                SingleToast.this.toast.show();
            }
        });
    }

    public void showLongRes(final int res) {
        if (context == null) {
            return;
        }
        showLongText(context.getResources().getString(res));
    }

    public void showLongText(final String text) {
        if (context == null) {
            return;
        }
        this.handler.post(new Runnable() {
            public void run() {
                if (SingleToast.this.toast == null) {
                    SingleToast.this.toast = Toast.makeText(SingleToast.this.context,
                            text, Toast.LENGTH_LONG);
                } else {
                    SingleToast.this.toast.setText(text);
                    SingleToast.this.toast.setDuration(Toast.LENGTH_LONG);
                }
                SingleToast.this.toast.show();
            }
        });
    }
}
