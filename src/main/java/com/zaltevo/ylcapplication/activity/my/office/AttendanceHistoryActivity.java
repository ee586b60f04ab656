/*
 * Shows one day's clock-in and clock-out records on a calendar. It shows the signed-in user's own
 * records, or a colleague's when an "id" extra other than "0" is passed; the colleague's name and
 * month also come from the intent. Picking a day or turning the month cancels any request tagged
 * with this activity and blanks the panel through clearText. A day pick then calls requestData,
 * whose response is parsed record by record in parWorkDay. parWorkDay fills the on-duty or
 * off-duty views and stores the time, type, status and missing-punch flags that onClick later
 * hands to CreateAttendanceReviewActivity.
 */
package com.zaltevo.ylcapplication.activity.my.office;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.StringCallback;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.util.SPUtil;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.zaltevo.ylcapplication.util.ViewUtil;
import com.zaltevo.ylcapplication.widget.CustomCalendar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 打卡历史记录-日历
 */

public class AttendanceHistoryActivity extends AppCompatActivity implements View.OnClickListener {

    private Context mContext;

    private TextView mTvTitle;
    private TextView mTvWorkOnTime;// 上班打卡时间
    private TextView mTvWorkOnStatus;// 上班打卡状态
    private TextView mTvWorkOffTime;// 下班打卡时间
    private TextView mTvWorkOffStatus;// 下班打卡状态
    private TextView mTvWorkOnLocation;// 上班打卡地点
    private TextView mTvWorkOffLocation;// 下班打卡地点



    private CustomCalendar mCal;

    private String mId;
    private Button mBtnReconsiderOn;
    private Button mBtnReconsiderOff;

