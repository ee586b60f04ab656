/*
 * Shows one team member's performance orders for a month as a list, with totals underneath.
 * initView reads the name, month, service id and user id from the launching Intent, titles the
 * screen and attaches the adapter over mList before calling requestData. On success the rows are
 * appended to the adapter and summed into count, service days and value. Tapping a row opens
 * TaskDetailActivity for that task's id. The @BindView fields are read directly in initView, so
 * they must already be bound when it runs.
 */
package com.zaltevo.ylcapplication.order.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.BaseJsonCallback;
import com.zaltevo.ylcapplication.entity.BaseResponse;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.order.adapter.OrderPerfTeamListAdapter;
import com.zaltevo.ylcapplication.order.entity.TaskDecompose;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class TeamOrderPerfListActivity extends BaseToolBarActivity {
    @BindView(R.id.lv_content)
    ListView mLvContent;
    @BindView(R.id.tv_order_amount)
    TextView mTvOrderAmount;
    @BindView(R.id.tv_order_days)
    TextView mTvOrderDays;
    @BindView(R.id.ll_days)
    LinearLayout mLlDays;
    @BindView(R.id.tv_order_value)
    TextView mTvOrderValue;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;
    /**
     * Backing list passed to mAdapter. The click handler indexes it by row position and the
     * success callback reads it back for the totals, so rows and totals agree only while both use
     * this same list.
     */
    private List<TaskDecompose> mList = new ArrayList<>();
    private OrderPerfTeamListAdapter mAdapter;

    @Override
    protected void initView() {
        // The name extra only fills the title. Month, id and userId are passed unchanged into the
        // query.
        String title = getIntent().getStringExtra("name");
        String month = getIntent().getStringExtra("month");
        // A missing id extra falls back to 0, and 0 is then sent as spServiceId like any other
        // value.
        int spServiceId = getIntent().getIntExtra("id", 0);
        String userId = getIntent().getStringExtra("userId");
        setTitle3(String.format(getString(R.string.order_team_order_value), title));
        mAdapter = new OrderPerfTeamListAdapter(context, R.layout.order_list_item_perf, mList);
        mLvContent.setAdapter(mAdapter);
        mLvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(context, TaskDetailActivity.class).putExtra("id", mList.get(position).getId()));
            }
        });
        requestData(userId, month, spServiceId);
    }

    private void requestData(String userId, String month, int spServiceId) {
        // The URL is built from CurrentInformation.ip when the call is made. dateType 1 and type 2
        // are sent on every call alongside the three Intent values.
        OkGo.<BaseResponse<List<TaskDecompose>>>get(CurrentInformation.ip + "/zaltevo-company-app-rest/api/performance/queryOrderList")
        .params("userId", userId)
                .params("month", month)
                .params("dateType", 1)
                .params("spServiceId", spServiceId)
                .params("type", 2)
                .execute(new BaseJsonCallback<BaseResponse<List<TaskDecompose>>>(context) {
                    @Override
                    public void onSuccess(Response<BaseResponse<List<TaskDecompose>>> response) {
                        mAdapter.addAll(response.body().getData());
                        // The bottom bar and days row are hidden until the first successful reply,
                        // then stay visible.
                        mLlBottom.setVisibility(View.VISIBLE);
                        mLlDays.setVisibility(View.VISIBLE);
                        // Count, days and value are all computed from mList after addAll, so the
                        // totals include every row the list holds at that point.
                        mTvOrderAmount.setText(String.valueOf(mList.size()));
                        double days = 0;
                        int money = 0;
                        for (TaskDecompose item : mList) {
                            // Each price is cut to its integer part before adding, while days keep
                            // their fractions. For example, prices 120.8 and 50.5 give 170, and
                            // days 2.5 and 1 show as 3.5.
                            money += item.getTaskPrice().intValue();
                            days += item.getTaskServiceDays();
                        }
                        mTvOrderDays.setText(String.valueOf(days));
                        mTvOrderValue.setText(String.format(getString(R.string.order_money), money));
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.order_activity_perf_list;
    }

    @Override
    protected void initData() {

    }
}
