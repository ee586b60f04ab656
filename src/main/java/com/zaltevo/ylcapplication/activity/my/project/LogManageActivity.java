/*
 * Lists log entries seeded with three default-constructed LogManageList objects. Tapping any row
 * opens SignInDetailActivity, and the tv_next action, labelled add, opens LogCreateActivity. The
 * activity passes itself to the application object's add in onCreate and to its remove in
 * onDestroy, so those two calls stay paired. Back and add clicks both reach the single onClick,
 * which dispatches on view id.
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
import com.zaltevo.ylcapplication.adapter.LogManageListAdapter;
import com.zaltevo.ylcapplication.entity.LogManageList;

import java.util.ArrayList;
import java.util.List;

public class LogManageActivity extends AppCompatActivity implements View.OnClickListener {

    private Context mContext;

    private ListView mListView;
    private LinearLayout mLlEmpty;

    private List<LogManageList> mLogList = new ArrayList<>();
    private LogManageListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_view_next);
        // Held in a field because inside the anonymous listener below, this is the listener, not
        // the activity.
        mContext = this;
        ((MyApplication) getApplicationContext()).add(this);
        initView();
    }

    private void initView() {
        ImageView back = (ImageView) findViewById(R.id.iv_back);
        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setText(R.string.log_manage);
        TextView add = (TextView) findViewById(R.id.tv_next);
        // activity_list_view_next provides the right-hand text action, which this screen labels
        // add.
        add.setText(R.string.add);

        mListView = (ListView) findViewById(R.id.list_view);

        /*
         *模拟用户数据
        */
        mLogList.add(new LogManageList());
        mLogList.add(new LogManageList());
        mLogList.add(new LogManageList());

        mAdapter = new LogManageListAdapter(mContext, R.layout.item_list_title_create_date, mLogList);
        mListView.setAdapter(mAdapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position and id are ignored, so every row opens the same screen with no extras.
                startActivity(new Intent(mContext, SignInDetailActivity.class));
            }
        });

        back.setOnClickListener(this);
        add.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids other than these two fall to default and do nothing.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_next:
                startActivity(new Intent(mContext, LogCreateActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // super.onDestroy runs before the activity is removed from the application object.
        super.onDestroy();
        ((MyApplication) getApplicationContext()).remove(this);
    }
}
