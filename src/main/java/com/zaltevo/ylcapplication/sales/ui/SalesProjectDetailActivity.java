/*
 * Shows one sales project's details above its client visit records, and lets the project's
 * salesman edit it, change its stage or transfer it. requestData runs on every onResume: it
 * fetches the project by the id extra, stores it in mProject and fills the list header through
 * updateUI. requestVisitRecord, started from initData, loads the visit records into the expandable
 * list below the header. updateUI decides which actions appear, using the read extra and whether
 * the current owner is the project's salesman. The click handlers and judgeCanChange read
 * mProject, so they depend on a project having loaded first.
 */
package com.zaltevo.ylcapplication.sales.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.ModelJsonCallback;
import com.zaltevo.ylcapplication.callback.StringAppModelCallback;
import com.zaltevo.ylcapplication.callback.StringCallback;
import com.zaltevo.ylcapplication.entity.ModelResponse;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.project.entity.ProjectRegister;
import com.zaltevo.ylcapplication.project.entity.ProjectStage;
import com.zaltevo.ylcapplication.project.ui.CreateProjectRecordsActivity;
import com.zaltevo.ylcapplication.project.ui.ProjectStageChangeActivity;
import com.zaltevo.ylcapplication.project.ui.ProjectTransferActivity;
import com.zaltevo.ylcapplication.sales.adpter.SalesProjectVisitRecordAdapter;
import com.zaltevo.ylcapplication.sales.entity.TrackVisitRecord;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;
import com.zaltevo.ylcapplication.util.CommonUtil;
import com.zaltevo.ylcapplication.util.TimeUtil;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 有效销售详情
 */
public class SalesProjectDetailActivity extends BaseToolBarActivity {
    /**
     * Holds the most recently initialised instance, assigned in initView and cleared in onDestroy.
     */
    public static Activity mInstance;
    /**
     * Carries the inflated project header as a header view, with the visit records as its child
     * rows.
     */
    @BindView(R.id.ex_list_view)
    ExpandableListView mExListView;
    @BindView(R.id.btn_project_transfer)
    Button mBtnProjectTransfer;
    @BindView(R.id.btn_project_change)
    Button mBtnProjectChange;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;

    private TextView mTvProjectName;
    private TextView mTvProjectType;
    private TextView mTvProjectStage;
    private TextView mTvProjectSource;
    private TextView mTvProjectAd;
    private TextView mTvProjectDesc;
    private TextView mTvClientName;
    private TextView mTvExpectDateOfSigning;
    private TextView mTvEstimatedAmountOfSigning;
    private TextView mTvExpectDateOfCommence;
    private TextView mTvExpectDateOfComplete;
    private TextView mTvTransactionProbability;
    private TextView mTvStageProgress;
    private TextView mTvBusinessMan;
    private TextView mTvTitleProjectStageOver;
    private TextView mTvRegisterTime;
    private TextView mTvStageChangeTime;
    private TextView mTvShareMan;
    /**
     * Visit records shared with the adapter by reference. It is refilled in place so that
     * notifyDataSetChanged picks up the new contents.
     */
    private List<TrackVisitRecord> mList = new ArrayList<>();
    private SalesProjectVisitRecordAdapter mAdapter;
    private String mProjectId;
    /**
     * Taken from the read extra, which defaults to false. When true, the bottom bar and edit
     * action stay hidden even for the project's own salesman.
     */
    private boolean mIsRead;
    /**
     * Latest project parsed in requestData. It stays null until the first response arrives and is
     * replaced on each resume.
     */
    private ProjectRegister mProject;


