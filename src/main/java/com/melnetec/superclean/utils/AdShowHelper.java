/*
 * Loads and displays ads through the ad SDK: interstitials, full-screen videos and native express
 * views placed into caller-supplied containers. Three preloaded ad objects live in static fields.
 * The preload methods create them, and the show helpers use them, so a preload must run before
 * those helpers can show anything. The page-code entry points read a JSON ad config from shared
 * preferences and pick interstitial or video by rotating a per-page counter against the configured
 * show counts; that counter goes up each time an ad actually appears. Containers are hidden when
 * their ad is dismissed or fails, and most page paths finish the calling Activity when isFinish is
 * set, either after dismissal or as soon as no ad can be shown.
 */
package com.melnetec.superclean.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import adcallback.InterstitialAdCallback;
import adcallback.NativeAdCallback;
import display.DisplayUtils;

import com.common.android.library_common.application.AppContextHolder;
import com.common.android.library_common.fragment.utils.FragmentUtil;
import com.common.android.library_common.logutil.TraceLogger;
import com.common.android.library_common.util_common.DensityUtil;
import com.common.android.library_common.util_common.PrefsHelper;
import com.melnetec.superclean.R;
import com.melnetec.superclean.application.App;
import com.melnetec.superclean.base.AppContext;
import com.melnetec.superclean.bean.ad.BN_AdConfig;
import com.qb.adsdk.AdParam;
import com.qb.adsdk.AdLoaderFacade;
import com.qb.adsdk.SdkCore;
import com.qb.adsdk.api.QBFullVideoAd;
import com.qb.adsdk.api.QBInterstitialAd;
import com.qb.adsdk.api.QBNativeAd;
import com.qb.adsdk.callback.AdFullVideoResponse;
import com.qb.adsdk.callback.AdInterstitialResponse;
import com.qb.adsdk.callback.AdLoadListener;
import com.qb.adsdk.callback.AdNativeExpressResponse;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

public class AdShowHelper {
    /**
     * Holds native express responses that finished loading after their Activity was already
     * finishing. showCachedNativeAd polls this queue before it makes a new request, so each cached
     * response is taken out and shown at most once. The queue is static and shared by every
     * caller; poll in showCachedNativeAd is the only place entries leave it.
     */
    private static Queue<AdNativeExpressResponse> nativeAdCache = new LinkedList<>();

    /**
     * The three preloaded ad objects are null until the matching preload method runs, and are then
     * reused for the life of the process. The getters, isReady checks, show helpers and page
     * rotation all read these same fields.
     */
    private static QBNativeAd nativeAd;
    private static QBInterstitialAd interstitialAd;
    private static QBFullVideoAd fullVideoAd;



    /**
     * Loads one interstitial for slotId and shows it as soon as it arrives, relaying each
     * interaction to callback, which may be null. The requested width is the screen width less two
     * 40-unit margins, passed through pxToDp. For example, on a 1080px-wide screen where
     * dpToPx(40) returns 120, the value 1080 - 240 = 840 goes to pxToDp.
     */
    public static void loadAndShowInterstitial(final Activity activity, final String slotId, final InterstitialAdCallback callback) {
        float width = DensityUtil.pxToDp(activity, DisplayUtils.getScreenWidth(activity) - 2 * DensityUtil.dpToPx(activity, 40));
        AdParam param = AdParam.newBuilder().setPrices(width, ViewGroup.LayoutParams.WRAP_CONTENT).build();
        AdLoaderFacade.loadInterstitial(activity, slotId, param, new AdLoadListener<AdInterstitialResponse>() {
            @Override
            public void onLoaded(AdInterstitialResponse adInterstitialResponse) {
                //广告加载成功!!
                if (adInterstitialResponse != null) {
                    // Showing happens inside onLoaded, so nothing appears until the SDK delivers
                    // the response. A null response is ignored, and callback then hears nothing at
                    // all.
                    adInterstitialResponse.show(activity, new AdInterstitialResponse.AdInterstitialInteractionListener() {

                        @Override
                        public void onAdClick() {
                            if (callback != null) callback.onAdClick();
                        }

                        @Override
                        public void onAdShow() {
                            if (callback != null) callback.onAdShow();
                        }

                        @Override
                        public void onAdDismiss() {
                            if (callback != null) callback.onAdDismiss();
                        }

                        @Override
                        public void onAdShowError(int code, String msg) {
                            if (callback != null) callback.onAdShowError(code, msg);
                        }
                    });
                }
            }

            // The SDK's slot id, code and message are not passed on; callers only learn that
            // loading failed.
            @Override
            public void onError(String sid, int code, String msg) {
                //广告加载失败!!
                if (callback != null) callback.onError();
            }
        });
    }


