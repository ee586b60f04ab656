/*
 * Lets the user pick a worker for an order from four status tabs, then submits the order with that
 * worker as its charge person. initView reads the order, the star and ratio arrays and the price
 * from the launching intent. initContainer then builds four ChoosePeopleFragment pages with list
 * types 0 to 3, each given the same location, parallel flag, service id, filters and optional
 * arrival date. choosePeople is set from outside through setChoosePeople, and the submit action
 * posts only when it is non-empty and not "0". On success the order form underneath is finished as
 * well.
 */
package com.zaltevo.ylcapplication.order.ui;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.adapter.FragmentPageAdapter;
import com.zaltevo.ylcapplication.callback.StringProToastCallback;
import com.zaltevo.ylcapplication.fragment.ChoosePeopleFragment;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.order.entity.OrderDetail;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChoosePeopleActivity extends BaseToolBarActivity implements View.OnClickListener {

    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private OrderDetail mOrder;
    /**
     * Id of the selected worker; an empty value or "0" counts as no choice and blocks submission.
     */
    private String choosePeople;
    /**
     * These default arrays are replaced in initView by whatever the intent carries.
     */
    private int[] mStar = new int[5];
    private double[] mRatio = new double[5];
    private int mPrice;

    public String getChoosePeople() {
        return choosePeople;
    }

    public void setChoosePeople(String choosePeople) {
        this.choosePeople = choosePeople;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tab_next;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // mOrder has to be present, since initContainer and submit both read it.
        mOrder = intent.getParcelableExtra("order");
        mStar = intent.getIntArrayExtra("star");
        mRatio = intent.getDoubleArrayExtra("ratio");
        // Falls back to 0 when the launching intent carries no price.
        mPrice = intent.getIntExtra("price", 0);

        setTitle2(R.string.choose_people);
        showActionText(R.string.submit, this);
        mTabLayout = (TabLayout) findViewById(R.id.tabLayout);
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        initContainer();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_next:
                // Submitting with no worker chosen does nothing: no request and no message.
                if (!TextUtils.isEmpty(choosePeople) && !TextUtils.equals("0", choosePeople)) {
                    submit();
                }
                break;
        }
    }

    private void submit() {
        // A draft updates the existing order, anything else adds a new one; the flag defaults to
        // adding.
        boolean isDraft = getIntent().getBooleanExtra("isDraft", false);

        // The charge id is set on the order before it is serialized, so the chosen worker travels
        // in the JSON body.
        mOrder.setChargeId(choosePeople);
        String addUrl = CurrentInformation.ip+"/zaltevo-company-app-rest/api/workorder/add";
        String updateUrl = CurrentInformation.ip+"/zaltevo-company-app-rest/api/workorder/update";
        String url = isDraft ? updateUrl : addUrl;
        // The whole OrderDetail, charge id included, becomes the request body.
        String json = new Gson().toJson(mOrder, OrderDetail.class);
        OkGo.<String>post(url)
                .upJson(json)
                .execute(new StringProToastCallback(context) {
                    @Override
                    protected void onDataReceived(String result) {
                        ToastUtil.showToast(getApplicationContext(), "提交成功");
                        // Also closes the order form underneath, so success lands on the screen
                        // before it, unless that form is already gone.
                        if (CreateOrderActivity.mInstance != null) {
                            CreateOrderActivity.mInstance.finish();
                        }
                        finish();
                    }
                });
    }

    private void initContainer() {
        // The first color is used for unselected tab text and the second for the selected tab.
        mTabLayout.setTabTextColors(ContextCompat.getColor(this, R.color.black),
                ContextCompat.getColor(this, R.color.text_orange));
        // Tab order must match the fragment list: tab i shows the fragment built with list type i,
        // so adding or reordering tabs means doing the same to the fragments.
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.all));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.leisure));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.work_prepare));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.working));

        // Starts empty so that setArriveDate is skipped for every page when the order has no
        // required arrival date.
        String arriveDate ="";
        if(mOrder.getRequireArriveDate()!=null){
            arriveDate = mOrder.getRequireArriveDate();
        }

        ChoosePeopleFragment fragment1 = new ChoosePeopleFragment();
        // List type 0 belongs to the first tab; the next three fragments take 1, 2 and 3 in the
        // same order.
        fragment1.setListType(0);
        fragment1.setLongitude(mOrder.getAddressLongitude());
        fragment1.setLatitude(mOrder.getAddressLatitude());
        fragment1.setIsParallel(mOrder.getIsParallel());
        fragment1.setSpServiceId(mOrder.getSpServiceId());
        fragment1.setStar(mStar);
        fragment1.setRatio(mRatio);
        fragment1.setPrice(mPrice);
        // Left unset when empty, so the fragment keeps its own default.
        if (!TextUtils.isEmpty(arriveDate)) {
            fragment1.setArriveDate(arriveDate);
        }

        ChoosePeopleFragment fragment2 = new ChoosePeopleFragment();
        fragment2.setListType(1);
        fragment2.setLongitude(mOrder.getAddressLongitude());
        fragment2.setLatitude(mOrder.getAddressLatitude());
        fragment2.setIsParallel(mOrder.getIsParallel());
        fragment2.setSpServiceId(mOrder.getSpServiceId());
        fragment2.setStar(mStar);
        fragment2.setRatio(mRatio);
        fragment2.setPrice(mPrice);
        if (!TextUtils.isEmpty(arriveDate)) {
            fragment2.setArriveDate(arriveDate);
        }

        ChoosePeopleFragment fragment3 = new ChoosePeopleFragment();
        fragment3.setListType(2);
        fragment3.setLongitude(mOrder.getAddressLongitude());
        fragment3.setLatitude(mOrder.getAddressLatitude());
        fragment3.setIsParallel(mOrder.getIsParallel());
        fragment3.setSpServiceId(mOrder.getSpServiceId());
        fragment3.setStar(mStar);
        fragment3.setRatio(mRatio);
        fragment3.setPrice(mPrice);
        if (!TextUtils.isEmpty(arriveDate)) {
            fragment3.setArriveDate(arriveDate);
        }

        ChoosePeopleFragment fragment4 = new ChoosePeopleFragment();
        fragment4.setListType(3);
        fragment4.setLongitude(mOrder.getAddressLongitude());
        fragment4.setLatitude(mOrder.getAddressLatitude());
        fragment4.setIsParallel(mOrder.getIsParallel());
        fragment4.setSpServiceId(mOrder.getSpServiceId());
        fragment4.setStar(mStar);
        fragment4.setRatio(mRatio);
        fragment4.setPrice(mPrice);
        if (!TextUtils.isEmpty(arriveDate)) {
            fragment4.setArriveDate(arriveDate);
        }

        List<Fragment> fragmentList = new ArrayList<>();
        // The list order here fixes page order in the pager and must stay aligned with the tabs
        // added above.
        Collections.addAll(fragmentList, fragment1, fragment2, fragment3, fragment4);

        FragmentPageAdapter adapter = new FragmentPageAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(adapter);
        // Selecting a tab moves the pager to that page.
        mTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
        // Swiping the pager moves the tab selection, which keeps the two in sync both ways.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
    }
}
