/*
 * Keeps ads loaded through AdLoaderFacade as one shared instance and shows them on request. The
 * load methods ask the SDK for an ad. When it arrives, they store it either in a map keyed by ad
 * id (full-screen videos and plain interstitials) or in one of two first-in-first-out queues
 * (native express ads and home interstitials). Most load methods then post a sticky EventBus event
 * carrying the id, or the id with "AD_LOAD_ERROR" appended on failure. The show methods take the
 * stored ad out, show it and report the close through a callback, so a show call finds something
 * only after the matching load's onLoaded has run.
 */
package com.melnetec.superclean.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.ArrayMap;

import ads.callback.NativeExpressAdListener;
import ads.callback.RewardAdListener;
import display.DisplayUtils;

import com.common.android.library_common.util_common.DensityUtil;
import com.melnetec.superclean.bean.eventtypes.ET_ADShow;
import com.melnetec.superclean.bean.eventtypes.ET_FullADShow;
import com.melnetec.superclean.bean.eventtypes.ET_HomeInterADShow;
import com.melnetec.superclean.bean.eventtypes.ET_NativeADShow;
import com.qb.adsdk.AdParam;
import com.qb.adsdk.AdLoaderFacade;
import com.qb.adsdk.callback.AdFullVideoResponse;
import com.qb.adsdk.callback.AdInterstitialResponse;
import com.qb.adsdk.callback.AdLoadListener;
import com.qb.adsdk.callback.AdNativeExpressResponse;
import com.qb.adsdk.callback.AdResponse;

import org.greenrobot.eventbus.EventBus;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * Every caller shares one instance, so ads loaded anywhere in the app land in the same map and
 * queues, and loading the same ad id twice replaces the earlier map entry.
 */
public class AdManager2 {

    /**
     * Holder-class idiom: the JVM initialises SingletonHolder, and so creates the instance, only
     * on the first getInstance call, and class initialisation runs once even across threads.
     */
    private static final class SingletonHolder {
        private static final AdManager2 INSTANCE = new AdManager2();
    }

    public static AdManager2 getInstance() {
        return AdManager2.SingletonHolder.INSTANCE;
    }

    //保存广告id+广告对象 格式
    private ArrayMap<String, AdResponse> pendingResponses = new ArrayMap<>();
    /**
     * Scratch references set by cacheAd and showFullVideo while they work on a map entry; the map,
     * not these fields, is what later calls read.
     */
    private AdFullVideoResponse cachedFullVideo;
    private AdInterstitialResponse cachedInterstitial;
    private AdNativeExpressResponse cachedNativeExpress;

    //保存广告对象
    private Queue<AdNativeExpressResponse> nativeQueue = new LinkedList<>();

    //按广告id保存的展示标记
    private ArrayMap<String, Boolean> pendingShowFlags = new ArrayMap<>();

    public interface AdResultListener {
        void onResult(boolean result);
    }

    /**
     * showFullVideo passes true both when the video is dismissed and when it fails to show, so the
     * flag does not separate those two cases.
     */
    public interface AdDismissListener {
        void onDismissed(boolean isInterrupted);
    }

    /*
    * 存入缓存
     */
    public void cacheAd(String adId) {
        // instanceof is false for a missing id, so an id with no loaded ad, or one holding another
        // response type, falls through both checks and nothing is cached or removed.
        if(pendingResponses.get(adId) instanceof AdFullVideoResponse){
            cachedFullVideo = (AdFullVideoResponse) pendingResponses.get(adId);
            if(cachedFullVideo != null){
                // After storeToCache the entry is removed, so later show calls for this id no
                // longer find it in this map.
                cachedFullVideo.storeToCache();
                pendingResponses.remove(adId);
            }
            return;
        }
        if(pendingResponses.get(adId) instanceof AdInterstitialResponse){
            cachedInterstitial = (AdInterstitialResponse) pendingResponses.get(adId);
            if(cachedInterstitial != null){
                cachedInterstitial.storeToCache();
                pendingResponses.remove(adId);
            }
            return;
        }
    }

