/*
 * Shows a per-employee list of client visit reports for a month range, which starts as the current
 * month. initView sets the range and wires the list, then initData calls onRefresh, which fetches
 * reports for mStart to mEnd and refills the adapter. The toolbar action opens a query screen for
 * a result, and the start and end it returns replace the range and trigger another refresh.
 * Tapping a row opens the per-employee report screen with the same range.
 */
package com.zaltevo.ylcapplication.sales.ui;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.StringCallback;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.sales.adpter.VisitReportAdapter;
import com.zaltevo.ylcapplication.sales.entity.VisitReport;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;
import com.zaltevo.ylcapplication.ui.widget.PullUpLoadListView;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.lzy.okgo.OkGo;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class ClientVisitReportActivity extends BaseToolBarActivity
        implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Request code for the query screen; onActivityResult acts only on a result with this code and
     * RESULT_OK.
     */
    private static final int QUERY = 114;
    @BindView(R.id.tv_month)
    TextView mTvMonth;
    @BindView(R.id.lv_container)
    PullUpLoadListView mLvContainer;
    @BindView(R.id.swipe_container)
    SwipeRefreshLayout mSwipeContainer;
    private VisitReportAdapter mAdapter;
    private List<VisitReport> mList = new ArrayList<>();
    /**
     * Range sent as month and endMonth. Both start as the current month and change only when a
     * query result arrives.
     */
    private String mStart;
    private String mEnd;

    @Override
    protected int getLayoutId() {
        return R.layout.sales_activity_client_visit_report;
    }

    @Override
    protected void initView() {
        setTitle2(R.string.sales_client_visit_report);
        showNextText(R.string.sales_more_query, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, VisitMoreQueryActivity.class);
                startActivityForResult(intent, QUERY);
            }
        });
        mSwipeContainer.setOnRefreshListener(this);
        // The spinner starts here because initData sends the first request right after; onFinish
        // stops it.
        mSwipeContainer.setRefreshing(true);
        mSwipeContainer.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        Date date = new Date();
        // The pattern gives a four-digit year, a dash and a two-digit month. The same text is
        // shown and used as both ends of the range, so the first load covers only the current
        // month.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
        mTvMonth.setText(simpleDateFormat.format(date));
        mStart = simpleDateFormat.format(date);
        mEnd = mStart;
        mAdapter = new VisitReportAdapter(context, R.layout.sales_list_item_client_visit_report, mList);
        mLvContainer.setAdapter(mAdapter);
        mLvContainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                VisitReport report = mList.get(i);
                Intent intent = new Intent(context, ClientVisitReportListActivity.class);
                // Passes the tapped row's user id and name plus the current range, so the next
                // screen queries the same months shown here.
                intent.putExtra("id", report.getUserId());
                intent.putExtra("name", report.getRelname());
                intent.putExtra("start", mStart);
                intent.putExtra("end", mEnd);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Disabled while loading so rows can't be tapped while the adapter is cleared and
        // refilled; onFinish turns it back on after success or failure.
        mLvContainer.setEnabled(false);
        OkGo.<String>get(CurrentInformation.ip
                + "/zaltevo-company-employeeAdmin-view/api/sale/saleVistReport/list/1/100000")
                .params("month", mStart)
                .params("endMonth", mEnd)
                .params("app_token", CurrentInformation.appToken)
                .execute(new StringCallback(context) {
                    @Override
                    protected void onDataReceived(String body) throws JSONException {
                        JSONObject object = new JSONObject(body);
                        String list = object.optString("list");
                        // "list" is read as raw text. Lengths of 2 or less cover "[]" and a
                        // missing key, which reads as "". In that case the list is left empty
                        // and a toast is shown.
                        mAdapter.clear();
                        if (list.length() > 2) {
                            Type type = new TypeToken<List<VisitReport>>() {
                            }.getType();
                            List<VisitReport> reports = new Gson().fromJson(list, type);
                            mAdapter.addAll(reports);
                        } else {
                            ToastUtil.showToast(getApplicationContext(), "暂无数据");
                        }
                    }

                    @Override
                    public void onNo(String msg) {
                        super.onNo(msg);
                        ToastUtil.showToast(getApplicationContext(), msg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        mLvContainer.setEnabled(true);
                        mSwipeContainer.setRefreshing(false);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == QUERY) {
            mStart = data.getStringExtra("start");
            mEnd = data.getStringExtra("end");
            // After a query the label changes from a single month to the range, with start and end
            // joined by a tilde.
            mTvMonth.setText(mStart.concat(" ~ ").concat(mEnd));
            onRefresh();
        }
    }
}
