/*
 * Shows a paged list of projects to pick from and hands the picked project back to the caller
 * through setResult. The "type" extra chooses both the data source and the result: type 1 loads
 * projects by a fixed project state, and any other type loads the projects of the client given in
 * the "id" extra. Each onResume calls onRefresh, which resets paging and bumps mRefreshCount; both
 * request callbacks drop rows from older refreshes. A pull-up loads the next page only while isGet
 * is true. Requests are tagged with the activity and cancelled in onDestroy.
 */
package com.zaltevo.ylcapplication.sales.ui;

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
import com.zaltevo.ylcapplication.project.adapter.ProjectChooseAdapter;
import com.zaltevo.ylcapplication.project.entity.ProjectRegister;
import com.zaltevo.ylcapplication.project.ui.CreateProjectRecordsActivity;
import com.zaltevo.ylcapplication.project.ui.ProjectDeliveryCreateActivity;
import com.zaltevo.ylcapplication.project.ui.ProjectStageChangeActivity;
import com.zaltevo.ylcapplication.ui.widget.PullUpLoadListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 选择项目
 * 1：项目交付
 * 2：添加销售回访记录
 * 3：项目阶段更改
 */
public class ClientProjectListActivity extends AppCompatActivity implements
        SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    private Context mContext;

    private PullUpLoadListView mLvContainer;
    private SwipeRefreshLayout mSwipeContainer, mSwipeEmpty;

    private boolean isGet = false; //true-有下一页数据
    /**
     * One-based number of the page that the next request will ask for; it moves forward only after
     * a page arrives that says more pages remain.
     */
    private int mPage = 1;
    /**
     * Counts refreshes; a response sent before the latest refresh is not shown.
     */
    private int mRefreshCount = 0;
    /**
     * Item clicks read from this list while loading goes through mAdapter, so the adapter must be
     * built over this same list.
     */
    private List<ProjectRegister> mList = new ArrayList<>();
    private ProjectChooseAdapter mAdapter;
    /**
     * 哪个界面进入
     */
    private int mType;
    /**
     * 客户ID
     */
    private String mClientId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_swipe_list);
        mContext = this;

        ((MyApplication) getApplicationContext()).add(this);

        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        // The type defaults to 0 when the extra is missing; with 0 the returned intent names no
        // activity class.
        mType = intent.getIntExtra("type", 0);
        mClientId = intent.getStringExtra("id");

        ImageView ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(R.string.choose_project);
        TextView tvNext = findViewById(R.id.tv_next);
        // The text is cleared so that only the add icon, set as the background, shows.
        tvNext.setText("");
        tvNext.setBackgroundResource(R.drawable.ic_action_add);
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CreateProjectRecordsActivity.class);
                startActivity(intent);
            }
        });

        mLvContainer = findViewById(R.id.lv_container);
        mLvContainer.setFooterDividersEnabled(false);
        mSwipeContainer = findViewById(R.id.swipe_container);
        mSwipeContainer.setOnRefreshListener(this);
        mSwipeContainer.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // Both spinners start at once because the first load only begins when onResume runs
        // onRefresh.
        mSwipeContainer.setRefreshing(true);
        mSwipeEmpty = findViewById(R.id.swipe_empty);
        mSwipeEmpty.setOnRefreshListener(this);
        mSwipeEmpty.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeEmpty.setRefreshing(true);
        TextView tvEmpty = findViewById(R.id.tv_empty);
        mSwipeEmpty = findViewById(R.id.swipe_empty);

        mAdapter = new ProjectChooseAdapter(mContext, R.layout.list_item_simple, mList);
        mLvContainer.setAdapter(mAdapter);
        mLvContainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // Only the target class is chosen here. This activity never starts it and only
                // passes it back to the caller in the result intent.
                switch (mType) {
                    case 0:
                        break;
                    case 1:
                        intent.setClass(mContext, ProjectDeliveryCreateActivity.class);
                        break;
                    case 2:
                        intent.setClass(mContext, CreateClientVisitActivity.class);
                        break;
                    case 3:
                        intent.setClass(mContext, ProjectStageChangeActivity.class);
                        break;
                }
                intent.putExtra("projectName", mList.get(position).getProjectName());
                intent.putExtra("id", mList.get(position).getId());
                // The cast needs ProjectRegister to implement Parcelable; if it does not, a tap
                // throws ClassCastException.
                intent.putExtra("data", (Parcelable) mList.get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        mLvContainer.setOnPullUpLoadListener(new PullUpLoadListView.OnPullUpLoadListener() {
            @Override
            public void onPullUpLoading() {
                // isGet is true only after the last page received reported further pages;
                // otherwise the footer is told no more data exists.
                if (isGet) {
                    // 下一页与首页使用同一接口
                    if (1 == mType) {
                        requestHasProject();
                    } else {
                        requestData();
                    }
                } else {
                    mLvContainer.onPullUpLoadFinished(true);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes on every resume, both the first start and the return from
        // CreateProjectRecordsActivity, so a newly created project shows up.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Paging is switched off first so that a pull-up during the refresh asks for nothing.
        isGet = false;
        mLvContainer.onPullUpLoadFinished(true);
        // Going back to page 1 makes the coming response clear the adapter before it adds rows.
        mPage = 1;
        // Bumping the counter makes any response still in flight stale.
        mRefreshCount++;
        // The list stays disabled until onFinish of the new request turns it back on.
        mLvContainer.setEnabled(false);
        mSwipeContainer.setRefreshing(true);
        if (1 == mType) {
            requestHasProject();

        } else {
            requestData();
        }
    }

    private void requestData() {
        PagingParam pagingParam = new PagingParam();
        pagingParam.setPage(mPage);
        // Pages hold 10 rows, so the start offset is (page - 1) * 10; for example page 3 starts at
        // row 20.
        pagingParam.setStart((mPage - 1) * 10);
        // Snapshot of the refresh counter, compared in handleRows to spot a stale response.
        final int refreshCount = mRefreshCount;
        PostRequest<String> request = OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/project/projectRegister/selectProByCustomerId/" + mClientId
                + "?app_token=" + CurrentInformation.appToken)
                .tag(this)
                .upJson(new Gson().toJson(pagingParam));
        request.execute(new StringAppCallback(mContext) {
            @Override
            protected void handleRows(JSONObject result, JSONArray rows) {
                // Example: a request goes out at count 2, the user refreshes again to make it 3,
                // and the first response is then ignored.
                if (refreshCount != mRefreshCount) {
                    return;
                }
                // optInt gives 0 when the key is absent, so the page check below then reports no
                // further pages.
                int totalPages = result.optInt("totalPages");
                // Only the first page clears old rows; later pages append to them.
                if (1 == mPage) {
                    mAdapter.clear();
                }
                List<ProjectRegister> list = new Gson().fromJson(rows.toString(),
                        new TypeToken<List<ProjectRegister>>() {
                        }.getType());
                if (list != null) {
                    mAdapter.addAll(list);
                }
                // 是否有下一页
                if (mPage < totalPages) {
                    // Example: with mPage 1 and totalPages 3, paging stays on and mPage becomes 2;
                    // once page 3 arrives, 3 < 3 is false and paging stops.
                    isGet = true;
                    mLvContainer.onPullUpLoadFinished(false);
                    mPage++;
                } else {
                    isGet = false;
                    mLvContainer.onPullUpLoadFinished(true);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                mSwipeContainer.setRefreshing(false);
                mSwipeEmpty.setRefreshing(false);
                // The empty view is attached only after a load has finished, so it cannot replace
                // the list before data has had a chance to arrive.
                mLvContainer.setEmptyView(mSwipeEmpty);
                mLvContainer.setEnabled(true);
            }

            @Override
            public void onNo(String msg) {
                super.onNo(msg);
                // When the server rejects the request, paging is switched off so a pull-up does
                // not retry the same page.
                isGet = false;
                mLvContainer.onPullUpLoadFinished(true);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A transport failure switches paging off in the same way.
                isGet = false;
                mLvContainer.onPullUpLoadFinished(true);
            }
        });
    }

    /**
     * Works like requestData, shares its paging fields and stale check, but calls a state-filtered
     * project endpoint that takes no client id.
     */
    private void requestHasProject() {
        PagingParam pagingParam = new PagingParam();
        pagingParam.setPage(mPage);
        pagingParam.setStart((mPage - 1) * 10);
        final int refreshCount = mRefreshCount;
        PostRequest<String> request = OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/project/projectNew/queryLimitByState?projectState=5&app_token="
                + CurrentInformation.appToken).tag(this);
        request.upJson(new Gson().toJson(pagingParam));

        request.execute(new StringAppCallback(mContext) {
            @Override
            protected void handleRows(JSONObject result, JSONArray rows) {
                if (refreshCount != mRefreshCount) {
                    return;
                }
                int totalPages = result.optInt("totalPages");
                if (1 == mPage) {
                    mAdapter.clear();
                }
                List<ProjectRegister> list = new Gson().fromJson(rows.toString(),
                        new TypeToken<List<ProjectRegister>>() {
                        }.getType());
                if (list != null) {
                    mAdapter.addAll(list);
                }
                // 是否有下一页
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
            public void onFinish() {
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
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                isGet = false;
                mLvContainer.onPullUpLoadFinished(true);
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Outstanding requests are cancelled before teardown so their callbacks do not touch views
        // of a destroyed activity.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
        ((MyApplication) getApplicationContext()).remove(this);
    }
}
