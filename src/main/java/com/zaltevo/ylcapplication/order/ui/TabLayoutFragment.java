/*
 * Shows five order-summary lists for one employee and month behind a tab strip and a swipeable
 * pager. The owner must call setEmployeeId and setMonth before the view is created, because
 * initContainer copies both values into each child list at that moment. Both values are also saved
 * in the instance state and read back in onCreate, so a recreated fragment builds its lists with
 * the same filter. A tab listener and a page listener keep the selected tab and the pager page in
 * step in both directions.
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
import java.util.List;

public class TabLayoutFragment extends Fragment {
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    Unbinder unbinder;
    private String mMonth;
    private String mEmployeeId;

    /**
     * Reaches only the child lists built after this call; lists already created keep the old
     * value.
     */
    public void setEmployeeId(String employeeId) {
        mEmployeeId = employeeId;
    }

    public void setMonth(String month) {
        mMonth = month;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads back the keys written in onSaveInstanceState. On a fresh start the values set
        // through the setters stay in place.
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

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.content_tab_viewpager, container, false);
        // Binding must come before initContainer, which uses mTabLayout and mViewPager.
        unbinder = ButterKnife.bind(this, view);
        initContainer();
        return view;
    }

    private void initContainer() {
        // The tab order must match the order in which fragments are added below: tab i shows page
        // i, whose list type is i+1.
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.no_confirmed));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.no_completed));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.doing));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.completed));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.rejected));

        OrderSummaryListFragment fragment1 = new OrderSummaryListFragment();
        // The list types run from 1 to 5 in tab order, and every list gets the same employee id
        // and month.
        fragment1.setListType(1);
        fragment1.setEmployeeId(mEmployeeId);
        fragment1.setMonth(mMonth);

        OrderSummaryListFragment fragment2 = new OrderSummaryListFragment();
        fragment2.setListType(2);
        fragment2.setEmployeeId(mEmployeeId);
        fragment2.setMonth(mMonth);
        OrderSummaryListFragment fragment3 = new OrderSummaryListFragment();
        fragment3.setListType(3);
        fragment3.setEmployeeId(mEmployeeId);
        fragment3.setMonth(mMonth);
        OrderSummaryListFragment fragment4 = new OrderSummaryListFragment();
        fragment4.setListType(4);
        fragment4.setEmployeeId(mEmployeeId);
        fragment4.setMonth(mMonth);
        OrderSummaryListFragment fragment5 = new OrderSummaryListFragment();
        fragment5.setListType(5);
        fragment5.setEmployeeId(mEmployeeId);
        fragment5.setMonth(mMonth);
        List<Fragment> fragments = new ArrayList<>();
        Collections.addAll(fragments, fragment1, fragment2, fragment3, fragment4, fragment5);
        // The child fragment manager makes the pages belong to this fragment, so they follow its
        // lifecycle.
        FragmentPageAdapter adapter = new FragmentPageAdapter(getChildFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);

        // Both listeners are needed: tapping a tab moves the pager, and swiping the pager moves
        // the tab selection.
        mTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view references bound in onCreateView so the fragment does not hold the
        // destroyed view.
        unbinder.unbind();
    }
}
