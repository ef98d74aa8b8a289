/*
 * Static entry points that start ad requests, one per ad format. Each listener-based loader builds
 * a one-off BaseAdController that names its ad type. Through createListener, that controller wraps
 * every loaded response, with its AdInfo and the controller, in a format-specific wrapper before
 * the caller sees it. The caller's listener is passed through AdLoadListenerWrapper.create with
 * the unit id, the AdParam is set as the chooser, and only then does load start. The two cache
 * loaders build an AdCacheController instead and return a wrapped response directly. The rest
 * forwards scenario status, not-ready events and worker tasks to shared singletons.
 */
package com.qb.adsdk;

import android.content.Context;

import com.qb.adsdk.api.SDKManager;
import com.qb.adsdk.callback.AdBannerResponse;
import com.qb.adsdk.callback.AdDrawVideoResponse;
import com.qb.adsdk.callback.AdFullVideoResponse;
import com.qb.adsdk.callback.AdInterstitialResponse;
import com.qb.adsdk.callback.AdLoadListener;
import com.qb.adsdk.callback.AdNativeExpressResponse;
import com.qb.adsdk.callback.AdRewarResponse;
import com.qb.adsdk.callback.AdSplashResponse;
import com.qb.adsdk.internal.AdBannerResponseWrapper;
import com.qb.adsdk.internal.AdCacheController;
import com.qb.adsdk.internal.AdDrawVideoResponseWrapper;
import com.qb.adsdk.internal.AdFullVideoResponseWrapper;
import com.qb.adsdk.internal.AdInterstitialResponseWrapper;
import com.qb.adsdk.internal.AdLoadWrapperListener;
import com.qb.adsdk.internal.AdNativeExpressResponseWrapper;
import com.qb.adsdk.internal.AdRewardVideoResponseWrapper;
import com.qb.adsdk.internal.AdSplashResponseWrapper;
import com.qb.adsdk.internal.IAdShowController;
import com.qb.adsdk.internal.ResponseWrapper;
import com.qb.adsdk.internal.controller.AdController;
import com.qb.adsdk.internal.controller.BaseAdController;
import com.qb.adsdk.internal.keybehavior.KeyBehaviorManager;
import com.qb.report.base.ReportEvents;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 所有广告请求的门面。
 */
public class AdLoaderFacade {

    /**
     * Created once when the class is initialised and shared by every caller; getSDKManager hands
     * out this same instance on each call.
     */
    private static SDKManager sdkManager = new SdkManagerImpl();

    /**
     * banner请求
     *
     * @param context  context
     * @param unitId   广告位id
     * @param adParam  广告参数
     * @param listener 监听
     */
    public static void loadBanner(Context context, String unitId,
                                  AdParam adParam, AdLoadListener<AdBannerResponse> listener) {
        // A new anonymous controller is built on every call, so two loadBanner calls never share
        // controller state. Only adType and createListener differ between the formats in this
        // class.
        BaseAdController<AdBannerResponse> controller = new BaseAdController<AdBannerResponse>() {

            @Override
            public String adType() {
                // The type string is what separates this controller from the other formats; both
                // splash loaders reuse "splash", and both full-video paths reuse "full_video".
                return "banner";
            }

            @Override
            public com.qb.adsdk.internal.AdLoadListener<AdBannerResponse> createListener(AdLoadListener<AdBannerResponse> listener,
                                                                   AdController controller) {
                // AdLoadWrapperListener.wrap receives the listener, the controller and a
                // ResponseWrapper that turns each raw banner response into an
                // AdBannerResponseWrapper.
                return AdLoadWrapperListener.wrap(listener, controller, new ResponseWrapper<AdBannerResponse>() {
                    @Override
                    public AdBannerResponse wrap(AdInfo adInfo, AdBannerResponse response) {
                        // Here controller is the createListener parameter, which shadows the outer
                        // local of the same name, so the wrapper gets whichever controller
                        // createListener was called with.
                        return new AdBannerResponseWrapper(response, adInfo, controller);
                    }
                });
            }
        };
        // The listener and the chooser are both set before load is called, so they are already in
        // place when the request starts; the same three-step order is used by every listener-based
        // loader here.
        controller.setLoadListener(AdLoadListenerWrapper.create(unitId, listener));
        controller.setAdChooser(adParam);
        controller.load(context, unitId);
    }

