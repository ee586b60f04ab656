/*
 * Lists the change requests of the current project page by page, ten rows each, and opens
 * ProjectChangeDetailActivity with the tapped ProjectChange. onRefresh resets to page 1 and calls
 * requestData. Each accepted response clears the list first when it is page 1, appends its rows,
 * and then either advances mPage and sets isGet or ends loading. The pull-up listener calls
 * requestData again only while isGet is true. Swipe refresh on either the list or the empty view
 * triggers onRefresh, and pending requests tagged with the activity are cancelled in onDestroy.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.StringAppCallback;
import com.zaltevo.ylcapplication.entity.PagingParam;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.project.adapter.ProjectChangeListAdapter;
import com.zaltevo.ylcapplication.project.entity.ProjectChange;
import com.zaltevo.ylcapplication.ui.widget.PullUpLoadListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 项目变更申请单
 */

public class ProjectChangeListActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    private PullUpLoadListView mLvContainer;
    private List<ProjectChange> mList = new ArrayList<>();
    private ProjectChangeListAdapter mAdapter;
    /**
     * Next page to request, starting at 1; incremented only after a page arrives with more pages
     * remaining.
     */
    private int mPage = 1;
    private SwipeRefreshLayout mSwipeContainer;
    private SwipeRefreshLayout mSwipeEmpty;
    /**
     * True only while the last response reported more pages; gates the pull-up load.
     */
    private boolean isGet = false;
    private String mId;
    private Context mContext;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        ((MyApplication)getApplicationContext()).add(this);
        setContentView(R.layout.activity_swipe_list);
        initView();
        // Loads the first page as soon as the views exist; both spinners were set refreshing in
        // initView.
        onRefresh();
    }

    private void initView() {
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        TextView tvNext = (TextView) findViewById(R.id.tv_next);
        tvNext.setVisibility(View.GONE);

        mLvContainer = (PullUpLoadListView) findViewById(R.id.lv_container);
        mSwipeContainer = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        mSwipeContainer.setOnRefreshListener(this);
        mSwipeContainer.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeContainer.setRefreshing(true);

        mSwipeEmpty = (SwipeRefreshLayout) findViewById(R.id.swipe_empty);
        mSwipeEmpty.setOnRefreshListener(this);
        mSwipeEmpty.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeEmpty.setRefreshing(true);

        TextView tvEmpty = (TextView) findViewById(R.id.tv_empty);
        tvEmpty.setText(R.string.no_data);
        mLvContainer.setEmptyView(mSwipeEmpty);
        tvTitle.setText(R.string.project_change_manage);

        mAdapter = new ProjectChangeListAdapter(mContext, R.layout.item_list_title_create_date, mList);
        mLvContainer.setAdapter(mAdapter);
        mLvContainer.setFooterDividersEnabled(false);

        mLvContainer.setOnPullUpLoadListener(new PullUpLoadListView.OnPullUpLoadListener() {
            @Override
            public void onPullUpLoading() {
                if (isGet) {
                    requestData();
                } else {
                    // There are no more pages, or a request failed, so loading is ended without a
                    // request.
                    mLvContainer.onPullUpLoadFinished(true);
                }
            }
        });

        mLvContainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes mList directly; the list has no header view, so positions
                // line up with the rows.
                startActivity(new Intent(mContext, ProjectChangeDetailActivity.class)
                    .putExtra("data", (Parcelable) mList.get(i)));
            }
        });
        ivBack.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void onRefresh() {
        // Clearing isGet first stops a pull-up from requesting a later page while page 1 reloads;
        // the list stays disabled until onFinish.
        isGet = false;
        mSwipeContainer.setRefreshing(true);
        mLvContainer.onPullUpLoadFinished(true);
        mPage = 1;
        mLvContainer.setEnabled(false);
        requestData();
    }

    private void requestData() {
        // Captured so the handler can tell whether mPage moved on while this request was in
        // flight, for example because a refresh reset it to 1.
        final int requestPage = mPage;
        PagingParam pagingParam = new PagingParam();
        pagingParam.setPage(mPage);
        // Ten rows per page: page 3 starts at offset 20.
        pagingParam.setStart((mPage - 1) * 10);
        PostRequest<String> request = OkGo.<String>post(CurrentInformation.ip +
                "/zaltevo-company-employeeAdmin-view/api/project/projectChange/queryLimitForApp?formCode=ProjectNewChange&projectId=" +
                CurrentInformation.projectId + "&app_token=" +
                CurrentInformation.appToken).tag(this).upJson(new Gson().toJson(pagingParam));

        request.execute(new StringAppCallback(mContext) {
            @Override
            protected void handleRows(JSONObject pager, JSONArray rowList) {
                // A response for page 2 that arrives after a refresh has reset mPage to 1 is
                // dropped here instead of being appended.
                if (requestPage != mPage) {
                    return;
                }
                int totalPages = pager.optInt("totalPages");
                if (1 == mPage) {
                    // Page 1 replaces the existing rows, so a refresh does not duplicate entries.
                    mAdapter.clear();
                }
                List<ProjectChange> changeList = new Gson().fromJson(rowList.toString(),
                        new TypeToken<List<ProjectChange>>(){}.getType());
                mAdapter.addAll(changeList);
                // With totalPages 3, mPage becomes 2 after page 1 and pull-up stays enabled; after
                // page 3 loading stops. A totalPages of 0 or a missing value also ends loading.
                if (mPage < totalPages) {
                    isGet = true;
                    mLvContainer.onPullUpLoadFinished(false);
                    mPage ++;
                } else {
                    isGet = false;
                    mLvContainer.onPullUpLoadFinished(true);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                isGet = false;
                // A failed request ends pull-up loading until the next refresh starts again from
                // page 1.
                mLvContainer.onPullUpLoadFinished(true);
            }

            @Override
            public void onFinish() {
                // Runs after either outcome, so the spinners stop and the list is re-enabled after
                // onRefresh disabled it.
                super.onFinish();
                mSwipeContainer.setRefreshing(false);
                mSwipeEmpty.setRefreshing(false);
                mLvContainer.setEmptyView(mSwipeEmpty);
                mLvContainer.setEnabled(true);
            }

            @Override
            public void onNo(String msg) {
                super.onNo(msg);
                // A negative answer from the server ends pull-up loading in the same way as
                // onError.
                isGet = false;
                mLvContainer.onPullUpLoadFinished(true);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(this);
        ((MyApplication)getApplicationContext()).remove(this);
    }
}