    /**
     * Fills container with one native express ad and prefers a cached response over a network
     * request. Whatever response ends up being used is recorded in adMap under key when adMap is
     * non-null. This includes a freshly loaded response that gets parked in the cache instead of
     * being shown.
     */
    public static void showCachedNativeAd(final Activity activity, final ViewGroup container, final HashMap<String, AdNativeExpressResponse> adMap, final String key) {
        //优先从队列中获取
        AdNativeExpressResponse response = nativeAdCache.poll();
        if (response != null) {
            if (adMap != null)
                adMap.put(key, response);
            Log.d("QlAdUtil",  "QlAdUtil 获取到缓存信息流----------------------");
            showNativeExpress(response, container);
        } else {
            //1.请求广告
            float width = DensityUtil.pxToDp(activity, DisplayUtils.getScreenWidth(activity) - 2 * DensityUtil.dpToPx(activity, 20));
            // Requests a single ad at the screen width less two 20-unit margins, from a fixed slot
            // id. The caller's key only names the adMap entry.
            AdParam adParam = AdParam.newBuilder().setPrices(width, ViewGroup.LayoutParams.WRAP_CONTENT).setLoadCount(1).build();
            AdLoaderFacade.loadNativeExpress(activity, "l305", adParam,
                    new AdLoadListener<List<AdNativeExpressResponse>>() {
                        @Override
                        public void onLoaded(List<AdNativeExpressResponse> responseList) {
                            Log.d("QlAdUtil", "QlAdUtil.onLoaded----------------------");
                            //广告加载成功回调  获取广告View并显示
                            AdNativeExpressResponse response = responseList.get(0);
                            if (adMap != null)
                                adMap.put(key, response);
                            // While the Activity is finishing, the response goes into the cache
                            // for the next call rather than into this container.
                            if (activity == null || activity.isFinishing()) {
                                //activity已销毁，直接缓存下来
                                nativeAdCache.offer(response);
                            } else {
                                showNativeExpress(response, container);
                            }
                        }

                        @Override
                        public void onError(String sid, int code, String msg) {
                            // The container is hidden on failure so no empty ad area stays on
                            // screen.
                            Log.d("QlAdUtil",  "QlAdUtil loadAdCache.onError---------------------- " + msg);
                            //广告加载失败回调
                            container.setVisibility(View.GONE);
                        }
                    });
        }
    }



    /**
     * Shows response in container. The listener only logs show and click, and hides container on
     * dismiss or show error, so an ad that goes away leaves no blank gap.
     */
    private static void showNativeExpress(AdNativeExpressResponse response, final ViewGroup container) {
        response.show(container, new AdNativeExpressResponse.AdNativeExpressInteractionListener() {
            @Override
            public void onAdShow() {
                Log.d("QlAdUtil",  "QlAdUtil.onAdShow----------------------");
            }

            @Override
            public void onAdClick() {
                Log.d("QlAdUtil",  "QlAdUtil.onAdClick----------------------");
            }

            @Override
            public void onAdDismiss(AdNativeExpressResponse adResponse) {
                Log.d("QlAdUtil",  "QlAdUtil.onAdDismiss----------------------");
                container.setVisibility(View.GONE);
            }

            @Override
            public void onAdShowError(int errorCode, String msg) {
                Log.d("QlAdUtil", "QlAdUtil.onAdShowError:" + errorCode + "----" + msg);
                container.setVisibility(View.GONE);
            }
        });
    }


    /**
     * 获取预加载
     */
    public static QBNativeAd getNativeAd3() {
        // Null until preloadNativeAd has run at least once.
        return nativeAd;
    }

    /**
     * Null until preloadInterstitialAd has run at least once.
     */
    public static QBInterstitialAd getInterstitialAd3() {
        return interstitialAd;
    }

    /**
     * Null until preloadFullVideoAd has run at least once.
     */
    public static QBFullVideoAd getFullVideoAd2() {
        return fullVideoAd;
    }


    public static void initYlhSdk(String ylhAdId){

    }

    /**
     * Shows the preloaded interstitial as one step of a page rotation. When isNeed is true, it
     * falls back to the preloaded full-screen video if the interstitial is missing, not ready or
     * fails to show. The fallback always passes isNeed=false, and showFullVideoAd uses that flag
     * to decide on its own fallback. So the two methods call each other at most once per request:
     * interstitial, then video, then stop. Whenever no ad ends up on screen and isFinish is set,
     * the Activity is finished right away.
     */
    private static void showInterstitialAd(Activity mActivity, int adCount, String pageCode, boolean isFinish, boolean isNeed) {
        if (interstitialAd != null) {
            boolean ready = interstitialAd.isReady();
            Log.e("QlAdUtil" , "inter ad isReady=" + ready + "  pageCode=" + pageCode );
            if (ready) {
                showInterstitial(mActivity, "", new AdInterstitialResponse.AdInterstitialInteractionListener() {
                    @Override
                    public void onAdClick() {

                    }

                    @Override
                    public void onAdShow() {
                        PrefsHelper prefsHelper = new PrefsHelper(AppContextHolder.getContext(), FragmentUtil.SP_NAME);
                        // The counter is written only once the ad has actually appeared, so a
                        // failed show leaves the rotation where it was. For example, a page at
                        // adCount 4 is stored as 5.
                        prefsHelper.put("pref_record_current_" + pageCode, adCount + 1);
                    }

                    @Override
                    public void onAdDismiss() {
                        // Finishing waits for dismissal, so the Activity stays beneath the ad
                        // while the ad is visible.
                        if (isFinish)
                            mActivity.finish();
                    }

                    @Override
                    public void onAdShowError(int i, String s) {
                        if (isNeed) {
                            // This passes isNeed=false, so a video that also fails cannot send
                            // control back here.
                            showFullVideoAd(mActivity, adCount, pageCode, isFinish, false);
                        } else {
                            if (isFinish)
                                mActivity.finish();
                        }
                    }
                });
            } else {
                // The interstitial exists but has not finished loading; this takes the same
                // fallback-or-finish choice as a show error.
                if (isNeed) {
                    showFullVideoAd(mActivity, adCount, pageCode, isFinish, false);
                } else {
                    if (isFinish)
                        mActivity.finish();
                }
            }
        } else {
            // A null field means preloadInterstitialAd has never been called in this process.
            Log.e("QlAdUtil" , "inter ad null");
            if (isNeed) {
                showFullVideoAd(mActivity, adCount, pageCode, isFinish, false);
            } else {
                if (isFinish)
                    mActivity.finish();
            }
        }
    }