    /*
   * 一. 加载全屏视频广告
   */
    public void loadFullVideo(Context context, final String adId) {
        // One event object serves both callbacks, and subscribers tell success from failure by the
        // suffix, for example "abc" versus "abcAD_LOAD_ERROR".
        ET_ADShow event = new ET_ADShow();
        AdLoaderFacade.loadFullVideo(context, adId, null, new AdLoadListener<AdFullVideoResponse>() {

            @Override
            public void onLoaded(AdFullVideoResponse adFullVideoResponse) {
                // A null response posts no event at all, so subscribers waiting for this id hear
                // nothing.
                if (adFullVideoResponse != null) {
                    pendingResponses.put(adId, adFullVideoResponse);
                    event.setAdId(adId);
                    // Being sticky, the last posted ET_ADShow also reaches subscribers that
                    // register after the load finished.
                    EventBus.getDefault().postSticky(event);
                }
            }

            @Override
            public void onError(String s, int i, String s1) {
                event.setAdId(adId + "AD_LOAD_ERROR");
                EventBus.getDefault().postSticky(event);
            }

        });
    }

    /*
     * 二. 加载插屏广告
     */
    public void loadInterstitial(Context context, final String adId) {
        // 两侧边距，单位dp
        float widthDp = 40;
        // 宽度单位为dp
        float expressWidth =  DensityUtil.px2dp(context, DisplayUtils.getScreenWidth(context) - (2 * DensityUtil.dp2px(context, widthDp)));
        float expressHeight = -2;

        ET_ADShow event = new ET_ADShow();
        // The width is the screen width less 40 dp on each side, in dp: on a 1080 px screen at 3
        // px per dp, 1080 − 2×120 = 840 px, or 280 dp; it goes to setPrices together with -2.
        AdLoaderFacade.loadInterstitial(context, adId, AdParam.newBuilder().setPrices(expressWidth, expressHeight).build(), new AdLoadListener<AdInterstitialResponse>() {

            @Override
            public void onLoaded(AdInterstitialResponse adInterstitialResponse) {
                if (adInterstitialResponse != null) {
                    // Shares the map with full videos, so an interstitial and a full video loaded
                    // under the same id overwrite each other; showAd and cacheAd later look it up
                    // here.
                    pendingResponses.put(adId, adInterstitialResponse);
                    event.setAdId(adId);
                    EventBus.getDefault().postSticky(event);
                }
            }

            @Override
            public void onError(String s, int i, String s1) {
                event.setAdId(adId + "AD_LOAD_ERROR");
                EventBus.getDefault().postSticky(event);
            }
        });
    }

    /*
        * 三. 加载原生模板广告
     */

    public void loadNativeExpress(Context context, final String adId) {

        // 宽度单位为dp
        float expressWidth = DensityUtil.px2dp(context, DisplayUtils.getScreenWidth(context) - (2 * DensityUtil.dp2px(context, 15)));
        float expressHeight = -2;

        // Same width rule with 15 dp margins (1080 px at 3 px per dp gives 1080 − 90 = 990 px, 330
        // dp). No event is posted on either outcome, and onError does nothing.
        AdLoaderFacade.loadNativeExpress(context, adId,
                AdParam.newBuilder().setPrices(expressWidth, expressHeight).build(), new AdLoadListener<List<AdNativeExpressResponse>>() {
                    @Override
                    public void onLoaded(List<AdNativeExpressResponse> adNativeExpressResponses) {
                        if (adNativeExpressResponses != null) {

                            // Only the first response in the list is queued, and the queue is not
                            // keyed by adId, so showNativeAd may later show it for any id.
                            nativeQueue.offer(adNativeExpressResponses.get(0));
                        }
                    }

                    @Override
                    public void onError(String s, int i, String s1) {
                    }

                });
    }
    /*
     * 展示全屏视频广告，已播放时返回 true
     * 参数1：当前视频播放的Activity
     * 参数2：缓存的广告位ID
     */
    public boolean showFullVideo(Activity activity, String adId, final AdDismissListener dismissListener) {

        // The check fails for a missing entry or one holding an interstitial; then nothing is
        // shown and false is returned.
        if (pendingResponses.get(adId) instanceof AdFullVideoResponse) {
            cachedFullVideo = (AdFullVideoResponse) pendingResponses.get(adId);
            if (cachedFullVideo != null) {
                if (activity != null) {
                    // Dismissal and show failure both map to onDismissed(true); show, click,
                    // completion and skip events are ignored.
                    cachedFullVideo.show(activity, new AdFullVideoResponse.AdFullVideoInteractionListener() {
                        @Override
                        public void onAdShow() {

                        }

                        @Override
                        public void onAdClick() {

                        }

                        @Override
                        public void onAdDismiss() {
                            if (dismissListener != null ) {
                                dismissListener.onDismissed(true);

                            }
                        }

                        @Override
                        public void onVideoComplete() {

                        }

                        @Override
                        public void onSkip() {

                        }

                        @Override
                        public void onAdShowError(int i, String s) {
                            if (dismissListener != null ) {
                                dismissListener.onDismissed(true);
                            }
                        }
                    });
                    // The flag is only updated here, never created, so an id without an existing
                    // flag stays without one.
                    if (pendingShowFlags.get(adId) != null){
                        pendingShowFlags.put(adId, false);
                    }
                    // The entry is cleared right after show is called, not when the video ends, so
                    // true means playback was started, and a second call for this id returns false
                    // even while this one plays.
                    cachedFullVideo = null;
                    pendingResponses.remove(adId);
                    return true; // 已播放广告
                } else { // activity 为空时先存入缓存
                    // Without an activity the video goes to storeToCache as in cacheAd, and false
                    // is returned with the map entry gone.
                    cachedFullVideo.storeToCache();
                    cachedFullVideo = null;
                    pendingResponses.remove(adId);
                }
            } else {
                pendingResponses.remove(adId);
                if (pendingShowFlags.get(adId) != null){
                    pendingShowFlags.put(adId, true);
                }
            }
        }
        return false; // 未播放广告
    }


