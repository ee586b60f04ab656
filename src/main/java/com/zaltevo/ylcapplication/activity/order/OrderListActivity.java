/*
 * Tabbed list of work orders whose scope comes from the "orderType" extra and, for a single
 * employee, the "employeeId" extra. onCreate reads all extras before initView and initContainer
 * because both use them. initView sets the title from the order type and hides the next button.
 * initContainer builds five OrderListFragment pages with list types 1 to 5 under the tabs
 * unconfirmed, not completed, in progress, completed and rejected, passes each the same order type
 * and employee id, and opens the tab given by the "position" extra.
 */
package com.zaltevo.ylcapplication.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.adapter.FragmentPageAdapter;
import com.zaltevo.ylcapplication.fragment.OrderListFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 订单列表（公司所有订单、个人工单）
 */

public class OrderListActivity extends AppCompatActivity {

    private Context mContext;
    private ImageView mIvBack;
    private TextView mTvTitle;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * Only 0, 1, 2 and 4 get a title in initView; any other value leaves the title the layout
     * provides.
     */
    private int mOrderType; //0:员工订单;1:我的工单;2:我的派单;4:订单列表
    /**
     * Null when the extra is absent; passed unchanged to every page.
     */
    private String mEmployeeId; //个人工单
    /**
     * Index of the tab to open first, 0 (unconfirmed) by default; 2 would open the in-progress
     * tab.
     */
    private int mPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_viewpager);
        ((MyApplication) getApplicationContext()).add(this);
        mContext = this;
        Intent intent = getIntent();
        mOrderType = intent.getIntExtra("orderType", 0);
        mEmployeeId = intent.getStringExtra("employeeId");
        mPosition = intent.getIntExtra("position", 0);
        initView();
        initContainer();
    }

    private void initView() {
        mIvBack = findViewById(R.id.iv_back);
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTvTitle = findViewById(R.id.tv_title);
        // The switch has no default, so an unmatched order type leaves the title unchanged.
        switch (mOrderType) {
            case 0:
                mTvTitle.setText(R.string.employee_order_list);
                break;
            case 1:
                mTvTitle.setText(R.string.my_order);
                break;
            case 2:
                mTvTitle.setText(R.string.my_send_order);
                break;
            case 4:
                mTvTitle.setText(R.string.order_list);
        }

        TextView tvNext = findViewById(R.id.tv_next);
        // This shared layout's next button has no use on a list screen, so it is removed from the
        // layout with GONE.
        tvNext.setVisibility(View.GONE);
        mTabLayout = findViewById(R.id.tabLayout);
        mViewPager = findViewById(R.id.viewPager);
    }

    private void initContainer() {
        mTabLayout.setTabTextColors(ContextCompat.getColor(mContext, R.color.black),
                ContextCompat.getColor(mContext, R.color.text_orange));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.no_confirmed));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.no_completed));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.doing));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.completed));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.rejected));

        // List types run from 1 to 5, one more than each tab's index, unlike the 0-based types in
        // ChoosePeopleActivity.
        OrderListFragment mFragment1 = new OrderListFragment();
        mFragment1.setListType(1);
        mFragment1.setOrderType(mOrderType);
        mFragment1.setEmployeeId(mEmployeeId);
        OrderListFragment mFragment2 = new OrderListFragment();
        mFragment2.setListType(2);
        mFragment2.setOrderType(mOrderType);
        mFragment2.setEmployeeId(mEmployeeId);
        OrderListFragment mFragment3 = new OrderListFragment();
        mFragment3.setListType(3);
        mFragment3.setOrderType(mOrderType);
        mFragment3.setEmployeeId(mEmployeeId);
        OrderListFragment mFragment4 = new OrderListFragment();
        mFragment4.setListType(4);
        mFragment4.setOrderType(mOrderType);
        mFragment4.setEmployeeId(mEmployeeId);
        OrderListFragment mFragment5 = new OrderListFragment();
        mFragment5.setListType(5);
        mFragment5.setOrderType(mOrderType);
        mFragment5.setEmployeeId(mEmployeeId);
        List<OrderListFragment> fragmentList = new ArrayList<>();
        // Fragment order must match the tab order above, because the listeners below map tab i to
        // page i.
        Collections.addAll(fragmentList, mFragment1, mFragment2, mFragment3, mFragment4, mFragment5);
        FragmentPageAdapter adapter = new FragmentPageAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(adapter);
        //当TabLayout中Tab被选择时，同步ViewPager
        mTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
        //当ViewPager改变时，同步TabLayout
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        // Called after the adapter and both listeners are set, so the pager has pages to move to
        // and the tab strip follows the jump.
        mViewPager.setCurrentItem(mPosition);
    }

    @Override
    protected void onDestroy() {
        // Undoes the registration made in onCreate.
        super.onDestroy();
        ((MyApplication) getApplicationContext()).remove(this);
    }
}
