/*
 * Shows one project's orders for a month, filtered by a status code, as a pull-to-refresh list
 * with a footer of totals. The host sets the month, status code and project id through setters
 * before showing the fragment, and onCreate restores them from saved state after recreation. Once
 * the activity exists, onRefresh sends a GET request. Its callback takes the task orders and team
 * orders from the response, merges both into one list of summary rows, and fills the count, money
 * and days footer. Tapping a row opens a task or team detail screen based on the row's type, and
 * pending requests are cancelled by tag when the view is destroyed.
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
import com.lzy.okgo.request.GetRequest;

import java.util.ArrayList;
import java.util.List;

public class TeamOrderSummaryProjectListFragment extends Fragment implements
        SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;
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
    @BindView(R.id.tv_order_days)
    TextView mTvOrderDays;
    @BindView(R.id.ll_days)
    LinearLayout mLlDays;
    Unbinder unbinder;

    private Context mContext;
    /**
     * Status code sent as orderStatus. Codes 1 to 5 pick the empty-list text, and codes 3 and 5
     * also pick which timestamp each row shows. It stays 1 when neither a setter nor saved state
     * supplies a value.
     */
    private int mListType = 1;
    private String mMonth;
    private String mProjectId;
    private TeamOrderSummaryAdapter mOrderAdapter;
    /**
     * Backing list handed to the adapter. parseOrder appends to it and row clicks index into it by
     * position, so the adapter and the click handler must share this same list.
     */
    private List<TeamOrderSummaryItem> mOrderList = new ArrayList<>();

    public void setMonth(String month) {
        this.mMonth = month;
    }

    public String getMonth() {
        return mMonth;
    }

    public void setListType(int listType) {
        mListType = listType;
    }

    public void setProjectId(String projectId) {
        mProjectId = projectId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Values given through the setters are lost when the system recreates the fragment with
        // its no-argument constructor, so they are read back here from the keys written in
        // onSaveInstanceState.
        if (savedInstanceState != null) {
            mListType = savedInstanceState.getInt("listType", mListType);
            mProjectId = savedInstanceState.getString("projectId");
            mMonth = savedInstanceState.getString("month");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("listType", mListType);
        outState.putString("projectId", mProjectId);
        outState.putString("month", mMonth);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.order_fragment_swipe_list_employee, container, false);
        // Kept for the adapter, the detail intents and the request callback, all created after
        // this point.
        mContext = getContext();
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        mLlBottom.setVisibility(View.VISIBLE);
        mLlDays.setVisibility(View.VISIBLE);
        mSwipeContainer.setOnRefreshListener(this);
        mSwipeContainer.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // Both refresh layouts start spinning because onActivityCreated fires the first load at
        // once; onFinish stops them.
        mSwipeContainer.setRefreshing(true);

        mSwipeEmpty.setOnRefreshListener(this);
        mSwipeEmpty.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeEmpty.setRefreshing(true);

        // When the adapter has no rows the list shows the empty-state refresh layout instead, so
        // pull-to-refresh still works with nothing loaded.
        mLvContainer.setEmptyView(mSwipeEmpty);
        // Codes outside 1 to 5 keep the layout's own empty text.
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
            default:
                break;
        }

        mOrderAdapter = new TeamOrderSummaryAdapter(mContext, R.layout.order_list_item_team_summary, mOrderList);
        mLvContainer.setAdapter(mOrderAdapter);

        mLvContainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TeamOrderSummaryItem item = mOrderList.get(position);
                if (1 == item.getType()) {// 任务订单
                    startActivity(new Intent(mContext, TaskDetailActivity.class).
                            putExtra("id", item.getId()));

                } else {// 团队订单
                    // Team orders hand their id over through the shared static field instead of an
                    // intent extra, and the detail screen is opened in employee mode.
                    CurrentInformation.teamOrderId = item.getId();
                    startActivity(new Intent(mContext, TeamOrderDetailActivity.class).
                            putExtra("isEmployee", true));
                }
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the bound views and the adapter exist before the first
        // request.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Disabling the list blocks row clicks while a load is in flight; onFinish turns it back
        // on.
        mLvContainer.setEnabled(false);
        getData();
    }

    private void getData() {

        // Tagged with this fragment so onDestroyView can cancel it. The type parameter is fixed at
        // 2, while orderStatus carries this list's status code.
        OkGo.<BaseResponse<TeamOrderSummary>>get(CurrentInformation.ip + "/zaltevo-company-app-rest/api/home/orderListByProject")
                .tag(this)
                .params("projectId", mProjectId)
                .params("orderStatus", mListType)
                .params("month", mMonth)
                .params("type", 2)
                .execute(new BaseJsonCallback<BaseResponse<TeamOrderSummary>>(mContext) {

                    @Override
                    public void onSuccess(Response<BaseResponse<TeamOrderSummary>> response) {
                        // Empties the adapter before parseOrder appends the fresh rows.
                        mOrderAdapter.clear();
                        List<TaskDecompose> taskList = response.body().getData().getTaskList();
                        List<TeamOrder> teamList = response.body().getData().getTeamList();
                        parseOrder(taskList, teamList);

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // OkGo calls onFinish after success and after error, so the spinners stop
                        // and clicks come back either way.
                        mSwipeContainer.setRefreshing(false);
                        mSwipeEmpty.setRefreshing(false);
                        mLvContainer.setEnabled(true);
                    }
                });
    }

    /**
     * Turns both server lists into summary rows, tasks first and then team orders. Each row is
     * tagged with type 1 or 2 for the click handler, and money and days are summed for the footer.
     * A null or empty list is skipped. Example: two tasks priced 100 and 50 with 1.5 and 2 service
     * days, plus one team order with a manage price of 30, give 3 rows, money 180 and days 3.5.
     */
    private void parseOrder(List<TaskDecompose> taskList, List<TeamOrder> teamList) {
        int price = 0;
        double days = 0;
        if (taskList != null && taskList.size() > 0) {
            for (TaskDecompose item : taskList) {
                TeamOrderSummaryItem obj = new TeamOrderSummaryItem();
                obj.setId(item.getId());
                obj.setSendMan(item.getLeadName());
                obj.setToMan(item.getServicePersonalName());
                obj.setStatus(mListType);
                obj.setType(1);
                // Row time follows the status: code 5 shows the actual start, code 3 the actual
                // finish, and any other code the order time.
                if (5 == mListType) {
                    obj.setTime(item.getTaskActualStartTime());
                } else if (3 == mListType) {
                    obj.setTime(item.getTaskActualFinishTime());
                } else {
                    obj.setTime(item.getTaskOrderTime());
                }
                obj.setOrderName(item.getTeamWorkOrderTitle());
                obj.setServiceName(item.getSpServiceName());
                obj.setPrice(item.getTaskPrice());

                // Only tasks add service days; team orders leave this total unchanged.
                days += item.getTaskServiceDays();
                // Each task price is added as its intValue(), so the money total stays an int for
                // the order_money format.
                price += item.getTaskPrice().intValue();
                mOrderList.add(obj);
            }
        }

        if (teamList != null && teamList.size() > 0) {
            for (TeamOrder item : teamList) {
                TeamOrderSummaryItem obj = new TeamOrderSummaryItem();
                obj.setId(item.getId());
                obj.setSendMan(item.getAssignName());
                obj.setToMan(item.getLeadName());
                obj.setStatus(mListType);
                obj.setType(2);
                // Same status rule as for tasks, using the team order's own time fields.
                if (5 == mListType) {
                    obj.setTime(item.getActualStartTime());
                } else if (3 == mListType) {
                    obj.setTime(item.getActualFinishTime());
                } else {
                    obj.setTime(item.getOrderTime());
                }
                obj.setOrderName(item.getTitle());
                // Team orders carry no service name, so every team row gets this fixed label and
                // shows its manage price.
                obj.setServiceName("管理服务");
                obj.setPrice(item.getManagePrice());

                price += item.getManagePrice();
                mOrderList.add(obj);
            }
        }

        mOrderAdapter.notifyDataSetChanged();
        // The count covers task rows and team rows together.
        mTvOrderAmount.setText(String.valueOf(mOrderList.size()));
        mTvOrderValue.setText(String.format(getString(R.string.order_money), price));
        mTvOrderDays.setText(String.valueOf(days));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels this fragment's outstanding requests before unbind clears the view fields that
        // the callbacks write to.
        OkGo.getInstance().cancelTag(this);
        unbinder.unbind();
    }
}