    /**
     * drawFeed视频请求
     *
     * @param context  context
     * @param unitId   广告位id
     * @param adParam  广告参数
     * @param listener 监听
     */
    public static void loadDrawVideo(Context context, String unitId,
                                     AdParam adParam, AdLoadListener<List<AdDrawVideoResponse>> listener) {
        BaseAdController<List<AdDrawVideoResponse>> controller = new BaseAdController<List<AdDrawVideoResponse>>() {

            @Override
            public String adType() {
                return "draw_feed";
            }

            @Override
            public com.qb.adsdk.internal.AdLoadListener<List<AdDrawVideoResponse>> createListener(AdLoadListener<List<AdDrawVideoResponse>> listener,
                                                                            AdController controller) {
                return AdLoadWrapperListener.wrap(listener, controller, new ResponseWrapper<List<AdDrawVideoResponse>>() {
                    @Override
                    public List<AdDrawVideoResponse> wrap(AdInfo adInfo, List<AdDrawVideoResponse> response) {
                        // Each element is wrapped on its own with the same adInfo and controller,
                        // keeping size and order. For example, 3 draw responses become 3 wrappers
                        // in the same order, and an empty list gives an empty list.
                        List<AdDrawVideoResponse> wrapResponses = new ArrayList<>(response.size());
                        for (AdDrawVideoResponse drawVideoResponse : response) {
                            wrapResponses.add(new AdDrawVideoResponseWrapper(drawVideoResponse,adInfo, controller));
                        }
                        return wrapResponses;
                    }
                });
            }
        };
        controller.setLoadListener(AdLoadListenerWrapper.create(unitId, listener));
        controller.setAdChooser(adParam);
        controller.load(context, unitId);
    }

    /**
     * 全屏视频请求
     *
     * @param context  context
     * @param unitId   广告位id
     * @param adParam  广告参数
     * @param listener 监听
     */
    public static void loadFullVideo(Context context, String unitId,
                                     AdParam adParam, AdLoadListener<AdFullVideoResponse> listener) {
        BaseAdController<AdFullVideoResponse> controller = new BaseAdController<AdFullVideoResponse>() {

            @Override
            public String adType() {
                return "full_video";
            }

            @Override
            public com.qb.adsdk.internal.AdLoadListener<AdFullVideoResponse> createListener(AdLoadListener<AdFullVideoResponse> listener,
                                                                      AdController controller) {
                return AdLoadWrapperListener.wrap(listener, controller, new ResponseWrapper<AdFullVideoResponse>() {
                    @Override
                    public AdFullVideoResponse wrap(AdInfo adInfo, AdFullVideoResponse response) {
                        return new AdFullVideoResponseWrapper(response, adInfo, controller);
                    }
                });
            }
        };

        // Same set-listener, set-chooser, load order as the other loaders.
        controller.setLoadListener(AdLoadListenerWrapper.create(unitId, listener));
        controller.setAdChooser(adParam);
        controller.load(context, unitId);
    }

    /**
     * 加载缓存的广告数据
     *
     * @param context 上下文
     * @param unitIds unitId列表
     * @return 广告数据
     */
    public static AdFullVideoResponse loadFullVideoFromCache(Context context, String[] unitIds, boolean autoLoadNewCache) {
        // A null unitIds array throws NullPointerException with this message before any controller
        // is built.
        Objects.requireNonNull(unitIds, "loadFullVideoFromCache 物理位列表不能位Null.");
        // Unlike the listener-based loaders, the cache controller only needs a wrap method, which
        // receives an IAdShowController instead of an AdController.
        AdCacheController<AdFullVideoResponse> controller = new AdCacheController<AdFullVideoResponse>() {
            @Override
            public String adType() {
                return "full_video";
            }

            @Override
            public AdFullVideoResponse wrap(IAdShowController showCallback, AdInfo adInfo, AdFullVideoResponse adResponse) {
                return new AdFullVideoResponseWrapper(adResponse, adInfo, showCallback);
            }
        };
        // The autoLoadNewCache argument is passed as it stands to setHighPrice.
        controller.setHighPrice(autoLoadNewCache);
        // The result comes back synchronously from controller.load over the given unit ids, rather
        // than through a listener.
        return controller.load(context, unitIds);
    }

