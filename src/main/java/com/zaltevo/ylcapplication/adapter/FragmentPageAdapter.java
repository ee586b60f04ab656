package com.zaltevo.ylcapplication.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager adapter over a fixed list of fragments (tabs are added by the caller).
 */
public class FragmentPageAdapter extends FragmentPagerAdapter {

    private List<? extends Fragment> mFragments;

    public FragmentPageAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
