/*
 * Feeds a ViewPager from two parallel lists filled by addFragment, so index i of fragments and
 * index i of titles always belong to the same page. addFragment does not call
 * notifyDataSetChanged, so a pager already showing this adapter is not told about pages added
 * later.
 */
package com.mobile.lib.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SmartViewPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public SmartViewPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position outside the list throws from the list, just as in getItem.
        return titles.get(position);
    }
}
