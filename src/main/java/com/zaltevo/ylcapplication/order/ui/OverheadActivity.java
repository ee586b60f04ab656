/*
 * Shows one employee's overhead orders in two tabs, personal and team. Each tab is a fragment
 * given the same month and employee id from the intent extras. The tab layout and the pager are
 * linked both ways, so picking a tab changes the page and swiping moves the tab selection.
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

public class OverheadActivity extends BaseToolBarActivity {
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
        // The title puts the name extra into a format string resource.
        setTitle3(String.format(getString(R.string.order_overhead_who), getIntent().getStringExtra("name")));
        initContainer();
    }

    private void initContainer() {
        String month = getIntent().getStringExtra("month");
        String employeeId = getIntent().getStringExtra("id");
        // Tabs are added in the same order as the fragments list, so tab index i matches page i.
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.order_personal));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.order_team));
        OrderOverheadListFragment orderListFragment1 = new OrderOverheadListFragment();
        // The setters run before the adapter attaches the fragments, so both have month and id
        // before their views are created.
        orderListFragment1.setMonth(month);
        orderListFragment1.setEmployeeId(employeeId);
        TeamOrderOverheadListFragment teamAchievementListFragment = new TeamOrderOverheadListFragment();
        teamAchievementListFragment.setMonth(month);
        teamAchievementListFragment.setEmployeeId(employeeId);
        List<Fragment> fragments = new ArrayList<>();
        Collections.addAll(fragments, orderListFragment1, teamAchievementListFragment);
        FragmentPageAdapter fragmentPageAdapter = new FragmentPageAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(fragmentPageAdapter);
        // One listener maps tab selection to the pager and the other maps page changes back to the
        // tabs; either alone would let the two drift apart.
        mTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
    }

    @Override
    protected void initData() {
    }
}
