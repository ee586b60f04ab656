/*
 * Shows one project approval record with its workflow history and lets the current user agree,
 * disagree or send it back to an earlier node. initView builds the header and list, then either
 * renders a project passed in the intent or fetches it with queryDetail. onResume loads the
 * workflow history with requestData each time the screen resumes. When a history row is assigned
 * to the current owner, its id becomes mApproveId, which queryBackDeploy and the agree, disAgree
 * and rebut dialogs all send to the server. Requests tagged with the activity are cancelled in
 * onDestroy.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.adapter.DeployDetailAdapter;
import com.zaltevo.ylcapplication.callback.StringAppCallback;
import com.zaltevo.ylcapplication.callback.StringAppModelCallback;
import com.zaltevo.ylcapplication.callback.StringAppProModelCallback;
import com.zaltevo.ylcapplication.entity.ApproveParam;
import com.zaltevo.ylcapplication.entity.DeployDetail;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.office.ui.LeaveCreateActivity;
import com.zaltevo.ylcapplication.project.entity.ProjectRegister;
import com.zaltevo.ylcapplication.util.CommonUtil;
import com.zaltevo.ylcapplication.util.JsonUtil;
import com.zaltevo.ylcapplication.util.TimeUtil;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.zaltevo.ylcapplication.util.ViewUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PutRequest;
import com.lzy.okgo.request.base.Request;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 电子流
 */
public class ProjectProjectDetailWorkflowActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "LeaveDetailActivity";

    private Context mContext;
    /**
     * Record id that requestData sends as dataId and queryDetail uses as a path segment; both
     * initView branches set it.
     */
    private String mId;
    /**
     * Id of the history row assigned to the current owner, set in requestData; it stays null until
     * that response arrives.
     */
    private String mApproveId;
    /**
     * List type from the intent extra "type"; initView and requestData branch on the values 1, 2
     * and 3.
     */
    private int mListType;
    /**
     * True when the record is the user's own, passed as "isMy"; it keeps the check bar hidden and
     * skips the back-node query.
     */
    private boolean mIsMy;
    private DeployDetailAdapter mAdapter;
    private List<DeployDetail> mDeployList = new ArrayList<>();

    private TextView mTvApprovalStatus, mTvProposer, mTvDepartment;
    private TextView mTvProjectName, mTvProjectType, mTvProjectAd,
            mTvProjectDesc, mTvClientName, mTvProjectManager, mTvImplementDepartment,
            mTvProjectQualityRequire, mTvDevelopmentUnit, mTvDesignUnit,
            mTvLumpSumUnit, mTvConstructionUnit, mTvExpectDateOfCommence,
            mTvExpectDateOfComplete, mTvExpectProjectTotalDuration;

    private String mTaskId;
    /**
     * Parallel arrays of back-node ids and names that queryBackDeploy fills together, so index i
     * in one matches index i in the other.
     */
    private String[] taskArray, taskNameArray;
    private ProjectRegister mProject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_office_detail);
        mContext = this;
        // Registers the activity with the application object; onDestroy removes it again, so the
        // two calls stay paired.
        MyApplication application = (MyApplication) getApplicationContext();
        application.add(this);
        initView();
    }

    private void initView() {
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        Intent intent = getIntent();
        mListType = intent.getIntExtra("type", 0);
        mIsMy = intent.getBooleanExtra("isMy", false);
        Button btnAgree = (Button) findViewById(R.id.btn_agree);
        Button btnDisagree = (Button) findViewById(R.id.btn_disagree);
        Button btnRebut = (Button) findViewById(R.id.btn_rebut);
        // The rebut button starts hidden. queryBackDeploy() shows it once back nodes arrive, and
        // its click handler requires them.
        btnRebut.setVisibility(View.GONE);
        Button btnEdit = (Button) findViewById(R.id.btn_edit);
        LinearLayout llCheck = (LinearLayout) findViewById(R.id.ll_check);
        btnAgree.setOnClickListener(this);
        btnDisagree.setOnClickListener(this);
        btnRebut.setOnClickListener(this);
        btnEdit.setOnClickListener(this);

        // The header is inflated on its own and attached to the list below, so the project fields
        // scroll together with the workflow history rows.
        View headerView = View.inflate(mContext, R.layout.project_head_view_project_detail_workflow, null);
        mTvProposer = (TextView) headerView.findViewById(R.id.tv_proposer);
        mTvDepartment = (TextView) headerView.findViewById(R.id.tv_department);
        mTvProjectName = (TextView) headerView.findViewById(R.id.tv_project_name);
        mTvProjectType = (TextView) headerView.findViewById(R.id.tv_project_type);
        mTvProjectAd = (TextView) headerView.findViewById(R.id.tv_project_ad);
        mTvProjectDesc = (TextView) headerView.findViewById(R.id.tv_project_desc);
        mTvClientName = (TextView) headerView.findViewById(R.id.tv_client_name);
        mTvProjectManager = (TextView) headerView.findViewById(R.id.tv_project_manager);
        mTvImplementDepartment = (TextView) headerView.findViewById(R.id.tv_implement_department);
        mTvProjectQualityRequire = (TextView) headerView.findViewById(R.id.tv_project_quality_require);
        mTvDevelopmentUnit = (TextView) headerView.findViewById(R.id.tv_development_unit);
        mTvDesignUnit = (TextView) headerView.findViewById(R.id.tv_design_unit);
        mTvLumpSumUnit = (TextView) headerView.findViewById(R.id.tv_lump_sum_unit);
        mTvConstructionUnit = (TextView) headerView.findViewById(R.id.tv_construction_unit);
        mTvExpectDateOfCommence = (TextView) headerView.findViewById(R.id.tv_expect_date_of_commence);
        mTvExpectDateOfComplete = (TextView) headerView.findViewById(R.id.tv_expect_date_of_complete);
        mTvExpectProjectTotalDuration = (TextView) headerView.findViewById(R.id.tv_expect_project_total_duration);
        mTvApprovalStatus = (TextView) headerView.findViewById(R.id.tv_approval_status);

        // In the "my" case the project arrives as a parcelable and the id is its approval's id.
        // Otherwise only the id and proposer name come in, and the details are fetched.
        if (mIsMy) {
            tvTitle.setText(R.string.sales_project_detail);
            mTvApprovalStatus.setText(R.string.todo);
            mProject = intent.getParcelableExtra("data");
            mId = mProject.getProjectApprovalInfo().getId();
        } else {
            mTvProposer.setText(intent.getStringExtra("name"));
            tvTitle.setText(String.format(getString(R.string.who_project), intent.getStringExtra("name")));
            mId = intent.getStringExtra("id");
        }

        // mProject is only non-null here in the "my" case, so in the other case the header stays
        // empty until queryDetail's response calls updateUI.
        if (mProject != null) {
            updateUI();
        } else {
            queryDetail();
        }

        ListView listView = (ListView) findViewById(R.id.list_view);
        // addHeaderView comes before setAdapter because older Android ListView versions throw if a
        // header is added after an adapter is set.
        listView.addHeaderView(headerView);
        // The adapter is given mDeployList itself, which requestData fills before calling
        // notifyDataSetChanged.
        mAdapter = new DeployDetailAdapter(mContext, R.layout.list_item_deploy_detail, mDeployList);
        listView.setAdapter(mAdapter);
        switch (mListType) {
            case 1:
                mTvApprovalStatus.setText(R.string.todo);
                if (!mIsMy)
                    llCheck.setVisibility(View.VISIBLE);
                break;
            case 3:
                mTvApprovalStatus.setText(R.string.rebut);
                break;
        }
    }

    private void updateUI() {
        // The salesman name is read only in the "my" case because queryDetail never fills it; in
        // the other case the proposer comes from the intent's "name" extra.
        if (mIsMy) {
            mTvProposer.setText(mProject.getSalesmanName());
        }
        // Type and customer are set from the top-level fields first; the approval info's own type
        // name then overrides the type when CommonUtil.isNull does not flag it.
        mTvProjectType.setText(mProject.getProjectTypeName());
        mTvClientName.setText(mProject.getCustomerName());
        ProjectRegister.ProjectApprovalInfoBean projectApprovalInfo = mProject.getProjectApprovalInfo();
        // Everything except type and customer name is written only when approval info exists, so
        // with null info those header fields keep their previous text.
        if (projectApprovalInfo != null) {
            if (projectApprovalInfo.getOrgan() != null) {
                mTvDepartment.setText(projectApprovalInfo.getOrgan().getShortName());
            }
            if (!CommonUtil.isNull(projectApprovalInfo.getProjectTypeName())) {
                mTvProjectType.setText(projectApprovalInfo.getProjectTypeName());
            }
            mTvProjectName.setText(mProject.getProjectName());
            mTvProjectAd.setText(mProject.getProjectAddress());
            mTvProjectDesc.setText(mProject.getProjectDes());
            mTvProjectManager.setText(projectApprovalInfo.getProjectManagerName());
            mTvImplementDepartment.setText(projectApprovalInfo.getDep());
            mTvProjectQualityRequire.setText(projectApprovalInfo.getQualityRequirement());
            mTvDevelopmentUnit.setText(projectApprovalInfo.getSupervisionCompany());
            mTvDesignUnit.setText(projectApprovalInfo.getBuildCompany());
            mTvLumpSumUnit.setText(projectApprovalInfo.getContractingCompany());
            mTvConstructionUnit.setText(projectApprovalInfo.getContractingCompany());
            mTvExpectDateOfCommence.setText(TimeUtil.formatDay(projectApprovalInfo.getStartDate()));
            mTvExpectDateOfComplete.setText(TimeUtil.formatDay(projectApprovalInfo.getEndDate()));
            // The duration gets the day suffix appended, e.g. "30" is shown as "30天"; a null
            // duration leaves the field untouched rather than showing "null天".
            if (projectApprovalInfo.getTotalDuration() != null) {
                mTvExpectProjectTotalDuration.setText(projectApprovalInfo.getTotalDuration().concat("天"));
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_agree:
                agree();
                break;

            case R.id.btn_disagree:
                disAgree();
                break;

            case R.id.btn_rebut:
                // taskArray stays null until queryBackDeploy has received at least one back node,
                // so a tap before then is ignored.
                if (taskArray == null) {
                    return;
                }
                if (taskArray.length > 1) {
                    // With several back nodes the user picks one by name. The chosen index maps
                    // into taskArray because taskNameArray was filled in the same order; e.g.
                    // names [A, B] and tapping B sends taskArray[1].
                    new AlertDialog.Builder(mContext)
                            .setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.back_task))
                            .setItems(taskNameArray, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    mTaskId = taskArray[which];
                                    rebut();
                                }
                            })
                            .show();
                } else if (taskArray.length == 1) {
                    // A single node is used directly, without a picker dialog.
                    mTaskId = taskArray[0];
                    rebut();
                } else {
                    ToastUtil.showToast(getApplicationContext(), "无驳回节点");
                }
                break;

            case R.id.btn_edit:
                // Starts the create screen with isEdit set to true as its only extra.
                startActivity(new Intent(mContext, LeaveCreateActivity.class)
                        .putExtra("isEdit", true));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refreshes the history each time the screen returns
        // to the foreground, e.g. after the edit screen closes.
        requestData();
    }

    private void requestData() {
        // Requests the whole history for record mId in one unpaged call; tag(this) lets onDestroy
        // cancel it.
        GetRequest getRequest = OkGo.<String>get(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/workflow/all/list/get/histories?gridtype=EXTJS&pagination=false&page=1&start=0&limit=100&dataId=" + mId)
                .tag(this);
        getRequest.execute(new StringAppCallback(mContext) {
            @Override
            protected void handleRows(JSONObject jsonRow, JSONArray rows) {
                // The adapter is cleared before rows are added, so a repeated resume rebuilds the
                // history instead of appending it again.
                mAdapter.clear();
                JSONObject object;
                for (int i = 0; i < rows.length(); i++) {
                    object = rows.optJSONObject(i);
                    if (mIsMy || 1 == mListType) {
                        mDeployList.add(JsonUtil.parseTodoDeploy(object));
                        // The row assigned to the logged-in owner supplies mApproveId, the
                        // workflow list id that agree, disAgree and rebut submit. queryBackDeploy
                        // is called right after because its URL needs that id, and only for
                        // records that are not the user's own.
                        if (!object.isNull("assignee") && TextUtils.equals(CurrentInformation.ownerId, object.optJSONObject("assignee").optString("id"))) {
                            mApproveId = object.optString("id");
                            if (!mIsMy) {
                                queryBackDeploy();
                            }
                        }
                    } else {
                        if (!object.isNull("approver")) {
                            mDeployList.add(JsonUtil.parseDeploy(object));
                        }
                    }
                }
                // For type 2 the status comes from the last history entry. AGREE turns the label
                // green, DISAGREE only changes the text, and any other value or an empty list
                // leaves it unchanged.
                if (2 == mListType && mDeployList.size() > 0) {
                    String todoType = mDeployList.get(mDeployList.size() - 1).getTodoType();
                    if (TextUtils.equals("AGREE", todoType)) {
                        mTvApprovalStatus.setText(R.string.agree);
                        mTvApprovalStatus.setTextColor(getResources().getColor(R.color.btn_green));
                    } else if (TextUtils.equals("DISAGREE", todoType)) {
                        mTvApprovalStatus.setText(R.string.disagree);
                    }
                }
                // notifyDataSetChanged runs once after the loop, so the list redraws with all rows
                // at once.
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    private void queryDetail() {
        GetRequest getRequest = OkGo.<String>get(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/project/projectApprovalInfo/" + mId)
                .tag(this);
        getRequest.execute(new StringAppModelCallback(mContext) {
            @Override
            protected void onModelReceived(JSONObject data) {
                // The response holds only approval info, so a ProjectRegister is built around it.
                // Its type, customer, name, address and description are copied up to the top
                // level, which lets updateUI read the same getters as for a project passed in the
                // intent.
                Gson gson = new Gson();
                mProject = new ProjectRegister();
                mProject.setProjectApprovalInfo(gson.fromJson(data.toString(), ProjectRegister.ProjectApprovalInfoBean.class));

                ProjectRegister.ProjectApprovalInfoBean projectApprovalInfo = mProject.getProjectApprovalInfo();
                mProject.setProjectTypeName(projectApprovalInfo.getProjectTypeName());
                mProject.setCustomerName(projectApprovalInfo.getProjectCustomerName());
                mProject.setProjectName(projectApprovalInfo.getProjectName());
                mProject.setProjectAddress(projectApprovalInfo.getProjectAddress());
                mProject.setProjectDes(projectApprovalInfo.getProjectDes());
                updateUI();
            }
        });
    }

    /**
     * 查询可驳回节点
     */
    private void queryBackDeploy() {
        // Unlike the other requests this one uses a plain StringCallback, so the token is added in
        // onStart and the errorCode check is done by hand.
        GetRequest getRequest = OkGo.<String>get(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/workflow/null/list/" + mApproveId + "/get/back/activity")
                .tag(this);
        getRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                // The token is added as a request parameter just before sending, since this URL
                // does not carry it in its query string.
                request.params("app_token", CurrentInformation.appToken);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    // Only errorCode "0" counts as success; other codes and JSON parse errors
                    // leave the back nodes and the rebut button as they were.
                    if (TextUtils.equals("0", jsonObject.optString("errorCode"))) {
                        JSONArray rows = jsonObject.optJSONArray("rows");
                        // The arrays are only replaced, and the rebut button shown, when rows are
                        // present. With an empty result they keep their previous value, which is
                        // null on the first load, and the rebut button stays hidden.
                        if (rows.length() > 0) {
                            taskArray = new String[rows.length()];
                            taskNameArray = new String[rows.length()];
                            JSONObject object;
                            for (int i = 0; i < rows.length(); i++) {
                                object = rows.optJSONObject(i);
                                taskArray[i] = object.optString("activityId");
                                taskNameArray[i] = object.optString("activityName");
                            }
                            // mTaskId defaults to the first node; the rebut button handler sets it
                            // again before rebut runs.
                            mTaskId = rows.optJSONObject(0).optString("activityId");
                            findViewById(R.id.btn_rebut).setVisibility(View.VISIBLE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    private void agree() {
        // Builds a dialog with a text field. Only the positive button sends a request; the
        // negative button just dismisses.
        LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_edit_text, null);
        final EditText editContent = (EditText) layout.findViewById(R.id.et_content);
        editContent.setHint(R.string.input_agree_reason);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.agree));
        builder.setView(layout);
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, int which) {
                // Type AGREE plus mApproveId identify the decision, and the trimmed comment may be
                // empty. The param goes as JSON via PUT to the complete-task endpoint, with the
                // token in the query string.
                ApproveParam param = new ApproveParam();
                param.setType("AGREE");
                param.setWorkflowListId(mApproveId);
                param.setComments(editContent.getText().toString().trim());
                PutRequest putRequest = OkGo.<String>put(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/workflow/null/list/complete/task?app_token=" + CurrentInformation.appToken).upJson(new Gson().toJson(param));
                putRequest.execute(new StringAppProModelCallback(mContext) {
                    @Override
                    protected void onModelReceived(JSONObject jsonObject) {
                        // On success a toast confirms the result and the activity finishes, so no
                        // second decision can be sent from this screen.
                        ToastUtil.showToast(getApplicationContext(), getString(R.string.approve_complete));
                        finish();
                    }
                });
            }
        });
        builder.setNegativeButton("取消", null);
        builder.create().show();
    }

    private void disAgree() {
        LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_edit_text, null);
        final EditText editContent = (EditText) layout.findViewById(R.id.et_content);
        editContent.setHint(R.string.input_disagree_reason);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.disagree));
        builder.setView(layout)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, int which) {
                        // Builds the same request as agree() with type DISAGREE; only the hint,
                        // title and type differ.
                        ApproveParam param = new ApproveParam();
                        param.setType("DISAGREE");
                        param.setWorkflowListId(mApproveId);
                        param.setComments(editContent.getText().toString().trim());
                        PutRequest putRequest = OkGo.<String>put(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/workflow/null/list/complete/task?app_token=" + CurrentInformation.appToken).upJson(new Gson().toJson(param));
                        putRequest.execute(new StringAppProModelCallback(mContext) {
                            @Override
                            protected void onModelReceived(JSONObject jsonObject) {
                                ToastUtil.showToast(getApplicationContext(), getString(R.string.approve_complete));
                                finish();
                            }
                        });
                    }
                })
                .setNegativeButton("取消", null);
        builder.create().show();
    }

    private void rebut() {
        LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_edit_text, null);
        final EditText editContent = (EditText) layout.findViewById(R.id.et_content);
        editContent.setHint(R.string.input_rebut_reason);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.rebut));
        builder.setView(layout);
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // BACK uses the same endpoint as agree and disAgree but also carries
                // backActivityId, the node chosen in onClick, so mTaskId must be set before this
                // dialog is confirmed.
                ApproveParam param = new ApproveParam();
                param.setType("BACK");
                param.setWorkflowListId(mApproveId);
                param.setComments(editContent.getText().toString().trim());
                param.setBackActivityId(mTaskId);
                PutRequest putRequest = OkGo.<String>put(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/workflow/null/list/complete/task?app_token=" + CurrentInformation.appToken).upJson(new Gson().toJson(param));
                putRequest.execute(new StringAppProModelCallback(mContext) {
                    @Override
                    protected void onModelReceived(JSONObject jsonObject) {
                        ToastUtil.showToast(getApplicationContext(), getString(R.string.approve_complete));
                        finish();
                    }
                });
            }
        });
        builder.setNegativeButton(R.string.cancel, null);
        builder.create().show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the requests tagged with this activity so their callbacks do not run against a
        // destroyed screen, then unregisters from the application as paired with onCreate.
        OkGo.getInstance().cancelTag(this);
        MyApplication application = (MyApplication) getApplicationContext();
        application.remove(this);
    }
}
