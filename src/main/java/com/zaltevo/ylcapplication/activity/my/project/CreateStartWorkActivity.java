/*
 * Collects a start-work request made of ten text fields, project type and location buttons, and
 * two time buttons filled through pop-up minute pickers. Clicks are routed through onClick. The
 * start button opens a picker whose lower bound is the current time. The end button first reads
 * and parses the start button's text, then opens a second picker whose lower bound is that start.
 * Each chosen time is written back into its button as text, so the buttons themselves hold the
 * form's time state. The activity registers with MyApplication in onCreate and unregisters in
 * onDestroy.
 */
package com.zaltevo.ylcapplication.activity.my.project;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.util.DisplayUtils;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.zaltevo.ylcapplication.util.ViewUtil;
import com.zaltevo.ylcapplication.util.TimeUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Form for a start-work request. The start time must not be earlier than the minute it is picked, and
 * the end time must be strictly after the start time.
 */
public class CreateStartWorkActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "CreateStartWorkActivity";
    private Context mContext;
    private ImageView mIvBack;
    private TextView mTvTitle;
    private Button mBtnSubmit;
    private Button mBtnProjectType, mBtnProjectLocation, mBtnTimeStart, mBtnTimeEnd;
    private EditText mEtDevelopmentUnit, mEtLinkName, mEtLinkPhone, mEtConstructionUnit, mEtConstructionUnitLink,
            mEtConstructionUnitPhone, mEtProjectName, mEtProjectLocationDetail, mEtProjectRemarks, mEtNotTimeReason;

    /**
     * Registers the activity with MyApplication before building the views; onDestroy makes the
     * matching remove call, so the two must stay paired.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_start_work);

        mContext = this;
        MyApplication myApplication = (MyApplication) getApplicationContext();
        myApplication.add(this);

        initView();
    }

    /**
     * Looks up each form view once and keeps it in a field, because submit, dispatchTouchEvent and
     * the time pickers all read these fields later; onCreate calls this right after setContentView
     * so the lookups succeed.
     */
    private void initView() {
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);

        mTvTitle.setText(R.string.start_request);

        mEtDevelopmentUnit = (EditText) findViewById(R.id.et_development_unit);
        mEtLinkName = (EditText) findViewById(R.id.et_link_name);
        mEtLinkPhone = (EditText) findViewById(R.id.et_link_phone);
        mEtConstructionUnit = (EditText) findViewById(R.id.et_construction_unit);
        mEtConstructionUnitLink = (EditText) findViewById(R.id.et_construction_unit_link);
        mEtConstructionUnitPhone = (EditText) findViewById(R.id.et_construction_unit_phone);
        mEtProjectName = (EditText) findViewById(R.id.et_project_name);
        mBtnProjectType = (Button) findViewById(R.id.btn_project_type);
        mBtnProjectLocation = (Button) findViewById(R.id.btn_project_location);
        mEtProjectLocationDetail = (EditText) findViewById(R.id.et_project_location_detail);
        mEtProjectRemarks = (EditText) findViewById(R.id.et_project_remarks);
        mEtNotTimeReason = (EditText) findViewById(R.id.et_not_time_reason);
        mBtnTimeStart = (Button) findViewById(R.id.btn_time_start);
        mBtnTimeEnd = (Button) findViewById(R.id.btn_time_end);
        mBtnSubmit = (Button) findViewById(R.id.btn_submit);

        mIvBack.setOnClickListener(this);
        mBtnProjectType.setOnClickListener(this);
        mBtnProjectLocation.setOnClickListener(this);
        mBtnTimeStart.setOnClickListener(this);
        mBtnTimeEnd.setOnClickListener(this);
        mBtnSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The end-time click goes through judgeTime rather than opening a picker directly, so when
        // the start button is visible the start time must be picked first and becomes the lower
        // bound.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_time_start:
                setTime(mBtnTimeStart);
                break;
            case R.id.btn_time_end:
                judgeTime(mBtnTimeStart, mBtnTimeEnd, R.string.plan_time_start);
                break;
            case R.id.btn_submit:
                submit();
                break;
            default:
        }
    }

    private void submit() {
        // 输入判空判断
        boolean isEmptyEdit = ViewUtil.judgeEditTextEmpty(mEtDevelopmentUnit, mEtLinkName, mEtLinkPhone,
                mEtConstructionUnit, mEtConstructionUnitLink, mEtConstructionUnitPhone, mEtProjectName,
                mEtProjectLocationDetail, mEtProjectRemarks, mEtNotTimeReason);
        // If either ViewUtil check returns true, the same incomplete-form toast is shown; the
        // method takes no other action.
        if (isEmptyEdit || ViewUtil.judgeButtonEmpty(mBtnProjectType, mBtnProjectLocation, mBtnTimeStart,
                mBtnTimeEnd, mBtnSubmit)) {
            ToastUtil.showToast(getApplicationContext(), getString(R.string.msg_not_full));
        }
    }

    /**
     * Opens a minute-precision picker for a time that cannot be earlier than now. A choice before
     * the minute of selection clears the button instead of keeping the text.
     */
    private void setTime(final Button button) {
        // Copies the current year, month, day, hour, minute and second into startDate so the
        // picker cannot scroll to any moment before now.
        Calendar calendarStart = Calendar.getInstance();
        calendarStart.setTimeInMillis(System.currentTimeMillis());
        int year = calendarStart.get(Calendar.YEAR);
        int month = calendarStart.get(Calendar.MONTH);
        int day = calendarStart.get(Calendar.DAY_OF_MONTH);

        int second = calendarStart.get(Calendar.SECOND);
        int minute = calendarStart.get(Calendar.MINUTE);
        int hour = calendarStart.get(Calendar.HOUR_OF_DAY);
        Calendar startDate = Calendar.getInstance();
        startDate.set(year, month, day, hour, minute, second);

        Calendar endDate = Calendar.getInstance();
        // Upper bound of the picker; Calendar months are zero-based, so month 1 here is February,
        // and the time-of-day fields keep the values set by getInstance.
        endDate.set(2100, 1, 1);

        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The picker's lower bound was fixed when it opened, so the choice is checked
                // again against the minute reported at selection time; a choice equal to that
                // minute passes, and only one strictly earlier is rejected and clears the button.
                Date nowMinute = TimeUtil.currentMinute();
                if (nowMinute.after(date)) {
                    ToastUtil.showToast(getApplicationContext(), getString(R.string.cannot_less_time));
                    button.setText("");
                } else {
                    // The button text is the only place the chosen time is kept; judgeTime later
                    // parses this text back, so it sees whatever the time_zero resource builds
                    // around the formatted value.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                    button.setText(getString(R.string.time_zero, simpleDateFormat.format(date)));
                }
            }
        }).setType(TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN)
                .setRangDate(startDate, endDate)
                .isCyclic(false)
                .build();
        pvTime.show();
    }

    /**
     * Resolves the label resource to text so the string overload can put it into its toast
     * messages.
     */
    private void judgeTime(Button btnStart, Button btnEnd, int resId) {
        judgeTime(btnStart, btnEnd, getApplicationContext().getResources().getText(resId).toString());
    }

    private void judgeTime(Button startButton, Button endButton, String resId) {
        // When the start button is hidden there is no start to compare against, so the end picker
        // falls back to the now-bounded setTime.
        if (startButton.getVisibility() == View.VISIBLE) {
            String time = startButton.getText().toString().trim();
            if (TextUtils.isEmpty(time)) {
                // An empty start button blocks the end picker and asks the user to select the
                // labelled start field first.
                ToastUtil.showToast(getApplicationContext(), "请先选择" + resId);
            } else {
                // The start text must match this pattern including seconds; if parsing throws, the
                // stack trace is printed and no picker opens.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                try {
                    Date date = sdf.parse(time);
                    final Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    setTime(endButton, calendar, resId);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        } else {
            setTime(endButton);
        }
    }

    /**
     * Same picker as the single-argument setTime, but its lower bound is the given start calendar,
     * and its toast names the start field through resId.
     */
    private void setTime(final Button button, final Calendar calendar, final String resId) {
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, 1, 1);

        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Log.i(TAG, "onTimeSelect: " + new Date() + "\n" + calendar.getTime());
                // The end must be strictly after the start: with a start of 09:30, choosing 09:30
                // or earlier clears the button and shows the toast, while 09:31 is written as the
                // button text.
                if (calendar.getTime().after(date) || calendar.getTime().equals(date)) {
                    ToastUtil.showToast(getApplicationContext(), "不能早于" + resId);
                    button.setText("");
                } else {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                    button.setText(getString(R.string.time_zero, simpleDateFormat.format(date)));
                }
            }
        }).setType(TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN)
                .setRangDate(calendar, endDate)
                .isCyclic(false)
                .build();
        pvTime.show();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Hides the keyboard through DisplayUtils when the touch lands outside the listed fields,
        // then still calls super so the touch reaches its target view as usual.
        DisplayUtils.hideInputWhenTouchOtherView(this, ev, mEtDevelopmentUnit, mEtLinkName, mEtLinkPhone, mEtConstructionUnit,
                mEtConstructionUnitLink, mEtConstructionUnitPhone, mEtProjectName, mEtProjectLocationDetail, mEtProjectRemarks,
                mEtNotTimeReason);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication myApplication = (MyApplication) getApplicationContext();
        myApplication.remove(this);
    }
}
