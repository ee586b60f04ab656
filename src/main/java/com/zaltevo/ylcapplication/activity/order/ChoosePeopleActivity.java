/*
 * Screen for picking the employee who will take a new or draft work order, then saving that order.
 * The order arrives as the "order" parcelable extra, and initContainer builds four
 * ChoosePeopleFragment pages (list types 0 to 3 under the tabs all, leisure, preparing and
 * working), each given the order's coordinates, parallel flag, service id and, if present, arrival
 * date. The chosen person's id is stored through setChoosePeople. The submit text writes that id
 * into the order as its charge id and posts the whole order as JSON. On success it closes both
 * this screen and the create-order screen.
 */
package com.zaltevo.ylcapplication.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.adapter.FragmentPageAdapter;
import com.zaltevo.ylcapplication.callback.StringProToastCallback;
import com.zaltevo.ylcapplication.entity.OrderDetailParcelable;
import com.zaltevo.ylcapplication.fragment.ChoosePeopleFragment;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 选择派单人员
 */

public class ChoosePeopleActivity extends AppCompatActivity implements View.OnClickListener {

    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private OrderDetailParcelable mOrder;
    /**
     * Id of the chosen employee; null, empty or "0" counts as nothing chosen and makes the submit
     * tap do nothing.
     */
    private String choosePeople;
    private Context mContext;

    /**
     * Public accessors give other objects read and write access to the current choice, which
     * onClick and submit read at tap time.
     */
    public String getChoosePeople() {
        return choosePeople;
    }

    public void setChoosePeople(String choosePeople) {
        this.choosePeople = choosePeople;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_next);
        mContext = this;
        ((MyApplication) getApplicationContext()).add(this);
        // initView must run first because it loads mOrder, which initContainer reads for every
        // page.
        initView();
        initContainer();
        initData();
    }

    private void initView() {
        Intent intent = getIntent();
        // initContainer and submit both dereference mOrder, so callers must supply this extra.
        mOrder = intent.getParcelableExtra("order");
        ImageView ivBack = findViewById(R.id.iv_back);
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(R.string.choose_people);
        TextView tvNext = findViewById(R.id.tv_next);
        tvNext.setText(R.string.submit);
        mTabLayout = findViewById(R.id.tabLayout);
        mViewPager = findViewById(R.id.viewPager);

        ivBack.setOnClickListener(this);
        tvNext.setOnClickListener(this);
    }

    private void initData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_next: {
                // Returns without a request when no valid person is set, so the order is never
                // posted without a charge id.
                if (TextUtils.isEmpty(choosePeople) || TextUtils.equals("0", choosePeople)) {
                    return;
                }
                submit();
                break;
            }
        }
    }

    private void submit() {
        // isDraft true sends the order to the update endpoint; the default false keeps the add
        // endpoint.
        boolean type = getIntent().getBooleanExtra("isDraft", false);
        // Mutates the received order in place so the JSON built below carries the chosen id.
        mOrder.setChargeId(choosePeople);
        String url = CurrentInformation.ip + "/zaltevo-company-app-rest/api/workorder/add/";
        if (type) {
            url = CurrentInformation.ip + "/zaltevo-company-app-rest/api/workorder/update";
        }
        // Gson serialises the order's fields into the request body that upJson sends.
        String orderJson = new Gson().toJson(mOrder, OrderDetailParcelable.class);
        final PostRequest<String> request = OkGo.<String>post(url)
                .upJson(orderJson);
        request.execute(new StringProToastCallback(mContext) {
            @Override
            protected void onSuccess(String s) {
                ToastUtil.showToast(getApplicationContext(), "提交成功");
                // Uses the static mInstance of CreateOrderActivity, so that screen must still be
                // open beneath this one; closing both returns the user past the order form.
                CreateOrderActivity.mInstance.finish();
                ChoosePeopleActivity.this.finish();
            }
        });
    }

    private void initContainer() {
        mTabLayout.setTabTextColors(ContextCompat.getColor(this, R.color.black),
                ContextCompat.getColor(this, R.color.text_orange));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.all));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.leisure));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.work_prepare));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.working));

        // Read once and passed to every page only when non-empty, so pages keep their own default
        // date otherwise.
        String arriveDate = mOrder.getRequireArriveDate();
        // The four pages are configured identically except for the list type, which matches the
        // tab index (0 all, 1 leisure, 2 preparing, 3 working).
        ChoosePeopleFragment mFragment1 = new ChoosePeopleFragment();
        mFragment1.setListType(0);
        mFragment1.setLongitude(mOrder.getAddressLongitude());
        mFragment1.setLatitude(mOrder.getAddressLatitude());
        mFragment1.setIsParallel(mOrder.getIsParallel());
        mFragment1.setSpServiceId(mOrder.getSpServiceId());
        if (!TextUtils.isEmpty(arriveDate)) {
            mFragment1.setArriveDate(arriveDate);
        }
        ChoosePeopleFragment mFragment2 = new ChoosePeopleFragment();
        mFragment2.setListType(1);
        mFragment2.setLongitude(mOrder.getAddressLongitude());
        mFragment2.setLatitude(mOrder.getAddressLatitude());
        mFragment2.setIsParallel(mOrder.getIsParallel());
        mFragment2.setSpServiceId(mOrder.getSpServiceId());
        if (!TextUtils.isEmpty(arriveDate)) {
            mFragment2.setArriveDate(arriveDate);
        }
        ChoosePeopleFragment mFragment3 = new ChoosePeopleFragment();
        mFragment3.setListType(2);
        mFragment3.setLongitude(mOrder.getAddressLongitude());
        mFragment3.setLatitude(mOrder.getAddressLatitude());
        mFragment3.setIsParallel(mOrder.getIsParallel());
        mFragment3.setSpServiceId(mOrder.getSpServiceId());
        if (!TextUtils.isEmpty(arriveDate)) {
            mFragment3.setArriveDate(arriveDate);
        }
        ChoosePeopleFragment mFragment4 = new ChoosePeopleFragment();
        mFragment4.setListType(3);
        mFragment4.setLongitude(mOrder.getAddressLongitude());
        mFragment4.setLatitude(mOrder.getAddressLatitude());
        mFragment4.setIsParallel(mOrder.getIsParallel());
        mFragment4.setSpServiceId(mOrder.getSpServiceId());
        if (!TextUtils.isEmpty(arriveDate)) {
            mFragment4.setArriveDate(arriveDate);
        }
        // Fragments are listed in the same order as the tabs added above, and the two listeners
        // below keep position i of the tabs and the pager in step.
        List<ChoosePeopleFragment> fragmentList = new ArrayList<>();
        Collections.addAll(fragmentList, mFragment1, mFragment2, mFragment3, mFragment4);
        FragmentPageAdapter adapter = new FragmentPageAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(adapter);
        //当TabLayout中Tab被选择时，同步ViewPager
        mTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
        //当ViewPager改变时，同步TabLayout
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
    }

    @Override
    protected void onDestroy() {
        // Undoes the registration made in onCreate.
        super.onDestroy();
        ((MyApplication) getApplicationContext()).remove(this);
    }
}
