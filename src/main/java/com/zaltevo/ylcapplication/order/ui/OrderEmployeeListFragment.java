/*
 * Shows one employee's orders for a single status in a pull-to-refresh list, with an order count
 * and a summed value in a bottom bar. The status code (1 to 5), employee id and month are set
 * through setters before the fragment is shown. They are written to the saved state and read back
 * in onCreate, so they survive recreation. Each onResume or swipe calls getData, which fetches the
 * list, refills the adapter and recomputes the totals; onFinish stops both spinners and re-enables
 * the list. Tapping a row opens the order detail screen.
 */
package com.zaltevo.ylcapplication.order.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.zaltevo.ylcapplication.order.adapter.OrderEmployeeAdapter;
import com.zaltevo.ylcapplication.order.entity.Order;
import com.zaltevo.ylcapplication.ui.widget.PullUpLoadListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class OrderEmployeeListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    Unbinder unbinder;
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
    private Context mContext;
    /**
     * Status code sent as orderStatus and used to pick the empty-state text; it is 1 until set and
     * stays the fallback on restore.
     */
    private int mListType = 1;
    private OrderEmployeeAdapter mOrderAdapter;
    /**
     * List handed to the adapter. The click handler reads rows from it by position, and the totals
     * are computed from it.
     */
    private List<Order> mOrderList = new ArrayList<>();
    private String mEmployeeId;
    private String mMonth;

    public String getMonth() {
        return mMonth;
    }

    public void setMonth(String month) {
        this.mMonth = month;
    }

    public void setListType(int listType) {
        this.mListType = listType;
    }

    public void setEmployeeId(String employeeId) {
        this.mEmployeeId = employeeId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Keys match those written in onSaveInstanceState; a missing listType keeps the
            // current value.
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.order_fragment_swipe_list_employee, container, false);
        mContext = getContext();
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    private void initView(View view) {
        mLlBottom.setVisibility(View.VISIBLE);
        mSwipeContainer.setOnRefreshListener(this);
        mSwipeContainer.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // Both spinners start running because onResume fires a load right after the view is built,
        // and onFinish turns them off.
        mSwipeContainer.setRefreshing(true);
        mSwipeEmpty.setOnRefreshListener(this);
        mSwipeEmpty.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeEmpty.setRefreshing(true);
        // While the adapter is empty, the second refresh layout is shown in place of the list, so
        // a pull still reloads from the empty state.
        mLvContainer.setEmptyView(mSwipeEmpty);
        // Codes outside 1 to 5 leave the empty text at its layout value.
        switch (mListType) {
            case 1:
                mTvEmpty.setText(R.string.no_data_no_confirmed);
                break;
            case 2:
                mTvEmpty.setText(R.string.no_data_no_completed);
                break;
            case 3:
                mTvEmpty.setText(R.string.no_data_doing);
                break;
            case 4:
                mTvEmpty.setText(R.string.no_data_completed);
                break;
            case 5:
                mTvEmpty.setText(R.string.no_data_rejected);
                break;
        }
        mOrderAdapter = new OrderEmployeeAdapter(mContext, R.layout.order_list_item_employee, mOrderList);
        mLvContainer.setAdapter(mOrderAdapter);
        mLvContainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 点击具体的订单，进入订单详情
                Intent intent = new Intent(getContext(), OrderDetailActivity.class);
                // position indexes mOrderList directly, so its row order has to match what the
                // adapter displays.
                intent.putExtra("orderId", mOrderList.get(position).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the fragment returns to the foreground, including the first time it
        // is shown.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // The list stays disabled while its rows are replaced, and onFinish enables it again.
        mLvContainer.setEnabled(false);
        getData();
    }

    private void getData() {
        // The employee id goes out as assignId and the list type as orderStatus. The request is
        // tagged with this fragment.
        OkGo.<BaseResponse<List<Order>>>get(CurrentInformation.ip + "/zaltevo-company-app-rest/api/workorder/assign")
                .tag(this)
                .params("assignId", mEmployeeId)
                .params("orderStatus", mListType)
                .execute(new BaseJsonCallback<BaseResponse<List<Order>>>(getContext()) {
                    @Override
                    public void onSuccess(Response<BaseResponse<List<Order>>> response) {
                        // Old rows are cleared before adding, so a refresh replaces the list
                        // rather than appending to it.
                        mOrderAdapter.clear();
                        mOrderAdapter.addAll(response.body().getData());
                        mTvOrderAmount.setText(String.valueOf(mOrderList.size()));
                        double orderValue = 0;
                        for (Order order : mOrderList) {
                            // Only status 4 with a ratio present scales the price: a service price
                            // of 200 with ratio 0.8 shows 160. Otherwise the raw service price is
                            // shown and summed.
                            if (mListType == 4 && order.getValRatio() != null) {
                                order.setShowPrice(order.getServicePrice() * order.getValRatio());
                            } else {
                                order.setShowPrice(order.getServicePrice());
                            }
                            orderValue += order.getShowPrice();
                        }
                        // The sum of the shown prices is formatted through order_money_double; for
                        // example, prices 160 and 50 give 210.
                        mTvOrderValue.setText(String.format(getString(R.string.order_money_double), orderValue));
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling by this tag stops pending requests, so their callbacks do not reach the views
        // that are unbound on the next line.
        OkGo.getInstance().cancelTag(this);
        unbinder.unbind();
    }

}
