/*
 * Full-screen host for an already loaded native express or splash response. A static start call
 * parks the response and listener in static fields and launches the activity with the scene in the
 * intent. onCreate takes and clears them, shows the response in a black full-screen frame and
 * forwards show, click and error callbacks. A dismissal, an error or any other destroy ends the
 * flow, and onDestroy sends one dismiss to the caller's listener according to its type.
 */
package com.qb.adsdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qb.adsdk.callback.AdInterstitialResponse;
import com.qb.adsdk.callback.AdNativeExpressResponse;
import com.qb.adsdk.callback.AdResponse;
import com.qb.adsdk.callback.AdRewarResponse;
import com.qb.adsdk.callback.AdSplashResponse;

/**
 * 全屏展示原生模板或开屏广告，用于插屏/激励位；转发展示、点击、关闭回调
 */
public class MixActivity extends Activity {
    private static final String EXTRA_SCENE = "scene";
    /**
     * Objects are handed over through statics rather than the intent. There is one slot, so a
     * second start before the first onCreate replaces the earlier pair.
     */
    private static AdResponse pendingResponse;
    private static AdResponse.AdInteractionListener pendingListener;

    private AdResponse.AdInteractionListener listener;
    /**
     * Guards onDestroy so that a dismiss is delivered at most once per instance.
     */
    private boolean dismissed;

    public static void open(Activity activity, String scene, AdNativeExpressResponse response, AdResponse.AdInteractionListener listener) {
        start(activity, scene, response, listener);
    }

    public static void open(Activity activity, String scene, AdSplashResponse response, AdResponse.AdInteractionListener listener) {
        start(activity, scene, response, listener);
    }

    private static void start(Activity activity, String scene, AdResponse response, AdResponse.AdInteractionListener listener) {
        pendingResponse = response;
        pendingListener = listener;
        // The scene travels as an intent extra and is read back in onCreate.
        activity.startActivity(new Intent(activity, MixActivity.class).putExtra(EXTRA_SCENE, scene));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setBackgroundColor(Color.BLACK);
        setContentView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The statics are taken and cleared at once, so a recreated instance, for example after a
        // configuration change, finds both null and finishes right away.
        AdResponse response = pendingResponse;
        listener = pendingListener;
        pendingResponse = null;
        pendingListener = null;
        if (response == null || listener == null) {
            finish();
            return;
        }
        String scene = getIntent().getStringExtra(EXTRA_SCENE);
        if (response instanceof AdNativeExpressResponse) {
            ((AdNativeExpressResponse) response).show(container, scene, new AdNativeExpressResponse.AdNativeExpressInteractionListener() {
                @Override
                public void onAdDismiss(AdNativeExpressResponse r) {
                    finish();
                }

                @Override
                public void onAdShow() {
                    listener.onAdShow();
                }

                @Override
                public void onAdClick() {
                    listener.onAdClick();
                }

                // An error finishes the activity, so onDestroy follows onAdShowError with a
                // dismiss callback.
                @Override
                public void onAdShowError(int code, String errorMsg) {
                    listener.onAdShowError(code, errorMsg);
                    finish();
                }
            });
        } else if (response instanceof AdSplashResponse) {
            ((AdSplashResponse) response).show(container, scene, new AdSplashResponse.AdSplashInteractionListener() {
                @Override
                public void onAdDismiss() {
                    finish();
                }

                @Override
                public void onAdShow() {
                    listener.onAdShow();
                }

                @Override
                public void onAdClick() {
                    listener.onAdClick();
                }

                @Override
                public void onAdShowError(int code, String errorMsg) {
                    listener.onAdShowError(code, errorMsg);
                    finish();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The interstitial type is checked first, so a listener that implements several of these
        // interfaces gets only that onAdDismiss. A listener of none of these types gets no
        // dismiss.
        if (!dismissed && listener != null) {
            dismissed = true;
            if (listener instanceof AdInterstitialResponse.AdInterstitialInteractionListener) {
                ((AdInterstitialResponse.AdInterstitialInteractionListener) listener).onAdDismiss();
            } else if (listener instanceof AdSplashResponse.AdSplashInteractionListener) {
                ((AdSplashResponse.AdSplashInteractionListener) listener).onAdDismiss();
            } else if (listener instanceof AdRewarResponse.AdRewardInteractionListener) {
                ((AdRewarResponse.AdRewardInteractionListener) listener).onAdDismiss();
            }
        }
    }
}
