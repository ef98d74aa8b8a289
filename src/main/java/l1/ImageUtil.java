/*
 * Sizes an ImageView to a given width with a height that keeps the bitmap's aspect ratio, then
 * shows the bitmap.
 */
package l1;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

public class ImageUtil {

    /**
     * 按给定宽度等比缩放显示图片
     */
    public static void setBitmap(Bitmap bitmap, ImageView imageView, int width) {
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // With no layout params yet, the view size is left as is and only the bitmap is set.
        if (params != null) {
            params.width = width;
            // Integer math, multiply first: width 300 on a 1080x1920 bitmap gives 300*1920/1080 =
            // 533.
            params.height = width * bitmap.getHeight() / bitmap.getWidth();
            imageView.setLayoutParams(params);
        }
        imageView.setImageBitmap(bitmap);
    }
}
