/*
 * Lets a user write a new daily report, or shows an existing one read-only, alongside lists of
 * work orders grouped as refused, executing and complete. The launching intent chooses the mode:
 * without a usable userId the order groups are fetched for a new report, and with one the report
 * detail is fetched and displayed. In both modes initOrderList parses the response, fills the
 * grouped list and stores comma-joined id strings for each group. Only in create mode can submit
 * post those ids with the typed summary and problems, after which the screen closes with
 * RESULT_OK.
 */
package com.zaltevo.ylcapplication.activity.my.office;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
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
import com.zaltevo.ylcapplication.util.JsonUtil;
import com.zaltevo.ylcapplication.util.SPUtil;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.GetRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens for clicks on both the back button and the submit text, and tells them apart by view id
 * in onClick.
 */
public class CreateDailyActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "CreateDailyActivity";
    private Context mContext;
    private ImageView mIvBack;
    private TextView mTvNext;
    private TextView mTvTitle;
    private ListView mListView;

    private EditText mEtSummaryToday;
    private EditText mEtProblemsEncountered;
    /**
     * Comma-joined ids of each order group, written by initOrderList and read by submit. They stay
     * null until the order request succeeds, so a report submitted before then carries null for
     * all three.
     */
    private String refuseOrderIds;
    private String execueingOrderIds;
    private String completeOrderIds;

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
        mListView = (ListView) findViewById(R.id.list_view);
        // The two text fields live in a header view above the order groups, so they scroll with
        // the list and are found through headView rather than the activity layout.
        View headView = LayoutInflater.from(mContext).inflate(R.layout.head_view_create_daily, null);
        mEtSummaryToday = (EditText) headView.findViewById(R.id.et_summary_today);
        mEtProblemsEncountered = (EditText) headView.findViewById(R.id.et_problems_encountered);
        mListView.addHeaderView(headView);
    }

    private void initDate() {
        Intent intent = getIntent();
        String userId = intent.getStringExtra("userId");
        int id = intent.getIntExtra("id", 0);
        // Without a user id a new daily is created; otherwise an existing one is shown read-only
        if (TextUtils.isEmpty(userId) || TextUtils.equals("0", userId)) {
            OkGo.get(CurrentInformation.ip + "/zaltevo-company-app-rest/api/daily/getWorkOrder")
                    .execute(new StringCallback(mContext) {
                        @Override
                        protected void onSuccess(String response) {
                            // Both an empty body and the literal text null count as no data,
                            // leaving the list empty.
                            if (!TextUtils.isEmpty(response) && !TextUtils.equals("null", response))
                                initOrderList(response, "refusedList", "executingList", "completeList");
                        }
                    });
        } else {
            mTvTitle.setText(String.format(getString(R.string.which_daily), intent.getStringExtra("name")));
            mTvNext.setVisibility(View.GONE);
            // The id is always sent, even when it is 0. The userId is added only when no report id
            // was passed, so an explicit id takes precedence.
            HttpParams params = new HttpParams();
            params.put("id", id);
            if (id == 0) params.put("userId", userId);
            GetRequest detail = OkGo.get(CurrentInformation.ip + "/zaltevo-company-app-rest/api/daily/detail").params(params);
            detail.execute(new StringCallback(mContext) {
                @Override
                protected void onSuccess(String response) {
                    if (!TextUtils.isEmpty(response) && !TextUtils.equals("null", response)) {
                        mEtSummaryToday.setText(JsonUtil.parseJsonKey(response, "dailySummary"));
                        mEtProblemsEncountered.setText(JsonUtil.parseJsonKey(response, "dailyProblom"));
                        // Turning off both focus modes keeps the filled-in text from being edited,
                        // which makes the detail view read-only.
                        mEtSummaryToday.setFocusable(false);
                        mEtSummaryToday.setFocusableInTouchMode(false);
                        mEtProblemsEncountered.setFocusable(false);
                        mEtProblemsEncountered.setFocusableInTouchMode(false);
                        // The detail response names its order arrays differently from the
                        // create-mode response, so the key names are passed in rather than fixed
                        // inside initOrderList.
                        initOrderList(response, "refuseOrders", "execueingOrders", "completeOrders");
                    }
                }

                @Override
                public void onNo(String message) {
                    super.onNo(message);
                    ToastUtil.showToast(getApplicationContext(), message);
                }
            });
        }

    }

    /**
     * Parses the three arrays named by the given keys in order, then makes each non-empty one a
     * group in the adapter. For example, with no refused orders, two executing and one complete,
     * listData holds two groups, executing first. All three id strings are still set, and an empty
     * group yields an empty string.
     */
    private void initOrderList(String list, String refuseOrders, String execueingOrders, String completeOrders) {
        Gson gson = new Gson();
        List<List<DailyOrder>> listData = new ArrayList<>();
        // One scratch list is shared by the three joinIntegers calls, and each call clears it
        // first so that ids never carry over between groups.
        List<Integer> ids = new ArrayList<>();
        List<DailyOrder> refuseOrderData = gson.fromJson(JsonUtil.parseJsonKey(list, refuseOrders), new TypeToken<List<DailyOrder>>() {
        }.getType());
        if (refuseOrderData.size() > 0) listData.add(refuseOrderData);
        refuseOrderIds = joinIntegers(refuseOrderData, ids);

        List<DailyOrder> executingOrderData = gson.fromJson(JsonUtil.parseJsonKey(list, execueingOrders), new TypeToken<List<DailyOrder>>() {
        }.getType());
        if (executingOrderData.size() > 0) listData.add(executingOrderData);
        execueingOrderIds = joinIntegers(executingOrderData, ids);

        List<DailyOrder> completeOrderData = gson.fromJson(JsonUtil.parseJsonKey(list, completeOrders), new TypeToken<List<DailyOrder>>() {
        }.getType());
        if (completeOrderData.size() > 0) listData.add(completeOrderData);
        completeOrderIds = joinIntegers(completeOrderData, ids);

        // Removes the divider line under the header view.
        mListView.setHeaderDividersEnabled(false);
        DailyOrderParentAdapter listAdapter = new DailyOrderParentAdapter(mContext, R.layout.item_list_daily_order_parent, listData);
        mListView.setAdapter(listAdapter);
    }

    /**
     * Fills idList with the order ids in list order and joins them with commas. For example,
     * orders with ids 3 and 7 give "3,7", and an empty list gives "".
     */
    private String joinIntegers(List<DailyOrder> statics, List<Integer> idList) {
        idList.clear();
        for (DailyOrder staticOrder : statics)
            idList.add(staticOrder.getId());

        return TextUtils.join(",", idList);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.tv_next:
                submit();
                break;
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure. The summary must be non-empty and
     * at least 50 characters after trimming, and the problems text must be non-empty. Only after
     * all checks pass is the request sent. The length is counted in Java chars, not words.
     */
    private void submit() {
        String summaryToday = mEtSummaryToday.getText().toString().trim();
        if (TextUtils.isEmpty(summaryToday)) {
            Toast.makeText(this, "日报内容不可以为空", Toast.LENGTH_SHORT).show();
        }else if (summaryToday.length() < 50) {
            Toast.makeText(this, "日报内容不能少于50个字", Toast.LENGTH_SHORT).show();
        } else {
            String problemsEncountered = mEtProblemsEncountered.getText().toString().trim();
            if (TextUtils.isEmpty(problemsEncountered)) {
                Toast.makeText(this, "遇到的问题不能为空", Toast.LENGTH_SHORT).show();
            } else {
                Daily daily = new Daily();
                // The author's id and company come from values held in SPUtil, not from the
                // intent, so a report is always filed under the user held there.
                daily.setUserId(SPUtil.getString(mContext, "id"));
                daily.setCompanyId(SPUtil.getInt(mContext, "companyId"));
                daily.setDailySummary(summaryToday);
                daily.setDailyProblom(problemsEncountered);
                daily.setRefuseOrderIds(refuseOrderIds);
                daily.setExecueingOrderIds(execueingOrderIds);
                daily.setCompleteOrderIds(completeOrderIds);
                // The Daily object is sent as a JSON request body, not as form parameters.
                OkGo.post(CurrentInformation.ip + "/zaltevo-company-app-rest/api/daily/add")
                        .upJson(new Gson().toJson(daily))
                        .execute(new StringProToastCallback(mContext) {
                            @Override
                            protected void onSuccess(String s) {
                                ToastUtil.showToast(getApplicationContext(), "提交成功");
                                // An empty result intent with RESULT_OK tells the launching
                                // activity that the submission succeeded, and then the screen
                                // closes.
                                Intent intent = new Intent();
                                setResult(RESULT_OK, intent);
                                CreateDailyActivity.this.finish();
                            }
                        });
            }
        }
    }
}
