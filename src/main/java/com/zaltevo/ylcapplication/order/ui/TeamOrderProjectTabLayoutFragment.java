/*
 * Hosts a five-tab pager of order lists for one project and month. The caller passes the project
 * id and month through the setters before the view is created. onSaveInstanceState stores them and
 * onCreate restores them after recreation. onCreateView binds the views, then initContainer builds
 * one list fragment per tab, gives each a status code, the project id and the month, and links
 * TabLayout and ViewPager in both directions. onDestroyView releases the bindings.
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

public class TeamOrderProjectTabLayoutFragment extends Fragment {
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    private String mProjectId;
    private String mMonth;
    /**
     * Set in onCreateView and used in onDestroyView, so the view references are dropped once the
     * view is gone.
     */
    Unbinder unbinder;

    public void setProjectId(String projectId) {
        mProjectId = projectId;
    }

    public void setMonth(String month) {
        mMonth = month;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A bundle exists only when the fragment is recreated. On first creation the values from
        // the setters are kept.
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
        unbinder = ButterKnife.bind(this, view);
        initContainer();
        return view;
    }

    private void initContainer() {
        // Tab order must match the order of the fragments added to the pager below, because the
        // two listeners keep them in step by index.
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.no_confirmed));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.no_completed));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.doing));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.completed));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.rejected));

        // Status codes do not follow tab order. The five tabs map to 1, 2, 5, 3 and 4, so the
        // third tab gets 5.
        TeamOrderSummaryProjectListFragment noConfirmedF = new TeamOrderSummaryProjectListFragment();
        noConfirmedF.setListType(1);
        noConfirmedF.setProjectId(mProjectId);
        noConfirmedF.setMonth(mMonth);

        TeamOrderSummaryProjectListFragment noCompletedF = new TeamOrderSummaryProjectListFragment();
        noCompletedF.setListType(2);
        noCompletedF.setProjectId(mProjectId);
        noCompletedF.setMonth(mMonth);

        TeamOrderSummaryProjectListFragment doingF = new TeamOrderSummaryProjectListFragment();
        doingF.setListType(5);
        doingF.setProjectId(mProjectId);
        doingF.setMonth(mMonth);

        TeamOrderSummaryProjectListFragment completedF = new TeamOrderSummaryProjectListFragment();
        completedF.setListType(3);
        completedF.setProjectId(mProjectId);
        completedF.setMonth(mMonth);

        TeamOrderSummaryProjectListFragment rejectedF = new TeamOrderSummaryProjectListFragment();
        rejectedF.setListType(4);
        rejectedF.setProjectId(mProjectId);
        rejectedF.setMonth(mMonth);

        List<Fragment> mFragmentList = new ArrayList<>();
        Collections.addAll(mFragmentList, noConfirmedF, noCompletedF, doingF, completedF, rejectedF);
        // The child fragment manager holds the page fragments as children of this fragment rather
        // than of the activity.
        FragmentPageAdapter adapter = new FragmentPageAdapter(getChildFragmentManager(), mFragmentList);
        mViewPager.setAdapter(adapter);

        // Tab taps move the pager, and page swipes select the tab. Each listener covers one
        // direction, so both are needed.
        mTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
