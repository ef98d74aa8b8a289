/*
 * Chooses and shows either a full-screen video ad or an interstitial ("plaque") ad for a numbered
 * screen type, using a cached JSON ad configuration and per-type show counters kept through
 * PrefsHelper. loadAndShowAd reads the type's config section and its stored count, then
 * showMixedAd turns the count, taken modulo the cycle length, into a slot that decides the format.
 * The SDK show callbacks raise that counter, and close or error callbacks finish the activity for
 * types other than 0. showInterstitialAd follows a separate chain: a full-screen ad first, then an
 * interstitial after it closes or fails, then the caller's AdCallback.
 */
package com.melnetec.superclean.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.common.android.library_common.application.AppContextHolder;
import com.common.android.library_common.fragment.utils.FragmentUtil;
import com.common.android.library_common.util_common.DensityUtil;
import com.common.android.library_common.util_common.PrefsHelper;
import com.common.android.library_common.util_ui.AC_Base;
import com.melnetec.superclean.base.AppContext;
import com.melnetec.superclean.bean.ad.BN_AdConfig;
import com.google.gson.Gson;
import com.qb.adsdk.SdkCore;

/**
 * The class keeps no fields of its own beyond TAG. The only state shared between calls is the
 * per-type show counters under FragmentUtil.AD_PREFS_NAME, which loadAndShowAd reads and the SDK
 * show callbacks write.
 */
public class AdDisplayHelper {
    private static final String TAG = "AC_Main." + AdDisplayHelper.class.getSimpleName();

    /**
     * Picks the format from the position in the cycle, adCurrentCycle % adCycle, so callers must
     * pass adCycle > 0; loadAndShowAd ensures this through hasCycle. The format with the smaller
     * priority number leads and takes the first N slots of each cycle, where N is its show count,
     * and the other format fills the rest. Every call here passes isShow true, so a shown ad
     * advances the counter and, once closed, ends the screen for types other than 0.
     */
    protected static void showMixedAd(Activity mActivity, int adCycle, int adCurrentCycle, int param_ad_plaque, int param_full_screen, int f1_ad_plaque_show, int f1_ad_full_screen_show, int type) {
        // Both priorities zero means the type is switched off, so nothing loads and the activity
        // is left open.
        if (param_ad_plaque == 0 && param_full_screen == 0) return;
        // Ties go to the plaque-first branch. Example: plaque priority 1, full priority 2,
        // plaque_show 2 and full_screen_show 1 give adCycle 3. Counts 0, 1, 2, 3 map to slots 0,
        // 1, 2, 0 and show plaque, plaque, full, plaque.
        if (param_ad_plaque <= param_full_screen) {
            if (f1_ad_plaque_show > 0) {
                // Slots 0 to plaque_show − 1 belong to the plaque, and the remaining
                // full_screen_show slots of the cycle belong to the full-screen ad.
                if (adCurrentCycle % adCycle <= f1_ad_plaque_show - 1) {
                    //showPlaque
                    loadPlaqueAd(mActivity, type, true,null);
                } else {
                    //showFullAd
                    loadFullScreenAd(mActivity, type, true,null);
                }
            } else {
                // With no plaque slots every turn is full-screen; if that count is not positive
                // either, nothing loads.
                if (f1_ad_full_screen_show > 0) {
                    //showFullAd
                    loadFullScreenAd(mActivity, type, true,null);
                }
            }
        } else {
            //全屏优先
            if (f1_ad_full_screen_show > 0) {
                // Mirror of the plaque-first rule. Example: full_screen_show 1 and plaque_show 3
                // give adCycle 4, so counts 0 to 4 show full, plaque, plaque, plaque, full.
                if (adCurrentCycle % adCycle <= f1_ad_full_screen_show - 1) {
                    //showFullAd
                    loadFullScreenAd(mActivity, type, true,null);
                } else {
                    //showPlaque
                    loadPlaqueAd(mActivity, type, true,null);
                }
            } else {
                // With no full-screen slots every turn falls to the plaque, if it has any.
                if (f1_ad_plaque_show > 0) {
                    //showPlaque
                    loadPlaqueAd(mActivity, type, true,null);
                }
            }
        }
    }

