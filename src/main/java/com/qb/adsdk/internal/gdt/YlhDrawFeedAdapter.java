/*
 * Requests native ads through NativeUnifiedAD and delivers them as a list of GdtDrawVideoResponse
 * objects, one per returned ad. The adapter itself only runs the load: its ECPM is 0 and its
 * bidding calls do nothing. Each response wrapper forwards ECPM, win/loss reports and destroy to
 * its own NativeUnifiedADData. On show a wrapper inflates the full-screen layout, fills it via
 * bindViews and wires the native event listener; for pattern type 2 it also binds the media view
 * with video options. The action button label is recomputed whenever the ad's status changes.
 */
package com.qb.adsdk.internal.gdt;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.linkin.common.universalimageloader.core.ImageLoader;
import com.qb.adsdk.AdInfo;
import com.qb.adsdk.R;
import com.qb.adsdk.callback.AdDrawVideoResponse;
import com.qb.adsdk.filter.QBAdLog;
import com.qb.adsdk.internal.adapter.AdAdapter;
import com.qb.adsdk.internal.adapter.AdResponseWrapper;
import com.qq.e.ads.cfg.VideoOption;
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
import java.util.Locale;

public class YlhDrawFeedAdapter extends AdAdapter<AdDrawVideoResponse.AdDrawVideoInteractionListener, List<AdDrawVideoResponse>> {

