/*
 * Shows a purchase-request detail screen: a ListView with a header of four text views for title,
 * creation time, reason and expected date, above rows that PurchaseDetailAdapter draws from
 * mPurchaseList. The list holds three empty DeviceListAmount entries, so three rows appear under
 * the header. Back finishes the activity, and the activity is added to MyApplication in onCreate
 * and removed in onDestroy.
 */
package com.zaltevo.ylcapplication.activity.my.project;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.adapter.PurchaseDetailAdapter;
import com.zaltevo.ylcapplication.entity.DeviceListAmount;

import java.util.ArrayList;
import java.util.List;

public class PurchaseDetailActivity extends AppCompatActivity {

    private static final String TAG = "PurchaseDetailActivity";

    private Context mContext;

    private ImageView mIvBack;
    private TextView mTvTitle;

    private ListView mList;

    private TextView mTvPurchaseTitle;
    private TextView mTvCreateTime;
    private TextView mTvPurchaseReason;
    private TextView mTvExpectedDate;


    /**
     * Shared with mAdapter by reference; its size sets the number of rows below the header.
     */
    private List<DeviceListAmount> mPurchaseList = new ArrayList<>();

    private PurchaseDetailAdapter mAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_view);

        mContext = this;
        ((MyApplication) getApplicationContext()).add(this);

        initView();
    }

    private void initView() {
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvTitle.setText(R.string.purchase_detail);

        mList = (ListView) findViewById(R.id.list_view);

        // Inflated with a null parent, so the header root takes its layout params from the
        // ListView, not the XML root.
        View view = LayoutInflater.from(mContext).inflate(R.layout.head_view_purchase_detail, null);
        mTvPurchaseTitle = (TextView) view.findViewById(R.id.tv_purchase_title);
        mTvCreateTime = (TextView) view.findViewById(R.id.tv_create_time);
        mTvPurchaseReason = (TextView) view.findViewById(R.id.tv_purchase_reason);
        mTvExpectedDate = (TextView) view.findViewById(R.id.tv_expected_date);
        // The header is added before setAdapter, the order older ListView versions require.
        mList.addHeaderView(view);


        // Three empty entries, so three item rows are drawn.
        mPurchaseList.add(new DeviceListAmount());
        mPurchaseList.add(new DeviceListAmount());
        mPurchaseList.add(new DeviceListAmount());
        mAdapter = new PurchaseDetailAdapter(mContext, R.layout.item_list_purchase_detail, mPurchaseList);
        mList.setAdapter(mAdapter);
    }


    @Override
    protected void onDestroy() {
        // Undoes the registration done in onCreate.
        super.onDestroy();
        ((MyApplication) getApplicationContext()).remove(this);
    }
}
