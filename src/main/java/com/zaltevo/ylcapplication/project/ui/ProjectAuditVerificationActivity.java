/*
 * Shows a project's approved-audit figures as four summary labels (submitted total, approved
 * total, reduction rate and a checked flag) above a table of bill rows. initView puts empty values
 * in the labels and builds a vertical table whose adapter is wrapped in a HeaderAndFooterWrapper
 * with one inflated header. initData posts the project id as JSON to the ratified-result endpoint.
 * On success it fills the labels and refills mList in place before notifying the wrapper. The
 * callback relies on mWrapper being set by initView, and the adapter reads the same mList object.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.adapter.HeaderAndFooterWrapper;
import com.zaltevo.ylcapplication.callback.BaseJsonCallback;
import com.zaltevo.ylcapplication.entity.BaseResponse;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.project.adapter.ProjectAuditVerificationAdapter;
import com.zaltevo.ylcapplication.project.entity.ProjectAudit;
import com.zaltevo.ylcapplication.project.entity.ProjectAuditBill;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;
import com.zaltevo.ylcapplication.ui.widget.TableRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/************************************************************************
 * 描  述:  审核定报告
************************************************************************/
public class ProjectAuditVerificationActivity extends BaseToolBarActivity {

    /**
     * Assigned by the generated view binding; the table that shows the header row and the bill
     * rows.
     */
    @BindView(R.id.recycler_table)
    TableRecyclerView mRecyclerTable;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @BindView(R.id.textView1)
    TextView mTextView1;
    @BindView(R.id.textView2)
    TextView mTextView2;
    @BindView(R.id.textView3)
    TextView mTextView3;
    @BindView(R.id.textView4)
    TextView mTextView4;

    /**
     * The adapter keeps a reference to this list, so loads change its contents and never reassign
     * the field.
     */
    private List<ProjectAuditBill> mList=new ArrayList<>();
    /**
     * This wrapper is the table's adapter, so change notices after a load go to it.
     */
    private HeaderAndFooterWrapper mWrapper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so it is already in effect during the base activity's
        // creation.
        setPortrait(false);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.project_activity_audit_verification;
    }

    @Override
    protected void initView() {
        setTitle2(R.string.project_audit_verification);
        // Empty placeholder values keep the captions visible until data arrives.
        mTextView1.setText(String.format(getString(R.string.project_review_the_total_money_colon),""));
        mTextView2.setText(String.format(getString(R.string.project_approval_total_money_colon),""));
        mTextView3.setText(String.format(getString(R.string.project_reduction_rate_colon),""));
        mTextView4.setText(String.format(getString(R.string.project_is_checked_colon),""));
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerTable.setLayoutManager(linearLayoutManager);
        // Together with the horizontal divider added last, this gives the table lines in both
        // directions.
        mRecyclerTable.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        // Gets the shared mList and the table view.
        ProjectAuditVerificationAdapter adapter=new ProjectAuditVerificationAdapter(mList,mRecyclerTable);
        mWrapper=new HeaderAndFooterWrapper(adapter);
        // Inflated with no parent and set as the header, so it comes before the bill rows.
        View headerView = View.inflate(context,R.layout.project_head_view_audit_verification,null);
        mWrapper.addHeaderView(headerView);
        mRecyclerTable.setAdapter(mWrapper);
        mRecyclerTable.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL));
    }

    @Override
    protected void initData() {
        Map<String, Object> params = new HashMap<>();
        params.put("projectId", CurrentInformation.projectId);
        params.put("startRow", 0);
        // Starting at row 0 with a very large page size fetches every row in one page.
        params.put("pageSize", 1000000000);
        // Same request shape as the audit report, but aimed at the ratified-result endpoint, with
        // the token in the query string.
        PostRequest postRequest = OkGo.<BaseResponse<ProjectAudit>>post(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/project/projectAudit/getRatifiedResult?app_token=" + CurrentInformation.appToken);
        // The context tag lets OkGo cancel this request together with others that share the tag.
        postRequest.tag(context);
        postRequest.upJson(new Gson().toJson(params))
                .execute(new BaseJsonCallback<BaseResponse<ProjectAudit>>(context) {
                    @Override
                    public void onSuccess(Response<BaseResponse<ProjectAudit>> response) {
                        ProjectAudit projectAudit = response.body().getData();
                        // The first label shows the submitted total here; the second shows the
                        // ratified total.
                        mTextView1.setText(String.format(getString(R.string.project_review_the_total_money_colon),projectAudit.getSubmitAuditTotalMoney()));
                        mTextView2.setText(String.format(getString(R.string.project_approval_total_money_colon),projectAudit.getRatifiedTotalMoney()));
                        // The percent sign is appended after formatting, so it always ends the
                        // reduction-rate text.
                        mTextView3.setText(String.format(getString(R.string.project_reduction_rate_colon),projectAudit.getReduceRatio()).concat("%"));
                        String result=getString(R.string.no);
                        // A null flag counts as "no". The null check comes before unboxing.
                        if (projectAudit.getAuditRatifiedExamine()!=null&&projectAudit.getAuditRatifiedExamine()){
                            result=getString(R.string.yes);
                        }
                        mTextView4.setText(String.format(getString(R.string.project_is_checked_colon),result));
                        // Clear, then add, so that each load replaces the rows in place.
                        mList.clear();
                        mList.addAll(projectAudit.getProjectAuditBillList());
                        mWrapper.notifyDataSetChanged();
                    }
                });
    }
}
