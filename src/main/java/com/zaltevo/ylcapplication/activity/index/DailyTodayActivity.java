/*
 * Shows a summary of counts as a list of rows, each with a coloured dot and formatted text, for
 * either today's attendance or orders. The extra "type" picks the mode. A value of 0 requests
 * today's attendance from the server and fills the list in the callback. Any other value builds
 * the order rows at once from the int array extra "total". In both modes, each row is a map whose
 * "dot" and "text" keys are bound by SimpleAdapter. A row tap reads the count back out of the
 * row's text to decide whether to open a detail list.
 */
package com.zaltevo.ylcapplication.activity.index;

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
import com.zaltevo.ylcapplication.activity.order.OrderListActivity;
import com.zaltevo.ylcapplication.callback.StringCallback;
import com.zaltevo.ylcapplication.entity.AttendanceDay;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.util.SPUtil;
import com.lzy.okgo.OkGo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 今日工作日志统计 页面, 今日工作订单统计 页面
 */
public class DailyTodayActivity extends AppCompatActivity {

    private Context mContext;
    /**
     * Filled by initDate in order mode, or by the network callback in attendance mode; it stays
     * empty until then.
     */
    private ListView mList;
    /**
     * Kept as a field because initDate sets the title after initView has found the view.
     */
    private TextView mTvToolBarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_view);
        ((MyApplication) getApplicationContext()).add(this);

        mContext = this;
        initView();
        initDate();
    }

    private void initView() {
        ImageView iv = (ImageView) findViewById(R.id.iv_back);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mTvToolBarTitle = (TextView) findViewById(R.id.tv_title);

        mList = (ListView) findViewById(R.id.list_view);
        // Removes the separators drawn between rows.
        mList.setDivider(null);

    }

    private void initDate() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // A missing "type" key reads as 0, which selects attendance mode.
        int type = bundle.getInt("type");
        //考勤
        if (type == 0) {

            mTvToolBarTitle.setText(R.string.daily_attendance_summary);
            requestAttendance();
        } else {
            //订单
            mTvToolBarTitle.setText(R.string.daily_order_summary);
            // May be null, in which case every row shows 0. When present, it must hold at least
            // five values, read by row index.
            int[] totalPerson = bundle.getIntArray("total");

            String[] from = {"dot", "text"};
            int[] to = {R.id.dot, R.id.tv_total};
            final List<Map<String, Object>> data = new ArrayList<>();

            // dots, texts and the five rows line up by index: row i uses dots[i], texts[i] and
            // totalPerson[i].
            int[] dots = {R.drawable.oval_orange, R.drawable.oval_orange, R.drawable.oval_blue, R.drawable.oval_green, R.drawable.oval_red};
            int[] texts = {R.string.no_confirmed_num, R.string.no_completed_num, R.string.doing_num, R.string.completed_num,
                    R.string.rejected_num};

            for (int i = 0; i < 5; i++) {
                Map<String, Object> map = new HashMap<>();
                map.put("dot", dots[i]);

                String text;
                int number;
                if (totalPerson != null) {
                    number = totalPerson[i];
                } else {
                    number = 0;
                }
                // Each string resource is a format pattern with one integer placeholder. For
                // example, row 2 with totalPerson[2] = 7 formats texts[2] with 7.
                text = String.format(getString(texts[i]), number);

                map.put("text", text);
                data.add(map);
            }
            SimpleAdapter simpleAdapter = new SimpleAdapter(mContext, data, R.layout.item_list_daily_summary, from, to);
            mList.setAdapter(simpleAdapter);
            mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    String text = data.get(position).get("text").toString();
                    // Takes the single character at index 3 of the row's text as the count, so the
                    // check depends on where the number falls in the formatted string.
                    String totalNum = TextUtils.substring(text, 3, 4);

                    if (!TextUtils.equals("0", totalNum)) {//数字不为0才可以点击进入列表

                        Intent intent = new Intent(mContext, OrderListActivity.class);
                        // Passes order type 4, the tapped row index and the "id" value saved in
                        // SPUtil as extras.
                        intent.putExtra("orderType", 4);
                        intent.putExtra("position", position);
                        intent.putExtra("employeeId", SPUtil.getString(mContext, "id"));
                        startActivity(intent);
                    }
                }
            });
        }
    }

    private void requestAttendance() {

        // Formats today in the device's time zone as year-month-day, which is sent as the "day"
        // parameter.
        String currentDate = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-app-rest/api/home/workDay")
                .params("day", currentDate)
                .execute(new StringCallback(mContext) {
                    @Override
                    protected void onSuccess(String result) {

                        // An empty body, or the literal text null, returns early and leaves the
                        // list empty with no click listener set.
                        if (TextUtils.isEmpty(result) || TextUtils.equals("null", result)) return ;
                        Gson gson = new Gson();
                        AttendanceDay attendanceDay = gson.fromJson(result, AttendanceDay.class);

                        // Holds eight counts in a fixed order. Index i pairs with dots[i] and
                        // texts[i] below, and position + 1 later becomes the "status" sent for
                        // that row.
                        int[] totalAttendances = {attendanceDay.getNormalNum(), attendanceDay.getLateNum(),
                                attendanceDay.getEarlyNum(), attendanceDay.getAbsentNum(), attendanceDay.getDepartNum(),
                                attendanceDay.getLevenNum(), attendanceDay.getOffNum(), attendanceDay.getTravelNum()};

                        String[] from = {"dot", "text"};
                        int[] to = {R.id.dot, R.id.tv_total};

                        int[] dots = {R.drawable.oval_green, R.drawable.oval_purple, R.drawable.oval_purple, R.drawable.oval_blue,
                                R.drawable.oval_blue, R.drawable.oval_red, R.drawable.oval_orange, R.drawable.oval_orange};
                        final int[] texts = {R.string.normal_num, R.string.late_num, R.string.leave_early_num, R.string.neglect_work_num,
                                R.string.off_post_num, R.string.leave_num, R.string.tune_off_num, R.string.travel_num};

                        final List<Map<String, Object>> data = new ArrayList<>();
                        // Builds exactly eight rows, one per count in totalAttendances.
                        for (int i = 0; i < 8; i++) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("dot", dots[i]);

                            String text;
                            int number = totalAttendances[i];
                            text = String.format(getString(texts[i]), number);

                            map.put("text", text);
                            data.add(map);
                        }

                        SimpleAdapter simpleAdapter = new SimpleAdapter(mContext, data, R.layout.item_list_daily_summary, from, to);
                        mList.setAdapter(simpleAdapter);
                        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                // Reads the character at index 2 of the row's text as the count,
                                // which is a different offset from the one used for order rows.
                                String totalNum = TextUtils.substring(data.get(position).get("text").toString(), 2, 3);

                                // Rows at index 4, or at 6 and above, never open a detail list;
                                // only rows 0 to 3 and row 5 can. For example, tapping row 5 with
                                // a non-zero count sends status 6.
                                if (position != 4) {
                                    if (position < 6) {
                                        if (!TextUtils.equals("0", totalNum)) {//数字不为0才可以点击进入列表

                                            Intent intent = new Intent(mContext, AttendanceTodayActivity.class);
                                            // The detail screen's title is the first two
                                            // characters of the row's unformatted string resource,
                                            // not of the formatted text.
                                            String title = TextUtils.substring(getString(texts[position]), 0, 2);
                                            intent.putExtra("title", title);
                                            intent.putExtra("status", position + 1);
                                            startActivity(intent);
                                        }
                                    }
                                }
                            }
                        });
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Undoes the add(this) call made on the application in onCreate.
        super.onDestroy();
        ((MyApplication) getApplicationContext()).remove(this);
    }
}
