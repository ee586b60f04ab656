/*
 * Shows one employee's client visits in three tabs: new clients, planned visits and completed
 * visits. initView reads the employee id, name, start, end and starting tab position from the
 * launching intent, using the signed-in owner when no id is given, and initContainer then builds
 * the pages. The two visit tabs are the same report fragment with list types 0 and 2. Each is
 * given the range and the employee before it starts loading, because the fragment sends its first
 * request once it is attached.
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

public class ClientVisitReportListActivity extends BaseToolBarActivity {

  private String mEmployeeId;
  private int mPosition;
  private String mStart;
  private String mEnd;
  @BindView(R.id.iv_add)
  ImageView mIvAdd;
  @BindView(R.id.tabLayout)
  TabLayout mTabLayout;
  @BindView(R.id.viewPager)
  ViewPager mViewPager;

  @Override
  protected int getLayoutId() {
    return R.layout.content_tab_viewpager;
  }

  @Override
  protected void initData() {
  }

  @Override
  protected void initView() {
    Intent intent = getIntent();
    mEmployeeId = intent.getStringExtra("id");
    mPosition = intent.getIntExtra("position", 0);
    mStart = intent.getStringExtra("start");
    mEnd = intent.getStringExtra("end");
    // An empty or absent id means the screen shows the signed-in owner's own visits.
    if (TextUtils.isEmpty(mEmployeeId)) {
      mEmployeeId = CurrentInformation.ownerId;
    }
    mIvAdd.setVisibility(View.GONE);

    // When a name is passed the title shows that person's visits; otherwise the generic title is
    // used.
    if (TextUtils.isEmpty(getIntent().getStringExtra("name"))) {
      setTitle2(R.string.client_visit);
    } else {
      setTitle3(String.format(getString(R.string.who_client_visit),
          getIntent().getStringExtra("name")));
    }
    int level = SPUtil.getInt(context, "level");
    // Employee-level users get no toolbar action.
    if (Constant.USER_EMPLOYEE == level) {
      hideNext();
    }
    initContainer();
  }

  private void initContainer() {
    List<Fragment> fragments = new ArrayList<>();
    // Tab order must match the order of the fragments added below, because tabs and pages are
    // linked by index.
    mTabLayout.addTab(mTabLayout.newTab().setText(R.string.sales_client_new));
    mTabLayout.addTab(mTabLayout.newTab().setText(R.string.sales_planning));
    mTabLayout.addTab(mTabLayout.newTab().setText(R.string.sales_visited));

    ClientListNewFragment listNewFragment = new ClientListNewFragment();
    listNewFragment.setEmployeeId(mEmployeeId);
    ClientVisitReportFragment planVisitedFragment = new ClientVisitReportFragment();
    planVisitedFragment.setListType(0);
    planVisitedFragment.setStartDate(mStart);
    planVisitedFragment.setEndDate(mEnd);
    planVisitedFragment.setEmployeeId(mEmployeeId);
    ClientVisitReportFragment visitedFragment = new ClientVisitReportFragment();
    visitedFragment.setListType(2);
    visitedFragment.setStartDate(mStart);
    visitedFragment.setEndDate(mEnd);
    visitedFragment.setEmployeeId(mEmployeeId);
    Collections.addAll(fragments, listNewFragment, planVisitedFragment, visitedFragment);

    FragmentPageAdapter mFragmentAdapter = new FragmentPageAdapter(getSupportFragmentManager(),
        fragments);
    mViewPager.setAdapter(mFragmentAdapter);
    // Listeners in both directions keep the selected tab and the visible page in step; the
    // position defaults to 0, the first tab.
    mTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
    mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
    mViewPager.setCurrentItem(mPosition);
  }

  @OnClick(R.id.iv_add)
  public void onViewClicked() {
    startActivity(new Intent(context, CreateClientVisitActivity.class));
  }
}
