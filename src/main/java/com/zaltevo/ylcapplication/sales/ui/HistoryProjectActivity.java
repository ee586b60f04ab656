/*
 * Shows the salesperson's history reports in five tabs, each backed by a
 * HistoryProjectListFragment with its own list type. A ViewPager pages the fragments and is linked
 * both ways to the TabLayout, and the screen opens on the first tab.
 */
package com.zaltevo.ylcapplication.sales.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.adapter.FragmentPageAdapter;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;

import java.util.ArrayList;
import java.util.Collections;

//销售的历史报备界面
public class HistoryProjectActivity extends BaseToolBarActivity {

    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    @Override
    protected void initView() {

        setTitle2(R.string.sales_history_project);
        initContainer();
    }

    private void initContainer() {
        // Unselected tab titles are drawn in black and the selected one in orange.
        mTabLayout.setTabTextColors(ContextCompat.getColor(this, R.color.black), ContextCompat.getColor(this, R.color.text_orange));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.sales_lose_a_bid));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.sales_abandon));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.sales_failure_of_bid));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.sales_win_the_bidding));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.sales_termination));
        // The list types do not follow tab order: tabs one to five get types 2, 4, 5, 1 and 3. The
        // adapter pages by position, so the fragment at index i appears under the i-th tab; for
        // example, the fourth tab shows type 1. Changing the tab order means reordering the
        // fragments to match.
        ArrayList fragmentList = new ArrayList<>();
        HistoryProjectListFragment first = new HistoryProjectListFragment();
        first.setListType(2);
        HistoryProjectListFragment second = new HistoryProjectListFragment();
        second.setListType(4);
        HistoryProjectListFragment third = new HistoryProjectListFragment();
        third.setListType(5);
        HistoryProjectListFragment fourth = new HistoryProjectListFragment();
        fourth.setListType(1);
        HistoryProjectListFragment fifth = new HistoryProjectListFragment();
        fifth.setListType(3);
        Collections.addAll(fragmentList,first,second,third,fourth,fifth);
        FragmentPageAdapter adapter = new FragmentPageAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(adapter);
        // Selecting a tab moves the pager, and swiping the pager selects the matching tab.
        mTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));

    }

    @Override
    protected int getLayoutId() {
        return R.layout.content_tab_viewpager;
    }

    @Override
    protected void initData() {

    }

}
