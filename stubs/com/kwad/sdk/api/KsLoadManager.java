// Stand-in for the Kuaishou ad loader: every load answers "no fill" through its error callback.
package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

/**
 * Each load ignores its scene and only posts onError with code -1 to the main looper; no load
 * callback or onRequestResult ever fires, unlike Kuaishou's SDK, which requests ads.
 */
public class KsLoadManager {
    private static final int NO_FILL = -1;
    private static final String NO_FILL_MSG = "no fill (stand-in)";

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onFullScreenVideoResult(List<KsFullScreenVideoAd> ads);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads);
    }

    public interface InterstitialAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onInterstitialAdLoad(List<KsInterstitialAd> ads);
    }

    public interface DrawAdListener {
        void onError(int code, String msg);

        void onDrawAdLoad(List<KsDrawAd> ads);
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);
    }

    private static void answer(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        answer(() -> listener.onError(NO_FILL, NO_FILL_MSG));
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        answer(() -> listener.onError(NO_FILL, NO_FILL_MSG));
    }

    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        answer(() -> listener.onError(NO_FILL, NO_FILL_MSG));
    }

    public void loadDrawAd(KsScene scene, DrawAdListener listener) {
        answer(() -> listener.onError(NO_FILL, NO_FILL_MSG));
    }

    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        answer(() -> listener.onError(NO_FILL, NO_FILL_MSG));
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        answer(() -> listener.onError(NO_FILL, NO_FILL_MSG));
    }
}
