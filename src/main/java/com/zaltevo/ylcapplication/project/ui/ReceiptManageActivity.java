/*
 * Hosts two receipt-management list tabs in a ViewPager. initView sets the title and builds two
 * ReceiptManageListFragment instances, list type 0 for the first tab and 1 for the second. They
 * are added in the same order as the tab labels. Listeners in both directions keep the selected
 * tab and the visible page in step.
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

public class ReceiptManageActivity extends BaseToolBarActivity {
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    private static final int GET_PROJECT = 0x033c;
    private static final int CHOOSE_BANK = 0x009b;
    private static final int EDIT_BANK = 0x037d;


    @Override
    protected void initView() {
        setTitle2(R.string.finance_receipt_manage);
        initContainer();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.content_tab_viewpager;
    }

    /**
     * Loading is left to the two list fragments, so the activity fetches nothing itself.
     */
    @Override
    protected void initData() {

    }

    /**
     * 初始化Container
     */
    private void initContainer() {
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.project_no_receipt));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.project_receipted));

        final ReceiptManageListFragment noReceiptFragment = new ReceiptManageListFragment();
        noReceiptFragment.setListType(0);
        final ReceiptManageListFragment receiptedFragment = new ReceiptManageListFragment();
        receiptedFragment.setListType(1);

        ArrayList<Fragment> list = new ArrayList<>();
        // The fragment order must match the order in which the tabs were added, because tab
        // position i selects page i.
        Collections.addAll(list, noReceiptFragment, receiptedFragment);
        FragmentPageAdapter adapter = new FragmentPageAdapter(getSupportFragmentManager(), list);
        mViewPager.setAdapter(adapter);

        // Tab selection drives the pager, and page swipes update the tab, so either control keeps
        // the other in sync.
        mTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
    }
}
