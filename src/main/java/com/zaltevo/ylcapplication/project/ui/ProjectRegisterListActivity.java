/*
 * Tabbed screen that pairs six tabs with six fragments in a ViewPager: a
 * SalesProjectTrackingFragment first, then ProjectRegisterFragments for list types 1 to 5. The
 * isEmployee intent extra sets the title, hides the add button and is passed to every fragment. A
 * non-employee view whose saved roleType is non-zero gets a toolbar action that opens this same
 * activity in employee mode. The add button opens CreateProjectRecordsActivity.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.adapter.FragmentPageAdapter;
import com.zaltevo.ylcapplication.sales.ui.SalesProjectTrackingFragment;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;
import com.zaltevo.ylcapplication.util.SPUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ProjectRegisterListActivity extends BaseToolBarActivity {

    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.iv_add)
    ImageView mIvAdd;
    private boolean isEmployee;

    @Override
    protected int getLayoutId() {
        return R.layout.content_tab_viewpager;
    }

    @Override
    protected void initView() {
        // Scrollable so all six tabs fit.
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        isEmployee = getIntent().getBooleanExtra("isEmployee", false);
        if (isEmployee) {
            setTitle2(R.string.sales_employee_project_register);
            mIvAdd.setVisibility(View.GONE);
        } else {
            setTitle2(R.string.sales_project_register);
            mIvAdd.setVisibility(View.VISIBLE);
        }

        // Read from shared preferences; it defaults to 0 when unset.
        int roleType = SPUtil.getInt(context, "roleType", 0);

        // Offered only from the non-employee view, so the employee screen never links to another
        // employee screen.
        if (!isEmployee && roleType != 0) {
            showNextText(R.string.employee, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(context, ProjectRegisterListActivity.class).putExtra("isEmployee", true));
                }
            });
        }
        initContainer();
    }

    private void initContainer() {
        // Tabs and pages are matched only by index, so this tab order must equal the order of the
        // fragments list below.
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.sales_tracking));  // 投标项目跟踪表
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.sales_win_the_bidding)); // 中标项目登记
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.sales_lose_a_bid)); // 失标项目登记
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.sales_termination));  // 废标项目登记
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.sales_bid_rejection)); // 驳回项目登记
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.sales_failure_of_bid)); // 流标项目登记

        SalesProjectTrackingFragment salesProjectTrackingFragment = new SalesProjectTrackingFragment();
        salesProjectTrackingFragment.setEmployee(isEmployee);


        // List types 1 to 5 follow the order of the tabs after the tracking tab.
        ProjectRegisterFragment projectRegisterFragment1 = new ProjectRegisterFragment();
        projectRegisterFragment1.setEmployee(isEmployee);
        projectRegisterFragment1.setListType(1);

        ProjectRegisterFragment projectRegisterFragment2 = new ProjectRegisterFragment();
        projectRegisterFragment2.setEmployee(isEmployee);
        projectRegisterFragment2.setListType(2);

        ProjectRegisterFragment projectRegisterFragment3 = new ProjectRegisterFragment();
        projectRegisterFragment3.setEmployee(isEmployee);
        projectRegisterFragment3.setListType(3);

        ProjectRegisterFragment projectRegisterFragment4 = new ProjectRegisterFragment();
        projectRegisterFragment4.setEmployee(isEmployee);
        projectRegisterFragment4.setListType(4);

        ProjectRegisterFragment projectRegisterFragment5 = new ProjectRegisterFragment();
        projectRegisterFragment5.setEmployee(isEmployee);
        projectRegisterFragment5.setListType(5);

        List<Fragment> fragments = new ArrayList<>();
        Collections.addAll(fragments, salesProjectTrackingFragment, projectRegisterFragment1, projectRegisterFragment2, projectRegisterFragment3, projectRegisterFragment4, projectRegisterFragment5);

        FragmentPageAdapter adapter = new FragmentPageAdapter(getSupportFragmentManager(), fragments);

        mViewPager.setAdapter(adapter);
        // The two listeners keep the tab and the page in step in both directions.
        mTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
    }

    @Override
    protected void initData() {

    }

    /**
     * Connected to the iv_add view by the binding class, which also supplies click debouncing.
     */
    @OnClick(R.id.iv_add)
    public void onViewClicked() {
        startActivity(new Intent(context, CreateProjectRecordsActivity.class));
    }
}
