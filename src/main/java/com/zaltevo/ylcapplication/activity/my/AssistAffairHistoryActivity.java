/*
 * Lists finished assist affairs for the current user: either those the user is in charge of or
 * those the user assigned, depending on the type extra. onResume, pull-to-refresh and a date pick
 * all go through onRefresh to requestData, which replaces the adapter contents with the server
 * response. No date filter is sent until a date is picked; after that, every request filters by
 * the picked day. Tapping a row opens AssistAffairDetailActivity for that row's id.
 */
package com.zaltevo.ylcapplication.activity.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.adapter.AffairListAdapter;
import com.zaltevo.ylcapplication.callback.StringCallback;
import com.zaltevo.ylcapplication.entity.AffairList;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.util.SPUtil;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.zaltevo.ylcapplication.widget.PullUpLoadListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AssistAffairHistoryActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    private Context mContext;
    private int mType;
    private PullUpLoadListView mLvContainer;
    private SwipeRefreshLayout mSwipeContainer;
    private TextView mTvNext;
    private AffairListAdapter mAdapter;
    private List<AffairList> mLists = new ArrayList<>();
    /**
     * Day used for the filter and the picker's starting position; it starts at the current time.
     */
    private Date tempDate = new Date();
    /**
     * Stays true until the user picks a date, and while it is true requestData sends no
     * actualFinishDate.
     */
    private boolean isFirst = true;
    private SwipeRefreshLayout mSwipeEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_swipe_list);
        mContext = this;
        ((MyApplication) getApplicationContext()).add(this);

        // Must run before initView, which reads mType for the title and the adapter.
        initData();
        initView();
    }

    private void initData() {
        Intent intent = getIntent();
        // 1 means affairs where the user is the charge person. Any other value is treated as
        // affairs the user assigned. A missing extra defaults to 1.
        mType = intent.getIntExtra("type", 1);
    }

    private void initView() {
        ImageView back = findViewById(R.id.iv_back);
        TextView title = findViewById(R.id.tv_title);
        if (1 == mType) {
            title.setText(R.string.receive_affair_history);
        } else {
            title.setText(R.string.send_affair_history);
        }
        mTvNext = findViewById(R.id.tv_next);
        mTvNext.setText(R.string.choose_date);
        mTvNext.setOnClickListener(this);

        mLvContainer = findViewById(R.id.lv_container);
        mLvContainer.setDivider(getResources().getDrawable(R.color.line_gray));
        mSwipeContainer = findViewById(R.id.swipe_container);
        mSwipeContainer.setOnRefreshListener(this);
        mSwipeContainer.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // Both spinners start visible; the onAfter of the first request stops them.
        mSwipeContainer.setRefreshing(true);
        mSwipeEmpty = findViewById(R.id.swipe_empty);
        mSwipeEmpty.setOnRefreshListener(this);
        mSwipeEmpty.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeEmpty.setRefreshing(true);
        TextView tvEmpty = findViewById(R.id.tv_empty);
        mSwipeEmpty = findViewById(R.id.swipe_empty);

        back.setOnClickListener(this);
        mTvNext.setOnClickListener(this);
        mSwipeContainer.setOnClickListener(this);
        tvEmpty.setOnClickListener(this);
        mSwipeEmpty.setOnClickListener(this);

        mAdapter = new AffairListAdapter(mContext, R.layout.item_list_assist_affair_line,
                mLists, mType, true, false);
        mLvContainer.setAdapter(mAdapter);
        // position indexes mLists, the same list object that was passed to the adapter
        // constructor.
        mLvContainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, AssistAffairDetailActivity.class);
                intent.putExtra("id", mLists.get(position).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_next:
                Calendar startDate = Calendar.getInstance();
                // Calendar months are zero-based, so month 0 is January. The picker spans from
                // that day up to now and opens on tempDate.
                startDate.set(2017, 0, 1);
                Calendar date = Calendar.getInstance();
                date.setTime(tempDate);
                TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                        mTvNext.setText(sdf.format(date));
                        tempDate = date;
                        // Clearing isFirst makes this request and every later one send the picked
                        // day.
                        isFirst = false;
                        onRefresh();
                    }
                }).setType(TimePickerView.Type.YEAR_MONTH_DAY)
                        .setDate(date)
                        .setRangDate(startDate, Calendar.getInstance())
                        .isCyclic(false)//是否循环滚动
                        .build();
                pvTime.show();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads on every return to the screen, which also makes this the first load after
        // onCreate.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Disables the list so rows cannot be tapped while the data is being replaced; onAfter
        // enables it again.
        mLvContainer.setEnabled(false);
        requestData();
    }

    private void requestData() {
        HttpParams params = new HttpParams();
        params.put("type", 2);
        params.put("queryType", 3);
        if (!isFirst) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            // The day is sent as yyyy-MM-dd, with two-digit month and day.
            params.put("actualFinishDate", sdf.format(tempDate));
        }
        // Matches the title choice: type 1 filters on charge, otherwise on assign, both using the
        // stored user id.
        if (1 == mType) {
            params.put("charge", SPUtil.getString(mContext, "id"));
        } else {
            params.put("assign", SPUtil.getString(mContext, "id"));
        }
        // Tagged with this activity so onDestroy can cancel it.
        OkGo.<String>get(CurrentInformation.ip + "/zaltevo-company-app-rest/api/transaction/work/queryDay")
                .tag(this)
                .params(params)
                .execute(new StringCallback(mContext) {
                    @Override
                    protected void onSuccess(String s) {
                        // Clears before adding, so a refresh replaces the rows rather than
                        // appending to them.
                        mAdapter.clear();
                        Gson gson = new Gson();
                        java.lang.reflect.Type type = new TypeToken<List<AffairList>>() {
                        }.getType();
                        List<AffairList> list = gson.fromJson(s, type);
                        mAdapter.addAll(list);
                    }

                    @Override
                    public void onNo(String msg) {
                        super.onNo(msg);
                        ToastUtil.showToast(getApplicationContext(), msg);
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        // Runs after both success and failure, so the spinners always stop and the
                        // list is re-enabled. The empty view is attached only here, so it cannot
                        // show before the first response arrives.
                        super.onAfter(s, e);
                        mSwipeContainer.setRefreshing(false);
                        mSwipeEmpty.setRefreshing(false);
                        mLvContainer.setEmptyView(mSwipeEmpty);
                        mLvContainer.setEnabled(true);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any request still tagged with this activity by requestData.
        OkGo.getInstance().cancelTag(this);
        ((MyApplication) getApplicationContext()).remove(this);
    }
}