    /**
     * Reports whether the slot for adCurrentCycle is a plaque slot, using the same slot rule as
     * showMixedAd without loading anything. This method compares priorities strictly, so equal
     * priorities take the full-screen-first branch here. adCycle must be positive whenever the
     * modulo is reached, or integer division throws ArithmeticException.
     */
    public static boolean isPlaqueTurn(int adCycle, int adCurrentCycle, int param_ad_plaque, int param_full_screen, int f1_ad_plaque_show, int f1_ad_full_screen_show) {
        if (param_ad_plaque == 0 && param_full_screen == 0) return false;
        // In this branch a zero plaque count returns false, since every slot is then full-screen.
        if (param_ad_plaque < param_full_screen) {
            if (f1_ad_plaque_show > 0) {
                if (adCurrentCycle % adCycle <= f1_ad_plaque_show - 1) {
                    //showPlaque
                    return true;
                } else {
                    //showFullAd
                }
            }
        } else {
            //全屏优先
            if (f1_ad_full_screen_show > 0) {
                // Example: full_screen_show 2 and plaque_show 1 give adCycle 3, so counts 0 and 1
                // return false and count 2 returns true.
                if (adCurrentCycle % adCycle <= f1_ad_full_screen_show - 1) {
                    //showFullAd
                } else {
                    //showPlaque
                    return true;
                }
            } else {
                // With no full-screen slots, every slot is a plaque slot as long as the plaque
                // count is positive.
                if (f1_ad_plaque_show > 0) {
                    //showPlaque
                    return true;
                }
            }
        }
        // Reached for full-screen slots and for types where neither count is positive.
        return false;
    }

