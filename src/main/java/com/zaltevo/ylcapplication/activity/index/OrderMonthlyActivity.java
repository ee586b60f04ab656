/*
 * Shows order tables grouped for one month in an expandable list, with arrows to step between
 * months. mMonth holds the shown month and mRequestMonth holds its year-month text. Each arrow tap
 * runs monthChange, which cancels the pending request, shifts mMonth and reloads; judgeDate then
 * decides which arrows show, allowing the current month back to five months earlier. Group titles
 * and order lists live in two parallel lists. The adapter receives both once in initView, and they
 * are cleared and refilled for each month.
 */
package com.zaltevo.ylcapplication.activity.index;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.adapter.OrderTablesAdapter;
import com.zaltevo.ylcapplication.callback.StringProToastCallback;
import com.zaltevo.ylcapplication.entity.OrderTable;
import com.zaltevo.ylcapplication.model.CurrentInformation;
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

/**
 * 月订单统计
 */
public class OrderMonthlyActivity extends AppCompatActivity implements View.OnClickListener {

    private Context mContext;
    private ExpandableListView mExListView;
    private ImageView mIvRight;
    private ImageView mIvLeft;
    private TextView mTvMonth;

    /**
     * Parallel to mGroupTitles: index i in both lists refers to the same group.
     */
    private List<List<OrderTable>> mOrderTables = new ArrayList<>();
    List<String> mGroupTitles = new ArrayList<>();

    private OrderTablesAdapter mAdapter;

