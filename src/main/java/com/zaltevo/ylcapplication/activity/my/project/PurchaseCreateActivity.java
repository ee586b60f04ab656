/*
 * Builds the new-purchase-request screen: a ListView whose header holds a heading field and a
 * delivery-date button, above DeviceListAmount rows backed by mDeviceList. Clicks go through one
 * onClick switch. Back finishes the activity, the date button opens a minute-precision picker
 * bounded from now, and the title-bar action runs submit's field checks. A second picker overload
 * and the judgeTime pair let an end button be bounded by the time already shown on a start button.
 * The activity registers itself with MyApplication in onCreate and removes itself in onDestroy, so
 * both calls must stay paired.
 */
package com.zaltevo.ylcapplication.activity.my.project;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.TimePickerView;
import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.adapter.DeviceListAmountAdapter;
import com.zaltevo.ylcapplication.entity.DeviceListAmount;
import com.zaltevo.ylcapplication.util.DisplayUtils;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.zaltevo.ylcapplication.util.TimeUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * @details 采购申请-新建
 */
public class PurchaseCreateActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Log tag used when the start-bounded picker reports a selection.
     */
    private static final String TAG = "PurchaseCreateActivity";

    private Context mContext;

    private ListView mListView;

    private EditText mEtPurchaseHeading;
    private Button mBtnDeliveryDate;

    /**
     * Handed to mAdapter by reference, so entries added or removed here only show after the
     * adapter is told of the change.
     */
    private List<DeviceListAmount> mDeviceList = new ArrayList<>();
    private DeviceListAmountAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_view_next);

        mContext = this;
        ((MyApplication) getApplicationContext()).add(this);

        // initView must run after setContentView, since every lookup it does searches that layout.
        initView();
    }


    private void initView() {
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        TextView tvNext = (TextView) findViewById(R.id.tv_next);
        mListView = (ListView) findViewById(R.id.list_view);

        ivBack.setOnClickListener(this);
        tvTitle.setText(R.string.purchase_request);
        tvNext.setText(R.string.submit);
        tvNext.setOnClickListener(this);


        // Inflated with a null parent, so the header's root layout params come from the ListView
        // rather than from the XML root attributes.
        View view = LayoutInflater.from(mContext).inflate(R.layout.head_view_purchase_create, null);
        mEtPurchaseHeading = (EditText) view.findViewById(R.id.et_purchase_heading);
        mBtnDeliveryDate = (Button) view.findViewById(R.id.btn_delivery_date);
        mBtnDeliveryDate.setOnClickListener(this);
        // The header is added before setAdapter; on older platform versions, adding a header after
        // an adapter is set throws.
        mListView.addHeaderView(view);

        // Four empty entries give the list four item rows; the list size alone decides how many
        // rows appear below the header.
        mDeviceList.add(new DeviceListAmount());
        mDeviceList.add(new DeviceListAmount());
        mDeviceList.add(new DeviceListAmount());
        mDeviceList.add(new DeviceListAmount());
        mAdapter = new DeviceListAmountAdapter(mContext, R.layout.item_list_device_amount, mDeviceList);
        mListView.setAdapter(mAdapter);

    }

    @Override
    public void onClick(View view) {
        // One listener serves all three clickable views; the id picks the action and unknown ids
        // are ignored.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_delivery_date:
                setTime(mBtnDeliveryDate);
                break;
            case R.id.tv_next:
                submit();
                break;
            default:
                break;
        }
    }

    /**
     * 点击提交按钮
     */
    private void submit() {
        // Checks run in order and stop at the first failure: an empty or whitespace-only heading
        // shows a toast and returns before the date is read.
        String purchaseHeading = mEtPurchaseHeading.getText().toString().trim();
        if (TextUtils.isEmpty(purchaseHeading)) {
            Toast.makeText(this, "采购事由不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // The date button has no text until a time is accepted and is cleared when the picker
        // rejects one, so empty text means no valid time has been chosen.
        String deliveryDate = mBtnDeliveryDate.getText().toString().trim();
        if (TextUtils.isEmpty(deliveryDate)) {
            ToastUtil.showToast(getApplicationContext(), "请选择时间");
            return;
        }

    }

    /**
     * 设置当前时间之后→当前到2100年的区间
     */
    private void setTime(final Button button) {
        // The picker's lower bound is rebuilt field by field from the current time, down to the
        // second.
        Calendar nowTime = Calendar.getInstance();
        nowTime.setTimeInMillis(System.currentTimeMillis());
        int currentYear = nowTime.get(Calendar.YEAR);
        int currentMonth = nowTime.get(Calendar.MONTH);
        int currentDay = nowTime.get(Calendar.DAY_OF_MONTH);
        int currentHour = nowTime.get(Calendar.HOUR_OF_DAY);
        int currentMinute = nowTime.get(Calendar.MINUTE);
        int currentSecond = nowTime.get(Calendar.SECOND);

        Calendar startDate = Calendar.getInstance();
        startDate.set(currentYear, currentMonth, currentDay, currentHour, currentMinute, currentSecond);

        Calendar endDate = Calendar.getInstance();
        // Calendar months count from zero, so this is 1 February 2100; hour, minute and second
        // keep the values getInstance gave.
        endDate.set(2100, 1, 1);

        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The current minute is taken at selection, not when the picker opened. A minute that
                // passed while the dialog stayed open is rejected and the button cleared.
                Date nowMinute = TimeUtil.currentMinute();
                if (nowMinute.after(date)) {
                    ToastUtil.showToast(getApplicationContext(), getString(R.string.cannot_less_time));
                    button.setText("");
                } else {
                    // The chosen time is formatted to the minute and passed through the time_zero
                    // string resource. judgeTime later parses button text with a seconds pattern,
                    // so the two formats must stay compatible.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                    button.setText(getString(R.string.time_zero, sdf.format(date)));
                }
            }
        })
                .setType(TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN)
                .setRangDate(startDate, endDate)
                .isCyclic(false)//是否循环滚动
                .build();
        pvTime.show();
    }

    /**
     * 选择的时间必须晚于起始时间
     */
    private void setTime(final Button button, final Calendar startDate, final String label) {
        // Same upper bound as the plain picker, 1 February 2100, because months count from zero;
        // the lower bound is the given start time instead of now.
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, 1, 1);

        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Logs the wall-clock time next to the lower bound each time a time is chosen.
                Log.i(TAG, "onTimeSelect: " + new Date() + "\n" + startDate.getTime());
                // Equal counts as too early: with a start of 10:30, picking 10:30 clears the
                // button and shows the toast, while 10:31 is accepted and written to the button.
                if (startDate.getTime().after(date) || startDate.getTime().equals(date)) {
                    ToastUtil.showToast(getApplicationContext(), "不能早于" + label);
                    button.setText("");
                } else {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                    button.setText(getString(R.string.time_zero, sdf.format(date)));
                }
            }
        })
                .setType(TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN)
                .setRangDate(startDate, endDate)
                .isCyclic(false)//是否循环滚动
                .build();
        pvTime.show();
    }

    /**
     * Resolves the string resource id to its text and hands it to the String overload as the toast
     * label.
     */
    private void judgeTime(Button startTimeBtn, Button endTimeBtn, int id) {
        judgeTime(startTimeBtn, endTimeBtn, getApplicationContext().getResources().getText(id).toString());
    }

    /**
     * 判断第一个时间按钮是否显示，显示则以其时间为起点设置第二个时间按钮，不显示则按照普通时间设置
     *
     * @param startTimeBtn 起始时间按钮
     * @param endTimeBtn   结束时间按钮
     * @param label        显示在 Toast 中的信息
     */
    private void judgeTime(Button startTimeBtn, Button endTimeBtn, final String label) {
        // Only a VISIBLE start button bounds the end picker; INVISIBLE and GONE both fall back to
        // the plain picker that starts at now.
        if (startTimeBtn.getVisibility() == View.VISIBLE) {
            String startTime = startTimeBtn.getText().toString().trim();
            // With no start time chosen yet, no picker opens; the toast asks for the labelled
            // start time first.
            if (TextUtils.isEmpty(startTime)) {
                ToastUtil.showToast(getApplicationContext(), "请先选择" + label);
            } else {
                // The pattern includes seconds; text without a seconds part throws ParseException,
                // which is only printed, so no picker opens.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                try {
                    Date startDate = sdf.parse(startTime);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(startDate);
                    setTime(endTimeBtn, calendar, label);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        } else {
            setTime(endTimeBtn);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch is passed to DisplayUtils together with the heading field before normal
        // dispatch, and super's result is returned unchanged so views still receive the event.
        DisplayUtils.hideInputWhenTouchOtherView(PurchaseCreateActivity.this, ev, mEtPurchaseHeading);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        // Removes the registration made in onCreate.
        super.onDestroy();
        ((MyApplication) getApplicationContext()).remove(this);
    }
}
