/*
 * Budget report list built on AppCompatActivity directly rather than the toolbar base class, so it
 * finds its views by hand and wires its own back button. It registers itself with MyApplication in
 * onCreate and removes itself in onDestroy, keeping those two calls paired. The list shows
 * default-constructed BudgeReportItem rows through BudgeReportAdapter; nothing is loaded from the
 * server.
 */
package com.zaltevo.ylcapplication.project.ui;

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

/**
 * 功能：预算上报列表
 */
public class BudgeReportActivity extends AppCompatActivity {
	private static final String TAG = "BudgeReportActivity";
	private Context mContext;
	private ImageView mIvBack;
	private TextView mTvTitle;
	private ListView mListView;
	
	private List<BudgeReportItem> mBudgeList = new ArrayList<>();
	private BudgeReportAdapter mBudgeAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_budge_report);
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
		// Four default BudgeReportItem objects are added here, so the adapter always shows exactly
		// four rows.
		mBudgeList.add(new BudgeReportItem());
		mBudgeList.add(new BudgeReportItem());
		mBudgeList.add(new BudgeReportItem());
		mBudgeList.add(new BudgeReportItem());
		mBudgeAdapter = new BudgeReportAdapter(mContext, R.layout.item_list_budge_report, mBudgeList);
		mListView.setAdapter(mBudgeAdapter);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		((MyApplication) getApplicationContext()).remove(this);
	}
}
