/*
 * Shows a paged list of team orders for a list type, an order type and an optional employee,
 * fetched through TeamOrderModel into an adapter built on mOrderList. onRefresh resets to page 1
 * and bumps mRequestGen, then getData requests the current page. Pull-up loading requests the next
 * page only after a successful load has set isGet, and each success advances mPage. Tapping a row
 * stores its ids in CurrentInformation and opens TeamOrderDetailActivity. A long press can cancel
 * an order, which posts a delete and then refreshes the list.
 */
package com.zaltevo.ylcapplication.order.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.StringProToastCallback;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.order.TeamOrderModel;
import com.zaltevo.ylcapplication.order.adapter.TeamOrderAdapter;
import com.zaltevo.ylcapplication.order.entity.TeamOrder;
import com.zaltevo.ylcapplication.ui.widget.PullUpLoadListView;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

/**
 * The setters must run before the view is created, because initView reads mListType to pick the
 * empty-state text; all three settings also survive recreation through the saved state bundle.
 */
public class TeamOrderListFragment extends Fragment implements
        SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout mSwipeContainer;
    private SwipeRefreshLayout mSwipeEmpty;

    private Context mContext;
    private PullUpLoadListView mLvContainer;

    /**
     * Next page to request, starting at 1; onRefresh resets it and each successful load increments
     * it, so a value of 1 inside a callback means the rows must be replaced rather than appended.
     */
    private int mPage = 1;
    /**
     * Sent as the list type; values 1 to 5 pick an empty-state message and any other value leaves
     * the layout's text. With mOrderType 2, value 1 also enables long-press cancellation.
     */
    private int mListType = 1;
    private int mOrderType = 1;
    /**
     * When non-empty, the detail screen is told it is showing an employee's order; it is also
     * passed to the order query.
     */
    private String mEmployeeId;
    /**
     * Given to the adapter at construction; the click handlers read rows from it by position.
     */
    private List<TeamOrder> mOrderList = new ArrayList<>();
    private TeamOrderAdapter mOrderAdapter;
    /**
     * Set only by a successful load and cleared by refresh, error and pause; it gates pull-up
     * paging.
     */
    private boolean isGet = false;
    /** Bumped by each refresh; responses to requests started before the latest refresh are ignored. */
    private int mRequestGen = 0;

    public void setEmployeeId(String mEmployeeId) {
        this.mEmployeeId = mEmployeeId;
    }

    public void setListType(int mListType) {
        this.mListType = mListType;
    }

    public void setOrderType(int orderType) {
        this.mOrderType = orderType;
    }

    /**
     * Restores the query settings after recreation, falling back to the integer field defaults;
     * the keys must match onSaveInstanceState.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mListType = savedInstanceState.getInt("listType", mListType);
            mOrderType = savedInstanceState.getInt("orderType", mOrderType);
            mEmployeeId = savedInstanceState.getString("employeeId");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("listType", mListType);
        outState.putInt("orderType", mOrderType);
        outState.putString("employeeId", mEmployeeId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_swipe_list, container, false);
        // The context is captured before initView because the adapter, item clicks and dialogs all
        // use it.
        mContext = getContext();
        initView(view);
        return view;
    }


    private void initView(View view) {

        mLvContainer = view.findViewById(R.id.lv_container);
        mSwipeContainer = view.findViewById(R.id.swipe_container);
        mSwipeContainer.setOnRefreshListener(this);
        mSwipeContainer.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // Both swipe layouts start in the refreshing state because onResume triggers the first
        // load; that load's onFinish turns them off.
        mSwipeContainer.setRefreshing(true);
        mSwipeEmpty = view.findViewById(R.id.swipe_empty);
        mSwipeEmpty.setOnRefreshListener(this);
        mSwipeEmpty.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeEmpty.setRefreshing(true);
        // The empty view is itself a SwipeRefreshLayout wired to onRefresh, so the user can pull
        // to retry when no rows are shown.
        mLvContainer.setEmptyView(mSwipeEmpty);

        TextView tvEmpty = view.findViewById(R.id.tv_empty);
        switch (mListType){
            case 1:
                tvEmpty.setText(R.string.no_data_no_confirmed);
                break;
            case 2:
                tvEmpty.setText(R.string.no_data_no_completed);
                break;
            case 3:
                tvEmpty.setText(R.string.no_data_completed);
                break;
            case 4:
                tvEmpty.setText(R.string.no_data_rejected);
                break;
            case 5:
                tvEmpty.setText(R.string.no_data_doing);
                break;
        }

        mOrderAdapter = new TeamOrderAdapter(mContext, R.layout.item_list_order, mOrderList);
        mLvContainer.setAdapter(mOrderAdapter);
        mLvContainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's ids go to the detail screen through shared CurrentInformation fields;
                // only the order type and the employee flag travel as extras.
                CurrentInformation.teamOrderId = mOrderList.get(position).getId();
                CurrentInformation.assignId = mOrderList.get(position).getAssignId();
                Intent intent = new Intent();
                intent.setClass(mContext, TeamOrderDetailActivity.class);
                intent.putExtra("type", mOrderType);
                intent.putExtra("isEmployee", !TextUtils.isEmpty(mEmployeeId));
                startActivity(intent);
            }
        });

        //撤销工单
        mLvContainer.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // Cancellation is offered only for order type 2 in list type 1. Returning true in
                // every case consumes the long press, so no item click follows it.
                if (2 == mOrderType && 1 == mListType){
                    new AlertDialog.Builder(mContext)
                            .setMessage("撤销工单？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    cancelOrder(mOrderList.get(position).getId());
                                }
                            })
                            .setNegativeButton("取消",null)
                            .show();
                }
                return true;
            }
        });

        mLvContainer.setOnPullUpLoadListener(new PullUpLoadListView.OnPullUpLoadListener() {
            @Override
            public void onPullUpLoading() {
                // While isGet is false, pull-up loading only ends its footer indicator and
                // requests nothing.
                if (isGet) {
                    getData();
                } else {
                    mLvContainer.onPullUpLoadFinished(true);
                }

            }
        });
    }

    /**撤销工单*/
    private void cancelOrder(String orderId){
        // Posts the row's id to the delete endpoint; on a successful reply a toast is shown and
        // onRefresh reloads from page 1.
        OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-app-rest/api/teamworkorder/delete")
                .params("id", orderId)
                .execute(new StringProToastCallback(getContext()) {
                    @Override
                    protected void onDataReceived(String s) {
                        ToastUtil.showToast(getContext(), "操作成功");
                        onRefresh();
                    }
                });
    }

    @Override
    public void onResume() {
        // Reloading on every resume refreshes the list when the user returns from the detail
        // screen or any other activity.
        super.onResume();
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Clearing isGet first stops pull-up paging while the refresh runs. Bumping mRequestGen
        // makes every request still in flight ignore its reply.
        isGet = false;
        mLvContainer.onPullUpLoadFinished(true);
        mPage = 1;
        mRequestGen++;
        // The list stays disabled until this load's onFinish re-enables it, which blocks
        // interaction with rows that are about to be replaced.
        mLvContainer.setEnabled(false);
        getData();
    }

    private void getData() {
        // Each request captures the generation it started under. For example, a page-2 request
        // started at generation 3 whose reply arrives after onRefresh has made it 4 returns early
        // in every callback. It therefore cannot append stale rows or stop the newer load's
        // spinners.
        final int gen = mRequestGen;
        new TeamOrderModel(getContext()).doGetOrder(String.valueOf(mPage),
                String.valueOf(mOrderType), String.valueOf(mListType), mEmployeeId,
                new TeamOrderModel.OnOrderListener() {
                    @Override
                    public void onSuccess(List<TeamOrder> data) {
                        if (gen != mRequestGen) {
                            return;
                        }
                        // Page 1 replaces the rows and later pages append; after pages 1 and 2
                        // load, mPage is 3 and the next pull-up asks for page 3.
                        if (1 == mPage) {
                            mOrderAdapter.clear();
                        }
                        mOrderAdapter.addAll(data);
                        mLvContainer.onPullUpLoadFinished(false);
                        mPage++;
                        isGet = true;
                    }

                    @Override
                    public void onError() {
                        if (gen != mRequestGen) {
                            return;
                        }
                        // A failure clears the rows only if page 1 failed, and pull-up paging
                        // stays off until the next refresh.
                        stopGetData();
                    }

                    @Override
                    public void onFinish() {
                        if (gen != mRequestGen) {
                            return;
                        }
                        // Runs after both success and error, but only for the current generation,
                        // so a superseded request cannot end a newer refresh's indicators.
                        mLvContainer.setEnabled(true);
                        mSwipeContainer.setRefreshing(false);
                        mSwipeEmpty.setRefreshing(false);
                    }
                });
    }


    @Override
    public void onPause() {
        super.onPause();
        // Paging stops while paused; onResume then refreshes from page 1.
        stopGetData();
        // Cancels requests tagged 743, the tag TeamOrderModel puts on this list's requests.
        OkGo.getInstance().cancelTag(743);

    }

    /**
     * Shared by the error path and onPause. mPage still being 1 means nothing has loaded since the
     * last refresh, so the rows are cleared and the empty view shows; later pages keep what is
     * already listed.
     */
    private void stopGetData() {
        if (1 == mPage) {
            mOrderAdapter.clear();
        }
        isGet = false;
        mLvContainer.onPullUpLoadFinished(true);
    }
}
