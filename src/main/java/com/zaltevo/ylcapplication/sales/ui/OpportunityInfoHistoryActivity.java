/*
 * Shows an opportunity's history as two swipeable tabs, change records and visit records, each
 * backed by its own fragment. initView reads the opportunity id from the Intent, then
 * initContainer gives that id to both fragments, adds them to a pager adapter and links the tab
 * strip to the pager in both directions.
 */
package com.zaltevo.ylcapplication.sales.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.adapter.FragmentPageAdapter;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 商机历史
 *
 */

public class OpportunityInfoHistoryActivity extends BaseToolBarActivity {
    /**
     * Callers must put the opportunity id under this key; it is read once in initView.
     */
    public static final String KEY_PARAM = "opportunity_id";

    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;


    private String opportunityId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_opportunity_history;
    }

    @Override
    protected void initView() {
        setTitle2(R.string.opportunity_info_history);

        // The id must be read before initContainer, because both fragments receive it when they
        // are created there.
        opportunityId = getIntent().getStringExtra(KEY_PARAM);

        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        initContainer();
    }

    @Override
    protected void initData() {

    }

    private void initContainer() {
        // Tab order must match the fragment list order below: tab 0 goes with the change fragment
        // and tab 1 with the visit fragment.
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.opportunity_info_history_change));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.opportunity_info_history_interview));

        OpportunityInfoChangeFragment changeFragment = new OpportunityInfoChangeFragment();
        OpportunityInfoVisitFragment visitFragment = new OpportunityInfoVisitFragment();

        // Both fragments get the same id, which may be null if the launching Intent omitted the
        // extra.
        changeFragment.setOpportunityInfoId(opportunityId);
        visitFragment.setOpportunityInfoId(opportunityId);

        List<Fragment> fragments = new ArrayList<Fragment>();//创建Fragment集合
        Collections.addAll(fragments, changeFragment, visitFragment);

        //创建适配器
        FragmentManager manager = getSupportFragmentManager();
        FragmentPageAdapter adapter = new FragmentPageAdapter(manager, fragments);
        //设置适配器
        mViewPager.setAdapter(adapter);

        //让TabLayout中切换标签和ViewPage中现在的碎片联系起来
        mTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
        //切换页面也会自动改变标签
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
    }
}