    /**
     * 展示预加载的插屏广告，并把展示结果回调给 callback
     */
    private static void showInterstitialAdWithCallback(Activity mActivity, int adCount, String pageCode, boolean isFinish, boolean isNeed, InterstitialAdCallback callback) {
        // Same flow as showInterstitialAd, but show, dismiss and show-error events are also
        // forwarded to callback. callback must be non-null because it is called without a check.
        // When the interstitial is absent or not ready, callback hears nothing and control goes
        // straight to the fallback or finish.
        if (interstitialAd != null) {
            boolean ready = interstitialAd.isReady();
            Log.e("QlAdUtil" , "inter ad isReady=" + ready + "  pageCode=" + pageCode );
            if (ready) {
                showInterstitial(mActivity, "", new AdInterstitialResponse.AdInterstitialInteractionListener() {
                    @Override
                    public void onAdClick() {

                    }

                    @Override
                    public void onAdShow() {
                        // callback is told before the counter is written.
                        callback.onAdShow();
                        PrefsHelper prefsHelper = new PrefsHelper(AppContextHolder.getContext(), FragmentUtil.SP_NAME);
                        prefsHelper.put("pref_record_current_" + pageCode, adCount + 1);
                    }

                    @Override
                    public void onAdDismiss() {
                        callback.onAdDismiss();
                        if (isFinish)
                            mActivity.finish();
                    }

                    @Override
                    public void onAdShowError(int i, String s) {
                        // callback learns of the error before the video fallback starts, and the
                        // fallback's own events are not forwarded to it.
                        callback.onAdShowError(i, s);
                        if (isNeed) {
                            showFullVideoAd(mActivity, adCount, pageCode, isFinish, false);
                        } else {
                            if (isFinish)
                                mActivity.finish();
                        }
                    }
                });
            } else {
                if (isNeed) {
                    showFullVideoAd(mActivity, adCount, pageCode, isFinish, false);
                } else {
                    if (isFinish)
                        mActivity.finish();
                }
            }
        } else {
            Log.e("QlAdUtil" , "inter ad null");
            if (isNeed) {
                showFullVideoAd(mActivity, adCount, pageCode, isFinish, false);
            } else {
                if (isFinish)
                    mActivity.finish();
            }
        }
    }

    /**
     * 展示预加载的插屏广告
     */
    public static void showInterstitial(Activity activity, String source, AdInterstitialResponse.AdInterstitialInteractionListener listener) {
        // Does nothing when preloadInterstitialAd has not run, and listener is then never called.
        // Readiness is not checked here; the page helpers check isReady before calling this.
        if (interstitialAd != null) {
            interstitialAd.show(activity, source, listener);
        }
    }

    /**
     * Does nothing when preloadFullVideoAd has not run, and listener is then never called.
     * Readiness is checked by the callers, not here.
     */
    public static void showFullVideoWithListener(Activity mActivity, String source, AdFullVideoResponse.AdFullVideoInteractionListener listener) {
        if (fullVideoAd != null) {
            fullVideoAd.show(mActivity, source, listener);
        }
    }

    /**
     * Mirror of showInterstitialAd with the roles swapped. It tries the preloaded full-screen
     * video and, when isNeed is true, falls back once to the interstitial with isNeed=false. The
     * Activity is finished on dismissal, or at once when isFinish is set and nothing can be shown.
     */
    private static void showFullVideoAd(Activity mActivity, int adCount, String pageCode, boolean isFinish, boolean isNeed) {
        if (fullVideoAd != null) {
            boolean ready = fullVideoAd.isReady();
            Log.e("QlAdUtil" , "full ad isReady=" + ready + "  pageCode=" + pageCode );
            if (ready) {
                showFullVideoWithListener(mActivity, "", new AdFullVideoResponse.AdFullVideoInteractionListener() {
                    @Override
                    public void onAdClick() {

                    }

                    @Override
                    public void onAdShow() {
                        PrefsHelper prefsHelper = new PrefsHelper(AppContextHolder.getContext(), FragmentUtil.SP_NAME);
                        // Both ad types write the same per-page counter, so the rotation moves
                        // forward no matter which type actually appeared.
                        prefsHelper.put("pref_record_current_" + pageCode, adCount + 1);
                    }
                    @Override
                    public void onSkip() {

                    }
                    @Override
                    public void onVideoComplete() {

                    }
                    @Override
                    public void onAdShowError(int i, String s) {
                        if (isNeed) {
                            // Falls back to the interstitial with isNeed=false, which ends the
                            // chain after this attempt.
                            showInterstitialAd(mActivity, adCount, pageCode, isFinish, false);
                        } else {
                            if (isFinish)
                                mActivity.finish();
                        }
                    }
                    @Override
                    public void onAdDismiss() {
                        if (isFinish)
                            mActivity.finish();
                    }
                });
            } else {
                if (isNeed) {
                    showInterstitialAd(mActivity, adCount, pageCode, isFinish, false);
                } else {
                    if (isFinish)
                        mActivity.finish();
                }
            }
        } else {
            Log.e("QlAdUtil" , "full ad null");
            if (isNeed) {
                showInterstitialAd(mActivity, adCount, pageCode, isFinish, false);
            } else {
                if (isFinish)
                    mActivity.finish();
            }
        }
    }


