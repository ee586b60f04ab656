/*
 * Shows every approved project as a list and returns the one tapped to the caller. Each onResume
 * starts onRefresh, which disables the list, shows spinners and posts an unpaged query; the
 * response replaces the adapter's rows, and onFinish stops the spinners, attaches the empty view
 * and re-enables the list. A tap puts the chosen project in the "data" extra with RESULT_OK and
 * finishes.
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
import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.RowJsonCallback;
import com.zaltevo.ylcapplication.entity.NoPagingParam;
import com.zaltevo.ylcapplication.entity.RowResponse;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.project.adapter.ProjectChooseAdapter;
import com.zaltevo.ylcapplication.project.entity.ProjectRegister;
import com.zaltevo.ylcapplication.ui.widget.PullUpLoadListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class EstablishProjectListActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener,View.OnClickListener{
    private Context mContext;
    private PullUpLoadListView mLvContainer;
    private SwipeRefreshLayout mSwipeContainer,mSwipeEmpty;
    private ProjectChooseAdapter mAdapter;
    /**
     * Passed to the adapter; the click handler reads rows from this list, so it matches the screen
     * only while the adapter keeps its rows in this same list.
     */
    private List<ProjectRegister> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_swipe_list);
        mContext = this;
        ((MyApplication) getApplicationContext()).add(this);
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
        ((TextView)findViewById(R.id.tv_next)).setVisibility(View.GONE);
        mLvContainer = ((PullUpLoadListView) findViewById(R.id.lv_container));
        mLvContainer.setFooterDividersEnabled(false);
        mSwipeContainer = ((SwipeRefreshLayout) findViewById(R.id.swipe_container));
        // Both the list container and the empty view take this listener, so pulling on either one
        // reloads.
        mSwipeContainer.setOnRefreshListener(this);
        mSwipeContainer.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeContainer.setRefreshing(true);
        mSwipeEmpty = ((SwipeRefreshLayout) findViewById(R.id.swipe_empty));
        mSwipeEmpty.setOnRefreshListener(this);
        mSwipeEmpty.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeEmpty.setRefreshing(true);
        TextView tvEmpty = (TextView) findViewById(R.id.tv_empty);
        mSwipeEmpty = ((SwipeRefreshLayout) findViewById(R.id.swipe_empty));

        mAdapter = new ProjectChooseAdapter(mContext, R.layout.list_item_simple, mList);
        mLvContainer.setAdapter(mAdapter);

        mLvContainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent();
                // The cast needs ProjectRegister to be Parcelable; the caller reads it back from
                // the "data" extra.
                i.putExtra("data",(Parcelable) mList.get(position));
                setResult(RESULT_OK,i);
                finish();
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back){
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading in every onResume means the list is refreshed each time the user returns, not
        // only on first open.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        mLvContainer.onPullUpLoadFinished(true);
        // The list is disabled while loading so taps can't select rows that are about to be
        // replaced.
        mLvContainer.setEnabled(false);
        mSwipeContainer.setRefreshing(true);
        requestData();
    }

    private void requestData() {
        // The request body is an unpaged parameter object, so all approved projects arrive in one
        // response.
        NoPagingParam noPagingParam = new NoPagingParam();
        OkGo.<RowResponse<ProjectRegister>>post(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/project/projectNew/queryAllApprovalProject?formCode=ProjectNewRegister&app_token=" + CurrentInformation.appToken)
                .upJson(new Gson().toJson(noPagingParam))
                .execute(new RowJsonCallback<RowResponse<ProjectRegister>>(mContext) {
                    @Override
                    public void onSuccess(Response<RowResponse<ProjectRegister>> response) {
                        // Clearing before adding makes each refresh replace the rows instead of
                        // appending duplicates.
                        mAdapter.clear();
                        mAdapter.addAll(response.body().getRows());
                    }

                    @Override
                    public void onFinish() {
                        // onFinish follows both success and error, so spinners stop and the list
                        // is re-enabled even when the request fails.
                        super.onFinish();
                        mSwipeContainer.setRefreshing(false);
                        mSwipeEmpty.setRefreshing(false);
                        // The empty view is attached only after the first load completes, so it
                        // shows when the result has no rows.
                        mLvContainer.setEmptyView(mSwipeEmpty);
                        mLvContainer.setEnabled(true);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((MyApplication) getApplicationContext()).remove(this);
    }
}
