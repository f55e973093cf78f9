/*
 * Supplies a ViewPager with fragments and tab titles kept in two lists that grow together. Index i
 * of both lists belongs to the same page.
 */
package com.hc.beian.ui.activity.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager of fragments, each with the title its tab shows, in the order they were added.
 */
public class ShowPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public ShowPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
    }

    /**
     * Pages should be added before the adapter is set on the pager, because the count is read from
     * the fragment list.
     */
    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * TabLayout.setupWithViewPager reads tab labels from here.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
