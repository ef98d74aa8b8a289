/*
 * Robolectric tests for two pull-to-refresh views, driven by a synthetic finger drag. XScrollView
 * must call onRefresh once for a downward pull, stay busy until stopRefreshAndLoad, and then
 * settle. PullRefreshLayout must fire its listener and hold the content at its final offset while
 * an ArcProgressDrawable indicator runs. It must also reset both when refreshing is turned off.
 */
package com.common.android.library_common.util_common.view.xpull2refresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.Animatable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class PullToRefreshTest {

    /**
     * Simulates a finger at x 50: DOWN at fromY, ten MOVEs in equal steps, then UP at toY.
     */
    private static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            // Step i moves a tenth further: for 100 to 700, y goes 160, 220 up to 700, with event
            // times 10 ms apart.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 50,
                    fromY + (toY - fromY) * i / 10, 0));
            // Runs posted work between moves so each step is handled as with real input.
            ShadowLooper.idleMainLooper();
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 50, toY, 0));
        // Flushes work posted on release before the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void xScrollViewPullDownFiresRefresh() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        XScrollView scrollView = new XScrollView(activity);
        // Called by hand because the view is built in code rather than inflated, so the framework
        // never calls this.
        scrollView.onFinishInflate();
        TextView item = new TextView(activity);
        item.setText("内容");
        scrollView.setView(item);
        AtomicInteger refreshes = new AtomicInteger();
        scrollView.setIXScrollViewListener(new XScrollView.XScrollViewListener() {
            @Override
            public void onRefresh() {
                refreshes.incrementAndGet();
            }

            @Override
            public void onLoadMore() {
            }
        });
        // -1 is MATCH_PARENT on both axes, giving the view the whole window.
        activity.setContentView(scrollView, new ViewGroup.LayoutParams(-1, -1));
        ShadowLooper.idleMainLooper();
        // A 600 px downward drag, enough to trigger a refresh.
        drag(scrollView, 100, 700);
        assertEquals(1, refreshes.get());
        // The view stays busy until it is told to stop.
        assertTrue(scrollView.isBusy());
        scrollView.stopRefreshAndLoad();
        // One second of looper time lets the posted reset work finish.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(!scrollView.isBusy());
    }

    @Test
    public void pullRefreshLayoutPullStartsArcProgressAndFiresRefresh() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PullRefreshLayout layout = new PullRefreshLayout(activity);
        View content = new FrameLayout(activity);
        content.setClickable(true);
        // The layout's own indicator is expected at child index 0, with this content after it.
        layout.addView(content);
        AtomicInteger refreshes = new AtomicInteger();
        // A method reference fits the listener's single callback.
        layout.setOnRefreshListener(refreshes::incrementAndGet);
        activity.setContentView(layout, new ViewGroup.LayoutParams(-1, -1));
        ShadowLooper.idleMainLooper();
        drag(layout, 100, 700);
        assertEquals(1, refreshes.get());
        // While refreshing, released content rests at the layout's final offset.
        assertEquals(layout.getFinalOffset(), content.getTranslationY(), 0.01f);
        ImageView indicator = (ImageView) layout.getChildAt(0);
        assertTrue(indicator.getDrawable() instanceof ArcProgressDrawable);
        assertTrue(((Animatable) indicator.getDrawable()).isRunning());
        // Turning refresh off returns the content to 0 and stops the arc animation at once, with
        // no looper time.
        layout.setRefreshing(false);
        assertEquals(0f, content.getTranslationY(), 0.01f);
        assertTrue(!((Animatable) indicator.getDrawable()).isRunning());
    }
}
