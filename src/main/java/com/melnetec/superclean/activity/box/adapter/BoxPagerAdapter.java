/*
 * Feeds a fragment pager from a list given after construction. setList swaps the list and tells
 * the pager to refresh. getCount reports 0 while no list is set, and getItem returns the fragment
 * at the given index.
 */
package com.melnetec.superclean.activity.box.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class BoxPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> list;

    public void setList(List<Fragment> mFragmentList) {
        this.list = mFragmentList;
        notifyDataSetChanged();
    }

    public BoxPagerAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }


    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }
}
