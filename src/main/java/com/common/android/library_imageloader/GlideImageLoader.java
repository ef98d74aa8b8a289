/*
 * Maps the ImageLoader operations onto Glide requests. Most public methods build an ImageRequest
 * preset, or use the shared static defaultOptions, and hand it to loadImage. loadImage picks a
 * request kind from the preset's flags, applies caching, priority, signature, animation, drawables
 * and size, then sends the request through loadInto or straight into the ImageView.
 * loadRoundedImage and loadImageWithListener instead take a bitmap path through loadImageInternal
 * that reports through ImageCallback. defaultOptions is static and loadImageWithError writes into
 * it, so its changes reach every later call that falls back to it.
 */
package com.common.android.library_imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.GenericRequestBuilder;
import com.bumptech.glide.GifTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.animation.ViewPropertyAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.StringSignature;
import com.common.android.library_imageloader.transformations.BlurTransformation;
import com.common.android.library_imageloader.transformations.CircleTransformation;
import com.common.android.library_imageloader.transformations.GrayscaleTransformation;
import com.common.android.library_imageloader.transformations.ImageTransformation;
import com.common.android.library_imageloader.transformations.RoundedCornersTransformation;

public class GlideImageLoader implements ImageLoader {

    /**
     * These are shared by all instances, and defaultOptions is also what loadImage uses when it
     * gets null options.
     */
    protected static ImageRequest defaultOptions;
    protected static ImageRequest fallbackOptions;

    static {
        // loadImage reads overrideWidth as the placeholder drawable, overrideHeight as the error
        // drawable and placeholderId as the animation resource, so those fields hold drawable and
        // anim ids here, while a maxRetries of 0 selects centerCrop.
        defaultOptions = new ImageRequest.Builder()
                .withMaxRetries(0)
                .withGif(true)
                .withPlaceholderId(R.anim.item_alpha_in)
               .withOverrideWidth(R.drawable.img_default_list)
                .withOverrideHeight(R.drawable.img_default_list)
                .withCrossFade(true)
                .withDiskCacheStrategy(ImageRequest.DiskCachePolicy.SOURCE)
                .withPriority(ImageRequest.RequestPriority.HIGH)
                .build();

        // Setting skipMemoryCache here makes loadImage build a GIF request, since that flag is
        // checked before gif, while the memory-cache skip itself comes from isBitmap.
        fallbackOptions = new ImageRequest.Builder()
                .withMaxRetries(0)
                .withSkipMemoryCache(true)
                .withPlaceholderId(R.anim.item_alpha_in)
                .withOverrideWidth(R.drawable.img_default_list)
                .withOverrideHeight(R.drawable.img_default_list)
                .withCrossFade(true)
                .withDiskCacheStrategy(ImageRequest.DiskCachePolicy.SOURCE)
                .withPriority(ImageRequest.RequestPriority.HIGH)
                .build();
    }