    @Override
    public void loadAd() {
        QBAdLog.d("GDTDrawVideoAdapter load unitId {}", getAdUnitId());
        // One ad is requested unless adParam is present, in which case its load count is used as
        // is.
        int loadCount = 1;
        if (adParam != null) {
            loadCount = adParam.getLoadCount();
        }
        // Only Activity contexts proceed; others fail with -400 before notifyRequest is sent.
        if (!isActivityContext()) {
            notifyError(-400, "不支持非Activity请求广告");
            return;
        }

        notifyRequest();
        NativeUnifiedAD adManager = new NativeUnifiedAD(context, getAdUnitId(), new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                if (QBAdLog.isDebug()) {
                    QBAdLog.d("GDTDrawVideoAdapter onADLoaded size" + (list == null ? 0 : list.size()));
                }
                // A null or empty list is reported as error -30002 instead of loading an empty
                // result.
                if (list == null || list.isEmpty()) {
                    notifyError(-30002, "暂无广告");
                    return;
                }

                List<AdDrawVideoResponse> adResponses = new ArrayList<>(list.size());
                for (NativeUnifiedADData data : list) {
                    // Wrapping keeps the SDK's order, so the third ad returned is the third
                    // response in the list.
                    adResponses.add(new GdtDrawVideoResponse(YlhDrawFeedAdapter.this, data, adInfo));
                }
                notifyLoaded(adResponses);
            }

            @Override
            public void onNoAD(AdError adError) {
                int errorCode = adError.getErrorCode();
                String errorMsg = adError.getErrorMsg();
                QBAdLog.d("GDTDrawVideoAdapter onError code({}) message({}) = ", errorCode, errorMsg);
                notifyError(errorCode, errorMsg);
            }
        });
        adManager.loadData(loadCount);
    }

    /**
     * Pricing lives on each response rather than on this adapter, so these overrides return 0 and
     * ignore bidding results.
     */
    @Override
    public int getECPM() {
        return 0;
    }

    @Override
    public void sendLossNotification(int winEcpm, int lossReason, String adnId) {
    }

    @Override
    public void sendWinNotification(int winPrice, int secondPrice) {
    }


    /**
     * Wraps one NativeUnifiedADData, renders it into whatever container show receives, and owns it
     * for reporting and destruction.
     */
    public static class GdtDrawVideoResponse extends AdResponseWrapper implements AdDrawVideoResponse {
        private NativeUnifiedADData nativeAd;

        public GdtDrawVideoResponse(AdAdapter<?, ?> adAdapter, NativeUnifiedADData nativeUnifiedADData, AdInfo adInfo) {
            super(adAdapter);
            nativeAd = nativeUnifiedADData;
        }

        /**
         * Every id looked up here must exist in the inflated layout; a missing one leaves a null
         * view that the setters below dereference.
         */
        private void bindViews(Context context, View view, NativeUnifiedADData data) {

            MediaView mediaView = view.findViewById(R.id.gdt_media_view);
            ViewGroup adInfoContainer = view.findViewById(R.id.ad_info_container);
            ImageView logo = view.findViewById(R.id.img_logo);
            ImageView poster = view.findViewById(R.id.img_poster);
            TextView title = view.findViewById(R.id.text_title);
            TextView desc = view.findViewById(R.id.text_desc);
            Button btnAction = view.findViewById(R.id.btn_download);
            NativeAdContainer nativeAdContainer = view.findViewById(R.id.native_ad_container);

            // The logo uses the icon URL, falling back to the main image URL when the icon URL is
            // empty or null.
            ImageLoader.getInstance().displayImage(TextUtils.isEmpty(data.getIconUrl()) ? data.getImgUrl() : data.getIconUrl(), logo);
            ImageLoader.getInstance().displayImage(data.getImgUrl(), poster);
            title.setText(data.getTitle());
            desc.setText(data.getDesc());

            // Both branches show the poster. Pattern 2 also shows the media view over a
            // transparent info bar. Other patterns keep the media view INVISIBLE, still taking
            // space, behind a #999999 info bar.
            if (2 == data.getAdPatternType()) {
                poster.setVisibility(View.VISIBLE);
                mediaView.setVisibility(View.VISIBLE);
                adInfoContainer.setBackgroundColor(Color.parseColor("#00000000"));
                adInfoContainer.setVisibility(View.VISIBLE);
            } else {
                poster.setVisibility(View.VISIBLE);
                mediaView.setVisibility(View.INVISIBLE);
                adInfoContainer.setBackgroundColor(Color.parseColor("#999999"));
                adInfoContainer.setVisibility(View.VISIBLE);
            }

            // Only the logo, title, description and action button are registered as clickable; the
            // poster and media view are not in this list.
            List<View> clickableViews = new ArrayList<View>();
            clickableViews.add(logo);
            clickableViews.add(title);
            clickableViews.add(desc);
            clickableViews.add(btnAction);

            // Binding registers clickableViews with the SDK on nativeAdContainer before the button
            // label is first set.
            data.bindAdToView(context, nativeAdContainer, null, clickableViews);
            updateDownloadButton(btnAction, data);
        }

        private void updateDownloadButton(Button btnAction, NativeUnifiedADData data) {
            // Non-app ads always read 浏览; app ads are labelled by getAppStatus, and any unlisted
            // status also falls back to 浏览.
            if (!data.isAppAd()) {
                btnAction.setText("浏览");
            } else {
                int status = data.getAppStatus();
                switch (status) {
                    case 0:
                        btnAction.setText("下载");
                        break;
                    case 1:
                        btnAction.setText("启动");
                        break;
                    case 2:
                        btnAction.setText("更新");
                        break;
                    case 4:
                        // Status 4 shows the progress as a percentage, e.g. a getProgress() of 37
                        // renders "37%".
                        btnAction.setText(String.format(Locale.getDefault(), "%d%%", data.getProgress()));
                        break;
                    case 8:
                        btnAction.setText("安装");
                        break;
                    case 16:
                        btnAction.setText("下载失败，重新下载");
                        break;
                    default:
                        btnAction.setText("浏览");
                        break;
                }
            }
        }

        @Override
        public void show(ViewGroup container, AdDrawVideoResponse.AdDrawVideoInteractionListener listener) {
            // Inflating with attachToRoot false and adding after removeAllViews leaves this ad as
            // the container's single child; each call builds a fresh view.
            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.gdt_ad_full_screen, container, false);
            bindViews(container.getContext(), view, nativeAd);
            container.removeAllViews();
            container.addView(view);

            // The event listener is set for every pattern type; the media listener only for video.
            MediaView mediaView = view.findViewById(R.id.gdt_media_view);
            // These views are looked up again so the listeners below can capture them; they are
            // the same instances bindViews filled.
            ImageView poster = view.findViewById(R.id.img_poster);
            Button btnAction = view.findViewById(R.id.btn_download);

            // The listener argument is called without a null check, so show needs a non-null
            // listener for these events.
            nativeAd.setNativeAdEventListener(new NativeADEventListener() {
                @Override
                public void onADExposed() {
                    QBAdLog.d("GDTDrawVideoAdapter onADExposed");
                    listener.onAdShow();
                }

                @Override
                public void onADClicked() {
                    QBAdLog.d("GDTDrawVideoAdapter onADClicked");
                    listener.onAdClick();
                }

                @Override
                public void onADError(AdError error) {
                    QBAdLog.d("GDTDrawVideoAdapter onADError");

                    listener.onAdShowError(error.getErrorCode(), error.getErrorMsg());
                }

                @Override
                public void onADStatusChanged() {
                    QBAdLog.d("GDTDrawVideoAdapter onADStatusChanged");

                    // Status changes refresh the button label, so a move to status 4 and each new
                    // progress value show up as a new percentage.
                    updateDownloadButton(btnAction, nativeAd);
                }
            });

            // pattern type 2 is a video ad
            if (2 == nativeAd.getAdPatternType()) {
                // Video plays automatically with sound, keeps a cover image, hides the progress
                // bar, disables the detail page and allows user control.
                VideoOption option = new VideoOption.Builder()
                        .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS) // WIFI 仅wifi下自动播放, ALWAYS 表示一直自动播放, NEVER表示一直不自动播放
                        .setAutoPlayMuted(false)
                        .setDetailPageMuted(false)
                        .setNeedCoverImage(true)
                        .setNeedProgressBar(false)
                        .setEnableDetailPage(false)
                        .setEnableUserControl(true)
                        .build();
                nativeAd.bindMediaView(mediaView, option, new NativeADMediaListener() {
                    @Override
                    public void onVideoInit() {
                        QBAdLog.d("GDTDrawVideoAdapter onVideoInit");
                    }

                    @Override
                    public void onVideoLoading() {
                        QBAdLog.d("GDTDrawVideoAdapter onVideoLoading");
                    }

                    @Override
                    public void onVideoReady() {
                        QBAdLog.d("GDTDrawVideoAdapter onVideoReady");
                    }

                    @Override
                    public void onVideoLoaded(int videoDuration) {
                        QBAdLog.d("GDTDrawVideoAdapter onVideoLoaded");
                    }

                    @Override
                    public void onVideoStart() {
                        QBAdLog.d("GDTDrawVideoAdapter onVideoStart");
                        // The poster stays visible from bindViews until playback begins, then is
                        // hidden so the video shows through.
                        poster.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onVideoPause() {
                    }


                    @Override
                    public void onVideoResume() {
                    }

                    @Override
                    public void onVideoCompleted() {
                    }

                    @Override
                    public void onVideoError(AdError error) {
                        // Video errors go to the same onAdShowError callback as event errors, so
                        // the caller cannot tell them apart by callback.
                        listener.onAdShowError(error.getErrorCode(), error.getErrorMsg());
                    }

                    @Override
                    public void onVideoStop() {
                    }


                    @Override
                    public void onVideoClicked() {
                    }
                });
            }

        }

        @Override
        public void sendLossNotification(int winEcpm, int lossReason, String adnId) {
            // The base class is notified first, then the SDK ad if one is held.
            super.sendLossNotification(winEcpm, lossReason, adnId);
            if (nativeAd != null) {
                nativeAd.sendLossNotification(winEcpm, lossReason, adnId);
            }
        }

        @Override
        public void sendWinNotification(int winPrice, int secondPrice) {
            super.sendWinNotification(winPrice, secondPrice);
            if (nativeAd != null) {
                // secondPrice goes to the base class only; the SDK ad receives just winPrice.
                nativeAd.sendWinNotification(winPrice);
            }
        }

        @Override
        public int getECPM() {
            // Returns 0 when no ad object is held.
            if (nativeAd != null) {
                return nativeAd.getECPM();
            }
            return 0;
        }

        @Override
        public void destroy() {
            if (nativeAd != null) {
                nativeAd.destroy();
            }
        }
    }
}
