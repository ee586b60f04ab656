/*
 * Hosts two tabs over a ViewPager, each holding a PurchaseSignFragment, plus an add button whose
 * popup menu starts one of two sign-in creation screens. Tab order matches fragment order: the
 * first tab is project purchase with list type 0, the second is other purchase with list type 1. A
 * listener on each side keeps the selected tab and the visible page in step.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.adapter.FragmentPageAdapter;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

//采购签到列表
public class PurchaseSignListActivity extends BaseToolBarActivity {


    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.content_tab_viewpager;
    }

    /**
     * Nothing to prepare here; each fragment loads its own data.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setTitle2(R.string.project_purchase_sign_in);
        showAdd(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu is anchored to tvNext and built from delivery_menu each time the add
                // button is tapped.
                final PopupMenu popupMenu = new PopupMenu(context, tvNext);
                popupMenu.getMenuInflater().inflate(R.menu.delivery_menu, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.other_purchase:
                                //非工程签到
                                Intent intent = new Intent(context, ProjectPurchaseSignInOtherCreateActivity.class);
                                startActivity(intent);
                                break;
                            case R.id.project_purchase:
                                //工程签到
                                Intent intent1 = new Intent(context, ProjectPurchaseSignInCreateActivity.class);
                                startActivity(intent1);
                                break;
                        }
                        // Returns true for every item, including ids not matched above.
                        return true;
                    }
                });
                popupMenu.show();
            }
        });
        initContainer();
    }

    private void initContainer() {
        // Unselected tab text is black; the selected tab uses text_orange.
        mTabLayout.setTabTextColors(getResources().getColor(R.color.black), getResources().getColor(R.color.text_orange));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.project_project_purchase));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.project_other_purchase));

        List<Fragment> fragmentList = new ArrayList<>();


        PurchaseSignFragment signFragment = new PurchaseSignFragment();
        // The type must be set before the pager attaches the fragment, because the fragment's
        // first onResume already requests data.
        signFragment.setListType(0);

        PurchaseSignFragment signFragment2 = new PurchaseSignFragment();
        signFragment2.setListType(1);
        Collections.addAll(fragmentList, signFragment, signFragment2);
        FragmentPageAdapter mAdapter = new FragmentPageAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(mAdapter);
        // Tab taps move the pager and page swipes move the tab; each listener covers one
        // direction, so both are needed to keep the two in step.
        mTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
    }
}
