/*
 * Lists finished affairs in one of two modes chosen from the launching intent. When a "month"
 * extra is present, it loads that month for the user given by the "id" extra and hides the date
 * button. Otherwise it loads the logged-in user's finished affairs, filtered by a day picked in a
 * TimePickerView once one has been chosen. onRefresh dispatches on isMonth. Each reply replaces
 * the whole list; there is no paging. onDestroy cancels all requests tagged with this activity.
 */
package com.zaltevo.ylcapplication.activity.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.adapter.AffairMyListHistoryAdapter;
import com.zaltevo.ylcapplication.callback.StringCallback;
import com.zaltevo.ylcapplication.entity.AffairMyList;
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

public class MyAffairHistoryActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    
    private Context mContext;
    private final List<AffairMyList> mLists = new ArrayList<>();
    private AffairMyListHistoryAdapter mAdapter;
    
    private SwipeRefreshLayout mSwipeContainer, mSwipeEmpty;
    private PullUpLoadListView mLvContainer;
    /**
     * Null or empty selects day mode; otherwise it is sent unchanged as operationsTime and used to
     * build the title.
     */
    private String mMonth;
    /**
     * Used only in month mode, as the charge parameter; day mode takes the user from SPUtil
     * instead.
     */
    private String mUserId;
    private TextView mTvNext;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_swipe_list);
        mContext = this;
        ((MyApplication) getApplicationContext()).add(this);
        initView();
    }
    
    private void initView() {
        //从上个activity传递过来的数据(yyyy-mm)
        Intent intent = getIntent();
        mMonth = intent.getStringExtra("month");
        // isMonth is fixed here for the activity's lifetime, so later refreshes always stay in the
        // mode chosen at launch.
        isMonth = !TextUtils.isEmpty(mMonth);
        //id
        mUserId = intent.getStringExtra("id");
        
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        mTvNext = (TextView) findViewById(R.id.tv_next);
        //如果传递了数据过来，则显示的是传递过来的月份数据，因此要修改标题和不显示next的点击按钮
        String title = mContext.getString(R.string.affair_history);
        // In month mode the title is built from the extra, e.g. "2017-05" becomes "2017年05月事务",
        // and the date button is hidden.
        if (isMonth) {
            mTvNext.setVisibility(View.GONE);
            //传递过来的数据的格式为yyyy-mm
            title = mMonth.replace("-", "年") + "月" + "事务";
        }
        tvTitle.setText(title);
        // The label is set in both modes; in month mode the button is already gone, so it only
        // matters in day mode.
        mTvNext.setText(R.string.choose_date);
        mTvNext.setOnClickListener(this);
        
        mLvContainer = (PullUpLoadListView) findViewById(R.id.lv_container);
        mSwipeContainer = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        mSwipeContainer.setOnRefreshListener(this);
        mSwipeContainer.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeContainer.setRefreshing(true);
        
        mSwipeEmpty = (SwipeRefreshLayout) findViewById(R.id.swipe_empty);
        mSwipeEmpty.setOnRefreshListener(this);
        mSwipeEmpty.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeEmpty.setRefreshing(true);
        
        final TextView tvEmpty = (TextView) findViewById(R.id.tv_empty);
        mSwipeEmpty = (SwipeRefreshLayout) findViewById(R.id.swipe_empty);
        
        ivBack.setOnClickListener(this);
        mTvNext.setOnClickListener(this);
        mSwipeContainer.setOnClickListener(this);
        tvEmpty.setOnClickListener(this);
        mSwipeEmpty.setOnClickListener(this);
        
        mAdapter = new AffairMyListHistoryAdapter(mContext, R.layout.item_list_affair_my_history, mLists);
        mLvContainer.setAdapter(mAdapter);
        
        mLvContainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                new AlertDialog.Builder(mContext)
                        .setTitle(R.string.affair_detail)
                        .setMessage(mLists.get(position).getWorkRemarks())
                        .setPositiveButton(R.string.confirm, null)
                        .show();
            }
        });
        
        // The first load starts here rather than in onResume, so coming back to this screen keeps
        // the shown list and only a swipe or a new date reloads it.
        onRefresh();
    }
    
    //保存选择的刷新数据的时间，默认为当前时间
    private Date tempDate = new Date();
    //判断是否第一次进入之类的标记位，默认为true
    private boolean isFirst = true;
    //判断是否是点击月份进入的，默认为false
    private boolean isMonth = false;
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_next:
                Calendar startDate = Calendar.getInstance();
                // Calendar months are 0-based, so the earliest selectable date is 1 January 2017;
                // endDate is left at the current time, which caps the range at now.
                startDate.set(2017, 0, 1);
                //最大日期为当前日期
                Calendar endDate = Calendar.getInstance();
                //默认选中时间为上次选择的日期
                Calendar selectDate = Calendar.getInstance();
                selectDate.setTime(tempDate);
                
                // On selection the date is shown on the button and kept in tempDate so the picker
                // reopens on it. isFirst is cleared so requestData starts sending the date, and
                // then the list reloads.
                TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                        mTvNext.setText(timeFormat.format(date));
                        tempDate = date;
                        isFirst = false;
                        onRefresh();
                    }
                })
                        .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                        .setDate(selectDate)
                        .setRangDate(startDate, endDate)
                        .isCyclic(false)
                        .build();
                pvTime.show();
                break;
        }
    }
    
    @Override
    public void onRefresh() {
        // 在列表加载前要设置不可用
        mLvContainer.setEnabled(false);
        //显示的是点击的月份的数据
        if (isMonth) {
            requestMonth();
        } else {
            requestData();
        }
    }
    
    private void requestData() {
        // queryType 3 with the stored user id as charge. The date filter is added only after a
        // date is picked, e.g. picking 5 March 2018 sends actualFinishDate=2018-03-05. Before that
        // no date parameter is sent.
        HttpParams params = new HttpParams();
        params.put("type", 1);
        params.put("queryType", 3);
        params.put("charge", SPUtil.getString(mContext, "id"));
        if (!isFirst) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            params.put("actualFinishDate", format.format(tempDate));
        }
        OkGo.get(CurrentInformation.ip + "/zaltevo-company-app-rest/api/transaction/work/queryDay")
                .tag(this)
                .params(params)
                .execute(new StringCallback(mContext) {
                    @Override
                    protected void onSuccess(String data) {
                        // This endpoint's body is parsed directly as a JSON array of AffairMyList,
                        // unlike the paged list with size and list keys. Clearing first makes each
                        // reply replace the rows.
                        mAdapter.clear();
                        List<AffairMyList> lists = new Gson()
                                .fromJson(data,
                                        new TypeToken<List<AffairMyList>>() {
                                        }.getType());
                        mAdapter.addAll(lists);
                    }
                    
                    @Override
                    public void onNo(String data) {
                        super.onNo(data);
                        ToastUtil.showToast(getApplicationContext(), data);
                    }
                    
                    @Override
                    public void onAfter(String s, Exception e) {
                        // Stops both spinners, binds the empty view and re-enables the list that
                        // onRefresh disabled.
                        super.onAfter(s, e);
                        mSwipeContainer.setRefreshing(false);
                        mSwipeEmpty.setRefreshing(false);
                        mLvContainer.setEmptyView(mSwipeEmpty);
                        mLvContainer.setEnabled(true);
                    }
                });
    }
    
    //展示传递过来的月份的数据
    private void requestMonth() {
        // Month mode: type 1, the charge from the intent's "id" extra and the month string from
        // the "month" extra. There is no date-picker filter here.
        HttpParams params = new HttpParams();
        params.put("type", 1);
        params.put("charge", mUserId);
        params.put("operationsTime", mMonth);
        OkGo.get(CurrentInformation.ip + "/zaltevo-company-app-rest/api/transaction/work/queryMonth")
                .tag(this)
                .params(params)
                .execute(new StringCallback(mContext) {
                    @Override
                    protected void onSuccess(String data) {
                        // As in day mode, the body is a bare JSON array and replaces the current
                        // rows.
                        mAdapter.clear();
                        List<AffairMyList> lists = new Gson()
                                .fromJson(data,
                                        new TypeToken<List<AffairMyList>>() {
                                        }.getType());
                        mAdapter.addAll(lists);
                    }
                    
                    @Override
                    public void onNo(String data) {
                        super.onNo(data);
                        ToastUtil.showToast(getApplicationContext(), data);
                    }
                    
                    @Override
                    public void onAfter(String s, Exception e) {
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
        // Both request methods tag their calls with this activity, so cancelling the tag covers
        // whichever mode is loading.
        super.onDestroy();
        //在Activity销毁的时候，取消所有的网络请求
        OkGo.getInstance().cancelTag(this);
        ((MyApplication) getApplicationContext()).remove(this);
    }
}
