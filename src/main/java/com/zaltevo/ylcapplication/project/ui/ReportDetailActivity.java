package com.zaltevo.ylcapplication.project.ui;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.gson.Gson;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.BaseJsonCallback;
import com.zaltevo.ylcapplication.callback.StringProToastCallback;
import com.zaltevo.ylcapplication.entity.BaseResponse;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.project.ProjectUrl;
import com.zaltevo.ylcapplication.project.entity.ReportDetail;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.HashMap;

/**
 * Shows one report by "id". "type" 1 is the sales side (read only); type 2 is the purchasing side,
 * which receives a report that is still waiting for confirmation (state 2).
 */
public class ReportDetailActivity extends BaseToolBarActivity {

    protected ListView mListView;

    protected PurchaseReportCreateActivity.HeadViewHolder mHeadViewHolder;
    protected String mId;
    protected int mType;
    protected ReportDetail mReport;

    @Override
    protected int getLayoutId() {
        return R.layout.content_list;
    }

    @Override
    protected void initView() {
        mListView = (ListView) findViewById(R.id.list_view);
        setTitle2(R.string.project_report_detail);
        View headView = View.inflate(context, R.layout.include_project_report_detail, null);
        mHeadViewHolder = new PurchaseReportCreateActivity.HeadViewHolder(headView);
        mListView.addHeaderView(headView, null, false);
        // a list shows its header only with an adapter; the supplier screen sets its own in updateUI
        mListView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1));
    }

    @Override
    protected void initData() {
        mId = getIntent().getStringExtra("id");
        mType = getIntent().getIntExtra("type", 1);
        queryDetail();
    }

    private void queryDetail() {
        OkGo.<BaseResponse<ReportDetail>>get(CurrentInformation.ip + ProjectUrl.REPORT_DETAIL + CurrentInformation.appToken)
                .tag(context)
                .params("id", mId)
                .execute(new BaseJsonCallback<BaseResponse<ReportDetail>>(context) {
                    @Override
                    public void onSuccess(Response<BaseResponse<ReportDetail>> response) {
                        mReport = response.body().getData();
                        if (mReport != null) {
                            updateUI();
                        }
                    }
                });
    }

    protected void updateUI() {
        mHeadViewHolder.mTvReportMan.setText(mReport.getPreparationApplyUserName());
        mHeadViewHolder.mTvReportTime.setText(mReport.getPreparationApplyDatetime());
        mHeadViewHolder.mTvProjectName.setText(mReport.getProjectName());
        mHeadViewHolder.mTvClientName.setText(mReport.getCustomerName());
        mHeadViewHolder.mTvProjectDesc.setText(mReport.getProjectDes());
        mHeadViewHolder.mTvReportListDesc.setText(mReport.getParparationDes());
        if (mReport.getFlag() > 0) {
            mHeadViewHolder.mTvReportType.setText(getResources().getStringArray(R.array.project_report_type)[mReport.getFlag() - 1]);
        }
        // The purchasing side takes over a report that waits for confirmation.
        if (mType == 2 && mReport.getState() == 2) {
            showNextText(R.string.project_report_receive, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doReceive();
                }
            });
        }
    }

    private void doReceive() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", mId);
        OkGo.<String>post(CurrentInformation.ip + ProjectUrl.PURCHASE_REPORT_RECEIVE + CurrentInformation.appToken)
                .tag(context)
                .upJson(new Gson().toJson(params))
                .execute(new StringProToastCallback(context) {
                    @Override
                    protected void onDataReceived(String data) {
                        ToastUtil.showToast(getApplicationContext(), R.string.submit_success);
                        CurrentInformation.isRefresh = true;
                        finish();
                    }
                });
    }
}
