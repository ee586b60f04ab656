/*
 * Shows one user's affairs for a single day, or for a whole month when started with a "month"
 * extra. initView reads the "id" and "month" extras, sets isMonth and triggers the first
 * onRefresh, which sends either the day query or the month query. Both replies replace the adapter
 * contents in one step, with no paging. Picking a date stores it in tempDate and clears isFirst,
 * so later day queries carry that date, and month mode hides the date button.
 */
package com.zaltevo.ylcapplication.affair.ui;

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

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.affair.adapter.AffairMyListHistoryAdapter;
import com.zaltevo.ylcapplication.affair.entity.AffairMyList;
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
 * 往期事务页面，按日期或月份查看某个用户的事务
 */
public class MyAffairHistoryActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    private PullUpLoadListView mLvContainer;
    private SwipeRefreshLayout mSwipeContainer;
    private SwipeRefreshLayout mSwipeEmpty;
    private TextView mTvNext;

    private Context mContext;
    private AffairMyListHistoryAdapter mAdapter;
    private List<AffairMyList> mLists = new ArrayList<>();

    //方便取当前时间，和记录日期选择框的时间
    private Date tempDate = new Date();

    /**
     * While true, day queries omit actualFinishDate. It turns false on the first date pick and
     * never goes back.
     */
    private boolean isFirst = true;

    /**
     * User whose affairs are listed, taken from the "id" extra and sent as the charge parameter of
     * both queries.
     */
    private String mUserId;
    /**
     * Month string from the "month" extra. It is sent unchanged as operationsTime and also used to
     * build the title.
     */
    private String mMonth;

    private boolean isMonth = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_swipe_list);
        mContext = this;
        ((MyApplication) getApplicationContext()).add(this);
        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        mMonth = intent.getStringExtra("month");
        // Any non-empty "month" extra switches the screen to month mode for its whole lifetime.
        isMonth = !TextUtils.isEmpty(mMonth);

        mUserId = intent.getStringExtra("id");
        ImageView back = (ImageView) findViewById(R.id.iv_back);
        TextView title = (TextView) findViewById(R.id.tv_title);
        mTvNext = (TextView) findViewById(R.id.tv_next);
        mLvContainer = (PullUpLoadListView) findViewById(R.id.lv_container);
        mSwipeContainer = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        mSwipeContainer.setOnRefreshListener(this);
        mSwipeContainer.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeContainer.setRefreshing(true);

        String titleString = getString(R.string.affair_history);
        if (isMonth) {
            mTvNext.setVisibility(View.GONE);
            // Every "-" becomes 年 and 月事务 is appended, so a value "A-B" gives the title "A年B月事务".
            titleString = mMonth.replace("-", "年").concat("月").concat("事务");
        }
        title.setText(titleString);
        mTvNext.setText(R.string.choose_date);

        mTvNext.setOnClickListener(this);

        mSwipeEmpty = (SwipeRefreshLayout) findViewById(R.id.swipe_empty);
        mSwipeEmpty.setOnRefreshListener(this);
        mSwipeEmpty.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeEmpty.setRefreshing(true);

        TextView tvEmpty = (TextView) findViewById(R.id.tv_empty);
        mSwipeEmpty = (SwipeRefreshLayout) findViewById(R.id.swipe_empty);
        back.setOnClickListener(this);
        mTvNext.setOnClickListener(this);
        mSwipeContainer.setOnClickListener(this);
        tvEmpty.setOnClickListener(this);
        mSwipeEmpty.setOnClickListener(this);

        mAdapter = new AffairMyListHistoryAdapter(mContext, R.layout.item_list_affair_my_history, mLists);
        mLvContainer.setAdapter(mAdapter);
        mLvContainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 查看详情
                new AlertDialog.Builder(mContext)
                        .setTitle(R.string.affair_detail)
                        .setMessage(mLists.get(position).getWorkRemarks())
                        .setPositiveButton(R.string.confirm, null)
                        .show();
            }
        });
        onRefresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back: // 返回
                finish();
                break;
            case R.id.tv_next: // 选择日期
                Calendar startCal = Calendar.getInstance();
                //开始时间2017年1月1日
                startCal.set(2017, 0, 1);
                Calendar nowCal = Calendar.getInstance();
                // The picker opens on the last chosen date, or the current time before any pick.
                nowCal.setTime(tempDate);
                new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // Uses the same yyyy-MM-dd pattern as requestData, so the button text
                        // matches the date sent to the server.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                        mTvNext.setText(sdf.format(date));
                        tempDate = date;
                        isFirst = false;
                        // Reloads right away with the new date. The list is replaced, not
                        // appended.
                        onRefresh();
                    }
                }).setType(Constant.YEAR_MONTH_DAY)
                        .setDate(nowCal)
                        .setRangDate(startCal, Calendar.getInstance())
                        .isCyclic(false).build().show();
                break;
            default:
                break;
        }
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        // The list stays disabled until the request's onFinish re-enables it.
        mLvContainer.setEnabled(false);
        if (isMonth) {
            requestMonth();
        } else {
            requestData();
        }
    }

    /**
     * 请求数据
     */
    private void requestData() {
        HttpParams params = new HttpParams();
        params.put("type", 1);
        params.put("queryType", 3);
        params.put("charge", mUserId);
        // The date parameter is added only after the user has picked a date, and tempDate supplies
        // the day sent.
        if (!isFirst) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            params.put("actualFinishDate", sdf.format(tempDate));
        }
        OkGo.<String>get(CurrentInformation.ip + "/zaltevo-company-app-rest/api/transaction/work/queryDay")
                .tag(this)
                .params(params)
                .execute(new StringCallback(mContext) {
                    @Override
                    protected void onDataReceived(String response) {
                        // This reply is a bare JSON array, not an object with a "list" key, and
                        // the old rows are cleared just before the new ones are added.
                        mAdapter.clear();
                        List<AffairMyList> lists = new Gson().fromJson(response
                                , new TypeToken<List<AffairMyList>>() {
                                }.getType());
                        mAdapter.addAll(lists);
                    }

                    @Override
                    public void onNo(String response) {
                        super.onNo(response);
                        // A server refusal leaves the current rows in place and shows the server's
                        // message.
                        ToastUtil.showToast(getApplicationContext(), response);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        mSwipeContainer.setRefreshing(false);
                        mSwipeEmpty.setRefreshing(false);
                        // The empty view is attached only after a load ends, so it does not show
                        // while the first request is running.
                        mLvContainer.setEmptyView(mSwipeEmpty);
                        mLvContainer.setEnabled(true);
                    }
                });
    }

    /**
     * 请求某个月的事务
     */
    private void requestMonth() {
        HttpParams params = new HttpParams();
        params.put("type", 1);
        params.put("charge", mUserId);
        // Month queries send no queryType, only the type, the user and the month string.
        params.put("operationsTime", mMonth);
        OkGo.<String>get(CurrentInformation.ip + "/zaltevo-company-app-rest/api/transaction/work/queryMonth")
                .tag(this)
                .params(params)
                .execute(new StringCallback(mContext) {
                    @Override
                    protected void onDataReceived(String response) {
                        // Parsing and replacing work the same as for the day query.
                        mAdapter.clear();
                        List<AffairMyList> lists = new Gson().fromJson(response
                                , new TypeToken<List<AffairMyList>>() {
                                }.getType());
                        mAdapter.addAll(lists);
                    }

                    @Override
                    public void onNo(String response) {
                        super.onNo(response);
                        ToastUtil.showToast(getApplicationContext(), response);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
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
        // Cancels every request tagged with this activity so no callback touches its views after
        // destruction.
        OkGo.getInstance().cancelTag(this);
        ((MyApplication) getApplicationContext()).remove(this);
    }
}
