/*
 * Lists one employee's orders for one month from the performance endpoint, with pull-to-refresh,
 * an empty view, and a bottom bar showing the order count and the summed price. The host sets the
 * month and employee id through the setters, and both are saved and restored when the fragment is
 * recreated. onCreateView binds the views and builds the adapter over mOrderList, and
 * onActivityCreated starts the first load. Every refresh replaces the adapter contents and
 * recomputes the totals. Requests carry tag 743, so onDestroyView can cancel them before it
 * unbinds the views.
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
import com.zaltevo.ylcapplication.ui.widget.PullUpLoadListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import java.util.ArrayList;
import java.util.List;

public class OrderOverheadListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.lv_container)    PullUpLoadListView  mLvContainer;
    @BindView(R.id.swipe_container) SwipeRefreshLayout  mSwipeContainer;
    @BindView(R.id.tv_empty)        TextView            mTvEmpty;
    @BindView(R.id.swipe_empty)     SwipeRefreshLayout  mSwipeEmpty;
    @BindView(R.id.tv_order_amount) TextView            mTvOrderAmount;
    @BindView(R.id.tv_order_value)  TextView            mTvOrderValue;
    @BindView(R.id.ll_bottom)       LinearLayout        mLlBottom;
    Unbinder unbinder;
    /**
     * These go out as the "date" and "userId" request params, and they stay null unless set or
     * restored.
     */
    private String                  mMonth, mEmployeeId;
    private Context                 mContext;
    /**
     * The adapter is built over this list. After calling clear and addAll on the adapter,
     * onSuccess and the click handler read mOrderList directly, so the code relies on the adapter
     * changing this same list.
     */
    private List<Order>             mOrderList = new ArrayList<>();
    private OrderEmployeeAdapter    mOrderAdapter;

    public String getMonth() {
        return mMonth;
    }

    public void setMonth(String month) {
        mMonth = month;
    }

    public void setEmployeeId(String employeeId) {
        mEmployeeId = employeeId;
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The saved values apply only when the fragment is recreated; on a first start, the values
        // from the setters stay.
        if (savedInstanceState != null) {
            mMonth = savedInstanceState.getString("month");
            mEmployeeId = savedInstanceState.getString("employeeId");
        }
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("month", mMonth);
        outState.putString("employeeId", mEmployeeId);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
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
        // Both spinners start on, so the list or the empty view, whichever is showing, shows
        // progress during the first load.
        mSwipeContainer.setRefreshing(true);
        mSwipeEmpty.setOnRefreshListener(this);
        mSwipeEmpty.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeEmpty.setRefreshing(true);
        // The empty view is a second SwipeRefreshLayout, so a pull still triggers onRefresh when
        // there are no orders.
        mLvContainer.setEmptyView(mSwipeEmpty);
        mOrderAdapter = new OrderEmployeeAdapter(mContext, R.layout.order_list_item_employee, mOrderList);
        mLvContainer.setAdapter(mOrderAdapter);
        mLvContainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getContext(), OrderDetailActivity.class);
                intent.putExtra("orderId", mOrderList.get(position).getId());
                startActivity(intent);
            }
        });
    }

    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load starts here, after onCreateView has created and bound the views.
        onRefresh();
    }

    @Override public void onRefresh() {
        // The list is disabled while orders are replaced, and onFinish enables it again.
        mLvContainer.setEnabled(false);
        getData();
    }

    private void getData() {
        GetRequest<BaseResponse<OrderList>> request = OkGo.<BaseResponse<OrderList>>get(CurrentInformation.ip + "/zaltevo-company-app-rest/api/performance/resouTranList")
                .tag(743)
                .params("userId", mEmployeeId)
                .params("date", mMonth)
                .params("dateType", 1)
                .params("orderType", 1);
        request.execute(new BaseJsonCallback<BaseResponse<OrderList>>(mContext) {
            @Override public void onSuccess(Response<BaseResponse<OrderList>> response) {
                // The callback can arrive after onDestroyView has unbound the views and left these
                // fields null, so it stops here.
                if (mLvContainer == null) return;
                mOrderAdapter.clear();
                mOrderAdapter.addAll(response.body().getData().getOrderList());
                mTvOrderAmount.setText(String.valueOf(mOrderList.size()));
                double totalValue = 0;
                // Each order's showPrice is set from its servicePrice and then added to the total.
                // For example, prices 12.5 and 30 give 42.5, formatted with order_money_double.
                for (Order o : mOrderList) {
                    o.setShowPrice(o.getServicePrice());
                    totalValue += o.getShowPrice();
                }
                mTvOrderValue.setText(String.format(getString(R.string.order_money_double), totalValue));
            }

            @Override public void onFinish() {
                super.onFinish();
                // This runs once the request ends; it stops both spinners and enables the list
                // again.
                if (mLvContainer == null) return;
                mSwipeContainer.setRefreshing(false);
                mSwipeEmpty.setRefreshing(false);
                mLvContainer.setEnabled(true);
            }
        });
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Requests still pending under tag 743 are cancelled before the views are unbound, and the
        // null checks in the callback cover any that still arrive.
        OkGo.getInstance().cancelTag(743);
        unbinder.unbind();
    }

    /**
     * Gives the shape of the response's data object, whose orderList field Gson fills.
     */
    class OrderList {
        private List<Order>     orderList;

        public List<Order> getOrderList() {
            return orderList;
        }
    }
}
