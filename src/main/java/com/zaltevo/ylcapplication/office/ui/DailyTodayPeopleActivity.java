/*
 * Shows two tabbed lists of people on a ViewPager, each page being a DailyPeopleListFragment with
 * a different committed flag. The base toolbar activity supplies the layout id and calls initView,
 * which sets the title and builds the tabs and pages. Tab index and page index are linked by
 * position, so their order must match.
 */
package com.zaltevo.ylcapplication.office.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.adapter.FragmentPageAdapter;
import com.zaltevo.ylcapplication.fragment.DailyPeopleListFragment;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;

import java.util.ArrayList;
import java.util.Collections;

public class DailyTodayPeopleActivity extends BaseToolBarActivity {

    /**
     * ButterKnife binding fields for the tab bar and pager declared in the layout returned below.
     */
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    @Override
    protected int getLayoutId() {
        // Layout holding the tab bar and the pager.
        return R.layout.content_tab_viewpager;
    }

    @Override
    protected void initView() {
        setTitle2(R.string.yesterday_daily_summary);
        initContainer();
    }

    private void initContainer() {
        mTabLayout.setTabTextColors(ContextCompat.getColor(this, R.color.black),
                ContextCompat.getColor(this, R.color.colorPrimary));
        // Tabs are added in this order; tab 0 maps to page 0 and tab 1 to page 1.
        mTabLayout.addTab(mTabLayout.newTab().setText("已提交"));
        mTabLayout.addTab(mTabLayout.newTab().setText("未提交"));

        DailyPeopleListFragment dailyPeopleListFragmentYes = new DailyPeopleListFragment();
        dailyPeopleListFragmentYes.setIsCommitted(0);
        DailyPeopleListFragment dailyPeopleListFragmentNo = new DailyPeopleListFragment();
        dailyPeopleListFragmentNo.setIsCommitted(1);
        ArrayList<Fragment> recordListFragmentList = new ArrayList<>();
        // Pages are added with the flag-1 fragment first and the flag-0 fragment second, so the
        // first tab shows the fragment given setIsCommitted(1).
        Collections.addAll(recordListFragmentList, dailyPeopleListFragmentNo, dailyPeopleListFragmentYes);
        FragmentPageAdapter fragmentPageAdapter = new FragmentPageAdapter(getSupportFragmentManager(), recordListFragmentList);
        mViewPager.setAdapter(fragmentPageAdapter);
        // The two listeners keep the tab and page in step in both directions: selecting a tab
        // moves the pager, and swiping updates the tab.
        mTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
    }

    @Override
    protected void initData() {
    }
}
