/*
 * Shows one month's attendance summary as an expandable list, starting at the current month. Each
 * group is one response entry and each child is one person. The first load from onCreate, swipe
 * refresh and the month arrows all end in requestData. requestData empties the shared lists, posts
 * the month and refills them from the response. groupNames and mAttendanceTables are the same list
 * instances the adapter holds and must stay index-aligned, because a child tap reads
 * mAttendanceTables at the group and child positions.
 */
package com.zaltevo.ylcapplication.office.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.zaltevo.ylcapplication.callback.StringCallback;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.office.adapter.AttendanceTableAdapter;
import com.zaltevo.ylcapplication.office.entity.AttendanceTable;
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

public class AttendanceMonthlyActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    private static final String TAG = "AttendanceMonthlyActivi";
    private Context mContext;

    private ImageView mIvRight;
    private TextView mTvMonth;

    private ExpandableListView mExListView;
    private AttendanceTableAdapter mAdapter;

    /**
     * The month currently shown. mDate keeps the yyyy-MM month from creation, and mNewDate holds
     * the yyyy-MM of the shown month.
     */
    private Date mMonth;
    private String mDate;
    private String mNewDate;

    /**
     * Children per group, parallel to groupNames. Both are changed in place because the adapter
     * holds these exact instances.
     */
    private List<List<AttendanceTable>> mAttendanceTables = new ArrayList<>();

    List<String> groupNames = new ArrayList<>();

    private SwipeRefreshLayout mSwipeContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_monthly);

        ((MyApplication) getApplicationContext()).add(this);

        mContext = this;

        initView();

        onRefresh();
    }

    private void initView() {
        findViewById(R.id.iv_back).setOnClickListener(this);

        ((TextView) findViewById(R.id.tv_title)).setText(R.string.attendance_summary);

        ImageView ivLeft = (ImageView) findViewById(R.id.iv_left);
        ivLeft.setOnClickListener(this);

        mTvMonth = (TextView) findViewById(R.id.tv_month);

        mIvRight = (ImageView) findViewById(R.id.iv_right);
        // The forward arrow starts hidden because the screen opens on the current month, which is
        // the latest month reachable.
        mIvRight.setVisibility(View.GONE);
        mIvRight.setOnClickListener(this);

        mExListView = (ExpandableListView) findViewById(R.id.ex_list_view);

        mMonth = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
        mTvMonth.setText(sdf.format(mMonth));
        mDate = sdf.format(mMonth);
        mNewDate = sdf.format(mMonth);

        mSwipeContainer = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        mSwipeContainer.setOnRefreshListener(this);
        // The spinner is shown up front, since onCreate calls onRefresh right after initView.
        mSwipeContainer.setRefreshing(true);
        mSwipeContainer.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));


        mExListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                return false;
            }
        });
        mExListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {
                Intent intent = new Intent(mContext, AttendanceHistoryActivity.class);
                // Group index i and child index i1 pick the person, whose id and name become
                // extras for the history screen.
                AttendanceTable table = mAttendanceTables.get(i).get(i1);
                intent.putExtra("id", table.getUserId());
                intent.putExtra("name", table.getUserName());
                // Passing the shown month lets the history screen open on that month instead of
                // today when it differs from the current month.
                intent.putExtra("month", mNewDate);
                mContext.startActivity(intent);
                return false;
            }
        });

        mAdapter = new AttendanceTableAdapter(mContext, groupNames, mAttendanceTables);
        mExListView.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_left:
                monthChange(-1);
                break;
            case R.id.iv_right:
                monthChange(+1);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onRefresh() {
        // The list stays disabled until onFinish, so taps cannot reach rows that are being cleared
        // and refilled.
        mExListView.setEnabled(false);
        OkGo.getInstance().cancelTag(this);
        requestData(mNewDate);
    }

    private void requestData(String day) {
        // Clearing and notifying before the post removes the old month's rows at once, so nothing
        // stale shows while waiting.
        groupNames.clear();
        mAttendanceTables.clear();
        mAdapter.notifyDataSetChanged();
        OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-app-rest/api/home/monthWorkDay")
                .tag(this)//
                .params("month", day)
                .execute(new StringCallback(mContext) {
                    @Override
                    protected void onDataReceived(String result) throws JSONException {
                        JSONArray array = new JSONArray(result);
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.optJSONObject(i);
                            // Entries whose monthWorkDay is JSON null (read as the text "null")
                            // are skipped, so no empty group is added. Otherwise that field's JSON
                            // text is parsed by Gson as a list of AttendanceTable.
                            if (!TextUtils.equals("null", object.optString("monthWorkDay"))) {
                                List<AttendanceTable> tables = new Gson().fromJson(object.optString("monthWorkDay"), new TypeToken<List<AttendanceTable>>() {
                                }.getType());
                                // The group title is shortName plus the person count; for example,
                                // shortName Ops with three entries gives "Ops(3人)".
                                groupNames.add(object.optString("shortName") + "(" + tables.size() + "人)");
                                mAttendanceTables.add(tables);
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                        // Every group is expanded after the adapter refresh, so all people are
                        // visible without tapping headers.
                        for (int i = 0; i < groupNames.size(); i++) {
                            mExListView.expandGroup(i);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        mSwipeContainer.setRefreshing(false);
                        mExListView.setEnabled(true);
                    }
                });
    }

    /**
     * Moves mMonth by i months; Calendar.add rolls the year, so stepping back from January gives
     * December of the previous year.
     */
    private void monthChange(int i) {
        OkGo.getInstance().cancelTag(this);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(mMonth);
        calendar.add(Calendar.MONTH, i);
        mMonth = calendar.getTime();
        mNewDate = new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(mMonth);
        mTvMonth.setText(mNewDate);
        // Example: one step back from the creation month shows the forward arrow, and stepping
        // forward again to mDate hides it, so the screen never moves past the creation month.
        if (TextUtils.equals(mDate, mNewDate)) {
            mIvRight.setVisibility(View.GONE);
        } else {
            mIvRight.setVisibility(View.VISIBLE);
        }
        requestData(mNewDate);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(this);
        ((MyApplication) getApplicationContext()).remove(this);
    }
}
