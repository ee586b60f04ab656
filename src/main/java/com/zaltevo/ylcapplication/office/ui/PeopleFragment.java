/*
 * Builds a three-tab screen with a hidden back arrow and a fixed title. The first two tabs are
 * PeopleListFragment instances with people types 0 and 1, and the third is an OffWorkFragment.
 * Tabs are added in the same order as the fragment list, so tab i always shows page i. Two
 * listeners link TabLayout and ViewPager both ways, so tapping a tab turns the pager and swiping
 * the pager selects the tab.
 */
package com.zaltevo.ylcapplication.office.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.adapter.FragmentPageAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PeopleFragment extends Fragment  {
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_next)
    TextView mTvNext;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.people_content_tab_viewpager, container, false);
        unbinder = ButterKnife.bind(this, view);
        mIvBack.setVisibility(View.GONE);
        mTvTitle.setText(R.string.people_list);
        initContainer();
        return view;
    }

    private void initContainer() {
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.online_people_title));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.out_people_title));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.off_people_title));
        PeopleListFragment customer = new PeopleListFragment();
        customer.setPeopleType(0);
        PeopleListFragment supplier = new PeopleListFragment();
        supplier.setPeopleType(1);
        OffWorkFragment allCustomer = new OffWorkFragment();
        List<Fragment> list = new ArrayList<>();
        Collections.addAll(list, customer, supplier, allCustomer);

        // The child fragment manager makes the nested pages belong to this fragment, so they are
        // restored and destroyed along with it.
        FragmentPageAdapter adapter = new FragmentPageAdapter(getChildFragmentManager(), list);
        mViewPager.setAdapter(adapter);
        mTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the view is destroyed, so the fragment holds no
        // references to views that are gone; a second unbind would throw.
        unbinder.unbind();
    }
}