    /*
    * 加载全屏广告
     */
    public void loadFullScreenAd(Context context, final String adId) {
        // Same load as loadFullVideo but announced with ET_FullADShow, so a different subscriber
        // reacts; both methods write the same map entry for the id.
        ET_FullADShow event = new ET_FullADShow();
        AdLoaderFacade.loadFullVideo(context, adId, null, new AdLoadListener<AdFullVideoResponse>() {

            @Override
            public void onLoaded(AdFullVideoResponse adFullVideoResponse) {
                if (adFullVideoResponse != null) {
                    pendingResponses.put(adId, adFullVideoResponse);
                    event.setAdId(adId);
                    EventBus.getDefault().postSticky(event);
                }
            }

            @Override
            public void onError(String s, int i, String s1) {
                event.setAdId(adId + "AD_LOAD_ERROR");
                EventBus.getDefault().postSticky(event);
            }

        });
    }


    /*
     * 展示原生广告
     * 参数1：广告容器
     * 参数2：缓存广告的key
     */
    public void showNativeAd(final ViewGroup container, String adId, NativeExpressAdListener listener) {
        // Takes the oldest queued native ad, whether loadNativeExpress or loadRewardAd queued it
        // and under whatever id; an empty queue leaves the container untouched and calls no
        // listener.
        AdNativeExpressResponse adNative = nativeQueue.poll();

        if(adNative != null){
            Log.i("AdStoreToCache", "mNativeResponseQueue size:" + nativeQueue.size());
            // The container is made visible just before show and hidden again on show error or
            // dismiss, so it is only visible while an ad is being shown in it.
            container.setVisibility(View.VISIBLE);
            Log.i("AdStoreToCache", "native ad start show");
            adNative.show(container, new AdNativeExpressResponse.AdNativeExpressInteractionListener() {
                @Override
                public void onAdShow() {
                    Log.i("AdStoreToCache", "native ad onAdShow");
                    if (listener != null) {
                        listener.onAdShow();
                    }
                }

                @Override
                public void onAdClick() {
                    if (listener != null) {
                        listener.onAdClick();
                    }
                }

                @Override
                public void onAdShowError(int i, String s) {
                    container.setVisibility(View.GONE);
                    Log.i("AdStoreToCache", "native ad onAdShowError:" + s);
                    if (listener != null) {
                        listener.onAdShowError(i, s);
                    }
                }

                @Override
                public void onAdDismiss(AdNativeExpressResponse adNativeExpressResponse) {
                    container.setVisibility(View.GONE);
                    if (listener != null) {
                        listener.onAdDismiss(adNativeExpressResponse);
                    }
                }
            });
        }
    }


    /**
     * First-in-first-out store for home interstitials, filled by loadHomeInterstitial and drained
     * one at a time by showInterstitialAd.
     */
    private Queue<AdInterstitialResponse> interstitialQueue = new LinkedList<>();

