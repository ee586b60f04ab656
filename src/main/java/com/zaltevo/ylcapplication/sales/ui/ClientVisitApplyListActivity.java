package com.zaltevo.ylcapplication.sales.ui;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.adapter.FragmentPageAdapter;
import com.zaltevo.ylcapplication.common.Constant;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;
import com.zaltevo.ylcapplication.util.CommonUtil;
import com.zaltevo.ylcapplication.util.SPUtil;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 客户回访申请列表
 */
public class ClientVisitApplyListActivity extends BaseToolBarActivity {

    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.iv_add)
    ImageView mIvAdd;

    /**
     * 员工ID
     */
    private String mEmployeeId;
    /**
     * Index of the tab to open, taken from the "position" extra; it defaults to 0, the first tab.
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
        mEmployeeId = intent.getStringExtra("id");
        mPosition = intent.getIntExtra("position", 0);
        String employeeName = intent.getStringExtra("name");
        // A missing id means the user is viewing their own applications, so the current owner's id
        // is used.
        if (CommonUtil.isNull(mEmployeeId)) {
            mEmployeeId = CurrentInformation.ownerId;
            setTitle2(R.string.sales_client_visit_apply);
            mIvAdd.setVisibility(View.VISIBLE);
            if (Constant.USER_EMPLOYEE == SPUtil.getInt(context, "level")) {
                hideNext();
            }
        } else {
            // When viewing another employee, the title is built from the "name" extra.
            setTitle3(String.format(getString(R.string.who_client_visit), employeeName));
            hideNext();
        }
        initContainer();
    }


    private void initContainer() {
        // The first colour is for unselected tab text and the second is for the selected tab.
        mTabLayout.setTabTextColors(ContextCompat.getColor(this, R.color.black), ContextCompat.getColor(this, R.color.text_orange));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.todo));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.replied));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.rebut));


        ClientVisitListFragment f1 = new ClientVisitListFragment();
        f1.setListType(1);
        f1.setEmployeeId(mEmployeeId);
        ClientVisitListFragment f2 = new ClientVisitListFragment();
        f2.setListType(2);
        f2.setEmployeeId(mEmployeeId);
        ClientVisitListFragment f3 = new ClientVisitListFragment();
        f3.setListType(3);
        f3.setEmployeeId(mEmployeeId);

        ArrayList<Fragment> fragmentList = new ArrayList<>();
        Collections.addAll(fragmentList, f1, f2, f3);
        FragmentPageAdapter adapter = new FragmentPageAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(adapter);

        // The two listeners keep the tabs and the pager in step in both directions. The tabs are
        // added by hand above, so their titles come from these strings and not from the adapter.
        mTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));

        // Set after the listeners are attached, so the matching tab is selected along with the
        // page.
        mViewPager.setCurrentItem(mPosition);
    }


    @OnClick(R.id.iv_add)
    public void onViewClicked() {
        Intent intent = new Intent(context, CreateClientVisitActivity.class);
        startActivity(intent);
    }
}
