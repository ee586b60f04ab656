/*
 * Lets the user choose a start and end month for the visit report and returns them as this
 * screen's result. Three preset buttons set the end to the current month and move the start back
 * 2, 5 or 11 months. Each preset first unmarks all three buttons and then marks the tapped one.
 * The start and end rows open month pickers instead. Submit puts both texts into "start" and "end"
 * extras with RESULT_OK and closes the screen.
 */
package com.zaltevo.ylcapplication.sales.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.common.Constant;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;
import com.zaltevo.ylcapplication.util.TimeUtil;
import com.zaltevo.ylcapplication.util.ToastUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 拜访汇报-更多查询
 */
public class VisitMoreQueryActivity extends BaseToolBarActivity {
    @BindView(R.id.btn_three)
    Button mBtnThree;
    @BindView(R.id.btn_six)
    Button mBtnSix;
    @BindView(R.id.btn_one)
    Button mBtnOne;
    @BindView(R.id.tv_starting_time)
    TextView mTvStartingTime;
    @BindView(R.id.iv_start_right)
    ImageView mIvStartRight;
    @BindView(R.id.rl_start)
    RelativeLayout mRlStart;
    @BindView(R.id.tv_deadline_time)
    TextView mTvDeadlineTime;
    @BindView(R.id.iv_deadline_right)
    ImageView mIvDeadlineRight;
    @BindView(R.id.rl_end)
    RelativeLayout mRlEnd;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;

    /**
     * Captured once in initView, so every preset counts back from when the screen opened, not from
     * the time of the tap.
     */
    private Date mNowMonth;

    @Override
    protected int getLayoutId() {
        return R.layout.sales_activity_visit_more_query;
    }

    @Override
    protected void initView() {
        setTitle2(R.string.sales_more_query);
        mNowMonth = new Date();
        // Opens with the first preset chosen, giving a range of three months including the current
        // one.
        mBtnThree.setSelected(true);
        monthClick(-2);
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.btn_three, R.id.btn_six, R.id.btn_one, R.id.rl_start, R.id.rl_end, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.btn_three:
                clearSelect();
                mBtnThree.setSelected(true);
                // Each offset is one less than the number of months, because the end month counts
                // too: -2 from May gives March to May, three months.
                monthClick(-2);
                break;
            case R.id.btn_six:
                clearSelect();
                mBtnSix.setSelected(true);
                monthClick(-5);
                break;
            case R.id.btn_one:
                clearSelect();
                mBtnOne.setSelected(true);
                monthClick(-11);
                break;
            case R.id.rl_start:
                setStartMonth();
                break;
            case R.id.rl_end:
                judgeMonth();
                break;
            case R.id.btn_submit:
                submit();
                break;
            default:
                break;
        }
    }

    /**
     * 截止月为当前月，起始月为当前月偏移 i 个月
     * @param i 月份偏移量
     */
    private void monthClick(int i){
        // Both fields hold yyyy-MM text; judgeMonth parses it back in that format and submit sends
        // it unchanged.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
        mTvDeadlineTime.setText(sdf.format(mNowMonth));
        Calendar c = Calendar.getInstance();
        c.setTime(mNowMonth);
        // Calendar.add carries into the year, so -11 from March gives April of the previous year.
        c.add(Calendar.MONTH,i);
        mTvStartingTime.setText(sdf.format(c.getTime()));
    }

    /**
     * 清空背景
     */
    private void clearSelect(){
        mBtnThree.setSelected(false);
        mBtnSix.setSelected(false);
        mBtnOne.setSelected(false);
    }

    /**
     * 设置起始月
     */
    private void setStartMonth(){
        Calendar startDate = Calendar.getInstance();
        // Calendar months start at 0, so the earliest selectable month is January of the year
        // given; the latest is the current month.
        startDate.set(2018,0,1);
        TimePickerView pvTime = new TimePickerBuilder(VisitMoreQueryActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
                mTvStartingTime.setText(sdf.format(date));
                // When an end month is already shown and compareMonth returns false for the new
                // start and that end, the end is set to the start's month.
                if (!TextUtils.isEmpty(mTvDeadlineTime.getText().toString().trim())){
                    if (!TimeUtil.compareMonth(mTvStartingTime.getText().toString().trim(),mTvDeadlineTime.getText().toString().trim())){
                        mTvDeadlineTime.setText(mTvStartingTime.getText().toString().trim());
                    }
                }
            }
        }).setType(Constant.YEAR_MONTH)
                .setRangDate(startDate,Calendar.getInstance())
                .isCyclic(false)
                .build();
        pvTime.show();
    }

    /**
     * 判定是否选择起始月
     */
    private void judgeMonth(){
        // The end picker is bounded by the start month, so with no start text only a toast is
        // shown and no picker opens.
        String s = mTvStartingTime.getText().toString().trim();
        if (TextUtils.isEmpty(s)){
            ToastUtil.showToast(getApplicationContext(),"请先选择起始时间");
        }else {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
            Date date = null;
            try {
                date = sdf.parse(s);
                Calendar c = Calendar.getInstance();
                c.setTime(date);
                setDeadlineMonth(c);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置结束时间
     */
    private void setDeadlineMonth(Calendar c){
        TimePickerView pvTime = new TimePickerBuilder(VisitMoreQueryActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
                mTvDeadlineTime.setText(sdf.format(date));
            }
        }).setType(Constant.YEAR_MONTH)
                .setRangDate(c,Calendar.getInstance())
                .isCyclic(false)
                .build();
        pvTime.show();
    }

    /**
     * 所选时间额提交
     */
    private void submit(){
        Intent intent = new Intent(context,ClientVisitReportActivity.class);
        // Both values are sent as the displayed yyyy-MM text. The class named in the intent does
        // not choose the receiver: setResult delivers the intent to whichever screen started this
        // one for a result.
        intent.putExtra("start",mTvStartingTime.getText().toString().trim());
        intent.putExtra("end",mTvDeadlineTime.getText().toString().trim());
        setResult(RESULT_OK,intent);
        finish();
    }
}