    public void loadRewardAd(Context context, final String adId) {
        // 两侧边距，单位dp
        float widthDp = 15;

        // 宽度单位为dp
        float expressWidth = DensityUtil.px2dp(context, DisplayUtils.getScreenWidth(context) - (2 * DensityUtil.dp2px(context, widthDp)));
        float expressHeight = -2;

        ET_NativeADShow event = new ET_NativeADShow();
        // Loads a native express ad with 15 dp margins into the shared nativeQueue and announces
        // it with ET_NativeADShow; showNativeAd is what later takes it out.
        AdLoaderFacade.loadNativeExpress(context, adId,
                AdParam.newBuilder().setPrices(expressWidth, expressHeight).build(), new AdLoadListener<List<AdNativeExpressResponse>>() {
                    @Override
                    public void onLoaded(List<AdNativeExpressResponse> adNativeExpressResponses) {
                        if (adNativeExpressResponses != null) {

                            nativeQueue.offer(adNativeExpressResponses.get(0));
                            event.setAdId(adId);
                            EventBus.getDefault().postSticky(event);

                        }
                    }

                    @Override
                    public void onError(String s, int i, String s1) {
                        event.setAdId(adId + "AD_LOAD_ERROR");
                        EventBus.getDefault().postSticky(event);
                    }

                });
    }

    public void showRewardAd(Activity context, String adId, RewardAdListener listener) {
    }

    /*
    * 加载首页插屏广告
     */
    public void loadHomeInterstitial(Context context, final String adId) {
        // 两侧边距，单位dp
        float widthDp = 40;
        // 宽度单位为dp
        float expressWidth =  DensityUtil.px2dp(context, DisplayUtils.getScreenWidth(context) - (2 * DensityUtil.dp2px(context, widthDp)));
        float expressHeight = -2;

        ET_HomeInterADShow event = new ET_HomeInterADShow();

        // Width uses 40 dp margins as in loadInterstitial; success posts ET_HomeInterADShow with
        // the plain id, failure the suffixed one.
        AdLoaderFacade.loadInterstitial(context, adId, AdParam.newBuilder().setPrices(expressWidth, expressHeight).build(), new AdLoadListener<AdInterstitialResponse>() {

            @Override
            public void onLoaded(AdInterstitialResponse adInterstitialResponse) {
                if (adInterstitialResponse != null) {
                    // Home interstitials go into their own queue rather than the map, so cacheAd
                    // and showFullVideo never see them; showInterstitialAd takes them from it.
                    interstitialQueue.offer(adInterstitialResponse);
                    event.setAdId(adId);
                    EventBus.getDefault().postSticky(event);
                    Log.i("AdStoreToCache", "inter ad onLoaded");
                }
            }

            @Override
            public void onError(String s, int i, String s1) {
                event.setAdId(adId + "AD_LOAD_ERROR");
                EventBus.getDefault().postSticky(event);
                Log.i("AdStoreToCache", "inter ad onError:" + s);
            }
        });
    }

    public void loadBannerAd(Context context, final String adId) {

    }

    public void loadNativeAd(Context context, final String adId) {

    }

    /**
     * When the queue is empty nothing is shown and adCloseCallback is never called, unlike showAd,
     * which reports a close at once.
     */
    public void showInterstitialAd(Activity context, String adId, AdManager.AdCloseCallback adCloseCallback) {
        // Shows the oldest home interstitial that loadHomeInterstitial queued, if there is one.
        AdInterstitialResponse response = interstitialQueue.poll();
        if (response != null) {
            // Shown through showAd; an ad already pending under the same id stays pending.
            AdResponse pending = pendingResponses.put(adId, response);
            // showAd removes the borrowed entry before showing it, which is why the earlier entry
            // can be put back right after; restoring it before this call would make showAd show
            // the older ad instead.
            showAd(context, adId, adCloseCallback);
            if (pending != null) {
                pendingResponses.put(adId, pending);
            }
        }
    }

    public void showBannerAd(ViewGroup bannerContainer, String adId, AdDismissListener listener) {
    }

    /**
     * 展示已加载的插屏；关闭、出错或没有可展示的广告时回调 onAdClosed(false)
     */
    public void showAd(Activity activity, String adId, final AdManager.AdCloseCallback closeCallback) {
        // A full video stored under the same id fails this check and stays in the map, and the
        // callback is still told the ad closed.
        if (pendingResponses.get(adId) instanceof AdInterstitialResponse) {
            // Removing the entry before show means each loaded interstitial is shown at most once
            // here; dismissal and show failure both report onAdClosed(false), so the value does
            // not separate them.
            AdInterstitialResponse response = (AdInterstitialResponse) pendingResponses.remove(adId);
            response.show(activity, new AdInterstitialResponse.AdInterstitialInteractionListener() {
                @Override
                public void onAdShow() {
                }

                @Override
                public void onAdClick() {
                }

                @Override
                public void onAdDismiss() {
                    if (closeCallback != null) {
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
            return;
        }
        // Reached when the id holds no interstitial, so callers that wait on the callback still
        // continue.
        if (closeCallback != null) {
            closeCallback.onAdClosed(false);
        }
    }
}
