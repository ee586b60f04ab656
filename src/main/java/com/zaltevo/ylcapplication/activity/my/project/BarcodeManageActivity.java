/*
 * Shows the barcode management screen as a two-tab pager: a BarcodeFragment of type 0 under the
 * device-list tab and one of type 1 under the show-barcode tab. onCreate inflates the layout,
 * passes the activity to the application object, builds the header, then the tabs and pages.
 * initView must come before initContainer because it fetches the views that initContainer
 * configures.
 */
package com.zaltevo.ylcapplication.activity.my.project;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.adapter.FragmentPageAdapter;
import com.zaltevo.ylcapplication.fragment.BarcodeFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BarcodeManageActivity extends AppCompatActivity {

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
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(R.string.barcode_manage);
        // The shared header's next button has no use on this screen, so it is hidden with GONE.
        findViewById(R.id.tv_next).setVisibility(View.GONE);

        mTabLayout = (TabLayout) findViewById(R.id.tabLayout);
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
    }

    private void initContainer() {
        // Unselected tab text is black and the selected tab's text uses the primary color.
        mTabLayout.setTabTextColors(ContextCompat.getColor(this, R.color.black), ContextCompat.getColor(this, R.color.colorPrimary));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.device_list));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.show_barcode));

        BarcodeFragment deviceListFragment = new BarcodeFragment();
        deviceListFragment.setType(0);//设备列表
        BarcodeFragment barcodeFragment = new BarcodeFragment();
        barcodeFragment.setType(1);//显示条码
        List<Fragment> fragmentList = new ArrayList<>();
        // Order must match the tabs: index 0 is the device list, index 1 the barcode.
        Collections.addAll(fragmentList, deviceListFragment, barcodeFragment);

        FragmentPageAdapter fragmentPageAdapter = new FragmentPageAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(fragmentPageAdapter);
        // These listeners sync both ways, so tapping a tab moves the pager and swiping a page
        // selects the matching tab.
        mTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
    }

    @Override
    protected void onDestroy() {
        // Mirrors the add in onCreate; the pair must change together.
        super.onDestroy();
        ((MyApplication) getApplicationContext()).remove(this);
    }
}
