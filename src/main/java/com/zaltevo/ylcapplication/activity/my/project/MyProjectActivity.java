/*
 * Shows a project list that supports swipe-to-refresh and pull-up loading, seeded with three
 * default ProjectList objects. A second SwipeRefreshLayout holding an empty message becomes the
 * list's empty view on each refresh. Every onResume calls onRefresh, which resets mPage to 1,
 * disables the list, calls getData, stops both spinners and re-enables the list. The pull-up
 * listener calls getData only while isGet is true.
 */
package com.zaltevo.ylcapplication.activity.my.project;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.adapter.ProjectListAdapter;
import com.zaltevo.ylcapplication.entity.ProjectList;
import com.zaltevo.ylcapplication.util.ViewUtil;
import com.zaltevo.ylcapplication.widget.PullUpLoadListView;

import java.util.ArrayList;

public class MyProjectActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    private ImageView mIvBack;
    private TextView mTvTitle;
    private PullUpLoadListView mLvContainer;
    private SwipeRefreshLayout mSwipeContainer;
    private SwipeRefreshLayout mSwipeEmpty;
    private TextView mTvEmpty;

    private ArrayList<ProjectList> mProjectLists = new ArrayList<>();
    private ProjectListAdapter mProjectAdapter;
    private Context mContext;

    /**
     * Page index for getData; onRefresh sets it back to 1.
     */
    private int mPage = 1;
    private boolean isGet = false;  //是否调用接口

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_swipe_list);
        ((MyApplication) getApplicationContext()).add(this);
        mContext = this;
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
        mTvTitle.setText(R.string.my_project_management);

        TextView tvNext = (TextView) findViewById(R.id.tv_next);
        // This screen has no right-hand action, so the shared header's tv_next is hidden.
        tvNext.setVisibility(View.GONE);

        mLvContainer = (PullUpLoadListView) findViewById(R.id.lv_container);

        //列表
        mSwipeContainer = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        mSwipeContainer.setOnRefreshListener(this);
        mSwipeContainer.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // Both spinners start on; onRefresh, called from onResume after onCreate, turns them off.
        mSwipeContainer.setRefreshing(true);

        //空视图
        mSwipeEmpty = (SwipeRefreshLayout) findViewById(R.id.swipe_empty);
        mSwipeEmpty.setOnRefreshListener(this);
        mSwipeEmpty.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeEmpty.setRefreshing(true);
        mTvEmpty = (TextView) findViewById(R.id.tv_empty);
        // Hidden until onRefresh sets it as the list's empty view; from then on ListView shows it
        // only while the adapter is empty.
        mSwipeEmpty.setVisibility(View.GONE);

        /*
         *模拟用户数据
        */
        mProjectLists.add(new ProjectList());
        mProjectLists.add(new ProjectList());
        mProjectLists.add(new ProjectList());

        mProjectAdapter = new ProjectListAdapter(mContext, R.layout.item_list_title_create_date, mProjectLists);
        mLvContainer.setAdapter(mProjectAdapter);
        //分割线高度
        mLvContainer.setDividerHeight(ViewUtil.dp2px(mContext,1));
        //除去footer的分割线（即底部加载更多等的分割线）
        mLvContainer.setFooterDividersEnabled(false);

        mLvContainer.setOnPullUpLoadListener(new PullUpLoadListView.OnPullUpLoadListener() {
            @Override
            public void onPullUpLoading() {
                if (isGet) {
                    getData();
                } else {
                    // Without isGet, the pull-up state is ended at once and no data is requested.
                    mLvContainer.onPullUpLoadFinished(true);
                }
            }
        });

        mLvContainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every row opens ProjectDetailActivity with no extras, whatever position was
                // tapped.
                startActivity(new Intent(mContext,ProjectDetailActivity.class));
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because the refresh runs here, returning from a detail screen also restarts from the
        // first page.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        mPage = 1;
        // The list stays disabled while getData runs and is re-enabled at the end of this method.
        mLvContainer.setEnabled(false);
        getData();
        mSwipeContainer.setRefreshing(false);
        mSwipeEmpty.setRefreshing(false);
        // Set on every refresh; each call replaces the empty view with the same view.
        mLvContainer.setEmptyView(mSwipeEmpty);
        mLvContainer.setEnabled(true);
    }

    /**
     * Called from onRefresh after mPage is reset to 1, and from the pull-up listener when isGet is
     * true.
     */
    public void getData() {
    }

    @Override
    protected void onDestroy() {
        // Removal from the application object mirrors the add in onCreate.
        super.onDestroy();
        ((MyApplication) getApplicationContext()).remove(this);
    }

}
