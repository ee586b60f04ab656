/*
 * Lets the user pick service people for the service id passed in the intent and returns the picked
 * entries to the caller. initView sets up the list, both pull-to-refresh containers and the
 * confirm button, and initData starts the first load. Each refresh posts the service id to
 * queryPersonals and replaces the list contents. Every returned entry is then stamped with the
 * shared start and end dates, the day count between them and the service id. mList is shared: the
 * adapter displays it and submit reads the checked entries from it.
 */
package com.zaltevo.ylcapplication.order.ui;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.BaseJsonCallback;
import com.zaltevo.ylcapplication.entity.BaseResponse;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.order.adapter.TeamOrderServicePeopleAdapter;
import com.zaltevo.ylcapplication.order.entity.TaskDecompose;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;
import com.zaltevo.ylcapplication.ui.widget.PullUpLoadListView;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.zaltevo.ylcapplication.util.ViewUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class OrderServicePeopleListActivity extends BaseToolBarActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.lv_container)
    PullUpLoadListView mLvContainer;
    @BindView(R.id.swipe_container)
    SwipeRefreshLayout mSwipeContainer;
    @BindView(R.id.swipe_empty)
    SwipeRefreshLayout mSwipeEmpty;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;

    private int mSpServiceId;
    private ArrayList<TaskDecompose> mList = new ArrayList<>();
    private TeamOrderServicePeopleAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.content_swipe_pull_list;
    }

    @Override
    protected void initView() {
        setTitle2(R.string.choose_people);
        // Defaults to 0 when the extra is absent. The value is sent as-is in the request and
        // written into every entry.
        mSpServiceId = getIntent().getIntExtra("spServiceId", 0);
        showNextText(R.string.confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

        mSwipeContainer.setOnRefreshListener(this);
        mSwipeContainer.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeEmpty.setOnRefreshListener(this);
        mSwipeEmpty.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // When the list is empty, mSwipeEmpty is shown instead, so the user can still pull to
        // refresh.
        mLvContainer.setEmptyView(mSwipeEmpty);

        mAdapter = new TeamOrderServicePeopleAdapter(context, R.layout.team_order_list_item_service_people, mList);
        // Whenever the adapter reports a change, the whole list is redrawn.
        mAdapter.setListener(new TeamOrderServicePeopleAdapter.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mAdapter.notifyDataSetChanged();
            }
        });
        mLvContainer.setAdapter(mAdapter);
        mLvContainer.setFooterDividersEnabled(false);
    }

    @Override
    protected void initData() {
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // The list is disabled while loading so taps cannot hit entries that are about to be
        // replaced; onFinish enables it again.
        mSwipeContainer.setRefreshing(true);
        mLvContainer.setEnabled(false);
        requestData();
    }

    private void requestData() {
        OkGo.<BaseResponse<List<TaskDecompose>>>post(CurrentInformation.ip
                + "/zaltevo-company-app-rest/api/team/taskdecomposition/queryPersonals")
                .params("spServiceId", mSpServiceId)
                .execute(new BaseJsonCallback<BaseResponse<List<TaskDecompose>>>(context) {
                    @Override
                    public void onSuccess(Response<BaseResponse<List<TaskDecompose>>> response) {
                        // The list is cleared before addAll so a refresh replaces the entries
                        // rather than appending to them.
                        mAdapter.clear();
                        mList.addAll(response.body().getData());
                        for (TaskDecompose taskDecompose : mList) {
                            // Every entry gets the same plan range from CurrentInformation. The
                            // day count is computed by ViewUtil.countDaysNum from those same two
                            // dates, so all three values always agree.
                            taskDecompose.setPlanStartTime(CurrentInformation.startDate);
                            taskDecompose.setPlanFinishTime(CurrentInformation.endDate);
                            taskDecompose.setTaskServiceDays(ViewUtil.countDaysNum(CurrentInformation.startDate,
                                    CurrentInformation.endDate));
                            taskDecompose.setSpServiceId(mSpServiceId);
                        }
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFinish() {
                        mLvContainer.setEnabled(true);
                        mSwipeContainer.setRefreshing(false);
                        mSwipeEmpty.setRefreshing(false);
                    }
                });
    }

    private void submit() {
        //封装出被选中的数据
        ArrayList<TaskDecompose> list = new ArrayList<>();
        // Only checked entries are collected, in list order.
        for (TaskDecompose taskDecompose : mList) {
            if (taskDecompose.isCheck()) {
                list.add(taskDecompose);
            }
        }
        // With at least one pick, the picks go back as a parcelable list under "data" with
        // RESULT_OK. With none, the screen stays open and shows a toast.
        if (list.size() > 0) {
            Intent intent = new Intent(context, TaskCreateActivity.class);
            intent.putParcelableArrayListExtra("data", list);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            ToastUtil.showToast(getApplicationContext(), "请选择服务人员");
        }
    }
}
