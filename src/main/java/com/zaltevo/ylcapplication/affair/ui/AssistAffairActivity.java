/*
 * Tabbed screen with a "send" tab and a "receive" tab of assist affairs, backed by a pager with
 * one fragment per tab. initView reads the intent extras, sets the title and title-bar link, and
 * then calls initContainer to build the tabs. Without an "id" extra it shows the current user's
 * lists and the add icon. With an id it shows that employee's lists, titled with the "name" extra.
 * In both cases the first tab uses order type 2 and the second uses order type 1.
 */
package com.zaltevo.ylcapplication.affair.ui;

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
import com.zaltevo.ylcapplication.common.OrganizationListActivity;
import com.zaltevo.ylcapplication.fragment.AffairListFragment;
import com.zaltevo.ylcapplication.fragment.EmployeeAssistAffairListFragment;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;
import com.zaltevo.ylcapplication.ui.OrganListActivity;
import com.zaltevo.ylcapplication.util.SPUtil;

import java.util.ArrayList;
import java.util.Collections;

public class AssistAffairActivity extends BaseToolBarActivity {

  @BindView(R.id.tabLayout)
  TabLayout mTabLayout;
  @BindView(R.id.viewPager)
  ViewPager mViewPager;
  @BindView(R.id.iv_add)
  ImageView mIvAdd;
  /**
   * Employee whose affairs are shown; when empty, the screen shows the current user's own affairs.
   */
  private String mId;
  /**
   * Tab selected on opening; it defaults to the first tab.
   */
  private int mPosition;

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
    mId = intent.getStringExtra("id");
    mPosition = intent.getIntExtra("position", 0);
    String name = intent.getStringExtra("name");
    // The link opens the organization list in assist mode. The branches below keep it only when
    // the own view is opened by a user whose level is not USER_EMPLOYEE.
    showNextText(R.string.employee, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        startActivity(new Intent(context, OrganizationListActivity.class).putExtra("type", Constant.ORGAN_ASSIST));
      }
    });
    if (TextUtils.isEmpty(mId)) {
      setTitle2(R.string.assist_affair);
      mIvAdd.setVisibility(View.VISIBLE);
      if (Constant.USER_EMPLOYEE == SPUtil.getInt(context, "level")) {
        hideNext();
      }
    } else {
      setTitle3(String.format(getString(R.string.who_assist_affair), name));
      hideNext();
    }
    initContainer();
  }

  private void initContainer() {
    mTabLayout.setTabTextColors(getResources().getColor(R.color.black),
        getResources().getColor(R.color.text_orange));
    // Tabs are added in the same order as the fragments below, so tab index i shows fragment i.
    mTabLayout.addTab(mTabLayout.newTab().setText(R.string.send_affair));
    mTabLayout.addTab(mTabLayout.newTab().setText(R.string.receive_affair));
    ArrayList<Fragment> list = new ArrayList<>();
    // When an employee id is given, both fragments receive it so that they load that employee's
    // lists instead of the user's own.
    if (!TextUtils.isEmpty(mId)) {
      EmployeeAssistAffairListFragment send = new EmployeeAssistAffairListFragment();
      send.setOrderType(2);
      send.setId(mId);
      EmployeeAssistAffairListFragment receive = new EmployeeAssistAffairListFragment();
      receive.setOrderType(1);
      receive.setId(mId);
      Collections.addAll(list, send, receive);
    } else {
      AffairListFragment send = new AffairListFragment();
      send.setOrderType(2);
      AffairListFragment receive = new AffairListFragment();
      receive.setOrderType(1);
      Collections.addAll(list, send, receive);
    }
    FragmentPageAdapter adapter = new FragmentPageAdapter(getSupportFragmentManager(), list);
    mViewPager.setAdapter(adapter);
    // The two listeners keep the tabs and the pager in sync in both directions: tapping a tab
    // moves the pager, and swiping the pager selects the tab.
    mTabLayout
        .addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
    mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
    mViewPager.setCurrentItem(mPosition);
  }

  @OnClick(R.id.iv_add)
  public void onViewClicked() {
    // Opens OrganListActivity, not OrganizationListActivity, in assist mode so that a new assist
    // affair can be started.
    startActivity(new Intent(context, OrganListActivity.class).putExtra("type", Constant.ORGAN_ASSIST));
  }
}
