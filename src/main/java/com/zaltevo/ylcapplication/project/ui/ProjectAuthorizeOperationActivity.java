/*
 * Lists the permission menu items of one project, whose id comes from the "id" intent extra.
 * initData keeps the context, reads the id, wires pull-to-refresh and sets an adapter over the
 * shared list. onResume and a pull-to-refresh both call requestData. It posts to the menu endpoint
 * and on success refills the list or shows the empty view; onFinish always stops the spinner.
 * requestData uses mContext and the adapter from initData, so initData must have run before
 * onResume calls it. onDestroy cancels requests tagged with mContext.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.project.adapter.ProjectAuthOperationAdapter;
import com.zaltevo.ylcapplication.sales.entity.ProjectAuthOperationItem;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/************************************************************************
 * 描  述:  项目权限操作
************************************************************************/
public class ProjectAuthorizeOperationActivity extends BaseToolBarActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Points to this activity and serves as both the request tag and the toast context.
     */
    private Context mContext;

    /**
     * If the id is null or empty, requestData returns without doing anything.
     */
    private String projectId;

    /**
     * The adapter holds this list object, so it is refilled in place on each load.
     */
    private List<ProjectAuthOperationItem> list = new ArrayList<>();

    @BindView(R.id.recycle_view)
    RecyclerView mRListView;
    @BindView(R.id.ll_empty)
    LinearLayout mLayoutEmpty;
    @BindView(R.id.ll_content_refresh)
    SwipeRefreshLayout mRefreshContentLayout;
    // 适配器
    private ProjectAuthOperationAdapter authOperationAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_authorize_operation;
    }

    @Override
    protected void initView() {
        //设置标题
        setTitle2(R.string.project_authorize_operation);
    }

    @Override
    protected void initData() {
        mContext = this;
        // Read from the intent extra "id"; the adapter also receives this id.
        projectId = getIntent().getStringExtra("id");
        //设置刷新监听
        mRefreshContentLayout.setOnRefreshListener( this);
        // 设置刷新颜色
        mRefreshContentLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // 初始化适配器
        authOperationAdapter = new ProjectAuthOperationAdapter(list, projectId);
        mRListView.setLayoutManager(new LinearLayoutManager(mContext));
        mRListView.setAdapter(authOperationAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the screen comes to the foreground, so changes made on other screens
        // are shown.
        requestData();
    }

    private void requestData() {
        // This returns before the spinner starts, so no onFinish is needed to stop it.
        if (TextUtils.isEmpty(projectId)) return;
        // The spinner is stopped in onFinish, which runs after both success and error.
        mRefreshContentLayout.setRefreshing(true);
        // %1s is a string conversion with a minimum width of 1, so a non-empty id goes in
        // unchanged; the token is appended after the formatted part.
        String url = CurrentInformation.ip + String.format("/zaltevo-company-employeeAdmin-view/api/projects/projectMenuDefine/getMenus?projectId=%1s&app_token=", projectId) + CurrentInformation.appToken;
        OkGo.<String>post(url).tag(mContext).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The raw string body is parsed here with Gson, not by the callback.
                ProjectAuthOperationRes projectAuthOperationRes = new Gson().fromJson(response.body(), ProjectAuthOperationRes.class);
                // A null or empty result clears the rows in list and shows the empty view.
                if (projectAuthOperationRes.getResult() == null || projectAuthOperationRes.getResult().size() == 0) {
                    list.clear();
                    authOperationAdapter.notifyDataSetChanged();
                    mLayoutEmpty.setVisibility(View.VISIBLE);
                    return;
                }
                // A non-empty result hides the empty view and then replaces every row.
                mLayoutEmpty.setVisibility(View.GONE);
                list.clear();
                list.addAll(projectAuthOperationRes.getResult());
                authOperationAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Shows the response message. The rows from the last load are kept, and the empty
                // view is shown over them.
                Toast.makeText(mContext, response.message(), Toast.LENGTH_LONG).show();
                mLayoutEmpty.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                mRefreshContentLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh reuses the same load path as onResume.
        requestData();
    }

    @Override
    protected void onDestroy() {
        // Cancels the calls in OkGo's client that carry this activity's tag, before the activity
        // is torn down.
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), mContext);
        super.onDestroy();
    }
}
