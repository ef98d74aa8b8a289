/*
 * Binds the activity_main layout. inflate creates the tree, then bind looks up a TabLayout and a
 * SlidingViewPager by ID and stores them with the RelativeLayout root. Each instance is immutable,
 * and a missing view aborts binding with an exception naming its resource.
 */
package com.melnetec.superclean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnetec.superclean.R;
import com.melnetec.superclean.customview.SlidingViewPager;
import com.google.android.material.tabs.TabLayout;

public final class ActivityMainBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final SlidingViewPager viewPager;

    private ActivityMainBinding(@NonNull RelativeLayout root, @NonNull TabLayout tabLayout,
            @NonNull SlidingViewPager viewPager) {
        this.root = root;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is only consulted for layout params here. The root is added to it afterwards
        // only when attachToParent is true, which then requires parent to be non-null.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run tab first, then pager. A failure breaks out with id set to the failing ID,
        // so when both are absent the message names mainTab.
        missingId: {
            id = R.id.mainTab;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.mainVp;
            SlidingViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a RelativeLayout; any other type throws
            // ClassCastException.
            return new ActivityMainBinding((RelativeLayout) rootView, tabLayout, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
