/*
 * Pages through a caller-supplied list of fragments and takes optional titles from the same
 * positions. The count is zero while no list is set, so the FragmentManager-only constructor gives
 * an empty pager until setFragments is called.
 */
package com.dorlaria.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;

import java.util.List;

public class FragmentListPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments;
    private List<String> titles;

    public FragmentListPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        this(fm, fragments, null);
    }

    public FragmentListPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public FragmentListPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // When titles are given, the list must be at least as long as the fragment list, or this
        // get throws IndexOutOfBoundsException.
        return titles != null ? titles.get(position) : super.getPageTitle(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every page as moved, so after setFragments and
        // notifyDataSetChanged it rebuilds all pages instead of keeping the old fragments.
        return PagerAdapter.POSITION_NONE;
    }
}
