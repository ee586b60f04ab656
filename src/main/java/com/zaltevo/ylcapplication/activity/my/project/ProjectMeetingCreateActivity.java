/*
 * Collects the details of a new project meeting: reason, meeting time, location fields,
 * participants, minutes text and a horizontal strip of minutes photos. initView binds the views
 * and registers this activity as the click listener for the title bar and buttons; onClick routes
 * each click by view id to the time picker or to submit. The photo strip's adapter is built over
 * mImageList, and its long-press handler removes entries from that list after a confirmation
 * dialog. Time pickers come in two forms: one bounded below by the current moment, and one bounded
 * below by a start time that judgeTime reads from another button. Every touch first passes through
 * dispatchTouchEvent so the soft keyboard can be dismissed.
 */
package com.zaltevo.ylcapplication.activity.my.project;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.adapter.AddImageAdapter;
import com.zaltevo.ylcapplication.entity.ImageInfo;
import com.zaltevo.ylcapplication.util.DisplayUtils;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.zaltevo.ylcapplication.util.ViewUtil;
import com.zaltevo.ylcapplication.util.TimeUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 工程会议创建界面
 */
public class ProjectMeetingCreateActivity extends AppCompatActivity implements View.OnClickListener {

    private Context mContext;
    private EditText mEtMeetingReason;
    private Button mBtnMeetingTime;
    private Button mBtnCheckIn;
    private TextView mTvCheckInTime;
    private TextView mTvLocation;
    private TextView mTvAddressDetail;
    private Button mBtnAddress;
    private EditText mEtAddressDetail;
    private EditText mEtParticipant;
    private EditText mEtMinutes;
    private RecyclerView mRecyclerPhotoUpload;
    private Button mBtnSubmit;
    /**
     * Images shown in the minutes strip. The long-press handler treats adapter positions 0 to size
     * minus one as indexes into this list.
     */
    private List<ImageInfo> mImageList = new ArrayList<>();
    private AddImageAdapter mMinutesAdapter;
    private static final int IMAGE_PICKER = 0x250;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_meeting_create);
        mContext = this;
        ((MyApplication) getApplicationContext()).add(this);
        initView();
        initImagePicker();
    }

    @SuppressLint("SetTextI18n")
    private void initView() {
        ImageView backView = findViewById(R.id.iv_back);
        TextView titleView = findViewById(R.id.tv_title);
        titleView.setText(R.string.create_meeting);
        mEtMeetingReason = findViewById(R.id.et_meeting_reason);
        mBtnMeetingTime = findViewById(R.id.btn_meeting_time);
        mBtnCheckIn = findViewById(R.id.btn_check_in);
        mTvCheckInTime = findViewById(R.id.tv_check_in_time);
        mTvLocation = findViewById(R.id.tv_location);
        mTvAddressDetail = findViewById(R.id.tv_address_detail);
        mBtnAddress = findViewById(R.id.btn_address);
        mEtAddressDetail = findViewById(R.id.et_address_detail);
        mEtParticipant = findViewById(R.id.et_participant);
        mEtMinutes = findViewById(R.id.et_minutes);
        mRecyclerPhotoUpload = findViewById(R.id.recycler_photo_upload);
        mBtnSubmit = findViewById(R.id.btn_submit);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerPhotoUpload.setLayoutManager(layoutManager);
        // The detail screen builds the same adapter over its own list with false as the third
        // argument.
        mMinutesAdapter = new AddImageAdapter(mContext, mImageList, true);
        mMinutesAdapter.setOnItemClickListener(new AddImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (position == mImageList.size()) {
                }
            }
        });
        mMinutesAdapter.setOnItemLongClickListener(new AddImageAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(final int position) {
                // Only positions below mImageList.size() name a stored image. The check keeps
                // remove(position) within 0..size-1, and a long press on any later position opens
                // no dialog.
                if (position != mImageList.size()) {
                    new AlertDialog.Builder(mContext)
                            .setMessage(R.string.delete_confirm)
                            .setNegativeButton(R.string.cancel, null)
                            .setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // position was captured when the dialog was built. Removing it
                                    // shifts each later image down by one, and the redraw below is
                                    // what makes the strip show the shorter list.
                                    mImageList.remove(position);
                                    // 刷新列表
                                    mMinutesAdapter.notifyDataSetChanged();
                                }
                            })
                            .show();

                }
            }
        });
        mRecyclerPhotoUpload.setAdapter(mMinutesAdapter);

        backView.setOnClickListener(this);
        mBtnMeetingTime.setOnClickListener(this);
        mBtnCheckIn.setOnClickListener(this);
        mBtnAddress.setOnClickListener(this);
        mBtnSubmit.setOnClickListener(this);
    }

    private void initImagePicker() {
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Switching on R.id values is what the NonConstantResourceId suppression covers; in
        // library modules these ids are not compile-time constants.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_meeting_time:
                setTime(mBtnMeetingTime);
                break;
            case R.id.btn_submit:
                submit();
                break;
            default:
                break;
        }
    }


    private void submit() {
        // The helper is given the reason, participant and minutes fields; the address detail field
        // is not among them. When the helper returns true, the user sees the incomplete-form
        // toast.
        if (ViewUtil.judgeEditTextEmpty(mEtMeetingReason, mEtParticipant, mEtMinutes)) {
            ToastUtil.showToast(getApplicationContext(), R.string.msg_not_full);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 设置时间
     *
     * @param button 点击的按钮
     */
    @SuppressLint("SetTextI18n")
    private void setTime(final Button button) {
        // 设置日期最小值为当前日期
        final Calendar now = Calendar.getInstance();
        // The lower bound is rebuilt from the clock on every call, down to the second, so
        // reopening the picker later moves the earliest selectable moment forward.
        now.setTimeInMillis(System.currentTimeMillis());
        int year = now.get(Calendar.YEAR);
        int month = now.get(Calendar.MONTH);
        int date = now.get(Calendar.DATE);
        int hours = now.get(Calendar.HOUR_OF_DAY);
        int minutes = now.get(Calendar.MINUTE);
        int seconds = now.get(Calendar.SECOND);
        Calendar calendarMin = Calendar.getInstance();
        calendarMin.set(year, month, date, hours, minutes, seconds);
        Calendar calendarMax = Calendar.getInstance();
        // Calendar months start at 0, so month 1 is February and the upper bound falls in February
        // of 2100 rather than January.
        calendarMax.set(2100, 1, 1);
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // 选择时间不可以早于当前时间，否则显示toast并清空按钮文字
                Date nowMinute = TimeUtil.currentMinute();
                // after() is strict, so a choice equal to the current minute passes this check and
                // is accepted.
                if (nowMinute.after(date)) {
                    // 选择的时间早于当前时间
                    ToastUtil.showToast(getApplicationContext(), ProjectMeetingCreateActivity.this.getString(R.string.cannot_less_time));
                    // The check uses the minute of confirmation, not calendarMin. Time spent in
                    // the open picker can turn the lowest allowed choice into a past one, which
                    // clears the button.
                    button.setText("");
                } else {
                    // HH is the 24-hour field and seconds are dropped, so a choice at 3:07 in the
                    // afternoon is shown as 15:07.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                    // The formatted time is passed as the argument of the time_zero string
                    // resource, and the resulting string becomes the button text.
                    button.setText(getString(R.string.time_zero, sdf.format(date)));
                }
            }
        })
                .setType(TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN)
                .setRangDate(calendarMin, calendarMax)
                .isCyclic(false)
                .build();
        // show() only opens the picker. The button text changes later, inside onTimeSelect, once
        // the user confirms.
        pvTime.show();
    }

    /**
     * 设置时间
     *
     * @param button      点击的按钮
     * @param startCal    开始时间的Calendar
     * @param compareName 对比时间的Name
     */
    @SuppressLint("SetTextI18n")
    private void setTime(final Button button, final Calendar startCal, final String compareName) {
        // 获取现在的时间
        Calendar calendar = Calendar.getInstance();
        // 设置最大时间
        calendar.set(2100, 1, 1);
        // Unlike the one-argument version, the range starts at startCal rather than now, so past
        // times can be picked when the start time lies in the past.
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // A choice at or before startCal is rejected, so the end must be strictly later.
                // The picker's own minimum is startCal itself, so picking exactly that moment is
                // the case this equals check turns away.
                if (startCal.getTime().after(date) || startCal.getTime().equals(date)) {
                    // 选择时间不可以早于开始时间,否则显示toast并清空按钮文字
                    ToastUtil.showToast(getApplicationContext(), "不能早于" + compareName);
                    button.setText("");
                } else {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                    button.setText(getString(R.string.time_zero, sdf.format(date)));
                }
            }
        })
                .setType(TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN)
                .setRangDate(startCal, calendar)
                .isCyclic(false)
                .build();
        // As in the other overload, the button is updated only from the confirm callback, not when
        // the picker opens.
        pvTime.show();
    }

    /**
     * 通过String字符串判断时间前后的限制时间选择器
     *
     * @param fromBtn    开始时间点击的按钮
     * @param toBtn      结束时间点击的按钮
     * @param compareInt 对比时间的String资源ID
     */
    private void judgeTime(Button fromBtn, Button toBtn, int compareInt) {
        // The resource id is resolved to its text so that the same name appears in the toasts. An
        // id with no matching resource throws Resources.NotFoundException.
        String compareName = getApplicationContext().getResources().getText(compareInt).toString();
        judgeTime(fromBtn, toBtn, compareName);
    }

    /**
     * 通过String字符串判断时间前后的限制时间选择器
     *
     * @param fromBtn     开始时间点击的按钮
     * @param toBtn       结束时间点击的按钮
     * @param compareName 对比时间的String字符串
     */
    @SuppressLint("SimpleDateFormat")
    private void judgeTime(Button fromBtn, Button toBtn, String compareName) {
        // When the start button is hidden, no start time applies, and the end button gets the
        // picker bounded by the current moment instead.
        if (fromBtn.getVisibility() == View.VISIBLE) {
            String time = fromBtn.getText().toString().trim();
            if (TextUtils.isEmpty(time)) {
                // With an empty start text, the toast asks the user to pick the start first and no
                // picker opens.
                ToastUtil.showToast(getApplicationContext(), "请先选择" + compareName);
            } else {
                // The text must begin with a date in yyyy-MM-dd HH:mm:ss form. Otherwise parse
                // throws ParseException, the stack trace is printed and no picker opens.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                Date startDate;
                try {
                    startDate = sdf.parse(time);
                    Calendar startCal = Calendar.getInstance();
                    startCal.setTime(startDate);
                    // The parsed moment serves both as the picker's minimum and as the value the
                    // chosen time must exceed.
                    setTime(toBtn, startCal, compareName);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        } else {
            setTime(toBtn);
        }
    }

    /**
     * 点击空白处键盘收回
     *
     * @param ev 事件
     * @return Touch事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // This runs before super, so the helper sees every touch, including touches a child view
        // goes on to consume. The four EditTexts are the views passed to the helper.
        DisplayUtils.hideInputWhenTouchOtherView(ProjectMeetingCreateActivity.this, ev, mEtMeetingReason, mEtAddressDetail, mEtParticipant, mEtMinutes);
        // Returning super's result leaves normal touch delivery unchanged.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((MyApplication) getApplicationContext()).remove(this);
    }
}
