/*
 * Shows one month of an employee's assist affairs in two tabs, sent and received. Each tab is an
 * AffairListMonthFragment given an order type plus the month and user id from the intent. Tab and
 * pager listeners keep the two in step both ways. The "position" extra picks the tab shown first.
 */
package com.zaltevo.ylcapplication.affair.ui;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.adapter.FragmentPageAdapter;
import com.zaltevo.ylcapplication.fragment.AffairListMonthFragment;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;

import java.util.ArrayList;
import java.util.Collections;

public class AssistAffairMonthActivity extends BaseToolBarActivity {

    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    private String mMonth;
    private String mUserId;
    private int mPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.content_tab_viewpager;

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        mPosition = intent.getIntExtra("position", 0);
        mMonth = intent.getStringExtra("month");
        mUserId = intent.getStringExtra("id");
        String assistAffair = getResources().getString(R.string.assist_affair);
        // The "month" extra must be present. A value like yyyy-MM becomes yyyy年MM月 followed by the
        // assist affair text.
        setTitle3(mMonth.replace("-", "年").concat("月").concat(assistAffair));
        initContainer();
    }

    private void initContainer() {
        mTabLayout.setTabTextColors(getResources().getColor(R.color.black), getResources().getColor(R.color.text_orange));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.send_affair));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.receive_affair));

        AffairListMonthFragment sendAffairFragment = new AffairListMonthFragment();
        // Order type 2 backs the sent tab and 1 the received tab. The fragment list below must
        // follow the addTab order, since pager index and tab index must match.
        sendAffairFragment.setOrderType(2);
        sendAffairFragment.setMonth(mMonth);
        sendAffairFragment.setUserId(mUserId);

        AffairListMonthFragment receiveFragment = new AffairListMonthFragment();
        receiveFragment.setOrderType(1);
        receiveFragment.setMonth(mMonth);
        receiveFragment.setUserId(mUserId);

        // 将fragment添加到viewpager中
        ArrayList<Fragment> arrayList = new ArrayList<>();
        Collections.addAll(arrayList, sendAffairFragment, receiveFragment);

        FragmentPageAdapter myAdapter = new FragmentPageAdapter(getSupportFragmentManager(), arrayList);
        mViewPager.setAdapter(myAdapter);
        mTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        // 0 opens the sent tab and 1 the received tab.
        mViewPager.setCurrentItem(mPosition);
    }

    @Override
    protected void initView() {

    }

}
