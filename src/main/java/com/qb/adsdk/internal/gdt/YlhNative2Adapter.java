/*
 * Loads self-rendered native ads with NativeUnifiedAD and wraps each returned NativeUnifiedADData
 * in a NativeExpressView, which the caller shows in a ViewGroup. loadAd reads the load count and
 * floor price from adParam, and the floor price becomes each view's width in dp. show builds a
 * layout through NativeAdViewHolder and fills in title, description and icon. It then adds either
 * a 16:9 image or a MediaView for video, wraps the holder in a NativeAdContainer, binds data and
 * events to it, and replaces the group's children with it. eCPM and bid results live on each
 * NativeUnifiedADData; the adapter itself reports an eCPM of 0.
 */
package com.qb.adsdk.internal.gdt;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.linkin.common.universalimageloader.core.ImageLoader;
import com.qb.adsdk.AdInfo;
import com.qb.adsdk.NativeAdViewHolder;
import com.qb.adsdk.callback.AdNativeExpressResponse;
import com.qb.adsdk.constant.Err;
import com.qb.adsdk.filter.QBAdLog;
import com.qb.adsdk.internal.adapter.AdAdapter;
import com.qb.adsdk.internal.adapter.AdResponseWrapper;
import com.qb.adsdk.util.DensityUtils;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * 优量汇信息流
 *
 */
public class YlhNative2Adapter extends AdAdapter<AdNativeExpressResponse.AdNativeExpressInteractionListener, List<AdNativeExpressResponse>> {

    /**
     * Created by loadAd; null before that.
     */
    NativeUnifiedAD nativeAd;

