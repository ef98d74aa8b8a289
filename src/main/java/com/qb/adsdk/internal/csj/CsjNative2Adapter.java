/*
 * Loads feed ads through TTAdSdk and lays each one out in a view built by NativeAdViewHolder,
 * exposing them as AdNativeExpressResponse objects. loadAd asks the SDK for adParam's load count
 * of feed ads. It wraps each ad in a CsjFeedAdResponse carrying the adapter, its adInfo and the
 * layout width in dp. CsjFeedAdResponse.show picks a layout style and fills in the title,
 * subtitle, icon, and either the first image or the SDK's video view. It then sizes the media to
 * the width, registers click and show tracking, and replaces the container's children with the
 * holder's root. setViewSize resizes a view through its parent's layout params.
 */
package com.qb.adsdk.internal.csj;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.linkin.common.universalimageloader.core.ImageLoader;
import com.qb.adsdk.AdInfo;
import com.qb.adsdk.NativeAdViewHolder;
import com.qb.adsdk.callback.AdNativeExpressResponse;
import com.qb.adsdk.constant.Err;
import com.qb.adsdk.filter.QBAdLog;
import com.qb.adsdk.internal.adapter.AdAdapter;
import com.qb.adsdk.internal.adapter.AdResponseWrapper;
import com.qb.adsdk.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class CsjNative2Adapter extends AdAdapter<AdNativeExpressResponse.AdNativeExpressInteractionListener, List<AdNativeExpressResponse>> {


    public CsjNative2Adapter() {
    }


    @Override
    public void loadAd() {
        QBAdLog.d("TTNativeAdapter load unitId {}", getAdUnitId());
        notifyRequest();
        // Without adParam, one ad is requested and the width stays at 350 dp.
        int loadNum = 1;
        float expressViewWidth = -1;
        if (adParam != null) {
            loadNum = adParam.getLoadCount();
            expressViewWidth = adParam.getFloorPrice();
            adParam.getBidPrice();
        }
        int expressWidthDp = 350;
        // Only -1 keeps the 350 dp default; any other floor price value is truncated to an int, so
        // 320.7 gives 320 and 0 gives a width of 0.
        if (expressViewWidth != -1) {
            expressWidthDp = (int) expressViewWidth;
        }
        // adWidthDp is final so the load callback can hand it to every response; it drives the
        // rendered size, while the slot's accepted size stays 350 by 300.
        final int adWidthDp = expressWidthDp;

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(getAdUnitId()) //广告位id
                .setImageAcceptedSize(640, 320)
                .supportRenderControl()
                .setExpressViewAcceptedSize(350, 300)  //原生广告的大小
                .setSupportDeepLink(true) // 是否支持DeepLink
                .setAdCount(loadNum)
                .build();
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(context);
        mTTAdNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                QBAdLog.d("TTNativeAdapter onError code({}) message({}) = ", code, message);
                notifyError(code, message);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> feedAdList) {
                if (QBAdLog.isDebug()) {
                    QBAdLog.d("TTNativeAdapter onFeedAdLoad size {} ", feedAdList == null ? 0 : feedAdList.size());
                }
                if (feedAdList == null || feedAdList.isEmpty()) {
                    notifyError(-30002, "暂无广告");
                    return;
                }
                // One response per feed ad, in SDK order, all holding this adapter's same adInfo
                // object, so a scene set through one response is seen by the others.
                List<AdNativeExpressResponse> responseList = new ArrayList<>(feedAdList.size());
                for (TTFeedAd ad : feedAdList) {
                    responseList.add(new CsjFeedAdResponse(CsjNative2Adapter.this, ad, adInfo, adWidthDp));
                }
                notifyLoaded(responseList);
            }

        });
    }


    @Override
    public int getECPM() {
        return 0;
    }


    public static class CsjFeedAdResponse extends AdResponseWrapper implements AdNativeExpressResponse {

        private TTFeedAd feedAd;
        /**
         * A view to reuse on later show calls; when set, show moves it into the new container
         * instead of rebuilding the layout.
         */
        private View cachedView;
        private AdInfo adInfo;
        // -1 selects the style by the ad id
        private int styleType = -1;
        /**
         * Layout width in dp, converted to pixels for the picture and video sizes.
         */
        private int widthDp;

        public CsjFeedAdResponse(AdAdapter<?, ?> adAdapter, TTFeedAd ad, AdInfo adInfo, int widthDp) {
            super(adAdapter);
            this.feedAd = ad;
            this.adInfo = adInfo;
            this.widthDp = widthDp;
        }


        @Override
        public void show(ViewGroup container, AdNativeExpressResponse.AdNativeExpressInteractionListener listener) {
            // The finishing check, the cached view and the dislike callback apply only when an
            // Activity is found behind the container's context; without one the ad is still laid
            // out, but with no dislike handling.
            Context context = container.getContext();
            Activity activity = getActivity(context);
            if (activity != null) {
                if (activity.isFinishing()) {
                    return;
                }
                if (cachedView != null) {
                    // A View can have only one parent, so the cached view is detached from its old
                    // parent before it is added here.
                    container.removeAllViews();
                    ViewParent parent = cachedView.getParent();
                    if (parent instanceof ViewGroup) {
                        ((ViewGroup) parent).removeView(cachedView);
                    }
                    container.addView(cachedView);
                    return;
                }
                feedAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onSelected(int position, String value, boolean enforce) {
                        QBAdLog.d("TTNativeAdapter onSelected");
                        // When the user picks a dislike reason, the SDK ad view is removed from
                        // its parent and the listener is told the ad was dismissed; cancel and
                        // show do nothing.
                        View adView = feedAd.getAdView();
                        if (adView.getParent() != null) {
                            ((ViewGroup) adView.getParent()).removeView(adView);
                        }
                        listener.onAdDismiss(CsjFeedAdResponse.this);

                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onShow() {

                    }
                });
            }

            if (QBAdLog.isDebug()) {
                QBAdLog.d("TTNativeAdapter adLogoUrl {}", feedAd.getAdLogo());
            }
            NativeAdViewHolder holder;
            // The default styleType of -1 looks the layout up by the ad id, and a style passed to
            // the four-argument show selects it directly; a null holder means no layout matched
            // and is reported as a show error.
            if (styleType == -1) {
                holder = NativeAdViewHolder.createByKey(context, container, this.widthDp, getAdInfo().adId);
            } else {
                holder = NativeAdViewHolder.create(context, container, this.widthDp, styleType);
            }
            if (holder == null) {
                listener.onAdShowError(Err.AD_SHOW_FAIL_NOT_STYLE.code, Err.AD_SHOW_FAIL_NOT_STYLE.msg);
                return;
            }
            List<View> clickViews = new ArrayList<View>();
            List<View> mediaViews = new ArrayList<View>();
            holder.setTitle(feedAd.getTitle());
            holder.setSubtitle(feedAd.getDescription());
            if (feedAd.getIcon() != null) {
                holder.setIconUrl(feedAd.getIcon().getImageUrl());
            }
            int imageMode = feedAd.getImageMode();
            // These three image modes are treated as video; any other mode is drawn from the first
            // entry of the image list.
            boolean isVideo = imageMode == 5 || imageMode == 15 || imageMode == 166;
            if (isVideo) {
                holder.mediaContainer.removeAllViews();
                mediaViews.add(holder.mediaContainer);
            } else {
                if (feedAd.getImageList() != null && !feedAd.getImageList().isEmpty()) {
                    TTImage image = feedAd.getImageList().get(0);
                    if (image != null && image.isValid()) {
                        QBAdLog.d("TTNativeAdapter getImageUrl {} width {} height {}", image.getImageUrl(), image.getWidth(), image.getHeight());
                        int w = DensityUtils.dip2px(context, widthDp);
                        boolean portrait = image.getWidth() < image.getHeight();
                        // Landscape images keep their aspect ratio at width w, while portrait ones
                        // get a 16:9 box: with w = 700 px, a 1280x720 image gives h = 720*700/1280
                        // = 393, and a 720x1280 image gives 700*9/16 = 393.
                        int h = portrait ? w * 9 / 16 : image.getHeight() * w / image.getWidth();
                        setViewSize(holder.picture, w, h);
                        ImageLoader.getInstance().displayImage(image.getImageUrl(), holder.picture);
                    }
                }
                // A missing or invalid first image leaves the picture unsized and empty, but it
                // still counts as a click view.
                clickViews.add(holder.picture);
                mediaViews.add(holder.picture);
            }
            if (holder.platformIcon != null) {
                holder.platformIcon.setImageBitmap(feedAd.getAdLogo());
            }

            if (isVideo) {
                View videoView = feedAd.getAdView();
                int w = DensityUtils.dip2px(context, widthDp);
                int vw = feedAd.getAdViewWidth();
                int vh = feedAd.getAdViewHeight();
                int h;
                QBAdLog.d("current video width {} height {}", vw, vh);
                double ratio = (double) vw / (double) vh;
                // Videos narrower than 16:9 get a 16:9 box, and wider ones keep their own ratio:
                // with w = 700 px, a 720x1280 video (ratio 0.5625) gets h = 393, and a 2:1 video
                // gets h = 350.
                if (ratio < 1.777777778) {
                    h = (int) ((double) w / (16d / 9));
                } else {
                    h = (int) ((double) w / ratio);
                }
                setViewSize(holder.mediaContainer, w, h);
                // The SDK video view is added only when it has no parent, so a view already
                // attached elsewhere is left where it is.
                if (videoView != null && videoView.getParent() == null) {
                    holder.mediaContainer.removeAllViews();
                    holder.mediaContainer.addView(videoView);
                }
            }

            // The whole root is clickable in both modes; the image picture is also a click view,
            // the video container is not.
            clickViews.add(holder.root);
            List<View> creativeViews = new ArrayList<View>();
            // Normal clicks and creative clicks both reach the listener as the same onAdClick.
            feedAd.registerViewForInteraction((ViewGroup) holder.root, clickViews, creativeViews, new TTNativeAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, TTNativeAd ad) {
                    QBAdLog.d("TTNativeAdapter onAdClicked");
                    listener.onAdClick();
                }

                @Override
                public void onAdCreativeClick(View view, TTNativeAd ad) {
                    QBAdLog.d("TTNativeAdapter onAdCreativeClick");
                    listener.onAdClick();
                }

                @Override
                public void onAdShow(TTNativeAd ad) {
                    QBAdLog.d("TTNativeAdapter onAdShow");
                    listener.onAdShow();
                }
            });
            // The container is cleared only after the holder has been filled and registered, and
            // the holder's root is then attached.
            container.removeAllViews();
            holder.attachTo(container);
        }


        @Override
        public void show(ViewGroup container, String scene, AdNativeExpressResponse.AdNativeExpressInteractionListener listener) {
            adInfo.scenario = scene;
            show(container, listener);
        }

        @Override
        public void show(ViewGroup container, String scene, int adStyle, AdNativeExpressResponse.AdNativeExpressInteractionListener listener) {
            // The chosen style stays on this response, so later calls to the other show overloads
            // use it too.
            this.styleType = adStyle;
            show(container, scene, listener);
        }

        @Override
        public void destroy() {

            if (feedAd != null) {
                feedAd.destroy();
            }
        }

        private Activity getActivity(Context context) {
            // Unwraps ContextWrapper layers until an Activity is reached, and returns null when
            // the chain ends at a context that is neither.
            while (!(context instanceof Activity) && context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (context instanceof Activity) {
                return (Activity) context;
            }
            return null;
        }

        public static void setViewSize(View view, int width, int height) {
            // Only views whose parent is a FrameLayout, RelativeLayout or LinearLayout are
            // resized; for any other parent, or none, the call does nothing. The existing layout
            // params are cast to the parent's type and edited in place.
            if (view.getParent() instanceof FrameLayout) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
                layoutParams.width = width;
                layoutParams.height = height;
                view.setLayoutParams(layoutParams);
                view.requestLayout();
            } else if (view.getParent() instanceof RelativeLayout) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                layoutParams.width = width;
                layoutParams.height = height;
                view.setLayoutParams(layoutParams);
                view.requestLayout();
            } else if (view.getParent() instanceof LinearLayout) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                layoutParams.width = width;
                layoutParams.height = height;
                view.setLayoutParams(layoutParams);
                view.requestLayout();
            }
        }

    }


}