    /**
     * Values from the last parsed on-duty and off-duty records, read by onClick. clearText does
     * not reset them, but it hides the review buttons, so they cannot be used until a new response
     * refills them.
     */
    private String mWorkOnTime;
    private String mWorkOffTime;
    private int mWorkOnType;
    private int mWorkOffType;
    private int mWorkOnStatus;
    private int mWorkOffStatus;
    /**
     * Set by parWorkDay when a record has no createDate and reset at the start of each
     * requestData; onClick checks them to refuse a review of a missing punch.
     */
    private boolean onAbsent = false;// 是否有缺卡
    private boolean offAbsent = false;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_history);

        mContext = this;
        ((MyApplication) getApplicationContext()).add(this);

        initView();
        initData();
    }

    private void initView() {
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvTitle.setText(R.string.attendance_history);
        mTvWorkOnTime = (TextView) findViewById(R.id.tv_work_on_time);
        mTvWorkOnStatus = (TextView) findViewById(R.id.tv_work_on_status);
        mTvWorkOffTime = (TextView) findViewById(R.id.tv_work_off_time);
        mTvWorkOffStatus = (TextView) findViewById(R.id.tv_work_off_status);
        mTvWorkOnLocation = (TextView) findViewById(R.id.tv_work_on_location);
        mTvWorkOffLocation = (TextView) findViewById(R.id.tv_work_off_location);

        mCal = (CustomCalendar) findViewById(R.id.cal);
        mCal.setOnClickListener(new CustomCalendar.onClickListener() {

            @Override
            public void onLeftRowClick() {
                // Turning the month cancels any pending day request and blanks the panel, but
                // loads nothing; the user must then tap a day.
                mCal.monthChange(-1);
                OkGo.getInstance().cancelTag(AttendanceHistoryActivity.this);
                clearText();
            }

            @Override
            public void onRightRowClick() {
                mCal.monthChange(1);
                OkGo.getInstance().cancelTag(AttendanceHistoryActivity.this);
                clearText();
            }

            @Override
            public void onTitleClick(String titleText, Date titleDate) {
            }

            @Override
            public void onWeekClick(int week, String weekText) {
            }

            @Override
            public void onDayClick(int dateInt, String dateText) {
                // Cancelling first keeps a slow response for the previously tapped day from
                // landing after the new day's data. Clearing hides the old values and buttons
                // while the new request runs.
                OkGo.getInstance().cancelTag(AttendanceHistoryActivity.this);
                clearText();
                requestData(dateText);
            }
        });

        mBtnReconsiderOn = (Button) findViewById(R.id.btn_reconsider_on);
        mBtnReconsiderOn.setOnClickListener(this);
        mBtnReconsiderOff = (Button) findViewById(R.id.btn_reconsider_off);
        mBtnReconsiderOff.setOnClickListener(this);
    }

    /**
     * Resets the panel to an empty state: the status labels are hidden but keep their space
     * (INVISIBLE), the texts are blanked and both review buttons are removed from the layout
     * (GONE).
     */
    private void clearText() {
        mTvWorkOnStatus.setVisibility(View.INVISIBLE);
        mTvWorkOffStatus.setVisibility(View.INVISIBLE);
        mTvWorkOnTime.setText("");
        mTvWorkOffTime.setText("");
        mTvWorkOnLocation.setText("");
        mTvWorkOffLocation.setText("");
        mBtnReconsiderOn.setVisibility(View.GONE);
        mBtnReconsiderOff.setVisibility(View.GONE);
    }

    /**
     * 初始化参数
     */
    private void initData() {
        Intent intent = getIntent();
        mId = intent.getStringExtra("id");
        // No id, or the id "0", means the signed-in user's own history; the same test picks the
        // endpoint in requestData and gates the review buttons in parWorkDay.
        if (TextUtils.isEmpty(mId) || TextUtils.equals("0", mId)) {
            // 当月
            requestData(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()));
        } else {
            String originTitle = getString(R.string.attendance_history_name);
            String historyTitle = String.format(originTitle, intent.getStringExtra("name"));// 同事姓名考勤历史
            mTvTitle.setText(historyTitle);
            String month = intent.getStringExtra("month");
            String currentMonth = new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(new Date());
            // For a colleague, today is loaded only when no month is given or it equals the
            // current "yyyy-MM". Otherwise the calendar jumps to that month and nothing is fetched
            // until a day is tapped.
            if (TextUtils.isEmpty(month) || TextUtils.equals(month, currentMonth)) {
                // 当月
                requestData(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()));
            } else {
                mCal.setSelectMonth(intent.getStringExtra("month"));// 显示该月
            }
        }


    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.btn_reconsider_on:
                // A record with no createDate cannot be reviewed, so only a toast is shown and the
                // review screen is not opened.
                if (onAbsent) {
                    ToastUtil.showToast(getApplicationContext(), "暂不支持缺卡复议");
                    break;
                }
                intent = new Intent(mContext, CreateAttendanceReviewActivity.class);
                // The keys "time", "type" and "status" are the ones
                // CreateAttendanceReviewActivity.initData reads, and they carry the values
                // parWorkDay stored.
                intent.putExtra("time", mWorkOnTime);
                intent.putExtra("type", mWorkOnType);
                intent.putExtra("status", mWorkOnStatus);
                startActivity(intent);
                break;
            case R.id.btn_reconsider_off:
                if (offAbsent) {
                    ToastUtil.showToast(getApplicationContext(), "暂不支持缺卡复议");
                    break;
                }
                intent = new Intent(mContext, CreateAttendanceReviewActivity.class);
                intent.putExtra("time", mWorkOffTime);
                intent.putExtra("type", mWorkOffType);
                intent.putExtra("status", mWorkOffStatus);
                startActivity(intent);
                break;
        }
    }

    /**
     * 考勤历史记录
     * @param attendanceTime "yyyy-MM-dd"
     */
    private void requestData(String attendanceTime) {
        // The flags are cleared before the request, so a day without missing punches does not
        // inherit them from the previously viewed day.
        onAbsent = offAbsent = false;
        HttpParams params = new HttpParams();
        params.put("attendanceTime", attendanceTime);
        if (TextUtils.isEmpty(mId) || TextUtils.equals("0", mId)) {
            // Own history: the response is a JSON object whose "workDayList" array holds the
            // records, and if that key is absent nothing is shown. The tag lets the calendar
            // handlers and onDestroy cancel this request.
            OkGo.get(CurrentInformation.ip + "/zaltevo-company-app-rest/api/workday/detail").tag(this)
                    .params(params).execute(new StringCallback(mContext) {
                        @Override
                        protected void onSuccess(String s) throws JSONException {
                            JSONObject obj = new JSONObject(s);
                            if (obj.has("workDayList")) {
                                JSONArray dataArray = new JSONObject(s).optJSONArray("workDayList");
                                // Both status labels are hidden before parsing, so a side with no
                                // record in the list stays hidden; parWorkDay reveals only the
                                // sides it fills.
                                mTvWorkOnStatus.setVisibility(View.INVISIBLE);
                                mTvWorkOffStatus.setVisibility(View.INVISIBLE);
                                for (int i = 0; i < dataArray.length(); i++) {
                                    JSONObject childJSONObject = dataArray.getJSONObject(i);
                                    parWorkDay(childJSONObject);
                                }
                            }
                        }
                    });
        } else {
            // Colleague history: the id is sent as an extra parameter and the response is a bare
            // JSON array. An empty array leaves the panel as clearText left it.
            params.put("id", mId);
            OkGo.get(CurrentInformation.ip + "/zaltevo-company-app-rest/api/home/workDayDetail").tag(this)
                    .params(params).execute(new StringCallback(mContext) {
                @Override
                protected void onSuccess(String s) throws JSONException {
                    JSONArray array = new JSONArray(s);
                    if (array.length() > 0) {
                        mTvWorkOnStatus.setVisibility(View.INVISIBLE);
                        mTvWorkOffStatus.setVisibility(View.INVISIBLE);
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject obj = array.getJSONObject(i);
                            parWorkDay(obj);
                        }
                    }
                }
            });
        }
    }

    /**
     * Fills one side of the panel from a record whose "type" is 1 (on duty) or 2 (off duty). A
     * record of any other type changes nothing. When the list holds two records of the same type,
     * the later one wins.
     */
    private void parWorkDay(JSONObject obj) {
        String date = obj.optString("createDate");
        // Joins the first five characters of attendanceTime with createDate; the result is the
        // time later sent to the review screen.
        String workTime = obj.optString("attendanceTime").substring(0, 5).concat(date);// 打卡时间
        // A createDate that reads as the text "null" marks a missing punch. The absence flag for
        // that side is set, the shown time is blanked, and the review time falls back to the full
        // attendanceTime.
        if (TextUtils.equals("null", date)) {
            // 缺卡
            if (1 == obj.optInt("type")) {
                onAbsent = true;
            }
            if (2 == obj.optInt("type")) {
                offAbsent = true;
            }
            date = "";
            workTime = obj.optString("attendanceTime");
        }
        int workDayStatus = obj.optInt("workDayStatus");
        String address = obj.optString("address"); // 打卡地点
        // The address gets the same handling: the text "null" is shown as blank.
        if (TextUtils.equals("null", address)) {
            address = "";
        }
        if (1 == obj.optInt("type")) {
            mWorkOnType = 1;
            mWorkOnStatus = workDayStatus;
            mWorkOnTime = workTime;
            mTvWorkOnTime.setText(date);
            mTvWorkOnStatus.setVisibility(View.VISIBLE);
            mTvWorkOnLocation.setText(address);
            ViewUtil.judgeAttendance(workDayStatus, mTvWorkOnStatus);
            // The review button is only touched when the record belongs to the logged-in user,
            // which is no id, "0", or an id equal to the one saved under "id". Codes 2, 3 and 4
            // are the ones CreateAttendanceReviewActivity labels as late, early leave and absence.
            if (TextUtils.isEmpty(mId) || TextUtils.equals("0", mId)
                    || TextUtils.equals(SPUtil.getString(mContext, "id"), mId)) {
                if (2 == workDayStatus || 3 == workDayStatus || 4 == workDayStatus) {
                    mBtnReconsiderOn.setVisibility(View.VISIBLE);
                } else {
                    mBtnReconsiderOn.setVisibility(View.GONE);
                }
            }

        } else if (2 == obj.optInt("type")) {
            // Mirrors the on-duty branch for the off-duty side. It uses the same ownership check,
            // so the review button changes only on the user's own records; on a colleague's, it
            // keeps the state clearText gave it.
            mWorkOffType = 2;
            mWorkOffStatus = workDayStatus;
            mWorkOffTime = workTime;
            mTvWorkOffTime.setText(date);
            mTvWorkOffStatus.setVisibility(View.VISIBLE);
            mTvWorkOffLocation.setText(address);
            ViewUtil.judgeAttendance(workDayStatus, mTvWorkOffStatus);
            if (TextUtils.isEmpty(mId) || TextUtils.equals("0", mId)
                    || TextUtils.equals(SPUtil.getString(mContext, "id"), mId)) {
                if (2 == workDayStatus || 3 == workDayStatus || 4 == workDayStatus) {
                    mBtnReconsiderOff.setVisibility(View.VISIBLE);
                } else {
                    mBtnReconsiderOff.setVisibility(View.GONE);
                }
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any still-running request so its callback does not update the views of a
        // finished activity; remove pairs with the add in onCreate.
        OkGo.getInstance().cancelTag(this);
        ((MyApplication) getApplicationContext()).remove(this);
    }

}
