/*
 * Sets up a list screen on a shared list-with-next layout and registers the activity with the
 * application object for its lifetime. onCreate sets the layout, adds the activity to the
 * application's list and binds the header, list and empty-state views to fields. onDestroy removes
 * the activity from that list again. initView only binds view references.
 */
package com.zaltevo.ylcapplication.sales.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;

/**
 * 选择项目列表
 */
public class ChooseProjectListActivity extends AppCompatActivity {

    private Context mContext;

    private ImageView mIvBack;
    private TextView mTvTitle;
    private TextView mTvNext;
    private ListView mListView;
    private TextView mTvEmpty;
    private LinearLayout mLlEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_view_next);
        // Keeps the activity so that later code can use it as a Context without referring to this.
        mContext = this;
        ((MyApplication) getApplicationContext()).add(this);
        // Must run after setContentView, because findViewById looks views up in the layout that
        // has just been set.
        initView();
    }

    private void initView() {
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvNext = (TextView) findViewById(R.id.tv_next);
        mListView = (ListView) findViewById(R.id.list_view);
        mTvEmpty = (TextView) findViewById(R.id.tv_empty);
        mLlEmpty = (LinearLayout) findViewById(R.id.ll_empty);
    }

    /**
     * activity销毁时，从application的activity列表中移除
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((MyApplication) getApplicationContext()).remove(this);
    }
}
