/*
 * Hosts five order-list pages behind a tab strip, one per status code 1 to 5, for the id and order
 * type passed in the launching intent. initView reads the extras, sets the title from the order
 * type, and then builds the tabs and pages. The intent's position picks the page shown first. Each
 * page is an OrderListFragment configured through setters before it is handed to the pager.
 */
package com.zaltevo.ylcapplication.order.ui;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.adapter.FragmentPageAdapter;
import com.zaltevo.ylcapplication.common.Constant;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;
import com.zaltevo.ylcapplication.util.SPUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OrderListActivity extends BaseToolBarActivity {
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.iv_add)
    ImageView mIvAdd;
    /**
     * Intent extra orderType, default 0; it selects the title and is passed to every page.
     */
    private int mOrderType;
    private String mEmployeeId;
    /**
     * Index of the first page shown; ViewPager clamps values outside 0 to 4.
     */
    private int mPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.content_tab_viewpager;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        mOrderType = intent.getIntExtra("orderType", 0);
        mEmployeeId = intent.getStringExtra("id");
        mPosition = intent.getIntExtra("position", 0);

        // Codes other than 0, 1, 2 and 4 leave the title unset.
        switch (mOrderType) {
            case 0:
                setTitle2(R.string.employee_order_list);
                break;
            case 1:
                setTitle2(R.string.my_order);
                break;
            case 2:
                setTitle2(R.string.order_personal_send);
                // Users whose stored level differs from USER_EMPLOYEE get an extra action that
                // opens OrderOrganListActivity with type ORGAN_ORDER.
                if (Constant.USER_EMPLOYEE != SPUtil.getInt(context, "level")) {
                    showNextText(R.string.employee, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(context, OrderOrganListActivity.class).putExtra("type", Constant.ORGAN_ORDER));
                        }
                    });
                }
                break;
            case 4:
                setTitle2(R.string.order_list);
                break;
        }
        initContainer();
    }

    private void initContainer() {
        mTabLayout.setTabTextColors(ContextCompat.getColor(this, R.color.black), ContextCompat.getColor(this, R.color.text_orange));
        // Tab order must match the page order below: the first tab is status 1 and the fifth is
        // status 5.
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.no_confirmed));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.no_completed));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.doing));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.completed));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.rejected));

        OrderListFragment orderListFragment1 = new OrderListFragment();
        orderListFragment1.setListType(1);
        orderListFragment1.setOrderType(mOrderType);
        orderListFragment1.setEmployeeId(mEmployeeId);
        OrderListFragment orderListFragment2 = new OrderListFragment();
        orderListFragment2.setListType(2);
        orderListFragment2.setOrderType(mOrderType);
        orderListFragment2.setEmployeeId(mEmployeeId);
        OrderListFragment orderListFragment3 = new OrderListFragment();
        orderListFragment3.setListType(3);
        orderListFragment3.setOrderType(mOrderType);
        orderListFragment3.setEmployeeId(mEmployeeId);
        OrderListFragment orderListFragment4 = new OrderListFragment();
        orderListFragment4.setListType(4);
        orderListFragment4.setOrderType(mOrderType);
        orderListFragment4.setEmployeeId(mEmployeeId);
        OrderListFragment orderListFragment5 = new OrderListFragment();
        orderListFragment5.setListType(5);
        orderListFragment5.setOrderType(mOrderType);
        orderListFragment5.setEmployeeId(mEmployeeId);
        // Pages are added in list-type order 1 to 5 so that they line up with the tabs.
        List<Fragment> fragmentList = new ArrayList<>();
        Collections.addAll(fragmentList, orderListFragment1, orderListFragment2, orderListFragment3, orderListFragment4, orderListFragment5);
        FragmentPageAdapter mPageAdapter = new FragmentPageAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(mPageAdapter);
        // Listeners are attached in both directions, so a tap moves the pager and a swipe moves
        // the tab indicator.
        mTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        // Set after both listeners are attached, so the tab strip follows the initial page.
        mViewPager.setCurrentItem(mPosition);
    }

    @Override
    protected void initData() {

    }
}
