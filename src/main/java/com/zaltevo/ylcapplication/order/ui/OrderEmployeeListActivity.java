/*
 * Shows one employee's orders split over five tabs. initView reads the employee id and name from
 * the launching intent, puts the name in the title, and fills a pager with one
 * OrderEmployeeListFragment per tab. Each fragment gets the same employee id and a list type from
 * 1 to 5 that follows the tab order. The tab bar and the pager are linked in both directions, so
 * tapping a tab or swiping a page keeps them in step.
 */
package com.zaltevo.ylcapplication.order.ui;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import butterknife.BindView;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.adapter.FragmentPageAdapter;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 某员工的订单列表
 */
public class OrderEmployeeListActivity extends BaseToolBarActivity {
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.iv_add)
    ImageView mIvAdd;
    /**
     * Read from the "id" extra. It is null when the intent lacks that extra, and every fragment
     * then receives null.
     */
    private String mEmployeeId;

    @Override
    protected void initView() {
        Intent intent = getIntent();
        mEmployeeId = intent.getStringExtra("id");
        String name = intent.getStringExtra("name");
        setTitle3(String.format(getString(R.string.order_send_value), name));
        initContainer();
    }

    /**
     * 初始化Fragment容器
     */
    private void initContainer() {
        // The first color is used for unselected tab text, the second for the selected tab.
        mTabLayout.setTabTextColors(ContextCompat.getColor(this, R.color.black),
                ContextCompat.getColor(this, R.color.text_orange));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.no_confirmed));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.no_completed));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.doing));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.completed));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.rejected));

        // List types pair with the tabs by position: type 1 sits under the first tab
        // (no_confirmed) and type 5 under the last (rejected).
        OrderEmployeeListFragment fragment1 = new OrderEmployeeListFragment();
        fragment1.setListType(1);
        fragment1.setEmployeeId(mEmployeeId);
        OrderEmployeeListFragment fragment2 = new OrderEmployeeListFragment();
        fragment2.setListType(2);
        fragment2.setEmployeeId(mEmployeeId);
        OrderEmployeeListFragment fragment3 = new OrderEmployeeListFragment();
        fragment3.setListType(3);
        fragment3.setEmployeeId(mEmployeeId);
        OrderEmployeeListFragment fragment4 = new OrderEmployeeListFragment();
        fragment4.setListType(4);
        fragment4.setEmployeeId(mEmployeeId);
        OrderEmployeeListFragment fragment5 = new OrderEmployeeListFragment();
        fragment5.setListType(5);
        fragment5.setEmployeeId(mEmployeeId);

        List<Fragment> fragmentList = new ArrayList<>();
        // The order of this list sets the page positions, which the two listeners below match to
        // tab positions. It must stay in the same order as the addTab calls.
        Collections.addAll(fragmentList, fragment1, fragment2, fragment3, fragment4, fragment5);

        FragmentPageAdapter adapter = new FragmentPageAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(adapter);
        //千万别用错了
        mTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
        // Swiping the pager selects the tab with the same index, which completes the two-way link.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain tabLayout, viewPager and iv_add, since each one is bound to a
        // field above.
        return R.layout.content_tab_viewpager;
    }

    @Override
    protected void initData() {

    }
}
