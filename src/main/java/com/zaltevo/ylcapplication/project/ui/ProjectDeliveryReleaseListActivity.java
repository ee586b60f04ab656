/*
 * Shows delivery release lists in two tabs, each a ProjectDeliveryPurchaseFragment with list type
 * 0 or 1, in a ViewPager. A toolbar add action opens a popup menu that starts
 * ProjectDeliveryCreateActivity with a "type" extra of 0 or 1. The tabs and the pager are linked
 * both ways, so swiping the pager and tapping a tab stay in step.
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

import butterknife.BindView;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.adapter.FragmentPageAdapter;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;

import java.util.ArrayList;
import java.util.Collections;

public class ProjectDeliveryReleaseListActivity extends BaseToolBarActivity {


    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    @Override
    protected void initView() {
        setTitle2(R.string.project_delivery_release);
        // showAdd wires the toolbar add action; the popup menu is anchored to tvNext.
        showAdd(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popupMenu = new PopupMenu(context, tvNext);
                MenuInflater menuInflater = popupMenu.getMenuInflater();
                menuInflater.inflate(R.menu.delivery_menu, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.project_purchase:
                                // The "type" extra uses the same 0 and 1 values that are given to
                                // the two tab fragments.
                                startActivity(new Intent(context, ProjectDeliveryCreateActivity.class).putExtra("type", 0));
                                break;
                            case R.id.other_purchase:
                                startActivity(new Intent(context, ProjectDeliveryCreateActivity.class).putExtra("type", 1));
                                break;
                            default:
                                break;
                        }
                        // Returns true for every item, including unknown ids, which marks the
                        // click as handled.
                        return true;
                    }
                });
                popupMenu.show();
            }
        });
        initContainer();
    }

    private void initContainer() {
        mTabLayout.setTabTextColors(getResources().getColor(R.color.black), getResources().getColor(R.color.text_orange));
        // Tabs are added in the same order as the fragments below, because a tab's index selects
        // the pager page at that index.
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.project_project_purchase));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.project_other_purchase));

        ArrayList<Fragment> fragments = new ArrayList<>();
        ProjectDeliveryPurchaseFragment projectPurchase = new ProjectDeliveryPurchaseFragment();
        // The list type is set before the fragment is attached; the fragment saves it with its
        // state so recreation keeps the filter.
        projectPurchase.setListType(0);
        ProjectDeliveryPurchaseFragment otherPurchase = new ProjectDeliveryPurchaseFragment();
        otherPurchase.setListType(1);
        Collections.addAll(fragments, projectPurchase, otherPurchase);
        FragmentPageAdapter fragmentPageAdapter = new FragmentPageAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(fragmentPageAdapter);
        // The two listeners link both ways: selecting a tab moves the pager, and swiping the pager
        // moves the tab indicator.
        mTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.content_tab_viewpager;
    }

    @Override
    protected void initData() {

    }
}
