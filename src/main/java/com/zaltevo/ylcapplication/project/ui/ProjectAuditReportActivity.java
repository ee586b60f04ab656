/*
 * Shows a project's audit report as four summary labels above a table of bill rows. initView gives
 * each label an empty value and builds a vertical table whose adapter is wrapped in a
 * HeaderAndFooterWrapper with one inflated header row. initData posts the project id as JSON. On
 * success it fills the labels and refills mList in place, then notifies the wrapper. The callback
 * uses mWrapper, so initView must have run before a response arrives. The adapter and the activity
 * share mList, which is why the list object is never replaced.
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
import com.zaltevo.ylcapplication.project.adapter.ProjectAuditReportAdapter;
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
 * 描  述:  审定报告
************************************************************************/
public class ProjectAuditReportActivity extends BaseToolBarActivity {

    /**
     * Assigned by the generated view binding from the layout; it is the table that shows the
     * header and bill rows.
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
     * The adapter holds this same list object, so the rows it shows change only through clear and
     * addAll on this reference.
     */
    private List<ProjectAuditBill> mList=new ArrayList<>();
    /**
     * Set in initView and set on the table as its adapter, so change notices after a load go to
     * this wrapper rather than to the inner adapter.
     */
    private HeaderAndFooterWrapper mWrapper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate, so the setting is already in place when the base
        // activity's creation steps run.
        setPortrait(false);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.project_activity_audit_report;
    }

    @Override
    protected void initView() {
        setTitle2(R.string.project_audit_report);
        // Each label's placeholder is filled with an empty string, so the captions show with no
        // value until the request returns.
        mTextView1.setText(String.format(getString(R.string.project_contract_total_money_colon),""));
        mTextView2.setText(String.format(getString(R.string.project_review_the_total_money_colon),""));
        mTextView3.setText(String.format(getString(R.string.project_increase_rate_colon),""));
        mTextView4.setText(String.format(getString(R.string.project_is_checked_colon),""));
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerTable.setLayoutManager(linearLayoutManager);
        // A vertical divider is added here and a horizontal one at the end, so the table gets
        // lines in both directions.
        mRecyclerTable.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        // The adapter gets the shared mList and the table view itself.
        ProjectAuditReportAdapter adapter=new ProjectAuditReportAdapter(mList,mRecyclerTable);
        mWrapper=new HeaderAndFooterWrapper(adapter);
        // Inflated with no parent and added as the wrapper's header, so it sits ahead of the bill
        // rows.
        View headerView = View.inflate(context,R.layout.project_head_view_audit_report,null);
        mWrapper.addHeaderView(headerView);
        mRecyclerTable.setAdapter(mWrapper);
        mRecyclerTable.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL));
    }

    @Override
    protected void initData() {
        Map<String, Object> params = new HashMap<>();
        params.put("projectId", CurrentInformation.projectId);
        params.put("startRow", 0);
        // Row 0 with a very large page size asks for the whole list in a single page, so no paging
        // is done here.
        params.put("pageSize", 1000000000);

        // The app token travels as a query parameter; the request body carries only the JSON
        // params.
        PostRequest postRequest = OkGo.<BaseResponse<ProjectAudit>>post(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/project/projectAudit/getProjectAuditResult?app_token=" + CurrentInformation.appToken);
        // Tagged with the activity context, the key OkGo uses to cancel requests as a group.
        postRequest.tag(context);
        postRequest.upJson(new Gson().toJson(params))
                .execute(new BaseJsonCallback<BaseResponse<ProjectAudit>>(context) {
                    @Override
                    public void onSuccess(Response<BaseResponse<ProjectAudit>> response) {
                        ProjectAudit projectAudit = response.body().getData();
                        mTextView1.setText(String.format(getString(R.string.project_contract_total_money_colon),projectAudit.getContractTotalMoney()));
                        mTextView2.setText(String.format(getString(R.string.project_review_the_total_money_colon),projectAudit.getSubmitAuditTotalMoney()));
                        // The percent sign is concatenated after String.format runs, so it always
                        // ends the label text.
                        mTextView3.setText(String.format(getString(R.string.project_increase_rate_colon),projectAudit.getIncreaseRatio()).concat("%"));
                        String result=getString(R.string.no);
                        // A null flag counts as "no". The null check comes first, so the Boolean
                        // is never unboxed when it is null.
                        if (projectAudit.getAuditExamine()!=null&&projectAudit.getAuditExamine()){
                            result=getString(R.string.yes);
                        }
                        mTextView4.setText(String.format(getString(R.string.project_is_checked_colon),result));
                        // Clearing first means a reload replaces the rows instead of appending to
                        // the earlier ones.
                        mList.clear();
                        mList.addAll(projectAudit.getProjectAuditBillList());
                        mWrapper.notifyDataSetChanged();
                    }
                });
    }
}
