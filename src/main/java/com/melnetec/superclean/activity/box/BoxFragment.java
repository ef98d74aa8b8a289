/*
 * Shows five pages in a ViewPager with a matching custom-view TabLayout. Titles in tabTitles
 * follow the same order as the fragment list. Picking a tab moves the pager, and swiping selects
 * the tab and logs "treasure_box_100" with that page's title. Because the initial page produces no
 * selection event, the first onResume logs tab 0 once and may show an interstitial ad.
 */
package com.melnetec.superclean.activity.box;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.common.android.library_common.fragment.tab.FG_Tab;
import com.melnetec.superclean.R;
import com.melnetec.superclean.activity.box.adapter.BoxPagerAdapter;
import com.melnetec.superclean.base.AppContext;
import com.melnetec.superclean.manager.AdTestManager;
import com.melnetec.superclean.utils.AdHelper2;
import com.melnetec.superclean.utils.InterstitialAdHelper;
import com.melnetec.superclean.utils.ThinkingTracker;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BoxFragment extends FG_Tab {
    private ViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * Set on the first onResume, so the first-tab report and the ad happen at most once per
     * fragment instance.
     */
    private boolean statsReported = false;
    private int pendingTabPosition;
    /**
     * Indexed by page position in onPageSelected, so its order and length must match the fragment
     * list built in initViews.
     */
    private String[] tabTitles = {"天气","健康","万年历","笑话","历史"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return wrapContentView(inflateView(R.layout.fragment_box, container),"");
    }

    public void onResume() {
        super.onResume();
        showInterstitialAdOnce();
    }

    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }


    private void addTabs() {
        for (String s : tabTitles) {
            TabLayout.Tab tab = tabLayout.newTab();
            View view = getActivity().getLayoutInflater().inflate(R.layout.box_tab_item_layout,null);
            tab.setCustomView(view);
            TextView tv = view.findViewById(R.id.tab_item_tv);
            tv.setText(s);
            tabLayout.addTab(tab);
        }

    }

    private void initViews(@NonNull View view) {
        tabLayout = view.findViewById(R.id.boxTab);
        viewPager = view.findViewById(R.id.boxVp);
        List<Fragment> list = new ArrayList<>();
        list.add(new WeatherFragment());//天气
        list.add(ContentFragment.newInstance(1));//健康
        list.add(new CalendarFragment());//万年历
        list.add(ContentFragment.newInstance(2));//笑话
        list.add(ContentFragment.newInstance(3));//历史
        BoxPagerAdapter adapter = new BoxPagerAdapter(getChildFragmentManager(), 1);
        adapter.setList(list);
        viewPager.setAdapter(adapter);
        // A limit of size−1 (4 here) keeps all five pages alive, so switching tabs never recreates
        // them.
        viewPager.setOffscreenPageLimit(list.size()-1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                if (tabLayout != null) {
                    // Selecting the tab runs onTabSelected, which calls setCurrentItem on the
                    // position the pager already holds, so no second onPageSelected fires and the
                    // two listeners do not loop.
                    tabLayout.selectTab(tabLayout.getTabAt(i));
                    pendingTabPosition = 0;
                }
                HashMap<String, Object> params = new HashMap<>();
                params.put("type", tabTitles[i]);
                ThinkingTracker.trackEventWithParams("treasure_box_100", params);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // addTabs normally supplies the custom view; this inflates the same layout if a
                // tab lacks one.
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.box_tab_item_layout);
                }
                TextView tv = tab.getCustomView().findViewById(R.id.tab_item_tv);
                tv.setTextAppearance(R.style.BoxTabLayoutTextSelected);
                tab.getCustomView().findViewById(R.id.tab_item_view).setVisibility(View.VISIBLE);
                int tabPosition = tab.getPosition();
                // false jumps straight to the page without a smooth scroll.
                viewPager.setCurrentItem(tabPosition, false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.box_tab_item_layout);
                }
                TextView tv = tab.getCustomView().findViewById(R.id.tab_item_tv);
                tv.setTextAppearance(R.style.BoxTabLayoutTextUnSelected);
                tab.getCustomView().findViewById(R.id.tab_item_view).setVisibility(View.GONE);
            }
        });
        // Runs after both listeners are registered, because TabLayout selects the first tab added
        // to an empty strip, and that selection must reach onTabSelected to style tab 0.
        addTabs();
    }

    // Reports the first tab once and shows the interstitial ad for users without ad exemption
    private void showInterstitialAdOnce() {
        // The pager's listener is never called for the initial page 0, so that first view is
        // reported here instead.
        if (!statsReported) {
            statsReported = true;
            HashMap<String, Object> params = new HashMap<>();
            params.put("type", tabTitles[0]);
            ThinkingTracker.trackEventWithParams("treasure_box_100", params);
            // The ad appears only when the user is not ad-free and AdTestManager enables it.
            // Request and show are both tracked under "interstitial_002" before the ad is shown.
            if (!AppContext.Companion.isAdFree() && AdTestManager.INSTANCE.isInterEcpmEnabled()) {
                AdHelper2.INSTANCE.trackRequest("interstitial_002", AdHelper2.INSTANCE.getAdScene());
                AdHelper2.INSTANCE.trackShow("interstitial_002", AdHelper2.INSTANCE.getAdScene());
                InterstitialAdHelper.INSTANCE.showInterstitial(requireActivity(), "interstitial_002");
            }
        }
    }
}
