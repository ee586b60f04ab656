/*
 * Shows the current project's install records as a paged list with swipe-to-refresh and pull-up
 * loading, and opens the detail or create screen from it. Every load goes through requestData,
 * which posts a PagingParam for mPage to the query endpoint built from CurrentInformation. Its
 * callback clears the adapter on page 1, appends the parsed rows and advances mPage while pages
 * remain. onResume, both swipe layouts and pull-up all lead to that method: isGet records whether
 * another page exists, and mRequestId drops rows from superseded requests. Requests are tagged
 * with the activity so onDestroy can cancel them.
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
import com.zaltevo.ylcapplication.adapter.InstallListAdapter;
import com.zaltevo.ylcapplication.callback.StringAppCallback;
import com.zaltevo.ylcapplication.entity.PagingParam;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.project.entity.ProjectInstall;
import com.zaltevo.ylcapplication.ui.widget.PullUpLoadListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 项目安装清单
 */
public class ProjectInstallListActivity extends AppCompatActivity implements SwipeRefreshLayout
        .OnRefreshListener, View.OnClickListener {
    /**
     * One layout wraps the list and the other is the list's empty view, so a swipe works whether
     * or not rows exist; both start refreshing and are stopped in onFinish.
     */
    private SwipeRefreshLayout mSwipeContainer, mSwipeEmpty;
    private PullUpLoadListView mLvContainer;
    private Context mContext;
    private List<ProjectInstall> mInstallList = new ArrayList<>();
    private InstallListAdapter mAdapter;
    /**
     * 1-based page to request next; onRefresh resets it to 1, and it is incremented only after a
     * page that is not the last.
     */
    private int mPage = 1;
    /**
     * True only while the last response reported more pages; pull-up does not request anything
     * while it is false.
     */
    private boolean isGet = false;
    /**
     * Incremented for each list request; only the latest request's rows are applied.
     */
    private int mRequestId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_swipe_list);
        mContext = this;
        ((MyApplication) getApplicationContext()).add(this);
        initView();
    }

    private void initView() {
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(R.string.project_install_manage);
        TextView tvNext = (TextView) findViewById(R.id.tv_next);
        tvNext.setText("");
        tvNext.setBackgroundResource(R.drawable.ic_action_add);
        mLvContainer = (PullUpLoadListView) findViewById(R.id.lv_container);

        mSwipeContainer = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        mSwipeContainer.setOnRefreshListener(this);
        mSwipeContainer.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // The spinners start at once because onResume follows onCreate and triggers the first
        // load.
        mSwipeContainer.setRefreshing(true);
        mSwipeEmpty = (SwipeRefreshLayout) findViewById(R.id.swipe_empty);
        mSwipeEmpty.setOnRefreshListener(this);
        mSwipeEmpty.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeEmpty.setRefreshing(true);

        TextView tvEmpty = (TextView) findViewById(R.id.tv_empty);
        tvEmpty.setText(R.string.no_data);
        // The list shows mSwipeEmpty whenever the adapter has no rows.
        mLvContainer.setEmptyView(mSwipeEmpty);

        // mInstallList is the list handed to the adapter, and click positions below index into it.
        mAdapter = new InstallListAdapter(mContext, R.layout.item_list_title_create_date, mInstallList);
        mLvContainer.setAdapter(mAdapter);
        mLvContainer.setFooterDividersEnabled(false);

        mLvContainer.setOnPullUpLoadListener(new PullUpLoadListView.OnPullUpLoadListener() {
            @Override
            public void onPullUpLoading() {
                if (isGet) {
                    requestData();
                } else {
                    // Without a further page the footer is simply finished, so the pull-up
                    // indicator does not stay active.
                    mLvContainer.onPullUpLoadFinished(true);
                }

            }
        });

        mLvContainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast requires ProjectInstall to be Parcelable; the detail screen receives it
                // under the 'data' extra.
                startActivity(new Intent(mContext, ProjectInstallDetailActivity.class)
                        .putExtra("data" , (Parcelable) mInstallList.get(position)));
            }
        });

        ivBack.setOnClickListener(this);
        tvNext.setOnClickListener(this);

        mAdapter.notifyDataSetChanged();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_next:
                // Nothing is read back from the create screen; the list reloads through onResume
                // when it returns.
                startActivity(new Intent(this , ProjectInstallCreateActivity.class));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up records added or changed on the create or detail
        // screens, at the cost of a request each time the activity becomes visible.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Clearing isGet first keeps pull-up from requesting a later page while page 1 reloads;
        // the list stays disabled until onFinish re-enables it.
        isGet = false;
        mLvContainer.onPullUpLoadFinished(true);
        mPage = 1;
        mLvContainer.setEnabled(false);
        requestData();
    }

    private void requestData() {
        // The callback compares this captured id with the field to detect a newer request; for
        // example, a refresh started while page 2 is loading makes page 2's rows stale.
        final int requestId = ++mRequestId;
        PagingParam pagingParam = new PagingParam();
        pagingParam.setPage(mPage);
        // Pages hold 10 rows and start is the zero-based offset, so page 3 gives start 20.
        pagingParam.setStart((mPage - 1) * 10);
        // The form code appends the current project id to a fixed prefix, and the app token
        // travels in the query string.
        OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/projects/projectInstallDevice/query?formCode=" +
                "ProjectInstallDevice_" + CurrentInformation.projectId + "&app_token=" + CurrentInformation.appToken)
                .tag(this)
                .upJson(new Gson().toJson(pagingParam))
                .execute(new StringAppCallback(mContext) {
                    @Override
                    protected void handleRows(JSONObject jsonObject, JSONArray rows) {
                        if (requestId != mRequestId) {
                            return;
                        }
                        // optInt yields 0 when totalPages is absent, which makes mPage <
                        // totalPages false and ends paging.
                        int totalPages = jsonObject.optInt("totalPages");
                        // A page-1 response replaces the rows, while later pages append to them.
                        if (1 == mPage) {
                            mAdapter.clear();
                        }
                        final List<ProjectInstall> installs = new Gson().fromJson(rows.toString() , new TypeToken<List<ProjectInstall>>(){}.getType());
                        mAdapter.addAll(installs);
                        // For example, with totalPages 3 after page 1 loads, isGet becomes true
                        // and mPage moves to 2, ready for the next pull-up.
                        if (mPage < totalPages) {
                            isGet = true;
                            mLvContainer.onPullUpLoadFinished(false);
                            mPage++;
                        } else {
                            isGet = false;
                            mLvContainer.onPullUpLoadFinished(true);
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A failed request stops paging until the next refresh resets the state.
                        isGet = false;
                        mLvContainer.onPullUpLoadFinished(true);
                    }

                    @Override
                    public void onNo(String msg) {
                        super.onNo(msg);
                        // Same reset as onError, so pull-up stays idle after this outcome too.
                        isGet = false;
                        mLvContainer.onPullUpLoadFinished(true);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs after success or failure, stopping both spinners and re-enabling
                        // the list that onRefresh disabled.
                        mSwipeContainer.setRefreshing(false);
                        mSwipeEmpty.setRefreshing(false);
                        mLvContainer.setEmptyView(mSwipeEmpty);
                        mLvContainer.setEnabled(true);
                    }
                });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the requests tagged with this activity in requestData; the remove below pairs
        // with the add in onCreate.
        OkGo.getInstance().cancelTag(this);
        ((MyApplication)getApplicationContext()).remove(this);
    }
}
