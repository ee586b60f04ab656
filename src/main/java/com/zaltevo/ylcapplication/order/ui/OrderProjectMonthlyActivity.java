package com.zaltevo.ylcapplication.order.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.BaseJsonCallback;
import com.zaltevo.ylcapplication.entity.BaseResponse;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.order.adapter.OrderProjectTablesAdapter;
import com.zaltevo.ylcapplication.order.entity.OrderProjectTable;
import com.zaltevo.ylcapplication.order.entity.OrderTable;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 功 能：每个项目用工汇总
 */

public class OrderProjectMonthlyActivity extends BaseToolBarActivity {

    /**
     * Month gap (displayed minus current, by Calendar month index) that hides the left arrow when
     * the displayed month is in an earlier year; 12 - 7 = 5, so like SAME_DIFFERENCE_VALUE it
     * marks five months back.
     */
    public static final int DIFFERENCE_VALUE = 7;
    /**
     * Month gap (current minus displayed) that hides the left arrow within the same year.
     */
    public static final int SAME_DIFFERENCE_VALUE = 5;
    @BindView(R.id.iv_left)
    ImageView mIvLeft;
    @BindView(R.id.tv_month)
    TextView mTvMonth;
    @BindView(R.id.iv_right)
    ImageView mIvRight;
    @BindView(R.id.ex_list_view)
    ExpandableListView mExListView;

    /**
     * One inner list per group, each holding a single OrderTable; the last group is the summary
     * built by summaryOrder.
     */
    private List<List<OrderTable>> mOrderTables = new ArrayList<>();
    private OrderProjectTablesAdapter mAdapter;
    /**
     * Text of the month the screen opened on, used to hide the right arrow when the user is back
     * on it.
     */
    private String mDate;
    private Date mMonth;
    /**
     * Displayed month as "yyyy-MM"; sent as the "month" parameter and passed on to the detail
     * screen.
     */
    private String mRequestMonth;
    /**
     * Calendar month index (0 to 11) and year captured once in initData; judgeDate compares the
     * displayed month with them.
     */
    private int month;
    private int year;
    List<String> groupNames = new ArrayList<>();

