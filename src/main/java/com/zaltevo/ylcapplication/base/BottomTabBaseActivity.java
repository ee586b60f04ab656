package com.zaltevo.ylcapplication.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.adapter.FragmentPageAdapter;
import com.zaltevo.ylcapplication.ui.widget.NoScrollViewPager;
import com.zaltevo.ylcapplication.widget.BottomTabView;

import java.util.List;

/**
 * 底部tab页面基类：上方ViewPager(不可滑动)显示当前tab的fragment，下方为BottomTabView
 */
public abstract class BottomTabBaseActivity extends AppCompatActivity {
    protected BottomTabView mBottomTabView;
    private NoScrollViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        MyApplication.add(this);
        mBottomTabView = (BottomTabView) findViewById(R.id.bottom_tab_view);
        mViewPager = (NoScrollViewPager) findViewById(R.id.view_pager);
        List<Fragment> fragments = getFragments();
        mViewPager.setOffscreenPageLimit(fragments.size() - 1);
        mViewPager.setAdapter(new FragmentPageAdapter(getSupportFragmentManager(), fragments));
        mBottomTabView.setOnTabItemSelectListener(new BottomTabView.OnTabItemSelectListener() {
            @Override
            public void onTabItemSelect(int position) {
                mViewPager.setCurrentItem(position, false);
            }
        });
        mBottomTabView.setTabItemViews(getTabItems(), getCenterView());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.remove(this);
    }

    protected abstract List<BottomTabView.TabItemView> getTabItems();

    protected abstract View getCenterView();

    protected abstract List<Fragment> getFragments();
}
