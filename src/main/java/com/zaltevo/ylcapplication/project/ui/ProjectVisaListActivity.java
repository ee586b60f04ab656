/*
 * Lists the visa records of the current project with swipe-to-refresh and pull-up paging. onResume
 * calls onRefresh, so the list is reloaded from page 1 every time the screen comes to the
 * foreground, including the first launch. requestData posts the page in mPage tagged with the
 * activity; its callback clears the adapter on page 1, appends the rows, then either advances
 * mPage and allows another pull-up load or marks the end of data. isGet is the shared flag that
 * gates pull-up loads, and onFinish re-enables the list and stops both refresh spinners after
 * every request. Tapping a row opens the detail screen, while the adapter's visa callback opens
 * the create screen for that record.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.zaltevo.ylcapplication.project.adapter.ProjectVisaListAdapter;
import com.zaltevo.ylcapplication.project.entity.ProjectChange;
import com.zaltevo.ylcapplication.ui.widget.PullUpLoadListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProjectVisaListActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    private Context mContext;
    private PullUpLoadListView mLvContainer;
    private SwipeRefreshLayout mSwipeContainer;
    private ProjectVisaListAdapter mAdapter;
    /**
     * A second refresh layout used as the list's empty view, so pull-to-refresh still works when
     * there are no rows.
     */
    private SwipeRefreshLayout mSwipeEmpty;
    private List<ProjectChange> mList = new ArrayList<>();
    /**
     * The 1-based page the next request asks for; it only grows after a successful page that is
     * not the last.
     */
    private int mPage = 1;
    /**
     * True only while the server reports more pages; refresh, errors and onNo set it back to false
     * so no pull-up load is sent.
     */
    private boolean isGet = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_swipe_list);

        mContext = this;
        ((MyApplication) getApplicationContext()).add(this);

        initView();
    }

    private void initView() {
        ImageView iv_back = (ImageView) findViewById(R.id.iv_back);

        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(R.string.project_visa_manage);

        TextView tv_next = (TextView) findViewById(R.id.tv_next);
        tv_next.setVisibility(View.GONE);

        mLvContainer = (PullUpLoadListView) findViewById(R.id.lv_container);
        mSwipeContainer = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        mSwipeContainer.setOnRefreshListener(this);
        mSwipeContainer.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // Both spinners start on because the first load begins in onResume before any data is
        // shown.
        mSwipeContainer.setRefreshing(true);

        mSwipeEmpty = (SwipeRefreshLayout) findViewById(R.id.swipe_empty);
        mSwipeEmpty.setOnRefreshListener(this);
        mSwipeEmpty.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeEmpty.setRefreshing(true);
        TextView tv_empty = (TextView) findViewById(R.id.tv_empty);
        tv_empty.setText(R.string.no_data);

        mLvContainer.setEmptyView(mSwipeEmpty);

        mAdapter = new ProjectVisaListAdapter(mContext, R.layout.item_list_title_create_date, mList);
        mAdapter.setListener(new ProjectVisaListAdapter.OnVisaListener() {
            @Override
            public void onVisa(int position) {
                // The adapter reports a position in mList, which is the same list the adapter was
                // built over and fills through addAll.
                startActivity(new Intent(mContext, ProjectVisaCreateActivity.class)
                        .putExtra("data", mList.get(position)));
            }
        });
        mLvContainer.setAdapter(mAdapter);
        mLvContainer.setFooterDividersEnabled(false);
        mLvContainer.setOnPullUpLoadListener(new PullUpLoadListView.OnPullUpLoadListener() {
            @Override
            public void onPullUpLoading() {
                // When no further page is known, the pull-up is ended at once instead of sending a
                // request.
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
                startActivity(new Intent(mContext, ProjectVisaDetailActivity.class)
                        .putExtra("data", mList.get(position)));
            }
        });

        iv_back.setOnClickListener(this);
        tv_next.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Only the back button is handled; tv_next is hidden in initView.
        if (id == R.id.iv_back) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate as well, so this is also the initial load.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Paging is reset before requesting: any page load still in flight is cancelled, pull-up
        // loads are blocked and the list is disabled until onFinish.
        OkGo.getInstance().cancelTag(this);
        isGet = false;
        mLvContainer.onPullUpLoadFinished(true);
        mPage = 1;
        mSwipeContainer.setRefreshing(true);
        mLvContainer.setEnabled(false);
        // mPage is set to 1 first, so the response will clear the old rows; they stay visible
        // until then.
        requestData();
    }

    private void requestData() {
        PagingParam pagingParam = new PagingParam();
        pagingParam.setPage(mPage);
        // Ten rows per page: page 3 gives start 20.
        pagingParam.setStart((mPage - 1) * 10);
        // The request is tagged with the activity so onRefresh and onDestroy can cancel it through
        // cancelTag.
        OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/project/projectChange/queryContractChange" +
                "?formCode=ProjectNewChange" +
                "&projectId=" + CurrentInformation.projectId +
                "&app_token=" + CurrentInformation.appToken)
                .tag(this)
                .upJson(new Gson().toJson(pagingParam))
                .execute(new StringAppCallback(mContext) {

                    @Override
                    protected void handleRows(JSONObject jsonObject, JSONArray jsonArray) {
                        // If "totalPages" is absent optInt gives 0, so mPage < pages is false and
                        // paging ends after this page.
                        int pages = jsonObject.optInt("totalPages");
                        // Clearing happens only in the response, so a refresh replaces rows
                        // instead of appending to the previous list.
                        if (1 == mPage) {
                            mAdapter.clear();
                        }
                        List<ProjectChange> list = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<ProjectChange>>() {
                        }.getType());
                        mAdapter.addAll(list);
                        // With 3 pages: after page 1 isGet becomes true and mPage 2, after page 2
                        // mPage becomes 3, and page 3 ends paging.
                        if (mPage < pages) {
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
                        // A failed request stops paging; a later swipe refresh starts again from
                        // page 1.
                        isGet = false;
                        mLvContainer.onPullUpLoadFinished(true);
                    }


                    @Override
                    public void onFinish() {
                        // Runs after success or failure alike, so the list is re-enabled and both
                        // spinners stop whatever the outcome.
                        super.onFinish();
                        mSwipeContainer.setRefreshing(false);
                        mSwipeEmpty.setRefreshing(false);
                        mLvContainer.setEmptyView(mSwipeEmpty);
                        mLvContainer.setEnabled(true);
                    }

                    @Override
                    public void onNo(String msg) {
                        // The onNo path of StringAppCallback is treated like an error: pull-up
                        // loading is switched off.
                        super.onNo(msg);
                        isGet = false;
                        mLvContainer.onPullUpLoadFinished(true);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending request so its callback does not touch the views of a destroyed
        // activity.
        OkGo.getInstance().cancelTag(this);
        ((MyApplication) getApplicationContext()).remove(this);
    }
}
