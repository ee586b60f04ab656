/*
 * Shows one day's clock-in and clock-out records on a calendar screen, either for the signed-in
 * user or, when an id extra is given, for another person. initData picks the first day to load.
 * Each calendar day tap cancels pending requests tagged with this activity, clears the views and
 * calls requestData, whose callback hands each returned record to parWorkDay. parWorkDay fills the
 * on-duty or off-duty views by record type and stores the time, type and status that onClick later
 * passes to the review screen. The absence flags and mDailyDate are reset by every request and
 * read by onClick.
 */
package com.zaltevo.ylcapplication.office.ui;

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
import com.zaltevo.ylcapplication.ui.widget.CustomCalendar;
import com.zaltevo.ylcapplication.util.SPUtil;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.zaltevo.ylcapplication.util.ViewUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AttendanceHistoryActivity extends AppCompatActivity implements View.OnClickListener {
    private Context mContext;

    private TextView mTvTitle;
    private TextView mTvWorkOnTime;
    private TextView mTvWorkOnStatus;
    private TextView mTvWorkOnLocation;
    private TextView mTvWorkOffTime;
    private TextView mTvWorkOffStatus;
    private TextView mTvWorkOffLocation;
    private CustomCalendar mCal;
    private Button mBtnReconsiderOn;
    private Button mBtnReconsiderOff;
    private Button mBtnFillDaily;

    private boolean onAbsent = false;//缺打上班卡
    private boolean offAbsent = false;//缺打下班卡

    /**
     * Values from the latest parsed type-1 (clock-in) record, sent as extras by the on-duty review
     * button.
     */
    private int mWorkOnStatus;
    private String mWorkOnTime;
    private int mWorkOnType;

    /**
     * Same values for the type-2 (clock-out) record, used by the off-duty review button.
     */
    private int mWorkOffStatus;
    private String mWorkOffTime;
    private int mWorkOffType;
    /**
     * Day string of the last requestData call, passed to CreateDailyActivity as its date extra.
     */
    private String mDailyDate;
    /**
     * Person whose records are shown. Null, empty or "0" means the signed-in user and selects the
     * workday/detail endpoint; any other value selects home/workDayDetail.
     */
    private String mId;

    /**
     * Request code for the daily form started by the fill-daily button.
     */
    private static final int DAILY = 64;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_history);
        mContext = this;

        ((MyApplication) getApplicationContext()).add(this);

        // Views must be bound before initData, because it writes the title and may move the
        // calendar or request a day.
        initView();

        initData();
    }

    private void initView() {
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(new View.OnClickListener() {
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
            public void onTitleClick(String selectedYear, Date selectDate) {

            }

            @Override
            public void onWeekClick(int position, String day) {

            }

            @Override
            public void onDayClick(int position, String day) {
                // Cancelling first keeps a slower response for the previously tapped day from
                // filling the views after the new day is chosen.
                OkGo.getInstance().cancelTag(AttendanceHistoryActivity.this);
                clearText();
                requestData(day);
            }

            @Override
            public void onLeftRowClick() {
                // Month arrows only move the calendar and blank the details; nothing is loaded
                // until a day is tapped.
                mCal.monthChange(-1);
                OkGo.getInstance().cancelTag(AttendanceHistoryActivity.this);
                clearText();
            }

            @Override
            public void onRightRowClick() {
                mCal.monthChange(+1);
                OkGo.getInstance().cancelTag(AttendanceHistoryActivity.this);
                clearText();
            }
        });

        mBtnReconsiderOn = (Button) findViewById(R.id.btn_reconsider_on);
        mBtnReconsiderOn.setOnClickListener(this);

        mBtnReconsiderOff = (Button) findViewById(R.id.btn_reconsider_off);
        mBtnReconsiderOff.setOnClickListener(this);

        mBtnFillDaily = (Button) findViewById(R.id.btn_fill_daily);
        mBtnFillDaily.setOnClickListener(this);
    }

    /**
     * Returns the detail area to its empty state. Status labels become invisible but keep their
     * space, times and locations go blank, and all three action buttons are removed from the
     * layout.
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
        mBtnFillDaily.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hides fill-daily whenever the screen returns to the front, for example after the daily
        // form started with DAILY closes. Only parWorkDay can show it again.
        mBtnFillDaily.setVisibility(View.GONE);
    }

    /**
     * The signed-in user always gets today. Another person gets today when the month extra is
     * missing or equals the current yyyy-MM. For any other month, only that month is selected in
     * the calendar and no day is requested.
     */
    private void initData() {
        Intent intent = getIntent();
        mId = intent.getStringExtra("id");

        if (TextUtils.isEmpty(mId) || TextUtils.equals("0", mId)) {
            requestData(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()));
        } else {
            // The title is filled with the name extra, which the launching screen sends together
            // with the id.
            mTvTitle.setText(String.format(getString(R.string.attendance_history_name), intent.getStringExtra("name")));

            String month = intent.getStringExtra("month");
            if (!TextUtils.isEmpty(month)) {
                if (!TextUtils.equals(month, new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(new Date()))) {
                    mCal.setSelectMonth(intent.getStringExtra("month"));
                } else {
                    requestData(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()));
                }
            } else {
                requestData(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()));
            }

        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_reconsider_on:
                // A missing clock-in cannot be reviewed, so a toast is shown and nothing is
                // launched.
                if (onAbsent) {
                    ToastUtil.showToast(getApplicationContext(), "暂不支持缺卡复议");
                    return;
                }
                // Sends the time, type and status stored by the last parWorkDay call for a type-1
                // record.
                Intent intent0 = new Intent(mContext, CreateAttendanceReviewActivity.class);
                intent0.putExtra("time", mWorkOnTime);
                intent0.putExtra("type", mWorkOnType);
                intent0.putExtra("status", mWorkOnStatus);
                startActivity(intent0);
                break;
            case R.id.btn_reconsider_off:
                if (offAbsent) {
                    ToastUtil.showToast(getApplicationContext(), "暂不支持缺卡复议");
                    return;
                }
                // Same as above, but using the stored clock-out values.
                Intent intent1 = new Intent(mContext, CreateAttendanceReviewActivity.class);
                intent1.putExtra("time", mWorkOffTime);
                intent1.putExtra("type", mWorkOffType);
                intent1.putExtra("status", mWorkOffStatus);
                startActivity(intent1);
                break;
            case R.id.btn_fill_daily:
                Intent intent = new Intent(mContext, CreateDailyActivity.class);
                intent.putExtra("date", mDailyDate);
                startActivityForResult(intent, DAILY);
                break;
        }
    }

    private void requestData(String day) {
        // Both absence flags are cleared before the request, so flags left from a previous day
        // never block the review buttons for this one.
        mDailyDate = day;
        onAbsent = false;
        offAbsent = false;
        HttpParams params = new HttpParams();
        params.put("attendanceTime", day);

        // The signed-in user's endpoint returns an object holding workDayList and an isDaily flag.
        // The other-person endpoint returns a bare array and also takes the person's id as a
        // parameter.
        if (TextUtils.isEmpty(mId) || TextUtils.equals("0", mId)) {
            OkGo.<String>get(CurrentInformation.ip + "/zaltevo-company-app-rest/api/workday/detail")
                    .tag(this)//
                    .params(params)//
                    .execute(new StringCallback(mContext) {
                        @Override
                        protected void onDataReceived(String result) throws JSONException {
                            JSONObject dataObject = new JSONObject(result);
                            if (dataObject.has("workDayList")) {
                                JSONArray array = dataObject.optJSONArray("workDayList");
                                // Status labels are hidden first, so a type absent from the list
                                // stays hidden; parWorkDay reveals only the types it finds.
                                mTvWorkOnStatus.setVisibility(View.INVISIBLE);
                                mTvWorkOffStatus.setVisibility(View.INVISIBLE);
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject object = array.getJSONObject(i);
                                    parWorkDay(dataObject.optInt("isDaily"), object);
                                }

                            }
                        }

                    });
        } else {
            // The id is added only on this branch, so the signed-in user's request carries just
            // attendanceTime.
            params.put("id", mId);
            OkGo.<String>get(CurrentInformation.ip + "/zaltevo-company-app-rest/api/home/workDayDetail")
                    .tag(this)//
                    .params(params)//
                    .execute(new StringCallback(mContext) {
                        @Override
                        protected void onDataReceived(String result) throws JSONException {
                            JSONArray array = new JSONArray(result);
                            if (array.length() > 0) {
                                mTvWorkOnStatus.setVisibility(View.INVISIBLE);
                                mTvWorkOffStatus.setVisibility(View.INVISIBLE);
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject object = array.getJSONObject(i);
                                    // isDaily is fixed at 1 here, so the fill-daily button is
                                    // never offered on this path.
                                    parWorkDay(1, object);
                                }

                            }
                        }

                    });
        }
    }

    /**
     * Applies one record to the on-duty side (type 1) or the off-duty side (type 2). Any other
     * type changes nothing.
     */
    private void parWorkDay(int isDaily, JSONObject object) {
        // The "null" comparisons below rely on org.json optString turning a JSON null into the
        // text "null".
        String createDate = object.optString("createDate");
        // The review time is the first five characters of attendanceTime followed by createDate.
        // attendanceTime needs at least five characters or substring throws.
        String date = object.optString("attendanceTime").substring(0, 5).concat(createDate);
        // A null createDate means no punch. The matching absence flag is set, the displayed time
        // stays blank, and the full attendanceTime becomes the review time.
        if (TextUtils.equals("null", createDate)) {
            if (1 == object.optInt("type")) {
                onAbsent = true;
            }
            if (2 == object.optInt("type")) {
                offAbsent = true;
            }
            createDate = "";
            date = object.optString("attendanceTime");
        }
        int workDayStatus = object.optInt("workDayStatus");
        String address = object.optString("address");
        if (TextUtils.equals("null", address)) {
            address = "";
        }

        if (1 == object.optInt("type")) {
            mWorkOnType = 1;
            mWorkOnStatus = workDayStatus;
            mWorkOnTime = date;

            mTvWorkOnTime.setText(createDate);
            mTvWorkOnStatus.setVisibility(View.VISIBLE);
            mTvWorkOnLocation.setText(address);
            ViewUtil.judgeAttendance(workDayStatus, mTvWorkOnStatus);

            // When viewing someone else (id set, not "0", and different from the id stored under
            // "id" in SPUtil), return before the button logic so no action button is made visible.
            if (!TextUtils.isEmpty(mId) && !TextUtils.equals("0", mId) && !TextUtils.equals(SPUtil.getString(mContext, "id"), mId)) {
                return;
            }

            // Statuses 2, 3 and 4 offer a review; any other status hides the button.
            if (2 == workDayStatus || 3 == workDayStatus || 4 == workDayStatus) {
                mBtnReconsiderOn.setVisibility(View.VISIBLE);
            } else {
                mBtnReconsiderOn.setVisibility(View.GONE);
            }

        } else if (2 == object.optInt("type")) {
            mWorkOffType = 2;
            mWorkOffStatus = workDayStatus;
            mWorkOffTime = date;

            mTvWorkOffTime.setText(createDate);
            mTvWorkOffStatus.setVisibility(View.VISIBLE);
            mTvWorkOffLocation.setText(address);
            ViewUtil.judgeAttendance(workDayStatus, mTvWorkOffStatus);

            if (!TextUtils.isEmpty(mId) && !TextUtils.equals("0", mId) && !TextUtils.equals(SPUtil.getString(mContext, "id"), mId)) {
                return;
            }

            if (2 == workDayStatus || 3 == workDayStatus || 4 == workDayStatus) {
                mBtnReconsiderOff.setVisibility(View.VISIBLE);
            } else {
                mBtnReconsiderOff.setVisibility(View.GONE);

            }

            // Fill-daily appears only for the clock-out record, when its status is neither 6 nor 7
            // and the response's isDaily is 0. For example, status 6 never shows it, whatever
            // isDaily is.
            if (6 != workDayStatus && 7 != workDayStatus && 0 == isDaily) {
                mBtnFillDaily.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling tagged requests stops late callbacks from writing to the views of a finished
        // activity.
        OkGo.getInstance().cancelTag(this);
        ((MyApplication) getApplicationContext()).remove(this);
    }
}
