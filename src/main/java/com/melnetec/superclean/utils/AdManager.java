/*
 * Loads three kinds of ads through AdLoaderFacade and keeps each loaded response in a map keyed by
 * ad id, so that a later show call can display it at once. Each load method returns early when the
 * app's ad SDK switch is off. On success the listener stores the response in both its per-type
 * field and the map, and load errors are dropped. The full-video and interstitial show methods
 * look up the id, check the response type, start the display and then remove the entry, so each
 * loaded ad is shown only once and the id must be preloaded again. A native ad with no cached
 * entry is instead loaded and shown in one step, and the whole app shares one instance.
 */
package com.melnetec.superclean.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.ArrayMap;

import com.common.android.library_common.util_common.DensityUtils;
import com.melnetec.superclean.base.AppContext;
import com.qb.adsdk.AdParam;
import com.qb.adsdk.AdLoaderFacade;
import com.qb.adsdk.callback.AdFullVideoResponse;
import com.qb.adsdk.callback.AdInterstitialResponse;
import com.qb.adsdk.callback.AdLoadListener;
import com.qb.adsdk.callback.AdNativeExpressResponse;
import com.qb.adsdk.callback.AdResponse;

import java.util.List;

import display.DisplayUtils;

/**
 * 广告加载器类，帮助处理广告加载和展示
 */
public class AdManager {
    // 缓存相关变量
    private ArrayMap<String, AdResponse> adCache = new ArrayMap<>();
    private static final long cacheDurationMillis = 45 * 60 * 1000; // 缓存45分钟

    // 各类型广告响应对象
    private AdFullVideoResponse fullVideoAd;
    /**
     * Each field holds the most recent response of its kind; loads overwrite it and the show
     * methods reassign or clear it.
     */
    private AdInterstitialResponse interstitialAd;
    private AdNativeExpressResponse nativeAd;

    /**
     * 广告关闭回调接口
     */
    public interface AdCloseCallback {
        /**
         * 广告关闭或展示失败时回调
         * @param whether 全屏视频广告为true，插屏广告为false
         */
        void onAdClosed(boolean whether);
    }

    /**
     * 单例实现
     */
    private static final class SingletonHolder {
        /**
         * The holder class is initialised only when getInstance first reads INSTANCE, and class
         * initialisation runs once, so every caller gets the same AdManager without explicit
         * locking.
         */
        private static final AdManager INSTANCE = new AdManager();
    }

    private AdManager() {}

    public static AdManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 预加载全屏视频广告（公共方法）
     */
    public void preloadFullVideoAd(Context context, String adId) {
        // Loading is asynchronous: the response reaches adCache later through the listener, so a
        // show call made right after this may still find nothing and return false.
        loadFullVideoAd(context, adId);
    }

    /**
     * 预加载插屏广告（公共方法）
     */
    public void preloadInterstitialAd(Context context, String adId) {
        loadInterstitialAd(context, adId);
    }

    /**
     * 预加载原生广告（公共方法）
     */
    public void preloadNativeAd(Context context, String adId) {
        loadNativeAd(context, adId);
    }

    /**
     * 加载全屏视频广告
     */
    private void loadFullVideoAd(Context context, String adId) {

        // With the SDK disabled nothing is requested, so the cache stays as it was and later show
        // calls for this id return false.
        if (!AppContext.getInstance().isAdSdkEnabled()) {
            return;
        }
        AdLoaderFacade.loadFullVideo(context,  adId, null, new AdLoadListener<AdFullVideoResponse>() {
            @Override
            public void onLoaded(AdFullVideoResponse adInfo) {
                fullVideoAd = adInfo;
                // The map keeps one response per id whatever its type, so loading two ad kinds
                // under the same id leaves only the latest one.
                adCache.put(adId, fullVideoAd);
            }

            // Failures are dropped without a retry; the id simply stays absent from the cache.
            @Override
            public void onError(String msg, int code, String adn) {
            }
        });
    }