    private Date mMonth;//记录当前选择的月份
    private String mDate;//记录当前的日期, 不会变
    private int year; //记录此刻的年份
    private int month;//记录此刻的月份
    /**
     * The year-month string sent to the server and passed on to the person screen. It starts equal
     * to mDate.
     */
    private String mRequestMonth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_monthly_summary);
        ((MyApplication) getApplicationContext()).add(this);

        mContext = this;

        initView();
        initData();
        requestData();
    }

    private void initView() {
        ImageView iv = (ImageView) findViewById(R.id.iv_back);
        iv.setOnClickListener(this);


        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setText(R.string.order_summary);


        mIvLeft = (ImageView) findViewById(R.id.iv_left);
        mIvLeft.setOnClickListener(this);
        mTvMonth = (TextView) findViewById(R.id.tv_month);
        mIvRight = (ImageView) findViewById(R.id.iv_right);
        mIvRight.setVisibility(View.GONE);//因为是本月所以这个箭头一开始时不可见的
        mIvRight.setOnClickListener(this);


        mExListView = (ExpandableListView) findViewById(R.id.ex_list_view);
        mExListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return false;
            }
        });

        mExListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

                Intent intent = new Intent(mContext, OrderSummaryPersonalActivity.class);
                // Passes the month being viewed, so the person screen uses the same month as this
                // list.
                intent.putExtra("id", mOrderTables.get(groupPosition).get(childPosition).getServiceUserId());
                intent.putExtra("name", mOrderTables.get(groupPosition).get(childPosition).getPersonName());
                intent.putExtra("month", mRequestMonth);
                startActivity(intent);
                return false;
            }
        });

        // The adapter receives the same two list objects that requestData clears and refills, and
        // each change is followed by notifyDataSetChanged.
        mAdapter = new OrderTablesAdapter(mContext, mGroupTitles, mOrderTables);
        mExListView.setAdapter(mAdapter);
    }

    /**
     * 初始化日期
     */
    private void initData() {

        mMonth = new Date();

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(mMonth);

        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, with January as 0; judgeDate compares against the same
        // zero-based value.
        month = calendar.get(Calendar.MONTH);

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
        mDate = format.format(mMonth);
        mRequestMonth = mDate;
        mTvMonth.setText(mDate);
    }



    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_left:
                monthChange(-1);
                // judgeDate runs after monthChange and overwrites the arrow visibility that
                // monthChange set.
                judgeDate();
                break;
            case R.id.iv_right:
                monthChange(1);
                judgeDate();
                break;
        }
    }

    private void requestData() {

        // Clearing and notifying before the request empties the list at once, so the previous
        // month's rows are not shown while the new month loads.
        mGroupTitles.clear();
        mOrderTables.clear();
        mAdapter.notifyDataSetChanged();

        // Tagging with this activity lets monthChange cancel an in-flight request before starting
        // a new one, so an older month's reply cannot be appended to the new month's lists.
        OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-app-rest/api/home/workOrderList")
                .tag(this)
                .params("month", mRequestMonth)
                .execute(new StringProToastCallback(mContext) {
                    @Override
                    protected void onSuccess(String result) throws JSONException {

                        JSONArray jsonArray = new JSONArray(result);

                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject jsonObject = jsonArray.optJSONObject(i);

                            // Groups whose person list is null are skipped entirely, so neither
                            // list gets an entry and the indices stay aligned.
                            if (TextUtils.equals("null", jsonObject.optString("workOrderPersonVoList")))
                                continue;

                            Gson gson = new Gson();

                            List<OrderTable> orderTables = gson.fromJson(jsonObject.optString("workOrderPersonVoList"),
                                    new TypeToken<List<OrderTable>>() {
                                    }.getType());

                            // The title is the group's short name followed by its head count. For
                            // example, a list of 3 entries gives shortName + "(3人)".
                            mGroupTitles.add(jsonObject.optString("shortName") + "(" + orderTables.size() + "人)");

                            mOrderTables.add(orderTables);
                        }

                        mAdapter.notifyDataSetChanged();

                        // Expands every group once the adapter has been told about the new data.
                        for (int i = 0; i < mGroupTitles.size(); i++) {

                            mExListView.expandGroup(i);
                        }
                    }
                });
    }

    /**
     * 切换月份
     * @param changeValue -1是上一个月, 1是下一个月
     */
    private void monthChange(int changeValue) {
        // Cancels any pending month request tagged with this activity.
        OkGo.getInstance().cancelTag(this);

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(mMonth);

        // Calendar.add rolls the year, so moving back one month from January gives December of the
        // previous year.
        calendar.add(Calendar.MONTH, changeValue);
        mMonth = calendar.getTime();

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
        mRequestMonth = format.format(mMonth);
        mTvMonth.setText(mRequestMonth);

        // mDate stays the month the screen opened in, so the right arrow hides once the user is
        // back at that month.
        if (TextUtils.equals(mDate, mRequestMonth)) {
            mIvRight.setVisibility(View.GONE);
        } else {
            mIvRight.setVisibility(View.VISIBLE);
        }

        requestData();
    }

    /**
     * 判断日期时间限制, 最晚为本月, 最早为五个月前
     *
     */
    private void judgeDate() {

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(mMonth);
        int y = calendar.get(Calendar.YEAR);
        int m = calendar.get(Calendar.MONTH);

        mIvRight.setVisibility(View.VISIBLE);
        mIvLeft.setVisibility(View.VISIBLE);

        // In the same year, the current month hides the right arrow and five months earlier hides
        // the left one. For example, current month index 7 and viewed index 2 give 7 - 2 = 5, so
        // the left arrow is hidden.
        if (year == y) {
            if(month == m) {
                mIvRight.setVisibility(View.GONE);
            } else if (5 == month - m) {
                mIvLeft.setVisibility(View.GONE);
            }
        } else {

            // In a different year, five months back falls in the previous year when m - month is
            // 7. For example, current month index 2 and viewed index 9 give 9 - 2 = 7, which
            // matches 12 - 5, so the left arrow hides.
            if (7 == m - month) {
                mIvLeft.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Undoes the add(this) call made on the application in onCreate.
        super.onDestroy();
        ((MyApplication) getApplicationContext()).remove(this);
    }
}