    @Override
    protected void initView() {
        setTitle2(R.string.order_project_monthly_summary);

        // The screen opens on the current month, and it does not move forward from there.
        mIvRight.setVisibility(View.GONE);

        mExListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {

                // Returning false keeps the list's default expand and collapse on group taps.
                return false;
            }
        });
        mExListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {
                // the last group is the summary of all projects and has no detail page
                if (i < mOrderTables.size() - 1) {
                    Intent intent = new Intent(context, OrderSummaryProjectListActivity.class);
                    // Each group holds one table, so the child index is 0 and the project id comes
                    // from that table.
                    intent.putExtra("id", mOrderTables.get(i).get(i1).getProjectId());
                    intent.putExtra("name", groupNames.get(i));
                    intent.putExtra("month", mRequestMonth);
                    startActivity(intent);
                }
                return false;
            }
        });

        // initData's request notifies this adapter, so initView must run before initData.
        mAdapter = new OrderProjectTablesAdapter(context, groupNames, mOrderTables);
        mExListView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        mMonth = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(mMonth);
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);

        mDate = new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(mMonth);
        mRequestMonth = mDate;
        mTvMonth.setText(mDate);
        requestData();
    }

    private void requestData() {
        // Clearing and notifying before the request removes the previous month's rows while the
        // new ones load.
        groupNames.clear();
        mOrderTables.clear();
        mAdapter.notifyDataSetChanged();
        OkGo.<BaseResponse<List<OrderProjectTable>>>get(CurrentInformation.ip + "/zaltevo-company-app-rest/api/home/orderNumByProject")
                .tag(this)
                .params("month", mRequestMonth)
                .execute(new BaseJsonCallback<BaseResponse<List<OrderProjectTable>>>(context) {
                    @Override
                    public void onSuccess(Response<BaseResponse<List<OrderProjectTable>>> response) {
                        // Each project becomes one group name and a one-element child list, which
                        // keeps groupNames and mOrderTables in step by index.
                        for (OrderProjectTable orderTable : response.body().getData()) {
                            groupNames.add(orderTable.getProjectName());
                            List<OrderTable> list = new ArrayList<>();
                            list.add(orderTable.getOrderTaskCountVo());
                            mOrderTables.add(list);
                        }

                        groupNames.add("全部人员汇总");
                        // summaryOrder is evaluated before its result is appended, so the total
                        // covers only the project groups, not itself.
                        mOrderTables.add(summaryOrder());
                        mAdapter.notifyDataSetChanged();

                        // Groups are expanded after notifyDataSetChanged so that every index
                        // passed to expandGroup exists in the adapter.
                        for (int i = 0; i < groupNames.size(); i++) {
                            mExListView.expandGroup(i);
                        }
                    }
                });
    }

    /**
     * Adds up all five status blocks (to be confirmed, to be done, executing, off, refuse), each
     * with order, task and team counts and prices, across every table in mOrderTables. Each total
     * starts from a new OrderTable's own values. For example, projects with toBeDoneOrderNum 3 and
     * 4 give 7. With no projects, the result is the new OrderTable unchanged. It returns a
     * one-element list to match the shape of the other groups.
     */
    private List<OrderTable> summaryOrder() {
        OrderTable orderTable = new OrderTable();
        for (List<OrderTable> tables : mOrderTables) {
            for (OrderTable table : tables) {
                orderTable.setToBeConfirmOrderNum(orderTable.getToBeConfirmOrderNum() + table.getToBeConfirmOrderNum());
                orderTable.setToBeConfirmTaskNum(orderTable.getToBeConfirmTaskNum() + table.getToBeConfirmTaskNum());
                orderTable.setToBeConfirmTeamNum(orderTable.getToBeConfirmTeamNum() + table.getToBeConfirmTeamNum());
                orderTable.setToBeConfirmOrderPrice(orderTable.getToBeConfirmOrderPrice() + table.getToBeConfirmOrderPrice());
                orderTable.setToBeConfirmTaskPrice(orderTable.getToBeConfirmTaskPrice() + table.getToBeConfirmTaskPrice());
                orderTable.setToBeConfirmTeamPrice(orderTable.getToBeConfirmTeamPrice() + table.getToBeConfirmTeamPrice());

                orderTable.setToBeDoneOrderNum(orderTable.getToBeDoneOrderNum() + table.getToBeDoneOrderNum());
                orderTable.setToBeDoneTaskNum(orderTable.getToBeDoneTaskNum() + table.getToBeDoneTaskNum());
                orderTable.setToBeDoneTeamNum(orderTable.getToBeDoneTeamNum() + table.getToBeDoneTeamNum());
                orderTable.setToBeDoneOrderPrice(orderTable.getToBeDoneOrderPrice() + table.getToBeDoneOrderPrice());
                orderTable.setToBeDoneTaskPrice(orderTable.getToBeDoneTaskPrice() + table.getToBeDoneTaskPrice());
                orderTable.setToBeDoneTeamPrice(orderTable.getToBeDoneTeamPrice() + table.getToBeDoneTeamPrice());

                orderTable.setExecutingOrderNum(orderTable.getExecutingOrderNum() + table.getExecutingOrderNum());
                orderTable.setExecutingTaskNum(orderTable.getExecutingTaskNum() + table.getExecutingTaskNum());
                orderTable.setExecutingTeamNum(orderTable.getExecutingTeamNum() + table.getExecutingTeamNum());
                orderTable.setExecutingOrderPrice(orderTable.getExecutingOrderPrice() + table.getExecutingOrderPrice());
                orderTable.setExecutingTaskPrice(orderTable.getExecutingTaskPrice() + table.getExecutingTaskPrice());
                orderTable.setExecutingTeamPrice(orderTable.getExecutingTeamPrice() + table.getExecutingTeamPrice());

                orderTable.setOffOrderNum(orderTable.getOffOrderNum() + table.getOffOrderNum());
                orderTable.setOffTaskNum(orderTable.getOffTaskNum() + table.getOffTaskNum());
                orderTable.setOffTeamNum(orderTable.getOffTeamNum() + table.getOffTeamNum());
                orderTable.setOffOrderPrice(orderTable.getOffOrderPrice() + table.getOffOrderPrice());
                orderTable.setOffTaskPrice(orderTable.getOffTaskPrice() + table.getOffTaskPrice());
                orderTable.setOffTeamPrice(orderTable.getOffTeamPrice() + table.getOffTeamPrice());

                orderTable.setRefuseOrderNum(orderTable.getRefuseOrderNum() + table.getRefuseOrderNum());
                orderTable.setRefuseTaskNum(orderTable.getRefuseTaskNum() + table.getRefuseTaskNum());
                orderTable.setRefuseTeamNum(orderTable.getRefuseTeamNum() + table.getRefuseTeamNum());
                orderTable.setRefuseOrderPrice(orderTable.getRefuseOrderPrice() + table.getRefuseOrderPrice());
                orderTable.setRefuseTaskPrice(orderTable.getRefuseTaskPrice() + table.getRefuseTaskPrice());
                orderTable.setRefuseTeamPrice(orderTable.getRefuseTeamPrice() + table.getRefuseTeamPrice());
            }
        }

        List<OrderTable> list = new ArrayList<>();
        list.add(orderTable);
        return list;
    }

    private void monthChange(int i) {
        // Requests are tagged with this activity, so cancelling here stops a slower reply for the
        // old month from adding groups after the lists are cleared for the new one.
        OkGo.getInstance().cancelTag(this);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(mMonth);
        // Calendar handles year rollover; stepping back one month from January gives December of
        // the previous year.
        calendar.add(Calendar.MONTH, i);
        mMonth = calendar.getTime();
        mRequestMonth = new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(mMonth);
        mTvMonth.setText(mRequestMonth);

        // The right arrow shows only while the displayed month is earlier than the month the
        // screen opened on.
        if (TextUtils.equals(mDate, mRequestMonth)) {
            mIvRight.setVisibility(View.GONE);
        } else {
            mIvRight.setVisibility(View.VISIBLE);
        }
        requestData();
    }

    /**
     * Reads mMonth, so it must run after monthChange has moved it. It compares the displayed month
     * with the month captured in initData. Within the same year, the right arrow hides on the
     * current month, and the left arrow hides when current minus displayed is 5 (index 7 against 2
     * gives 5). Across a year boundary, the left arrow hides when displayed minus current is 7.
     * For example, a displayed index of 9 against a current index of 2 gives 7, which is also five
     * months back.
     */
    private void judgeDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(mMonth);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);

        // Both arrows are reset to visible first, so only the checks below hide one.
        mIvRight.setVisibility(View.VISIBLE);
        mIvLeft.setVisibility(View.VISIBLE);

        if (this.year == year) {
            if (this.month == month) {
                mIvRight.setVisibility(View.GONE);
            } else if (SAME_DIFFERENCE_VALUE == (this.month - month)) {
                mIvLeft.setVisibility(View.GONE);
            }
        } else {
            if (DIFFERENCE_VALUE == (month - this.month)) {
                mIvLeft.setVisibility(View.GONE);
            }
        }
    }

    @OnClick({R.id.iv_left, R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                // Left steps back one month and right steps forward one; each step refetches the
                // data and then updates which arrows are shown.
                monthChange(-1);
                judgeDate();
                break;
            case R.id.iv_right:
                monthChange(1);
                judgeDate();
                break;
            default:
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.order_activity_project_monthly_summary;
    }
}
