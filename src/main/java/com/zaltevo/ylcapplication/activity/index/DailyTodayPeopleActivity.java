/*
 * Hosts two DailyPeopleListFragment pages in a ViewPager under two tabs. The tab strip and the
 * pager are kept in sync by a listener on each one. Each fragment gets its committed flag before
 * being added, and the page order in fragmentList decides which fragment sits under which tab.
 */
package com.zaltevo.ylcapplication.activity.index;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.adapter.FragmentPageAdapter;
import com.zaltevo.ylcapplication.fragment.DailyPeopleListFragment;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 昨日工作日志统计 人员列表
 */
public class DailyTodayPeopleActivity extends AppCompatActivity {

    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_viewpager);
        ((MyApplication) getApplicationContext()).add(this);

        initView();
        initContainer();
    }

    private void initView() {
        ImageView iv = (ImageView) findViewById(R.id.iv_back);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setText(R.string.yesterday_daily_summary);

        View tvNext = findViewById(R.id.tv_next);
        // The shared layout's next button is not used on this screen, so it is hidden.
        tvNext.setVisibility(View.GONE);

        mTabLayout = (TabLayout) findViewById(R.id.tabLayout);
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
    }

    private void initContainer() {
        // Unselected tabs use black text, and the selected tab uses the primary colour.
        mTabLayout.setTabTextColors(ContextCompat.getColor(this, R.color.black),
                ContextCompat.getColor(this, R.color.colorPrimary));
        mTabLayout.addTab(mTabLayout.newTab().setText("已提交"));
        mTabLayout.addTab(mTabLayout.newTab().setText("未提交"));

        DailyPeopleListFragment fragment1 = new DailyPeopleListFragment();
        fragment1.setIsCommitted(0);
        DailyPeopleListFragment fragment2 = new DailyPeopleListFragment();
        fragment2.setIsCommitted(1);
        ArrayList fragmentList = new ArrayList<>();
        // Page 0 is fragment2 (flag 1) and page 1 is fragment1 (flag 0), so the first tab shows
        // the fragment whose flag was set to 1.
        Collections.addAll(fragmentList, fragment2, fragment1);

        FragmentPageAdapter adapter = new FragmentPageAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(adapter);

        // Selecting a tab moves the pager, and the next line makes swiping the pager select the
        // matching tab; both are needed for two-way sync.
        mTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));

    }
    @Override
    protected void onDestroy() {
        // Undoes the add(this) call made on the application in onCreate.
        super.onDestroy();
        ((MyApplication) getApplicationContext()).remove(this);
    }
}
