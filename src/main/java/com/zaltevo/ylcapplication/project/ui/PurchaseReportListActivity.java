/*
 * Shows purchase reports in three tabs, each backed by a PurchaseReportListFragment with its own
 * list type. initView sets the title and builds the tabs, the fragments and the pager, while
 * initData does nothing. A tab listener and a page listener are both registered, so tapping a tab
 * or swiping a page keeps the two in step.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.adapter.FragmentPageAdapter;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;

import java.util.ArrayList;
import java.util.Collections;

public class PurchaseReportListActivity extends BaseToolBarActivity {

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
        setTitle2(R.string.project_purchase_report);

        initContainer();
    }

    @Override
    protected void initData() {
    }

    private void initContainer() {
        // Tab order must match the order of the fragments below, because a tab's index selects the
        // page with the same index.
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.order_to_confirm));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.order_confirmed));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.project_reported));

        PurchaseReportListFragment toConfirmFragment = new PurchaseReportListFragment();
        // List types 2, 3 and 4 go to the first, second and third tabs in that order.
        toConfirmFragment.setListType(2);
        PurchaseReportListFragment confirmedFragment = new PurchaseReportListFragment();
        confirmedFragment.setListType(3);
        PurchaseReportListFragment reportedFragment = new PurchaseReportListFragment();
        reportedFragment.setListType(4);
        ArrayList fragmentList = new ArrayList<>();
        Collections.addAll(fragmentList,
                toConfirmFragment,
                confirmedFragment,
                reportedFragment);
        FragmentPageAdapter adapter = new FragmentPageAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(adapter);
        mTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
    }

}
