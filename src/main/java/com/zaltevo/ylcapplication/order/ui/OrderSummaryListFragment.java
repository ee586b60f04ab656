/*
 * Lists one employee's orders for a month, filtered by a status given as list type 1 to 5. A
 * bottom bar shows the order count and a summed value. Callers set the list type, employee id and
 * month before the view is created, and all three survive recreation through the bundle.
 * onCreateView binds the views and initView prepares the empty text and adapter. onActivityCreated
 * triggers the first load through onRefresh. getData requests orderListByPerson, replaces the
 * adapter contents, and then computes each order's display price and the total. Requests are
 * tagged with the fragment so onDestroyView can cancel those still pending.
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
import com.zaltevo.ylcapplication.order.adapter.OrderEmployeeAdapter;
import com.zaltevo.ylcapplication.order.entity.Order;
import com.zaltevo.ylcapplication.order.entity.OrderSummary;
import com.zaltevo.ylcapplication.ui.widget.PullUpLoadListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class OrderSummaryListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.swipe_container)
    SwipeRefreshLayout mSwipeContainer;
    @BindView(R.id.lv_container)
    PullUpLoadListView mLvContainer;
    @BindView(R.id.swipe_empty)
    SwipeRefreshLayout mSwipeEmpty;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @BindView(R.id.tv_order_value)
    TextView mTvOrderValue;
    @BindView(R.id.tv_order_amount)
    TextView mTvOrderAmount;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    Unbinder unbinder;


    private List<Order> mOrderList = new ArrayList<>();
    /**
     * Stays 1 unless set. It is sent as orderStatus, chooses the empty text and switches on ratio
     * pricing when it is 4.
     */
    private int mListType = 1;
    private OrderEmployeeAdapter mOrderAdapter;
    private Context mContext;

    private String mEmployeeId;

    public String getMonth() {
        return mMonth;
    }

    public void setMonth(String month) {
        mMonth = month;
    }

    private String mMonth;

    public void setListType(int listType) {
        mListType = listType;
    }

    public void setEmployeeId(String employeeId) {
        mEmployeeId = employeeId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The current value is the fallback, so a missing key keeps the default of 1.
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.order_fragment_swipe_list_employee, container, false);

        mContext = getContext();
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        mLlBottom.setVisibility(View.VISIBLE);

        mSwipeContainer.setOnRefreshListener(this);
        mSwipeContainer.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // Both spinners start so the first load shows progress whether the list or the empty view
        // is visible.
        mSwipeContainer.setRefreshing(true);
        mSwipeEmpty.setOnRefreshListener(this);
        mSwipeEmpty.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeEmpty.setRefreshing(true);
        mLvContainer.setEmptyView(mSwipeEmpty);

        // Types 1 to 5 each get their own empty text. Any other value keeps the text from the
        // layout.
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
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                // The position indexes mOrderList directly, which relies on the adapter showing
                // mOrderList in the same order.
                Intent intent = new Intent(getContext(), OrderDetailActivity.class);
                intent.putExtra("orderId", mOrderList.get(position).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load runs here, after onCreateView has bound the views and created the adapter
        // that getData fills.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // The list stays disabled until onFinish, so taps cannot reach orders that are being
        // replaced.
        mLvContainer.setEnabled(false);
        getData();
    }

    private void getData() {
        OkGo.<BaseResponse<OrderSummary>>get(CurrentInformation.ip
                + "/zaltevo-company-app-rest/api/home/orderListByPerson").tag(this)
                .params("userId", mEmployeeId)
                .params("orderStatus", mListType)
                .params("month", mMonth)
                .params("type", 1)
                .execute(new BaseJsonCallback<BaseResponse<OrderSummary>>(mContext) {
                    @Override
                    public void onSuccess(Response<BaseResponse<OrderSummary>> response) {
                        // The adapter is cleared and refilled, and mOrderList is read right after.
                        // This relies on the adapter having been built over mOrderList.
                        mOrderAdapter.clear();
                        mOrderAdapter.addAll(response.body().getData().getWorkorderList());
                        mTvOrderAmount.setText(String.valueOf(mOrderList.size()));
                        double sum = 0;
                        // Example: with list type 4, servicePrice 200 and valRatio 0.8, showPrice
                        // is 160. A null ratio gives 0. Every other type shows servicePrice
                        // unchanged. The sum adds showPrice over all orders, so a ratio-less
                        // completed order adds nothing.
                        for (Order order : mOrderList) {
                            // completed orders are valued by their ratio
                            if (mListType == 4) {
                                if (null != order.getValRatio()) {
                                    order.setShowPrice(order.getServicePrice() * order.getValRatio());
                                } else {
                                    order.setShowPrice(0.00);
                                }
                            } else {
                                order.setShowPrice(order.getServicePrice());
                            }
                            sum += order.getShowPrice();
                        }
                        // The total goes through a string resource with a double placeholder, so
                        // its precision is set there.
                        mTvOrderValue.setText(String.format(getString(R.string.order_money_double), sum));
                    }

                    @Override
                    public void onFinish() {
                        // onFinish runs after success or failure. It stops both spinners and
                        // re-enables the list.
                        super.onFinish();
                        mSwipeContainer.setRefreshing(false);
                        mSwipeEmpty.setRefreshing(false);
                        mLvContainer.setEnabled(true);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // Pending requests tagged with this fragment are cancelled before unbinding, because their
        // callbacks write to the bound views.
        OkGo.getInstance().cancelTag(this);
        super.onDestroyView();
        unbinder.unbind();
    }
}
