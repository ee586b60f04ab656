/*
 * Lists projects for the user to pick from and returns the chosen project's id and name to the
 * caller through setResult. The whole list arrives in one request, which runs on every onResume,
 * so the list is reloaded whenever the screen becomes visible again, for example after coming back
 * from the project-creation screen. The add button opens that screen. The activity registers
 * itself with MyApplication in onCreate and removes itself in onDestroy.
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

import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.BaseJsonCallback;
import com.zaltevo.ylcapplication.entity.BaseResponse;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.project.adapter.ProjectChooseAdapter;
import com.zaltevo.ylcapplication.project.entity.ProjectRegister;
import com.zaltevo.ylcapplication.ui.widget.PullUpLoadListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择项目
 */

public class ProjectReportProjectListActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener,View.OnClickListener{
    private Context mContext;
    private List<ProjectRegister> mList=new ArrayList<>();
    private ProjectChooseAdapter mAdapter;
    private PullUpLoadListView mLvContainer;
    private SwipeRefreshLayout mSwipeContainer;
    private SwipeRefreshLayout mSwipeEmpty;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_swipe_list);
        mContext=this;
        ((MyApplication)getApplicationContext()).add(this);
        initView();
    }

    private void initView() {
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView)findViewById(R.id.tv_title)).setText(R.string.choose_project);
        TextView next = (TextView) findViewById(R.id.tv_next);
        next.setText("");
        // Turns the top-right text button into an add icon that opens project creation.
        next.setBackgroundResource(R.drawable.ic_action_add);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, CreateProjectRecordsActivity.class));
            }
        });
        mLvContainer = (PullUpLoadListView) findViewById(R.id.lv_container);
        mLvContainer.setFooterDividersEnabled(false);
        mSwipeContainer = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        mSwipeContainer.setOnRefreshListener(this);
        mSwipeContainer.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeContainer.setRefreshing(true);
        mSwipeEmpty = (SwipeRefreshLayout) findViewById(R.id.swipe_empty);
        mSwipeEmpty.setOnRefreshListener(this);
        mSwipeEmpty.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // Both refresh layouts start spinning, and onFinish stops both once the request completes.
        mSwipeEmpty.setRefreshing(true);
        TextView tvEmpty = (TextView) findViewById(R.id.tv_empty);
        mSwipeEmpty = (SwipeRefreshLayout) findViewById(R.id.swipe_empty);
        mAdapter = new ProjectChooseAdapter(mContext, R.layout.list_item_simple, mList);
        mLvContainer.setAdapter(mAdapter);
        mLvContainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data=new Intent();
                // The caller receives this intent through setResult; the choice travels in the
                // "id" and "name" extras.
                data.setClass(mContext, ProjectReportCreateActivity.class);
                data.putExtra("id", mList.get(position).getId());
                data.putExtra("name", mList.get(position).getProjectName());
                // Picking a row ends the screen at once, so each visit yields at most one project.
                setResult(RESULT_OK,data);
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, so it also does the
        // initial load.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Pull-up loading is marked finished because the project list is not paged.
        mLvContainer.onPullUpLoadFinished(true);
        // The list stays disabled until onFinish, so a row can't be tapped while its data is being
        // replaced.
        mLvContainer.setEnabled(false);
        mSwipeContainer.setRefreshing(true);
        requestData();
    }

    private void requestData() {
        String url = CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/purchase/preparation/apply/projectInfos?app_token=" + CurrentInformation.appToken;
        // Unlike the report list, the request carries no tag, and each response replaces the whole
        // list.
        OkGo.<BaseResponse<List<ProjectRegister>>>get(url)
                .execute(new BaseJsonCallback<BaseResponse<List<ProjectRegister>>>(mContext) {
                    @Override
                    public void onSuccess(Response<BaseResponse<List<ProjectRegister>>> response) {
                        // Clearing before adding keeps repeated refreshes from duplicating rows.
                        mAdapter.clear();
                        mAdapter.addAll(response.body().getData());
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        mSwipeContainer.setRefreshing(false);
                        mSwipeEmpty.setRefreshing(false);
                        // The empty view is attached only after a request finishes, so the empty
                        // layout does not flash before the first load.
                        mLvContainer.setEmptyView(mSwipeEmpty);
                        mLvContainer.setEnabled(true);
                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((MyApplication)getApplicationContext()).remove(this);
    }
}
