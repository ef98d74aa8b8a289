/*
 * Builds the notification page under Robolectric and checks that its list adapter holds one row
 * per item from NotificationItem.mock, in order, with matching title and content text. It then
 * taps the back view and expects the activity to finish.
 */
package com.melnetec.superclean.activity.notification;

import static com.melnetec.superclean.Shown.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melnetec.superclean.R;
import com.melnetec.superclean.bean.NotificationItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The notification page lists each item it is given (title and content), and back closes it. */
@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest {

    @Test
    public void listsTheGivenNotifications() {
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        // The expected list is built by NotificationItem.mock on the same activity, so the
        // assertions compare the adapter against that data position by position.
        List<NotificationItem> items = NotificationItem.mock(activity);
        ListView list = activity.findViewById(R.id.listView);
        assertEquals(items.size(), list.getAdapter().getCount());
        for (int i = 0; i < items.size(); i++) {
            // Passing a null convertView asks the adapter for a fresh row at each position, so the
            // row can be read without scrolling or a layout pass.
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(items.get(i).title, ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
            assertEquals(items.get(i).content, ((TextView) row.findViewById(R.id.tv_desc)).getText().toString());
        }
        shown(activity.findViewById(R.id.iv_back)).performClick();
        assertTrue(activity.isFinishing());
    }
}