    /**
     * 插屏广告请求
     *
     * @param context  context
     * @param unitId   广告位id
     * @param adParam  广告参数
     * @param listener 监听
     */
    public static void loadInterstitial(Context context, final String unitId,
                                        AdParam adParam, AdLoadListener<AdInterstitialResponse> listener) {
        BaseAdController<AdInterstitialResponse> controller = new BaseAdController<AdInterstitialResponse>() {
            @Override
            public String adType() {
                return "interstitial";
            }

            @Override
            public com.qb.adsdk.internal.AdLoadListener<AdInterstitialResponse> createListener(AdLoadListener<AdInterstitialResponse> listener,
                                                                         AdController controller) {
                return AdLoadWrapperListener.wrap(listener, controller, new ResponseWrapper<AdInterstitialResponse>() {
                    @Override
                    public AdInterstitialResponse wrap(AdInfo adInfo, AdInterstitialResponse response) {
                        return new AdInterstitialResponseWrapper(response, adInfo, controller);
                    }
                });
            }
        };

        controller.setLoadListener(AdLoadListenerWrapper.create(unitId, listener));
        controller.setAdChooser(adParam);
        controller.load(context, unitId);

    }

    /**
     * 加载缓存的广告数据
     *
     * @param context 上下文
     * @param unitIds unitId列表
     * @return 广告数据
     */
    public static AdInterstitialResponse loadInterstitialFromCache(Context context, String[] unitIds, boolean autoLoadNewCache) {
        // Same null check as the full-video cache loader; a null array throws NullPointerException
        // before any work is done.
        Objects.requireNonNull(unitIds, "loadFullVideoFromCache 物理位列表不能位Null.");
        AdCacheController<AdInterstitialResponse> controller = new AdCacheController<AdInterstitialResponse>() {
            @Override
            public String adType() {
                return "interstitial";
            }

            @Override
            public AdInterstitialResponse wrap(IAdShowController showCallback, AdInfo adInfo, AdInterstitialResponse adResponse) {
                return new AdInterstitialResponseWrapper(adResponse, adInfo, showCallback);
            }
        };
        // As in loadFullVideoFromCache, the flag goes to setHighPrice and the wrapped result is
        // returned directly.
        controller.setHighPrice(autoLoadNewCache);
        return controller.load(context, unitIds);
    }

    /**
     * 模板信息流请求
     *
     * @param context  context
     * @param unitId   广告位id
     * @param adParam  广告参数
     * @param listener 监听
     */
    public static void loadNativeExpress(Context context, String unitId,
                                         AdParam adParam, AdLoadListener<List<AdNativeExpressResponse>> listener) {
        BaseAdController<List<AdNativeExpressResponse>> controller = new BaseAdController<List<AdNativeExpressResponse>>() {
            @Override
            public String adType() {
                return "native";
            }

            @Override
            public com.qb.adsdk.internal.AdLoadListener<List<AdNativeExpressResponse>> createListener(AdLoadListener<List<AdNativeExpressResponse>> listener,
                                                                                AdController controller) {
                return AdLoadWrapperListener.wrap(listener, controller, new ResponseWrapper<List<AdNativeExpressResponse>>() {
                    @Override
                    public List<AdNativeExpressResponse> wrap(AdInfo adInfo, List<AdNativeExpressResponse> response) {
                        // Each native response is wrapped one for one with the shared adInfo and
                        // controller, so the list keeps its size and order.
                        List<AdNativeExpressResponse> wrapResponses = new ArrayList<>(response.size());
                        for (AdNativeExpressResponse nativeExpressResponse : response) {
                            wrapResponses.add(new AdNativeExpressResponseWrapper(nativeExpressResponse, adInfo, controller));
                        }
                        return wrapResponses;
                    }
                });
            }
        };

        controller.setLoadListener(AdLoadListenerWrapper.create(unitId, listener));
        controller.setAdChooser(adParam);
        controller.load(context, unitId);
    }

    /**
     * 激励视频请求
     *
     * @param context  context
     * @param unitId   广告位id
     * @param adParam  广告参数
     * @param listener 监听
     */
    public static void loadRewardVideo(Context context, String unitId,
                                       AdParam adParam, AdLoadListener<AdRewarResponse> listener) {
        // The controller type reports "reward_video", and each response is wrapped in an
        // AdRewardVideoResponseWrapper.
        BaseAdController<AdRewarResponse> controller = new BaseAdController<AdRewarResponse>() {
            @Override
            public String adType() {
                return "reward_video";
            }

            @Override
            public com.qb.adsdk.internal.AdLoadListener<AdRewarResponse> createListener(AdLoadListener<AdRewarResponse> listener,
                                                                  AdController controller) {
                return AdLoadWrapperListener.wrap(listener, controller, new ResponseWrapper<AdRewarResponse>() {
                    @Override
                    public AdRewarResponse wrap(AdInfo adInfo, AdRewarResponse response) {
                        return new AdRewardVideoResponseWrapper(response, adInfo, controller);
                    }
                });
            }
        };

        controller.setLoadListener(AdLoadListenerWrapper.create(unitId, listener));
        controller.setAdChooser(adParam);
        controller.load(context, unitId);
    }

