/*
 * Invoice management screen with two tabs, each holding an InvoiceManageListFragment. The first
 * tab uses list type 0 and the second uses list type 1; each fragment sends its type as the
 * invoice state it loads. The tab bar and the ViewPager are linked in both directions, so swiping
 * and tapping stay in step.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.adapter.FragmentPageAdapter;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 发票管理
 */
public class InvoiceManageActivity extends BaseToolBarActivity {
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setTitle2(R.string.finance_invoice_manage);
        initContainer();
    }

    private void initContainer() {
        // The tabs are added in the same order as the fragments, so tab index 0 matches list type
        // 0 and index 1 matches list type 1.
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.project_no_invoice));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.project_invoiced));
        InvoiceManageListFragment fragment1 = new InvoiceManageListFragment();
        // The list type must be set before the pager attaches the fragment, because the fragment
        // reads it when building its adapter and request.
        fragment1.setListType(0);
        InvoiceManageListFragment fragment2 = new InvoiceManageListFragment();
        fragment2.setListType(1);
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        Collections.addAll(fragmentList, fragment1,fragment2);
        FragmentPageAdapter adapter;
        adapter = new FragmentPageAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(adapter);
        // The two listeners keep both views in sync: selecting a tab moves the pager, and paging
        // selects the matching tab.
        mTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.content_tab_viewpager;
    }
}
