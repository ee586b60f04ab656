/*
 * Collects the fields of a start-of-work request and lets the user pick a planned start and end
 * time. onClick routes taps on back, the time buttons and submit. The start button opens a picker
 * bounded from the current moment. The end button first reads and parses the start button's text,
 * then opens a picker bounded from that start time, so the end must come later. submit checks that
 * every listed field has content and shows a toast if not. dispatchTouchEvent has DisplayUtils
 * hide the keyboard for touches outside the edit fields before normal dispatch.
 */
package com.zaltevo.ylcapplication.project.ui;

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

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.common.Constant;
import com.zaltevo.ylcapplication.util.DisplayUtils;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.zaltevo.ylcapplication.util.ViewUtil;
import com.zaltevo.ylcapplication.util.TimeUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class CreateStartWorkActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "CreateStartWorkActivity";
    private EditText mEtDevelopmentUnit;
    private EditText mEtLinkName;
    private EditText mEtLinkPhone;
    private EditText mEtConstructionUnit;
    private EditText mEtConstructionUnitLink;
    private EditText mEtConstructionUnitPhone;
    private EditText mEtProjectName;
    private Button mBtnProjectType;
    private Button mBtnProjectLocation;
    private EditText mEtProjectLocationDetail;
    private EditText mEtProjectRemarks;
    private EditText mEtNotTimeReason;
    private Button mBtnTimeStart;
    private Button mBtnTimeEnd;
    private Button mBtnSubmit;

    private ImageView mIvBack;
    private TextView mTvTitle;

    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_start_work);
        mContext = this;
        ((MyApplication)getApplicationContext()).add(this);
        initView();
    }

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

        // The project type and location buttons get this listener too, but their ids fall to the
        // default case, so tapping them does nothing here.
        mIvBack.setOnClickListener(this);
        mBtnProjectType.setOnClickListener(this);
        mBtnProjectLocation.setOnClickListener(this);
        mBtnTimeStart.setOnClickListener(this);
        mBtnTimeEnd.setOnClickListener(this);
        mBtnSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_time_start:
                setTime(mBtnTimeStart);
                break;
            case R.id.btn_time_end:
                // The end picker is bounded by the start time, so judgeTime checks and parses the
                // start button's text before any picker opens.
                judgeTime(mBtnTimeStart, mBtnTimeEnd, R.string.plan_time_start);
                break;
            case R.id.btn_submit:
                submit();
                break;
            default:
                break;
        }
    }

    private void submit() {
        // Either check returning true is enough for the "not full" toast. The button check covers
        // type, location, both time buttons and mBtnSubmit itself.
        if (ViewUtil.judgeEditTextEmpty(mEtDevelopmentUnit, mEtLinkName, mEtLinkPhone,
                mEtConstructionUnit, mEtConstructionUnitLink, mEtConstructionUnitPhone,
                mEtProjectName, mEtProjectLocationDetail, mEtProjectRemarks, mEtNotTimeReason)
                || ViewUtil.judgeButtonEmpty(mBtnProjectType, mBtnProjectLocation,
                                             mBtnTimeStart, mBtnTimeEnd, mBtnSubmit)) {
            ToastUtil.showToast(getApplicationContext(), getString(R.string.msg_not_full));
        }

    }

    private void setTime(final Button button) {

        // The current date and time are split into fields so the picker's lower bound starts at
        // this moment, down to the second.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int date = calendar.get(Calendar.DATE);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);

        Calendar startCalendar = Calendar.getInstance();
        startCalendar.set(year, month, date, hour, minute, second);
        Calendar endCalendar = Calendar.getInstance();
        // The upper bound is 1 February 2100, because Calendar months count from 0. set(y, m, d)
        // leaves the hour and minute at the current time of day.
        endCalendar.set(2100, 1, 1);

        // A picked date goes through the check below. If it passes, the button shows it as
        // year-month-day hour:minute inside the time_zero string.
        TimePickerBuilder builder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Date today = TimeUtil.currentMinute();

                // Only a minute earlier than the current one is rejected, and that clears the
                // button. A pick in the current minute passes.
                if(today.after(date)) {
                    ToastUtil.showToast(getApplicationContext(), getString(R.string.cannot_less_time));
                    button.setText("");
                } else {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                    String startTime = format.format(date);
                    button.setText(getString(R.string.time_zero, startTime));
                }
            }
        });

        TimePickerView pickerView = builder
                .setType(Constant.YEAR_MONTH_DAY_HOUR_MIN)
                .setRangDate(startCalendar, endCalendar)
                .isCyclic(false)
                .build();
        pickerView.show();
    }

    /**
     * Overload for the end time. startCalendar is both the picker's lower bound and the value each
     * pick is compared with, and label names the earlier field in the error toast.
     */
    private void setTime(final Button button,
                         final Calendar startCalendar,
                         final String label) {

        Calendar endCalendar = Calendar.getInstance();
        endCalendar.set(2100, 1, 1);

        TimePickerBuilder builder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Date today = new Date();

                Log.i(TAG, "onTimeSelect: " + today + "\n" + startCalendar.getTime());
                // A pick equal to or before the start time is rejected and clears the end button.
                // For a start of 09:00, 09:00 is rejected and 09:01 passes.
                if(startCalendar.getTime().after(date) || startCalendar.getTime().equals(date)) {
                    ToastUtil.showToast(getApplicationContext(), "不能早于" + label);
                    button.setText("");
                } else {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                    String startTime = format.format(date);
                    button.setText(getString(R.string.time_zero, startTime));
                }
            }
        });

        TimePickerView pickerView = builder
                .setType(Constant.YEAR_MONTH_DAY_HOUR_MIN)
                .setRangDate(startCalendar, endCalendar)
                .isCyclic(false)
                .build();
        pickerView.show();
    }

    /**
     * Turns the label string resource into text, then passes it to the String overload.
     */
    private void judgeTime(final Button startButton, final Button endButton, int labelId) {
        String label = getApplicationContext().getResources().getText(labelId).toString();
        judgeTime(startButton, endButton, label);
    }


    private void judgeTime(final Button startButton, final Button endButton, final String label) {
        // When the start button is not visible, the end time uses the picker bounded from now and
        // is not compared with any start time.
        int visibility = startButton.getVisibility();
        if(visibility == View.VISIBLE) {
            String nowText = startButton.getText().toString().trim();
            if(TextUtils.isEmpty(nowText)) {
                // Empty start text stops here with a toast made of a fixed prefix and the label,
                // and no picker opens.
                ToastUtil.showToast(getApplicationContext(), "请先选择" + label);
            } else {
                // The start text is parsed with seconds, as "yyyy-MM-dd HH:mm:ss". Text in any
                // other form raises ParseException, whose stack trace is printed, and no picker
                // opens.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                try {
                    Date date = format.parse(nowText);

                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    setTime(endButton, calendar, label);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        } else {
            setTime(endButton);
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs on every touch before normal dispatch. It passes the ten edit fields so the
        // keyboard hides when a touch lands outside them.
        DisplayUtils.hideInputWhenTouchOtherView(this, ev, mEtDevelopmentUnit,
                                                           mEtLinkName,
                                                           mEtLinkPhone,
                                                           mEtConstructionUnit,
                                                           mEtConstructionUnitLink,
                                                           mEtConstructionUnitPhone,
                                                           mEtProjectName,
                                                           mEtProjectLocationDetail,
                                                           mEtProjectRemarks,
                                                           mEtNotTimeReason);

        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the add in onCreate: the activity is removed from the MyApplication object
        // when it is destroyed.
        super.onDestroy();
        ((MyApplication) getApplicationContext()).remove(this);
    }
}
