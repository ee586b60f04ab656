/*
 * Hosts five tabs over a ViewPager, each page a TeamOrderSummaryListFragment for one order status
 * of one employee in one month. The host calls setEmployeeId and setMonth before the view is
 * created. Those values are saved and restored across recreation and copied into every page when
 * the pager is built, and the tabs and pages are then linked both ways.
 */
package com.zaltevo.ylcapplication.order.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.adapter.FragmentPageAdapter;

import java.util.ArrayList;
import java.util.Collections;

public class TeamOrderTabLayoutFragment extends Fragment {

    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    Unbinder unbinder;

    private String mMonth;
    private String mEmployeeId;

    public void setEmployeeId(String employeeId) {
        this.mEmployeeId = employeeId;
    }

    public void setMonth(String month) {
        this.mMonth = month;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mMonth = savedInstanceState.getString("month");
            mEmployeeId = savedInstanceState.getString("employeeId");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("month", mMonth);
        outState.putString("employeeId", mEmployeeId);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.content_tab_viewpager, container, false);
        unbinder = ButterKnife.bind(this, view);
        initContainer();
        return view;
    }

    /**
     * Tab order and page order must match because the two listeners map by index. Tab positions
     * map to status codes 1, 2, 5, 3 and 4, so the in-progress tab sits third even though its code
     * is 5.
     */
    private void initContainer() {
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.no_confirmed));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.no_completed));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.doing));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.completed));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.rejected));

        // Each page gets its status code, employee id and month through setters. They are copied
        // from this fragment's fields at view creation, so they must be set before then.
        TeamOrderSummaryListFragment fragment0 = new TeamOrderSummaryListFragment();
        fragment0.setListType(1);
        fragment0.setEmployeeId(mEmployeeId);
        fragment0.setMonth(mMonth);

        TeamOrderSummaryListFragment fragment1 = new TeamOrderSummaryListFragment();
        fragment1.setListType(2);
        fragment1.setEmployeeId(mEmployeeId);
        fragment1.setMonth(mMonth);

        TeamOrderSummaryListFragment fragment2 = new TeamOrderSummaryListFragment();
        fragment2.setListType(5);
        fragment2.setEmployeeId(mEmployeeId);
        fragment2.setMonth(mMonth);

        TeamOrderSummaryListFragment fragment3 = new TeamOrderSummaryListFragment();
        fragment3.setListType(3);
        fragment3.setEmployeeId(mEmployeeId);
        fragment3.setMonth(mMonth);

        TeamOrderSummaryListFragment fragment4 = new TeamOrderSummaryListFragment();
        fragment4.setListType(4);
        fragment4.setEmployeeId(mEmployeeId);
        fragment4.setMonth(mMonth);
        ArrayList<Fragment> list = new ArrayList<>();
        Collections.addAll(list, fragment0, fragment1, fragment2, fragment3, fragment4);

        // The child fragment manager ties the pages to this fragment's lifecycle instead of the
        // activity's.
        FragmentPageAdapter mPageAdapter = new FragmentPageAdapter(getChildFragmentManager(), list);
        mViewPager.setAdapter(mPageAdapter);

        // Selecting a tab moves the pager, and swiping the pager selects the matching tab.
        mTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound tab layout and pager fields once the view is gone.
        unbinder.unbind();
    }


}
