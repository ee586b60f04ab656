/*
 * Shows a work order's plan steps as a vertical timeline, and lets the user either submit the step
 * dates or audit the order, depending on intent extras. onCreate builds the views first, then
 * getData reads the extras, sets up the bottom button and asks OrderPlanModel for the plan. Its
 * onPlanSuccess callback refills mLists, the same list object the TimeLinePlanAdapter was built
 * with, so the rows appear after notifyDataSetChanged. In audit mode the bottom button leads to
 * auditOrder; otherwise it leads to submit, which reads back whatever dates the entries in mLists
 * hold at that moment.
 */
package com.zaltevo.ylcapplication.activity.order;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.adapter.TimeLinePlanAdapter;
import com.zaltevo.ylcapplication.callback.StringProToastCallback;
import com.zaltevo.ylcapplication.entity.OrderPlan;
import com.zaltevo.ylcapplication.entity.SubmitOrderPlan;
import com.zaltevo.ylcapplication.entity.TimeLineOrderPlan;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.model.OrderPlanModel;
import com.zaltevo.ylcapplication.model.SubmitPlanModel;
import com.zaltevo.ylcapplication.util.CommonUtil;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

public class OrderPlanActivity extends AppCompatActivity {
    private static final String TAG = OrderPlanActivity.class.getSimpleName();
    private Context mContext;
    private RecyclerView mRecycler;
    private TimeLinePlanAdapter mAdapter;
    /**
     * Handed to the adapter by reference, so it must be cleared and refilled in place; assigning a
     * new list would leave the adapter showing the old one.
     */
    private List<TimeLineOrderPlan> mLists = new ArrayList<>();
    /**
     * Rebuilt from mLists on every submit and sent as a single JSON array.
     */
    private List<SubmitOrderPlan> mUpLists = new ArrayList<>();
    private int mWorkOrderId;
    /**
     * Passed into each row (except dictionary id 16) as its third constructor argument, and
     * together with isAudit decides whether the bottom button is shown.
     */
    private boolean isClick;
    private boolean isAudit;
    private TextView mTvNext;
    private int mVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycler_toolbar_next);
        ((MyApplication)getApplicationContext()).add(this);
        mContext = this;
        // initView must run before getData, because getData sets the text and visibility of
        // mTvNext, which initView looks up.
        initView();
        getData();
    }

    private void initView() {
        ((ImageView)findViewById(R.id.iv_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               finish();
            }
        });

        ((TextView)findViewById(R.id.tv_title)).setText(R.string.order_plan);

        mRecycler = findViewById(R.id.recycler);
        initRecycler();

        mTvNext = findViewById(R.id.tv_next);
        mTvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The audit dialog's positive button sends status 3 and its negative button sends
                // 1. Either choice goes straight to the server.
                if(isAudit){
                    new AlertDialog.Builder(mContext).setMessage("审核工单通过？").setPositiveButton("同意", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            auditOrder(3);
                        }
                    }).setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            auditOrder(1);
                        }
                    }).show();

                }else{
                    submit();
                }
            }
        });
    }

    private void initRecycler() {
        LinearLayoutManager lm = new LinearLayoutManager(this);
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        // The adapter receives mLists itself rather than a copy, which is what lets later clear
        // and add calls show up.
        mAdapter = new TimeLinePlanAdapter(mContext, mLists);
        mRecycler.setLayoutManager(lm);
        mRecycler.setAdapter(mAdapter);
    }

    public void getData(){
        Intent intent = getIntent();
        mWorkOrderId = intent.getIntExtra("workOrderId", 0);
        isClick = intent.getBooleanExtra("isClick", false);
        isAudit = intent.getBooleanExtra("isAudit", false);
        if(isAudit)
            mTvNext.setText(R.string.audit);
        else
            mTvNext.setText(R.string.submit);
        // With neither flag set, the screen is view-only and the bottom button is hidden entirely.
        if(!isClick && !isAudit){
            mTvNext.setVisibility(View.GONE);
        }


        OrderPlanModel model = new OrderPlanModel(mContext);
        // Only onPlanSuccess does work here. onExecuteSuccess and onError are empty, so a failed
        // load leaves the timeline as it was, which is empty on first load.
        model.doGetOrderPlan(1, String.valueOf(mWorkOrderId), new OrderPlanModel.OnOrderListener() {
            @Override
            public void onExecuteSuccess(List<Integer> listTitle, String taskServer, List<OrderPlan> orderPlans, ArrayList<String> listKeys, ArrayList<String> params, ArrayList<String> paramsP) {

            }

            @Override
            public void onPlanSuccess(List<Integer> listTitle, String taskServer, List<OrderPlan> orderPlans) {
                // Cleared first so that a repeated callback replaces the rows instead of appending
                // duplicates.
                mLists.clear();
                mVersion = orderPlans.get(0).getVersion();

                // The loop runs over listTitle and indexes orderPlans with the same i, so
                // orderPlans needs at least as many entries as listTitle.
                for(int i = 0; i < listTitle.size(); i++){
                    OrderPlan orderPlan = orderPlans.get(i);
                    // Id 16 gets a fixed title, takes its date from taskServer rather than from
                    // the plan, and is always passed false, whatever isClick is.
                    if(16 == listTitle.get(i)) {
                        mLists.add(new TimeLineOrderPlan("已接受服务", taskServer, false, 16));
                    }
                    else if(26 == listTitle.get(i)){
                        // Id 26 also gets a fixed title, but its date comes from the plan's end
                        // date and it follows isClick.
                        mLists.add(new TimeLineOrderPlan("确定完成服务工作", orderPlans.get(i).getEndDate(), isClick, listTitle.get(i)));
                    }
                    else {
                        // Any other id keeps the server's title unless CommonUtil.isNull reports
                        // it missing. In that case a title is picked by id; for example, id 19
                        // with an empty title gets the case 19 text, and an id not listed falls to
                        // the default.
                        String title = orderPlan.getTitle();
                        if(CommonUtil.isNull(title)){
                            switch (listTitle.get(i)){
                                case 17:
                                    title = "确定标前会时间";
                                    break;
                                case 19:
                                    title = "确定准备工作时间";
                                    break;
                                case 22:
                                    title = "确定现场已勘察";
                                    break;
                                case 20:
                                    title = "确定到场时间";
                                    break;
                                case 18:
                                    title = "确定开会时间";
                                    break;
                                case 25:
                                    title = "确定开始服务工作";
                                    break;
                                case 21:
                                    title = "确定资料已交付";
                                    break;
                                case 27:
                                    title = "确定出发时间";
                                    break;
                                case 24:
                                    title = "确定离场时间";
                                    break;
                                case 23:
                                    title = "确定服务已经完成";
                                    break;
                                default:
                                    title = "无";
                                    break;
                            }
                        }
                        // The dictionary id is stored on the row so that submit can send it back
                        // as dictId.
                        mLists.add(new TimeLineOrderPlan(title, orderPlans.get(i).getEndDate(), isClick, listTitle.get(i)));
                    }
                }
                mAdapter.notifyDataSetChanged();

            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * Posts workOrderId and auditStatus as form parameters to the audit endpoint on
     * CurrentInformation.ip. Only onOk is overridden here; it shows a toast and closes the screen.
     */
    private void auditOrder(int status){
        HttpParams httpParams = new HttpParams();
        httpParams.put("workOrderId", mWorkOrderId);
        httpParams.put("auditStatus", status);
        PostRequest<String> request = OkGo.<String>post(CurrentInformation.ip +
                "/zaltevo-company-app-rest/api/workorder/planTrack/audit").params(httpParams);
        request.execute(new StringProToastCallback(mContext) {
            @Override
            protected void onOk(String s) {
                ToastUtil.showToast(getApplicationContext(), "操作成功");
                finish();
            }
        });
    }

    private void submit() {
        // Cleared so that pressing submit again does not append to an earlier attempt.
        mUpLists.clear();
        for(int i = 0; i < mLists.size(); i++){
            SubmitOrderPlan plan = new SubmitOrderPlan();
            // A single row with an empty date aborts the whole submit with the msg_not_full toast,
            // and nothing is sent. For example, with three rows where the second has no date, only
            // the first has been added to mUpLists at that point, and the next submit clears it.
            if(TextUtils.isEmpty(mLists.get(i).getDate())){
                ToastUtil.showToast(getApplicationContext(), getString(R.string.msg_not_full));
                return;
            }
            // Each row maps one-to-one onto a SubmitOrderPlan: its dictionary id, its date as
            // endDate, the screen's workOrderId, and its title.
            plan.setDictId(mLists.get(i).getDicId());
            plan.setEndDate(mLists.get(i).getDate());
            plan.setWorkOrderId(mWorkOrderId);
            plan.setTitle(mLists.get(i).getTitle());

            mUpLists.add(plan);
        }

        // Gson serializes the whole list into one JSON string for SubmitPlanModel.doSubmit. On
        // success the screen shows a toast and finishes.
        Gson gson = new Gson();
        SubmitPlanModel model = new SubmitPlanModel(mContext);
        model.doSubmit(gson.toJson(mUpLists), new SubmitPlanModel.onSubmitListener() {
            @Override
            public void onSuccess() {
                ToastUtil.showToast(getApplicationContext(), "提交成功");
                finish();
            }
        });
    }
}
