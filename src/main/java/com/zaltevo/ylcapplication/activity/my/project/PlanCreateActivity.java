/*
 * Builds a plan creation form: a header view with name, time and content fields sits above a list
 * of three default PlanDeviceRound items, and the tv_next action submits. The time button opens a
 * date-time picker ranging from the current moment up to a fixed end date, and a choice earlier
 * than the current minute clears the button. submit checks name, time and content in that order
 * and stops at the first empty one with a toast. judgeTime offers a second picker path whose lower
 * bound is another button's parsed time.
 */
package com.zaltevo.ylcapplication.activity.my.project;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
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
import com.zaltevo.ylcapplication.adapter.PlanDeviceRoundAdapter;
import com.zaltevo.ylcapplication.entity.PlanDeviceRound;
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

public class PlanCreateActivity extends AppCompatActivity implements View.OnClickListener {

    private Context mContext;

    private EditText mEtPlanName;
    private Button mBtnPlanTime;
    private EditText mEtPlanContent;

    private PlanDeviceRoundAdapter mAdapter;
    private List<PlanDeviceRound> mItemList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_view_next);
        mContext = this;
        ((MyApplication) getApplicationContext()).add(this);
        initView();
    }

    private void initView() {
        ImageView back = (ImageView) findViewById(R.id.iv_back);
        back.setOnClickListener(this);
        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setText(R.string.plan_create);
        TextView submit = (TextView) findViewById(R.id.tv_next);
        submit.setText(R.string.submit);

        // Items are separated by 10dp gaps drawn in the background colour.
        ListView listView = (ListView) findViewById(R.id.list_view);
        listView.setDivider(getResources().getDrawable(R.color.background));
        listView.setDividerHeight(ViewUtil.dp2px(mContext, 10));

        // Inflated without a parent and then added as a ListView header, so the form scrolls with
        // the items.
        View view = LayoutInflater.from(mContext).inflate(R.layout.head_view_plan_create, null);
        mEtPlanName = (EditText) view.findViewById(R.id.et_plan_name);
        mBtnPlanTime = (Button) view.findViewById(R.id.btn_plan_time);
        mEtPlanContent = (EditText) view.findViewById(R.id.et_plan_content);
        // Added before setAdapter; older Android versions throw if a header is added after the
        // adapter is set.
        listView.addHeaderView(view);

        /*
         *模拟用户数据
        */
        mItemList.add(new PlanDeviceRound());
        mItemList.add(new PlanDeviceRound());
        mItemList.add(new PlanDeviceRound());

        // Same adapter and row layout as PlanDetailActivity, which passes true where this passes
        // false.
        mAdapter = new PlanDeviceRoundAdapter(mContext, R.layout.item_list_plan_manage, mItemList,false,0);
        listView.setAdapter(mAdapter);

        mBtnPlanTime.setOnClickListener(this);
        submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_plan_time:    //计划时间
                setTime(mBtnPlanTime);
                break;
            case R.id.tv_next:  //提交
                submit();
                break;
            default:
                break;
        }
    }


    /**
     * Fields are trimmed, so whitespace-only input counts as empty; each failed check shows a
     * toast and returns before the later checks run.
     */
    private void submit() {
        String planName = mEtPlanName.getText().toString().trim();
        if (TextUtils.isEmpty(planName)) {
            Toast.makeText(PlanCreateActivity.this, "计划名称不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        // The button text stays empty until the picker accepts a time.
        String planTime = mBtnPlanTime.getText().toString().trim();
        if (TextUtils.isEmpty(planTime)) {
            ToastUtil.showToast(getApplicationContext(), "请先选择时间");
            return;
        }

        String planContent = mEtPlanContent.getText().toString().trim();
        if (TextUtils.isEmpty(planContent)) {
            Toast.makeText(PlanCreateActivity.this, "计划内容不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

    }

    /**
     * Opens a minute-resolution picker whose lower bound is now, including the current seconds,
     * and writes an accepted pick into the given button.
     */
    private void setTime(final Button mButton) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);
        int second = cal.get(Calendar.SECOND);
        Calendar startDate = Calendar.getInstance();// 起始时间
        startDate.set(year, month, day, hour, minute, second);  // 起始时间：当前时间
        Calendar endDate = Calendar.getInstance();// 结束时间
        // Calendar months are zero-based, so month 1 is the second month of the year, not the
        // first; this set overload leaves the hour, minute and second fields at their current
        // values.
        endDate.set(2100, 1, 1);
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View view) {
                Date nowMinute = TimeUtil.currentMinute();
                // A time earlier than the current minute is rejected and the button is cleared, so submit() then
                // reports the time as missing.
                if (nowMinute.after(date)) {
                    ToastUtil.showToast(getApplicationContext(), getString(R.string.cannot_less_time));
                    mButton.setText("");
                } else {
                    // Seconds are dropped from the shown text, and the result is passed to the
                    // time_zero string resource as its argument.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                    String time = format.format(date);
                    mButton.setText(getString(R.string.time_zero, time));
                }
            }
        }).setType(TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN).setRangDate(startDate, endDate).isCyclic(false).build();
        pvTime.show();
    }

    /**
     * Variant whose lower bound is cal, the previous time; preTimeStr names that earlier time in
     * the rejection toast.
     */
    private void setTime(final Button mButton, final Calendar cal, final String preTimeStr) {
        Calendar endDate = Calendar.getInstance();// 结束时间
        endDate.set(2100, 1, 1);
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View view) {
                // A pick equal to cal is rejected too, so the new time must be strictly later. The
                // one-argument setTime instead accepts the current minute itself, since after is
                // false for equal dates.
                if (cal.getTime().after(date) || cal.getTime().equals(date)) {
                    ToastUtil.showToast(getApplicationContext(), "不能早于" + preTimeStr);
                    mButton.setText("");
                } else {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                    String time = format.format(date);
                    mButton.setText(getString(R.string.time_zero, time));
                }
            }
        }).setType(TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN).setRangDate(cal, endDate).isCyclic(false).build();
        pvTime.show();
    }

    /**
     * Resolves the string resource id to text and delegates to the String overload.
     */
    private void judgeTime(Button pre, Button mButton, int text) {
        String pres = getApplicationContext().getResources().getText(text).toString();
        judgeTime(pre, mButton, pres);
    }

    private void judgeTime(Button pre, Button mButton, String preTimeStr) {
        // If the earlier button is hidden there is no constraint, and the picker starts from now
        // through the one-argument setTime.
        if (pre.getVisibility() == View.VISIBLE) {
            String str = pre.getText().toString().trim();
            if (TextUtils.isEmpty(str)) {
                // While the earlier time is not yet chosen, the user is told to pick it first and
                // no picker opens.
                ToastUtil.showToast(getApplicationContext(), "请先选择" + preTimeStr);
            } else {
                // This pattern expects seconds; text that does not match throws ParseException,
                // which is only printed, so no picker opens.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                        Locale.CHINA);
                Date date = null;
                try {
                    date = format.parse(str);
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(date);  // 起始时间：前一时间
                    setTime(mButton, cal, preTimeStr);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        } else {
            setTime(mButton);
        }
    }


    // 监听activity touch事件，用于收起输入法及输入框失去焦点
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Both EditTexts are passed before normal dispatch, and super's result is returned so
        // touches still reach their target views.
        DisplayUtils.hideInputWhenTouchOtherView(this, event, mEtPlanContent, mEtPlanName);
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onDestroy() {
        // Removal from the application object mirrors the add in onCreate.
        super.onDestroy();
        ((MyApplication) getApplicationContext()).remove(this);
    }
}
