/*
 * Shows one person's work-log entries for a single month and lets the user move between today's
 * month and the five months before it. onCreate wires the views, reads the person's id and name
 * from the launching intent, sets the starting month to today's, and then loads that month. Each
 * month change, whether from the arrow buttons or the month popup, goes through monthChange.
 * monthChange cancels any pending request, recomputes the displayed month and its label, and
 * reloads the list. judgeDate then hides whichever arrow would leave the allowed range. mDate
 * stays fixed at today; mNewDate and mNewMonth track the displayed month.
 */
package com.zaltevo.ylcapplication.office.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.adapter.DailyAdapter;
import com.zaltevo.ylcapplication.adapter.MonthChooseAdapter;
import com.zaltevo.ylcapplication.callback.StringCallback;
import com.zaltevo.ylcapplication.entity.DailyList;
import com.zaltevo.ylcapplication.entity.Month;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.lzy.okgo.OkGo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class DailyListPeopleActivity extends AppCompatActivity implements View.OnClickListener {

    private List<DailyList> mDailyLists = new ArrayList<>();
    private DailyAdapter mDailyAdapter;
    private Context mContext;
    private TextView mTvToolBarTitle;
    private ImageView mIvLeft;
    private CheckBox mCbMonth;
    private ImageView mIvRight;
    private ListView mListView;
    private LinearLayout mLlEmpty;
    private PopupWindow mPopupWindow;
    /**
     * Today's date at creation; it is set only in initData, and the popup's month offsets and the
     * year/month bounds are all measured from it.
     */
    private Date mDate;
    /**
     * The displayed month; the arrow buttons step one month from this value, not from today.
     */
    private Date mNewDate;
    /**
     * The displayed month in yyyy-MM form, sent as the "time" parameter of each request.
     */
    private String mNewMonth;
    /**
     * User id taken from the launching intent and sent as the "userId" parameter.
     */
    private String mId;
    /**
     * Today's year and zero-based Calendar.MONTH (January is 0), used by judgeDate to bound
     * navigation.
     */
    private int year, month;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_list_people);
        ((MyApplication) getApplicationContext()).add(DailyListPeopleActivity.this);
        mContext = this;
        // The order matters: initData writes into the checkbox and title found by initView, and
        // requestData needs mNewMonth and mId, which initData sets.
        initView();
        initData();
        requestData();
    }

    private void initView() {
        ImageView iv_back;
        iv_back = (ImageView) findViewById(R.id.iv_back);
        mTvToolBarTitle = (TextView) findViewById(R.id.tv_title);
        mIvLeft = (ImageView) findViewById(R.id.iv_left);
        mCbMonth = (CheckBox) findViewById(R.id.cb_month);
        mIvRight = (ImageView) findViewById(R.id.iv_right);
        mListView = (ListView) findViewById(R.id.list_view);
        mLlEmpty = (LinearLayout) findViewById(R.id.ll_empty);
        // The empty view starts hidden and is attached to the list only in onFinish, so it does
        // not appear while the first load is still running.
        mLlEmpty.setVisibility(View.GONE);
        mDailyAdapter = new DailyAdapter(mContext, R.layout.item_list_title_create_date, mDailyLists);
        mListView.setAdapter(mDailyAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, CreateDailyActivity.class);
                // Reads from mDailyLists, which requestData replaces with each parsed result, so
                // the clicked position lines up with the rows the adapter was given.
                intent.putExtra("id", mDailyLists.get(position).getId());
                intent.putExtra("userId", mDailyLists.get(position).getUserId());
                intent.putExtra("name", mDailyLists.get(position).getCreateBy());
                startActivity(intent);
            }
        });
        iv_back.setOnClickListener(this);
        mIvLeft.setOnClickListener(this);
        mIvRight.setOnClickListener(this);
        mCbMonth.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The checkbox state drives the popup: checking it builds and shows a new popup,
                // and unchecking it dismisses the latest one. A month pick unchecks the box, so
                // the popup also closes through this branch.
                if (isChecked) {
                    showMonthChoose();
                } else {
                    mPopupWindow.dismiss();
                }
            }
        });
    }

    private void initData() {
        mDate = new Date();
        mNewDate = new Date();
        // The request uses the year-month form, while the checkbox label only shows the two-digit
        // month followed by 月.
        mNewMonth = new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(mNewDate);
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("MM月", Locale.CHINA);
        mCbMonth.setText(simpleDateFormat2.format(mDate));
        Calendar currentCalendar = Calendar.getInstance();
        currentCalendar.setTime(mDate);
        year = currentCalendar.get(Calendar.YEAR);
        month = currentCalendar.get(Calendar.MONTH);
        Intent intent = this.getIntent();
        mId = intent.getStringExtra("id");
        mTvToolBarTitle.setText(String.format(getString(R.string.which_daily), intent.getStringExtra("name")));
    }

    private void requestData() {
        // Clearing first keeps the previous month's rows from staying on screen while the new
        // month loads or if the request fails.
        mDailyAdapter.clear();
        // The request is tagged with this activity so that monthChange and onDestroy can cancel it
        // with cancelTag.
        OkGo.<String>get(CurrentInformation.ip + "/zaltevo-company-app-rest/api/daily/queryList/1/40")
                .tag(this)
                .params("userId", mId)
                .params("time", mNewMonth)
                .execute(new StringCallback(mContext) {
                    @Override
                    protected void onDataReceived(String response) throws JSONException {
                        JSONObject jsonObject = new JSONObject(response);
                        // Rows come from the "list" field of the JSON body and are parsed by Gson
                        // into a list of DailyList.
                        String list = jsonObject.optString("list");
                        Gson gson = new Gson();
                        mDailyLists = gson.fromJson(list, new TypeToken<List<DailyList>>() {
                        }.getType());
                        mDailyAdapter.addAll(mDailyLists);
                    }

                    @Override
                    public void onNo(String result) {
                        super.onNo(result);
                        ToastUtil.showToast(getApplicationContext(), result);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish runs after both success and failure, so from then on an empty
                        // list shows mLlEmpty.
                        mListView.setEmptyView(mLlEmpty);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_left:
                // Steps one month back from the displayed month; judgeDate then updates which
                // arrows are visible.
                monthChange(mNewDate, -1);
                judgeDate();
                break;
            case R.id.iv_right:
                monthChange(mNewDate, 1);
                judgeDate();
                break;
            default:
                break;
        }
    }

    private void showMonthChoose() {
        View contentView = View.inflate(mContext, R.layout.ppw_month_choose, null);
        // A new popup is built each time the box is checked, and mPopupWindow always points at the
        // latest one.
        mPopupWindow = new PopupWindow();
        mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setContentView(contentView);
        // The popup is neither focusable nor dismissed by outside touches, so it closes only
        // through the checkbox or a month pick.
        mPopupWindow.setFocusable(false);
        mPopupWindow.setOutsideTouchable(false);
        final WindowManager.LayoutParams params = getWindow().getAttributes();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Dims the whole window to half opacity while the popup is open; the dismiss listener
        // below restores full opacity.
        params.alpha = 0.5f;
        getWindow().setAttributes(params);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                params.alpha = 1.0f;
                getWindow().setAttributes(params);
            }
        });
        RecyclerView recycler = (RecyclerView) contentView.findViewById(R.id.recycler);
        recycler.setLayoutManager(new GridLayoutManager(mContext, 3));
        List<Month> months = new ArrayList<>();
        // Builds six entries, oldest first, for offsets -5 through 0 from today. With a grid of 3
        // columns, position 0 is five months back and position 5 is the current month.
        for (int i = -5; i < 1; i++) {
            Calendar currentCalendar = Calendar.getInstance();
            currentCalendar.setTime(mDate);
            currentCalendar.add(Calendar.MONTH, i);
            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
            months.add(new Month(simpleDateFormat2.format(currentCalendar.getTime())));
        }
        MonthChooseAdapter monthChooseAdapter = new MonthChooseAdapter(mContext, months);
        monthChooseAdapter.setOnItemClickListener(new MonthChooseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                mCbMonth.setChecked(false);
                // The offset is taken from today (mDate), not from the displayed month. For
                // example, position 2 gives 2 - 5 = -3, which is three months before today,
                // whatever month was showing.
                monthChange(mDate, position - 5);
                judgeDate();
            }
        });
        recycler.setAdapter(monthChooseAdapter);
        // On API 24 and above, the popup is placed explicitly at x 0 and at the y coordinate of
        // the checkbox's bottom edge in window coordinates; older versions anchor it with
        // showAsDropDown.
        if (Build.VERSION.SDK_INT >= 24) {
            int[] location = new int[2];
            mCbMonth.getLocationInWindow(location);
            mPopupWindow.showAtLocation(((Activity) mContext).getWindow().getDecorView(),
                    Gravity.NO_GRAVITY, 0, location[1] + mCbMonth.getHeight());
        } else {
            mPopupWindow.showAsDropDown(mCbMonth);
        }
    }

    private void monthChange(Date date, int change) {
        // Cancelling the pending request stops a slower response for the previous month from
        // adding its rows after the list has been cleared for the new one.
        OkGo.getInstance().cancelTag(this);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.MONTH, change);
        mNewDate = calendar.getTime();
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("MM月", Locale.CHINA);
        mCbMonth.setText(simpleDateFormat2.format(mNewDate));
        mNewMonth = new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(mNewDate);
        requestData();
    }

    /**
     * First shows both arrows, then hides the right arrow on today's month and the left arrow when
     * five months back, matching the popup's range. For example, if today is month 7 and the
     * displayed month is 2 of the same year, 7 - 2 = 5 hides the left arrow. If today is month 2
     * and the displayed month is 9 of the previous year, 9 - 2 = 7 also hides it.
     */
    private void judgeDate() {
        Calendar currentCalendar1 = Calendar.getInstance();
        currentCalendar1.setTime(mNewDate);
        int nowYear = currentCalendar1.get(Calendar.YEAR);
        int nowMonth = currentCalendar1.get(Calendar.MONTH);
        mIvRight.setVisibility(View.VISIBLE);
        mIvLeft.setVisibility(View.VISIBLE);
        if (year == nowYear) {
            if (month == nowMonth) {
                mIvRight.setVisibility(View.GONE);
            } else if (5 == month - nowMonth) {
                mIvLeft.setVisibility(View.GONE);
            }
        } else {
            if (7 == nowMonth - month) {
                mIvLeft.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses an open popup before the activity's window goes away.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
        super.onDestroy();
        // Cancels any outstanding tagged request so its callback does not touch this destroyed
        // activity's views.
        OkGo.getInstance().cancelTag(DailyListPeopleActivity.this);
        ((MyApplication) getApplicationContext()).remove(DailyListPeopleActivity.this);
    }
}
