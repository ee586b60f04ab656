/*
 * Shows, for one month, tables of per-person order counts and prices grouped by unit, plus a final
 * group that totals everyone, and lets the user step between months. initData fixes the current
 * month and requests it. Arrow clicks go through monthChange, which moves mMonth and requests
 * again, and then through judgeDate, which decides which arrows can be used. requestData rebuilds
 * groupTitles and mOrderTables together, index for index, and the adapter reads both lists
 * directly. Tapping a person in any group except the last opens that person's summary for the
 * shown month.
 */
package com.zaltevo.ylcapplication.order.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.StringProToastCallback;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.order.adapter.OrderTablesAdapter;
import com.zaltevo.ylcapplication.order.entity.OrderTable;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;
import com.zaltevo.ylcapplication.util.CommonUtil;
import com.lzy.okgo.OkGo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderMonthlyActivity extends BaseToolBarActivity {

    @BindView(R.id.iv_left)
    ImageView mIvLeft;
    @BindView(R.id.tv_month)
    TextView mTvMonth;
    @BindView(R.id.iv_right)
    ImageView mIvRight;
    @BindView(R.id.ex_list_view)
    ExpandableListView mExListView;

    /**
     * One inner list per group, aligned by index with groupTitles; after a response, the last
     * entry is the single-row total added by requestData.
     */
    private List<List<OrderTable>> mOrderTables = new ArrayList<>();
    List<String> groupTitles = new ArrayList<>();
    private OrderTablesAdapter mAdapter;
    /**
     * Month being shown. mDate is the current month as yyyy-MM and does not change after initData,
     * while mRequestMonth is the shown month in the same format and is what every request sends.
     */
    private Date mMonth;
    private String mDate;
    private String mRequestMonth;
    /**
     * Current year and zero-based Calendar month, captured at load; judgeDate measures from this
     * fixed point.
     */
    private int year;
    private int month;
    /**
     * Month gaps at which judgeDate hides the back arrow, for a shown month in another year and in
     * the same year; both mean five months back.
     */
    public static final int DIFFERENCE_VALUE = 7;
    public static final int SAME_DIFFERENCE_VALUE = 5;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_monthly_summary;
    }

    @Override
    protected void initView() {
        setTitle2(R.string.order_summary);
        // The screen starts on the current month, so there is no later month to move to.
        mIvRight.setVisibility(View.GONE);
        mExListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int position, long l) {
                // Returning false keeps the list's default expand and collapse behaviour on group
                // taps.
                return false;
            }
        });
        mExListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
                // The last group is the all-person total with no real person behind it, so taps
                // there open nothing; with three groups plus the total, only groupPosition 0 to 2
                // opens the personal screen.
                if (groupPosition < mOrderTables.size() - 1) {
                    Intent intent = new Intent(context, OrderSummaryPersonalActivity.class);
                    intent.putExtra("id", mOrderTables.get(groupPosition).get(childPosition).getServiceUserId());
                    intent.putExtra("name", mOrderTables.get(groupPosition).get(childPosition).getPersonName());
                    // Passes the shown month, not the current one.
                    intent.putExtra("month", mRequestMonth);
                    startActivity(intent);
                }
                return false;
            }
        });
        mAdapter = new OrderTablesAdapter(context, groupTitles, mOrderTables);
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
        // Empties and redraws before requesting, so the previous month's rows do not stay visible
        // while the new month loads.
        groupTitles.clear();
        mOrderTables.clear();
        mAdapter.notifyDataSetChanged();
        OkGo.<String>get(CurrentInformation.ip + "/zaltevo-company-app-rest/api/home/workOrderList")
                .tag(this)
                .params("month", mRequestMonth)
                .execute(new StringProToastCallback(context) {
                    @Override
                    protected void onDataReceived(String result) throws JSONException {
                        JSONArray jsonArray = new JSONArray(result);
                        int totalPerson = 0;//总人数
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.optJSONObject(i);
                            // Groups whose person list CommonUtil.isNull rejects are skipped
                            // completely and get no title, which keeps the two lists aligned.
                            if (!CommonUtil.isNull(object.optString("orderTaskCountVoList"))) {
                                List<OrderTable> tables = new Gson().fromJson(object.optString("orderTaskCountVoList"), new TypeToken<List<OrderTable>>() {
                                }.getType());
                                // The title carries the group's head count, e.g. a group of 3
                                // people becomes its short name followed by (3人); the same counts
                                // are summed for the total title.
                                groupTitles.add(object.optString("shortName") + "(" + tables.size() + "人)");
                                totalPerson += tables.size();
                                mOrderTables.add(tables);
                            }
                        }
                        groupTitles.add("全部人员汇总(" + totalPerson + "人)");
                        // The total is computed before its row is appended, so summaryOrder sums
                        // only the per-group rows and does not count itself.
                        mOrderTables.add(summaryOrder());
                        mAdapter.notifyDataSetChanged();
                        // Expands every group, including the total, after the adapter has been
                        // told about the new data.
                        for (int i = 0; i < groupTitles.size(); i++) {
                            mExListView.expandGroup(i);
                        }
                    }
                });
    }

    /**
     * 汇总订单单据信息
     *
     * @return list
     */
    private List<OrderTable> summaryOrder() {
        // Adds every count and price field of every person row in every group into one new
        // OrderTable labelled as the total; for example, two people with 2 and 3 orders to be
        // confirmed give a total row with 5.
        OrderTable orderTable = new OrderTable();
        orderTable.setPersonName("全部汇总");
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
        List<OrderTable> tables = new ArrayList<>();
        tables.add(orderTable);
        return tables;
    }

    /**
     * 月份变化
     *
     * @param i 月份变化值
     */
    private void monthChange(int i) {
        // Cancels the previous month's request first; otherwise a late response could append its
        // groups to the lists that requestData is about to clear and refill.
        OkGo.getInstance().cancelTag(this);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(mMonth);
        // Calendar.add also rolls the year, e.g. stepping back from January gives December of the
        // year before.
        calendar.add(Calendar.MONTH, i);
        mMonth = calendar.getTime();
        mRequestMonth = new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(mMonth);
        mTvMonth.setText(mRequestMonth);
        // The forward arrow hides once the shown month is the current one, so later months cannot
        // be picked.
        if (TextUtils.equals(mDate, mRequestMonth)) {
            mIvRight.setVisibility(View.GONE);
        } else {
            mIvRight.setVisibility(View.VISIBLE);
        }
        requestData();
    }

    /**
     * Shows both arrows, then hides the forward one at the current month and the back one five
     * months earlier. In the same year, current month index 8 and shown index 3 differ by 5.
     * Across the year boundary, current index 2 and shown index 9 from the previous year differ by
     * 7, which is also five months back, October to March.
     */
    private void judgeDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(mMonth);
        int shownMonth = calendar.get(Calendar.MONTH);
        int shownYear = calendar.get(Calendar.YEAR);
        mIvRight.setVisibility(View.VISIBLE);
        mIvLeft.setVisibility(View.VISIBLE);
        if (year == shownYear) {
            if (month == shownMonth) {
                mIvRight.setVisibility(View.GONE);
            } else {
                if (SAME_DIFFERENCE_VALUE == month - shownMonth) {
                    mIvLeft.setVisibility(View.GONE);
                }
            }
        } else {
            if (DIFFERENCE_VALUE == shownMonth - month) {
                mIvLeft.setVisibility(View.GONE);
            }
        }
    }

    @OnClick({R.id.iv_left, R.id.iv_right})
    public void onViewClicked(View view) {
        // Each arrow first moves and reloads, then judgeDate sets both arrows from the new month,
        // overriding what monthChange set for the forward arrow.
        switch (view.getId()) {
            case R.id.iv_left:
                monthChange(-1);
                judgeDate();
                break;
            case R.id.iv_right:
                monthChange(1);
                judgeDate();
                break;
        }
    }
}
