/*
 * Shows five tabs, each paged to its own OrderSummaryProjectListFragment. Every page gets the same
 * project id and month, and a list type from 1 to 5 in tab order. Callers set the project id and
 * month before the view is created. Both values go into the saved-state bundle and are read back
 * in onCreate, so a recreated fragment can still configure its pages. The tab layout and view
 * pager are linked both ways, so choosing a tab moves the pager and swiping selects the tab.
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

public class OrderProjectTabLayoutFragment extends Fragment {

    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    Unbinder unbinder;

    /**
     * Comes from setProjectId or, after recreation, from the bundle. It is passed unchanged to
     * every page.
     */
    private String mProjectId;
    private String mMonth;

    public void setProjectId(String projectId) {
        mProjectId = projectId;
    }

    public void setMonth(String month) {
        mMonth = month;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A bundle exists only when the fragment is being recreated. On first creation the values
        // come from the setters and are left alone.
        if (savedInstanceState != null) {
            mProjectId = savedInstanceState.getString("projectId");
            mMonth = savedInstanceState.getString("month");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("projectId", mProjectId);
        outState.putString("month", mMonth);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.content_tab_viewpager, container, false);
        // Binding has to come before initContainer, which uses mTabLayout and mViewPager.
        unbinder = ButterKnife.bind(this, view);
        initContainer();
        return view;
    }

    private void initContainer() {
        // Tab order must match the order of fragments added to the list below, because the two
        // listeners map a tab position directly to a page index.
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.no_confirmed));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.no_completed));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.doing));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.completed));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.rejected));

        // List type 1 pairs with the first tab, no_confirmed. Types 2 to 5 follow the remaining
        // tabs in the same order.
        OrderSummaryProjectListFragment fragmentNo = new OrderSummaryProjectListFragment();
        fragmentNo.setListType(1);
        fragmentNo.setProjectId(mProjectId);
        fragmentNo.setMonth(mMonth);

        OrderSummaryProjectListFragment fragmentNoOver = new OrderSummaryProjectListFragment();
        fragmentNoOver.setListType(2);
        fragmentNoOver.setProjectId(mProjectId);
        fragmentNoOver.setMonth(mMonth);

        OrderSummaryProjectListFragment fragmentDoing = new OrderSummaryProjectListFragment();
        fragmentDoing.setListType(3);
        fragmentDoing.setProjectId(mProjectId);
        fragmentDoing.setMonth(mMonth);

        OrderSummaryProjectListFragment fragmentOver = new OrderSummaryProjectListFragment();
        fragmentOver.setListType(4);
        fragmentOver.setProjectId(mProjectId);
        fragmentOver.setMonth(mMonth);

        OrderSummaryProjectListFragment fragmentBack = new OrderSummaryProjectListFragment();
        fragmentBack.setListType(5);
        fragmentBack.setProjectId(mProjectId);
        fragmentBack.setMonth(mMonth);

        ArrayList<Fragment> fragments = new ArrayList<>();
        Collections.addAll(fragments, fragmentNo, fragmentNoOver, fragmentDoing, fragmentOver, fragmentBack);

        // The child fragment manager ties the pages to this fragment instead of to the hosting
        // activity.
        FragmentPageAdapter pageAdapter = new FragmentPageAdapter(getChildFragmentManager(), fragments);
        mViewPager.setAdapter(pageAdapter);

        // Both listeners are needed: the first lets a tap move the pager, and the second lets a
        // swipe update the selected tab.
        mTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls the bound views. The next onCreateView binds again and builds fresh pages.
        unbinder.unbind();
    }
}