    @Override
    protected void initView() {
        setTitle2(R.string.sales_project_detail);
        mInstance = this;
        // Used as a path segment in requestData and as the projectId parameter of the visit-record
        // request. If the extra is absent, it is null.
        mProjectId = getIntent().getStringExtra("id");
        mIsRead = getIntent().getBooleanExtra("read", false);
        // Inflated with no parent because ListView lays header views out itself. It is added
        // before setAdapter, which older platform versions required for header views.
        View head = View.inflate(context, R.layout.sales_head_project_detail, null);
        TextView title = head.findViewById(R.id.tv_basic_info);
        title.setVisibility(View.VISIBLE);
        mTvBusinessMan = head.findViewById(R.id.tv_business_man);
        mTvProjectName = head.findViewById(R.id.tv_project_name);
        mTvProjectType = head.findViewById(R.id.tv_project_type);
        mTvProjectStage = head.findViewById(R.id.tv_project_stage);
        mTvProjectSource = head.findViewById(R.id.tv_project_source);
        mTvProjectAd = head.findViewById(R.id.tv_project_ad);
        mTvProjectDesc = head.findViewById(R.id.tv_project_desc);
        mTvClientName = head.findViewById(R.id.tv_client_name);
        mTvExpectDateOfSigning = head.findViewById(R.id.tv_expect_date_of_signing);
        mTvEstimatedAmountOfSigning = head.findViewById(R.id.tv_estimated_amount_of_signing);
        mTvExpectDateOfCommence = head.findViewById(R.id.tv_expect_date_of_commence);
        mTvExpectDateOfComplete = head.findViewById(R.id.tv_expect_date_of_complete);
        mTvTransactionProbability = head.findViewById(R.id.tv_transaction_probability);
        mTvTitleProjectStageOver = head.findViewById(R.id.tv_title_project_stage_over);
        mTvRegisterTime = head.findViewById(R.id.tv_register_time);
        mTvStageChangeTime = head.findViewById(R.id.tv_stage_change_time);
        mTvStageProgress = head.findViewById(R.id.tv_stage_progress);
        mTvShareMan = head.findViewById(R.id.tv_share_man);

        mExListView.addHeaderView(head);
        mAdapter = new SalesProjectVisitRecordAdapter(mList, context);
        // Looks the record up in mList by childPosition alone and opens it with type 2. Returning
        // false leaves the click unconsumed.
        mExListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                Intent intent = new Intent(context, ClientVisitExecuteActivity.class);
                intent.putExtra("id", mList.get(childPosition).getId());
                intent.putExtra("type", 2);
                startActivity(intent);
                return false;
            }
        });
        mExListView.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so edits and stage changes made in the screens launched from
        // here show up on return.
        requestData();
    }

    private void requestData() {
        OkGo.<String>get(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view" + "/api/project/projectRegister/" + mProjectId)
                .tag(context)
                .execute(new StringAppModelCallback(context) {
                    @Override
                    protected void onModelReceived(JSONObject object) {
                        Gson gson = new Gson();
                        // The callback's model object is re-serialised and parsed with Gson.
                        // updateUI runs only when parsing yields a project, so every field access
                        // in updateUI can assume mProject is non-null.
                        mProject = gson.fromJson(object.toString(), ProjectRegister.class);
                        if (mProject != null) {
                            updateUI();
                        }
                    }
                });

    }

    // 客户拜访记录的接口
    private void requestVisitRecord() {
        OkGo.<String>get(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view" + "/api/sale/projecttracking/visits/1/10000?app_token=" + CurrentInformation.appToken)
                .tag(context)
                .params("projectId", mProjectId)
                .execute(new StringCallback(context) {
                    @Override
                    protected void onDataReceived(String json) throws JSONException {
                        // optString yields "" for a missing key, and an empty array serialises as
                        // "[]", whose length is 2. Both cases skip the block, so mList keeps
                        // whatever it held before.
                        String list = new JSONObject(json).optString("list");
                        if (list.length() > 2) {
                            mList.clear();
                            Gson gson = new Gson();
                            List<TrackVisitRecord> list1 = gson.fromJson(list, new TypeToken<List<TrackVisitRecord>>() {
                            }.getType());
                            //展开列表
                            mList.addAll(list1);
                            mAdapter.notifyDataSetChanged();
                            // Opens group 0 so the records are visible without the user tapping
                            // the group.
                            mExListView.expandGroup(0);
                        }
                    }

                    @Override
                    public void onNo(String no) {
                        super.onNo(no);
                        // Shows the server's message text as a toast after the base class has
                        // handled it.
                        ToastUtil.showToast(getApplicationContext(), no);
                    }
                });
    }

    private void updateUI() {
        mBtnProjectTransfer.setVisibility(View.VISIBLE);
        // TextUtils.equals returns true when both ids are null, so a missing owner id and a
        // missing salesman id also count as a match here.
        if (!mIsRead && TextUtils.equals(CurrentInformation.ownerId, mProject.getSalesmanId())) {
            mLlBottom.setVisibility(View.VISIBLE);
            // Edit and stage change also require a stage object whose companyId is non-zero.
            // Without one, the bottom bar is shown but neither of these actions is added.
            if (mProject.getProjectStage() != null && mProject.getProjectStage().getCompanyId() != 0) {
                // Adds a toolbar action that passes the whole project to the records screen as the
                // data extra.
                showNextText(R.string.edit, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(context, CreateProjectRecordsActivity.class)
                                .putExtra("data", mProject));
                    }
                });
                mBtnProjectChange.setVisibility(View.VISIBLE);
            }
        }
        mTvBusinessMan.setText(mProject.getSalesmanName());
        mTvRegisterTime.setText(TimeUtil.formatTimeMinute(mProject.getProjectRegisterDate()));
        mTvProjectName.setText(mProject.getProjectName());
        mTvProjectType.setText(mProject.getProjectTypeName());
        mTvProjectStage.setText(mProject.getProjectStageName());
        mTvStageChangeTime.setText(TimeUtil.formatTimeMinute(mProject.getProjectStageChangeDate()));
        // Appends a percent sign to the server's progress text, so "40" becomes "40%".
        mTvStageProgress.setText(mProject.getProjectProcess().concat("%"));
        mTvProjectSource.setText(mProject.getProjectSourceName());
        mTvProjectAd.setText(mProject.getProjectAddress());
        mTvProjectDesc.setText(mProject.getProjectDes());
        mTvClientName.setText(mProject.getCustomerName());
        // When the amount is null, the field is left unchanged and keeps whatever text it already
        // showed.
        if (mProject.getForecastSignMoney() != null)
            mTvEstimatedAmountOfSigning.setText(CommonUtil.formatMoney(mProject.getForecastSignMoney().doubleValue()));
        mTvExpectDateOfSigning.setText(mProject.getForecastSignDate());
        mTvExpectDateOfCommence.setText(TimeUtil.formatDay(mProject.getForecastStartDate()));
        mTvExpectDateOfComplete.setText(TimeUtil.formatDay(mProject.getForecastEndDate()));
        // Example: a probability of 60 is shown as "60%".
        mTvTransactionProbability.setText(String.valueOf(mProject.getTransactionProbability()).concat("%"));
        mTvShareMan.setText(mProject.getSharedPersonName());
        // The overdue banner needs both the flag and a positive day count. Otherwise it is hidden.
        if (mProject.isStageOverDue() && mProject.getStageOverDueDays() > 0) {
            mTvTitleProjectStageOver.setVisibility(View.VISIBLE);
            // Fills the stage-overdue template with the day count as a string. For example, 5 days
            // puts "5" in the placeholder.
            mTvTitleProjectStageOver.setText(String.format(context.getString(R.string.project_stage_over_ps),
                    String.valueOf(mProject.getStageOverDueDays())));
        } else {
            mTvTitleProjectStageOver.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sales_track_project_detail;
    }

    @Override
    protected void initData() {
        // Loads the visit records only here, so unlike the project header they are not refreshed
        // on resume.
        requestVisitRecord();
    }

    /**
     * Both bottom buttons are routed to this handler by the view binding.
     */
    @OnClick({R.id.btn_project_transfer, R.id.btn_project_change})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.btn_project_transfer:
                intent = new Intent(this, ProjectTransferActivity.class);
                // Gives the transfer screen the project's id and name.
                intent.putExtra("id", mProject.getId());
                intent.putExtra("name", mProject.getProjectName());
                startActivity(intent);
                break;
            case R.id.btn_project_change: //变更之前服务端查询是否有待审批阶段变更
                judgeCanChange();
                break;
            default:
                break;
        }

    }

    private void judgeCanChange() {
        // Builds the request body {"projectId": id}, which is posted as JSON.
        HashMap<String, Object> map = new HashMap<>(1);
        map.put("projectId", mProject.getId());
        OkGo.<ModelResponse<ProjectStage>>post(CurrentInformation.ip +
                "/zaltevo-company-employeeAdmin-view" + "/api/project/projectNewStage/isExistAuditStage?app_token="
                + CurrentInformation.appToken)
                .tag(context)
                .upJson(new Gson().toJson(map))
                .execute(new ModelJsonCallback<ModelResponse<ProjectStage>>(context) {
                    @Override
                    public void onSuccess(Response<ModelResponse<ProjectStage>> response) {
                        // Opens the stage-change screen only when the server reports no stage
                        // change awaiting approval. Otherwise it shows a toast and stays on this
                        // screen.
                        if (!response.body().getModel().isExistAuditStage()) {
                            startActivity(new Intent(context, ProjectStageChangeActivity.class)
                                    .putExtra("data", mProject));
                        } else {
                            ToastUtil.showToast(getApplicationContext(), "存在待审批阶段变更");
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the reference only if it still points here, so an older instance being destroyed
        // cannot null out a newer one that has already replaced it.
        if (mInstance == this) {
            mInstance = null;
        }
    }

}
