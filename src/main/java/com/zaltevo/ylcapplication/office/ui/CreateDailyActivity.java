/*
 * Shows a daily report form inside a ListView: a header holds the summary and problems fields, and
 * the rows below list work-order groups. The intent extras choose the mode: the user's own report
 * for today, the user's own report for a given date (back-filling), or a read-only view of another
 * user's report. Items passed in as "data" are written into the summary first, and fetched work
 * entries are appended with continued numbering. initOrderList fills the adapter's groups and
 * stores comma-joined order ids. submit posts those ids as a Daily object to the add or payDaily
 * endpoint and returns RESULT_OK.
 */
package com.zaltevo.ylcapplication.office.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.adapter.DailyOrderParentAdapter;
import com.zaltevo.ylcapplication.callback.StringCallback;
import com.zaltevo.ylcapplication.callback.StringProToastCallback;
import com.zaltevo.ylcapplication.entity.Daily;
import com.zaltevo.ylcapplication.entity.DailyOrder;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.office.entity.ExecuteDaily;
import com.zaltevo.ylcapplication.util.JsonUtil;
import com.zaltevo.ylcapplication.util.SPUtil;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.zaltevo.ylcapplication.util.ViewUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创建日报
 * 或补交指定日期的日报
 */
public class CreateDailyActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "CreateDailyActivity";
    private Context mContext;

    private EditText mEtSummaryToday;
    private EditText mEtProblemsEncountered;

    private ImageView mIvBack;
    private TextView mTvNext;
    private TextView mTvTitle;

    private ListView mListView;
    private DailyOrderParentAdapter mAdapter;

    private String mDailyDate;
    /**
     * True when a "date" extra was given. It switches submit to the payDaily endpoint with a
     * createDate, and it skips loading the own work-order list.
     */
    private boolean isDaily = false;
    /**
     * Comma-joined ids of each order group. They stay null until initOrderList runs and become ""
     * for an empty group.
     */
    private String refuseOrderIds;
    private String execueingOrderIds;
    private String completeOrderIds;
    /**
     * Shared with the adapter by reference. It holds one inner list per non-empty group, so it is
     * cleared and refilled in place, followed by notifyDataSetChanged.
     */
    private List<List<DailyOrder>> mLists = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_view_next);
        mContext = this;
        initView();
        initDate();
    }

    private void initView() {
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mIvBack.setOnClickListener(this);
        mTvNext = (TextView) findViewById(R.id.tv_next);
        mTvNext.setText(R.string.submit);
        mTvNext.setOnClickListener(this);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvTitle.setText(R.string.create_daily);

        //加载头
        mListView = (ListView) findViewById(R.id.list_view);
        View headView = View.inflate(mContext, R.layout.head_view_create_daily, null);
        TextView tvSummary = (TextView) headView.findViewById(R.id.tv_summary);
        mEtSummaryToday = (EditText) headView.findViewById(R.id.et_summary_today);
        mEtProblemsEncountered = (EditText) headView.findViewById(R.id.et_problems_encountered);
        //设置红星
        ViewUtil.addRedStar(tvSummary);

        // The header is added before setAdapter, so it appears above the order groups.
        mListView.addHeaderView(headView);
        mListView.setHeaderDividersEnabled(false);//去除头之间的间隔线
        mAdapter = new DailyOrderParentAdapter(mContext, R.layout.item_list_daily_order_parent, mLists);
        mListView.setAdapter(mAdapter);
    }

    /**
     * Executed items passed in as the "data" extra; their titles and contents are numbered first
     * in the summary.
     */
    private ArrayList<ExecuteDaily> mSaveList = new ArrayList<>();

    private void initDate() {
        Intent intent = getIntent();
        final String userId = intent.getStringExtra("userId");
        final int id = intent.getIntExtra("id", 0);
        mDailyDate = intent.getStringExtra("date");
        // Without a date extra, the report is for today, formatted as yyyy-MM-dd.
        if (TextUtils.isEmpty(mDailyDate)) {
            mDailyDate = DateFormat.format("yyyy-MM-dd", Calendar.getInstance()).toString();
        } else {
            isDaily = true;
        }
        // Replaces the initial empty list and is null when the extra is absent; the later code
        // checks for null.
        mSaveList = intent.getParcelableArrayListExtra("data");
        // Must run before the requests so the fetched work entries can append to this text and
        // continue its numbering.
        doInsertOrderDaily();
        // An empty userId or "0" means the user's own report; any other value opens someone else's
        // report read-only.
        if (TextUtils.isEmpty(userId) || TextUtils.equals("0", userId)) {
            if (!isDaily) {
                //自己日报的工单列表
                String url = CurrentInformation.ip + "/zaltevo-company-app-rest/api/daily/getWorkOrder";
                OkGo.<String>get(url).execute(new StringCallback(mContext) {
                    @Override
                    protected void onDataReceived(String response) {
                        // Skips both an empty body and the literal string "null".
                        if (!TextUtils.isEmpty(response) && !TextUtils.equals("null", response)) {
                            // The own-report endpoint uses these keys, while the detail endpoint
                            // uses refuseOrders/execueingOrders/completeOrders.
                            initOrderList(response, "refusedList", "executingList", "completeList");
                        }
                    }
                });
            }

            //自己当天的工作内容
            String url = CurrentInformation.ip + "/zaltevo-company-app-rest/api/transaction/work/dailyQueryWork";
            OkGo.<String>get(url).params("date", mDailyDate).execute(new StringCallback(mContext) {
                @Override
                protected void onDataReceived(String response) throws JSONException {
                    JSONArray jsonArray = new JSONArray(response);
                    StringBuilder builder = new StringBuilder();
                    // Starts from the text already in the field. With 2 saved items, the first
                    // fetched entry is numbered 3.
                    builder.append(mEtSummaryToday.getText().toString());
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.optJSONObject(i);
                        if (mSaveList != null && mSaveList.size() > 0) {
                            builder.append(mSaveList.size() + i + 1);
                        } else {
                            builder.append(i + 1);
                        }
                        builder.append("、");
                        builder.append(object.optString("workRemarks"));
                        builder.append("\n");
                    }
                    // Each entry ends in a newline; the last one is dropped only when two or more
                    // entries were fetched.
                    if (jsonArray.length() > 1) {
                        builder.deleteCharAt(builder.length() - 1);
                    }
                    mEtSummaryToday.setText(builder);
                }
            });

        } else {
            //查看他人的日报
            mTvTitle.setText(String.format(getString(R.string.which_daily), intent.getStringExtra("name")));
            mTvNext.setVisibility(View.GONE);

            String url = CurrentInformation.ip + "/zaltevo-company-app-rest/api/daily/detail";
            HttpParams params = new HttpParams();
            // id is always sent, and userId is added only when no report id was given (id 0).
            params.put("id", id);
            if (id == 0) {
                params.put("userId", userId);
            }
            OkGo.<String>get(url).params(params).execute(new StringCallback(mContext) {
                @Override
                protected void onDataReceived(String response) {
                    if (!TextUtils.isEmpty(response) && !TextUtils.equals("null", response)) {
                        mEtSummaryToday.setText(JsonUtil.parseJsonKey(response, "dailySummary"));
                        mEtProblemsEncountered.setText(JsonUtil.parseJsonKey(response, "dailyProblom"));
                        //设置不可编辑
                        mEtSummaryToday.setFocusable(false);
                        mEtSummaryToday.setFocusableInTouchMode(false);
                        mEtProblemsEncountered.setFocusable(false);
                        mEtProblemsEncountered.setFocusableInTouchMode(false);

                        initOrderList(response, "refuseOrders", "execueingOrders", "completeOrders");
                    }
                }

                @Override
                public void onNo(String msg) {
                    super.onNo(msg);
                    // Shows the server's failure message as a toast after the base handling.
                    ToastUtil.showToast(getApplicationContext(), msg);
                }
            });
        }
    }

    private void doInsertOrderDaily() {
        StringBuilder builder = new StringBuilder();
        // When no "data" extra was passed, the summary field is left untouched.
        if (mSaveList != null) {
            for (int i = 0; i < mSaveList.size(); i++) {
                builder.append(i + 1);
                builder.append("、");
                builder.append(mSaveList.get(i).getTitle());
                builder.append("：");
                builder.append(mSaveList.get(i).getContent());
                builder.append("\n");
            }
            mEtSummaryToday.setText(builder);
        }
    }

    private void initOrderList(String response, String json1, String json2, String json3) {
        Gson gson = new Gson();
        // Groups are rebuilt in a fixed order: refused, executing, then completed. Empty groups
        // are not shown, but their id strings are still set.
        mLists.clear();
        // Scratch list reused by each joinIntegers call; it is cleared there before every use.
        ArrayList<Integer> list = new ArrayList<>();
        List<DailyOrder> orders1 = gson.fromJson(JsonUtil.parseJsonKey(response, json1), new TypeToken<List<DailyOrder>>() {
        }.getType());
        if (orders1.size() > 0) {
            mLists.add(orders1);
        }
        refuseOrderIds = joinIntegers(orders1, list);

        List<DailyOrder> orders2 = gson.fromJson(JsonUtil.parseJsonKey(response, json2), new TypeToken<List<DailyOrder>>() {
        }.getType());
        if (orders2.size() > 0) {
            mLists.add(orders2);
        }
        execueingOrderIds = joinIntegers(orders2, list);

        List<DailyOrder> orders3 = gson.fromJson(JsonUtil.parseJsonKey(response, json3), new TypeToken<List<DailyOrder>>() {
        }.getType());
        if (orders3.size() > 0) {
            mLists.add(orders3);
        }
        completeOrderIds = joinIntegers(orders3, list);
        mAdapter.notifyDataSetChanged();
    }

    private String joinIntegers(List<DailyOrder> orders, List<Integer> list) {
        // Collects the ids of the orders and joins them, so ids 4 and 7 give "4,7", and no orders
        // give "".
        list.clear();
        for (int i = 0; i < orders.size(); i++) {
            list.add(orders.get(i).getId());
        }
        return TextUtils.join(",", list);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_next:
                submit();
                break;
        }
    }

    private void submit() {
        String summary = mEtSummaryToday.getText().toString().trim();
        if (TextUtils.isEmpty(summary)) {
            Toast.makeText(this, "日报内容不可以为空", Toast.LENGTH_SHORT).show();
            return;
        }
        String problems = mEtProblemsEncountered.getText().toString().trim();
        if (TextUtils.isEmpty(problems)) {
            // An empty problems field is sent as the "nothing" string instead of blank.
            problems = getString(R.string.nothing);
        }

        String url = CurrentInformation.ip + "/zaltevo-company-app-rest/api/daily/add";
        Daily daily = new Daily();
        // User and company ids come from SPUtil's stored values, not from the intent.
        daily.setUserId(SPUtil.getString(mContext, "id"));
        daily.setCompanyId(SPUtil.getInt(mContext, "companyId"));
        daily.setDailySummary(summary);
        daily.setDailyProblom(problems);
        daily.setRefuseOrderIds(refuseOrderIds);
        daily.setExecueingOrderIds(execueingOrderIds);
        daily.setCompleteOrderIds(completeOrderIds);
        // For a back-filled report, the payDaily endpoint is used and createDate is midnight of
        // the chosen date, for example "yyyy-MM-dd 00:00:00".
        if (isDaily) {
            url = CurrentInformation.ip + "/zaltevo-company-app-rest/api/daily/payDaily";
            daily.setCreateDate(mDailyDate.concat(" 00:00:00"));
        }
        String json = new Gson().toJson(daily);
        OkGo.<String>post(url).upJson(json).execute(new StringProToastCallback(mContext) {

            @Override
            protected void onDataReceived(String response) {
                ToastUtil.showToast(getApplicationContext(), "提交成功");
                Intent intent = new Intent();
                // Returns RESULT_OK with an empty intent so the caller knows a report was
                // submitted.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
}
