/*
 * Lists the team orders behind one person's performance value for a month, using the name, month
 * and userId extras of the launching intent. initView sets up the title and the list, then calls
 * requestData once to query the performance endpoint. On success the rows are appended, and the
 * bottom bar shows the order count and the sum of each order's manage price. Tapping a row stores
 * its id in CurrentInformation and opens TeamOrderDetailActivity with the employee and perf flags
 * set.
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
import com.zaltevo.ylcapplication.order.adapter.OrderPerfTeamManageListAdapter;
import com.zaltevo.ylcapplication.order.entity.TeamOrder;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class TeamOrderManagePerfListActivity extends BaseToolBarActivity {

    /**
     * These views are bound by TeamOrderManagePerfListActivity_ViewBinding from the ids given
     * here.
     */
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
    private OrderPerfTeamManageListAdapter mAdapter;
    private List<TeamOrder> mList = new ArrayList<>();

    @Override
    protected void initView() {
        String name = getIntent().getStringExtra("name");
        String month = getIntent().getStringExtra("month");
        String userId = getIntent().getStringExtra("userId");
        setTitle3(String.format(getString(R.string.order_team_order_value), name));
        // This screen fills only the count and the value, so the days section is hidden and
        // mTvOrderDays is never written.
        mLlDays.setVisibility(View.GONE);
        mAdapter = new OrderPerfTeamManageListAdapter(context, R.layout.order_list_item_perf, mList);
        mLvContent.setAdapter(mAdapter);
        mLvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CurrentInformation.teamOrderId = mList.get(position).getId();
                Intent intent = new Intent(context, TeamOrderDetailActivity.class);
                intent.putExtra("isEmployee", true);
                intent.putExtra("perf", true);
                startActivity(intent);
            }
        });
        requestData(userId, month);
    }

    private void requestData(String userId, String month) {
        // dateType, spServiceId and type are fixed values, while user and month come from the
        // intent. The count and total are read from mList, the list given to the adapter, right
        // after addAll. For example, two orders with manage prices 300 and 450 show a count of 2
        // and a value formatted from 750.
        OkGo.<BaseResponse<List<TeamOrder>>>get(CurrentInformation.ip + "/zaltevo-company-app-rest/api/performance/queryOrderList")//
                .params("userId", userId)//
                .params("month", month)//
                .params("dateType", 1)//
                .params("spServiceId", 0)//
                .params("type", 3)//
                .execute(new BaseJsonCallback<BaseResponse<List<TeamOrder>>>(context) {
                    @Override
                    public void onSuccess(Response<BaseResponse<List<TeamOrder>>> response) {
                        mAdapter.addAll(response.body().getData());
                        mLlBottom.setVisibility(View.VISIBLE);
                        mTvOrderAmount.setText(String.valueOf(mList.size()));
                        int money = 0;
                        for (TeamOrder o : mList) {
                            money += o.getManagePrice();
                        }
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
