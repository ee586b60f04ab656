/*
 * Shows one employee's orders with a single status for a month, merging task orders and team
 * orders into one pull-to-refresh list with count, days and value totals. The host sets the list
 * type, employee id and month before the view is created, and the saved-state bundle carries them
 * across recreation. onCreateView binds the views and sets up the list. onActivityCreated starts
 * the first load through onRefresh. getData fetches the summary, whose task and team lists
 * parseOrder turns into rows and totals. onDestroyView cancels any pending request before
 * releasing the bindings.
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
import com.zaltevo.ylcapplication.order.adapter.TeamOrderSummaryAdapter;
import com.zaltevo.ylcapplication.order.entity.TaskDecompose;
import com.zaltevo.ylcapplication.order.entity.TeamOrder;
import com.zaltevo.ylcapplication.order.entity.TeamOrderSummary;
import com.zaltevo.ylcapplication.order.entity.TeamOrderSummaryItem;
import com.zaltevo.ylcapplication.ui.widget.PullUpLoadListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class TeamOrderSummaryListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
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
    Unbinder unbinder;
    /**
     * Status code sent as orderStatus. initView uses it to pick the empty text and parseOrder uses
     * it to pick each row's time. Defaults to 1.
     */
    private int mListType = 1;
    private String mMonth;
    private List<TeamOrderSummaryItem> mOrderList = new ArrayList<>();
    private TeamOrderSummaryAdapter mOrderAdapter;
    /**
     * Taken in onCreateView and then used as the context for the adapter, the click Intents and
     * the request callback.
     */
    private Context mContext;
    private String mEmployeeId;

    public String getMonth() {
        return mMonth;
    }

    public void setMonth(String month) {
        mMonth = month;
    }

    public void setListType(int type) {
        mListType = type;
    }

    public void setEmployeeId(String employeeId) {
        mEmployeeId = employeeId;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Falls back to the current value when the key is absent, so the default of 1 stands.
            mListType = savedInstanceState.getInt("listType", mListType);
            mEmployeeId = savedInstanceState.getString("employeeId");
            mMonth = savedInstanceState.getString("month");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("listType", mListType);
        outState.putString("employeeId", mEmployeeId);
        outState.putString("month", mMonth);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.order_fragment_swipe_list_employee, container, false);
        mContext = getContext();
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // The totals bar and days row are shown from the start, before any data has loaded.
        mLlBottom.setVisibility(View.VISIBLE);
        mLlDays.setVisibility(View.VISIBLE);
        mSwipeContainer.setOnRefreshListener(this);
        mSwipeContainer.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // Both spinners start on because the first load begins in onActivityCreated. onFinish
        // turns them off.
        mSwipeContainer.setRefreshing(true);
        mSwipeEmpty.setOnRefreshListener(this);
        mSwipeEmpty.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeEmpty.setRefreshing(true);
        // While the adapter is empty the list shows mSwipeEmpty in its place, so the empty state
        // can also be pulled to refresh.
        mLvContainer.setEmptyView(mSwipeEmpty);
        // A type outside 1 to 5 matches no case and leaves the empty text as the layout defines
        // it.
        switch (mListType) {
            case 1:
                mTvEmpty.setText(R.string.no_data_no_confirmed);
                break;
            case 2:
                mTvEmpty.setText(R.string.no_data_no_completed);
                break;
            case 3:
                mTvEmpty.setText(R.string.no_data_completed);
                break;
            case 4:
                mTvEmpty.setText(R.string.no_data_rejected);
                break;
            case 5:
                mTvEmpty.setText(R.string.no_data_doing);
                break;
        }

        mOrderAdapter = new TeamOrderSummaryAdapter(mContext, R.layout.order_list_item_team_summary, mOrderList);
        mLvContainer.setAdapter(mOrderAdapter);
        mLvContainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TeamOrderSummaryItem item = mOrderList.get(position);
                // Rows of type 1 are tasks and open by id through the Intent. All other rows are
                // team orders: their id is written to the static CurrentInformation.teamOrderId
                // before the detail screen opens with isEmployee set.
                if (1 == item.getType()) {
                    startActivity(new Intent(mContext, TaskDetailActivity.class).putExtra("id", item.getId()));
                } else {
                    CurrentInformation.teamOrderId = item.getId();
                    startActivity(new Intent(mContext, TeamOrderDetailActivity.class).putExtra("isEmployee", true));
                }
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load starts here, after onCreateView has bound the views and created the
        // adapter.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // The list stays disabled until onFinish, so rows cannot be tapped while their data is
        // being replaced.
        mLvContainer.setEnabled(false);
        getData();
    }

    private void getData() {
        // The tag lets onDestroyView cancel this fragment's request.
        OkGo.<BaseResponse<TeamOrderSummary>>get(CurrentInformation.ip + "/zaltevo-company-app-rest/api/home/orderListByPerson")
                .tag(this)
                .params("userId", mEmployeeId)
                .params("orderStatus", mListType)
                .params("month", mMonth)
                .params("type", 2)
                .execute(new BaseJsonCallback<BaseResponse<TeamOrderSummary>>(mContext) {
                    @Override
                    public void onSuccess(Response<BaseResponse<TeamOrderSummary>> response) {
                        // Clearing before parseOrder stops a refresh from appending a second copy
                        // of the rows.
                        mOrderAdapter.clear();
                        List<TaskDecompose> taskDecomposeList = response.body().getData().getTaskList();
                        List<TeamOrder> teamOrderList = response.body().getData().getTeamList();
                        parseOrder(taskDecomposeList, teamOrderList);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        mSwipeContainer.setRefreshing(false);
                        mSwipeEmpty.setRefreshing(false);
                        mLvContainer.setEnabled(true);
                    }
                });
    }

    /**
     * Adds task rows first, then team order rows, summing the totals as it goes. Either list may
     * be null or empty and is then skipped. Example: two tasks priced 120.8 and 50.5 with 2.5 and
     * 1 service days, plus a team order with management price 30, give 3 rows, 3.5 days and a
     * value of 200, because task prices are cut to integers.
     */
    private void parseOrder(List<TaskDecompose> taskDecomposeList, List<TeamOrder> teamOrderList) {
        int money = 0;
        double days = 0;
        if (taskDecomposeList != null && taskDecomposeList.size() > 0) {
            for (TaskDecompose item : taskDecomposeList) {
                TeamOrderSummaryItem temp = new TeamOrderSummaryItem();
                temp.setId(item.getId());
                temp.setSendMan(item.getLeadName());
                temp.setToMan(item.getServicePersonalName());
                temp.setStatus(mListType);
                temp.setType(1);
                // Row time depends on status: 5 uses the actual start, 3 the actual finish, and
                // any other code the order time.
                if (5 == mListType) {
                    temp.setTime(item.getTaskActualStartTime());
                } else if (3 == mListType) {
                    temp.setTime(item.getTaskActualFinishTime());
                } else {
                    temp.setTime(item.getTaskOrderTime());
                }
                temp.setOrderName(item.getTeamWorkOrderTitle());
                temp.setServiceName(item.getSpServiceName());
                temp.setPrice(item.getTaskPrice());
                days += item.getTaskServiceDays();
                money += item.getTaskPrice().intValue();
                mOrderList.add(temp);
            }
        }
        if (teamOrderList != null && teamOrderList.size() > 0) {
            for (TeamOrder item : teamOrderList) {
                // Team order rows run from assigner to leader and carry type 2 and a fixed service
                // label. Their management price is added to the value, but they add nothing to
                // days.
                TeamOrderSummaryItem temp = new TeamOrderSummaryItem();
                temp.setId(item.getId());
                temp.setSendMan(item.getAssignName());
                temp.setToMan(item.getLeadName());
                temp.setStatus(mListType);
                temp.setType(2);
                if (5 == mListType) {
                    temp.setTime(item.getActualStartTime());
                } else if (3 == mListType) {
                    temp.setTime(item.getActualFinishTime());
                } else {
                    temp.setTime(item.getOrderTime());
                }
                temp.setOrderName(item.getTitle());
                temp.setServiceName("管理服务");
                temp.setPrice(item.getManagePrice());
                money += item.getManagePrice();
                mOrderList.add(temp);
            }
        }
        // mOrderList was filled directly rather than through the adapter, so the adapter has to be
        // told to redraw.
        mOrderAdapter.notifyDataSetChanged();
        mTvOrderAmount.setText(String.valueOf(mOrderList.size()));
        mTvOrderDays.setText(String.valueOf(days));
        mTvOrderValue.setText(String.format(getString(R.string.order_money), money));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling before unbind keeps a late reply from writing to views whose fields are about
        // to be set to null.
        OkGo.getInstance().cancelTag(this);
        unbinder.unbind();
    }
}
