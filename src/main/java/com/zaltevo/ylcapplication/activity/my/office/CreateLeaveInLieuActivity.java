package com.zaltevo.ylcapplication.activity.my.office;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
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
import com.zaltevo.ylcapplication.adapter.AddAvatarAdapter;
import com.zaltevo.ylcapplication.entity.Avatar;
import com.zaltevo.ylcapplication.util.DisplayUtils;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.zaltevo.ylcapplication.widget.ArrowDividerItemDecoration;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Form for creating a leave-in-lieu request. The end time can only be picked once a start time is
 * set, and the end time must be later than the start time. The approver and CC rows are filled
 * with sample avatars.
 */
public class CreateLeaveInLieuActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "CreateLeaveInLieuActivi";

    /**
     * 页面控件
     */
    //请假标题输入框
    private EditText mEtLeaveTitle;
    //请假开始时间按钮
    private Button mBtnTimeStart;
    //请假结束时间按钮
    private Button mBtnTimeEnd;
    //请假事由输入框
    private EditText mEtLeaveReason;
    //创建请假按钮
    private Button mBtnLeaveCreate;
    /**
     * RecyclerView & Adapter
     */
    //审批人RecyclerView
    private RecyclerView mRecyclerApprover;
    //抄送人RecyclerView
    private RecyclerView mRecyclerCc;
    private AddAvatarAdapter mApproverAdapter;
    private AddAvatarAdapter mCcAdapter;
    //上下文
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_leave_in_lieu);
        mContext = this;
        MyApplication app = (MyApplication) getApplicationContext();
        // Registers this activity with MyApplication. onDestroy removes it again, so the two calls
        // must stay paired.
        MyApplication.add(this);
        initView();
    }

    private void initView() {
        //标题栏返回键
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        //页面标题
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(R.string.create_leave_in_lieu);

        mEtLeaveTitle = (EditText) findViewById(R.id.et_leave_title);
        mBtnTimeStart = (Button) findViewById(R.id.btn_time_start);
        mBtnTimeEnd = (Button) findViewById(R.id.btn_time_end);
        mEtLeaveReason = (EditText) findViewById(R.id.et_leave_reason);
        mBtnLeaveCreate = (Button) findViewById(R.id.btn_leave_create);

        mRecyclerApprover = (RecyclerView) findViewById(R.id.recycler_approver);
        mRecyclerCc = (RecyclerView) findViewById(R.id.recycler_cc);
        // Five sample avatars with ids 0 to 4. The approver adapter uses this list and the CC
        // adapter gets its own copy.
        final List<Avatar> avatars = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            Avatar avatar = new Avatar();
            avatar.setId(i);
            avatar.setImgUrl("http://jcodecraeer.com/templets/jcodecraeer/images/logo.png?v=1.0");
            avatars.add(avatar);
        }

        LinearLayoutManager approverManager = new LinearLayoutManager(mContext);
        approverManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerApprover.setLayoutManager(approverManager);
        mApproverAdapter = new AddAvatarAdapter(mContext, avatars);
        mRecyclerApprover.setAdapter(mApproverAdapter);
        mRecyclerApprover.setItemAnimator(new DefaultItemAnimator());
        mRecyclerApprover.addItemDecoration(new ArrowDividerItemDecoration(mContext));
        mApproverAdapter.setOnItemClickListener(new AddAvatarAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A tap whose position equals the list size takes the add branch. Any lower
                // position removes the item at that position.
                if (position == avatars.size()) {
                    Avatar avatar = new Avatar();
                    avatar.setId(1);
                    avatar.setImgUrl("http://mimg.127.net/logo/126logo.gif");
                    mApproverAdapter.addData(avatar);
                } else {
                    mApproverAdapter.removeData(position);
                }
            }
        });

        LinearLayoutManager ccManager = new LinearLayoutManager(mContext);
        ccManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerCc.setLayoutManager(ccManager);
        mCcAdapter = new AddAvatarAdapter(mContext, new ArrayList<Avatar>(avatars));
        mRecyclerCc.setAdapter(mCcAdapter);
        mRecyclerCc.setItemAnimator(new DefaultItemAnimator());
        mRecyclerCc.addItemDecoration(new ArrowDividerItemDecoration(mContext));

        ivBack.setOnClickListener(this);
        mBtnTimeStart.setOnClickListener(this);
        mBtnTimeEnd.setOnClickListener(this);
        mBtnLeaveCreate.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_time_start:
                setTime(mBtnTimeStart);
                break;
            case R.id.btn_time_end:
                // The end picker goes through judgeTime so that a start time is required first and
                // used as the picker's lower bound.
                judgeTime(mBtnTimeStart, mBtnTimeEnd, R.string.time_start);
                break;
            case R.id.btn_leave_create:
                submit();
                break;
        }

    }

    /**
     * Title is checked before reason. The first one that is empty or whitespace-only shows a toast
     * and stops.
     */
    private void submit() {
        //标题不能为空
        if (TextUtils.isEmpty(mEtLeaveTitle.getText().toString().trim())) {
            Toast.makeText(this, "标题不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        //事由不能为空
        if (TextUtils.isEmpty(mEtLeaveReason.getText().toString().trim())) {
            Toast.makeText(this, "事由不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
    }

    /**
     * 设置时间
     *
     * @param btnTime 传入的时间按钮
     */
    private void setTime(final Button btnTime) {
        //获取当前系统时间
        Calendar calendar = Calendar.getInstance();
        // The picker's lower bound is the current moment, so past dates cannot be selected when
        // the dialog opens.
        calendar.setTimeInMillis(System.currentTimeMillis());
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int seconds = calendar.get(Calendar.SECOND);
        Calendar start = Calendar.getInstance();
        start.set(year, month, day, hour, minute, seconds);
        Calendar end = Calendar.getInstance();
        //2100年2月1日（月份从0开始）
        end.set(2100, 1, 1);
        //时间选择器
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                Date now = new Date();
                // Checks the pick again against the time of selection, because the dialog can stay
                // open after its opening lower bound has passed. A rejected pick clears the
                // button, and judgeTime then treats the start time as not chosen.
                if (now.after(date)) {
                    ToastUtil.showToast(getApplicationContext(), "不能小于等于当前时间");
                    btnTime.setText("");
                } else {
                    btnTime.setText(getString(R.string.time_zero, new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date)));
                }
            }
        }).setType(TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN)
                .isCyclic(false)///循环与否
                .setRangDate(start, end)//设置可选时间
                .build();
        pvTime.show();
    }

    /**
     * 设置结束时间
     *
     * @param btnTime      结束时间按钮
     * @param startTime    开始时间
     * @param btnStartText 开始时间标题
     */
    private void setTime(final Button btnTime, final Calendar startTime, final String btnStartText) {
        Calendar end = Calendar.getInstance();
        //2100年2月1日（月份从0开始）
        end.set(2100, 1, 1);
        //时间选择器
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                Log.i(TAG, "onTimeSelect: " + new Date() + "\n" + startTime.getTime());
                // A pick equal to the start time is rejected as well as an earlier one, so the end
                // is always strictly after the start.
                if (startTime.getTime().after(date) || startTime.getTime().equals(date)) {
                    ToastUtil.showToast(getApplicationContext(), "不能早于" + btnStartText);
                    btnTime.setText("");
                } else {
                    btnTime.setText(getString(R.string.time_zero, new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date)));
                }
            }
        }).setType(TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN)
                .setRangDate(startTime, end)
                .isCyclic(false)
                .build();
        pvTime.show();
    }

    /**
     * 控制时间上下界
     *
     * @param btnTimeStart 开始时间Button
     * @param btnTimeEnd   结束时间Button
     * @param resID        请假开始时间标题的id
     */
    private void judgeTime(final Button btnTimeStart, final Button btnTimeEnd, int resID) {
        // Resolves the resource to a String so it can be joined into the toast text.
        judgeTime(btnTimeStart, btnTimeEnd, getApplicationContext().getResources().getText(resID).toString());
    }

    /**
     * 控制时间上下界
     *
     * @param btnTimeStart 开始时间Button
     * @param btnTimeEnd   结束时间Button
     * @param text         请假开始时间标题
     */
    private void judgeTime(final Button btnTimeStart, final Button btnTimeEnd, String text) {
        //设置结束时间
        if (btnTimeStart.getVisibility() == View.VISIBLE) {
            String time = btnTimeStart.getText().toString().trim();
            if (TextUtils.isEmpty(time)) {
                ToastUtil.showToast(getApplicationContext(), "请先选择" + text);
            } else {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                Date timeStartDate;
                try {
                    // The start button text must match "yyyy-MM-dd HH:mm:ss". If it does not, the
                    // exception is only printed and no end picker appears.
                    timeStartDate = format.parse(time);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(timeStartDate);
                    setTime(btnTimeEnd, calendar, text);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        } else {
            setTime(btnTimeEnd);
        }

    }

    /**
     * 点击任意空白处，收起键盘
     * 触摸其他View时，隐藏键盘，除去EditText
     *
     * @param ev 事件
     * @return 事件是否被消费
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Hides the keyboard when the touch is outside both edit texts. The event still goes to
        // super, so normal touch handling continues.
        DisplayUtils.hideInputWhenTouchOtherView(this, ev, mEtLeaveReason, mEtLeaveTitle);
        //super调用正常逻辑事件
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication app = (MyApplication) getApplicationContext();
        // Pairs with MyApplication.add in onCreate.
        MyApplication.remove(this);
    }
}
