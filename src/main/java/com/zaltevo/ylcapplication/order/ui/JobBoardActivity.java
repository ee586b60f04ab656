/*
 * Job board screen with two tabs, personal and team, and one order-list fragment per tab in a
 * ViewPager. The base activity inflates the layout from getLayoutId, and initView sets the title
 * and builds the tabs and pages. initData has nothing to load here, because each fragment fetches
 * its own data.
 */
package com.zaltevo.ylcapplication.order.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.adapter.FragmentPageAdapter;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class JobBoardActivity extends BaseToolBarActivity {

    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.content_tab_viewpager;
    }

    @Override
    protected void initView() {
        setTitle2(R.string.order_job_board);
        initContainer();
    }

    @Override
    protected void initData() {

    }

    /**
     * Tabs and fragments are added in the same order, personal then team, because the two
     * listeners below map tab index to page index one to one.
     */
    private void initContainer() {
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.order_personal));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.order_team));
        JobPersonalOrderListFragment jobPersonalOrderListFragment = new JobPersonalOrderListFragment();
        JobTeamOrderListFragment jobTeamOrderListFragment = new JobTeamOrderListFragment();
        List<Fragment> taskTypeList = new ArrayList<>();
        Collections.addAll(taskTypeList, jobPersonalOrderListFragment, jobTeamOrderListFragment);
        FragmentPageAdapter adapter = new FragmentPageAdapter(getSupportFragmentManager(), taskTypeList);
        mViewPager.setAdapter(adapter);
        // The two listeners keep the tabs and the pager in step both ways: selecting a tab changes
        // the page, and swiping a page moves the tab indicator.
        mTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
    }
}
