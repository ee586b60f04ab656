/*
 * Shows the budget report title over a ListView whose rows BudgeReportAdapter builds from
 * mBudgeList with the item_list_budge_report layout. initView fills mBudgeList with four items
 * made by the no-argument constructor before setting the adapter, so the adapter is given four
 * entries. Nothing in the activity changes the list after that.
 */
package com.zaltevo.ylcapplication.activity.my.project;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.adapter.BudgeReportAdapter;
import com.zaltevo.ylcapplication.entity.BudgeReportItem;

import java.util.ArrayList;
import java.util.List;

public class BudgeReportActivity extends AppCompatActivity {

    private static final String TAG = "BudgeReportActivity";
    private Context mContext;

    private ImageView mIvBack;
    private TextView mTvTitle;
    private ListView mListView;

    private BudgeReportAdapter mBudgeAdapter;
    /**
     * Created with the field, so it is never null. initView appends to it rather than replacing
     * it, so each call adds four more entries.
     */
    private List<BudgeReportItem> mBudgeList = new ArrayList<>();//工程预算表item列表

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_budge_report);

        // Assigned before initView, which passes it to the adapter.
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
        mTvTitle.setText(R.string.budget_report);

        mListView = (ListView) findViewById(R.id.list_view);

        mBudgeList.add(new BudgeReportItem());
        mBudgeList.add(new BudgeReportItem());
        mBudgeList.add(new BudgeReportItem());
        mBudgeList.add(new BudgeReportItem());
        mBudgeAdapter = new BudgeReportAdapter(mContext, R.layout.item_list_budge_report, mBudgeList);
        mListView.setAdapter(mBudgeAdapter);
    }

    @Override
    protected void onDestroy() {
        // Mirrors the add in onCreate; the pair must change together.
        super.onDestroy();
        ((MyApplication) getApplicationContext()).remove(this);
    }
}
