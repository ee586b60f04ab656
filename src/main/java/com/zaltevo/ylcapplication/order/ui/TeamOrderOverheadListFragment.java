/*
 * Shows one employee's tasks for a month, with a bottom bar giving the task count, the total
 * service days and the total task price. The month and employee id are set on the instance and
 * survive recreation through the saved state. The first load runs once the activity is created,
 * and later loads come from pulling to refresh on the list or on its empty view. Each reply
 * replaces the whole list, and tapping a row opens TaskDetailActivity with that task's id.
 */
package com.zaltevo.ylcapplication.order.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.BaseJsonCallback;
import com.zaltevo.ylcapplication.entity.BaseResponse;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.order.adapter.OrderPerfTeamListAdapter;
import com.zaltevo.ylcapplication.order.entity.TaskDecompose;
import com.zaltevo.ylcapplication.order.entity.TeamOrderSummary;
import com.zaltevo.ylcapplication.ui.widget.PullUpLoadListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class TeamOrderOverheadListFragment extends Fragment implements
        SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.lv_container)
    PullUpLoadListView mLvContainer;
    @BindView(R.id.swipe_container)
    SwipeRefreshLayout mSwipeContainer;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    @BindView(R.id.swipe_empty)
    SwipeRefreshLayout mSwipeEmpty;
    @BindView(R.id.tv_order_amount)
    TextView mTvOrderAmount;
    @BindView(R.id.tv_order_value)
    TextView mTvOrderValue;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;

    @BindView(R.id.tv_order_days)
    TextView mTvOrderDays;
    @BindView(R.id.ll_days)
    LinearLayout mLlDays;
    private Context mContext;
    private String mEmployeeId;
    private List<TaskDecompose> mOrderList = new ArrayList<>();
    private OrderPerfTeamListAdapter mOrderAdapter;

    /**
     * Sent as the date parameter of the query; getMonth lets callers read back which month this
     * instance shows.
     */
    private String mMonth;
    /**
     * Holds the binding made in onCreateView; onDestroyView unbinds it, which nulls every bound
     * view field.
     */
    Unbinder unbinder;

    public String getMonth() {
        return mMonth;
    }

    public void setMonth(String month) {
        this.mMonth = month;
    }

    public void setEmployeeId(String employeeId) {
        mEmployeeId = employeeId;
    }

    /**
     * Without this restore, a recreated instance would query with null month and employee values.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mMonth = savedInstanceState.getString("month");
            mEmployeeId = savedInstanceState.getString("employeeId");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("month", mMonth);
        outState.putString("employeeId", mEmployeeId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.order_fragment_swipe_list_employee, container, false);
        mContext = getContext();
        // Binding must come before initView, which uses the bound views at once.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {

        // Both swipe layouts start refreshing because onActivityCreated triggers the first load;
        // onFinish turns them off.
        mLlBottom.setVisibility(View.VISIBLE);
        mSwipeContainer.setOnRefreshListener(this);
        mSwipeContainer.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeContainer.setRefreshing(true);
        mSwipeEmpty.setOnRefreshListener(this);
        mSwipeEmpty.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeEmpty.setRefreshing(true);
        // The empty view is also pull-to-refresh, so a reload is possible when no tasks are shown.
        mLvContainer.setEmptyView(mSwipeEmpty);

        mOrderAdapter = new OrderPerfTeamListAdapter(mContext, R.layout.order_list_item_team_summary, mOrderList);
        mLvContainer.setAdapter(mOrderAdapter);
        mLvContainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, TaskDetailActivity.class);
                intent.putExtra("id", mOrderList.get(position).getId());
                startActivity(intent);
            }
        });

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load runs here, once each time the view is created, rather than on every
        // resume.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // There is no paging: the list is disabled for the whole request and onFinish re-enables
        // it.
        mLvContainer.setEnabled(false);
        getData();
    }

    private void getData() {
        // Tagged with this fragment so onDestroyView can cancel it; dateType and orderType are
        // fixed values.
        OkGo.<BaseResponse<TeamOrderSummary>>get(CurrentInformation.ip + "/zaltevo-company-app-rest/api/performance/resouTranList")//
                .tag(this)//
                .params("userId", mEmployeeId)//
                .params("date", mMonth)//
                .params("dateType", 1)//
                .params("orderType", 2)//
                .execute(new BaseJsonCallback<BaseResponse<TeamOrderSummary>>(mContext) {
                    @Override
                    public void onSuccess(Response<BaseResponse<TeamOrderSummary>> response) {
                        // Rows are replaced rather than appended, then the totals are recomputed
                        // from mOrderList. For example, tasks priced 120.7 and 80.2 with 1.5 and 2
                        // service days give a value of 200, since intValue truncates each price
                        // before summing, and days of 3.5.
                        mOrderAdapter.clear();
                        mOrderAdapter.addAll(response.body().getData().getTaskList());
                        mLlBottom.setVisibility(View.VISIBLE);
                        mTvOrderAmount.setText(String.valueOf(mOrderList.size()));
                        int money = 0;
                        double days = 0;
                        for (TaskDecompose t : mOrderList) {
                            money += t.getTaskPrice().intValue();
                            days += t.getTaskServiceDays();
                        }
                        mTvOrderDays.setText(String.valueOf(days));
                        mTvOrderValue.setText(String.format(getString(R.string.order_money), money));
                    }

                    @Override
                    public void onFinish() {
                        // Runs after both success and error, so a failed load also stops the
                        // indicators and re-enables the list.
                        super.onFinish();
                        mSwipeContainer.setRefreshing(false);
                        mSwipeEmpty.setRefreshing(false);
                        mLvContainer.setEnabled(true);
                    }
                });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending requests tagged with this fragment are cancelled before unbind nulls the bound
        // views.
        OkGo.getInstance().cancelTag(this);
        unbinder.unbind();
    }
}
