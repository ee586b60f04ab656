/*
 * Shows a swipe-to-refresh list of work orders that can also load more rows when the user pulls up
 * at the bottom. mOrderType picks where rows come from: mode 3 posts a month, employee and status,
 * and replaces the list with the whole reply; mode 4 does the same for today's date; any other
 * mode pages through OrderModel and adds each page to the list. onResume and onRefresh restart
 * from page 1. isGet allows a pull-up load only after a paged load succeeds. mRequestSeq drops
 * stale paged replies, and onPause cancels the tagged requests.
 */
package com.zaltevo.ylcapplication.fragment;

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
import com.zaltevo.ylcapplication.activity.order.OrderDetailActivity;
import com.zaltevo.ylcapplication.adapter.OrderAdapter;
import com.zaltevo.ylcapplication.callback.StringCallback;
import com.zaltevo.ylcapplication.callback.StringProToastCallback;
import com.zaltevo.ylcapplication.common.Constant;
import com.zaltevo.ylcapplication.entity.Order;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.model.OrderModel;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.zaltevo.ylcapplication.widget.PullUpLoadListView;
import com.lzy.okgo.OkGo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class OrderListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = "OrderListFragment";

    private PullUpLoadListView mLvContainer;
    private SwipeRefreshLayout mSwipeContainer;
    private SwipeRefreshLayout mSwipeEmpty;

    /**
     * Sent as the "month" parameter only in mode 3, and kept across re-creation through the
     * saved-state bundle.
     */
    private String mMonth;
    public String getMonth() { return mMonth; }
    public void setMonth(String month) { this.mMonth = month; }
    /**
     * Next page to ask for in paged mode. onRefresh resets it to 1, and each successful page
     * increments it; a page-1 reply clears the list before adding rows.
     */
    private int mPage = 1;
    /**
     * Sent as orderStatus (modes 3 and 4) or as the list type to OrderModel, and picks the
     * empty-list text for values 1 to 5.
     */
    private int mListType = 1;// 工单状态类型
    public void setListType(int listType) { mListType = listType; }
    /**
     * Any value other than 3 or 4 uses the paged request, and value 2 also enables cancel on long
     * press.
     */
    private int mOrderType = 1;// 工单类型，2:可撤销 3:按月份查询 4:按当天日期查询
    public void setOrderType(int orderType) { mOrderType = orderType; }
    private String mEmployeeId;
    public void setEmployeeId(String employeeId) { mEmployeeId = employeeId; }

    private OrderAdapter mOrderAdapter;
    private List<Order> mOrderList = new ArrayList<>();
    /**
     * True only after a paged reply succeeds, so a pull-up asks for the next page only then. It is
     * cleared by onRefresh, by stopGetData and after every mode 3 or 4 reply.
     */
    private boolean isGet = false;
    // Numbers each paged request; a response whose number is no longer current is ignored.
    private int mRequestSeq = 0;

    public OrderListFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The framework re-creates a fragment through the empty constructor, so values given by
        // the setters are read back from the saved state here.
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
        // Both spinners start on, so the first load shows progress whether the list or the empty
        // view is on screen. The request callbacks turn them off.
        mSwipeContainer.setRefreshing(true);

        mSwipeEmpty = (SwipeRefreshLayout) view.findViewById(R.id.swipe_empty);
        mSwipeEmpty.setOnRefreshListener(this);
        mSwipeEmpty.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeEmpty.setRefreshing(true);
        // The empty view is a second SwipeRefreshLayout, so swipe-to-refresh still works when
        // there are no orders.
        mLvContainer.setEmptyView(mSwipeEmpty);

        TextView tvEmpty = (TextView) view.findViewById(R.id.tv_empty);
        // A list type outside 1 to 5 keeps the text the layout sets.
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
                break;
        }

        mOrderAdapter = new OrderAdapter(getContext(), R.layout.item_list_order, mOrderList);
        mLvContainer.setAdapter(mOrderAdapter);
        mLvContainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getContext(), OrderDetailActivity.class);
                // The clicked row's order is read from mOrderList by list position, and only its
                // id goes to the detail screen.
                intent.putExtra("orderId", mOrderList.get(position).getId());
                startActivity(intent);
            }
        });
        mLvContainer.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // Only mode 2 offers the cancel dialog. Returning true consumes the long press in
                // every mode, so no item click follows it.
                switch (mOrderType) {
                    case 2:// 可以撤销工单
                        new AlertDialog.Builder(getContext())
                                .setMessage("撤销工单？")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        cancelOrder(mOrderList.get(position).getId());
                                    }
                                })
                                .setNegativeButton("取消", null)
                                .show();
                        break;
                }
                return true;
            }
        });
        mLvContainer.setOnPullUpLoadListener(new PullUpLoadListView.OnPullUpLoadListener() {
            @Override
            public void onPullUpLoading() {
                // In modes 3 and 4 isGet is false after each reply, so a pull-up there only ends
                // the loading state.
                if (isGet) {
                    getData();
                } else {
                    mLvContainer.onPullUpLoadFinished(true);
                }
            }
        });
    }

    /**
     * On success the list reloads from page 1, so the shown rows reflect the cancellation. Failure
     * handling is left to StringProToastCallback.
     */
    private void cancelOrder(int orderId) {
        OkGo.post(CurrentInformation.ip + "/zaltevo-company-app-rest/api/workorder/cancelOrder")
                .params("id", orderId)
                .execute(new StringProToastCallback(getContext()) {
                    @Override
                    protected void onSuccess2(String body) {
                        ToastUtil.showToast(getContext(), "操作成功");
                        onRefresh();
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs each time the fragment resumes, including on return from the detail screen, so the
        // list is reloaded then.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // isGet is cleared first so a pull-up during the reload cannot request a later page. The
        // list stays disabled until the request's onAfter enables it again.
        isGet = false;
        mLvContainer.onPullUpLoadFinished(true);
        mPage = 1;
        mLvContainer.setEnabled(false);
        getData();
    }

    private void getData() {
        if (3 == mOrderType) {
            OkGo.post(CurrentInformation.ip + "/zaltevo-company-app-rest/api/home/workOrderByPerson")
                    .tag(Constant.TAG_ORDER)
                    .params("month", mMonth)
                    .params("uid", mEmployeeId)
                    .params("orderStatus", mListType)
                    .execute(new StringCallback(getContext()) {
                        @Override
                        protected void onSuccess(String body) {
                            // A body of the literal text "null" leaves the current rows in place.
                            // Any other body replaces the whole list, since this mode does not
                            // page.
                            if (!TextUtils.equals("null", body)) {
                                Gson gson = new Gson();
                                mOrderAdapter.clear();
                                List<Order> orders = gson.fromJson(body, new TypeToken<List<Order>>(){}.getType());
                                mOrderAdapter.addAll(orders);
                            }
                        }

                        @Override
                        public void onAfter(String s, Exception e) {
                            super.onAfter(s, e);
                            // onAfter follows both success and failure, so the spinners stop and
                            // the list is enabled again in every outcome.
                            isGet = false;
                            mLvContainer.onPullUpLoadFinished(true);
                            mSwipeContainer.setRefreshing(false);
                            mSwipeEmpty.setRefreshing(false);
                            mLvContainer.setEnabled(true);
                        }
                    });
        } else if (4 == mOrderType) {
            // The pattern gives a four-digit year, then a two-digit month and day joined by
            // hyphens, taken from the device clock at request time.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            String day = df.format(new Date());
            OkGo.post(CurrentInformation.ip + "/zaltevo-company-app-rest/api/home/workOrderByPersonOther")
                    .tag(Constant.TAG_ORDER)
                    .params("date", day)
                    .params("orderStatus", mListType)
                    .execute(new StringCallback(getContext()) {
                        @Override
                        protected void onSuccess(String body) {
                            if (!TextUtils.equals("null", body)) {
                                Gson gson = new Gson();
                                mOrderAdapter.clear();
                                List<Order> orders = gson.fromJson(body, new TypeToken<List<Order>>(){}.getType());
                                mOrderAdapter.addAll(orders);
                            }
                        }

                        @Override
                        public void onAfter(String s, Exception e) {
                            super.onAfter(s, e);
                            isGet = false;
                            mLvContainer.onPullUpLoadFinished(true);
                            mSwipeContainer.setRefreshing(false);
                            mSwipeEmpty.setRefreshing(false);
                            mLvContainer.setEnabled(true);
                        }
                    });
        } else {
            // Each paged request takes a new number. Example: page 2 is sent as request 5, then
            // the user refreshes and page 1 is sent as request 6. When page 2 replies, 5 no longer
            // equals 6, so the reply is dropped instead of being added after the fresh page 1.
            final int seq = ++mRequestSeq;
            // A null employee id is sent as the text "null", because String.valueOf turns a null
            // reference into that word.
            new OrderModel(getContext()).doGetOrder(String.valueOf(mPage), String.valueOf(mOrderType), String.valueOf(mListType), String.valueOf(mEmployeeId), new OrderModel.OnOrderListener() {
                @Override
                public void onSuccess(List<Order> orderList) {
                    if (seq != mRequestSeq) {
                        return;
                    }
                    // Example: after a refresh mPage is 1, so the reply replaces the rows and
                    // mPage becomes 2. The next pull-up's reply is then added after them.
                    if (1 == mPage) {
                        mOrderAdapter.clear();
                    }
                    mOrderAdapter.addAll(orderList);
                    mLvContainer.onPullUpLoadFinished(false);
                    mPage++;
                    isGet = true;
                }

                @Override
                public void onError() {
                    // Only a failure of the current request resets paging. A stale request's error
                    // is ignored like its success.
                    if (seq == mRequestSeq) {
                        stopGetData();
                    }
                }

                @Override
                public void onAfter() {
                    if (seq != mRequestSeq) {
                        return;
                    }
                    // isGet and the pull-up state are left to onSuccess and onError. Here only the
                    // busy state is cleared, and only for the current request.
                    mLvContainer.setEnabled(true);
                    mSwipeContainer.setRefreshing(false);
                    mSwipeEmpty.setRefreshing(false);
                }
            });
        }
    }

    /**
     * Rows are cleared only when the stop happens on page 1, so a failure while loading a later
     * page keeps the pages already shown. Either way, further pull-up loads stay off until the
     * next successful page.
     */
    private void stopGetData() {
        if (1 == mPage) {
            mOrderAdapter.clear();
        }
        isGet = false;
        mLvContainer.onPullUpLoadFinished(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops paging before the cancel. Only requests tagged with Constant.TAG_ORDER are
        // cancelled, and this code tags only the mode 3 and mode 4 requests.
        stopGetData();
        OkGo.getInstance().cancelTag(Constant.TAG_ORDER);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only logs the change to visible; no data is loaded here.
        if (getUserVisibleHint()) {
            Log.i(TAG, "setUserVisibleHint:visibile ");
        }
    }

}
