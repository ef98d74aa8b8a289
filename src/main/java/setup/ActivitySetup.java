/*
 * Removes the window title bar; it must run before setContentView.
 */
package setup;

import android.app.Activity;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

public class ActivitySetup {

    /**
     * 在 setContentView 之前调用：去掉标题栏
     */
    public static void apply(Activity activity) {
        // AppCompat activities use their delegate's supportRequestWindowFeature; other activities
        // use the framework call.
        if (activity instanceof AppCompatActivity) {
            ((AppCompatActivity) activity).supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        } else {
            activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
    }
}