    @Override
    public void loadAd() {
        QBAdLog.d("GDTNativeAdapter load unitId {}", getAdUnitId());
        notifyRequest();
        // Requests a single ad when no adParam is set.
        int count = 1;
        if (adParam != null) {
            count = adParam.getLoadCount();
        }
        // -1 stands for "no floor price" when there is no adParam.
        float floorPrice = adParam == null ? (float) -1 : adParam.getFloorPrice();
        if (adParam != null) {
            adParam.getBidPrice();
        }

        // -1 stays -1; any other value is truncated to int, so 300.7 becomes 300. This is the dp
        // width later used in show.
        int width = floorPrice == (float) -1 ? -1 : (int) floorPrice;
        nativeAd = new NativeUnifiedAD(context, getAdUnitId(), new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> nativeADDataList) {
                if (QBAdLog.isDebug()) {
                    QBAdLog.d("GDTNativeAdapter onADLoaded size {} ", nativeADDataList == null ? 0 : nativeADDataList.size());
                }
                // A null or empty list is reported as error -30002. Otherwise one view is created
                // per item, in the order received.
                if (nativeADDataList != null && !nativeADDataList.isEmpty()) {
                    List<AdNativeExpressResponse> list = new ArrayList(nativeADDataList.size());
                    for (NativeUnifiedADData data : nativeADDataList) {
                        // Every view from one load gets the same width and the same adInfo object.
                        list.add(new NativeExpressView(YlhNative2Adapter.this, data, adInfo, width));
                    }
                    notifyLoaded(list);
                    return;
                }
                notifyError(-30002, "暂无广告");
            }

            @Override
            public void onNoAD(AdError adError) {
                int code = adError.getErrorCode();
                String msg = adError.getErrorMsg();
                QBAdLog.d("GDTNativeAdapter onError code({}) message({}) = ", code, msg);
                notifyError(code, msg);
            }
        });
        // count comes from adParam, or is 1 by default.
        nativeAd.loadData(count);
    }

    @Override
    public int getECPM() {
        // Always 0 at this level; the real per-ad eCPM is read from each NativeExpressView.
        return 0;
    }

    /**
     * Wraps one NativeUnifiedADData as an express response. Its interaction-listener methods pass
     * events on to its listener field when that field is set.
     */
    public static class NativeExpressView extends AdResponseWrapper implements AdNativeExpressResponse, AdNativeExpressResponse.AdNativeExpressInteractionListener {

        private AdInfo adConfig;
        private NativeUnifiedADData adData;
        private AdNativeExpressResponse.AdNativeExpressInteractionListener listener;
        /**
         * -1 means the layout is chosen by the ad id; the styleId overload of show stores a
         * concrete style here.
         */
        private int templateId = -1;
        /**
         * Width in dp; it is converted to pixels in show.
         */
        private int width;

        public NativeExpressView(AdAdapter<?, ?> adapter, NativeUnifiedADData adData, AdInfo adConfig, int width) {
            super(adapter);
            this.adData = adData;
            this.adConfig = adConfig;
            this.width = width;
        }

        @Override
        public void destroy() {
            if (adData != null) {
                adData.destroy();
            }
        }

        @Override
        public int getECPM() {
            // Returns 0 once the data is absent; otherwise the eCPM comes from the ad data.
            if (adData != null) {
                return adData.getECPM();
            }
            return 0;
        }

        @Override
        public void sendLossNotification(int winPrice, int lossReason, String adId) {
            super.sendLossNotification(winPrice, lossReason, adId);
            if (adData != null) {
                adData.sendLossNotification(winPrice, lossReason, adId);
            }
        }

        @Override
        public void sendWinNotification(int secondPrice, int ePrice) {
            super.sendWinNotification(secondPrice, ePrice);
            if (adData != null) {
                // Only secondPrice is forwarded to the ad data; ePrice goes to the base class
                // alone.
                adData.sendWinNotification(secondPrice);
            }
        }

        @Override
        public void show(ViewGroup group, AdNativeExpressInteractionListener listener) {
            Context context = group.getContext();
            // A finishing Activity ends the call without any listener callback.
            if (context instanceof Activity && ((Activity) context).isFinishing()) {
                return;
            }
            NativeAdViewHolder holder;
            // With no style set, the layout is looked up by the ad id; otherwise the stored style
            // id picks it.
            if (templateId == -1) {
                holder = NativeAdViewHolder.createByKey(context, group, width, getAdInfo().adId);
            } else {
                holder = NativeAdViewHolder.create(context, group, width, templateId);
            }
            // A null holder means no layout matched, which is reported as AD_SHOW_FAIL_NOT_STYLE.
            if (holder == null) {
                listener.onAdShowError(Err.AD_SHOW_FAIL_NOT_STYLE.code, Err.AD_SHOW_FAIL_NOT_STYLE.msg);
                return;
            }
            List<View> clickViews = new ArrayList<View>();
            holder.setTitle(adData.getTitle());
            holder.setSubtitle(adData.getDesc());
            holder.setIconUrl(adData.getIconUrl());
            //视频
            if (adData.getAdPatternType() == 2) {
                // The container is cleared here; the MediaView is added only after bindAdToView
                // below.
                holder.mediaContainer.removeAllViews();
            } else {
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(holder.picture);
                ViewParent parent = holder.picture.getParent();

                // paddingX is the left plus right padding of the picture's grandparent when that
                // is a ViewGroup, and 0 when there is no such parent.
                int paddingX = 0;
                parent = parent == null ? null : parent.getParent();
                if (parent instanceof ViewGroup) {
                    paddingX = ((ViewGroup) (parent)).getPaddingLeft() + ((ViewGroup) (parent)).getPaddingRight();
                }

                ViewGroup.LayoutParams containerLayoutParams = holder.picture.getLayoutParams();
                // The picture must sit in a FrameLayout-style parent, otherwise this cast throws
                // ClassCastException.
                FrameLayout.LayoutParams fparams = (FrameLayout.LayoutParams) containerLayoutParams;
                int adViewWidth = DensityUtils.dip2px(context, width);
                // Example: a width of 300 dp at density 2 gives 600 px; with 24 px of padding the
                // picture is 576 px wide.
                fparams.width = adViewWidth - paddingX;

                // 16:9 with integer division, so 576 px wide gives 324 px high.
                int realHeight = fparams.width * 9 / 16;
                Log.i("ylhnative", "width:" + adViewWidth + " height: " + realHeight + " paddingx: " + paddingX);
                fparams.height = realHeight;

                holder.picture.requestLayout();


                // The picture is loaded through ImageLoader and registered as a click view.
                ImageLoader.getInstance().displayImage(adData.getImgUrl(), holder.picture);
                clickViews.add(holder.picture);
            }
            // The call-to-action view is optional and becomes clickable only when the layout has
            // one.
            if (holder.cta != null) {
                clickViews.add(holder.cta);
            }

            List<View> customViews = new ArrayList<View>();
            NativeAdContainer container = new NativeAdContainer(context);
            ViewGroup.LayoutParams rootLayoutParams = holder.root.getLayoutParams();
            // The container copies the root's width and height and is centered within its parent.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(rootLayoutParams);
            params.gravity = Gravity.CENTER;
            Log.i("ylhnative", "NativeAdContainer " + params.width + " " + params.height);
            container.setLayoutParams(params);
            // The holder is attached to the container before bindAdToView receives that container
            // and the click views.
            holder.attachTo(container);

            adData.bindAdToView(context, container, null, clickViews, customViews);
            //视频
            if (adData.getAdPatternType() == 2) {
                MediaView mediaView = new MediaView(context);
                int adViewWidth = DensityUtils.dip2px(context, width);
                int realWidth = adViewWidth;
                // The video is given the full converted width, with no padding removed, at 9/16
                // height: 600 px gives 337 px.
                int realHeight = adViewWidth * 9 / 16;
                holder.mediaContainer.addView(mediaView, new FrameLayout.LayoutParams(realWidth, realHeight));

                bindMediaView(adData, mediaView);
            }

            // These events go to the listener passed to this call, not to the listener field.
            adData.setNativeAdEventListener(new NativeADEventListener() {

                @Override
                public void onADClicked() {
                    QBAdLog.d("GDTNativeAdapter onADClicked");
                    if (listener != null) {
                        listener.onAdClick();
                    }
                }

                @Override
                public void onADError(AdError adError) {
                    int code = adError.getErrorCode();
                    String msg = adError.getErrorMsg();
                    QBAdLog.d("GDTNativeAdapter onADError code({}) message({}) = ", code, msg);
                    if (listener != null) {
                        listener.onAdShowError(code, msg);
                    }
                }

                @Override
                public void onADExposed() {
                    QBAdLog.d("GDTNativeAdapter onADExposed");
                    if (listener != null) {
                        listener.onAdShow();
                    }
                }

                @Override
                public void onADStatusChanged() {
                    QBAdLog.d("GDTNativeAdapter onADStatusChanged");
                }
            });

            // Removing existing children first means a repeated show replaces earlier content
            // instead of stacking it.
            group.removeAllViews();
            group.addView(container);
        }

        @Override
        public void onAdClick() {
            // Does nothing while the listener field is unset.
            if (listener != null) {
                listener.onAdClick();
            }
        }

        @Override
        public void onAdDismiss(AdNativeExpressResponse expressView) {
            if (listener != null) {
                // Passes this wrapper, not the expressView argument, to the listener.
                listener.onAdDismiss(this);
            }
        }

        @Override
        public void onAdShow() {
            if (listener != null) {
                listener.onAdShow();
            }

        }

        @Override
        public void onAdShowError(int code, String msg) {
            if (listener != null) {
                listener.onAdShowError(code, msg);
            }
        }


        @Override
        public void show(ViewGroup container, String scenario, AdNativeExpressInteractionListener listener) {
            // adConfig is the adapter's adInfo, shared by every view from the same load, so this
            // scenario applies to all of them.
            adConfig.scenario = scenario;
            show(container, listener);
        }

        @Override
        public void show(ViewGroup container, String scenario, int styleId, AdNativeExpressInteractionListener listener) {
            // The style stays stored, so later show calls on this view use it as well.
            this.templateId = styleId;
            show(container, scenario, listener);
        }

        private void bindMediaView(NativeUnifiedADData ad, MediaView mediaView) {
            // Every media callback below only logs; video errors are not passed to any listener.
            ad.bindMediaView(mediaView, null, new NativeADMediaListener() {
                @Override
                public void onVideoInit() {
                    QBAdLog.d("GDTNativeAdapter onVideoInit");
                }

                @Override
                public void onVideoLoading() {
                    QBAdLog.d("GDTNativeAdapter onVideoLoading");
                }

                @Override
                public void onVideoReady() {
                    QBAdLog.d("GDTNativeAdapter onVideoReady");
                }

                @Override
                public void onVideoLoaded(int duration) {
                    QBAdLog.d("GDTNativeAdapter onVideoLoaded {}", duration);
                }

                @Override
                public void onVideoStart() {
                    QBAdLog.d("GDTNativeAdapter onVideoStart");
                }

                @Override
                public void onVideoPause() {
                    QBAdLog.d("GDTNativeAdapter onVideoPause");

                }

                @Override
                public void onVideoResume() {
                    QBAdLog.d("GDTNativeAdapter onVideoResume");
                }

                @Override
                public void onVideoCompleted() {
                    QBAdLog.d("GDTNativeAdapter onVideoCompleted");
                }

                @Override
                public void onVideoStop() {
                    QBAdLog.d("GDTNativeAdapter onVideoStop");
                }

                @Override
                public void onVideoError(AdError error) {
                    QBAdLog.d("GDTNativeAdapter onVideoError");

                }

                @Override
                public void onVideoClicked() {
                    QBAdLog.d("GDTNativeAdapter onVideoClicked");
                }
            });
        }
    }
}
