/*
 * Lists one project's orders for one month, filtered by a list type that is sent as the order
 * status, and shows their count and total value in a bottom bar. The owner sets month, list type
 * and project id before the fragment is shown, and onCreate restores them after recreation.
 * onCreateView binds the views and sets up the list, both refresh layouts and the empty text.
 * onActivityCreated starts the first load, and every pull-to-refresh repeats it. getData sends a
 * GET tagged with this fragment, refills the adapter on success and stops the spinners on finish;
 * onDestroyView cancels pending requests by that tag and unbinds the views.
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

public class OrderSummaryProjectListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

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
    /**
     * Holds the ButterKnife binding created in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    private Context mContext;

    /**
     * Defaults to 1 when setListType is never called; the value is sent as orderStatus, picks the
     * empty-list text, and 4 switches on the rated price below.
     */
    private int mListType = 1;
    /**
     * This list is handed to the adapter, and onSuccess and the item click read it straight after
     * the adapter's clear and addAll. Those reads rely on the adapter changing this same list.
     */
    private List<Order> mOrderList = new ArrayList<>();
    private OrderEmployeeAdapter mOrderAdapter;
    private String mMonth;
    private String mProjectId;

    public String getMonth() {
        return mMonth;
    }

    public void setMonth(String month) {
        mMonth = month;
    }

    public void setListType(int type) {
        mListType = type;
    }

    public void setProjectId(String projectId) {
        mProjectId = projectId;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated fragment is a fresh instance without the setter calls, so the three values
        // come back from the bundle; a missing listType key keeps the default.
        if (savedInstanceState != null) {
            mListType = savedInstanceState.getInt("listType", mListType);
            mProjectId = savedInstanceState.getString("projectId");
            mMonth = savedInstanceState.getString("month");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read in onCreate.
        outState.putInt("listType", mListType);
        outState.putString("projectId", mProjectId);
        outState.putString("month", mMonth);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.order_fragment_swipe_list_employee, container, false);
        // This context is used both by the adapter and by the request callback in getData.
        mContext = getContext();
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        mLlBottom.setVisibility(View.VISIBLE);
        mSwipeContainer.setOnRefreshListener(this);
        mSwipeContainer.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // Both spinners start on because onActivityCreated begins a load at once; onFinish turns
        // them off.
        mSwipeContainer.setRefreshing(true);

        mSwipeEmpty.setOnRefreshListener(this);
        mSwipeEmpty.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeEmpty.setRefreshing(true);
        // The empty layout shows instead of the list when the adapter has no rows, and it has its
        // own refresh listener so the user can still pull to reload.
        mLvContainer.setEmptyView(mSwipeEmpty);
        // Types 1 to 5 each pick a matching empty message; any other value keeps the layout's own
        // text.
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
        // position indexes mOrderList directly, and the chosen order's id is passed to the detail
        // screen as orderId.
        mLvContainer.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(getContext(), OrderDetailActivity.class);
            intent.putExtra("orderId", mOrderList.get(position).getId());
            startActivity(intent);
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts the first load here, after onCreateView has bound the views that the callbacks
        // update.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // The list stays disabled while a request is in flight; onFinish re-enables it whether the
        // request succeeded or failed.
        mLvContainer.setEnabled(false);
        getData();
    }

    private void getData() {
        // Sends projectId, orderStatus from the list type, month and a fixed type of 1. Tagging
        // with this fragment lets onDestroyView cancel the call.
        OkGo.<BaseResponse<OrderSummary>>get(CurrentInformation.ip + "/zaltevo-company-app-rest/api/home/orderListByProject")
                .tag(this)
                .params("projectId", mProjectId)
                .params("orderStatus", mListType)
                .params("month", mMonth)
                .params("type", 1)
                .execute(new BaseJsonCallback<BaseResponse<OrderSummary>>(mContext) {
                    @Override
                    public void onSuccess(Response<BaseResponse<OrderSummary>> response) {
                        // The view may already be destroyed and its bound fields nulled by unbind,
                        // so the result is dropped.
                        if (getView() == null) {
                            return;
                        }
                        mOrderAdapter.clear();
                        mOrderAdapter.addAll(response.body().getData().getWorkorderList());
                        mTvOrderAmount.setText(String.valueOf(mOrderList.size()));
                        // Example: with list type 4, prices 100 and 200 and ratios 0.5 and null
                        // give shown prices 50 and 0, for a sum of 50. Any other type gives 300.
                        double sum = 0;
                        for (Order order : mOrderList) {
                            // completed orders count only the rated share of the price
                            if (mListType == 4) {
                                if (order.getValRatio() != null) {
                                    order.setShowPrice(order.getServicePrice() * order.getValRatio());
                                } else {
                                    order.setShowPrice(0);
                                }
                            } else {
                                order.setShowPrice(order.getServicePrice());
                            }
                            sum += order.getShowPrice();
                        }
                        mTvOrderValue.setText(String.format(getString(R.string.order_money_double), sum));
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish can also arrive after the view is gone, so the bound fields are
                        // checked before use.
                        if (getView() == null) {
                            return;
                        }
                        mSwipeContainer.setRefreshing(false);
                        mSwipeEmpty.setRefreshing(false);
                        mLvContainer.setEnabled(true);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        OkGo.getInstance().cancelTag(this);
        unbinder.unbind();
    }
}
