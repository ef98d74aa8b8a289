// Stand-in for android-gif-drawable's GifDrawable, whose native decoder can't load on the JVM:
// it shows the GIF's first frame; speed and position only matter to an animation it doesn't run.
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;

/**
 * Extends BitmapDrawable here; the library's GifDrawable extends Drawable directly.
 */
public class GifDrawable extends BitmapDrawable {

    public GifDrawable(Resources res, int id) throws IOException {
        super(res, BitmapFactory.decodeResource(res, id));
        if (getBitmap() == null) {
            throw new IOException("not an image: " + id);
        }
    }

    public void setSpeed(float factor) {
    }

    public void seekTo(int position) {
    }

    public void pause() {
    }

    public void stop() {
    }
}