    /**
     * 按页面配置在插屏与全屏视频广告之间轮换展示（按代码位加载）
     */
    public static void showAdByPageCodes(Activity mActivity, String pageCode, String subPageCode, final boolean isFinish) {
        // Requests a fresh ad by slot id each time, through showExpressByPageCode or
        // showFullVideoByPageCode, rather than using the preloaded objects. When the SDK is
        // disabled, the Activity is only finished, and only when isFinish is set.
        if (AppContext.getInstance().isAdSdkEnabled()) {
            // These zero defaults mean that any missing or unreadable config leaves wp at 0 below,
            // so no ad is requested.
            int adCount = 0;
            int plaque = 0;
            int full_screen = 0;
            int plaque_show = 0;
            int full_screen_show = 0;

            try {
                PrefsHelper prefsHelper = new PrefsHelper(AppContextHolder.getContext(), FragmentUtil.SP_NAME);
                // An empty stored string means no config has been saved, and control takes the
                // finish branch further down.
                String jsonStr = prefsHelper.getString(FragmentUtil.SP_KEY_AD_CONFIG, "");
                if (!TextUtils.isEmpty(jsonStr)) {
                    HashMap<String, Object> maps = JsonUtils.fromJson(jsonStr, HashMap.class);
                    if (maps != null) {
                        if (maps.containsKey("params")) {
                            // The nested "params" value is serialized back to JSON and parsed
                            // again as a HashMap. The page entry is round-tripped the same way
                            // into F2Bean, so both are read through JsonUtils instead of being
                            // cast.
                            Map params = JsonUtils.fromJson(JsonUtils.toJson(maps.get("params")), HashMap.class);
                            if (params != null && params.containsKey(pageCode)) {
                                try {
                                    // Each of the four fields is a string parsed with
                                    // Integer.parseInt. A null or non-numeric value throws, and
                                    // the catch below then zeroes both show counts.
                                    BN_AdConfig.ParamsBean.F2Bean f2Bean = JsonUtils.fromJson(JsonUtils.toJson(params.get(pageCode)), BN_AdConfig.ParamsBean.F2Bean.class);
                                    if (f2Bean != null) {
                                        //插屏 plaque
                                        plaque = Integer.parseInt(f2Bean.getPlaque());
                                        //全屏 full_screen
                                        full_screen = Integer.parseInt(f2Bean.getFull_screen());

                                        //插屏展示频次
                                        plaque_show = Integer.parseInt(f2Bean.getPlaque_show());
                                        //全屏展示频次
                                        full_screen_show = Integer.parseInt(f2Bean.getFull_screen_show());


                                        // Number of ads this page has shown so far; it starts at 0
                                        // when the key has never been written.
                                        adCount = prefsHelper.getInt("pref_record_current_" + pageCode, 0);
                                    }
                                } catch (Exception e) {
                                    //配置解析失败时不展示广告
                                    plaque_show = 0;
                                    full_screen_show = 0;
                                    e.printStackTrace();
                                }
                            } else {
                                // A page with no config entry shows nothing. The Activity is
                                // finished only when the caller asked for it. If "params" itself
                                // is absent, no ad is shown.
                                if (isFinish)
                                    mActivity.finish();
                            }
                        }
                    }
                } else {
                    if (isFinish)
                        mActivity.finish();
                }
            } catch (Exception e) {
                // Swallows errors from reading preferences or parsing the outer JSON. The counts
                // then stay at whatever was set, and the wp check below decides what happens.
                e.printStackTrace();
            }

            // wp is the length of one rotation cycle: plaque_show slots for interstitials plus
            // full_screen_show slots for videos.
            int wp = plaque_show + full_screen_show;
            // With no show counts configured, no ad request is made, and the Activity is finished
            // when isFinish is set.
            if (wp <= 0 && isFinish)
                mActivity.finish();

            if (wp > 0) {
                // index is the position in the cycle. Example: plaque=1, full_screen=2,
                // plaque_show=2, full_screen_show=1 gives wp=3. Counters 0 and 1 give index 0 and
                // 1, both below 2, so interstitials. Counter 2 gives index 2, so a video. Counter
                // 3 wraps back to index 0.
                int index = adCount % wp;
                // plaque and full_screen only decide which type leads the cycle; a tie puts the
                // interstitial first.
                if (plaque <= full_screen) {
                    //插屏优先
                    if (plaque_show > 0) {
                        if (index < plaque_show) {
                            //插屏
                            showExpressByPageCode(mActivity, adCount, pageCode, subPageCode, isFinish);
                        } else {
                            //全屏
                            showFullVideoByPageCode(mActivity, adCount, pageCode, subPageCode, isFinish);
                        }
                    } else {
                        // When the leading type has zero shows, the other type fills every slot.
                        // For example, plaque_show 0 with full_screen_show 3 gives a video every
                        // time.
                        if (full_screen_show > 0) {
                            //全屏
                            showFullVideoByPageCode(mActivity, adCount, pageCode, subPageCode, isFinish);
                        }
                    }
                } else {
                    //全屏优先
                    if (full_screen_show > 0) {
                        // With video leading, the first full_screen_show positions are videos. For
                        // example, full_screen_show=1 and plaque_show=1 alternate video,
                        // interstitial, video.
                        if (index < full_screen_show) {
                            //全屏
                            showFullVideoByPageCode(mActivity, adCount, pageCode, subPageCode, isFinish);
                        } else {
                            //插屏
                            showExpressByPageCode(mActivity, adCount, pageCode, subPageCode, isFinish);
                        }
                    } else {
                        if (plaque_show > 0) {
                            //插屏
                            showExpressByPageCode(mActivity, adCount, pageCode, subPageCode, isFinish);
                        }
                    }
                }
            }
        } else {
            if (isFinish)
                mActivity.finish();
        }
    }

