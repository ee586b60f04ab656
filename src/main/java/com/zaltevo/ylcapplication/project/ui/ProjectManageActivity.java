/*
 * Sets up a four-tab screen where each tab hosts a ProjectManageListFragment configured with its
 * own list type, 3 through 6 in tab order. The ViewPager and TabLayout are linked both ways, so
 * tapping a tab changes the page and swiping changes the selected tab.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.adapter.FragmentPageAdapter;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;

import java.util.ArrayList;
import java.util.Collections;

public class ProjectManageActivity extends BaseToolBarActivity {
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private int mOfficeType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tab_next;
    }

    @Override
    protected void initView() {
        setTitle2(R.string.project_project_manage);
        mTabLayout = (TabLayout) findViewById(R.id.tabLayout);
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        initContainer();
    }

    @Override
    protected void initData() {
    }

    private void initContainer() {
        // Unselected tab text is black and the selected tab's text is orange.
        mTabLayout.setTabTextColors(getResources().getColor(R.color.black), getResources().getColor(R.color.text_orange));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.project_to_project));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.project_approval_pending));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.project_established));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.project_completed));

        // Fragments must be added in the same order as the tabs, since the listeners below match
        // tabs and pages purely by position.
        ArrayList fragments = new ArrayList<>();
        ProjectManageListFragment toProjectFragment = new ProjectManageListFragment();
        toProjectFragment.setListType(3);
        ProjectManageListFragment approvalFragment = new ProjectManageListFragment();
        approvalFragment.setListType(4);
        ProjectManageListFragment establishedFragment = new ProjectManageListFragment();
        establishedFragment.setListType(5);
        ProjectManageListFragment finishedFragment = new ProjectManageListFragment();
        finishedFragment.setListType(6);
        Collections.addAll(fragments
                , toProjectFragment
                , approvalFragment
                , establishedFragment
                , finishedFragment
        );
        FragmentPageAdapter fragmentPageAdapter = new FragmentPageAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(fragmentPageAdapter);
        // Tab taps move the pager to the page at the same index.
        mTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
        // This gets called when the page changes (due to swiping)
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
    }
}
