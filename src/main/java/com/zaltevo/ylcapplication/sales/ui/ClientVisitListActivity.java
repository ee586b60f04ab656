/*
 * Hosts three tabs of client-visit lists (planning, visiting, visited) in a ViewPager for one
 * employee, taken from the "id" extra or defaulting to the current owner. The toolbar's employee
 * button opens EmployeeVisitListActivity and is hidden for plain employee-level users. The add
 * icon opens CreateClientVisitActivity. The title names the employee when a "name" extra is
 * present.
 */
package com.zaltevo.ylcapplication.sales.ui;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.adapter.FragmentPageAdapter;
import com.zaltevo.ylcapplication.common.Constant;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;
import com.zaltevo.ylcapplication.util.SPUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ClientVisitListActivity extends BaseToolBarActivity {

    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.iv_add)
    ImageView mIvAdd;

    private String mEmployeeId;
    private int mPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.content_tab_viewpager;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // A missing or empty "id" extra falls back to CurrentInformation.ownerId below, so every
        // tab always receives an employee id.
        mEmployeeId = intent.getStringExtra("id");
        // Index of the tab to open first; 0 (planning) when absent.
        mPosition = intent.getIntExtra("position", 0);
        if (TextUtils.isEmpty(mEmployeeId)) {
            mEmployeeId = CurrentInformation.ownerId;
        }
        showNextText(R.string.employee, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, EmployeeVisitListActivity.class);
                startActivity(intent);
            }
        });
        mIvAdd.setVisibility(View.VISIBLE);
        // Without a "name" extra the plain client-visit title is used; otherwise the name is
        // filled into the who_client_visit format string.
        if (TextUtils.isEmpty(getIntent().getStringExtra("name"))) {
            setTitle2(R.string.client_visit);
        } else {
            setTitle3(String.format(getString(R.string.who_client_visit), getIntent().getStringExtra("name")));
        }
        // Users whose stored "level" equals Constant.USER_EMPLOYEE do not get the button that
        // browses other employees.
        if (Constant.USER_EMPLOYEE == SPUtil.getInt(context, "level")) {
            hideNext();
        }
        initContainer();
    }

    @Override
    protected void initData() {
    }

    /**
     * Tabs and fragments are added in the same order, because the tab and page listeners map them
     * by index. Planning and visiting are ClientVisitReportFragment with list types 0 and 1 and
     * the string "null" as dates.
     */
    private void initContainer() {
        List<Fragment> fragments = new ArrayList<>();
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.sales_planning));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.sales_visiting));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.sales_visited));

        ClientVisitReportFragment reportPlanFragment = new ClientVisitReportFragment();
        reportPlanFragment.setListType(0);
        reportPlanFragment.setStartDate("null");
        reportPlanFragment.setEndDate("null");
        reportPlanFragment.setEmployeeId(mEmployeeId);
        ClientVisitReportFragment reportVisitingFragment = new ClientVisitReportFragment();
        reportVisitingFragment.setListType(1);
        reportVisitingFragment.setStartDate("null");
        reportVisitingFragment.setEndDate("null");
        reportVisitingFragment.setEmployeeId(mEmployeeId);
        ClientVisitedFragment reportVisitedFragment = new ClientVisitedFragment();
        reportVisitingFragment.setStartDate("null");
        reportVisitingFragment.setEndDate("null");
        reportVisitedFragment.setEmployeeId(mEmployeeId);
        Collections.addAll(fragments, reportPlanFragment, reportVisitingFragment, reportVisitedFragment);
        FragmentPageAdapter adapter = new FragmentPageAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);
        // The two listeners keep tab selection and pager position in step in both directions.
        mTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        // Runs after the adapter is set so the requested page exists.
        mViewPager.setCurrentItem(mPosition);
    }

    /**
     * Wired to the add icon through the view binding.
     */
    @OnClick(R.id.iv_add)
    public void onViewClicked() {
        startActivity(new Intent(context, CreateClientVisitActivity.class));
    }
}
