/*
 * Static helpers that start Glide image loads from a URL string, each applying a fixed set of
 * request options (animation, cache control, crop, resize, placeholders, listener, priority,
 * decode type, thumbnail) before delivering the result into an ImageView or a target. The nested
 * UriScheme enum recognises, adds and strips URI scheme prefixes on plain strings. No state is
 * kept here; caching and lifecycle handling come from Glide through the Context passed to each
 * call.
 */
package com.common.android.library_imageloader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;

import java.util.Locale;

public class ImageLoader2 {
    public static void init(Context context){

    }
    /**
     * Empties only Glide's in-memory cache; the disk cache is left as is. Glide requires this call
     * on the main thread.
     */
    public static void clearMemoryCache(Context context) {
        Glide.get(context).clearMemory();
    }
    public enum UriScheme {
        HTTP("http"), HTTPS("https"), FILE("file"), CONTENT("content"), ASSETS("assets"), DRAWABLE("drawable"), UNKNOWN("");

        private String scheme;
        private String uriPrefix;

        UriScheme(String scheme) {
            this.scheme = scheme;
            uriPrefix = scheme + "://";
        }

        /**
         * Defines scheme of incoming URI
         */
        public static UriScheme ofUri(String uri) {
            if (uri != null) {
                for (UriScheme s : values()) {
                    if (s.matchesScheme(uri)) {
                        return s;
                    }
                }
            }
            return UNKNOWN;
        }

        private boolean matchesScheme(String uri) {
            // Only the incoming URI is lowercased, since every prefix is already lowercase, which
            // makes the match case-insensitive; Locale.US keeps letters such as "I" from changing
            // under locale-specific rules.
            return uri.toLowerCase(Locale.US).startsWith(uriPrefix);
        }

        public String wrap(String path) {
            return uriPrefix + path;
        }

        public String crop(String uri) {
            if (!matchesScheme(uri)) {
                throw new IllegalArgumentException(String.format("URI [%1$s] doesn't have expected scheme [%2$s]", uri, scheme));
            }
            return uri.substring(uriPrefix.length());
        }
    }
    public static void load2(Context context, String url, ImageView imageView) {
        // Glide.with ties the request to the lifecycle of the given context, and into(imageView)
        // replaces any earlier request on that same view.
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadAnimated(Context context, String url, int animationId, ImageView imageView) {
        // The animation resource is played when the loaded image is shown.
        Glide.with(context).load(url).animate(animationId).into(imageView);
    }

    public static void loadWithoutMemoryCache(Context context, String url, ImageView imageView) {
        // skipMemoryCache(true) neither reads from nor writes to the memory cache; the disk cache
        // is still used.
        Glide.with(context).load(url).skipMemoryCache(true).into(imageView);
    }

    public static void loadIntoTarget(Context context, String url, SimpleTarget<GlideDrawable> target) {
        // centerCrop scales the image to fill the target's size and cuts off the overflow; the
        // result goes to the target's callbacks instead of a view.
        Glide.with(context).load(url).centerCrop().into(target);
    }

    public static void loadCentered(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).centerCrop().into(imageView);
    }

    public static void loadWithDiskCache(Context context, String url, ImageView imageView) {
        // ALL keeps both the original downloaded data and the transformed result on disk.
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }
    public static void loadGif(Context context, String url, ImageView imageView) {
        // With asGif the load fails if the data is not a GIF.
        Glide.with(context).load(url).asGif().into(imageView);
    }

    public static void loadWithListener(Context context, String url,
                                        ImageView imageView,
                                        RequestListener<String, GlideDrawable> listener) {
        // The listener sees success or failure first; if its callback returns true, Glide does not
        // update the view itself.
        Glide.with(context).load(url).listener(listener).into(imageView);
    }

    public static void loadWithPlaceholders(Context context, String url, ImageView imageView, int placeHolderRes, int errorPlaceholderRes) {
        // The first resource is shown while loading, the second when the load fails.
        Glide.with(context).load(url).placeholder(placeHolderRes).error(errorPlaceholderRes).into(imageView);
    }

    public static void loadResizedWithPlaceholders(Context context, String url, int newWidth, int newHeight,
                                                   ImageView imageView,
                                                   int placeHolderRes, int errorPlaceholderRes) {
        // override fixes the decode size to the given width and height, whatever the view's own
        // size is.
        Glide.with(context).load(url).override(newWidth, newHeight).placeholder(placeHolderRes).error(errorPlaceholderRes).into(imageView);
    }

    public static void loadWithPriority(Context context, String url, ImageView imageView) {
        // Priority only orders this request against others waiting in Glide's queue.
        Glide.with(context).load(url).priority(Priority.NORMAL).into(imageView);
    }

    public static void loadResized(Context context, String url, int newWidth, int newHeight, ImageView imageView) {
        Glide.with(context).load(url).override(newWidth, newHeight).into(imageView);
    }

    public static void loadBitmap(Context context, String url, ImageView imageView) {
        // asBitmap decodes a static bitmap, so an animated GIF shows just its first frame.
        Glide.with(context).load(url).asBitmap().into(imageView);
    }

    public static void loadThumbnail(Context context, String url, ImageView view) {
        // thumbnail(0.1f) also loads a copy at 10% of the target size and shows it until the full
        // image arrives: a 400x300 view first gets a 40x30 image.
        Glide.with(context).load(url).thumbnail(0.1f).into(view);
    }
}
