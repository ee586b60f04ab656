/*
 * Hosts four tabs of people lists, each a PeopleListOrganFragment, paged by a ViewPager that is
 * kept in step with a TabLayout. The Intent's "type" extra picks the title and is passed to every
 * fragment. Type 4 also passes the longitude, latitude and zoom from the Intent, which default to
 * 0, 0 and 21. Each fragment gets a list type of 0 to 3 matching its tab position.
 */
package com.zaltevo.ylcapplication.activity.map;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.adapter.FragmentPageAdapter;
import com.zaltevo.ylcapplication.fragment.PeopleListOrganFragment;

import java.util.ArrayList;
import java.util.Collections;

public class PeopleOnlineListActivity extends AppCompatActivity implements View.OnClickListener {
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private TextView mTvTitle;
    private ImageView mIvBack;

    private Context mContext;

    private int mPeopleType;

    private double mLongitude;
    private double mLatitude;
    private int mZoom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_viewpager);
        ((MyApplication) getApplicationContext()).add(this);
        mContext = this;
        initView();
        initContainer();
    }

    private void initView() {
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mIvBack.setOnClickListener(this);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        Intent intent = getIntent();
        // If no type is given, the default is 2, which shows the general people-list title.
        mPeopleType = intent.getIntExtra("type", 2);
        mLongitude = intent.getDoubleExtra("longitude", 0);
        mLatitude = intent.getDoubleExtra("latitude", 0);
        mZoom = intent.getIntExtra("zoom", 21);
        // Types with no case here, such as 3, leave the layout's own title text unchanged.
        switch (mPeopleType) {
            case 0:
                mTvTitle.setText(R.string.list_people_online);
                break;
            case 1:
                mTvTitle.setText(R.string.list_people_out);
                break;
            case 2:
                mTvTitle.setText(R.string.people_list);
                break;
            case 4:
                mTvTitle.setText("附近人员列表");
                break;
        }
        findViewById(R.id.tv_next).setVisibility(View.GONE);

        mTabLayout = (TabLayout) findViewById(R.id.tabLayout);
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
    }

    private void initContainer() {
        //设置tab文字颜色
        mTabLayout.setTabTextColors(getResources().getColor(R.color.black), getResources().getColor(R.color.text_orange));

        // The tab order must match the order of f1 to f4, because the pager and tabs are kept in
        // step by position alone.
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.all));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.leisure));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.work_prepare));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.working));

        PeopleListOrganFragment f1 = new PeopleListOrganFragment();//全部
        // The list type equals the index of this fragment's tab, from 0 for the first tab to 3 for
        // the last.
        f1.setListType(0);
        f1.setPeopleType(mPeopleType);
        // The coordinates and zoom are passed only for type 4; fragments for other types never
        // receive them.
        if (4 == mPeopleType) {
            f1.setLongitude(mLongitude);
            f1.setLatitude(mLatitude);
            f1.setZoom(mZoom);
        }
        PeopleListOrganFragment f2 = new PeopleListOrganFragment();//空闲
        f2.setListType(1);
        f2.setPeopleType(mPeopleType);
        if (4 == mPeopleType) {
            f2.setLongitude(mLongitude);
            f2.setLatitude(mLatitude);
            f2.setZoom(mZoom);
        }
        PeopleListOrganFragment f3 = new PeopleListOrganFragment();//准备工作
        f3.setListType(2);
        f3.setPeopleType(mPeopleType);
        if (4 == mPeopleType) {
            f3.setLongitude(mLongitude);
            f3.setLatitude(mLatitude);
            f3.setZoom(mZoom);
        }
        PeopleListOrganFragment f4 = new PeopleListOrganFragment();//工作中
        f4.setListType(3);
        f4.setPeopleType(mPeopleType);
        if (4 == mPeopleType) {
            f4.setLongitude(mLongitude);
            f4.setLatitude(mLatitude);
            f4.setZoom(mZoom);
        }
        ArrayList fragments = new ArrayList<>();
        // The page order of the adapter comes from this list, so it must stay f1, f2, f3, f4.
        Collections.addAll(fragments, f1, f2, f3, f4);

        /**
         * 创建适配器
         */
        FragmentPageAdapter fragmentPageAdapter = new FragmentPageAdapter(getSupportFragmentManager(), fragments);

        //设置适配器
        mViewPager.setAdapter(fragmentPageAdapter);
        //tabLayout加载viewpager
        mTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
        // Completes the two-way link: selecting a tab moves the pager, and swiping a page selects
        // the matching tab.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
    }

    @Override
    public void onClick(View v) {
        // Only the back icon is registered with this listener, and it closes the screen.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
