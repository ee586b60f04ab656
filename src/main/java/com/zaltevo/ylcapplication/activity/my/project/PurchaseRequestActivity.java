/*
 * Lists purchase requests and routes to the other purchase screens: tapping any row opens
 * PurchaseDetailActivity, and the title-bar action opens PurchaseCreateActivity. Rows come from
 * PurchaseAdapter over mPurchaseLists, which is filled with three empty PurchaseList entries. The
 * activity registers with MyApplication on create and removes itself on destroy.
 */
package com.zaltevo.ylcapplication.activity.my.project;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.adapter.PurchaseAdapter;
import com.zaltevo.ylcapplication.entity.PurchaseList;

import java.util.ArrayList;
import java.util.List;

/**
 * @details 采购申请
 */
public class PurchaseRequestActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "PurchaseRequestActivity";

    private Context mContext;

    private LinearLayout mLlEmpty;
    private ListView mListView;

    /**
     * Shared with mAdapter by reference; its size decides how many rows the list shows.
     */
    private List<PurchaseList> mPurchaseLists = new ArrayList<>();

    private PurchaseAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_view_next);

        mContext = this;
        ((MyApplication) getApplicationContext()).add(this);

        initView();
    }

    private void initView() {
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        TextView tvNext = (TextView) findViewById(R.id.tv_next);

        tvTitle.setText(R.string.purchase_management);
        tvNext.setText(R.string.add);

        mListView = (ListView) findViewById(R.id.list_view);
        mLlEmpty = (LinearLayout) findViewById(R.id.ll_empty);

        // Three empty entries, so three rows are shown.
        mPurchaseLists.add(new PurchaseList());
        mPurchaseLists.add(new PurchaseList());
        mPurchaseLists.add(new PurchaseList());
        mAdapter = new PurchaseAdapter(mContext, R.layout.item_list_title_create_date, mPurchaseLists);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The detail screen is started without extras, so every row opens the same screen
                // whatever its position or id.
                startActivity(new Intent(mContext, PurchaseDetailActivity.class));
            }
        });

        // Back and the title-bar action share the activity-wide onClick below.
        ivBack.setOnClickListener(this);
        tvNext.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The view id picks the action; other ids are ignored.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_next:
                startActivity(new Intent(mContext, PurchaseCreateActivity.class));
                break;
            default:
                break;
        }
    }


    @Override
    protected void onDestroy() {
        // Undoes the registration done in onCreate.
        super.onDestroy();
        ((MyApplication) getApplicationContext()).remove(this);
    }
}
