/*
 * Screen with two tabs, device list and barcode display, each backed by its own BarcodeFragment
 * set to type 0 or 1. initView sets the title, hides the shared layout's next button and builds
 * the pager. The tab and page listeners keep the selected tab and the pager position in step both
 * ways.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.adapter.FragmentPageAdapter;
import com.zaltevo.ylcapplication.fragment.BarcodeFragment;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 功能：条码管理（设备列表、显示条码）
 */
public class BarcodeManageActivity extends BaseToolBarActivity {
	@BindView (R.id.tabLayout) TabLayout mTabLayout;
	@BindView (R.id.viewPager) ViewPager mViewPager;
	
	@Override
	protected int getLayoutId() {
		return R.layout.content_tab_viewpager;
	}
	
	@Override
	protected void initView() {
		setTitle2(R.string.barcode_manage);
		// The shared tab layout contains a tv_next view that this screen does not use.
		findViewById(R.id.tv_next).setVisibility(View.GONE);
		initContainer();
	}
	
	@Override
	protected void initData() {
	
	}
	
	private void initContainer() {
		mTabLayout.setTabTextColors(getResources().getColor(R.color.black), getResources().getColor(R.color.colorPrimary));
		mTabLayout.addTab(mTabLayout.newTab().setText(R.string.device_list));
		// The tab order must match the fragment order added below, since positions link tabs to
		// pages.
		mTabLayout.addTab(mTabLayout.newTab().setText(R.string.show_barcode));
		
		BarcodeFragment list = new BarcodeFragment();
		list.setType(0);
		BarcodeFragment show = new BarcodeFragment();
		show.setType(1);
		ArrayList fragments = new ArrayList<>();
		Collections.addAll(fragments, list, show);
		
		FragmentPageAdapter adapter = new FragmentPageAdapter(getSupportFragmentManager(), fragments);
		mViewPager.setAdapter(adapter);
		
		// Tab taps move the pager and pager swipes select the tab; both listeners are needed for
		// the two-way sync.
		mTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
		mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
	}
}
