/*
 * Personal tab of the job board. It lists the orders returned for the current owner with type 1,
 * and tapping a row opens OrderDetailActivity with that order's id. Data is fetched in getData on
 * every onResume and on every swipe, whether the swipe comes from the list or from its empty view.
 * The request carries a tag so that onPause can cancel a request still in flight.
 */
package com.zaltevo.ylcapplication.order.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.BaseJsonCallback;
import com.zaltevo.ylcapplication.entity.BaseResponse;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.order.adapter.OrderAdapter;
import com.zaltevo.ylcapplication.order.entity.Order;
import com.zaltevo.ylcapplication.ui.widget.PullUpLoadListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class JobPersonalOrderListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Given to the adapter, and read by position in the click handler, so it must hold the same
     * items the list shows.
     */
    private List<Order> mOrderList = new ArrayList<>();
    private OrderAdapter mOrderAdapter;
    private PullUpLoadListView mLvContainer;
    private SwipeRefreshLayout mSwipeContainer;
    /**
     * Empty-state layout shown by the list while it has no rows; it gets the same refresh
     * listener, so swiping on it reloads too.
     */
    private SwipeRefreshLayout mSwipeEmpty;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_swipe_list, container,  false);
        initView(view);
        return view;
    }


    private void initView(View view) {
        mLvContainer = (PullUpLoadListView) view.findViewById(R.id.lv_container);
        mSwipeContainer = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        mSwipeContainer.setOnRefreshListener(this);
        mSwipeContainer.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // The spinner starts at once because onResume triggers a load right after the view is
        // created.
        mSwipeContainer.setRefreshing(true);
        SwipeRefreshLayout swipeEmpty = (SwipeRefreshLayout) view.findViewById(R.id.swipe_empty);
        mSwipeEmpty = swipeEmpty;
        swipeEmpty.setOnRefreshListener(this);
        swipeEmpty.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mLvContainer.setEmptyView(swipeEmpty);
        TextView tvEmpty = (TextView) view.findViewById(R.id.tv_empty);
        tvEmpty.setText(R.string.no_data_doing);

        mOrderAdapter = new OrderAdapter(getContext(), R.layout.order_list_item_employee, mOrderList);
        mLvContainer.setAdapter(mOrderAdapter);

        mLvContainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(getContext(), OrderDetailActivity.class);
                intent.putExtra("orderId", mOrderList.get(i).getId());
                startActivity(intent);
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the fragment becomes visible again, after onPause has cancelled any
        // unfinished request.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // The list stays disabled while loading and is enabled again in onFinish.
        mLvContainer.setEnabled(false);
        getData();
    }

    /**
     * The same value is used to tag the request in getData and to cancel it in onPause; it only
     * has to match between the two.
     */
    private int tag = 743;

    private void getData() {
        OkGo.<BaseResponse<List<Order>>>get(CurrentInformation.ip + "/zaltevo-company-app-rest/api/performance/queryOrderShowBoard")
                .tag(tag)
                .params("userId", CurrentInformation.ownerId)
                .params("type", 1)
                .execute(new BaseJsonCallback<BaseResponse<List<Order>>>(getContext()) {
                    @Override
                    public void onSuccess(Response<BaseResponse<List<Order>>> response) {
                        // The contents are replaced rather than appended, so repeated refreshes do
                        // not duplicate rows.
                        mOrderAdapter.clear();
                        mOrderAdapter.addAll(response.body().getData());
                    }

                    @Override
                    public void onFinish() {
                        // Resets both spinners and enables the list again whether the request
                        // succeeded or failed.
                        super.onFinish();
                        mLvContainer.setEnabled(true);
                        mSwipeContainer.setRefreshing(false);
                        mSwipeEmpty.setRefreshing(false);
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancelling on pause keeps a late reply from changing the views while the fragment is not
        // shown; the next onResume fetches again.
        OkGo.getInstance().cancelTag(tag);
    }
}
