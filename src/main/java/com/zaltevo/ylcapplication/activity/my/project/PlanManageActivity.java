/*
 * Lists plans seeded with three default-constructed PlanManageList objects. Tapping any row opens
 * PlanDetailActivity, and the tv_next action, labelled add, opens PlanCreateActivity. It follows
 * the same layout, click routing and application add/remove pairing as LogManageActivity, with a
 * different entity, adapter and target screens.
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
import com.zaltevo.ylcapplication.adapter.PlanManageListAdapter;
import com.zaltevo.ylcapplication.entity.PlanManageList;

import java.util.ArrayList;
import java.util.List;

public class PlanManageActivity extends AppCompatActivity implements View.OnClickListener {

    private Context mContext;

    private ListView mListView;
    private LinearLayout mLlEmpty;

    private List<PlanManageList> mPlanList = new ArrayList<>();
    private PlanManageListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_view_next);
        // Kept so the anonymous item listener can pass the activity as the intent's context.
        mContext = this;
        ((MyApplication) getApplicationContext()).add(this);
        initView();
    }

    private void initView() {
        ImageView back = (ImageView) findViewById(R.id.iv_back);
        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setText(R.string.plan_manage);
        TextView add = (TextView) findViewById(R.id.tv_next);
        add.setText(R.string.add);

        mListView = (ListView) findViewById(R.id.list_view);

        /*
         *模拟用户数据
        */
        mPlanList.add(new PlanManageList());
        // Three entries give three rows; the adapter reads this same list object.
        mPlanList.add(new PlanManageList());
        mPlanList.add(new PlanManageList());

        mAdapter = new PlanManageListAdapter(mContext, R.layout.item_list_title_create_date, mPlanList);
        mListView.setAdapter(mAdapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position is ignored, so every row opens the same detail screen with
                // no extras.
                startActivity(new Intent(mContext, PlanDetailActivity.class));
            }
        });

        // Both clicks go to onClick, which dispatches on the view id.
        back.setOnClickListener(this);
        add.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_next:
                // Add opens the creation form; nothing here reloads the list on return, since the
                // data is only filled in initView.
                startActivity(new Intent(mContext, PlanCreateActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // super.onDestroy runs before removal from the application object.
        super.onDestroy();
        ((MyApplication) getApplicationContext()).remove(this);
    }
}
