/*
 * Shows one people category as four tabs (all, leisure, preparing, working) over a ViewPager. Each
 * tab is a PeopleListSendFragment built with list type 0 to 3 and this fragment's people type. The
 * people type is set by a setter before attach, so it is written to the saved-state bundle and
 * read back in onCreate. That lets a recreated fragment pass the right type to its children.
 * onCreate runs before onCreateView, so the restored value is in place when initContainer uses it.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.adapter.FragmentPageAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PeopleListFragment extends Fragment {
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    /**
     * Set by the parent with setPeopleType, and kept across recreation by the saved-state bundle.
     */
    private int mPeopleType;
    private static final String KEY_PEOPLE_TYPE = "people_type";
    Unbinder unbinder;

    public void setPeopleType(int peopleType) {
        mPeopleType = peopleType;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // If the bundle has no saved key, the current value is kept as the default.
            mPeopleType = savedInstanceState.getInt(KEY_PEOPLE_TYPE, mPeopleType);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Without this, a fragment recreated after process death would fall back to type 0 for
        // every child list.
        outState.putInt(KEY_PEOPLE_TYPE, mPeopleType);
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
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.all));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.leisure));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.work_prepare));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.working));
        // List types follow tab order, 0 to 3, and every child gets the same people type, so the
        // tabs differ only by their list filter.
        PeopleListSendFragment all = new PeopleListSendFragment();
        all.setListType(0);
        all.setPeopleType(mPeopleType);
        PeopleListSendFragment leisure = new PeopleListSendFragment();
        leisure.setListType(1);
        leisure.setPeopleType(mPeopleType);
        PeopleListSendFragment prepare = new PeopleListSendFragment();
        prepare.setListType(2);
        prepare.setPeopleType(mPeopleType);
        PeopleListSendFragment working = new PeopleListSendFragment();
        working.setListType(3);
        working.setPeopleType(mPeopleType);
        List<Fragment> list = new ArrayList<>();
        Collections.addAll(list, all, leisure, prepare, working);

        // Child fragment manager, so the four nested lists live and die with this fragment.
        FragmentPageAdapter adapter = new FragmentPageAdapter(getChildFragmentManager(), list);
        mViewPager.setAdapter(adapter);
        // The two listeners keep tab selection and pager position in step in both directions.
        mTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound TabLayout and ViewPager when the view goes away; it must run only
        // once for each bind.
        unbinder.unbind();
    }
}
