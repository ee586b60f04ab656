/*
 * Hosts two tabs, unbound and bound, each backed by a ProjectDeviceBindListFragment inside a
 * ViewPager. Tab selection and page swipes are linked in both directions, so moving either one
 * moves the other. The tab order must match the fragment order.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.adapter.FragmentPageAdapter;
import com.zaltevo.ylcapplication.project.adapter.DeviceBindAdapter;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;

import java.util.ArrayList;
import java.util.Collections;

public class ProjectDeviceBindListActivity extends BaseToolBarActivity {

    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    private DeviceBindAdapter mAdapter;

    @Override
    protected void initView() {
        setTitle2(R.string.project_device_binding);
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.project_unbind));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.project_bound));
        ProjectDeviceBindListFragment fragmentA = new ProjectDeviceBindListFragment();
        // Index 0 pairs with the first tab, project_unbind. Index 1 pairs with project_bound.
        fragmentA.setUnbind(true);
        ProjectDeviceBindListFragment fragmentB = new ProjectDeviceBindListFragment();
        fragmentB.setUnbind(false);
        ProjectDeviceBindListFragment[] fragments = {fragmentA, fragmentB};
        ArrayList<ProjectDeviceBindListFragment> list = new ArrayList<>();
        Collections.addAll(list, fragments);
        FragmentPageAdapter adapter = new FragmentPageAdapter(getSupportFragmentManager(), list);
        mViewPager.setAdapter(adapter);
        // Selecting a tab moves the pager to it, and the next line makes swipes update the
        // selected tab.
        mTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.content_tab_viewpager;
    }
}
