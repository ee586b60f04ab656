/*
 * Shows one user's assisted affairs for a given month as two swipeable tabs, sent and received,
 * each backed by its own list fragment. The launching intent supplies the month, the user id and
 * an optional starting tab index. onCreate reads these, builds the header, then wires the tabs to
 * the pager. The activity registers itself with the application object when created and
 * unregisters when destroyed.
 */
package com.zaltevo.ylcapplication.activity.my;

import android.content.Context;
import android.content.Intent;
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
import com.zaltevo.ylcapplication.fragment.AffairListMonthFragment;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 协办事务月列表
 */
public class AssistAffairMonthActivity extends AppCompatActivity {

    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * Index of the tab to open first, taken from the "position" extra; it is 0 (the send tab) when
     * the extra is absent.
     */
    private int mPosition;
    private Context mContext;
    private String mMonth;
    private String mUserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_viewpager);
        mContext = this;
        ((MyApplication) getApplicationContext()).add(this);
        mPosition = getIntent().getIntExtra("position", 0);
        // initView must run first, because it fills mMonth, mUserId and the two container views
        // that initContainer reads.
        initView();
        initContainer();
    }

    private void initView() {
        Intent intent = getIntent();
        mMonth = intent.getStringExtra("month");
        mUserId = intent.getStringExtra("id");


        ImageView back = (ImageView) findViewById(R.id.iv_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        TextView title = (TextView) findViewById(R.id.tv_title);
        String affair = getResources().getString(R.string.assist_affair);
        // Turns a hyphenated month such as "YYYY-MM" into "YYYY年MM月" and appends the affair label;
        // every hyphen is replaced, and the "month" extra must be present for replace to be
        // called.
        String to = mMonth.replace("-", "年").concat("月").concat(affair);
        title.setText(to);


        TextView next = (TextView) findViewById(R.id.tv_next);
        next.setVisibility(View.GONE);

        mTabLayout = (TabLayout) findViewById(R.id.tabLayout);
        mViewPager = (ViewPager) findViewById(R.id.viewPager);

    }

    private void initContainer() {
        mTabLayout.setTabTextColors(ContextCompat.getColor(mContext, R.color.black), ContextCompat.getColor(mContext, R.color.text_orange));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.send_affair));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.receive_affair));

        // Tab order and page order must match: page 0 (order type 2) sits under the send tab added
        // first, and page 1 (order type 1) under the receive tab.
        AffairListMonthFragment fg1 = new AffairListMonthFragment();
        fg1.setOrderType(2);
        fg1.setMonth(mMonth);
        fg1.setUserId(mUserId);

        AffairListMonthFragment fg2 = new AffairListMonthFragment();
        fg2.setOrderType(1);
        fg2.setMonth(mMonth);
        fg2.setUserId(mUserId);

        ArrayList list = new ArrayList<>();
        Collections.addAll(list, fg1, fg2);

        FragmentPageAdapter adapter = new FragmentPageAdapter(getSupportFragmentManager(), list);

        mViewPager.setAdapter(adapter);
        // These two listeners keep tabs and pages in step in both directions: tapping a tab moves
        // the pager, and swiping the pager highlights the tab.
        mTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        // Called after both listeners are attached, so the highlighted tab follows the starting
        // page.
        mViewPager.setCurrentItem(mPosition);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((MyApplication) getApplicationContext()).remove(this);
    }
}