    /**
     * The targets are tried in a fixed order, bitmap, view, notification, then app widget, and the
     * first non-null one wins, so the ImageView is the target only when all four are null.
     */
    private static void loadInto(GenericRequestBuilder requestBuilder, ImageRequest imageRequest, ImageView imageView) {
        if (imageRequest.getBitmapTarget() != null) {
            requestBuilder.into(imageRequest.getBitmapTarget());
        } else if (imageRequest.getViewTarget() != null) {
            requestBuilder.into(imageRequest.getViewTarget());
        } else if (imageRequest.getNotificationTarget() != null) {
            requestBuilder.into(imageRequest.getNotificationTarget());
        } else if (imageRequest.getAppWidgetTarget() != null) {
            requestBuilder.into(imageRequest.getAppWidgetTarget());
        } else {
            requestBuilder.into(imageView);
        }
    }

    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    /**
     * A null Context yields 1280 instead of reading the display metrics.
     */
    public static int getScreenWidth(Context context) {
        if (context != null) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics outMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(outMetrics);
            return outMetrics.widthPixels;
        } else {
            return 1280;
        }
    }

    /**
     * This returns false both for a null Context and when the system reports no Wi-Fi NetworkInfo.
     */
    public static boolean isWifiConnected(Context context) {
        if (context != null) {
            ConnectivityManager conManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifiNetwork = conManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (wifiNetwork != null) {
                return wifiNetwork.isConnected();
            }
        }
        return false;
    }

    private static void loadImage(final Context context,
                                  final ImageView imageView,
                                  final Object resource,
                                  final ImageRequest originArgs,
                                  ImageLoadCallback imageCallback) {

        final ImageRequest imageRequest;
        // Null options mean defaultOptions, including any drawables that loadImageWithError last
        // stored in it.
        if (originArgs == null) {
            imageRequest = defaultOptions;
        } else {
            imageRequest = originArgs;
        }

        try {
            GenericRequestBuilder optionalDrawableRequest = null;

            // The first true flag among isSkipMemoryCache, isGif and isCrossFade picks the request
            // kind, which is a GIF, a bitmap or a cross-fading drawable, and in each kind a
            // maxRetries of 0 means centerCrop while anything else means fitCenter.
            if (imageRequest.isSkipMemoryCache() == true) {
                final GifTypeRequest<Object> gifTypeRequest = Glide.with(context).load(resource)
                        .asGif();
                optionalDrawableRequest = gifTypeRequest;
                if (imageRequest.getMaxRetries() == 0) {
                    gifTypeRequest.centerCrop();
                } else {
                    gifTypeRequest.fitCenter();
                }
            } else if (imageRequest.isGif() == true) {
                final BitmapTypeRequest<Object> BitmapTypeRequest = Glide.with(context).load(resource)
                        .asBitmap();
                optionalDrawableRequest = BitmapTypeRequest;
                if (imageRequest.getMaxRetries() == 0) {
                    BitmapTypeRequest.centerCrop();
                } else {
                    BitmapTypeRequest.fitCenter();
                }
                // At most one transform is applied here, taken from the first true flag among
                // isFadeIn, isKeepAspect and isCacheOnly, in that order.
                if (imageRequest.isFadeIn() == true) {// 圆形
                    BitmapTypeRequest.transform(new CircleTransformation(
                            context));
                } else if (imageRequest.isKeepAspect() == true) {// 黑白
                    BitmapTypeRequest
                            .transform(new GrayscaleTransformation(
                                    context));
                } else if (imageRequest.isCacheOnly() == true) {// 4角圆滑
                    BitmapTypeRequest.transform(new RoundedCornersTransformation(
                            context, 8, 1));
                }
            } else if (imageRequest.isCrossFade() == true) {
                final DrawableRequestBuilder<Object> drawableRequestBuilder = Glide.with(context).load(resource)
                        .crossFade();
                optionalDrawableRequest = drawableRequestBuilder;
                if (imageRequest.getMaxRetries() == 0) {
                    drawableRequestBuilder.centerCrop();
                } else {
                    drawableRequestBuilder.fitCenter();
                }
                // The blur radius is whatever rotation holds, and CenterCrop is listed first so
                // that the blur runs on the cropped bitmap.
                if (imageRequest.isDontTransform() == true) {
                    // 模糊效果
                    drawableRequestBuilder.transform(new CenterCrop(context),
                            new BlurTransformation(context, imageRequest.getRotation()));
                }
            }
            // If no kind was chosen, optionalDrawableRequest is still null, so this line throws
            // and the catch block shows the overrideHeight drawable, and note that isBitmap, not
            // isSkipMemoryCache, decides the memory-cache skip.
            optionalDrawableRequest.diskCacheStrategy(imageRequest.getDiskCacheStrategy().getStrategy())
                    .skipMemoryCache(imageRequest.isBitmap())// 跳过内存缓存
                    .priority(imageRequest.getPriority2().getPriority());

            // 设置动画 dontAnimate
            optionalDrawableRequest.dontAnimate();


            // The signature becomes part of Glide's cache key, and with no url resource.toString()
            // is used, so two models with the same string share cached entries.
            if (imageRequest.getUrl() != null) {
                optionalDrawableRequest.signature(new StringSignature(imageRequest
                        .getUrl()));
            } else {
                optionalDrawableRequest.signature(new StringSignature(resource.toString()));
            }

            // The animator wins over placeholderId when both are set.
            if (imageRequest.getAnimator() != null) {
                optionalDrawableRequest.animate(imageRequest.getAnimator());
            } else if (imageRequest.getPlaceholderId() != null) {
                optionalDrawableRequest.animate(imageRequest.getPlaceholderId().intValue());
            }
            // thumbnail takes a size multiplier, and a value of 0 or below leaves the request
            // without a thumbnail.
            if (imageRequest.getThumbnail() > 0) {
                optionalDrawableRequest.thumbnail(imageRequest.getThumbnail());
            }

            if (imageRequest.getOverrideHeight() != null) {
                optionalDrawableRequest.error(imageRequest.getOverrideHeight().intValue());
            }

            if (imageRequest.getOverrideWidth() != null) {
                optionalDrawableRequest.placeholder(imageRequest.getOverrideWidth().intValue());
            }

            // The Size from getImageLoader goes to override, so Glide decodes to that width and
            // height in pixels instead of the view's size.
            if (imageRequest.getImageLoader() != null) {
                optionalDrawableRequest.override(imageRequest.getImageLoader()
                        .getWidth(), imageRequest.getImageLoader().getHeight());
            }
            if (imageCallback != null) {
                addRequestListener(optionalDrawableRequest, imageCallback);
            }
            // With a cacheKey, that key is loaded as a bitmap thumbnail and the main request goes
            // straight into imageView, skipping the targets in loadInto.
            if (imageRequest.getCacheKey() != null) {
                optionalDrawableRequest.thumbnail(Glide.with(context)
                        .load(imageRequest.getCacheKey()).asBitmap()).into(imageView);
            } else {
                loadInto(optionalDrawableRequest, imageRequest, imageView);
            }

        } catch (Exception e) {
            // Errors thrown while building or starting the request land here, and the
            // overrideHeight drawable is then shown directly.
            imageView.setImageResource(imageRequest.getOverrideHeight());
        }
    }

    /**
     * 利用glide加载图片为Bitmap
     * @param context
     * @param url
     * @param isRounded
     * @param imageView
     * @param callback
     */
    public static void loadImageInternal(final Context context, final Object url, final boolean isRounded,
                                         final ImageView imageView, final ImageCallback callback) {
        // A null url reports onError without touching imageView.
        if (url == null) {
            if (callback != null) {
                callback.onError();
            }
            return;
        }
        BitmapTypeRequest<Object> glideRequest = Glide.with(context).load(url)
                .asBitmap();
        glideRequest.diskCacheStrategy(DiskCacheStrategy.SOURCE);
        glideRequest.error(R.drawable.bg_error);
        glideRequest.placeholder(R.drawable.bg_loading);//设置加载中的状态
        glideRequest.dontAnimate();//Glide加载图片默认是使用“渐现”动画的，如果需要去掉这个动画，需使用dontAnimate()

        if (isRounded) {
            glideRequest.transform(new RoundedCornersTransformation(context, 8, 8));
        }

        // A SimpleTarget is used, so Glide does not manage the view. The bitmap or the error
        // drawable is set manually, and the callback reports success or failure.
        glideRequest.into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
               //加载成功之后需要做的.
                if (imageView != null) {
                    imageView.setImageBitmap(resource);
                }
                if (callback != null) {
                    callback.onBitmapReady(resource);
                }
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                if (imageView != null) {
                    imageView.setImageDrawable(errorDrawable);
                }
                if (callback != null) {
                    callback.onError();
                }
            }
        });
    }

    @Override
    public void loadImageNoCache(Context context, Object url, ImageView imageView, int placeholderResId) {
        // Fresh options are built per call so the shared defaults stay untouched, placeholderResId
        // becomes both the error and the placeholder drawable, and DiskCachePolicy NONE together
        // with withBitmap(true) keeps the image out of both the disk and memory caches.
        ImageRequest buildNoCacheOptions = buildNoCacheOptions();
        buildNoCacheOptions.setOverrideHeight(placeholderResId);
        buildNoCacheOptions.setOverrideWidth(placeholderResId);

        loadImage(context, imageView, url, buildNoCacheOptions, null);
    }

    @Override
    public void loadImageWithError(Context context, Object url, ImageView imageView, int placeholderResId) {
        // A nonzero id is written into the shared defaultOptions, so it stays the error and
        // placeholder drawable for every later default load until another nonzero id replaces it,
        // while 0 keeps whatever was stored before.
        if (placeholderResId != 0) {

            defaultOptions.setOverrideHeight(placeholderResId);
            defaultOptions.setOverrideWidth(placeholderResId);
        }

        loadImage(context, imageView, url, defaultOptions, null);
    }

    protected ImageRequest buildDefaultOptions() {

        // Setting cacheOnly here makes loadImage's bitmap branch apply
        // RoundedCornersTransformation.
        ImageRequest imageRequest = new ImageRequest.Builder()
                .withMaxRetries(0)
                .withGif(true).withPlaceholderId(R.anim.item_alpha_in)
                .withOverrideWidth(R.drawable.img_default_list).withOverrideHeight(R.drawable.img_default_list)
                .withCrossFade(true).withCacheOnly(true).withDiskCacheStrategy(ImageRequest.DiskCachePolicy.SOURCE)
                .withPriority(ImageRequest.RequestPriority.HIGH).build();

        return imageRequest;
    }

    protected ImageRequest buildNoCacheOptions() {
        return new ImageRequest.Builder()
                .withMaxRetries(0)
                .withGif(true).withPlaceholderId(R.anim.item_alpha_in).withOverrideWidth(R.drawable.img_default_list)
                .withOverrideHeight(R.drawable.img_default_list)
                .withCrossFade(true).withBitmap(true).withDiskCacheStrategy(ImageRequest.DiskCachePolicy.NONE)
                .withPriority(ImageRequest.RequestPriority.HIGH).build();
    }

    @Override
    public void loadRoundedImage(final Context context, final Object url, final ImageView imageView, final ImageCallback imageCallback) {
        // This goes through loadImageInternal rather than loadImage, so none of the ImageRequest
        // presets apply.
        loadImageInternal(context, url, true, imageView, imageCallback);
    }

    public static void loadImageWithCallback(final Context context, final Object url, final ImageView imageView, final ImageCallback imageCallback) {
        loadImageInternal(context, url, false, imageView, imageCallback);
    }

    @Override
    public void loadImageWithListener(Context context, Object url, ImageView imageView, ImageCallback imageCallback) {
        // This takes the same path as loadRoundedImage but without rounding.
        loadImageWithCallback(context, url, imageView, imageCallback);

    }

    @Override
    public void loadImageWithAnimation(Context context, Object url, ImageView imageView, int animationResId) {
        ImageRequest buildAnimatedOptions = buildAnimatedOptions(animationResId);
        loadImage(context, imageView, url, buildAnimatedOptions, null);
    }

    protected ImageRequest buildAnimatedOptions(int animationResId) {
        // animationResId is given after the default anim id, and placeholderId is the value that
        // loadImage hands to animate.
        ImageRequest imageRequest = new ImageRequest.Builder()
                .withMaxRetries(0)
                .withGif(true).withPlaceholderId(R.anim.item_alpha_in).withOverrideWidth(R.drawable.img_default_list)
                .withOverrideHeight(R.drawable.img_default_list)
                .withCrossFade(true)
                .withPlaceholderId(animationResId).withDiskCacheStrategy(ImageRequest.DiskCachePolicy.SOURCE)
                .withPriority(ImageRequest.RequestPriority.HIGH).build();
        return imageRequest;
    }

    protected ImageRequest buildAnimatorOptions(ViewPropertyAnimation.Animator animator) {
        // Because loadImage prefers the animator over placeholderId, the default anim id set here
        // is not used.
        ImageRequest imageRequest = new ImageRequest.Builder()
                .withMaxRetries(0)
                .withGif(true).withPlaceholderId(R.anim.item_alpha_in).withOverrideWidth(R.drawable.img_default_list)
                .withOverrideHeight(R.drawable.img_default_list)
                .withCrossFade(true)
                .withAnimator(animator).withDiskCacheStrategy(ImageRequest.DiskCachePolicy.SOURCE)
                .withPriority(ImageRequest.RequestPriority.HIGH).build();
        return imageRequest;
    }

    @Override
    public void loadImageResized(Context context, Object url, ImageView imageView, int width, int height) {
        ImageRequest buildSizedOptions = buildSizedOptions(width, height);
        loadImage(context, imageView, url, buildSizedOptions, null);

    }

    protected ImageRequest buildSizedOptions(int width, int height) {
        // loadImage applies the Size through override, so for example 200 by 100 decodes the image
        // to 200 by 100 px.
        ImageRequest imageRequest = new ImageRequest.Builder()
                .withMaxRetries(0)
                .withGif(true).withPlaceholderId(R.anim.item_alpha_in).withOverrideWidth(R.drawable.img_default_list)
                .withOverrideHeight(R.drawable.img_default_list)
                .withCrossFade(true).withImageLoader(new ImageRequest.Size(width, height))
                .withDiskCacheStrategy(ImageRequest.DiskCachePolicy.SOURCE).withPriority(ImageRequest.RequestPriority.HIGH)
                .build();
        return imageRequest;
    }

    @Override
    public int getCacheSize(Context context) {
        // This always returns 0, and no cache size is computed.
        return 0;
    }

    @Override
    public void resumeRequests2(Context context) {
        // Glide.with(context) selects the request manager for that context, so only its requests
        // resume.
        Glide.with(context).resumeRequests();
    }

    @Override
    public void pauseRequests2(Context context) {
        Glide.with(context).pauseRequests();
    }

    @Override
    public void loadImageWithPlaceholder(Context context, Object url, ImageView imageView, int placeholderResId) {
        loadImage(context, imageView, url, buildPlaceholderOptions(placeholderResId), null);
    }

    protected ImageRequest buildPlaceholderOptions(int placeholderId) {
        // placeholderId is stored as maxRetries, which loadImage only tests against 0, so any
        // nonzero id gives fitCenter instead of centerCrop, while the placeholder drawable stays
        // img_default_list.
        ImageRequest imageRequest = new ImageRequest.Builder()
                .withMaxRetries(placeholderId)
                .withGif(true).withPlaceholderId(R.anim.item_alpha_in).withOverrideWidth(R.drawable.img_default_list)
                .withOverrideHeight(R.drawable.img_default_list)
                .withCrossFade(true).withDiskCacheStrategy(ImageRequest.DiskCachePolicy.SOURCE)
                .withPriority(ImageRequest.RequestPriority.HIGH).build();
        return imageRequest;
    }

    @Override
    public void clearMemoryCache(Context context) {
        // Glide requires clearMemory to be called on the main thread.
        Glide.get(context).clearMemory();
    }

    protected ImageRequest buildRoundedOptions(int radius) {
        ImageRequest imageRequest = new ImageRequest.Builder()
                .withMaxRetries(0)
                .withGif(true).withPlaceholderId(R.anim.item_alpha_in).withOverrideWidth(R.drawable.img_default_list)
                .withOverrideHeight(R.drawable.img_default_list)
                .withCrossFade(true).withDontTransform(true).withRotation(radius)
                .withDiskCacheStrategy(ImageRequest.DiskCachePolicy.SOURCE).withPriority(ImageRequest.RequestPriority.HIGH)
                .build();
        return imageRequest;
    }

    private static void addRequestListener(
            GenericRequestBuilder optionalDrawableRequest, final ImageLoadCallback imageLoadCallback) {
        // Both callbacks return false, so Glide still puts the resource or the error drawable into
        // the target, and failures whose message is exactly divide by zero skip onError while a
        // null exception still reports it.
        optionalDrawableRequest.listener(new RequestListener() {
            @Override
            public boolean onException(Exception exception, Object model,
                                       Target target, boolean isFirstResource) {
                if (exception == null || !"divide by zero".equals(exception.getMessage())) {
                    imageLoadCallback.onError();
                }

                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model,
                                           Target target, boolean isFromMemoryCache, boolean isFirstResource) {
                imageLoadCallback.onSuccess();
                return false;
            }

        });
    }

    protected ImageRequest buildProgressOptions(int radius, final ImageTransformation.ProgressListener progressListener) {
        // gif is not set here, so with crossFade set loadImage builds a cross-fading drawable and,
        // because of dontTransform, blurs it using radius as the rotation value.
        ImageRequest imageRequest = new ImageRequest.Builder()
                .withMaxRetries(0)
                .withPlaceholderId(R.anim.item_alpha_in).withOverrideWidth(R.drawable.img_default_list)
                .withOverrideHeight(R.drawable.img_default_list).withCrossFade(true).withDontTransform(true)
                .withRotation(radius).withTransformation(progressListener).withDiskCacheStrategy(ImageRequest.DiskCachePolicy.SOURCE)
                .withPriority(ImageRequest.RequestPriority.HIGH).build();
        return imageRequest;
    }

    @Override
    public void loadImageWithProgress(Context context, Object url, ImageView imageview, int version, ImageTransformation.ProgressListener progressListener) {
        // version is passed on as the blur radius.
        loadImage(context, imageview, url, buildProgressOptions(version, progressListener), null);
    }
}
