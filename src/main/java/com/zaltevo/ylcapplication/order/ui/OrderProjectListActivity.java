/*
 * Lets the user pick a project and hands the choice back to the screen that opened this one. Every
 * resume or pull-to-refresh reloads the project list from the queryProjects endpoint. While a
 * request runs, the list is disabled and the spinners show. onFinish stops the spinners and turns
 * the list back on. Tapping a row puts that project's id and name into the result intent and
 * closes the activity. The activity registers itself with MyApplication in onCreate and
 * unregisters in onDestroy.
 */
package com.zaltevo.ylcapplication.order.ui;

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
import com.zaltevo.ylcapplication.order.adapter.OrderProjectChooseAdapter;
import com.zaltevo.ylcapplication.order.entity.OrderProject;
import com.zaltevo.ylcapplication.ui.widget.PullUpLoadListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class OrderProjectListActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    private Context mContext;
    private PullUpLoadListView mLvContainer;
    private OrderProjectChooseAdapter mAdapter;
    /**
     * Backs the adapter; the item click handler reads projects from this list by position, so it
     * must hold the same items the adapter shows.
     */
    private List<OrderProject> mList = new ArrayList<>();
    private SwipeRefreshLayout mSwipeContainer, mSwipeEmpty;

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
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(R.string.choose_project);

        TextView tvRight = (TextView) findViewById(R.id.tv_next);
        tvRight.setVisibility(View.GONE);

        mLvContainer = (PullUpLoadListView) findViewById(R.id.lv_container);
        mLvContainer.setFooterDividersEnabled(false);

        mSwipeContainer = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        mSwipeContainer.setOnRefreshListener(this);
        mSwipeContainer.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // Both spinners start on, since the first load begins in onResume right after creation.
        mSwipeContainer.setRefreshing(true);

        mSwipeEmpty = (SwipeRefreshLayout) findViewById(R.id.swipe_empty);
        mSwipeEmpty.setOnRefreshListener(this);
        mSwipeEmpty.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeEmpty.setRefreshing(true);
        TextView tvEmpty = (TextView) findViewById(R.id.tv_empty);

        mSwipeEmpty = (SwipeRefreshLayout) findViewById(R.id.swipe_empty);

        mAdapter = new OrderProjectChooseAdapter(mContext, R.layout.list_item_simple, mList);
        mLvContainer.setAdapter(mAdapter);

        mLvContainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent();
                intent.setClass(mContext, CreateOrderActivity.class);

                // The caller receives the chosen project under the "id" and "name" extras together
                // with RESULT_OK.
                intent.putExtra("id", mList.get(i).getProjectId());
                intent.putExtra("name", mList.get(i).getProjectName());

                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloading on every resume refreshes the list each time the user comes back to this
        // screen, not just on first launch.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Taps stay blocked until the request finishes; onFinish re-enables the list whether the
        // request succeeded or failed.
        mLvContainer.setEnabled(false);
        mSwipeContainer.setRefreshing(true);
        requestData();
    }

    private void requestData() {
        OkGo
                .<BaseResponse<List<OrderProject>>>get(CurrentInformation.ip + "/zaltevo-company-app-rest/api/workorder/queryProjects")
                .execute(new BaseJsonCallback<BaseResponse<List<OrderProject>>>(mContext) {

                    @Override
                    public void onSuccess(Response<BaseResponse<List<OrderProject>>> response) {
                        // Clear then addAll replaces the rows; the click handler depends on these
                        // calls changing mList, since it reads positions from that list.
                        mAdapter.clear();
                        mAdapter.addAll(response.body().getData());
                    }

                    @Override
                    public void onFinish() {
                        // onFinish runs after success or failure, so the spinners always stop and
                        // the list is re-enabled.
                        super.onFinish();

                        mSwipeContainer.setRefreshing(false);
                        mSwipeEmpty.setRefreshing(false);
                        // The empty layout becomes the list's empty view only after a load, so it
                        // shows when no projects come back; pulling it down calls onRefresh again.
                        mLvContainer.setEmptyView(mSwipeEmpty);
                        mLvContainer.setEnabled(true);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate.
        super.onDestroy();
        ((MyApplication) getApplicationContext()).remove(this);
    }
}