    /**
     * 加载插屏广告
     */
    public void loadInterstitialAd(Context context, String adId) {
        if (!AppContext.getInstance().isAdSdkEnabled()) {
            return;
        }
        // Target width is the screen width less a 40 dp margin on each side, converted to dp; for
        // example, at 3 px per dp a 1080 px screen gives 1080 - 2 × 120 = 840 px, which is 280 dp.
        float expectExpressWidth =
                DensityUtils.px2dp(context, DisplayUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 40f) * 2);
        AdLoaderFacade.loadInterstitial(context, adId, AdParam.newBuilder()
                .setPrices(expectExpressWidth, -2.0F).build(), new AdLoadListener<AdInterstitialResponse>() {
            @Override
            public void onLoaded(AdInterstitialResponse adInfo) {
                interstitialAd = adInfo;
                adCache.put(adId, interstitialAd);
            }

            @Override
            public void onError(String msg, int code, String adn) {
            }
        });
    }

    /**
     * 加载原生广告
     */
    private void loadNativeAd(Context context, String adId) {
        if (!AppContext.getInstance().isAdSdkEnabled()) {
            return;
        }
        // Native ads use a 15 dp margin per side, so they are wider than interstitials on the same
        // screen.
        float expectExpressWidth =
                DensityUtils.px2dp(context, DisplayUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 15f) * 2);

        AdLoaderFacade.loadNativeExpress(context, adId,
                AdParam.newBuilder()
                        .setPrices(expectExpressWidth, -2.0F)
                        .setLoadCount(1)
                        .build(), new AdLoadListener<List<AdNativeExpressResponse>>() {
                    @Override
                    public void onLoaded(List<AdNativeExpressResponse> adInfo) {
                        // setLoadCount(1) asks for a single ad, and this line relies on the list
                        // holding at least one element.
                        nativeAd = adInfo.get(0);
                        adCache.put(adId, nativeAd);
                    }

                    @Override
                    public void onError(String msg, int code, String adn) {
                    }
                });
    }

    /**
     * 加载并显示原生广告
     */
    private void loadAndShowNativeAd(ViewGroup viewGroup, String adId, AdNativeExpressResponse.AdNativeExpressInteractionListener adNativeExpressInteractionListener) {
        float screenWidth = DisplayUtils.getScreenWidth(viewGroup.getContext());
        float padding = DensityUtils.dp2px(viewGroup.getContext(), 40f);
        // Uses the same 40 dp margins as interstitials, measured through the container's own
        // context.
        float expectExpressWidth = DensityUtils.px2dp(viewGroup.getContext(), screenWidth - padding * 2);
        AdParam adParam = AdParam.newBuilder().setPrices(expectExpressWidth, -2.0F)
                .setLoadCount(1)
                .build();

        // The ad is loaded fresh and shown straight into the container without passing through
        // adCache.
        AdLoaderFacade.loadNativeExpress(viewGroup.getContext(), adId, adParam, new AdLoadListener<List<AdNativeExpressResponse>>() {
            @Override
            public void onError(String s, int i, String adn) {
                if(viewGroup!=null){
                    // INVISIBLE hides the container but keeps its layout space, so the surrounding
                    // views do not shift.
                    viewGroup.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onLoaded(List<AdNativeExpressResponse> adInfo) {
                adInfo.get(0).show(viewGroup, adNativeExpressInteractionListener);
            }
        });
    }

    /**
     * 显示全屏视频广告
     * @return 是否成功显示广告
     */
    public boolean showFullVideoAd(Activity activity, String adId, final AdCloseCallback closeCallback) {
        // instanceof is false both for a missing entry and for a response of another type stored
        // under this id, and in either case the method returns false without touching the cache.
        if (adCache.get(adId) instanceof AdFullVideoResponse) {
            fullVideoAd = (AdFullVideoResponse) adCache.get(adId);
            if (fullVideoAd != null) {
                // A dismissal and a display error both report true to the callback, so the caller
                // continues the same way after either one.
                fullVideoAd.show(activity, new AdFullVideoResponse.AdFullVideoInteractionListener() {
                    @Override
                    public void onAdShow() {
                    }
                    @Override
                    public void onAdDismiss() {
                        if (closeCallback != null) {
                            closeCallback.onAdClosed(true);
                        }
                    }
                    @Override
                    public void onAdClick() {
                    }
                    @Override
                    public void onVideoComplete() {
                    }
                    @Override
                    public void onSkip() {
                    }
                    @Override
                    public void onAdShowError(int i, String s) {
                        if (closeCallback != null) {
                            closeCallback.onAdClosed(true);
                        }
                    }
                });

                // The entry is dropped as soon as display is requested, before any listener event,
                // so true means the ad was handed to show and not that it finished.
                fullVideoAd = null;
                adCache.remove(adId);
                return true;
            }
        }

        // On false the callback is never invoked, so the caller must continue by itself.
        return false;
    }

    /**
     * 显示插屏广告
     * @return 是否成功显示广告
     */
    public boolean showInterstitialAd(Activity activity, String adId, final AdCloseCallback closeCallback) {
        if (adCache.get(adId) instanceof AdInterstitialResponse) {
            interstitialAd = (AdInterstitialResponse) adCache.get(adId);
            if (interstitialAd != null) {
                interstitialAd.show(activity, new AdInterstitialResponse.AdInterstitialInteractionListener() {
                    @Override
                    public void onAdShow() {
                    }
                    @Override
                    public void onAdClick() {
                    }
                    @Override
                    public void onAdDismiss() {
                        if (closeCallback != null) {
                            // False lets a shared callback tell an interstitial close apart from a
                            // full-video close.
                            closeCallback.onAdClosed(false);
                        }
                    }
                    @Override
                    public void onAdShowError(int i, String s) {
                        if (closeCallback != null) {
                            closeCallback.onAdClosed(false);
                        }
                    }
                });

                interstitialAd = null;
                adCache.remove(adId);
                return true;
            }
        }

        return false;
    }

    /**
     * 显示原生广告
     */
    public void showNativeAd(ViewGroup viewGroup, String adId, AdNativeExpressResponse.AdNativeExpressInteractionListener adNativeExpressInteractionListener) {
        // Only presence is checked, so the cast assumes the id was loaded through preloadNativeAd.
        if (adCache.get(adId) != null) {
            nativeAd = (AdNativeExpressResponse) adCache.get(adId);
            nativeAd.show(viewGroup, adNativeExpressInteractionListener);
            interstitialAd = null;
            // Removing the entry means the next call for this id takes the load-and-show path.
            adCache.remove(adId);
        } else {
            // Nothing cached: the ad is fetched and shown in one step, and a failure hides the
            // container.
            loadAndShowNativeAd(viewGroup, adId, adNativeExpressInteractionListener);
        }
    }
}