    /**
     * Same rotation as showAdByPageCodes, but it uses the preloaded interstitial and video objects
     * with one cross-fallback (isNeed=true).
     */
    public static void showAdByPageCode(Activity mActivity, String pageCode, final boolean isFinish) {
        // Config reading, the counter and the index arithmetic are identical to showAdByPageCodes;
        // only the final dispatch differs. Nothing is requested here, so the ads must already be
        // preloaded.
        if (AppContext.getInstance().isAdSdkEnabled()) {
            int adCount = 0;
            int plaque = 0;
            int full_screen = 0;
            int plaque_show = 0;
            int full_screen_show = 0;

            try {
                PrefsHelper prefsHelper = new PrefsHelper(AppContextHolder.getContext(), FragmentUtil.SP_NAME);
                String jsonStr = prefsHelper.getString(FragmentUtil.SP_KEY_AD_CONFIG, "");
                if (!TextUtils.isEmpty(jsonStr)) {
                    HashMap<String, Object> maps = JsonUtils.fromJson(jsonStr, HashMap.class);
                    if (maps != null) {
                        if (maps.containsKey("params")) {
                            Map params = JsonUtils.fromJson(JsonUtils.toJson(maps.get("params")), HashMap.class);
                            if (params != null && params.containsKey(pageCode)) {
                                try {
                                    BN_AdConfig.ParamsBean.F2Bean f2Bean = JsonUtils.fromJson(JsonUtils.toJson(params.get(pageCode)), BN_AdConfig.ParamsBean.F2Bean.class);
                                    if (f2Bean != null) {
                                        //插屏 plaque
                                        plaque = Integer.parseInt(f2Bean.getPlaque());
                                        //全屏 full_screen
                                        full_screen = Integer.parseInt(f2Bean.getFull_screen());

                                        //插屏展示频次
                                        plaque_show = Integer.parseInt(f2Bean.getPlaque_show());
                                        //全屏展示频次
                                        full_screen_show = Integer.parseInt(f2Bean.getFull_screen_show());


                                        adCount = prefsHelper.getInt("pref_record_current_" + pageCode, 0);
                                    }
                                } catch (Exception e) {
                                    //配置解析失败时不展示广告
                                    plaque_show = 0;
                                    full_screen_show = 0;
                                    e.printStackTrace();
                                }
                            } else {
                                if (isFinish)
                                    mActivity.finish();
                            }
                        }
                    }
                } else {
                    if (isFinish)
                        mActivity.finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            int wp = plaque_show + full_screen_show;
            if (wp <= 0 && isFinish)
                mActivity.finish();

            if (wp > 0) {
                int index = adCount % wp;
                if (plaque <= full_screen) {
                    //插屏优先
                    if (plaque_show > 0) {
                        // isNeed=true allows the chosen type to fall back once to the other
                        // preloaded type.
                        if (index < plaque_show) {
                            //插屏
                            showInterstitialAd(mActivity, adCount, pageCode, isFinish, true);
                        } else {
                            //全屏
                            showFullVideoAd(mActivity, adCount, pageCode, isFinish, true);
                        }
                    } else {
                        if (full_screen_show > 0) {
                            //全屏
                            showFullVideoAd(mActivity, adCount, pageCode, isFinish, true);
                        }
                    }
                } else {
                    //全屏优先
                    if (full_screen_show > 0) {
                        if (index < full_screen_show) {
                            //全屏
                            showFullVideoAd(mActivity, adCount, pageCode, isFinish, true);
                        } else {
                            //插屏
                            showInterstitialAd(mActivity, adCount, pageCode, isFinish, true);
                        }
                    } else {
                        if (plaque_show > 0) {
                            //插屏
                            showInterstitialAd(mActivity, adCount, pageCode, isFinish, true);
                        }
                    }
                }
            }
        } else {
            if (isFinish)
                mActivity.finish();
        }
    }








    /**
     * 按页面代码加载并显示插屏广告
     */
    private static void showExpressByPageCode(Activity activity, int adCount, String pageCode, String subPageCode, boolean isFinish) {

        // Each listed pageCode maps to one of two slot ids. The first is chosen when subPageCode
        // equals the page code followed by "_1"; any other value gets the second. f14 uses one
        // constant and ignores subPageCode. A null, empty or unlisted pageCode leaves alId as it
        // is.
        String alId = "";

        if (!TextUtils.isEmpty(pageCode)) {
            switch (pageCode) {
                case "f14":
                    alId = FragmentUtil.AD_ID_F14_INTERSTITIAL;
                    break;
                case "f28":
                    // subPageCode must be non-null for every case except f14, because equals is
                    // called on it.
                    if (subPageCode.equals("f28_1")) {
                        alId = "t1803";
                    } else {
                        alId = "t1804";
                    }
                    break;
                case "f29":
                    if (subPageCode.equals("f29_1")) {
                        alId = "t1805";
                    } else {
                        alId = "t1806";
                    }
                    break;
                case "f30":
                    if (subPageCode.equals("f30_1")) {
                        alId = "t1807";
                    } else {
                        alId = "t1808";
                    }
                    break;
                case "f31":
                    if (subPageCode.equals("f31_1")) {
                        alId = "t1809";
                    } else {
                        alId = "t1810";
                    }
                    break;
                case "f34":
                    if (subPageCode.equals("f34_1")) {
                        alId = "t2001";
                    } else {
                        alId = "t2002";
                    }
                    break;
                case "f36":
                    if (subPageCode.equals("f36_1")) {
                        alId = "t2101";
                    } else {
                        alId = "t2102";
                    }
                    break;
                case "f38":
                    if (subPageCode.equals("f38_1")) {
                        alId = "t2201";
                    } else {
                        alId = "t2202";
                    }
                    break;
            }
        }

        // Width is the screen width less two 40-unit margins, converted with pxToDp for the
        // request. For example, with dpToPx(40)=120 on a 1080 screen, expectWidth is 840.
        float dp15 = DensityUtil.dpToPx(activity, 40);
        float screenWidth = DisplayUtils.getScreenWidth(activity);
        float expectWidth = screenWidth - 2 * dp15;

        logAdState(AppContext.getInstance().isAdSdkEnabled(), alId);

        // The enabled flag is checked again here. If it is off, no request is sent and this path
        // does not finish the Activity.
        if (AppContext.getInstance().isAdSdkEnabled()) {

            // On a load error the Activity is finished only when isFinish is set.
            SdkCore.getInstance().loadInterstitialAd(activity, alId, DensityUtil.pxToDp(activity, expectWidth), new InterstitialAdCallback() {
                @Override
                public void onError(String sid, int code, String msg) {
                    //广告获取失败处理
                    if (isFinish)
                        activity.finish();
                }

                @Override
                public void onAdShow(String str) {
                    super.onAdShow(str);
                    // The counter advances only on an actual show, to adCount+1.
                    PrefsHelper prefsHelper = new PrefsHelper(AppContextHolder.getContext(), FragmentUtil.SP_NAME);
                    prefsHelper.put("pref_record_current_" + pageCode, adCount + 1);
                }

                @Override
                public void onAdDismiss(String str) {
                    super.onAdDismiss(str);
                    // isFinish is acted on only after the user closes the ad.
                    if (isFinish)
                        activity.finish();
                }
            });
        }
    }



    /**
     * 按页面代码加载并显示全屏视频广告
     */
    private static void showFullVideoByPageCode(Activity activity, int adCount, String pageCode, String subPageCode, boolean isFinish) {

        // Same mapping pattern as showExpressByPageCode, but with the video slot ids; f14 again
        // uses a single id and ignores subPageCode.
        String alId = "";

        if (!TextUtils.isEmpty(pageCode)) {
            switch (pageCode) {
                case "f14":
                    alId = "fv201";
                    break;
                case "f28":
                    if (subPageCode.equals("f28_1")) {
                        alId = "fv1803";
                    } else {
                        alId = "fv1804";
                    }
                    break;
                case "f29":
                    if (subPageCode.equals("f29_1")) {
                        alId = "fv1805";
                    } else {
                        alId = "fv1806";
                    }
                    break;
                case "f30":
                    if (subPageCode.equals("f30_1")) {
                        alId = "fv1807";
                    } else {
                        alId = "fv1808";
                    }
                    break;
                case "f31":
                    if (subPageCode.equals("f31_1")) {
                        alId = "fv1809";
                    } else {
                        alId = "fv1810";
                    }
                    break;
                case "f34":
                    if (subPageCode.equals("f34_1")) {
                        alId = "fv2001";
                    } else {
                        alId = "fv2002";
                    }
                    break;
                case "f36":
                    if (subPageCode.equals("f36_1")) {
                        alId = "fv2101";
                    } else {
                        alId = "fv2102";
                    }
                    break;
                case "f38":
                    if (subPageCode.equals("f38_1")) {
                        alId = "fv2201";
                    } else {
                        alId = "fv2202";
                    }
                    break;
            }
        }

        logAdState(AppContext.getInstance().isAdSdkEnabled(), alId);

        if (AppContext.getInstance().isAdSdkEnabled()) {
            SdkCore.getInstance().loadRewardVideoAd(activity, alId, true, new SdkCore.RewardVideoListener() {

                @Override
                public void onError(String sid, int code, String msg) {
                    // As with the interstitial path, a load error finishes the Activity only when
                    // isFinish is set.
                    if (isFinish)
                        activity.finish();
                }

                @Override
                public void onAdLoad(String id) {

                }

                @Override
                public void onAdShow(String id) {
                    // Advances the shared per-page counter on show, exactly as the interstitial
                    // path does.
                    PrefsHelper prefsHelper = new PrefsHelper(AppContextHolder.getContext(), FragmentUtil.SP_NAME);
                    prefsHelper.put("pref_record_current_" + pageCode, adCount + 1);
                }

                @Override
                public void onAdClick(String id) {

                }

                @Override
                public void onVideoComplete(String id) {

                }

                @Override
                public void onReward(String id) {

                }

                @Override
                public void onVideoSkip(String id) {

                }

                @Override
                public void onAdDismiss(String id) {
                    // Finishing waits for dismissal, whether or not the video was completed or
                    // skipped.
                    if (isFinish)
                        activity.finish();
                }
            });
        }
    }




    /**
     * Loads one native express ad for each entry of codeMap, using the key as slot id and the
     * value as its container. The width is the screen width minus two padding and two margin
     * dimension values. For example, 1080 - 2*30 - 2*20 = 980 is passed to pxToDp.
     */
    public static void showNativeAds(final Activity activity, HashMap<String, ViewGroup> codeMap) {
        if (AppContext.getInstance().isAdSdkEnabled()) {
            float screenWidth = DisplayUtils.getScreenWidth(activity);
            float expectWidth = screenWidth - activity.getResources().getDimension(R.dimen.PopupE_Padding) * 2 -
                    activity.getResources().getDimension(R.dimen.PopupE_Margin) * 2;

            for (String key : codeMap.keySet()) {
                logAdState(AppContext.getInstance().isAdSdkEnabled(), key);
                final ViewGroup container = codeMap.get(key);
                // The container is made visible before loading and hidden again on dismiss.
                // onError below only logs, so it leaves the visibility set here.
                container.setVisibility(View.VISIBLE);
                // The try sits inside the loop, so an exception while starting one request does
                // not skip the remaining keys.
                try{
                    SdkCore.getInstance().loadNativeExpressAd(activity, key, DensityUtil.pxToDp(activity, expectWidth), 1, new NativeAdCallback(){
                        @Override
                        public void onError(String sid, int code, String msg) {
                            super.onError(sid, code, msg);
                            TraceLogger.errorWithTag("AD_SDK","广告位："+sid+"；错误码:"+code +";错误信息："+msg);
                        }
                        /**
                         * 广告加载成功
                         */
                        @Override
                        public void onAdLoaded(List<SdkCore.NativeExpressAd> plist) {
                            // Only the first ad is shown, which matches the load count of 1 passed
                            // above.
                            if (plist != null && !plist.isEmpty()) {
                                plist.get(0).showAd(container);
                            }
                        }
                        @Override
                        public void onAdDismiss(String id) {
                            super.onAdDismiss(id);
                            container.setVisibility(View.GONE);
                        }
                    });
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }
    }

    /**
     * Same as showNativeAds, except that padding and margin are each subtracted count times, and
     * every container is filled from one fixed slot id. For example, count 3 with padding 30 and
     * margin 20 on a 1080 screen leaves 930. The key is only logged and used to look up the
     * container.
     */
    public static void showDividedNativeAds(final Activity activity, HashMap<String, ViewGroup> codeMap,int count) {
        if (AppContext.getInstance().isAdSdkEnabled()) {
            float screenWidth = DisplayUtils.getScreenWidth(activity);
            float expectWidth = screenWidth - activity.getResources().getDimension(R.dimen.PopupE_Padding) * count -
                    activity.getResources().getDimension(R.dimen.PopupE_Margin) * count;

            for (String key : codeMap.keySet()) {
                logAdState(AppContext.getInstance().isAdSdkEnabled(), key);
                final ViewGroup container = codeMap.get(key);
                container.setVisibility(View.VISIBLE);
                try{
                    SdkCore.getInstance().loadNativeExpressAd(activity, "l305", DensityUtil.pxToDp(activity, expectWidth), 1, new NativeAdCallback(){
                        @Override
                        public void onError(String sid, int code, String msg) {
                            super.onError(sid, code, msg);
                            TraceLogger.errorWithTag("AD_SDK","广告位："+sid+"；错误码:"+code +";错误信息："+msg);
                        }
                        /**
                         * 广告加载成功
                         */
                        @Override
                        public void onAdLoaded(List<SdkCore.NativeExpressAd> plist) {
                            if (plist != null && !plist.isEmpty()) {
                                plist.get(0).showAd(container);
                            }
                        }
                        @Override
                        public void onAdDismiss(String id) {
                            super.onAdDismiss(id);
                            container.setVisibility(View.GONE);
                        }
                    });
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }
    }

    /**
     * Logs at error level under the AD_SDK tag, with the enabled flag and the slot id, before each
     * request.
     */
    private static final void logAdState(boolean adSdkEnabled, String mAlId) {
        TraceLogger.errorWithTag("AD_SDK", "adIsOpen = " + adSdkEnabled + "  " + mAlId);
    }





    /**
     * 加载全屏广告
     */
    public static void preloadFullVideoAd(final Activity activity, String alId) {
        // The object is created once. Later calls reuse it, so the alId and muted setting of the
        // first call stay fixed, and each call only starts a new load. The null listener means the
        // load result is not reported; isFullVideoReady is how callers check it.
        if (fullVideoAd == null) {
            fullVideoAd = AdLoaderFacade.getSDKManager().getFullVideoAd(alId, AdParam.newBuilder().setMuted(true).build());
        }
        fullVideoAd.load(activity, null);
    }

    /**
     * 加载插屏
     */
    public static void preloadInterstitialAd(final Activity activity, String alId) {
        // Created once, with the width from two 40-unit margins and a load count of 1. A later
        // alId is ignored, and each call only reloads the existing object.
        if (interstitialAd == null) {
            float width = DensityUtil.pxToDp(activity, DisplayUtils.getScreenWidth(activity) - 2 * DensityUtil.dpToPx(activity, 40));
            AdParam param = AdParam.newBuilder().setPrices(width, ViewGroup.LayoutParams.WRAP_CONTENT).setMuted(true).setLoadCount(1).build();
            interstitialAd = AdLoaderFacade.getSDKManager().getInterstitialAd(alId, param);
        }
        interstitialAd.load(activity, null);
    }

    /**
     * 加载feed
     */
    public static void preloadNativeAd(final Activity activity, String alId) {
        // Created once, with the width from two 15-unit margins. A later alId is ignored, and each
        // call only reloads.
        if (nativeAd == null) {
            float width = DensityUtil.pxToDp(activity, DisplayUtils.getScreenWidth(activity) - 2 * DensityUtil.dpToPx(activity, 15));
            AdParam param = AdParam.newBuilder().setPrices(width, ViewGroup.LayoutParams.WRAP_CONTENT).setMuted(true).setLoadCount(1).build();
            nativeAd = AdLoaderFacade.getSDKManager().getNativeAd(alId, param);
        }
        nativeAd.load(activity, null);
    }

    /**
     * Returns false before preloadFullVideoAd has run; otherwise it returns the object's own
     * isReady.
     */
    public static boolean isFullVideoReady() {
        if (fullVideoAd != null)
            return fullVideoAd.isReady();
        return false;
    }

    /**
     * Returns false before preloadInterstitialAd has run.
     */
    public static boolean isInterstitialReady() {
        if (interstitialAd != null)
            return interstitialAd.isReady();
        return false;
    }

    /**
     * Returns false before preloadNativeAd has run.
     */
    public static boolean isNativeReady() {
        if (nativeAd != null)
            return nativeAd.isReady();
        return false;
    }

    /**
     * Returns false no matter what has been preloaded.
     */
    public static boolean isAdAvailable() {
        return false;
    }

    /**
     * Loads one native express ad into container and relays its events to callback, which may be
     * null. The width comes from App.context with two 15-unit margins, while the request itself
     * uses the container's context.
     */
    public static void loadNativeAd(final ViewGroup container, String alId, final NativeAdCallback callback) {
        float screenWidth = DisplayUtils.getScreenWidth(App.context);
        float expectWidth = screenWidth - DensityUtil.dpToPx(App.context, 15) * 2;
        AdParam adParam = null;

        // The container is shown before loading, and a load error only reaches callback, so it
        // stays visible in that case.
        container.setVisibility(View.VISIBLE);

        // Covers building the params and starting the load. An exception thrown there is printed,
        // and callback is not told.
        try {
            adParam = AdParam.newBuilder()
                    .setPrices(DensityUtil.pxToDp(App.context, expectWidth), ViewGroup.LayoutParams.WRAP_CONTENT)
                    .build();

            AdLoaderFacade.loadNativeExpress(container.getContext(), alId, adParam, new AdLoadListener<List<AdNativeExpressResponse>>() {

                @Override
                public void onLoaded(List<AdNativeExpressResponse> responseList) {
                    //广告加载成功  显示广告
                    AdNativeExpressResponse response = responseList.get(0);

                    if (response != null) {
                        // Clears whatever the container held before showing, so repeated calls
                        // replace the ad instead of stacking views.
                        container.removeAllViews();
                        response.show(container, new AdNativeExpressResponse.AdNativeExpressInteractionListener() {

                            @Override
                            public void onAdClick() {
                                if (callback != null) callback.onAdClick();
                            }

                            @Override
                            public void onAdDismiss(AdNativeExpressResponse response) {
                                // The container is hidden before callback runs, so callback
                                // already sees it gone.
                                container.setVisibility(View.GONE);
                                if (callback != null) callback.onAdDismiss(response);
                            }

                            @Override
                            public void onAdShow() {
                                if (callback != null) callback.onAdShow();
                            }

                            @Override
                            public void onAdShowError(int code, String msg) {
                                container.setVisibility(View.GONE);
                                if (callback != null) callback.onAdShowError(code, msg);
                            }
                        });
                    }
                }

                @Override
                public void onError(String id, int code, String msg) {
                    if (callback != null) callback.onError(id, code, msg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 直接加载插屏并显示
     */
    public static void showInterstitialDirect(final Activity activity, String alId, final InterstitialAdCallback callback) {
        // Same as loadAndShowInterstitial, but it asks for a load count of 1. callback is required
        // to be non-null, since every relay below calls it without a check.
        float width = DensityUtil.pxToDp(activity, DisplayUtils.getScreenWidth(activity) - 2 * DensityUtil.dpToPx(activity, 40));
        AdParam param = AdParam.newBuilder().setPrices(width, ViewGroup.LayoutParams.WRAP_CONTENT).setLoadCount(1).build();
        AdLoaderFacade.loadInterstitial(activity, alId, param, new AdLoadListener<AdInterstitialResponse>() {
            @Override
            public void onLoaded(AdInterstitialResponse adInterstitialResponse) {
                //广告加载成功!!
                //2.展示广告
                adInterstitialResponse.show(activity, new AdInterstitialResponse.AdInterstitialInteractionListener() {
                    @Override
                    public void onAdClick() {
                        //广告被点击
                        callback.onAdClick();
                    }

                    @Override
                    public void onAdShow() {
                        //广告展示
                        callback.onAdShow();
                    }

                    @Override
                    public void onAdDismiss() {
                        //广告关闭。
                        callback.onAdDismiss();
                    }

                    @Override
                    public void onAdShowError(int code, String msg) {
                        //广告展示错误。重点关注!!
                        callback.onAdShowError(code, msg);
                    }
                });
            }

            @Override
            public void onError(String sid, int code, String msg) {
                //广告加载失败!!
                callback.onError();
            }
        });
    }

    /**
     * Entry point for page ads; it delegates to the per-request rotation in showAdByPageCodes.
     */
    public static void showAd(Activity activity, String pageCode, String subPageCode, boolean isFinish) {
        showAdByPageCodes(activity, pageCode, subPageCode, isFinish);
    }
}
