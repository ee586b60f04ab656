/*
 * Shows a one-day summary list of either attendance or order counts, chosen by the integer "type"
 * extra. For type 0, it posts today's date to the server and builds eight attendance rows from the
 * response. For any other type, it builds five order rows from the "total" int array passed in the
 * intent. Each row pairs a colored dot drawable with a formatted count string. Tapping a row opens
 * the matching detail screen, but only when a single character read at a fixed index of that row's
 * text is not "0".
 */
package com.zaltevo.ylcapplication.office.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.StringCallback;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.office.entity.AttendanceDay;
import com.zaltevo.ylcapplication.order.ui.OrderListActivity;
import com.zaltevo.ylcapplication.util.SPUtil;
import com.lzy.okgo.OkGo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class DailyTodayActivity extends AppCompatActivity {

    private Context mContext;
    private TextView mTvToolBarTitle;
    private ListView mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_view);
        ((MyApplication) getApplicationContext()).add(DailyTodayActivity.this);
        mContext = this;
        initView();
        initDate();
    }

    private void initView() {
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvToolBarTitle = (TextView) findViewById(R.id.tv_title);
        mList = (ListView) findViewById(R.id.list_view);
        mList.setDivider(null);
    }

    private void initDate() {
        Bundle bundle = getIntent().getExtras();
        // Expects the launching intent to carry extras. Type 0 selects the attendance summary; any
        // other value selects the order summary.
        if (bundle.getInt("type") == 0) {
            mTvToolBarTitle.setText(R.string.daily_attendance_summary);
            requestAttendance();
        } else {
            mTvToolBarTitle.setText(R.string.daily_order_summary);
            // The counts come from the caller and need at least five entries; when the array is
            // absent, every row shows 0.
            int[] total = bundle.getIntArray("total");
            String[] strings = {"dot", "text"};
            int[] isViews = {R.id.dot, R.id.tv_total};
            // dots, messages and total are parallel arrays: row i uses dots[i], messages[i] and
            // total[i].
            int[] dots = {R.drawable.oval_orange, R.drawable.oval_orange, R.drawable.oval_blue,
                    R.drawable.oval_green, R.drawable.oval_red};
            int[] messages = {R.string.no_confirmed_num, R.string.no_completed_num, R.string.doing_num,
                    R.string.completed_num, R.string.rejected_num};
            final List<Map<String, Object>> dataList = new ArrayList<>();
            for (int i = 0; i < 5; i++) {
                Map<String, Object> map = new HashMap<>();
                map.put("dot", dots[i]);
                // Each message resource is a format pattern that takes the row's count.
                map.put("text", String.format(getString(messages[i]), total == null ? 0 : total[i]));
                dataList.add(map);
            }
            // SimpleAdapter puts the "dot" value into R.id.dot and the "text" value into
            // R.id.tv_total for each row.
            SimpleAdapter adapter = new SimpleAdapter(mContext, dataList, R.layout.item_list_daily_summary, strings, isViews);
            mList.setAdapter(adapter);
            mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Reads only the character at index 3 of the row text and opens the order list
                    // unless it is "0". This relies on each message format placing the count's
                    // first digit at that index.
                    String string = TextUtils.substring(dataList.get(position).get("text").toString(), 3, 4);
                    if (!TextUtils.equals("0", string)) {
                        Intent intent = new Intent(mContext, OrderListActivity.class);
                        // Passes order type 4, the clicked row index, and the user id stored by
                        // SPUtil under "id".
                        intent.putExtra("orderType", 4);
                        intent.putExtra("position", position);
                        intent.putExtra("id", SPUtil.getString(mContext, "id"));
                        startActivity(intent);
                    }
                }
            });
        }
    }

    private void requestAttendance() {
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // Today's date in yyyy-MM-dd form is sent as the "day" parameter.
        String today = simpleDateFormat2.format(new Date());
        OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-app-rest/api/home/workDay")
                .params("day", today)
                .execute(new StringCallback(mContext) {
                    @Override
                    protected void onDataReceived(String response) {
                        // An empty body or the literal text "null" skips building the rows, so the
                        // list stays empty.
                        if (!TextUtils.isEmpty(response) && !TextUtils.equals("null", response)) {
                            Gson gson = new Gson();
                            AttendanceDay attendanceDay = gson.fromJson(response, AttendanceDay.class);
                            // The eight counts are in a fixed order that must stay parallel to
                            // dots and messages below.
                            final int[] total = {attendanceDay.getNormalNum(), attendanceDay.getLateNum(),
                                    attendanceDay.getEarlyNum(), attendanceDay.getAbsentNum(),
                                    attendanceDay.getOverTimeNum(), attendanceDay.getLevenNum(),
                                    attendanceDay.getUsedOverAllNum(), attendanceDay.getTravelNum()};
                            String[] strings = {"dot", "text"};
                            int[] isViews = {R.id.dot, R.id.tv_total};
                            int[] dots = {R.drawable.oval_green, R.drawable.oval_purple, R.drawable.oval_purple,
                                    R.drawable.oval_blue, R.drawable.oval_blue, R.drawable.oval_red,
                                    R.drawable.oval_orange, R.drawable.oval_orange};
                            final int[] messages = {R.string.normal_num, R.string.late_num, R.string.leave_early_num,
                                    R.string.neglect_work_num, R.string.off_post_num, R.string.leave_num,
                                    R.string.tune_off_num, R.string.travel_num};
                            final List<Map<String, Object>> dataList = new ArrayList<>();
                            for (int i = 0; i < 8; i++) {
                                Map<String, Object> map = new HashMap<>();
                                map.put("dot", dots[i]);
                                map.put("text", String.format(getString(messages[i]), total[i]));
                                dataList.add(map);
                            }
                            SimpleAdapter adapter = new SimpleAdapter(mContext, dataList, R.layout.item_list_daily_summary, strings, isViews);
                            mList.setAdapter(adapter);
                            mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // Same digit check as the order rows, but at index 2, for the
                                    // attendance message formats.
                                    String string = TextUtils.substring(dataList.get(position).get("text").toString(), 2, 3);
                                    if (position < 8 && !TextUtils.equals("0", string)) {
                                        Intent intent = new Intent(mContext, AttendanceTodayActivity.class);
                                        // The detail title is the first two characters of the
                                        // row's message text, and status is the row index plus
                                        // one, giving 1 through 8.
                                        intent.putExtra("title", TextUtils.substring(getString(messages[position]), 0, 2));
                                        intent.putExtra("status", position + 1);
                                        startActivity(intent);
                                    }
                                }
                            });
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Unregisters from the application object, pairing with the add call in onCreate.
        super.onDestroy();
        ((MyApplication) getApplicationContext()).remove(DailyTodayActivity.this);
    }
}
