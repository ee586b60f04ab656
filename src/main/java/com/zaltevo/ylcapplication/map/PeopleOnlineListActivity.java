/*
 * Shows a list of employees split into four tabs: all, leisure, preparing for work and working.
 * The intent chooses the title and people type and, for the nearby list, the centre coordinates
 * and zoom. Four PeopleListOrganFragment pages are built with list types 0 to 3 in the same order
 * as the tabs. They are placed in a ViewPager, and the tabs and pages are linked so that moving
 * either one moves the other.
 */
package com.zaltevo.ylcapplication.map;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.adapter.FragmentPageAdapter;
import com.zaltevo.ylcapplication.fragment.PeopleListOrganFragment;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PeopleOnlineListActivity extends BaseToolBarActivity implements View.OnClickListener {

    // 切换类型
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * Taken from the "type" extra: 0 online, 1 out, 2 all people (the default) and 4 nearby; any
     * other value leaves the title unset.
     */
    private int mPeopleType;

    private double mLongitude;
    private double mLatitude;
    /**
     * Default 21 when no zoom is passed; like the coordinates, it is passed to the fragments only
     * for type 4.
     */
    private int mZoom;

    private Context mContext;

    @Override
    protected int getLayoutId() {
        // Supplies the layout holding the tab bar and view pager that initView looks up.
        return R.layout.content_tab_viewpager;
    }

    @Override
    protected void initView() {
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        Intent intent = getIntent();
        mPeopleType = intent.getIntExtra("type", 2);
        mLongitude = intent.getDoubleExtra("longitude", 0);
        mLatitude = intent.getDoubleExtra("latitude", 0);
        // The coordinates default to 0 when the extras are missing, so the nearby list needs them
        // from the caller.
        mZoom = intent.getIntExtra("zoom", 21);

        switch (mPeopleType) {
            case 0:
                tvTitle.setText(R.string.list_people_online);
                break;
            case 1:
                tvTitle.setText(R.string.list_people_out);
                break;
            case 2:
                tvTitle.setText(R.string.people_list);
                break;
            case 4:
                tvTitle.setText("附近人员列表");
                break;
            default:
                break;
        }

        findViewById(R.id.tv_next).setVisibility(View.GONE);

        mTabLayout = (TabLayout) findViewById(R.id.tabLayout);
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        initContainer();
        ivBack.setOnClickListener(this);
    }

    private void initContainer() {
        // The tab order must match the fragment order below, because the page index and tab index
        // are paired one to one.
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.all));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.leisure));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.work_prepare));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.working));

        PeopleListOrganFragment fragmentOne = new PeopleListOrganFragment();
        fragmentOne.setListType(0);
        fragmentOne.setPeopleType(mPeopleType);
        // Only the nearby list (type 4) receives a centre point and zoom; other types leave the
        // fragment's own values unchanged.
        if (4 == mPeopleType) {
            fragmentOne.setLongitude(mLongitude);
            fragmentOne.setLatitude(mLatitude);
            fragmentOne.setZoom(mZoom);
        }

        PeopleListOrganFragment fragmentTwo = new PeopleListOrganFragment();
        fragmentTwo.setListType(1);
        fragmentTwo.setPeopleType(mPeopleType);
        if (4 == mPeopleType) {
            fragmentTwo.setLongitude(mLongitude);
            fragmentTwo.setLatitude(mLatitude);
            fragmentTwo.setZoom(mZoom);
        }

        PeopleListOrganFragment fragmentThree = new PeopleListOrganFragment();
        fragmentThree.setListType(2);
        fragmentThree.setPeopleType(mPeopleType);
        if (4 == mPeopleType) {
            fragmentThree.setLongitude(mLongitude);
            fragmentThree.setLatitude(mLatitude);
            fragmentThree.setZoom(mZoom);
        }

        PeopleListOrganFragment fragmentFour = new PeopleListOrganFragment();
        fragmentFour.setListType(3);
        fragmentFour.setPeopleType(mPeopleType);
        if (4 == mPeopleType) {
            fragmentFour.setLongitude(mLongitude);
            fragmentFour.setLatitude(mLatitude);
            fragmentFour.setZoom(mZoom);
        }

        List<Fragment> fragments = new ArrayList<>();
        Collections.addAll(fragments, fragmentOne, fragmentTwo, fragmentThree, fragmentFour);
        // The fragments are given to the adapter in list order, so page 0 is list type 0 and page
        // 3 is list type 3.
        FragmentPageAdapter adapter = new FragmentPageAdapter(getSupportFragmentManager(), fragments);
        //设置View pager的适配器
        mViewPager.setAdapter(adapter);
        //TabLayout设置View Pager滑动事件，当选中tab改变时，view pager自动切换
        mTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
        //View Pager滑动事件，当切换view pager时，tab自动切换
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        }
    }
}
