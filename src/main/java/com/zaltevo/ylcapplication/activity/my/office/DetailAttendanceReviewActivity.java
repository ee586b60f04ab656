/*
 * Shows one attendance review record and lets the current user approve it, disapprove it or send
 * it back to an earlier workflow step. onCreate registers the activity with the application and
 * binds the views and intent extras, and onResume runs requestData. requestData fills the header
 * from the record and loads the approval history into the list. When a history row is assigned to
 * the current owner, it stores that row's id and, unless the record is the user's own, loads the
 * nodes the record can be sent back to. The three action methods each ask for a comment in a
 * dialog, then PUT the decision with the stored id to one complete-task endpoint.
 */
package com.zaltevo.ylcapplication.activity.my.office;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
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
import com.zaltevo.ylcapplication.util.CommonUtil;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.zaltevo.ylcapplication.util.ViewUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PutRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 考勤复核详情
 */
public class DetailAttendanceReviewActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * The activity itself, kept so the anonymous callbacks and dialogs can use it as their
     * context.
     */
    private Context mContext;
    /**
     * Record id from the "id" extra, used in the record URL and as dataId in the history query.
     */
    private String mId;
    private TextView mTvTitle;
    private LinearLayout mLlBottom;
    private LinearLayout mLlCheck;
    private Button mBtnAgree;
    private Button mBtnDisagree;
    private Button mBtnRebut;
    private Button mBtnEdit;
    private TextView mTvProposer; //申请人
    private TextView mTvDepartment; //部门
    private TextView mTvWorkType;
    private TextView mTvReviewDate; //补签日期
    private TextView mTvApprovalStatus; //审批状态
    private TextView mTvReviewReason; //补签具体原因
    private TextView mTvWorkOn; //上班时间
    private TextView mTvWorkOnStatus;
    private TextView mTvWorkOff;
    private TextView mTvWorkOffStatus;
    private ListView mListView;


    /**
     * The adapter is built over mDeployList; the history callback appends rows to that list and
     * then calls notifyDataSetChanged to redraw it.
     */
    private DeployDetailAdapter mAdapter;
    private List<DeployDetail> mDeployList = new ArrayList<>();
    /**
     * Workflow list id of the history row whose assignee matches CurrentInformation.ownerId. It
     * stays null until the history request finds such a row, and all three actions send it as
     * workflowListId.
     */
    private String mApproveId;
    /**
     * Set to the first back node when the nodes load, then replaced by the node the user picks in
     * the rebut chooser before rebut runs.
     */
    private String mTaskId; //驳回节点ID
    private int mListType;
    /**
     * True when the user is viewing their own record. It switches the title, keeps the action bar
     * hidden and skips the back-node request.
     */
    private boolean mIsMy;
    /**
     * taskArray and taskNameArray are filled from the same rows in the same loop, so index i names
     * the same node in both. They stay null until that request succeeds with at least one row.
     */
    private String[] taskArray; //驳回节点TaskID
    private String[] taskNameArray; //驳回节点名称

    /**
     * Data is not requested here but in onResume, so it is reloaded each time the screen comes
     * back to the front.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_office_detail);

        // The registration with MyApplication is undone in onDestroy.
        mContext = this;
        ((MyApplication) getApplicationContext()).add(this);
        initView();
    }

    /**
     * Reads the launch extras, binds the buttons, builds the list header and sets the status text
     * that depends only on mListType.
     */
    private void initView() {
        Intent intent = getIntent();
        mId = intent.getStringExtra("id");
        intent.getStringExtra("name");
        mListType = intent.getIntExtra("type", 0);
        mIsMy = intent.getBooleanExtra("isMy", false);

        findViewById(R.id.iv_back).setOnClickListener(this);
        TextView tvTitle = findViewById(R.id.tv_title);
        // The title is chosen once from mIsMy; it is not changed later.
        if (mIsMy) {
            tvTitle.setText(R.string.my_attendance_review);
        } else {
            tvTitle.setText(R.string.attendance_review_detail);
        }

        mBtnAgree = findViewById(R.id.btn_agree);
        mBtnDisagree = findViewById(R.id.btn_disagree);
        mBtnRebut = findViewById(R.id.btn_rebut);
        mBtnEdit = findViewById(R.id.btn_edit);

        mLlBottom = findViewById(R.id.ll_bottom);
        mLlCheck = findViewById(R.id.ll_check);

        mBtnAgree.setOnClickListener(this);
        mBtnDisagree.setOnClickListener(this);
        mBtnRebut.setOnClickListener(this);
        mBtnEdit.setOnClickListener(this);

        // The detail header is inflated with no parent and added as a ListView header, so the
        // record fields scroll together with the history rows. It is added before setAdapter,
        // which older ListView versions require.
        View headView = LayoutInflater.from(mContext).inflate(R.layout.head_view_attendance_review_detail, null);
        mTvTitle = headView.findViewById(R.id.tv_attendance_title);
        mTvProposer = headView.findViewById(R.id.tv_proposer);
        mTvDepartment = headView.findViewById(R.id.tv_department);
        mTvWorkType = headView.findViewById(R.id.tv_work_type);
        mTvReviewDate = headView.findViewById(R.id.tv_time);
        mTvApprovalStatus = headView.findViewById(R.id.tv_approval_status);
        mTvReviewReason = headView.findViewById(R.id.tv_review_reason);

        mListView = findViewById(R.id.list_view);
        mListView.addHeaderView(headView);
        mAdapter = new DeployDetailAdapter(mContext, R.layout.list_item_deploy_detail, mDeployList);
        mListView.setAdapter(mAdapter);
        switch (mListType) {
            case 1: //待办
                mTvApprovalStatus.setText(R.string.todo);
                if (!mIsMy) {
                    mLlCheck.setVisibility(View.VISIBLE);
                }
                break;
            case 3: //驳回
                mTvApprovalStatus.setText(R.string.rebut);
                break;
            default:
                break;
        }

        // The work-on and work-off rows come from the activity layout, not from the header view.
        mTvWorkOn = findViewById(R.id.tv_work_on); //上班时间
        mTvWorkOnStatus = findViewById(R.id.tv_work_on_status);
        mTvWorkOff = findViewById(R.id.tv_work_off); //下班时间
        mTvWorkOffStatus = findViewById(R.id.tv_work_off_status);
    }

    /**
     * Back closes the screen; each action button leads to its dialog method.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_agree: //同意
                agree();
                break;
            case R.id.btn_disagree: //不同意
                disAgree();
                break;
            case R.id.btn_rebut: //驳回
                // With two or more back nodes the user picks one. For example, with nodes {A, B},
                // choosing the second sets mTaskId to B before rebut opens its comment dialog.
                // With exactly one node it is used directly. A null array (nodes not loaded yet,
                // own record or no node returned) only shows a toast.
                if (taskArray != null && taskArray.length > 1) {
                    new AlertDialog.Builder(mContext).setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.back_task))
                            .setItems(taskNameArray, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    mTaskId = taskArray[which];
                                    rebut();
                                }
                            })
                            .show();
                } else if (taskArray != null && taskArray.length == 1) {
                    mTaskId = taskArray[0];
                    rebut();
                } else {
                    ToastUtil.showToast(getApplicationContext(), "无驳回节点");
                }
                break;
            case R.id.btn_edit: //编辑
                // Opens the leave editor in edit mode; no record id is passed in the intent.
                startActivity(new Intent(mContext, CreateLeaveActivity.class).putExtra("isEdit", true));
                break;
        }
    }

    /**
     * Reloading here also refreshes the screen after returning from the edit screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        requestData();
    }

    /**
     * Starts two independent GET requests tagged with this activity, so they may finish in either
     * order. The history callback may start a third request.
     */
    private void requestData() {
        //请求基本数据
        OkGo.<JSONObject>get(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/hr/attendance/review/" + mId)
                .tag(this)
                .execute(new StringAppModelCallback(mContext) {
                    // Fills the header and the work-time rows from the record JSON.
                    @Override
                    protected void onSuccess(JSONObject root) {

                        mTvReviewReason.setText(root.optString("depiction")); //补录原因

                        mTvProposer.setText(root.optString("creationName")); //申请人
                        JSONObject jsonObject = root.optJSONObject("organ");
                        mTvDepartment.setText(jsonObject.optString("name"));

                        // Any workCardType other than exactly "WORKSTART", including a missing
                        // one, is shown as off-work.
                        String type = root.optString("workCardType");
                        if (TextUtils.equals("WORKSTART", type)) {
                            mTvWorkType.setText(getString(R.string.on_work));
                        } else {
                            mTvWorkType.setText(getString(R.string.off_work));
                        }
                        // optLong gives 0 when reconsiderDate is absent; the value is formatted by
                        // CommonUtil.formatDay.
                        mTvReviewDate.setText(CommonUtil.formatDay(root.optLong("reconsiderDate"))); //复核时间

                        // The on-work time and its status label are filled only when
                        // CommonUtil.isNull rejects the time. The label is enabled only when the
                        // status text is exactly "正常" and disabled for anything else.
                        String startWorkTime = root.optString("startWorkTime");
                        if (!CommonUtil.isNull(startWorkTime)) {
                            mTvWorkOn.setText(root.optString("startWorkTime"));
                            mTvWorkOnStatus.setVisibility(View.VISIBLE);
                            mTvWorkOnStatus.setText(root.optString("startWorkStatus"));
                            mTvWorkOnStatus.setEnabled(TextUtils.equals("正常", root.optString("startWorkStatus")));
                        }
                        // Same handling as the on-work time, applied to the off-work time and
                        // status.
                        String endWorkTime = root.optString("endWorkTime");
                        if (!CommonUtil.isNull(endWorkTime)) {
                            mTvWorkOff.setText(root.optString("endWorkTime"));
                            mTvWorkOffStatus.setVisibility(View.VISIBLE);
                            mTvWorkOffStatus.setText(root.optString("endWorkStatus"));
                            mTvWorkOffStatus.setEnabled(TextUtils.equals("正常", root.optString("endWorkStatus")));
                        }
                    }
                });

        //请求审批状态
        OkGo.<JSONArray>get(CurrentInformation.ip
                + "/zaltevo-company-employeeAdmin-view/api/workflow/all/list/get/histories?gridtype=EXTJS&pagination=false&page=1&start=0&limit=10&dataId=" + mId)
                .tag(this)
                .execute(new StringAppCallback(mContext) {
                    // Rebuilds the history list, finds the row assigned to the current user and,
                    // for type 2, derives the final status.
                    @Override
                    protected void onSuccess(JSONObject root, JSONArray rowsArray) {
                        // Clearing first keeps a repeat onResume from adding the same history rows
                        // twice.
                        mAdapter.clear();
                        for (int i = 0; i < rowsArray.length(); i++) {
                            JSONObject jsonObject = rowsArray.optJSONObject(i);
                            JSONObject jsonObjectApprover = jsonObject.optJSONObject("approver");
                            // Rows with no approver are left out of the list but are still checked
                            // for an assignee below.
                            if (jsonObjectApprover != null) {
                                DeployDetail deployDetail = new DeployDetail();
                                deployDetail.setDeployName(jsonObject.optString("taskName"));
                                deployDetail.setDeployPerson(jsonObjectApprover.optString("realname"));
                                deployDetail.setDeployTime(jsonObject.optLong("completedDatetime"));
                                deployDetail.setTodoType(jsonObject.optString("todoType"));
                                mDeployList.add(deployDetail);
                            }


                            // The isNull check keeps the optJSONObject("assignee") call from
                            // returning null. If several rows match the owner, the last one wins
                            // mApproveId, and a back-node request starts for each match.
                            if (!jsonObject.isNull("assignee")) {
                                if (TextUtils.equals(CurrentInformation.ownerId, jsonObject.optJSONObject("assignee").optString("id"))) {
                                    mApproveId = jsonObject.optString("id");


                                    //请求驳回节点信息
                                    if (!mIsMy) {
                                        // Tagged with the activity, so onDestroy cancels it too.
                                        // app_token is added as a request parameter in onBefore
                                        // instead of in the URL.
                                        OkGo.<String>get(CurrentInformation.ip
                                                + "/zaltevo-company-employeeAdmin-view/api/workflow/null/list/"
                                                + mApproveId + "/get/back/activity")
                                                .tag(DetailAttendanceReviewActivity.this)
                                                .execute(new StringCallback() {
                                                    @Override
                                                    public void onBefore(BaseRequest request) {
                                                        super.onBefore(request);
                                                        request.params("app_token", CurrentInformation.appToken, new boolean[0]);
                                                    }

                                                    @Override
                                                    public void onSuccess(String s, Call call, Response response) {
                                                        try {
                                                            JSONObject root = new JSONObject(s);
                                                            // Only errorCode "0" is accepted. A malformed body
                                                            // throws JSONException, which is printed, and the
                                                            // arrays keep their earlier values.
                                                            if (TextUtils.equals("0", root.optString("errorCode"))) {
                                                                JSONArray rowsArray = root.optJSONArray("rows");
                                                                // The arrays are replaced only when at least one row
                                                                // arrives. For example, rows [A, B] give taskArray
                                                                // {A, B} and a default mTaskId of A.
                                                                if (rowsArray.length() > 0) {
                                                                    taskArray = new String[rowsArray.length()];
                                                                    taskNameArray = new String[rowsArray.length()];
                                                                    for (int j = 0; j < rowsArray.length(); j++) {
                                                                        JSONObject jsonObject = rowsArray.optJSONObject(j);
                                                                        taskArray[j] = jsonObject.optString("activityId");
                                                                        taskNameArray[j] = jsonObject.optString("activityName");
                                                                    }
                                                                    mTaskId = rowsArray.optJSONObject(0).optString("activityId");
                                                                }
                                                            }
                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                });

                                    }

                                }
                            }
                        }

                        if (2 == mListType) {
                            if (mDeployList.size() > 0) {
                                String type = mDeployList.get(mDeployList.size() - 1).getTodoType();
                                if (TextUtils.equals("AGREE", type)) {
                                    mTvApprovalStatus.setText(R.string.agree);
                                    mTvApprovalStatus.setTextColor(getResources().getColor(R.color.btn_green));
                                } else if (TextUtils.equals("DISAGREE", type)) {
                                    mTvApprovalStatus.setText(R.string.disagree);
                                }
                            }
                        }

                        // Called once after the loop so the list redraws with all collected rows.
                        mAdapter.notifyDataSetChanged();
                    }
                });

    }

    //同意
    private void agree() {
        // Asks for an optional comment, then sends an AGREE decision. The comment is trimmed and
        // may be empty.
        LinearLayout linearLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_edit_text, null);
        final EditText input = linearLayout.findViewById(R.id.et_content);
        input.setHint(R.string.input_agree_reason);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.agree));
        builder.setView(linearLayout);
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                ApproveParam approveParam = new ApproveParam();
                approveParam.setType("AGREE");
                approveParam.setWorkflowListId(mApproveId);
                approveParam.setComments(input.getText().toString().trim());

                // The body is the Gson JSON of the ApproveParam, and the token goes in the query
                // string. This PUT has no tag, so onDestroy does not cancel it. On success a toast
                // is shown and the screen closes.
                OkGo.<JSONObject>put(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/workflow/null/list/complete/task?app_token=" + CurrentInformation.appToken)
                        .upJson(new Gson().toJson(approveParam))
                        .execute(new StringAppProModelCallback(mContext) {
                            @Override
                            protected void onSuccess(JSONObject root) {
                                ToastUtil.showToast(getApplicationContext(), getString(R.string.approve_complete));
                                finish();
                            }
                        });
            }
        });
        builder.setNegativeButton("取消", null);
        builder.create().show();
    }

    //不同意
    private void disAgree() {
        // Same flow as agree, but the decision type is DISAGREE and the hint asks for a reason to
        // disagree.
        LinearLayout linearLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_edit_text, null);
        final EditText input = linearLayout.findViewById(R.id.et_content);
        input.setHint(R.string.input_disagree_reason);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.disagree));
        builder.setView(linearLayout);
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                ApproveParam approveParam = new ApproveParam();
                approveParam.setType("DISAGREE");
                approveParam.setWorkflowListId(mApproveId);
                approveParam.setComments(input.getText().toString().trim());

                // Same endpoint and success handling as agree.
                OkGo.<JSONObject>put(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/workflow/null/list/complete/task?app_token=" + CurrentInformation.appToken)
                        .upJson(new Gson().toJson(approveParam))
                        .execute(new StringAppProModelCallback(mContext) {
                            @Override
                            protected void onSuccess(JSONObject root) {
                                ToastUtil.showToast(getApplicationContext(), getString(R.string.approve_complete));
                                finish();
                            }
                        });
            }
        });
        builder.setNegativeButton("取消", null);
        builder.create().show();
    }

    //驳回
    private void rebut() {
        // Sends a BACK decision with the comment and the chosen node. onClick sets mTaskId just
        // before this runs.
        LinearLayout linearLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_edit_text, null);
        final EditText input = linearLayout.findViewById(R.id.et_content);
        input.setHint(R.string.input_rebut_reason);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.rebut));
        builder.setView(linearLayout);
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                ApproveParam approveParam = new ApproveParam();
                approveParam.setType("BACK");
                approveParam.setWorkflowListId(mApproveId);
                approveParam.setComments(input.getText().toString().trim());
                // mTaskId is the only field that separates this request from the other two
                // decisions.
                approveParam.setBackActivityId(mTaskId);

                // Same complete-task endpoint; on success a toast is shown and the screen closes.
                OkGo.<JSONObject>put(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/workflow/null/list/complete/task?app_token=" + CurrentInformation.appToken)
                        .upJson(new Gson().toJson(approveParam))
                        .execute(new StringAppProModelCallback(mContext) {
                            @Override
                            protected void onSuccess(JSONObject root) {
                                ToastUtil.showToast(getApplicationContext(), getString(R.string.approve_complete));
                                finish();
                            }
                        });
            }
        });
        builder.setNegativeButton(R.string.cancel, null);
        builder.create().show();
    }

    /**
     * cancelTag stops any pending record, history or back-node request tagged with this activity,
     * so their callbacks do not touch views after destruction. The activity is also removed from
     * the application list it joined in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(this);
        ((MyApplication) getApplicationContext()).remove(this);
    }
}
