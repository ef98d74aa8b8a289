/*
 * Robolectric test of the header bar in the common fragment layout. It wires a listener and checks
 * the text set by setTitle. It checks that back and more clicks arrive as events in click order.
 * It also checks that choosing the only row of a ViewFlowPopupWindow closes the popup and reaches
 * onMenuItemEvent with that row's string resource id.
 */
package com.common.android.library_common.fragment.head;

import static com.melnetec.superclean.Shown.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.android.library_common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HeadViewTest {

    @Test
    public void headViewDispatchesClicksAndPopupItemReachesMenuEvent() {
        // A set-up activity, so the inflated layout has a window and a theme.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // With a null parent the root gets no layout params until setContentView attaches it.
        View root = LayoutInflater.from(activity).inflate(R.layout.fg_sugarbean_base_common, null);
        activity.setContentView(root);
        HeadViewRelativeLayout head = root.findViewById(R.id.custom_head_view);
        List<String> events = new ArrayList<>();
        // Only the back, more and menu-item events are recorded; the other callbacks do nothing.
        head.setHeadViewEvent(new HeadViewRelativeLayout.HeadViewListener() {
            public void onMenuItemEvent(int resId) { events.add("menu:" + resId); }
            public void onMoreBtnEvent() { events.add("more"); }
            public void onCenterEvent() { }
            public void onTabOneEvent() { }
            public void onTabTwoEvent() { }
            public void onCustomTextEvent() { }
            public void onBackEvent() { events.add("back"); }
            public void onScannerEvent() { }
            public void onSearchEvent() { }
            public void onAvatorEvent() { }
            public void onImageEvent() { }
            public void onShoppingCartEvent() { }
        });
        head.setTitle("设置");
        assertEquals("设置", ((TextView) head.findViewById(R.id.chat_title)).getText().toString());
        // A click on the back area should arrive as onBackEvent.
        head.findViewById(R.id.back_layout).performClick();
        // An empty drop-down list is set before the more button is clicked, and the click is
        // expected to reach onMoreBtnEvent.
        head.setMenuDonwItems(new ArrayList<>());
        head.findViewById(R.id.item_more_btn).performClick();
        // Exactly two events, in click order.
        assertEquals(2, events.size());
        assertEquals("back", events.get(0));
        assertEquals("more", events.get(1));

        // LinkedHashMap keeps insertion order; each key is a string resource id written as text
        // and each value is its icon.
        LinkedHashMap<String, Integer> items = new LinkedHashMap<>();
        items.put(String.valueOf(R.string.app_name), R.drawable.new_msg_icon);
        // The head is passed in so a chosen row can be routed back to its listener.
        ViewFlowPopupWindow popup = new ViewFlowPopupWindow(activity, items, head);
        View anchor = head.findViewById(R.id.item_more_btn);
        popup.showAtAnchor(anchor);
        // Runs posted work so the popup is showing before the assertion.
        ShadowLooper.idleMainLooper();
        assertTrue(popup.isShowing());
        LinearLayout list = popup.getContentView().findViewById(R.id.layout_viewflowlist);
        // One map entry gives one row.
        assertEquals(1, list.getChildCount());
        // Clicking the row should dismiss the popup and add "menu:" plus the parsed resource id as
        // the third event.
        shown(list.getChildAt(0)).performClick();
        assertFalse(popup.isShowing());
        assertEquals("menu:" + R.string.app_name, events.get(2));
    }
}
