/*
 * Lists purchase applications in two tabs, each page a PurchaseApplyListFragment with list type 1
 * or 2, shown in a ViewPager that stays in sync with a TabLayout. The toolbar's add action opens a
 * popup menu. Its two items start the project-based create screen or
 * PurchaseApplyCreateOtherActivity. All setup happens in initView, and initData is empty.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.PopupMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.adapter.FragmentPageAdapter;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PurchaseApplyListActivity extends BaseToolBarActivity {
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.iv_add)
    ImageView mIvAdd;

    @Override
    protected int getLayoutId() {
        return R.layout.content_tab_viewpager;
    }

    @Override
    protected void initView() {
        setTitle2(R.string.project_purchase_apply);
        showAdd(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is anchored to tvNext, a view this class uses but does not declare.
                PopupMenu menu = new PopupMenu(context, tvNext);
                MenuInflater inflater = menu.getMenuInflater();
                inflater.inflate(R.menu.delivery_menu, menu.getMenu());
                menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.project_purchase:
                                startActivity(new Intent(context, PurchaseApplyProjectCreateActivity.class));
                                break;
                            case R.id.other_purchase:
                                startActivity(new Intent(context, PurchaseApplyCreateOtherActivity.class));
                                break;
                        }
                        // Returns true for every item, so the click counts as handled even for an
                        // id that matches neither case.
                        return true;
                    }
                });
                menu.show();
            }
        });
        initContainer();
    }

    @Override
    protected void initData() {

    }

    private void initContainer() {
        // Tabs are added in the same order as the fragments below, so tab 0 shows list type 1 and
        // tab 1 shows list type 2.
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.todo));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.replied));
        List<Fragment> list = new ArrayList<>();
        PurchaseApplyListFragment fragment1 = new PurchaseApplyListFragment();
        fragment1.setListType(1);
        PurchaseApplyListFragment fragment2 = new PurchaseApplyListFragment();
        fragment2.setListType(2);
        Collections.addAll(list, fragment1, fragment2);
        FragmentPageAdapter adapter = new FragmentPageAdapter(getSupportFragmentManager(), list);
        mViewPager.setAdapter(adapter);
        // The two listeners link the views both ways: selecting a tab moves the pager, and swiping
        // the pager moves the tab indicator.
        mTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
    }
}
