/*
 * Shows a pending-archive visa screen where the user enters an express number and picks a delivery
 * time. Clicks on the back icon, the delivery-time button and the submit button all go through
 * onClick. submit checks that the trimmed express number is not empty. The delivery-time button
 * opens a date-and-minute picker whose chosen value is written back into the button's text. A
 * second setTime overload and the two judgeTime methods form a chain in which one button's time,
 * parsed from its text, becomes the lower bound for another button's picker. Touch events pass
 * through a keyboard helper before normal dispatch, and the activity registers with the
 * application object on create and removes itself on destroy.
 */
package com.zaltevo.ylcapplication.activity.my.project;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.TimePickerView;
import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.util.DisplayUtils;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.zaltevo.ylcapplication.util.TimeUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 待归档
 */

public class VisaWaitArchiveActivity extends AppCompatActivity implements View.OnClickListener{

    private Context mContext;

    private  TextView mTvProjectName;
    private  TextView mTvVisaPlace;
    private  TextView mTvVisaContent;
    private  RecyclerView mRecyclerPhotoCreate;
    private  RecyclerView mRecyclerPhotoWait;
    private  RecyclerView mRecyclerPhotoSigned;
    /**
     * Read by submit and also passed to the touch helper in dispatchTouchEvent.
     */
    private EditText mEtExpressNumber;
    /**
     * Its text holds the chosen delivery time, or is cleared to empty when a time earlier than now
     * is picked.
     */
    private  Button mBtnDeliveryTime;
    private  Button mBtnSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visa_wait_archive);
        mContext = this;
        ((MyApplication)getApplicationContext()).add(this);

        initView();
    }

    private void initView(){
        ImageView ivBack = (ImageView)findViewById(R.id.iv_back);
        TextView tvTitle = (TextView)findViewById(R.id.tv_title);
        tvTitle.setText(R.string.wait_archive);

        mTvProjectName = (TextView)findViewById(R.id.tv_project_name);
        mTvVisaPlace = (TextView)findViewById(R.id.tv_visa_place);
        mTvVisaContent = (TextView)findViewById(R.id.tv_visa_content);
        mRecyclerPhotoCreate = (RecyclerView)findViewById(R.id.recycler_photo_create);
        mRecyclerPhotoWait = (RecyclerView)findViewById(R.id.recycler_photo_wait);
        mRecyclerPhotoSigned = (RecyclerView)findViewById(R.id.recycler_photo_signed);
        mEtExpressNumber = (EditText)findViewById(R.id.et_express_number);
        mBtnDeliveryTime = (Button)findViewById(R.id.btn_delivery_time);
        mBtnSubmit = (Button)findViewById(R.id.btn_submit);

        ivBack.setOnClickListener(this);
        mBtnDeliveryTime.setOnClickListener(this);
        mBtnSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_delivery_time:
                // The one-argument setTime uses the present moment as the lower bound and does not
                // depend on any other button.
                setTime(mBtnDeliveryTime);
                break;
            case R.id.btn_submit:
                submit();
                break;
        }
    }

    private void submit(){
        // Because of the trim, input made only of spaces counts as empty and is rejected by the
        // toast below.
        String expressNumber = mEtExpressNumber.getText().toString().trim();
        if(TextUtils.isEmpty(expressNumber)){
            Toast.makeText(this,"快递单号不能为空",Toast.LENGTH_SHORT).show();
            return;
        }
    }

    //选择时间
    private void setTime(final Button button){
        // The current time is copied field by field, down to the second, into startCalendar, so
        // the picker's range starts now.
        Calendar nowCalendar = Calendar.getInstance();
        nowCalendar.setTimeInMillis(System.currentTimeMillis());
        int year = nowCalendar.get(Calendar.YEAR);
        int month = nowCalendar.get(Calendar.MONTH);
        int dayOfMonth = nowCalendar.get(Calendar.DAY_OF_MONTH);
        int hour = nowCalendar.get(Calendar.HOUR_OF_DAY);
        int minute = nowCalendar.get(Calendar.MINUTE);
        int second = nowCalendar.get(Calendar.SECOND);
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.set(year, month, dayOfMonth, hour, minute, second);
        Calendar endCalendar = Calendar.getInstance();
        // Calendar months count from zero, so this upper bound is February 1, 2100. The
        // three-argument set keeps the hour, minute and second from the moment getInstance was
        // called.
        endCalendar.set(2100, 1, 1);

        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // A pick earlier than TimeUtil.currentMinute() shows the toast and clears the
                // button text, so earlier text does not survive a rejected pick. A time equal to
                // that value is accepted.
                Date currentDate = TimeUtil.currentMinute();
                if(currentDate.after(date)){
                    ToastUtil.showToast(getApplicationContext(), getString(R.string.cannot_less_time));
                    button.setText("");
                }else {
                    // The accepted date is formatted down to minutes and inserted into the
                    // time_zero string resource before it is set on the button.
                    SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                    button.setText(getString(R.string.time_zero, dateformat.format(date)));
                }
            }
        })
                .setType(TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN)//默认全部显示
                .setRangDate(startCalendar,endCalendar)//起始终止年月日设定
                .isCyclic(false)//是否循环滚动
                .build();
        pvTime.show();
    }

    //选择时间
    private void setTime(final Button button, final Calendar startCalendar, final String info){
        // Unlike the one-argument version, the lower bound here is the caller's startCalendar. The
        // same calendar serves as both the picker's start and the base for the comparison below.
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.set(2100, 1, 1);

        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // A pick must be strictly later than startCalendar. With a start of 10:30, picking
                // 10:30 is rejected and 10:31 is accepted. A rejection shows a toast naming info
                // and clears the button.
                if(startCalendar.getTime().after(date) || startCalendar.getTime().equals(date)){
                    ToastUtil.showToast(getApplicationContext(), "不能早于" + info);
                    button.setText("");
                }else {
                    SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                    button.setText(getString(R.string.time_zero, dateformat.format(date)));
                }
            }
        })
                .setType(TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN)//默认全部显示
                .setRangDate(startCalendar,endCalendar)//起始终止年月日设定
                .isCyclic(false)//是否循环滚动
                .build();
        pvTime.show();
    }

    //前者决定后者时间，若前者不可见，则不影响后者
    private void judgeTime(Button destionationButton, Button outButton, int hintStringId){
        // Resolves the string resource to text so the String overload can use it in its toast
        // messages.
        String info = getApplicationContext().getResources().getText(hintStringId).toString();
        judgeTime(destionationButton, outButton, info);
    }

    //前者决定后者时间，若前者不可见，则不影响后者
    private void judgeTime(Button destionationButton, Button outButton, String info){
        if(destionationButton.getVisibility() == View.VISIBLE){
            String destinationTimeString = destionationButton.getText().toString().trim();
            // If the source button has no time yet, only a toast asking to pick info first is
            // shown and no picker opens.
            if(TextUtils.isEmpty(destinationTimeString)){
                ToastUtil.showToast(getApplicationContext(), "请先选择" + info);
            }else {
                // The source text must parse as yyyy-MM-dd HH:mm:ss. If parsing fails, the stack
                // trace is printed and no picker opens.
                SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                try {
                    Date departure = dateformat.parse(destinationTimeString);
                    Calendar startCalendar = Calendar.getInstance();
                    // The parsed time becomes both the picker's start and the strictly-later bound
                    // for outButton.
                    startCalendar.setTime(departure);
                    setTime(outButton, startCalendar, info);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }else {
            setTime(outButton);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every touch passes through DisplayUtils.hideInputWhenTouchOtherView with the
        // express-number field first. Returning super's result leaves normal touch dispatch
        // unchanged.
        DisplayUtils.hideInputWhenTouchOtherView(this, event, mEtExpressNumber);
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onDestroy() {
        // Removes the activity from the application object, pairing with the add in onCreate.
        super.onDestroy();
        ((MyApplication)getApplicationContext()).remove(this);
    }
}
