/*
 * Shows the report list as four tabs: draft, to confirm, confirmed and reported. Each tab is
 * backed by a ProjectReportListFragment with list type 1 to 4, and an add action opens the create
 * screen. Tabs and pages are linked in both directions, so swiping or tapping keeps them in step.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.adapter.FragmentPageAdapter;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ProjectReportListActivity extends BaseToolBarActivity {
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
        setTitle2(R.string.project_report);
        showAdd(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(context, ProjectReportCreateActivity.class));
            }
        });
        initContainer();
    }

    /**
     * Left empty; all setup happens in initView.
     */
    @Override
    protected void initData() {

    }

    private void initContainer() {
        // Tabs are added in the same order as the fragments below, because the two listeners match
        // tab and page by index.
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.draft));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.order_to_confirm));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.order_confirmed));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.project_reported));

        ProjectReportListFragment fragment1 = new ProjectReportListFragment();
        fragment1.setListType(1);
        ProjectReportListFragment fragment2 = new ProjectReportListFragment();
        fragment2.setListType(2);
        ProjectReportListFragment fragment3 = new ProjectReportListFragment();
        fragment3.setListType(3);
        ProjectReportListFragment fragment4 = new ProjectReportListFragment();
        fragment4.setListType(4);

        // Fragment order here fixes page order, so index 0 is the draft list.
        List list = new ArrayList<>();
        Collections.addAll(list, fragment1, fragment2, fragment3, fragment4);

        FragmentPageAdapter adapter = new FragmentPageAdapter(getSupportFragmentManager(), list);
        mViewPager.setAdapter(adapter);
        // The first listener moves the pager when a tab is selected, and the second updates the
        // tab strip when a page is swiped.
        mTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
    }

}
