/*
 * Shows one time-off-in-lieu request, counted in days or in hours, with its approval history, and
 * lets the current user agree, disagree or send it back. onCreate calls initView, which reads the
 * intent extras and sets up the views. Each onResume then calls requestData, which loads the
 * detail and the history again. The history callback stores mApproveId for the entry assigned to
 * the current owner and, unless the request is the user's own, loads the possible send-back
 * targets into taskArray and taskNameArray. The three action buttons read those fields and send a
 * PUT to one complete-task endpoint, and onDestroy cancels every request tagged with the activity.
 */
package com.zaltevo.ylcapplication.activity.my.office;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.zaltevo.ylcapplication.callback.StringAppProTempCallback;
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
 * The workflow fields mApproveId, mTaskId, taskArray and taskNameArray stay null until the history
 * and back-activity callbacks fill them, so the action buttons depend on those requests having
 * returned.
 */
public class DetailTuneOffActivity extends AppCompatActivity implements View.OnClickListener {
    private Context mContext;
    /**
     * Request id taken from the "id" extra; it ends the detail URL path and is also the dataId
     * query value of the history request.
     */
    private String mId;
    /**
     * From the "type" extra, default 0: 1 shows the to-do status, 2 waits for the history to set
     * the status, 3 shows the rebut status, and any other value leaves the status text untouched.
     */
    private int mListType;
    private TextView mTvApprovalStatus;
    /**
     * True when viewing one's own request; it picks the title and suppresses both the check bar
     * and the back-activity request.
     */
    private boolean mIsMy;
    private TextView mTvLeaveTitle;
    private TextView mTvProposer;
    private TextView mTvDepartment;
    private TextView mTvTimeStart;
    private TextView mTvTimeEnd;
    private TextView mTvLeaveReason;
    private ListView mListView;
    private DeployDetailAdapter mAdapter;
    /**
     * Backing list shared with mAdapter; it is cleared and refilled on every history load, so the
     * adapter must be notified after each change.
     */
    private List<DeployDetail> mDeployList = new ArrayList<>();
    private LinearLayout mLlBottom;
    private Button mBtnAgree;
    private Button mBtnDisagree;
    private Button mBtnRebut;
    private LinearLayout mLlCheck;
    /**
     * Id of the history entry assigned to the current owner, sent as workflowListId by agree,
     * disAgree and rebut.
     */
    private String mApproveId;
    /**
     * Activity to send the request back to; it defaults to the first returned row and is
     * overwritten by the user's pick in the rebut dialog.
     */
    private String mTaskId;
    /**
     * Parallel to taskNameArray: index i holds the activity id whose display name is
     * taskNameArray[i].
     */
    private String[] taskArray;
    private String[] taskNameArray;
    private Button mBtnEdit;
    /**
     * From the "timeType" extra: 1 means day-based, and any other value, including the default 0,
     * means hour-based; it picks both the detail endpoint and the fields shown.
     */
    private int mTimeType;
    private static final String TAG = "LeaveInLieuDetailActivi";
    private TextView mTvDuration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_office_detail);
        mContext = this;
        ((MyApplication) getApplicationContext()).add(this);
        // Views must be bound before onResume starts requests, because the callbacks write
        // straight into these fields.
        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        // Missing extras fall back to type 0, isMy false, a null id and timeType 0.
        mListType = intent.getIntExtra("type", 0);
        mIsMy = intent.getBooleanExtra("isMy", false);
        mId = intent.getStringExtra("id");
        mTimeType = intent.getIntExtra("timeType", 0);

        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        if (mIsMy) {
            tvTitle.setText(R.string.my_leave_in_lieu);
        } else {
            tvTitle.setText(R.string.tune_off_detail);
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
        // The detail header is inflated without a parent and added as a list header, so it scrolls
        // together with the history rows; on older Android versions a header has to be added
        // before setAdapter.
        View headView = View.inflate(mContext, R.layout.head_view_tune_off_detail, null);
        mTvLeaveTitle = (TextView) headView.findViewById(R.id.tv_leave_title);
        mTvProposer = (TextView) headView.findViewById(R.id.tv_proposer);
        mTvDepartment = (TextView) headView.findViewById(R.id.tv_department);
        mTvTimeStart = (TextView) headView.findViewById(R.id.tv_time_start);
        mTvTimeEnd = (TextView) headView.findViewById(R.id.tv_time_end);
        mTvLeaveReason = (TextView) headView.findViewById(R.id.tv_leave_reason);
        mTvApprovalStatus = (TextView) headView.findViewById(R.id.tv_approval_status);
        mTvDuration = (TextView) headView.findViewById(R.id.tv_tune_off_duration);
        mListView = (ListView) findViewById(R.id.list_view);
        mListView.addHeaderView(headView);
        mAdapter = new DeployDetailAdapter(mContext, R.layout.list_item_deploy_detail, mDeployList);
        mListView.setAdapter(mAdapter);
        // The header status is set here only for types 1 and 3; type 2 gets its text later from
        // the last history row.
        switch (mListType) {
            case 1:
                mTvApprovalStatus.setText(R.string.todo);
                // The agree, disagree and rebut bar appears only for to-do items that belong to
                // someone else.
                if (!mIsMy)
                    mLlCheck.setVisibility(View.VISIBLE);
                break;
            case 2:
                break;
            case 3:
                mTvApprovalStatus.setText(R.string.rebut);
                break;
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
                // With two or more targets a picker dialog opens, and tapping index 1 sets mTaskId
                // to taskArray[1] before rebut runs; exactly one target is used without asking; a
                // null array, because the request is the user's own, the rows are not loaded yet
                // or none were returned, only shows a toast.
                if (taskArray != null && taskArray.length > 1) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.back_task));
                    builder.setItems(taskNameArray, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mTaskId = taskArray[which];
                            rebut();
                        }
                    });
                    builder.show();
                } else if (taskArray != null && taskArray.length == 1) {
                    mTaskId = taskArray[0];
                    rebut();
                } else {
                    ToastUtil.showToast(getApplicationContext(), "无驳回节点");
                }
                break;
            case R.id.btn_edit:
                // Opens the creation screen in edit mode; this intent carries only the isEdit
                // flag.
                Intent intent = new Intent(mContext, CreateTuneOffActivity.class).putExtra("isEdit", true);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the edit screen reloads the detail and the
        // history.
        requestData();
    }

    private void requestData() {
        //请求明细
        String url;
        // Day-based requests use the overdays endpoint and all others the overtime endpoint, each
        // ending in mId.
        if (1 == mTimeType) {
            url = CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/hr/used/overdays/" + mId;
        } else {
            url = CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/hr/used/overtime/" + mId;
        }
        GetRequest getDetailRequest = OkGo.get(url)
                .tag(this);
        getDetailRequest.execute(new StringAppModelCallback(mContext) {
            @Override
            protected void onDetailLoaded(JSONObject jsonObject) {
                mTvLeaveTitle.setText(jsonObject.optString("title"));
                mTvProposer.setText(jsonObject.optString("creationName"));
                // The department name is read from the nested "organ" object, not from a top-level
                // field.
                mTvDepartment.setText(jsonObject.optJSONObject("organ").optString("name"));
                // Day mode shows the raw startDate and endDate strings and appends the day unit to
                // totalDate. Hour mode formats the millisecond values through
                // CommonUtil.formatTime and appends the hour unit, so a leaveTotalTime of "3.5"
                // shows as 3.5 followed by the hour character.
                if (1 == mTimeType) {//天
                    mTvTimeStart.setText(jsonObject.optString("startDate"));
                    mTvTimeEnd.setText(jsonObject.optString("endDate"));
                    mTvDuration.setText(jsonObject.optString("totalDate").concat("天"));
                } else {
                    mTvTimeStart.setText(CommonUtil.formatTime(jsonObject.optLong("leaveBeignTime")));
                    mTvTimeEnd.setText(CommonUtil.formatTime(jsonObject.optLong("leaveEndTime")));
                    mTvDuration.setText(jsonObject.optString("leaveTotalTime").concat("小时"));

                }
                mTvLeaveReason.setText(jsonObject.optString("leaveReason"));

            }
        });
        //请求历史
        GetRequest getHistoryRequest = OkGo.get(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/workflow/all/list/get/histories?gridtype=EXTJS&pagination=false&page=1&start=0&limit=10&dataId=" + mId)
                .tag(this);
        getHistoryRequest.execute(new StringAppCallback(mContext) {
            @Override
            protected void onHistoriesLoaded(JSONObject jsonObject, JSONArray jsonArray) {
                // Clearing first keeps repeated resumes from duplicating rows.
                mDeployList.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject history = jsonArray.optJSONObject(i);
                    JSONObject approver = history.optJSONObject("approver");
                    // Only history entries that have an approver become rows, so the row count can
                    // be smaller than jsonArray.length().
                    if (approver != null) {
                        DeployDetail deployDetail = new DeployDetail();
                        deployDetail.setDeployName(history.optString("taskName"));
                        deployDetail.setDeployPerson(approver.optString("realname"));
                        deployDetail.setDeployTime(history.optLong("completedDatetime"));
                        deployDetail.setTodoType(history.optString("todoType"));
                        mDeployList.add(deployDetail);
                    }
                    // Each entry whose assignee id equals the current owner overwrites mApproveId,
                    // so the last match wins. Each match also starts its own back-activity
                    // request.
                    if (!history.isNull("assignee")) {
                        if (TextUtils.equals(CurrentInformation.ownerId, history.optJSONObject("assignee").optString("id"))) {
                            mApproveId = history.optString("id");
                            if (!mIsMy) {
                                //初始化退回列表
                                GetRequest taskRequest = OkGo.get(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/workflow/" + "null" + "/list/" + mApproveId + "/get/back/activity")
                                        .tag(DetailTuneOffActivity.this);
                                taskRequest.execute(new StringCallback() {
                                    @Override
                                    public void onBefore(BaseRequest request) {
                                        super.onBefore(request);
                                        // The app token is added as a request parameter just
                                        // before sending, rather than being built into the URL.
                                        request.params("app_token", CurrentInformation.appToken);
                                    }

                                    @Override
                                    public void onSuccess(String s, Call call, Response response) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(s);
                                            // Rows are read only when errorCode is the string "0";
                                            // otherwise the target arrays keep their earlier
                                            // values.
                                            if (TextUtils.equals("0", jsonObject.optString("errorCode"))) {
                                                JSONArray jsonArray = jsonObject.optJSONArray("rows");
                                                // An empty rows array leaves taskArray null on first
                                                // load, which sends the rebut button to its toast
                                                // branch.
                                                if (jsonArray.length() > 0) {
                                                    taskArray = new String[jsonArray.length()];
                                                    taskNameArray = new String[jsonArray.length()];
                                                    for (int j = 0; j < jsonArray.length(); j++) {
                                                        JSONObject obj = jsonArray.optJSONObject(j);
                                                        taskArray[j] = obj.optString("activityId");
                                                        taskNameArray[j] = obj.optString("activityName");
                                                    }
                                                    // Preselects the first target, which the
                                                    // single-target path of the rebut button also uses.
                                                    mTaskId = jsonArray.optJSONObject(0).optString("activityId");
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
                        String todoType = mDeployList.get(mDeployList.size() - 1).getTodoType();
                        if (TextUtils.equals("AGREE", todoType)) {
                            mTvApprovalStatus.setText(R.string.agree);
                            mTvApprovalStatus.setTextColor(getResources().getColor(R.color.btn_green));
                        } else if (TextUtils.equals("DISAGREE", todoType)) {
                            mTvApprovalStatus.setText(R.string.disagree);
                        }
                    }
                }
                // Refreshes the list after mDeployList has been cleared and refilled above.
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Opens a comment dialog; on confirm it sends an AGREE ApproveParam with mApproveId and the
     * trimmed comment as JSON, with the app token in the query string. The screen closes in
     * onAfter, which OkGo calls once the request ends, with e set when the request failed.
     */
    private void agree() {
        LinearLayout container = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_edit_text, null);
        final EditText editText = (EditText) container.findViewById(R.id.et_content);
        editText.setHint(R.string.input_agree_reason);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.agree));
        builder.setView(container);
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ApproveParam approveParam = new ApproveParam();
                approveParam.setType("AGREE");
                approveParam.setWorkflowListId(mApproveId);
                approveParam.setComments(editText.getText().toString().trim());
                PutRequest request = OkGo.put(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/workflow/" + "null" + "/list/complete/task?app_token=" + CurrentInformation.appToken)
                        .upJson(new Gson().toJson(approveParam));
                request.execute(new StringAppProTempCallback(mContext) {
                    @Override
                    public void onAfter(@Nullable String s, @Nullable Exception e) {
                        super.onAfter(s, e);
                        finish();
                    }
                });
            }
        });
        // The cancel button only dismisses the dialog, so nothing is sent.
        builder.setNegativeButton("取消", null);
        builder.create().show();
    }

    /**
     * Same flow as agree except that the type is DISAGREE and the hint and title differ; it also
     * closes the screen in onAfter.
     */
    private void disAgree() {
        LinearLayout container = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_edit_text, null);
        final EditText editText = (EditText) container.findViewById(R.id.et_content);
        editText.setHint(R.string.input_disagree_reason);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.disagree));
        builder.setView(container);
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ApproveParam approveParam = new ApproveParam();
                approveParam.setType("DISAGREE");
                approveParam.setWorkflowListId(mApproveId);
                approveParam.setComments(editText.getText().toString().trim());
                PutRequest request = OkGo.put(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/workflow/" + "null" + "/list/complete/task?app_token=" + CurrentInformation.appToken)
                        .upJson(new Gson().toJson(approveParam));
                request.execute(new StringAppProTempCallback(mContext) {
                    @Override
                    public void onAfter(@Nullable String s, @Nullable Exception e) {
                        super.onAfter(s, e);
                        finish();
                    }
                });
            }
        });
        builder.setNegativeButton("取消", null);
        builder.create().show();
    }

    /**
     * Like agree, but with type BACK and mTaskId as backActivityId. It uses
     * StringAppProModelCallback and finishes only inside onApproveSuccess, after a completion
     * toast, so the screen stays open whenever that method is not called.
     */
    private void rebut() {
        LinearLayout container = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_edit_text, null);
        final EditText editText = (EditText) container.findViewById(R.id.et_content);
        editText.setHint(R.string.input_rebut_reason);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.rebut));
        builder.setView(container);
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ApproveParam approveParam = new ApproveParam();
                approveParam.setType("BACK");
                approveParam.setWorkflowListId(mApproveId);
                approveParam.setComments(editText.getText().toString().trim());
                approveParam.setBackActivityId(mTaskId);
                PutRequest request = OkGo.put(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/workflow/" + "null" + "/list/complete/task?app_token=" + CurrentInformation.appToken)
                        .upJson(new Gson().toJson(approveParam));
                request.execute(new StringAppProModelCallback(mContext) {
                    @Override
                    protected void onApproveSuccess(JSONObject jsonObject) {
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
        // Cancels every request tagged with this activity, including the back-activity requests
        // tagged DetailTuneOffActivity.this, so no callback touches views after destruction.
        OkGo.getInstance().cancelTag(this);
        ((MyApplication) getApplicationContext()).remove(this);
    }
}
