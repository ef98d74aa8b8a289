/*
 * Feeds RubbishListAdapter two groups, the first fully ticked (100 + 200) and the second unticked
 * (1000 + 3000). It clicks the tick views of freshly built group and row views, then checks the
 * groups' select flags and the sum of ticked cacheSize values over the adapter's child list. The
 * test registers itself on the default EventBus, so each ET_Clean the adapter posts lands in
 * refreshes, and counting those entries checks one refresh per click.
 */
package com.melnetec.superclean.activity.home.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import com.melnetec.superclean.R;
import com.melnetec.superclean.bean.eventtypes.ET_Clean;
import com.melnetec.superclean.bean.home.BN_AppInfo;
import com.melnetec.superclean.bean.home.BN_RublishTitle;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The junk list: ticking a group ticks all its rows, a row decides its group's tick, and every
 * change asks the host to sum the selected sizes again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RubbishListAdapterTest {

    /**
     * Task ids of the ET_Clean events received, in order; the default subscriber mode delivers on
     * the posting thread.
     */
    private final List<Integer> refreshes = new ArrayList<>();
    private RubbishListAdapter adapter;
    private FrameLayout parent;
    /**
     * Kept by the test so the adapter's group and row objects can be inspected after the clicks.
     */
    private final List<BN_RublishTitle> groups = new ArrayList<>();
    private final List<List<BN_AppInfo>> children = new ArrayList<>();

    @Subscribe
    public void onEvent(ET_Clean event) {
        refreshes.add(event.taskId);
    }

    /**
     * Builds one row with a name, a cacheSize and a tick.
     */
    private static BN_AppInfo app(String name, long cacheSize, boolean selected) {
        BN_AppInfo info = new BN_AppInfo();
        info.setAppName(name);
        info.cacheSize = cacheSize;
        info.setSelected(selected);
        return info;
    }

    private static BN_RublishTitle group(String title, boolean selected) {
        BN_RublishTitle group = new BN_RublishTitle();
        group.setTitle(title);
        group.setSelect(selected);
        return group;
    }

    /** The sum PhoneRubbishFragment makes on TASKID_REFRESH_SELECT_SIZE. */
    private long selectedSize() {
        long sum = 0;
        // Walks every group, ticked or not, so a ticked row counts even when its group's tick is
        // off.
        for (List<BN_AppInfo> list : adapter.getChildList()) {
            for (BN_AppInfo info : list) {
                if (info.isSelected()) sum += info.cacheSize;
            }
        }
        return sum;
    }

    @Before
    public void setUp() {
        // Registers before any click so no event is missed; tearDown unregisters so the default
        // bus does not keep this instance for the next test.
        EventBus.getDefault().register(this);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The views are inflated from this context, so it carries the app theme first.
        activity.setTheme(R.style.AppTheme);
        parent = new FrameLayout(activity);
        groups.add(group("系统缓存", true));
        // Arrays.asList gives fixed-size lists: the adapter can change the rows' flags but cannot
        // add or remove rows.
        children.add(Arrays.asList(app("a", 100, true), app("b", 200, true)));
        groups.add(group("大文件（>5M）", false));
        children.add(Arrays.asList(app("c", 1000, false), app("d", 3000, false)));
        adapter = new RubbishListAdapter(activity, groups, children);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    private void clickGroup(int group) {
        // Passes no convertView, so each call builds a new view bound to the current data before
        // its tick is clicked.
        adapter.getGroupView(group, true, null, parent).findViewById(R.id.iv_select).performClick();
    }

    private void clickChild(int group, int child) {
        adapter.getChildView(group, child, false, null, parent).findViewById(R.id.iv_select).performClick();
    }

    @Test
    public void groupTickSelectsOrClearsAllItsRows() {
        // Start: a and b ticked, 100 + 200 = 300.
        assertEquals(300, selectedSize());

        // Ticking group 1 ticks c and d: 300 + 1000 + 3000 = 4300.
        clickGroup(1);
        assertTrue(groups.get(1).isSelect());
        assertEquals(4300, selectedSize());

        // Unticking group 0 clears a and b: 4300 - 300 = 4000; each of the two clicks posted one
        // size refresh.
        clickGroup(0);
        assertFalse(groups.get(0).isSelect());
        assertEquals(4000, selectedSize());
        assertEquals(Arrays.asList(ET_Clean.TASKID_REFRESH_SELECT_SIZE, ET_Clean.TASKID_REFRESH_SELECT_SIZE), refreshes);
    }

    @Test
    public void rowTickDecidesTheGroupTick() {
        // Unticking b leaves only a ticked (100), and the group loses its tick because not all its
        // rows are ticked.
        clickChild(0, 1);
        assertFalse(groups.get(0).isSelect());
        assertEquals(100, selectedSize());

        // Ticking c, then d fills group 1, so its tick turns on: 100 + 1000 + 3000 = 4100; three
        // clicks give three refreshes.
        clickChild(1, 0);
        clickChild(1, 1);
        assertTrue(groups.get(1).isSelect());
        assertEquals(4100, selectedSize());
        assertEquals(3, refreshes.size());
    }
}
