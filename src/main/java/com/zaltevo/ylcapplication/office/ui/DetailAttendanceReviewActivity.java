/*
 * Shows one attendance-review record with its approval history and lets the current assignee
 * agree, disagree or send it back to an earlier workflow node. Each onResume fetches the record by
 * id and, separately, the workflow history. In the to-do list, the history row assigned to the
 * logged-in owner supplies the workflow item id, and unless the page was opened from the "my"
 * section, a follow-up query loads the nodes it can be sent back to. The three actions each open a
 * comment dialog, PUT an ApproveParam to the same complete-task endpoint and close the page on
 * success.
 */
package com.zaltevo.ylcapplication.office.ui;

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
import com.zaltevo.ylcapplication.util.CommonUtil;
import com.zaltevo.ylcapplication.util.JsonUtil;
import com.zaltevo.ylcapplication.util.TimeUtil;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.zaltevo.ylcapplication.util.ViewUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description:考勤信息页面
 */
public class DetailAttendanceReviewActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * The activity itself, kept for building dialogs, the adapter and the request callbacks.
     */
    private Context mContext;
    private TextView mTvTitle;
    private TextView mTvProposer;
    private TextView mTvDepartment;
    private TextView mTvWorkType;
    private TextView mTvReviewDate;
    private TextView mTvReviewReason;
    private TextView mTvApprovalStatus;
    private TextView mTvWorkOn;
    private TextView mTvWorkOnStatus;
    private TextView mTvWorkOff;
    private TextView mTvWorkOffStatus;

    /**
     * Backing list for mAdapter, which is built over this same list, so rows added here appear
     * once notifyDataSetChanged runs.
     */
    private List<DeployDetail> mDeployList = new ArrayList<>();
    private DeployDetailAdapter mAdapter;
    /**
     * Record id from the "id" extra, used both in the review URL and as the history query's
     * dataId.
     */
    private String mId;
    /**
     * Id of the history row whose assignee is the current owner. It stays null until the history
     * loads and is only set in the to-do list; it is sent as workflowListId in every approval
     * request.
     */
    private String mApproveId;
    /**
     * Parallel to taskNameArray: index i holds the activityId and activityName of the same back
     * node. Both stay null until queryBackDeploy gets a non-empty answer.
     */
    private String[] taskArray;
    private String[] taskNameArray;
    /**
     * Back node sent with a rebut; preset to the first node and overwritten by the user's pick.
     */
    private String mTaskId;
    /**
     * Falls back to 0 when the extra is missing, which matches no case in initView.
     */
    private int mListType; // 1待办 2已办 3被驳回
    private boolean mIsMy;//是否在我的二级中跳转过来的，我的和代办里面公用详情页

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_office_detail);
        mContext = this;
        ((MyApplication) getApplicationContext()).add(this);
        // Only views are set up here; data is loaded in onResume so it is fetched again each time
        // the page comes back to the front.
        initView();
    }

    /**
     * Reads the intent extras, wires the buttons and builds the list so the record fields scroll
     * above the history rows.
     */
    private void initView() {
        Intent intent = getIntent();
        mId = intent.getStringExtra("id");
        mListType = intent.getIntExtra("type", 0);
        mIsMy = intent.getBooleanExtra("isMy", false);
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(this);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        if (mIsMy) {
            tvTitle.setText(R.string.my_attendance_review);
        } else {
            tvTitle.setText(R.string.attendance_review_detail);
        }
        Button btnAgree = (Button) findViewById(R.id.btn_agree);
        Button btnDisAgree = (Button) findViewById(R.id.btn_disagree);
        Button btnRebut = (Button) findViewById(R.id.btn_rebut);
        Button btnEdit = (Button) findViewById(R.id.btn_edit);
        LinearLayout llBottom = (LinearLayout) findViewById(R.id.ll_bottom);
        LinearLayout llCheck = (LinearLayout) findViewById(R.id.ll_check);
        btnAgree.setOnClickListener(this);
        btnDisAgree.setOnClickListener(this);
        btnRebut.setOnClickListener(this);
        btnEdit.setOnClickListener(this);
        // Header is inflated without a parent and added before setAdapter, which older ListView
        // versions require for addHeaderView.
        View view = View.inflate(mContext, R.layout.head_view_attendance_review_detail, null);
        mTvTitle = (TextView) view.findViewById(R.id.tv_attendance_title);
        mTvProposer = (TextView) view.findViewById(R.id.tv_proposer);
        mTvDepartment = (TextView) view.findViewById(R.id.tv_department);
        mTvWorkType = (TextView) view.findViewById(R.id.tv_work_type);
        mTvReviewDate = (TextView) view.findViewById(R.id.tv_time);
        mTvApprovalStatus = (TextView) view.findViewById(R.id.tv_approval_status);
        mTvReviewReason = (TextView) view.findViewById(R.id.tv_review_reason);
        ListView lvDetail = (ListView) findViewById(R.id.list_view);
        lvDetail.addHeaderView(view);
        mAdapter = new DeployDetailAdapter(mContext, R.layout.list_item_deploy_detail, mDeployList);
        lvDetail.setAdapter(mAdapter);

        // Only a to-do item opened outside the "my" section shows the approve buttons. Type 2
        // leaves the status blank for the history handler to fill from the last approval row.
        switch (mListType) {
            case 1:
                mTvApprovalStatus.setText(R.string.todo);
                if (!mIsMy) {
                    llCheck.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                break;
            case 3:
                mTvApprovalStatus.setText(R.string.rebut);
                break;
        }

        // These four views live in the activity layout, not in the list header.
        mTvWorkOn = (TextView) findViewById(R.id.tv_work_on);
        mTvWorkOnStatus = (TextView) findViewById(R.id.tv_work_on_status);
        mTvWorkOff = (TextView) findViewById(R.id.tv_work_off);
        mTvWorkOffStatus = (TextView) findViewById(R.id.tv_work_off_status);
    }

    @Override
    public void onClick(View view) {
        // Routes each registered click by view id; the back arrow just finishes the page.
        switch (view.getId()) {
            case R.id.btn_agree:
                agree();
                break;

            case R.id.btn_disagree:
                disAgree();
                break;

            case R.id.btn_rebut:
                // A tap before the back-node query has succeeded does nothing.
                if (taskArray == null) return;
                // With several nodes the user picks one; because the arrays are parallel, choosing
                // the second name sets mTaskId to taskArray[1]. A single node is used without
                // asking.
                if (taskArray.length > 1) {
                    new AlertDialog.Builder(mContext).setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.back_task))
                            .setItems(taskNameArray, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    mTaskId = taskArray[which];
                                    rebut();
                                }
                            })
                            .show();
                } else if (taskArray.length == 1) {
                    mTaskId = taskArray[0];
                    rebut();
                } else {
                    ToastUtil.showToast(getApplicationContext(), "无驳回节点");
                }
                break;

            case R.id.btn_edit:
                // Only the isEdit flag is passed to the edit screen.
                startActivity(new Intent(mContext, LeaveCreateActivity.class).putExtra("isEdit", true));
                break;
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from another screen shows fresh data.
        requestData();
    }

    private void requestData() {
        // The record and history requests run independently, and either may finish first; both are
        // tagged with this activity so onDestroy can cancel them.
        OkGo.<String>get(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/hr/attendance/review/" + mId)
                .tag(this)
                .execute(new StringAppModelCallback(mContext) {
                    @Override
                    protected void onModelReceived(JSONObject model) {
                        mTvReviewReason.setText(model.optString("depiction"));
                        mTvProposer.setText(model.optString("creationName"));
                        // optJSONObject returns null when "organ" is absent, so this line expects
                        // the record to carry it.
                        mTvDepartment.setText((model.optJSONObject("organ").optString("name")));
                        // Any value other than "WORKSTART", including a missing one, is shown as
                        // off-work.
                        mTvWorkType.setText(TextUtils.equals("WORKSTART", model.optString("workCardType")) ? getString(R.string.on_work) : getString(R.string.off_work));
                        mTvReviewDate.setText(TimeUtil.formatDay(model.optLong("reconsiderDate")));
                        // Clock-in time and status are filled only when present; the status view's
                        // enabled state is true only when the text is exactly "正常", letting its
                        // look differ for abnormal punches.
                        if (!CommonUtil.isNull(model.optString("startWorkTime"))) {
                            mTvWorkOn.setText(model.optString("startWorkTime"));
                            mTvWorkOnStatus.setVisibility(View.VISIBLE);
                            mTvWorkOnStatus.setText(model.optString("startWorkStatus"));
                            mTvWorkOnStatus.setEnabled((TextUtils.equals("正常", model.optString("startWorkStatus"))));
                        }
                        if (!CommonUtil.isNull(model.optString("endWorkTime"))) {
                            mTvWorkOff.setText(model.optString("endWorkTime"));
                            mTvWorkOffStatus.setVisibility(View.VISIBLE);
                            mTvWorkOffStatus.setText(model.optString("endWorkStatus"));
                            mTvWorkOffStatus.setEnabled(TextUtils.equals("正常", model.optString("endWorkStatus")));
                        }
                    }
                });

        // Fetches the whole history unpaged, capped at 100 rows by the limit parameter.
        OkGo.<String>get(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/workflow/all/list/get/histories?gridtype=EXTJS&pagination=false&page=1&start=0&limit=100&dataId="
                + mId)
                .tag(this)
                .execute(new StringAppCallback(mContext) {
                    @Override
                    protected void handleRows(JSONObject root, JSONArray rows) {
                        // Emptying first keeps repeated resumes from stacking duplicate rows.
                        mAdapter.clear();
                        for (int i = 0; i < rows.length(); i++) {
                            JSONObject jo = rows.optJSONObject(i);
                            // The to-do list keeps every history row; the other lists keep only
                            // rows that have an approver.
                            if (1 == mListType) {//待办列表
                                mDeployList.add(JsonUtil.parseTodoDeploy(jo));
                                // Each row assigned to the current owner overwrites mApproveId and
                                // starts another back-node query, so the last matching row wins.
                                if (!jo.isNull("assignee") && TextUtils.equals(CurrentInformation.ownerId, jo.optJSONObject("assignee").optString("id"))) {
                                    mApproveId = jo.optString("id");
                                    if (!mIsMy) {
                                        queryBackDeploy();
                                    }
                                }
                            } else {//已办列表
                                if (!jo.isNull("approver")) {
                                    mDeployList.add(JsonUtil.parseDeploy(jo));
                                }
                            }
                        }
                        // In the done list the last kept row decides the status: "AGREE" shows
                        // agree in green, "DISAGREE" shows disagree in the default color, and any
                        // other type leaves the status as it was.
                        if (2 == mListType && mDeployList.size() > 0) {
                            String type = mDeployList.get(mDeployList.size() - 1).getTodoType();
                            if (TextUtils.equals("AGREE", type)) {
                                mTvApprovalStatus.setText(R.string.agree);
                                mTvApprovalStatus.setTextColor(getResources().getColor(R.color.btn_green));
                            } else if (TextUtils.equals("DISAGREE", type)) {
                                mTvApprovalStatus.setText(R.string.disagree);
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Loads the nodes this workflow item can be sent back to, using mApproveId. It uses a plain
     * StringCallback, so the token is added in onStart instead of by an app callback.
     */
    private void queryBackDeploy() {
        OkGo.<String>get(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/workflow/null/list/" + mApproveId + "/get/back/activity")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        request.params("app_token", CurrentInformation.appToken);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jo = new JSONObject(response.body());
                            // Arrays are replaced only when errorCode is "0" and rows is
                            // non-empty; otherwise they keep their earlier values, null at first.
                            if (TextUtils.equals("0", jo.optString("errorCode"))) {
                                JSONArray ja = jo.optJSONArray("rows");
                                if (ja.length() > 0) {
                                    taskArray = new String[ja.length()];
                                    taskNameArray = new String[ja.length()];
                                    for (int i = 0; i < ja.length(); i++) {
                                        JSONObject js = ja.optJSONObject(i);
                                        taskArray[i] = js.optString("activityId");
                                        taskNameArray[i] = js.optString("activityName");
                                    }
                                    // Presets the first node so a single-node rebut needs no
                                    // choice.
                                    mTaskId = ja.optJSONObject(0).optString("activityId");
                                }
                            }
                        } catch (JSONException e) {
                            // A malformed body is only logged, leaving the rebut button inactive.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Asks for an optional comment and, on confirm, completes the task as "AGREE". The comment is
     * trimmed and may be empty.
     */
    private void agree() {
        LinearLayout editLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_edit_text, null);
        final EditText editText = (EditText) editLayout.findViewById(R.id.et_content);
        editText.setHint(R.string.input_agree_reason);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.agree));
        builder.setView(editLayout);
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ApproveParam param = new ApproveParam();
                param.setType("AGREE");
                param.setWorkflowListId(mApproveId);
                param.setComments(editText.getText().toString().trim());
                // The token goes in the query string here, and the request is not tagged, so
                // leaving the page does not cancel it.
                OkGo.<String>put(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/workflow/null/list/complete/task?app_token=" + CurrentInformation.appToken)
                        .upJson(new Gson().toJson(param))
                        .execute(new StringAppProModelCallback(mContext) {
                            @Override
                            protected void onModelReceived(JSONObject jo) {
                                ToastUtil.showToast(getApplicationContext(), getString(R.string.approve_complete));
                                // Closing on success returns to the list, which can then reload
                                // without this item.
                                finish();
                            }
                        });
            }
        });
        // Cancel only dismisses the dialog; nothing is sent.
        builder.setNegativeButton("取消", null);
        builder.create().show();
    }

    /**
     * Same flow as agree, but completes the task as "DISAGREE" with its own hint and title.
     */
    private void disAgree() {
        LinearLayout editLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_edit_text, null);
        final EditText editText = (EditText) editLayout.findViewById(R.id.et_content);
        editText.setHint(R.string.input_disagree_reason);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.disagree));
        builder.setView(editLayout);
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ApproveParam param = new ApproveParam();
                param.setType("DISAGREE");
                param.setWorkflowListId(mApproveId);
                param.setComments(editText.getText().toString().trim());
                OkGo.<String>put(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/workflow/null/list/complete/task?app_token=" + CurrentInformation.appToken)
                        .upJson(new Gson().toJson(param))
                        .execute(new StringAppProModelCallback(mContext) {
                            @Override
                            protected void onModelReceived(JSONObject jo) {
                                ToastUtil.showToast(getApplicationContext(), getString(R.string.approve_complete));
                                finish();
                            }
                        });
            }
        });
        builder.setNegativeButton("取消", null);
        builder.create().show();
    }

    /**
     * Same flow as agree, but completes the task as "BACK" and adds the chosen back node from
     * mTaskId.
     */
    private void rebut() {
        LinearLayout editLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_edit_text, null);
        final EditText editText = (EditText) editLayout.findViewById(R.id.et_content);
        editText.setHint(R.string.input_rebut_reason);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.rebut));
        builder.setView(editLayout);
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ApproveParam param = new ApproveParam();
                param.setType("BACK");
                param.setWorkflowListId(mApproveId);
                param.setComments(editText.getText().toString().trim());
                // mTaskId holds either the user's pick from the node list or the first node preset
                // by queryBackDeploy.
                param.setBackActivityId(mTaskId);
                OkGo.<String>put(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/workflow/null/list/complete/task?app_token=" + CurrentInformation.appToken)
                        .upJson(new Gson().toJson(param))
                        .execute(new StringAppProModelCallback(mContext) {
                            @Override
                            protected void onModelReceived(JSONObject jo) {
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
        // Cancels the tagged record, history and back-node requests so their callbacks never touch
        // a destroyed page; the approval PUTs carry no tag and are not cancelled here.
        OkGo.getInstance().cancelTag(this);
        ((MyApplication) getApplicationContext()).remove(this);
    }
}