    /**
     * 启屏广告请求, 旧接入方式
     *
     * @param context     context
     * @param unitId      广告位id
     * @param orientation 启屏方向
     * @param listener    监听
     */
    @Deprecated
    public static void loadSplashLegacy(Context context, String unitId, int orientation, AdLoadListener<AdSplashResponse> listener) {
        BaseAdController<AdSplashResponse> controller = new BaseAdController<AdSplashResponse>() {
            @Override
            public String adType() {
                return "splash";
            }

            @Override
            public com.qb.adsdk.internal.AdLoadListener<AdSplashResponse> createListener(AdLoadListener<AdSplashResponse> listener,
                                                                   AdController controller) {
                return AdLoadWrapperListener.wrap(listener, controller, new ResponseWrapper<AdSplashResponse>() {
                    @Override
                    public AdSplashResponse wrap(AdInfo adInfo, AdSplashResponse response) {
                        return new AdSplashResponseWrapper(response, adInfo, controller);
                    }
                });
            }
        };

        controller.setLoadListener(AdLoadListenerWrapper.create(unitId, listener));
        // The legacy form has no AdParam argument, so it builds one whose only setting is the
        // orientation; everything else comes from the builder's defaults.
        controller.setAdChooser(AdParam.newBuilder().setOrientation(orientation).build());
        controller.load(context, unitId);
    }

    /**
     * 启屏广告请求
     *
     * @param context     context
     * @param unitId      广告位id
     * @param adParam     广告参数
     * @param listener    监听
     */
    public static void loadSplash(Context context, String unitId, AdParam adParam, AdLoadListener<AdSplashResponse> listener) {
        // Same flow as loadSplashLegacy, but the caller's AdParam is used as is, so orientation
        // and any other settings come from the caller.
        BaseAdController<AdSplashResponse> controller = new BaseAdController<AdSplashResponse>() {
            @Override
            public String adType() {
                return "splash";
            }

            @Override
            public com.qb.adsdk.internal.AdLoadListener<AdSplashResponse> createListener(AdLoadListener<AdSplashResponse> listener,
                                                                   AdController controller) {
                return AdLoadWrapperListener.wrap(listener, controller, new ResponseWrapper<AdSplashResponse>() {
                    @Override
                    public AdSplashResponse wrap(AdInfo adInfo, AdSplashResponse response) {
                        return new AdSplashResponseWrapper(response, adInfo, controller);
                    }
                });
            }
        };

        controller.setLoadListener(AdLoadListenerWrapper.create(unitId, listener));
        controller.setAdChooser(adParam);
        controller.load(context, unitId);
    }

    /**
     * 获得global sdkManager
     *
     * @return 获得global sdkManager
     */
    public static SDKManager getSDKManager() {
        return sdkManager;
    }

    /**
     * 跟着key_behavior的执行
     *
     * @param runnable run
     */
    public static void postToKeyBehavior(Runnable runnable) {
        // The runnable is handed to the KeyBehaviorManager singleton's runOnWorker and is not run
        // on the calling thread by this method.
        KeyBehaviorManager.getInstance().runOnWorker(runnable);
    }

    /**
     * 上报场景的预请求状态
     */
    public static void setScenarioReady(String scene, boolean ready) {
        // Forwards the scene and its ready flag to EventReporter as a pre-request status.
        EventReporter.getInstance().reportPreRequestStatus(scene, ready);
    }

    /**
     * 上报场景的请求状态
     */
    public static void setScenarioPending(String scene, boolean result) {
        // Forwards the scene and its result flag to EventReporter as a request status.
        EventReporter.getInstance().reportRequestStatus(scene, result);
    }

    /**
     * 广告未准备好时上报事件
     */
    public static void reportNotReady(String errorScene, String unitId, boolean ready) {
        // The value stored in the SDK extras under errorScene is cast to String, so a non-String
        // value there throws ClassCastException even when ready is true.
        String entryAd = (String) SdkCore.getInstance().getExtras().get(errorScene);
        // Nothing is reported when the ad is ready; only the not-ready case sends an event.
        if (!ready) {
            // A missing extras entry is reported as "unknown"; for example, if errorScene has no
            // entry, the event value is "unknown".
            ReportEvents.onEvent(SdkCore.getInstance().getAppContext(), "entry_scene_ad_not_ready", entryAd == null ? "unknown" : entryAd);
        }
    }
}
