/*
 * Shows one leave request with its approval history, and lets the current user agree, disagree or
 * send it back. onCreate reads the intent extras and builds the header and the buttons, and
 * onResume runs both GET requests each time the screen comes to the front. The history callback
 * fills the list, sets the status for handled items, and stores the id of the history row assigned
 * to the current owner in mApproveId. When the request is not the user's own, that callback also
 * fetches the nodes it can be sent back to. The three action dialogs send mApproveId in a PUT and
 * close the screen on success.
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
 * 请假
 */

public class DetailLeaveActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "DetailLeaveActivity";
    private Context mContext;

    /**
     * Leave record id from the intent extra "id". It is appended to the URLs of both GET requests
     * in requestData.
     */
    private String mId;
    private int mListType; // 1待办 2已办 3驳回
    private int mTimeType;
    /**
     * When true, the title reads as the user's own leave, the check buttons stay hidden and the
     * back nodes are never requested.
     */
    private boolean mIsMy;
    /**
     * Filled together with taskNameArray from the back-activity response, so index i in both
     * arrays is the same node. It stays null until that nested request returns at least one row.
     */
    private String[] taskArray;
    private String[] taskNameArray;
    /**
     * Set to the first node when the nodes load, then replaced by the one picked in the rebut
     * chooser.
     */
    private String mTaskId; // 驳回任务id
    /**
     * Id of the history row whose assignee matches CurrentInformation.ownerId. It is sent as
     * workflowListId by agree, disAgree and rebut, and stays null until the history response has a
     * matching row.
     */
    private String mApproveId;

    private TextView mTvLeaveTitle, mTvProposer, mTvDepartment, mTvLeaveType, mTvTimeStart;
    private TextView mTvTimeEnd, mTvLeaveDays, mTvLeaveReason, mTvApprovalStatus;
    private LinearLayout mLlBottom, mLlCheck;
    private Button mBtnAgree, mBtnDisagree, mBtnRebut, mBtnEdit;
    private ListView mListView;


    /**
     * Backing list handed to the adapter at construction. handleRows appends handled steps to it,
     * then calls notifyDataSetChanged.
     */
    private List<DeployDetail> mDeployList = new ArrayList<>();
    private DeployDetailAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_office_detail);
        mContext = this;
        ((MyApplication) getApplicationContext()).add(this);
        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        mId = intent.getStringExtra("id");
        intent.getStringExtra("name");
        mListType = intent.getIntExtra("type", 0);
        mIsMy = intent.getBooleanExtra("isMy", false);
        mTimeType = intent.getIntExtra("timeType", 0);

        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);

        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        if (mIsMy) {
            tvTitle.setText(R.string.my_leave);
        }else {
            tvTitle.setText(R.string.leave_detail);
        }

        mBtnAgree = (Button) findViewById(R.id.btn_agree);
        mBtnDisagree = (Button) findViewById(R.id.btn_disagree);
        mBtnRebut = (Button) findViewById(R.id.btn_rebut);
        mBtnEdit = (Button) findViewById(R.id.btn_edit);
        mLlBottom = (LinearLayout) findViewById(R.id.ll_bottom);
        mLlCheck = (LinearLayout) findViewById(R.id.ll_check);
        mBtnAgree.setOnClickListener(this);
        mBtnDisagree.setOnClickListener(this);
        mBtnRebut.setOnClickListener(this);
        mBtnEdit.setOnClickListener(this);


        // Inflated with no parent because the ListView takes it as a header view, so the leave
        // fields scroll together with the history rows.
        View headView = LayoutInflater.from(mContext).inflate(R.layout.head_view_leave_detail, null);
        mTvLeaveTitle = (TextView) headView.findViewById(R.id.tv_leave_title); // 标题
        mTvProposer = (TextView) headView.findViewById(R.id.tv_proposer); // 申请人
        mTvDepartment = (TextView) headView.findViewById(R.id.tv_department); // 部门
        mTvLeaveType = (TextView) headView.findViewById(R.id.tv_leave_type); // 请假类型
        mTvTimeStart = (TextView) headView.findViewById(R.id.tv_time_start); // 开始时间
        mTvTimeEnd = (TextView) headView.findViewById(R.id.tv_time_end); // 结束时间
        mTvLeaveDays = (TextView) headView.findViewById(R.id.tv_leave_day); // 请假天数
        mTvLeaveReason = (TextView) headView.findViewById(R.id.tv_leave_reason); // 请假原因
        mTvApprovalStatus = (TextView) headView.findViewById(R.id.tv_approval_status); // 审批状态

        mListView = (ListView) findViewById(R.id.list_view);
        // The header is added before setAdapter, the order older ListView versions require for
        // header views.
        mListView.addHeaderView(headView);

        mAdapter = new DeployDetailAdapter(mContext, R.layout.list_item_deploy_detail, mDeployList);
        mListView.setAdapter(mAdapter);


        // Only types 1 and 3 set a status here. For type 2 the status stays empty until handleRows
        // reads the last handled step, and type 1 shows the check buttons only for someone else's
        // request.
        switch (mListType) {
            case 1: // 待办
                mTvApprovalStatus.setText(R.string.todo);
                if (!mIsMy) {
                    mLlCheck.setVisibility(View.VISIBLE);
                }
                break;
            case 3: // 驳回
                mTvApprovalStatus.setText(R.string.rebut);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_agree: // 同意
                agree();
                break;
            case R.id.btn_disagree: // 不同意
                disAgree();
                break;
            case R.id.btn_rebut: // 驳回
                // taskArray is null when the back-node request has not returned yet, returned no
                // rows, or was never sent because mIsMy is true. All of those reach the toast
                // branch.
                if (taskArray != null && taskArray.length > 1) {
                    // With several nodes the user picks one by name. The chosen index maps to the
                    // id at the same index in taskArray before rebut opens its dialog.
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
                } else if (taskArray != null && taskArray.length == 1) {
                    // A single node needs no chooser, so it is used directly.
                    mTaskId = taskArray[0];
                    rebut();
                } else {
                    ToastUtil.showToast(getApplicationContext(), "无驳回节点");
                }
                break;
            case R.id.btn_edit:
                // Opens CreateLeaveActivity with only the isEdit flag set.
                startActivity(new Intent(mContext, CreateLeaveActivity.class).putExtra("isEdit", true));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, for example after coming back from the edit screen,
        // so the record and the history are fetched again each time.
        requestData();
    }

    /**
     * Sends two independent GET requests tagged with this activity. Either callback may run first,
     * and the history callback may start a third request for back nodes.
     */
    private void requestData() {
        // 请求请假信息
        OkGo.get(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/hr/leave/" + mId)
                .tag(this)
                .execute(new StringAppModelCallback(mContext) {
                    @Override
                    protected void onModelReceived(JSONObject object) {
                        // Fills the header from the leave record. optString gives an empty string
                        // for missing keys, but organ and leaveType are read as nested objects.
                        mTvLeaveTitle.setText(object.optString("title"));
                        mTvProposer.setText(object.optString("creationName"));
                        mTvDepartment.setText(object.optJSONObject("organ").optString("name"));
                        mTvLeaveType.setText(object.optJSONObject("leaveType").optString("label"));
                        // The day count is shown with the unit appended; a leaveTotalTime of "2.5"
                        // is displayed as "2.5天".
                        mTvLeaveDays.setText(object.optString("leaveTotalTime").concat("天"));
                        mTvTimeStart.setText(object.optString("leaveBeignTime"));
                        mTvTimeEnd.setText(object.optString("leaveEndTime"));
                        mTvLeaveReason.setText(object.optString("leaveReason"));

                    }
                });

        // 请求办理过程
        OkGo.get(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/workflow/all/list/get/histories" +
                "?gridtype=EXTJS&pagination=false&page=1&start=0&limit=10&dataId=" + mId)
                .tag(this)
                .execute(new StringAppCallback(mContext) {
                    @Override
                    protected void handleRows(JSONObject object, JSONArray array) {
                        // Clears the adapter before rows are added, since this callback runs again
                        // on every onResume.
                        mAdapter.clear();
                        JSONObject obj;
                        for (int i = 0; i < array.length(); i++) {
                            obj = array.optJSONObject(i);
                            JSONObject approver = obj.optJSONObject("approver");
                            // Only rows with an approver become list items. A row without one is
                            // still checked below for a match with the current owner.
                            if (approver != null) { // 已处理
                                DeployDetail deploy = new DeployDetail();
                                deploy.setDeployName(obj.optString("taskName"));
                                deploy.setDeployPerson(approver.optString("realname"));
                                // optLong gives 0 when completedDatetime is missing or not
                                // numeric.
                                deploy.setDeployTime(obj.optLong("completedDatetime"));
                                deploy.setTodoType(obj.optString("todoType"));

                                mDeployList.add(deploy);
                            }

                            // The assignee must be present and must match the logged-in owner's
                            // id. If several rows match, each one starts its own back-node request
                            // and the last match ends up in mApproveId.
                            if (!obj.isNull("assignee") &&
                                    TextUtils.equals(CurrentInformation.ownerId, obj.optJSONObject("assignee")
                                            .optString("id"))) {
                                // 获取当前待办任务的id
                                mApproveId = obj.optString("id");

                                // 获取驳回节点
                                if (!mIsMy) {
                                    // Asks which earlier workflow nodes the task in mApproveId can
                                    // be sent back to. It is tagged with the activity so onDestroy
                                    // cancels it along with the other GET requests.
                                    OkGo.get(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api" +
                                            "/workflow/null/list/" + mApproveId + "/get/back/activity")
                                            .tag(DetailLeaveActivity.this)
                                            .execute(new StringCallback() {
                                                @Override
                                                public void onBefore(BaseRequest request) {
                                                    super.onBefore(request);
                                                    // The token is added as a request parameter in
                                                    // onBefore, because this plain StringCallback is not
                                                    // one of the app callbacks used above.
                                                    request.params("app_token", CurrentInformation.appToken);
                                                }

                                                @Override
                                                public void onSuccess(String s, Call call, Response response) {
                                                    try {
                                                        JSONObject j = new JSONObject(s);
                                                        // Rows are read only when errorCode is the string
                                                        // "0". optString also turns a numeric 0 into "0", so
                                                        // either form passes.
                                                        if (TextUtils.equals("0", j.optString("errorCode"))) {
                                                            JSONArray ja = j.optJSONArray("rows");
                                                            // An empty rows array leaves taskArray,
                                                            // taskNameArray and mTaskId as they were. On the
                                                            // first load they stay null, so the rebut button
                                                            // shows the no-node toast.
                                                            if (ja.length() > 0) {
                                                                taskArray = new String[ja.length()];
                                                                taskNameArray = new String[ja.length()];
                                                                for (int i = 0; i < ja.length(); i++) {
                                                                    JSONObject o = ja.optJSONObject(i);
                                                                    taskArray[i] = o.optString("activityId");
                                                                    taskNameArray[i] = o.optString("activityName");
                                                                }
                                                                // 默认选择第一个
                                                                mTaskId = ja.optJSONObject(0).optString("activityId");
                                                            }
                                                        }
                                                    } catch (JSONException e) {
                                                        // A malformed body only prints the stack trace; the
                                                        // back-node fields keep their previous values.
                                                        e.printStackTrace();
                                                    }
                                                }
                                            });
                                }
                            }
                        }

                        if (2 == mListType) {
                            if (mDeployList.size() > 0) {
                                String type = mDeployList.get(mDeployList.size() - 1).getTodoType();
                                if (TextUtils.equals("AGREE", type)) { // 同意
                                    mTvApprovalStatus.setText(R.string.agree);
                                    mTvApprovalStatus.setTextColor(getResources().getColor(R.color.btn_green));
                                } else if (TextUtils.equals("DISAGREE", type)) { // 不同意
                                    mTvApprovalStatus.setText(R.string.disagree);
                                } // 驳回无
                            }
                        }
                        // Needed because rows were added straight to the backing list rather than
                        // through the adapter.
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    // 同意
    private void agree() {
        // The same dialog_edit_text layout is used by all three actions; only the hint and the
        // title change.
        LinearLayout linearLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_edit_text, null);
        final EditText etContent = (EditText) linearLayout.findViewById(R.id.et_content);
        etContent.setHint(R.string.input_agree_reason);

        AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
        dialog.setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.agree));
        dialog.setView(linearLayout);
        dialog.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // type AGREE marks this as an approval. The trimmed comment is sent even when it
                // is empty.
                ApproveParam param = new ApproveParam();
                param.setType("AGREE");
                param.setWorkflowListId(mApproveId);
                param.setComments(etContent.getText().toString().trim());
                // The token goes in the query string and the ApproveParam goes as the JSON body.
                // disAgree and rebut use the same endpoint and differ only in type, plus
                // backActivityId for rebut.
                OkGo.put(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/workflow/null/list" +
                        "/complete/task?app_token=" + CurrentInformation.appToken)
                        .upJson(new Gson().toJson(param))
                        .execute(new StringAppProModelCallback(mContext) {
                    @Override
                    protected void onModelReceived(JSONObject object) {
                        ToastUtil.showToast(getApplicationContext(), getString(R.string.approve_complete));
                        // The screen closes only when StringAppProModelCallback delivers a model.
                        // Otherwise the activity stays open so the user can try again.
                        finish();
                    }
                });
            }
        });
        dialog.setNegativeButton("取消", null);
        dialog.create().show();
    }

    // 不同意
    private void disAgree() {
        LinearLayout linearLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_edit_text, null);
        final EditText etContent = (EditText) linearLayout.findViewById(R.id.et_content);
        etContent.setHint(R.string.input_disagree_reason);

        AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
        dialog.setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.disagree));
        dialog.setView(linearLayout);
        dialog.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ApproveParam param = new ApproveParam();
                // Same flow as agree, but with type DISAGREE.
                param.setType("DISAGREE");
                param.setWorkflowListId(mApproveId);
                param.setComments(etContent.getText().toString().trim());
                OkGo.put(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/workflow/null/list" +
                        "/complete/task?app_token=" + CurrentInformation.appToken)
                        .upJson(new Gson().toJson(param))
                        .execute(new StringAppProModelCallback(mContext) {
                            @Override
                            protected void onModelReceived(JSONObject object) {
                                ToastUtil.showToast(getApplicationContext(), getString(R.string.approve_complete));
                                finish();
                            }
                        });
            }
        });
        dialog.setNegativeButton("取消", null);
        dialog.create().show();
    }

    // 驳回
    private void rebut() {
        LinearLayout linearLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_edit_text, null);
        final EditText etContent = (EditText) linearLayout.findViewById(R.id.et_content);
        etContent.setHint(R.string.input_rebut_reason);

        AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
        dialog.setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.rebut));
        dialog.setView(linearLayout);
        dialog.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ApproveParam param = new ApproveParam();
                // type BACK sends the task to the node in mTaskId. Both mTaskId and mApproveId
                // come from the history and back-node responses.
                param.setType("BACK");
                param.setWorkflowListId(mApproveId);
                param.setComments(etContent.getText().toString().trim());
                param.setBackActivityId(mTaskId);
                OkGo.put(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/workflow/null/list" +
                        "/complete/task?app_token=" + CurrentInformation.appToken)
                        .upJson(new Gson().toJson(param))
                        .execute(new StringAppProModelCallback(mContext) {
                            @Override
                            protected void onModelReceived(JSONObject object) {
                                ToastUtil.showToast(getApplicationContext(), getString(R.string.approve_complete));
                                finish();
                            }
                        });
            }
        });
        dialog.setNegativeButton(R.string.cancel, null);
        dialog.create().show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the outstanding requests tagged with this activity, including the nested
        // back-node request, so their callbacks do not write to views of a destroyed screen.
        OkGo.getInstance().cancelTag(this);
        ((MyApplication) getApplicationContext()).remove(this);
    }
}
