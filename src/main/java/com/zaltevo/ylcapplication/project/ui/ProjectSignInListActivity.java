/*
 * Lists the sign-in records of the project passed in as "data". It supports swipe-to-refresh and
 * pull-up loading of further pages. Tapping a row opens ProjectSignInDetailActivity for that
 * record, and the add action opens ProjectSignInCreateActivity for the project. mPage holds the
 * next page to request, and isGet tells whether more pages remain; onRefresh resets both and
 * reloads page 1. Requests are tagged with the activity so a refresh or onDestroy cancels them.
 * onResume triggers a refresh, so the list reloads each time the screen returns to the front.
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
import com.zaltevo.ylcapplication.adapter.SignInListAdapter;
import com.zaltevo.ylcapplication.callback.StringAppCallback;
import com.zaltevo.ylcapplication.entity.PagingParam;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.project.entity.ProjectRegister;
import com.zaltevo.ylcapplication.project.entity.ProjectSignIn;
import com.zaltevo.ylcapplication.ui.widget.PullUpLoadListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProjectSignInListActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    private Context mContext;
    private SwipeRefreshLayout mSwipeContainer;
    /**
     * A second refresh layout serves as the list's empty view, so pull-to-refresh still works when
     * there are no rows.
     */
    private SwipeRefreshLayout mSwipeEmpty;
    private PullUpLoadListView mLvContainer;
    private SignInListAdapter mAdapter;

    /**
     * Handed to the adapter; item clicks read records from it by position.
     */
    private List<ProjectSignIn> mProjectSignIn = new ArrayList<>();
    /**
     * One-based number of the next page to request; it advances only after a page arrives that is
     * not the last.
     */
    private int mPage = 1;
    /**
     * True only while the server reports pages beyond those already loaded; the pull-up listener
     * checks it.
     */
    private boolean isGet = false;
    private ProjectRegister mProject;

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
        tvTitle.setText(R.string.project_sign_manage);
        TextView tvNext = (TextView) findViewById(R.id.tv_next);
        tvNext.setText("");
        tvNext.setBackgroundResource(R.drawable.ic_action_add);

        mLvContainer = (PullUpLoadListView) findViewById(R.id.lv_container);
        mSwipeContainer = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        mSwipeContainer.setOnRefreshListener(this);
        mSwipeContainer.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));

        mSwipeEmpty = (SwipeRefreshLayout) findViewById(R.id.swipe_empty);
        mSwipeEmpty.setOnRefreshListener(this);
        mSwipeEmpty.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // Shows the spinner on the empty view before the first response arrives.
        mSwipeEmpty.setRefreshing(true);

        TextView tvEmpty = (TextView) findViewById(R.id.tv_empty);
        tvEmpty.setText(R.string.no_data);

        mLvContainer.setEmptyView(mSwipeEmpty);

        mAdapter = new SignInListAdapter(mContext, R.layout.item_list_title_create_date, mProjectSignIn);
        mLvContainer.setAdapter(mAdapter);

        mLvContainer.setFooterDividersEnabled(false);
        mLvContainer.setOnPullUpLoadListener(new PullUpLoadListView.OnPullUpLoadListener() {
            @Override
            public void onPullUpLoading() {
                // With no further pages, the listener reports loading finished with true, the same
                // value used below once the last page has been reached.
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
                // The row's record is passed on as a Parcelable extra under "data".
                startActivity(new Intent(mContext, ProjectSignInDetailActivity.class).putExtra("data", (Parcelable) mProjectSignIn.get(position)));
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
                // The project is forwarded so the create screen knows which project the new record
                // belongs to.
                startActivity(new Intent(this, ProjectSignInCreateActivity.class).putExtra("data", mProject));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here also picks up records created on the screen opened by the add action.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // isGet is cleared first so a pull-up during the refresh cannot request a stale page. The
        // list stays disabled until onFinish re-enables it.
        isGet = false;
        mSwipeContainer.setRefreshing(true);
        mLvContainer.onPullUpLoadFinished(true);
        mPage = 1;
        mLvContainer.setEnabled(false);
        // Cancelling the older tagged request keeps its late result from being appended to the
        // reloaded list.
        OkGo.getInstance().cancelTag(this);
        requestData();
    }

    private void requestData() {
        PagingParam pagingParam = new PagingParam();
        pagingParam.setPage(mPage);
        // The offset is computed for pages of ten rows, so page 3 gives start 20.
        pagingParam.setStart((mPage - 1) * 10);
        OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/project/projectNewSign/query?formCode=ProjectSignNew_" +
                mProject.getId() + "&app_token=" + CurrentInformation.appToken)
                .tag(this)
                .upJson(new Gson().toJson(pagingParam))
                .execute(new StringAppCallback(mContext) {
                    @Override
                    protected void handleRows(JSONObject data, JSONArray result) {
                        // optInt returns 0 when "totalPages" is absent, which sends the code into
                        // the last-page branch below.
                        int totalPage = data.optInt("totalPages");
                        // Page 1 replaces the current rows instead of appending, so a refresh does
                        // not duplicate them.
                        if (1 == mPage) {
                            mAdapter.clear();
                        }
                        List<ProjectSignIn> projectSignIn = new Gson().fromJson(result.toString(),
                                new TypeToken<List<ProjectSignIn>>() {
                                }.getType());
                        mAdapter.addAll(projectSignIn);

                        // With totalPages 3, page 1 sets isGet and moves mPage to 2, and page 2
                        // moves it to 3. Page 3 then clears isGet and leaves mPage at 3.
                        if (mPage < totalPage) {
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
                        // A failed request stops further paging and leaves mPage unchanged.
                        isGet = false;
                        mLvContainer.onPullUpLoadFinished(true);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        mSwipeContainer.setRefreshing(false);
                        mSwipeEmpty.setRefreshing(false);
                        mLvContainer.setEmptyView(mSwipeEmpty);
                        mLvContainer.setEnabled(true);
                    }

                    @Override
                    public void onNo(String errorMsg) {
                        super.onNo(errorMsg);
                        // A server-side refusal stops paging the same way an error does.
                        isGet = false;
                        mLvContainer.onPullUpLoadFinished(true);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any request still in flight for this activity.
        OkGo.getInstance().cancelTag(this);
        ((MyApplication) this.getApplicationContext()).remove(this);
    }
}
