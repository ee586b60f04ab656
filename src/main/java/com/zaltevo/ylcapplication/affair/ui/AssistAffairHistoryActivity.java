/*
 * Shows a list of affairs for the user id passed in the intent, fetched from the queryDay endpoint
 * and filtered by that id as "charge" or "assign" depending on the "type" extra. Picking a date in
 * the title bar stores it in tempDate, clears isFirst and calls onRefresh. From then on every
 * request also filters by that date. onResume and both swipe layouts also call onRefresh, which
 * disables the list and calls requestData. The callback replaces the adapter contents, and
 * onFinish stops both spinners and re-enables the list.
 */
package com.zaltevo.ylcapplication.affair.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.affair.adapter.AffairListAdapter;
import com.zaltevo.ylcapplication.affair.entity.AffairList;
import com.zaltevo.ylcapplication.callback.StringCallback;
import com.zaltevo.ylcapplication.common.Constant;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.ui.widget.PullUpLoadListView;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 此类为列表展示类
 */
public class AssistAffairHistoryActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener,View.OnClickListener {

    /**
     * The activity itself, used for the adapter, intents and the HTTP callback.
     */
    private Context mContext;
    /**
     * 1, which is also the default when the extra is absent, selects the received title and the
     * "charge" query parameter. Any other value selects the sent title and "assign".
     */
    private int mType;
    private String mId;
    private SwipeRefreshLayout mSwipeContainer;
    private SwipeRefreshLayout mSwipeEmpty;
    private PullUpLoadListView mLvContainer;
    /**
     * Given to the adapter and read by position in the row click handler.
     */
    private List<AffairList> mLists = new ArrayList<>();
    private AffairListAdapter mAdapter;
    //选择的时间
    private Date tempDate = new Date();
    //是否尚未选择日期
    private boolean isFirst = true;
    /**
     * Title bar action text: it starts as the choose-date label and, after a pick, shows the
     * chosen day as yyyy-MM-dd.
     */
    private TextView mTvNext;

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
        mType = intent.getIntExtra("type", 1);
        mId = intent.getStringExtra("id");
    }

    private void initView() {
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        if (1 == mType) {
            tvTitle.setText(R.string.receive_affair_history);
        } else {
            tvTitle.setText(R.string.send_affair_history);
        }
        mTvNext = (TextView) findViewById(R.id.tv_next);
        mTvNext.setText(R.string.choose_date);
        mTvNext.setOnClickListener(this);
        mLvContainer = (PullUpLoadListView) findViewById(R.id.lv_container);
        mLvContainer.setDivider(getResources().getDrawable(R.color.line_gray));
        mSwipeContainer = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        mSwipeContainer.setOnRefreshListener(this);
        mSwipeContainer.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // Both spinners start on because onResume loads at once; onFinish turns them off.
        mSwipeContainer.setRefreshing(true);
        mSwipeEmpty = (SwipeRefreshLayout) findViewById(R.id.swipe_empty);
        mSwipeEmpty.setOnRefreshListener(this);
        mSwipeEmpty.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeEmpty.setRefreshing(true);
        TextView tvEmpty = (TextView) findViewById(R.id.tv_empty);
        mSwipeEmpty = (SwipeRefreshLayout) findViewById(R.id.swipe_empty);
        ivBack.setOnClickListener(this);
        mTvNext.setOnClickListener(this);
        mSwipeContainer.setOnClickListener(this);
        mSwipeEmpty.setOnClickListener(this);
        mAdapter = new AffairListAdapter(mContext,R.layout.item_list_assist_affair_line,mLists,mType,true,false);
        mLvContainer.setAdapter(mAdapter);
        mLvContainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext,AssistAffairDetailActivity.class);
                // The tapped row's own id is what the detail screen receives.
                intent.putExtra("id",mLists.get(position).getId());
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
            //点击弹出时间控件
            case R.id.tv_next:
                //时间选择器起始日期
                Calendar startDate = Calendar.getInstance();
                // Calendar months are zero-based, so this is the first of January 2017, the
                // earliest day the picker allows.
                startDate.set(2017, 0, 1);
                //时间选择器选择日期
                Calendar selectedDate = Calendar.getInstance();
                // Opens on the last picked day, or on today before any pick, because tempDate
                // starts as new Date().
                selectedDate.setTime(tempDate);
                //时间选择器结束日期
                Calendar endDate = Calendar.getInstance();
                TimePickerView build = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // 设置选择的日期
                        mTvNext.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date));
                        tempDate = date;
                        // Once false it stays false for the life of the screen, so every later
                        // request carries the date filter.
                        isFirst = false;
                        onRefresh();
                    }
                })
                        .setType(Constant.YEAR_MONTH_DAY)
                        .setDate(selectedDate)
                        .setRangDate(startDate, endDate)
                        .isCyclic(false)//循环滚动false
                        .build();
                build.show();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on each return to the screen, for example after closing the detail screen.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Taps are blocked while loading; onFinish enables the list again.
        mLvContainer.setEnabled(false);
        requestData();
    }

    /**
     * 通过订单类型获取数据
     */
    private void requestData() {
        HttpParams params = new HttpParams();
        params.put("type", 2);
        params.put("queryType", 3);
        //已选择日期时按选择的日期查询
        if (!isFirst) {
            // Before any pick no date is sent, so the server applies its own default range.
            params.put("actualFinishDate", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(tempDate));
        }
        if (1 == mType) {
            params.put("charge", mId);
        } else {
            params.put("assign", mId);
        }
        // Tagged with the activity so cancelTag in onDestroy drops requests still in flight.
        OkGo.<String>get(CurrentInformation.ip + "/zaltevo-company-app-rest/api/transaction/work/queryDay")
                .tag(this)
                .params(params)
                .execute(new StringCallback(mContext) {
                    @Override
                    protected void onDataReceived(String result) {
                        // Clear then addAll replaces the whole list; there is no paging here.
                        mAdapter.clear();
                        Gson gson = new Gson();
                        // The body is parsed directly as a JSON array of AffairList.
                        List<AffairList> list = gson.fromJson(result, new TypeToken<List<AffairList>>() {
                        }.getType());
                        mAdapter.addAll(list);
                    }

                    @Override
                    public void onNo(String result) {
                        super.onNo(result);
                        // Shows the server's message text as a toast.
                        ToastUtil.showToast(getApplicationContext(), result);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        mSwipeContainer.setRefreshing(false);
                        mSwipeEmpty.setRefreshing(false);
                        // The empty view is attached only after the first reply, so it never
                        // appears before data has been requested.
                        mLvContainer.setEmptyView(mSwipeEmpty);
                        mLvContainer.setEnabled(true);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(this);
        ((MyApplication) getApplicationContext()).remove(this);
    }
}