    /**
     * Entry point for cycled ads: reads the cached config section that belongs to type, plus that
     * type's stored show count, and hands them to showMixedAd. Types map to sections 0→F2, 1→F3,
     * 2→F4, 3→F5, 4→F7, 5→F8, 6→F9, 7→F10 and 8→F11, and each has its own count key. Any other
     * type leaves every value at zero.
     */
    public static void loadAndShowAd(Activity mActivity, int type) {
        // With the ad SDK disabled no ad is requested, and a non-null activity for any type except
        // 0 is finished straight away, the same outcome as a closed ad.
        if (!AppContext.getInstance().isAdSdkEnabled()) {
            if (type != 0 && mActivity!=null){
                mActivity.finish();
            }
            return;
        }
        // All six stay zero unless a matching config section parses, and a zero adCycle leads to
        // the no-ad path below.
        int adCycle = 0; // 配置中的循环次数
        int adCurrentCycle = 0; // 当前播放的广告数量
        int param_ad_plaque = 0; //插屏优先级标记
        int param_full_screen = 0; //全屏优先级标记
        int f1_ad_plaque_show = 0; //插屏播放的个数
        int f1_ad_full_screen_show = 0; //全屏播放的个数

        // Malformed JSON or a field that Integer.parseInt rejects is caught below. Because adCycle
        // is assigned last in each branch, a failure partway leaves it zero and no ad shows.
        try {
            PrefsHelper prefsHelper = new PrefsHelper(AppContextHolder.getContext(), FragmentUtil.AD_PREFS_NAME);
            Gson gson = new Gson();
            String ad = prefsHelper.getString(FragmentUtil.AD_CONFIG_KEY, "");
            // An empty or missing config string skips parsing, so the type gets no ad.
            if (!TextUtils.isEmpty(ad)) {
                BN_AdConfig data = gson.fromJson(ad, BN_AdConfig.class);
                BN_AdConfig.ParamsBean params = data.getParams();
                if (params != null) {
                    if (type == 0) {
                        BN_AdConfig.ParamsBean.F2Bean f2 = params.getF2();
                        if (f2 != null) {
                            param_ad_plaque = Integer.parseInt(f2.getPlaque());
                            param_full_screen = Integer.parseInt(f2.getFull_screen());
                            f1_ad_plaque_show = Integer.parseInt(f2.getPlaque_show());
                            f1_ad_full_screen_show = Integer.parseInt(f2.getFull_screen_show());
                            // The stored count is the number of cycled ads already shown for this
                            // type; the SDK show callbacks raise it, and showMixedAd reduces it
                            // modulo adCycle to find the slot.
                            adCurrentCycle = prefsHelper.getInt(FragmentUtil.AD_SHOW_COUNT_F2, 0);
                            // The cycle length is the sum of both show counts, e.g. 2 plaque plus
                            // 1 full-screen gives 3 turns per cycle.
                            adCycle = f1_ad_plaque_show + f1_ad_full_screen_show;
                        }
                    } else if (type == 1) {
                        BN_AdConfig.ParamsBean.F2Bean f3 = params.getF3();
                        if (f3 != null) {
                            param_ad_plaque = Integer.parseInt(f3.getPlaque());
                            param_full_screen = Integer.parseInt(f3.getFull_screen());
                            f1_ad_plaque_show = Integer.parseInt(f3.getPlaque_show());
                            f1_ad_full_screen_show = Integer.parseInt(f3.getFull_screen_show());
                            adCurrentCycle = prefsHelper.getInt(FragmentUtil.AD_SHOW_COUNT_F3, 0);
                            adCycle = f1_ad_plaque_show + f1_ad_full_screen_show;
                        }
                    } else if (type == 2) {
                        BN_AdConfig.ParamsBean.F2Bean f4 = params.getF4();
                        if (f4 != null) {
                            param_ad_plaque = Integer.parseInt(f4.getPlaque());
                            param_full_screen = Integer.parseInt(f4.getFull_screen());
                            f1_ad_plaque_show = Integer.parseInt(f4.getPlaque_show());
                            f1_ad_full_screen_show = Integer.parseInt(f4.getFull_screen_show());
                            adCurrentCycle = prefsHelper.getInt(FragmentUtil.AD_SHOW_COUNT_F4, 0);
                            adCycle = f1_ad_plaque_show + f1_ad_full_screen_show;
                        }
                    } else if (type == 5) {
                        BN_AdConfig.ParamsBean.F2Bean f8 = params.getF8();
                        if (f8 != null) {
                            param_ad_plaque = Integer.parseInt(f8.getPlaque());
                            param_full_screen = Integer.parseInt(f8.getFull_screen());
                            f1_ad_plaque_show = Integer.parseInt(f8.getPlaque_show());
                            f1_ad_full_screen_show = Integer.parseInt(f8.getFull_screen_show());
                            adCurrentCycle = prefsHelper.getInt(FragmentUtil.AD_SHOW_COUNT_F8, 0);
                            adCycle = f1_ad_plaque_show + f1_ad_full_screen_show;
                        }
                    } else if (type == 3) {
                        BN_AdConfig.ParamsBean.F2Bean f5 = params.getF5();
                        if (f5 != null) {
                            param_ad_plaque = Integer.parseInt(f5.getPlaque());
                            param_full_screen = Integer.parseInt(f5.getFull_screen());
                            f1_ad_plaque_show = Integer.parseInt(f5.getPlaque_show());
                            f1_ad_full_screen_show = Integer.parseInt(f5.getFull_screen_show());
                            adCurrentCycle = prefsHelper.getInt(FragmentUtil.AD_SHOW_COUNT_F5, 0);
                            adCycle = f1_ad_plaque_show + f1_ad_full_screen_show;
                        }
                    } else if (type == 4) {
                        BN_AdConfig.ParamsBean.F2Bean f7 = params.getF7();
                        if (f7 != null) {
                            param_ad_plaque = Integer.parseInt(f7.getPlaque());
                            param_full_screen = Integer.parseInt(f7.getFull_screen());
                            f1_ad_plaque_show = Integer.parseInt(f7.getPlaque_show());
                            f1_ad_full_screen_show = Integer.parseInt(f7.getFull_screen_show());
                            adCurrentCycle = prefsHelper.getInt(FragmentUtil.AD_SHOW_COUNT_F7, 0);
                            adCycle = f1_ad_plaque_show + f1_ad_full_screen_show;
                        }
                    } else if (type == 6) {
                        BN_AdConfig.ParamsBean.F2Bean f9 = params.getF9();
                        if (f9 != null) {
                            param_ad_plaque = Integer.parseInt(f9.getPlaque());
                            param_full_screen = Integer.parseInt(f9.getFull_screen());
                            f1_ad_plaque_show = Integer.parseInt(f9.getPlaque_show());
                            f1_ad_full_screen_show = Integer.parseInt(f9.getFull_screen_show());
                            adCurrentCycle = prefsHelper.getInt(FragmentUtil.AD_SHOW_COUNT_F9, 0);
                            adCycle = f1_ad_plaque_show + f1_ad_full_screen_show;
                        }
                    } else if (type == 7) {
                        BN_AdConfig.ParamsBean.F2Bean f10 = params.getF10();
                        if (f10 != null) {
                            param_ad_plaque = Integer.parseInt(f10.getPlaque());
                            param_full_screen = Integer.parseInt(f10.getFull_screen());
                            f1_ad_plaque_show = Integer.parseInt(f10.getPlaque_show());
                            f1_ad_full_screen_show = Integer.parseInt(f10.getFull_screen_show());
                            adCurrentCycle = prefsHelper.getInt(FragmentUtil.AD_SHOW_COUNT_F10, 0);
                            adCycle = f1_ad_plaque_show + f1_ad_full_screen_show;
                        }
                    } else if (type == 8) {
                        BN_AdConfig.ParamsBean.F2Bean f11 = params.getF11();
                        if (f11 != null) {
                            param_ad_plaque = Integer.parseInt(f11.getPlaque());
                            param_full_screen = Integer.parseInt(f11.getFull_screen());
                            f1_ad_plaque_show = Integer.parseInt(f11.getPlaque_show());
                            f1_ad_full_screen_show = Integer.parseInt(f11.getFull_screen_show());
                            adCurrentCycle = prefsHelper.getInt(FragmentUtil.AD_SHOW_COUNT_F11, 0);
                            adCycle = f1_ad_plaque_show + f1_ad_full_screen_show;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Printing the trace is the only handling; execution continues with whatever values
            // were set before the failure.
            e.printStackTrace();
        }

        // hasCycle rejects a zero or negative cycle, which also keeps showMixedAd from taking a
        // modulo by zero.
        if (hasCycle(adCycle)) {
            showMixedAd(mActivity, adCycle, adCurrentCycle, param_ad_plaque, param_full_screen, f1_ad_plaque_show, f1_ad_full_screen_show, type);
        } else {
            //No Ad
            if (type != 0 && mActivity!=null){
                mActivity.finish();
            }
        }
    }

    /**
     * A one-off chain outside the cycle: a full-screen ad, then an interstitial once it closes or
     * fails, then callback.onFinish once that closes or fails. With isShow false, no counter is
     * touched and no activity is finished along this chain, so the caller decides what follows in
     * onFinish. With the SDK disabled, the callback runs at once.
     */
    public static void showInterstitialAd(Activity mActiviyt, int type,AdCallback callback) {
        if (!AppContext.getInstance().isAdSdkEnabled()) {
            if (callback!=null){
                callback.onFinish();
            }
            return;
        }

        loadFullScreenAd(mActiviyt, type, false,callback);
    }

    /**
     * Picks the placement code for type, using the _CYCLE code when isShow is true (type 0 uses
     * one code for both), and requests a full-screen video. isShow also selects the follow-up:
     * true counts the show and ends the screen on close or error, while false hands control to
     * loadPlaqueAd with the same callback.
     */
    protected static void loadFullScreenAd(Activity mActivity, int type, final boolean isShow, AdCallback callback) {
        String code = "";
        if (type == 0) {
            code = FragmentUtil.FULL_SCREEN_CODE_F2;
        } else if (type == 1) {
            code = isShow ? FragmentUtil.FULL_SCREEN_CODE_F3_CYCLE : FragmentUtil.FULL_SCREEN_CODE_F3;
        } else if (type == 2) {
            code = isShow ? FragmentUtil.FULL_SCREEN_CODE_F4_CYCLE : FragmentUtil.FULL_SCREEN_CODE_F4;
        } else if (type == 3) {
            code = isShow ? FragmentUtil.FULL_SCREEN_CODE_F5_CYCLE : FragmentUtil.FULL_SCREEN_CODE_F5;
        } else if (type == 4) {
            code = isShow ? FragmentUtil.FULL_SCREEN_CODE_F7_CYCLE : FragmentUtil.FULL_SCREEN_CODE_F7;
        } else if (type == 5) {
            code = isShow ? FragmentUtil.FULL_SCREEN_CODE_F8_CYCLE : FragmentUtil.FULL_SCREEN_CODE_F8;
        } else if (type == 6) {
            code = isShow ? FragmentUtil.FULL_SCREEN_CODE_F9_CYCLE : "";
        } else if (type == 7) {
            code = isShow ? FragmentUtil.FULL_SCREEN_CODE_F10_CYCLE : "";
        } else if (type == 8) {
            code = isShow ? FragmentUtil.FULL_SCREEN_CODE_F11_CYCLE : "";
        }
        final String adCode = code;
        SdkCore.getInstance().loadFullVideoAd(mActivity, adCode, true, new SdkCore.FullVideoListener() {
            @Override
            public void onAdLoad(String adCode) {
            }

            @Override
            public void onAdShow(String adCode) {
                // Counting happens on show, not on request, so a failed load leaves the slot
                // unchanged and the same format is tried on the next call.
                if (isShow) {
                    PrefsHelper prefsHelper = new PrefsHelper(AppContextHolder.getContext(), FragmentUtil.AD_PREFS_NAME);
                    if (type == 0) {
                        int times = prefsHelper.getInt(FragmentUtil.AD_SHOW_COUNT_F2, 0);
                        // Read-then-write increment of this type's counter, under the same key
                        // that loadAndShowAd reads, so the next call moves on one slot.
                        prefsHelper.put(FragmentUtil.AD_SHOW_COUNT_F2, times + 1);
                    } else if (type == 1) {
                        int times = prefsHelper.getInt(FragmentUtil.AD_SHOW_COUNT_F3, 0);
                        prefsHelper.put(FragmentUtil.AD_SHOW_COUNT_F3, times + 1);
                    } else if (type == 2) {
                        int times = prefsHelper.getInt(FragmentUtil.AD_SHOW_COUNT_F4, 0);
                        prefsHelper.put(FragmentUtil.AD_SHOW_COUNT_F4, times + 1);
                    } else if (type == 5) {
                        int times = prefsHelper.getInt(FragmentUtil.AD_SHOW_COUNT_F8, 0);
                        prefsHelper.put(FragmentUtil.AD_SHOW_COUNT_F8, times + 1);
                    } else if (type == 3) {
                        int times = prefsHelper.getInt(FragmentUtil.AD_SHOW_COUNT_F5, 0);
                        prefsHelper.put(FragmentUtil.AD_SHOW_COUNT_F5, times + 1);
                    } else if (type == 4) {
                        int times = prefsHelper.getInt(FragmentUtil.AD_SHOW_COUNT_F7, 0);
                        prefsHelper.put(FragmentUtil.AD_SHOW_COUNT_F7, times + 1);
                    } else if (type == 6) {
                        int times = prefsHelper.getInt(FragmentUtil.AD_SHOW_COUNT_F9, 0);
                        prefsHelper.put(FragmentUtil.AD_SHOW_COUNT_F9, times + 1);
                    } else if (type == 7) {
                        int times = prefsHelper.getInt(FragmentUtil.AD_SHOW_COUNT_F10, 0);
                        prefsHelper.put(FragmentUtil.AD_SHOW_COUNT_F10, times + 1);
                    } else if (type == 8) {
                        int times = prefsHelper.getInt(FragmentUtil.AD_SHOW_COUNT_F11, 0);
                        prefsHelper.put(FragmentUtil.AD_SHOW_COUNT_F11, times + 1);
                    }
                }
            }

            @Override
            public void onVideoComplete(String adCode) {

            }

            @Override
            public void onReward(String adCode) {

            }

            @Override
            public void onVideoSkip(String adCode) {

            }

            @Override
            public void onAdDismiss(String adCode) {
                // Closing a cycled ad ends the screen, except for type 0; the one-off chain goes
                // on to the interstitial instead.
                if (isShow) {
                    if (type != 0 && mActivity!=null) {
                        mActivity.finish();
                    }
                } else {
                    loadPlaqueAd(mActivity, type, isShow,callback);
                }
            }

            @Override
            public void onAdClick(String adCode) {

            }

            @Override
            public void onError(String adCode, int error, String msg) {
                // A failed full-screen load is handled like a close: the cycled path ends the
                // screen, and the one-off chain still tries the interstitial, so onFinish can
                // still be reached.
                if (isShow) {
                    if (type != 0 && mActivity!=null) {
                        mActivity.finish();
                    }
                } else {
                    loadPlaqueAd(mActivity, type, isShow,callback);
                }
            }
        });
    }

    /**
     * Requests an interstitial as wide as the screen minus a 40 dp margin on each side, choosing
     * the placement code from type and isShow the same way loadFullScreenAd does. On show it
     * counts cycled ads. On close or error it ends the screen for cycled ads (except type 0) or
     * calls the one-off callback.
     */
    protected static void loadPlaqueAd(Activity mActivity, int type, final boolean isShow,AdCallback callback) {

        // Example: on a 1080 px wide screen where 40 dp is 120 px, width is 1080 − 240 = 840 px,
        // which is converted back to dp before it is passed to the SDK.
        int dialog_margin = 40;
        // ad width in dp: screen width minus the margin on both sides
        float width = display.DisplayUtils.getScreenWidth(mActivity) - DensityUtil.dp2px(mActivity, dialog_margin) * 2.0F;
        float adWidth = DensityUtil.px2dp(mActivity, width);
        String code = "";
        if (type == 0) {
            code = FragmentUtil.PLAQUE_CODE_F2;
        } else if (type == 1) {
            code = isShow ? FragmentUtil.PLAQUE_CODE_F3_CYCLE : FragmentUtil.PLAQUE_CODE_F3;
        } else if (type == 2) {
            code = isShow ? FragmentUtil.PLAQUE_CODE_F4_CYCLE : FragmentUtil.PLAQUE_CODE_F4;
        } else if (type == 3) {
            code = isShow ? FragmentUtil.PLAQUE_CODE_F5_CYCLE : FragmentUtil.PLAQUE_CODE_F5;
        } else if (type == 4) {
            code = isShow ? FragmentUtil.PLAQUE_CODE_F7_CYCLE : FragmentUtil.PLAQUE_CODE_F7;
        } else if (type == 5) {
            code = isShow ? FragmentUtil.PLAQUE_CODE_F8_CYCLE : FragmentUtil.PLAQUE_CODE_F8;
        } else if (type == 6) {
            code = isShow ? FragmentUtil.PLAQUE_CODE_F9_CYCLE : "";
        } else if (type == 6) {
            code = isShow ? FragmentUtil.PLAQUE_CODE_F9_CYCLE : "";
        } else if (type == 7) {
            code = isShow ? FragmentUtil.PLAQUE_CODE_F10_CYCLE : "";
        } else if (type == 8) {
            code = isShow ? FragmentUtil.PLAQUE_CODE_F11_CYCLE : "";
        }
        final String adCode = code;
        SdkCore.getInstance().loadInterstitialAd(mActivity, adCode, adWidth, new adcallback.InterstitialAdCallback() {
            @Override
            public void onAdShow(String shownCode) {
                super.onAdShow(shownCode);
                // Same counting rule as the full-screen listener: only cycled shows advance the
                // counter. Both formats write the same per-type key, so one count tracks the
                // position across the whole mixed cycle.
                if (isShow) {
                    PrefsHelper prefsHelper = new PrefsHelper(AppContextHolder.getContext(), FragmentUtil.AD_PREFS_NAME);
                    if (type == 0) {
                        int times = prefsHelper.getInt(FragmentUtil.AD_SHOW_COUNT_F2, 0);
                        prefsHelper.put(FragmentUtil.AD_SHOW_COUNT_F2, times + 1);
                        if (FragmentUtil.PLAQUE_CODE_F2.equals(adCode)) {
                            if (mActivity != null) {
                                if (mActivity instanceof AC_Base) {
                                    AC_Base ac_loading = (AC_Base) mActivity;
                                }
                            }
                        }
                    } else if (type == 1) {
                        int times = prefsHelper.getInt(FragmentUtil.AD_SHOW_COUNT_F3, 0);
                        prefsHelper.put(FragmentUtil.AD_SHOW_COUNT_F3, times + 1);
                    } else if (type == 2) {
                        int times = prefsHelper.getInt(FragmentUtil.AD_SHOW_COUNT_F4, 0);
                        prefsHelper.put(FragmentUtil.AD_SHOW_COUNT_F4, times + 1);
                    } else if (type == 5) {
                        int times = prefsHelper.getInt(FragmentUtil.AD_SHOW_COUNT_F8, 0);
                        prefsHelper.put(FragmentUtil.AD_SHOW_COUNT_F8, times + 1);
                    } else if (type == 3) {
                        int times = prefsHelper.getInt(FragmentUtil.AD_SHOW_COUNT_F5, 0);
                        prefsHelper.put(FragmentUtil.AD_SHOW_COUNT_F5, times + 1);
                    } else if (type == 4) {
                        int times = prefsHelper.getInt(FragmentUtil.AD_SHOW_COUNT_F7, 0);
                        prefsHelper.put(FragmentUtil.AD_SHOW_COUNT_F7, times + 1);
                    } else if (type == 6) {
                        int times = prefsHelper.getInt(FragmentUtil.AD_SHOW_COUNT_F9, 0);
                        prefsHelper.put(FragmentUtil.AD_SHOW_COUNT_F9, times + 1);
                    } else if (type == 7) {
                        int times = prefsHelper.getInt(FragmentUtil.AD_SHOW_COUNT_F10, 0);
                        prefsHelper.put(FragmentUtil.AD_SHOW_COUNT_F10, times + 1);
                    } else if (type == 8) {
                        int times = prefsHelper.getInt(FragmentUtil.AD_SHOW_COUNT_F11, 0);
                        prefsHelper.put(FragmentUtil.AD_SHOW_COUNT_F11, times + 1);
                    }
                }
            }

            @Override
            public void onAdDismiss(String adCode) {
                super.onAdDismiss(adCode);
                // The cycled path ends the screen (not for type 0); the one-off path ends here by
                // calling onFinish if a callback was given.
                if (isShow) {
                    if (type != 0 && mActivity!=null) {
                        mActivity.finish();
                    }
                }else {
                    if (callback!=null){
                        callback.onFinish();
                    }
                }
            }

            @Override
            public void onError(String adCode, int error, String msg) {
                super.onError(adCode, error, msg);
                // Errors end the flow the same way a close does, so a caller's onFinish still runs
                // when the interstitial fails.
                if (isShow) {
                    if (type != 0 && mActivity!=null) {
                        mActivity.finish();
                    }
                } else {
                    if (callback!=null){
                        callback.onFinish();
                    }
                }
            }
        });
    }

    /**
     * True only for a positive cycle length. Zero comes from a missing or unparsable config
     * section, or from both show counts being zero.
     */
    public static boolean hasCycle(int adCycle) {
        if (adCycle > 0) {
            return true;
        }
        return false;
    }

    /**
     * Notified when the one-off chain from showInterstitialAd ends by close or error, or at once
     * when the SDK is disabled.
     */
    public interface AdCallback{
        void onFinish();
    }
}
