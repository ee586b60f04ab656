/*
 * Shows a list of orders for one status and lets the user open them, reload them, page through
 * them and, for one order type, cancel them. The host sets it up through the setters, and those
 * values survive re-creation through the saved-state bundle. onResume and both swipe layouts call
 * onRefresh, which resets paging and calls getData. getData picks one of three requests by
 * mOrderType, and only the paged one turns on pull-up loading by setting isGet. The adapter,
 * mPage, isGet and mRefreshGen are shared by the callbacks, and the generation counter lets paged
 * responses that started before a refresh be dropped.
 */
package com.zaltevo.ylcapplication.order.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.StringCallback;
import com.zaltevo.ylcapplication.callback.StringProToastCallback;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.order.adapter.OrderAdapter;
import com.zaltevo.ylcapplication.order.entity.Order;
import com.zaltevo.ylcapplication.order.model.OrderModel;
import com.zaltevo.ylcapplication.ui.widget.PullUpLoadListView;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.lzy.okgo.OkGo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * <p>description：${订单列表界面}</p>
 */

public class OrderListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Next page to request in the paged branch. onRefresh resets it to 1 and it only moves forward
     * after a page arrives, so page 1 is the response that replaces rows rather than appending
     * them.
     */
    private int mPage = 1;
    /**
     * Counts refreshes. A paged response whose value differs from the current one is ignored.
     */
    private int mRefreshGen = 0;
    private PullUpLoadListView mLvContainer;
    private SwipeRefreshLayout mSwipeContainer;
    /**
     * Empty view of the list, itself a refresh layout so the user can pull to reload even when
     * there are no rows; its spinner is stopped together with mSwipeContainer's.
     */
    private SwipeRefreshLayout mSwipeEmpty;
    private int mListType = 1;//列表类型，作为订单状态提交，默认1
    /**
     * Also picks the request in getData: 3 and 4 use one-shot endpoints and any other value uses
     * the paged OrderModel query; 2 also enables cancelling on long press.
     */
    private int mOrderType = 1;//单据类型
    /**
     * Backing list given to the adapter; the click handlers look up orders here by row position.
     */
    private List<Order> mOrderList = new ArrayList<>();
    private OrderAdapter mOrderAdapter;
    private static final String TAG = "OrderListFragment";
    /**
     * True only after a paged response succeeded, meaning another page may be requested; a pull-up
     * while it is false just ends the loading state.
     */
    private boolean isGet = false;
    /**
     * mMonth is sent only by the type 3 request; mEmployeeId is sent by the type 3 and paged
     * requests.
     */
    private String mMonth;
    private String mEmployeeId;

    public String getMonth() {
        return mMonth;
    }

    public void setMonth(String month) {
        mMonth = month;
    }

    /**
     * These setters must run before the views are created, because mListType picks the empty-view
     * text once, in initView.
     */
    public void setListType(int listType) {
        mListType = listType;
    }

    public void setOrderType(int orderType) {
        mOrderType = orderType;
    }

    public void setEmployeeId(String employeeId) {
        mEmployeeId = employeeId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the values onSaveInstanceState stored under the same keys, so a fragment
        // re-created by the system queries the same list; the int defaults keep the current field
        // values when a key is absent.
        if (savedInstanceState != null) {
            mListType = savedInstanceState.getInt("listType", mListType);
            mOrderType = savedInstanceState.getInt("orderType", mOrderType);
            mEmployeeId = savedInstanceState.getString("employeeId");
            mMonth = savedInstanceState.getString("month");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("listType", mListType);
        outState.putInt("orderType", mOrderType);
        outState.putString("employeeId", mEmployeeId);
        outState.putString("month", mMonth);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_swipe_list, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        mLvContainer = (PullUpLoadListView) view.findViewById(R.id.lv_container);
        mSwipeContainer = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        mSwipeContainer.setOnRefreshListener(this);
        mSwipeContainer.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // Both spinners start on because onResume runs after view creation and triggers the first
        // load.
        mSwipeContainer.setRefreshing(true);

        mSwipeEmpty = (SwipeRefreshLayout) view.findViewById(R.id.swipe_empty);
        mSwipeEmpty.setOnRefreshListener(this);
        mSwipeEmpty.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeEmpty.setRefreshing(true);

        // With an empty view set, the list switches to mSwipeEmpty whenever the adapter has no
        // rows, which is why a failed first page clears the adapter.
        mLvContainer.setEmptyView(mSwipeEmpty);

        TextView tvEmpty = (TextView) view.findViewById(R.id.tv_empty);
        // Chooses the empty text from the status, e.g. list type 3 uses R.string.no_data_doing;
        // values outside 1 to 5 keep the layout's own text.
        switch (mListType) {
            case 1:
                tvEmpty.setText(R.string.no_data_no_confirmed);
                break;
            case 2:
                tvEmpty.setText(R.string.no_data_no_completed);
                break;
            case 3:
                tvEmpty.setText(R.string.no_data_doing);
                break;
            case 4:
                tvEmpty.setText(R.string.no_data_completed);
                break;
            case 5:
                tvEmpty.setText(R.string.no_data_rejected);
            default:
                break;
        }

        mOrderAdapter = new OrderAdapter(getContext(), R.layout.order_list_item_employee, mOrderList);
        mLvContainer.setAdapter(mOrderAdapter);
        mLvContainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Intent intent = new Intent(getContext(), OrderDetailActivity.class);
                // Opens the detail screen by order id; position indexes mOrderList directly, so
                // the list and the adapter rows must stay in the same order.
                intent.putExtra("orderId", mOrderList.get(position).getId());
                startActivity(intent);
            }
        });
        mLvContainer.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int position, long l) {
                // Only order type 2 offers cancelling, but the handler returns true for every
                // type, so the long press is consumed and no item click follows it.
                if (2 == mOrderType) {
                    new AlertDialog.Builder(getContext())
                            .setMessage("撤销工单？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // position was captured at press time, and the order is looked
                                    // up again only when the user confirms.
                                    cancelOrder(mOrderList.get(position).getId());
                                }
                            })
                            .setNegativeButton("取消", null)
                            .show();
                }
                return true;
            }
        });
        mLvContainer.setOnPullUpLoadListener(new PullUpLoadListView.OnPullUpLoadListener() {
            @Override
            public void onPullUpLoading() {
                // Pull-up fetches the next page only when the last paged request succeeded;
                // otherwise it ends the loading state at once so the indicator does not hang.
                if (isGet)
                    getData();
                else mLvContainer.onPullUpLoadFinished(true);
            }
        });
    }

    private void cancelOrder(int orderId) {
        // Posts the order id to the cancel endpoint; on success it shows a toast and reloads from
        // page 1 so the list reflects the change.
        OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-app-rest/api/workorder/cancelOrder")
                .params("id", orderId)
                .execute(new StringProToastCallback(getContext()) {
                    @Override
                    protected void onDataReceived(String result) {
                        ToastUtil.showToast(getContext(), "操作成功");
                        onRefresh();
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the fragment resumes, including the first show and each return from
        // the detail screen.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Order matters here. isGet is cleared first so a pull-up during the reload does nothing,
        // and mPage goes back to 1 so the first response replaces the rows. Bumping mRefreshGen
        // makes any page request still in flight discard its result. The list stays disabled until
        // a response callback enables it again.
        isGet = false;
        mLvContainer.onPullUpLoadFinished(true);
        mPage = 1;
        mRefreshGen++;
        mLvContainer.setEnabled(false);
        getData();
    }

    private void getData() {
        // Type 3 sends one request for the employee's orders in mMonth with the chosen status; the
        // response replaces the whole list and is not paged.
        if (3 == mOrderType) {
            OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-app-rest/api/home/workOrderByPerson")
                    .tag(743)
                    .params("month", mMonth)
                    .params("uid", mEmployeeId)
                    .params("orderStatus", mListType)
                    .execute(new StringCallback(getContext()) {
                        @Override
                        protected void onDataReceived(String result) {
                            // A body that is exactly the text null leaves the current rows in
                            // place; any other body is parsed as an order array and replaces them.
                            if (!TextUtils.equals("null", result)) {
                                Gson gson = new Gson();
                                mOrderAdapter.clear();
                                List<Order> orderList = gson.fromJson(result, new TypeToken<List<Order>>() {
                                }.getType());
                                mOrderAdapter.addAll(orderList);
                            }
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            // Runs after success or failure. isGet stays false, so pull-up never
                            // asks for more in this branch, and the list is enabled again after
                            // onRefresh disabled it.
                            isGet = false;
                            mLvContainer.onPullUpLoadFinished(true);
                            mSwipeContainer.setRefreshing(false);
                            mSwipeEmpty.setRefreshing(false);
                            mLvContainer.setEnabled(true);
                        }
                    });
        } else if (4 == mOrderType) {
            // Type 4 asks for today's orders, sending the device's current date formatted as
            // year-month-day with Locale.CHINA; like type 3, it is not paged.
            String day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
            OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-app-rest/api/home/workOrderByPersonOther")
                    .tag(743)
                    .params("date", day)
                    .params("orderStatus", mListType)
                    .execute(new StringCallback(getContext()) {
                        @Override
                        protected void onDataReceived(String result) {
                            if (!TextUtils.equals("null", result)) {
                                Gson gson = new Gson();
                                mOrderAdapter.clear();
                                List<Order> orderList = gson.fromJson(result, new TypeToken<List<Order>>() {
                                }.getType());
                                mOrderAdapter.addAll(orderList);
                            }
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            isGet = false;
                            mLvContainer.onPullUpLoadFinished(true);
                            mSwipeContainer.setRefreshing(false);
                            mSwipeEmpty.setRefreshing(false);
                            mLvContainer.setEnabled(true);
                        }
                    });
        } else {
            // Snapshot of the refresh generation for this request. Each callback compares it with
            // the current value and returns early if a refresh started in the meantime, so a stale
            // page neither clears nor appends rows.
            final int gen = mRefreshGen;
            new OrderModel(getContext()).doGetOrder(String.valueOf(mPage),
                    String.valueOf(mOrderType),
                    String.valueOf(mListType),
                    String.valueOf(mEmployeeId),
                    new OrderModel.OnOrderListener() {
                        @Override
                        public void onSuccess(List<Order> orderList) {
                            if (gen != mRefreshGen)
                                return;
                            // Example: after a refresh mPage is 1, so the first page replaces the
                            // rows and mPage becomes 2; a pull-up then fetches page 2, appends it
                            // and moves mPage to 3.
                            if (1 == mPage)
                                mOrderAdapter.clear();
                            mOrderAdapter.addAll(orderList);
                            // false is passed only here, after a page arrived; every stop or reset
                            // path passes true.
                            mLvContainer.onPullUpLoadFinished(false);
                            mPage++;
                            isGet = true;
                        }

                        @Override
                        public void onError() {
                            if (gen != mRefreshGen)
                                return;
                            stopGetData();
                        }

                        @Override
                        public void onAfter() {
                            // Runs after either outcome to enable the list and stop both spinners,
                            // but only for the current generation, because a newer request will do
                            // this itself.
                            if (gen != mRefreshGen)
                                return;
                            mLvContainer.setEnabled(true);
                            mSwipeContainer.setRefreshing(false);
                            mSwipeEmpty.setRefreshing(false);
                        }
                    });
        }
    }

    /**
     * Ends loading after a failure or a pause. Clearing on page 1 lets the empty view show when
     * the first page could not load, while later pages keep the rows already shown; isGet false
     * blocks pull-ups until the next refresh.
     */
    private void stopGetData() {
        if (1 == mPage) mOrderAdapter.clear();
        isGet = false;
        mLvContainer.onPullUpLoadFinished(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops paging and cancels the requests tagged 743, which are the type 3 and type 4
        // requests; onResume then starts again from page 1.
        stopGetData();
        OkGo.getInstance().cancelTag(743);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only logs when the fragment becomes visible; loading is driven by onResume, not by this
        // hint.
        if (getUserVisibleHint()) {
            Log.i(TAG, "setUserVisibleHint:visibile ");
        }
    }
}
