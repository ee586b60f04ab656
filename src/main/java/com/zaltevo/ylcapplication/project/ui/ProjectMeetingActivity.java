/*
 * Lists the meeting records of one project, received as the "data" extra, in a swipe-refreshable
 * list that loads ten rows per page as the user pulls up. onResume triggers onRefresh, which
 * resets to page 1 and calls requestData. Its callback replaces or appends rows, decides through
 * isGet whether another page may be fetched, and in onFinish stops the spinners and re-enables the
 * list. Tapping a row opens its detail, and the add button opens the create screen for this
 * project; because every resume reloads, a meeting created there shows on return.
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
import com.zaltevo.ylcapplication.project.adapter.ProjectMeetingListAdapter;
import com.zaltevo.ylcapplication.project.entity.ProjectMeeting;
import com.zaltevo.ylcapplication.project.entity.ProjectRegister;
import com.zaltevo.ylcapplication.ui.widget.PullUpLoadListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProjectMeetingActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    private SwipeRefreshLayout mSwipeContainer;
    private PullUpLoadListView mLvContainer;

    private SwipeRefreshLayout mSwipeEmpty;
    private Context mContext;
    /**
     * The project whose meetings are listed; requestData and the add button read its id, so it
     * must be present under "data".
     */
    private ProjectRegister mProject;
    private ProjectMeetingListAdapter mAdapter;

    private List<ProjectMeeting> mMeetingList = new ArrayList<>();
    private int mPage = 1;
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
        mProject = getIntent().getParcelableExtra("data");

        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(R.string.project_meeting);
        TextView tvNext = (TextView) findViewById(R.id.tv_next);
        // The text is cleared so the add icon, set as the background, is the only content of the
        // title's right-hand action.
        tvNext.setText("");
        tvNext.setBackgroundResource(R.drawable.ic_action_add);

        mLvContainer = (PullUpLoadListView) findViewById(R.id.lv_container);
        mSwipeContainer = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        mSwipeContainer.setOnRefreshListener(this);
        mSwipeContainer.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeContainer.setRefreshing(true);
        mSwipeEmpty = (SwipeRefreshLayout) findViewById(R.id.swipe_empty);
        mSwipeEmpty.setOnRefreshListener(this);
        mSwipeEmpty.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // Both spinners start active, so the first load shows progress whether or not the list
        // turns out empty.
        mSwipeEmpty.setRefreshing(true);
        TextView tvEmpty = (TextView) findViewById(R.id.tv_empty);
        tvEmpty.setText(R.string.no_data);

        mLvContainer.setEmptyView(mSwipeEmpty);
        mAdapter = new ProjectMeetingListAdapter(mContext, R.layout.item_list_title_create_date, mMeetingList);
        mLvContainer.setAdapter(mAdapter);
        mLvContainer.setFooterDividersEnabled(false); // 去掉 footer 后面的横线

        mLvContainer.setOnPullUpLoadListener(new PullUpLoadListView.OnPullUpLoadListener() {
            @Override
            public void onPullUpLoading() {
                // Past the last page a pull-up only closes the footer and sends no request.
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

                // Passes the tapped meeting object itself, taken from the list backing the
                // adapter.
                startActivity(new Intent(mContext, ProjectMeetingDetailActivity.class).putExtra("data",
                        mMeetingList.get(position)));

            }
        });

        ivBack.setOnClickListener(this);
        tvNext.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_next:
                // Opens the create screen with this project's id; onResume reloads the list when
                // the user comes back.
                startActivity(new Intent(mContext, ProjectMeetingCreateActivity.class).putExtra("id", mProject.getId()));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // isGet is cleared first so a pull-up during the refresh cannot fetch a stale next page.
        // Page 1 makes handleRows drop the old rows, and the list stays disabled until onFinish.
        isGet = false;
        mSwipeContainer.setRefreshing(true);
        mLvContainer.onPullUpLoadFinished(true);
        mPage = 1;
        mLvContainer.setEnabled(false);
        requestData();
    }

    private void requestData() {
        // Newer requests supersede older ones: handleRows drops a response whose id is no longer
        // current.
        final int requestId = ++mRequestId;
        PagingParam param = new PagingParam();
        param.setPage(mPage);
        // Ten rows per page: page 2 starts at row 10.
        int start = (mPage - 1) * 10;
        param.setStart(start);

        // Meetings are selected by a form code built from the project id; the tag lets onDestroy
        // cancel the request.
        PostRequest<String> request = OkGo.<String>post(CurrentInformation.ip +
                "/zaltevo-company-employeeAdmin-view/api/project/projectMeeting/query?formCode=ProjectMeeting_" +
                mProject.getId() +
                "&app_token=" + CurrentInformation.appToken).tag(this).upJson(new Gson().toJson(param));
        request.execute(new StringAppCallback(mContext) {
            @Override
            protected void handleRows(JSONObject jsonObject, JSONArray jsonArray) {
                if (requestId != mRequestId) {
                    return;
                }
                // optInt yields 0 when totalPages is absent, which is treated as a single page.
                int totalPages = jsonObject.optInt("totalPages");
                if (1 == mPage) {
                    mAdapter.clear();
                }
                List<ProjectMeeting> projectMeeting = new Gson().fromJson(jsonArray.toString(),
                        new TypeToken<List<ProjectMeeting>>() {
                        }.getType());
                mAdapter.addAll(projectMeeting);
                // With totalPages 2, page 1 sets mPage to 2 and isGet to true; after page 2
                // arrives, paging stops.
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
                // An error closes paging until the next refresh.
                super.onError(response);
                isGet = false;
                mLvContainer.onPullUpLoadFinished(true);
            }

            @Override
            public void onFinish() {
                // Runs at the end of every request, superseded ones included, to stop both
                // spinners and re-enable the list.
                super.onFinish();
                mSwipeContainer.setRefreshing(false);
                mSwipeEmpty.setRefreshing(false);
                mLvContainer.setEmptyView(mSwipeEmpty);
                mLvContainer.setEnabled(true);
            }

            @Override
            public void onNo(String message) {
                super.onNo(message);
                isGet = false;
                mLvContainer.onPullUpLoadFinished(true);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending tagged requests before the activity leaves the application's registry.
        OkGo.getInstance().cancelTag(this);
        ((MyApplication) getApplicationContext()).remove(this);
    }
}
