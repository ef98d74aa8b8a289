/*
 * Binds a Baidu NativeResponse into the views that NativeRenderer inflated. It sets the title,
 * description and icon, and then fills the media container with either a video view or an image,
 * sized to the express width from the ad's main picture ratio. Every view is checked for null
 * first, since a layout may not contain all of them.
 */
package com.qb.adsdk.internal.bd;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.linkin.common.universalimageloader.core.ImageLoader;
import com.qb.adsdk.filter.QBAdLog;

class NativeResponseRenderer extends NativeRenderer<NativeResponse> {

    public NativeResponseRenderer(Context context) {
        super(context);
    }

    @Override
    public void bindData(final NativeResponse nativeResponse) {
        // The debug dump is built only when debug logging is on, which avoids calling every getter
        // otherwise.
        if(QBAdLog.isDebug()) {
            QBAdLog.d("BdNativeRenderer AdMaterialType {}\n Title {}\nAdLogoUrl {}\nAdImageUrl {}\nAdPicturls {}\n\nMainPicWidth {}\nMainPicHeight {}\nDesc {}\nIconUrl {}",
                    nativeResponse.getAdMaterialType(),
                    nativeResponse.getTitle(),
                    nativeResponse.getAdLogoUrl(),
                    nativeResponse.getImageUrl(),
                    nativeResponse.getMultiPicUrls(),
                    nativeResponse.getMainPicWidth(),
                    nativeResponse.getMainPicHeight(),
                    nativeResponse.getDesc(),
                    nativeResponse.getIconUrl()
            );
        }
        if(titleView != null) {
            titleView.setText(nativeResponse.getTitle());
        }


        if(subtitleView != null) {
            // An empty description hides the subtitle; a non-empty one sets the text but does not
            // change visibility.
            if(TextUtils.isEmpty(nativeResponse.getDesc())) {
                subtitleView.setVisibility(View.GONE);
            } else {
                subtitleView.setText(nativeResponse.getDesc());
            }
        }

        if(iconView != null) {
            ImageLoader.getInstance().displayImage(nativeResponse.getIconUrl(), iconView);
        }

        int mainPicWidth = nativeResponse.getMainPicWidth();
        int mainPicHeight = nativeResponse.getMainPicHeight();

        if(mediaContainer != null) {
            // Video is chosen only when the material type string equals the SDK's VIDEO value;
            // everything else takes the image branch.
            if (NativeResponse.MaterialType.VIDEO.getValue().equals(nativeResponse.getAdMaterialType())) {
                XNativeView videoView = new XNativeView(context);
                videoView.setPadding(0,0,0,0);
                videoView.setNativeItem(nativeResponse);
                videoView.setUseDownloadFrame(false);
                videoView.setVideoMute(false);

                QBAdLog.d("current video width {} height {} mExpressViewWidth {}", mainPicWidth, mainPicHeight, expressWidth);
                // Height follows the source ratio, e.g. expressWidth 1000 and a 1280x720 main
                // picture give rate 1.78 and height 562; with an unknown size it falls back to
                // 16:9, also 562 for width 1000.
                if (mainPicWidth != 0 && mainPicHeight != 0) {
                    double rate = (double) mainPicWidth / mainPicHeight;
                    int height = (int) (expressWidth / rate);
                    resizeView(mediaContainer, expressWidth, height);
                } else {
                    resizeView(mediaContainer, expressWidth, (int) (expressWidth / (16.0 / 9.0)));
                }
                // The container is cleared first so that repeated binds do not stack video views,
                // and render is called only once the view is attached.
                mediaContainer.removeAllViews();
                mediaContainer.addView(videoView);
                videoView.render();

            } else if (imageView != null) {
                QBAdLog.d("current nomal width {} height {} mExpressViewWidth {}", mainPicWidth, mainPicHeight, expressWidth);
                // Without both picture dimensions the image keeps its layout size.
                if(mainPicWidth != 0 && mainPicHeight != 0) {
                    double rate = (double) mainPicWidth / mainPicHeight;
                    int height;
                    // pictures narrower than 16:9 are shown at 16:9
                    if(rate < 1.777777778) {
                        height = (int) (expressWidth / (16.0 / 9.0));
                    } else {
                        height = (int) (expressWidth / rate);
                    }
                    resizeView(imageView, expressWidth, height);
                }
                // The single image URL wins; otherwise the first of the multi-picture URLs is
                // used, and with neither, no image is loaded.
                if (!TextUtils.isEmpty(nativeResponse.getImageUrl())) {
                    ImageLoader.getInstance().displayImage(nativeResponse.getImageUrl(), imageView);
                } else if(nativeResponse.getMultiPicUrls() != null && !nativeResponse.getMultiPicUrls().isEmpty()) {
                    ImageLoader.getInstance().displayImage(nativeResponse.getMultiPicUrls().get(0), imageView);
                }
            }

            // This, and the title handling below, run only when the layout has a media container.
            if (platformLogoView != null) {
                ImageLoader.getInstance().displayImage(nativeResponse.getBaiduLogoUrl(), platformLogoView);
            }


            // The description is tried first, so the title view ends up showing the description
            // when it is non-empty, otherwise the title, and is hidden when both are empty; this
            // overrides the text set at the start.
            setTextOrHide(titleView, nativeResponse.getDesc(), nativeResponse.getTitle());

        }
    }
}
