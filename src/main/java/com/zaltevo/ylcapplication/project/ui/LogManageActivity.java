/*
 * Paged list of a project's logs with pull-to-refresh and pull-up loading. onRefresh, run on every
 * resume, resets to page 1 and calls requestData, which posts the page number and offset. Its
 * callback replaces the rows on page 1 or appends them otherwise, and advances mPage while more
 * pages remain. isGet records whether another page exists and gates pull-up loading. Tapping a row
 * opens its detail, and the add button opens LogCreateActivity for the same project.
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
import com.zaltevo.ylcapplication.adapter.LogManageListAdapter;
import com.zaltevo.ylcapplication.callback.StringAppCallback;
import com.zaltevo.ylcapplication.entity.LogDetail;
import com.zaltevo.ylcapplication.entity.PagingParam;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.ui.widget.PullUpLoadListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LogManageActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    private PullUpLoadListView mLvContainer;
    private SwipeRefreshLayout mSwipeContainer;
    private SwipeRefreshLayout mSwipeEmpty;
    private LogManageListAdapter mAdapter;
    private Context mContext;
    /**
     * Next page to request, 1-based; advanced only after a page arrives and more remain.
     */
    private int mPage = 1;
    /**
     * True only while the server reports pages beyond the last one loaded; pull-up loading checks
     * it.
     */
    private boolean isGet = false;
    private List<LogDetail> mLogList = new ArrayList<>();
    private String mProjectId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_swipe_list);
        mContext = this;
        ((MyApplication) getApplicationContext()).add(this);
        initView();
    }

    private void initView() {
        // The project id arrives under "data" here and is passed on to LogCreateActivity under
        // "id".
        mProjectId = getIntent().getStringExtra("data");
        ImageView iv_back = (ImageView) findViewById(R.id.iv_back);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(R.string.project_construction_log);
        TextView tv_next = (TextView) findViewById(R.id.tv_next);
        tv_next.setText(R.string.empty);
        tv_next.setBackgroundResource(R.drawable.ic_action_add);

        mLvContainer = (PullUpLoadListView) findViewById(R.id.lv_container);
        mSwipeContainer = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        mSwipeContainer.setOnRefreshListener(this);
        mSwipeContainer.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeEmpty = (SwipeRefreshLayout) findViewById(R.id.swipe_empty);
        mSwipeEmpty.setOnRefreshListener(this);
        mSwipeEmpty.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // The empty view spins until the first response arrives, since the list has no rows yet.
        mSwipeEmpty.setRefreshing(true);
        TextView tv_empty = (TextView) findViewById(R.id.tv_empty);
        tv_empty.setText(R.string.no_data);
        mLvContainer.setEmptyView(mSwipeEmpty);
        mAdapter = new LogManageListAdapter(mContext, R.layout.item_list_title_create_date, mLogList);
        mLvContainer.setAdapter(mAdapter);
        mLvContainer.setFooterDividersEnabled(false);
        mLvContainer.setOnPullUpLoadListener(new PullUpLoadListView.OnPullUpLoadListener() {

            @Override
            public void onPullUpLoading() {
                // Without more pages, pull-up only ends its loading state rather than requesting.
                if (isGet) {
                    requestData();
                } else {
                    mLvContainer.onPullUpLoadFinished(true);
                }
            }
        });
        mLvContainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped row's LogDetail is passed to the detail screen as a Parcelable extra
                // under "data".
                startActivity(new Intent(mContext, ProjectLogDetailActivity.class).putExtra("data", (Parcelable) mLogList.get(position)));
            }
        });

        iv_back.setOnClickListener(this);
        tv_next.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_next:
                startActivity(new Intent(mContext, LogCreateActivity.class).putExtra("id", mProjectId));
                break;

            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the list after returning from creating a log, and
        // also performs the first load.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        isGet = false;
        mSwipeContainer.setRefreshing(true);
        mLvContainer.onPullUpLoadFinished(true);
        mPage = 1;
        // The list stays disabled until onFinish runs, after success or failure.
        mLvContainer.setEnabled(false);
        requestData();
    }

    private void requestData() {
        // The page is captured so the callback can tell whether a refresh has reset mPage in the
        // meantime.
        final int requestPage = mPage;
        PagingParam pagingParam = new PagingParam();
        pagingParam.setPage(mPage);
        // The offset assumes 10 rows per page: page 3 starts at row 20.
        pagingParam.setStart((mPage - 1) * 10);
        // The tag lets onDestroy cancel this request.
        PostRequest request = OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/project/projectLog/query?formCode=ProjectLog_" + mProjectId + "&app_token=" + CurrentInformation.appToken)
                .tag(this)
                .upJson(new Gson().toJson(pagingParam));
        request.execute(new StringAppCallback(mContext) {
            @Override
            protected void handleRows(JSONObject object, JSONArray rows) {
                // Stale replies are dropped: if a refresh set mPage back to 1 while page 3 was
                // loading, the page-3 reply is ignored.
                if (requestPage != mPage) {
                    return;
                }
                // optInt yields 0 when totalPages is absent, which counts as no further pages.
                int totalPages = object.optInt("totalPages");
                // Page 1 replaces the rows; later pages append.
                if (1 == mPage) {
                    mAdapter.clear();
                }
                List<LogDetail> list = new Gson().fromJson(rows.toString(), new TypeToken<List<LogDetail>>() {
                }.getType());
                mAdapter.addAll(list);
                // With totalPages 3 after page 1, more exist, so isGet turns true and mPage
                // becomes 2; after page 3, paging stops.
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
                // Errors and non-success replies stop paging until the next refresh.
                isGet = false;
                mLvContainer.onPullUpLoadFinished(true);
            }

            @Override
            public void onFinish() {
                // Runs after success or failure, so both spinners stop and the list is enabled
                // again.
                super.onFinish();
                mSwipeContainer.setRefreshing(false);
                mSwipeEmpty.setRefreshing(false);
                mLvContainer.setEmptyView(mSwipeEmpty);
                mLvContainer.setEnabled(true);
            }

            @Override
            public void onNo(String msg) {
                super.onNo(msg);
                isGet = false;
                mLvContainer.onPullUpLoadFinished(true);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any page request still in flight, tagged with this activity, before removing it
        // from the application.
        OkGo.getInstance().cancelTag(this);
        ((MyApplication) getApplicationContext()).remove(this);
    }
}
