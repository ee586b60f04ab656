/*
 * Shows employee customer-visit lists in three tabs, each backed by an EmployeeVisitedFragment
 * given list type 0, 1 or 2 in tab order. A ViewPager pages the fragments and is linked both ways
 * to the TabLayout, and the screen opens on the middle tab.
 */
package com.zaltevo.ylcapplication.sales.ui;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.adapter.FragmentPageAdapter;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;

import java.util.ArrayList;
import java.util.Collections;

//员工客户拜访列表
public class EmployeeVisitListActivity extends BaseToolBarActivity {
    /**
     * Hold the "start" and "end" intent extras read in initView.
     */
    private String mStart;
    private String mEnd;

    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    @Override
    protected void initView() {
        Intent intent = getIntent();
        mStart = intent.getStringExtra("start");
        mEnd = intent.getStringExtra("end");
        setTitle2(R.string.employee_client_visit);
        initContainer();
    }

    private void initContainer() {
        // Tabs are added in the same order as the fragments below, because the ViewPager pages by
        // index and each tab index must match its fragment.
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.sales_planning));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.sales_visiting));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.sales_visited));
        EmployeeVisitedFragment planning = new EmployeeVisitedFragment();
        planning.setListType(0);
        EmployeeVisitedFragment visiting = new EmployeeVisitedFragment();
        visiting.setListType(1);
        EmployeeVisitedFragment visited = new EmployeeVisitedFragment();
        visited.setListType(2);

        ArrayList fragmentList = new ArrayList<>();
        Collections.addAll(fragmentList, planning, visiting, visited);
        FragmentPageAdapter adapter = new FragmentPageAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(adapter);
        // Two listeners link the widgets both ways: selecting a tab moves the pager, and swiping
        // the pager selects the matching tab.
        mTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        // Starts on index 1, the type-1 fragment. This runs after both listeners are attached, so
        // the tab indicator follows the pager.
        mViewPager.setCurrentItem(1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.content_tab_viewpager;
    }

    @Override
    protected void initData() {

    }
}
