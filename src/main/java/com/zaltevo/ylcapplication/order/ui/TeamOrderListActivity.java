/*
 * Shows team orders in five tabs, each backed by a TeamOrderListFragment page. All pages share the
 * same order type and employee filter but use different list types. initView reads the filters and
 * the starting tab from the intent and picks one of three titles. initContainer then builds the
 * tabs, the pages and the two listeners that keep tab and pager selection in step.
 */
package com.zaltevo.ylcapplication.order.ui;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.adapter.FragmentPageAdapter;
import com.zaltevo.ylcapplication.common.Constant;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;
import com.zaltevo.ylcapplication.util.SPUtil;

import java.util.ArrayList;
import java.util.Collections;

public class TeamOrderListActivity extends BaseToolBarActivity {
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    /**
     * Filled from the "orderType", "id" and "position" extras in initView. They must be set before
     * initContainer runs, because it copies them into every fragment.
     */
    private int    mOrderType;
    private String mEmployeeId;
    private int    mPosition;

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
        String name = intent.getStringExtra("name");
        // Order type 1 takes precedence. Otherwise the title depends on whether an employee id was
        // passed, and the "name" extra is filled into the format string when one was.
        if (1 == mOrderType) {
            setTitle2(R.string.order_team);
        } else if (TextUtils.isEmpty(mEmployeeId)) {
            setTitle2(R.string.order_team_send);
            // Any stored level other than Constant.USER_EMPLOYEE gets a toolbar action that opens
            // OrderOrganListActivity with type Constant.ORGAN_TEAM_ORDER.
            if (Constant.USER_EMPLOYEE != SPUtil.getInt(context, "level")) {
                showNextText(R.string.employee, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(context, OrderOrganListActivity.class)
                                .putExtra("type", Constant.ORGAN_TEAM_ORDER));
                    }
                });
            }
        } else {
            setTitle3(String.format(getString(R.string.order_send_value), name));
        }

        initContainer();
    }

    private void initContainer() {
        mTabLayout.setTabTextColors(ContextCompat.getColor(this, R.color.black), ContextCompat.getColor(this, R.color.text_orange));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.no_confirmed));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.no_completed));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.doing));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.completed));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.rejected));
        // Tab order and list type differ: tabs one to five get list types 1, 2, 5, 3 and 4. The
        // third tab is therefore type 5 and the last two are types 3 and 4. Keep this mapping when
        // adding or reordering tabs.
        TeamOrderListFragment fragment1 = new TeamOrderListFragment();
        fragment1.setListType(1);
        fragment1.setOrderType(mOrderType);
        fragment1.setEmployeeId(mEmployeeId);
        TeamOrderListFragment fragment2 = new TeamOrderListFragment();
        fragment2.setListType(2);
        fragment2.setOrderType(mOrderType);
        fragment2.setEmployeeId(mEmployeeId);
        TeamOrderListFragment fragment3 = new TeamOrderListFragment();
        fragment3.setListType(5);
        fragment3.setOrderType(mOrderType);
        fragment3.setEmployeeId(mEmployeeId);
        TeamOrderListFragment fragment4 = new TeamOrderListFragment();
        fragment4.setListType(3);
        fragment4.setOrderType(mOrderType);
        fragment4.setEmployeeId(mEmployeeId);
        TeamOrderListFragment fragment5 = new TeamOrderListFragment();
        fragment5.setListType(4);
        fragment5.setOrderType(mOrderType);
        fragment5.setEmployeeId(mEmployeeId);
        ArrayList<Fragment> fragments = new ArrayList<>();
        Collections.addAll(fragments, fragment1, fragment2, fragment3, fragment4, fragment5);
        FragmentPageAdapter adapter = new FragmentPageAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);
        // Both listeners are needed: the first moves the pager when a tab is tapped, and the
        // second moves the tab indicator when the user swipes.
        mTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        // Runs after both listeners are attached, so the tab indicator follows the starting page.
        // The position counts from 0 and defaults to the first tab.
        mViewPager.setCurrentItem(mPosition);
    }

    @Override
    protected void initData() {

    }
}
