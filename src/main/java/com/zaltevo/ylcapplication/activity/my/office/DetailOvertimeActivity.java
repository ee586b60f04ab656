/*
 * Shows one overtime request, loads its detail and workflow history, and lets the user approve it,
 * reject it or send it back, or clock the actual overtime start and end with a location. onResume
 * reloads the detail and the history every time the screen returns. The history reply also finds
 * the workflow entry assigned to the logged-in user, whose id the approval dialogs send. When the
 * screen is not in "my" mode, that reply also starts a request that fills the send-back targets.
 * Clocking goes through doWorkOvertime. When no location is ready, the screen first asks for one
 * by local broadcast, and LocalReceiver finishes the clocking when the LOCATION broadcast arrives.
 * The flags isLocation and isClickWork tie the button press, the broadcast and the upload
 * together.
 */
package com.zaltevo.ylcapplication.activity.my.office;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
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
import com.zaltevo.ylcapplication.entity.OverTimeExecute;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.model.CurrentLocation;
import com.zaltevo.ylcapplication.util.CommonUtil;
import com.zaltevo.ylcapplication.util.SPUtil;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.zaltevo.ylcapplication.util.ViewUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click listener, so onClick dispatches every button by view id, including
 * the two clock buttons in the list header.
 */
public class DetailOvertimeActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "DetailOvertimeActivity";

    private Context mContext;
    private LocalBroadcastManager mLocalBroadcastManager;
    private LocalReceiver mLocalReceiver;
    private DeployDetailAdapter mAdapter;
    private List<DeployDetail> mDeployList = new ArrayList<>();
    /**
     * The request id from the "id" extra. It is used in the detail URL, as dataId in the history
     * query, and as the id in the clock-in payload.
     */
    private String mId;
    private int mListType;
    /**
     * From the "isMy" extra, default false. True picks the "my overtime" title, hides the approval
     * buttons for type 1, and skips loading send-back targets.
     */
    private boolean mIsMy;
    /**
     * Parallel arrays: taskArray[j] is the activity id whose display name is taskNameArray[j].
     * Both stay null until the send-back request returns at least one row.
     */
    private String[] taskArray, taskNameArray;
    /**
     * 1 means clock the start and 2 means clock the end. It is set by the clock buttons before any
     * request, and the upload and its success branch read it later.
     */
    private int mWorkType = 1;
    /**
     * isLocation is true only while this screen waits for a location it requested itself.
     * isClickWork is true from a clock button press until the upload finishes.
     */
    private boolean isLocation = false, isClickWork = false;

    private LinearLayout mLlBottom;
    private TextView mTvOvertimeTitle, mTvProposer, mTvDepartment, mTvOvertimeType, mTvExpectedStartTime,
            mTvActualStartTime, mTvExpectedTimeEnd, mTvActualEndTime, mTvOvertimeReason, mTvApprovalStatus,
            mTvOvertimeAdd, mTvOvertimeDetailAdd;
    private Button mBtnStartTime, mBtnEndTime;

    // 审批ID
    private String mApproveId;
    // 任务ID
    private String mTaskId;

    /**
     * Created in init and shown by the clock buttons. It is dismissed either by the upload's
     * onAfter or by the receiver when no upload follows.
     */
    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_office_detail);

        // The activity registers itself with the application object here and removes itself again
        // in onDestroy.
        mContext = this;
        ((MyApplication) getApplicationContext()).add(this);

        mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
        // The receiver must exist before init registers it, so it is built before initView and
        // init run.
        mLocalReceiver = new LocalReceiver();

        initView();
        init();
    }

    private void initView() {
        // Missing extras fall back to null id, type 0 and not-my mode. A null id would end up
        // literally in the request URLs.
        Intent intent = getIntent();
        mId = intent.getStringExtra("id");
        mListType = intent.getIntExtra("type", 0);
        mIsMy = intent.getBooleanExtra("isMy", false);

        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);

        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        if (mIsMy) {
            tvTitle.setText(R.string.my_overtime);
        } else {
            tvTitle.setText(R.string.overtime_detail);
        }

        Button btnAgree = (Button) findViewById(R.id.btn_agree);
        Button btnDisagree = (Button) findViewById(R.id.btn_disagree);
        Button btnRebut = (Button) findViewById(R.id.btn_rebut);
        Button btnEdit = (Button) findViewById(R.id.btn_edit);
        mLlBottom = (LinearLayout) findViewById(R.id.ll_bottom);
        LinearLayout llCheck = (LinearLayout) findViewById(R.id.ll_check);
        btnAgree.setOnClickListener(this);
        btnDisagree.setOnClickListener(this);
        btnRebut.setOnClickListener(this);
        btnEdit.setOnClickListener(this);

        // The detail fields live in a header view added to the list, so they scroll together with
        // the history rows below them.
        View headView = View.inflate(mContext, R.layout.head_view_overtime_detail, null);
        mTvOvertimeTitle = (TextView) headView.findViewById(R.id.tv_overtime_title);
        mTvProposer = (TextView) headView.findViewById(R.id.tv_proposer);
        mTvDepartment = (TextView) headView.findViewById(R.id.tv_department);
        mTvOvertimeType = (TextView) headView.findViewById(R.id.tv_overtime_type);
        mTvExpectedStartTime = (TextView) headView.findViewById(R.id.tv_expected_start_time);
        mTvActualStartTime = (TextView) headView.findViewById(R.id.tv_actual_start_time);
        mBtnStartTime = (Button) headView.findViewById(R.id.btn_start_time);
        LinearLayout llActualStartTime = (LinearLayout) headView.findViewById(R.id.ll_actual_start_time);
        mTvExpectedTimeEnd = (TextView) headView.findViewById(R.id.tv_expected_time_end);
        mTvActualEndTime = (TextView) headView.findViewById(R.id.tv_actual_end_time);
        mBtnEndTime = (Button) headView.findViewById(R.id.btn_end_time);
        LinearLayout llActualEndTime = (LinearLayout) headView.findViewById(R.id.ll_actual_end_time);
        mTvOvertimeReason = (TextView) headView.findViewById(R.id.tv_overtime_reason);
        mTvApprovalStatus = (TextView) headView.findViewById(R.id.tv_approval_status);
        mTvOvertimeAdd = (TextView) headView.findViewById(R.id.tv_overtime_add);
        mTvOvertimeDetailAdd = (TextView) headView.findViewById(R.id.tv_overtime_detail_add);
        mBtnStartTime.setOnClickListener(this);
        mBtnEndTime.setOnClickListener(this);

        ListView lvOvertime = (ListView) findViewById(R.id.list_view);
        // The header is added before setAdapter because older platform versions reject headers
        // added after an adapter is set.
        lvOvertime.addHeaderView(headView);
        // The adapter is built on mDeployList, and the history callback appends rows straight to
        // that list before notifying the adapter.
        mAdapter = new DeployDetailAdapter(mContext, R.layout.list_item_deploy_detail, mDeployList);
        lvOvertime.setAdapter(mAdapter);

        // 根据切换列表显示对应的布局
        switch (mListType) {
            case 1:
                mTvApprovalStatus.setText(R.string.todo);
                if (!mIsMy) {
                    llCheck.setVisibility(View.VISIBLE);
                }
                break;
            // Done list: the actual start and end rows appear, and the history callback later
            // replaces the status text from the last approval.
            case 2:
                llActualStartTime.setVisibility(View.VISIBLE);
                llActualEndTime.setVisibility(View.VISIBLE);
                break;
            // This branch is empty, so type 3 looks the same as an unknown type.
            case 3:
                if (mIsMy) {

                }
                break;
        }
    }

    private void init() {
        IntentFilter intentFilter = new IntentFilter();
        // Only the LOCATION action is received. The receiver is registered for the activity's
        // lifetime and unregistered in onDestroy.
        intentFilter.addAction("com.zaltevo.ylcapplication.LOCATION");

        mLocalBroadcastManager.registerReceiver(mLocalReceiver, intentFilter);

        mProgressDialog = new ProgressDialog(mContext);
        // The user can dismiss the spinner by touching outside it while the request keeps running.
        // This is why every dismiss first checks isShowing.
        mProgressDialog.setCanceledOnTouchOutside(true);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setMessage("请稍等...");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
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
                // With two or more send-back targets, the user picks one and which indexes
                // taskArray. With one target it is used directly. With none, or before the targets
                // have loaded, only a toast appears.
                if (taskArray != null && taskArray.length > 1) {
                    new AlertDialog.Builder(mContext)
                            .setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.back_task))
                            .setItems(taskNameArray, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    mTaskId = taskArray[which];
                                    rebut();
                                }
                            }).show();
                } else if (taskArray != null && taskArray.length == 1) {
                    mTaskId = taskArray[0];
                    rebut();
                } else {
                    ToastUtil.showToast(getApplicationContext(), "无驳回节点");
                }
                break;
            case R.id.btn_edit:
                // Opens the create screen in edit mode. onResume reloads this screen when the user
                // comes back.
                Intent intent = new Intent(mContext, CreateOvertimeActivity.class)
                        .putExtra("isEdit", true);
                startActivity(intent);
                break;
            case R.id.btn_start_time:
                // Clock-start path. If a location is ready, the upload runs at once and isLocation
                // stays false. Otherwise a GET_LOCATION request goes out and isLocation marks that
                // the LOCATION reply is meant for this screen.
                mWorkType = 1;
                if (!mProgressDialog.isShowing()) {
                    mProgressDialog.show();
                }

                if (CommonUtil.isLocAvailable()) {
                    isLocation = false;
                    doWorkOvertime();
                } else {
                    Intent intentLoc = new Intent("com.zaltevo.ylcapplication.GET_LOCATION");
                    // Local broadcasts are delivered later on the main thread. isLocation and
                    // isClickWork are both set before the receiver can run, even though they are
                    // assigned after this call.
                    mLocalBroadcastManager.sendBroadcast(intentLoc);
                    isLocation = true;
                }

                // Set after the branch on both paths. In the immediate path the upload is
                // asynchronous, so its onAfter still resets this flag afterwards.
                isClickWork = true;
                break;
            case R.id.btn_end_time:
                // Same flow as the start button, but mWorkType 2 makes the upload fill the end
                // fields and send WORK_OFF.
                mWorkType = 2;
                if (!mProgressDialog.isShowing()) {
                    mProgressDialog.show();
                }

                if (CommonUtil.isLocAvailable()) {
                    isLocation = false;
                    doWorkOvertime();
                } else {
                    Intent intentLoc = new Intent("com.zaltevo.ylcapplication.GET_LOCATION");
                    mLocalBroadcastManager.sendBroadcast(intentLoc);
                    isLocation = true;
                }

                isClickWork = true;
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume and again after each clock-in upload, so the actual times and
        // buttons always reflect the server.
        requestData();
    }

    /**
     * Sends two independent requests tagged with this activity. Either may finish first, because
     * each one updates different views.
     */
    private void requestData() {
        // 加载详情
        OkGo.get(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/hr/work/overtime/" + mId)
                .tag(this)
                .execute(new StringAppModelCallback(mContext) {
                    @Override
                    protected void onSuccess(JSONObject rdata) {
                        // 加班标题
                        mTvOvertimeTitle.setText(rdata.optString("overTimeTitle"));
                        // 申请人
                        mTvProposer.setText(rdata.optJSONObject("owner").optString("realname"));
                        // 申请部门
                        mTvDepartment.setText(rdata.optJSONObject("organ").optString("name"));
                        // 加班类型
                        mTvOvertimeType.setText(rdata.optJSONObject("overtimeType").optString("label"));
                        // 加班预计开始时间
                        mTvExpectedStartTime.setText(CommonUtil.formatTime(rdata.optLong("expectBeginTime")));
                        // 加班预计结束时间
                        mTvExpectedTimeEnd.setText(CommonUtil.formatTime(rdata.optLong("expectEndTime")));
                        // 加班原因
                        mTvOvertimeReason.setText(rdata.optString("overTimeReason"));
                        // 加班地点
                        String address = rdata.optString("overTimeAddress");
                        // The address is split on "/". For example, "Plant 2/Gate B" shows "Plant
                        // 2" and "Gate B". A value with no slash fills only the first field, and
                        // parts after a second slash are dropped.
                        if (!CommonUtil.isNull(address)) {
                            String[] addressList = TextUtils.split(address, "/");
                            mTvOvertimeAdd.setText(addressList[0]);
                            if (addressList.length > 1) {
                                mTvOvertimeDetailAdd.setText(addressList[1]);
                            }
                        }

                        // 加班实际开始时间
                        long actualStartTime = rdata.optLong("actualBeginTime");
                        // optLong gives 0 when the field is missing, and 0 means not started, so
                        // the start button is offered. Once a start exists, the end is checked.
                        // The end button can therefore appear only after the start is recorded.
                        if (0 == actualStartTime) {
                            mBtnStartTime.setVisibility(View.VISIBLE);
                            mBtnStartTime.setEnabled(true);
                        } else {
                            mBtnStartTime.setVisibility(View.GONE);
                            mBtnStartTime.setEnabled(false);
                            mTvActualStartTime.setText(CommonUtil.formatTime(actualStartTime));
                            // 加班实际结束时间
                            long actualEndTime = rdata.optLong("actualEndTime");
                            // For example, start set and actualEndTime 0: the start time is shown
                            // and the end button becomes active. With both set, both times show
                            // and neither button does.
                            if (0 == actualEndTime) {
                                mBtnEndTime.setVisibility(View.VISIBLE);
                                mBtnEndTime.setEnabled(true);
                            } else {
                                mTvActualEndTime.setText(CommonUtil.formatTime(actualEndTime));
                                mBtnEndTime.setVisibility(View.GONE);
                            }
                        }
                    }
                });

        // 加载历史流程
        OkGo.get(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/workflow/all/list/get/histories?gridtype=EXTJS&pagination=false&page=1&start=0&limit=10&dataId=" + mId)
                .tag(this)
                .execute(new StringAppCallback(mContext) {
                    @Override
                    protected void onSuccess(JSONObject msg, JSONArray array) {
                        // 历史流程以及当前流程ID
                        mAdapter.clear();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject deployObj = array.optJSONObject(i);

                            // 审批人存在，则历史流程
                            JSONObject organObj = deployObj.optJSONObject("approver");
                            // Only entries with an approver become rows. A pending entry without
                            // one is still checked below for an assignee.
                            if (null != organObj) {
                                DeployDetail deployDetail = new DeployDetail();
                                deployDetail.setDeployName(deployObj.optString("taskName"));
                                deployDetail.setDeployPerson(organObj.optString("realname"));
                                deployDetail.setDeployTime(deployObj.optLong("completedDatetime"));
                                deployDetail.setTodoType(deployObj.optString("todoType"));

                                mDeployList.add(deployDetail);
                            }

                            // 获取当前的工作流ID
                            if (!deployObj.isNull("assignee")) {
                                JSONObject assignee = deployObj.optJSONObject("assignee");
                                // assignee存在并且为当前登录用户，则为所要保存的id
                                if (TextUtils.equals(CurrentInformation.ownerId, assignee.optString("id"))) {
                                    mApproveId = deployObj.optString("id");

                                    // Send-back targets are loaded only for an approver viewing
                                    // someone else's request. The nested request shares the
                                    // activity tag, so onDestroy cancels it as well.
                                    if (!mIsMy) {
                                        OkGo.get(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/workflow/null/list/" + mApproveId + "/get/back/activity")
                                                .tag(DetailOvertimeActivity.this)
                                                .execute(new StringCallback() {
                                                    @Override
                                                    public void onBefore(BaseRequest request) {
                                                        super.onBefore(request);

                                                        // This endpoint gets the token as a request
                                                        // parameter added in onBefore. The approval PUTs
                                                        // carry it in the query string instead.
                                                        request.params("app_token", CurrentInformation.appToken);
                                                    }

                                                    @Override
                                                    public void onSuccess(String s, Call call, Response response) {
                                                        try {
                                                            JSONObject body = new JSONObject(s);

                                                            // errorCode is compared as the string "0". Any other
                                                            // code, or zero rows, leaves the arrays as they
                                                            // were.
                                                            if (TextUtils.equals("0", body.optString("errorCode"))) {
                                                                JSONArray backTaskList = body.optJSONArray("rows");

                                                                if (backTaskList.length() > 0) {
                                                                    taskArray = new String[backTaskList.length()];
                                                                    taskNameArray = new String[backTaskList.length()];

                                                                    for (int j = 0; j < backTaskList.length(); j++) {
                                                                        JSONObject taskObject = backTaskList.optJSONObject(j);

                                                                        taskArray[j] = taskObject.optString("activityId");
                                                                        taskNameArray[j] = taskObject.optString("activityName");
                                                                    }

                                                                    // The first target is preselected. onClick still
                                                                    // overwrites mTaskId with the target actually used
                                                                    // before rebut runs.
                                                                    mTaskId = backTaskList.optJSONObject(0).optString("activityId");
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

                        // 根据最后的流程做不同标记
                        if (2 == mListType && mDeployList.size() > 0) {
                            String todoType = mDeployList.get(mDeployList.size() - 1).getTodoType();
                            if (TextUtils.equals("AGREE", todoType)) {
                                mTvApprovalStatus.setText(R.string.agree);
                                mTvApprovalStatus.setTextColor(getResources().getColor(R.color.btn_green));
                            } else if (TextUtils.equals("DISAGREE", todoType)) {
                                mTvApprovalStatus.setText(R.string.disagree);
                            }
                        }

                        // Runs once after the loop, because the rows were added to the backing
                        // list directly.
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Builds the clock-in payload from the static CurrentLocation values as they are at the moment
     * of the call. When a location broadcast was awaited, those are the values present when
     * LOCATION arrives.
     */
    private void doWorkOvertime() {
        OverTimeExecute overTimeExecute = new OverTimeExecute();
        overTimeExecute.setId(mId);
        // The overTimeType field carries mWorkType (1 start, 2 end), not the overtime category
        // shown in the header.
        overTimeExecute.setOverTimeType(mWorkType);
        // Only 1 fills the begin fields. Any other value fills the end fields.
        if (1 == mWorkType) {
            overTimeExecute.setActualBeginAddress(CurrentLocation.address);
            overTimeExecute.setActualBeginLongitude(String.valueOf(CurrentLocation.longitude));
            overTimeExecute.setActualBeginLatitude(String.valueOf(CurrentLocation.latitude));
        } else {
            overTimeExecute.setActualEndAddress(CurrentLocation.address);
            overTimeExecute.setActualEndLongitude(String.valueOf(CurrentLocation.longitude));
            overTimeExecute.setActualEndLatitude(String.valueOf(CurrentLocation.latitude));
        }

        OkGo.post(CurrentInformation.ip + "/zaltevo-company-app-rest/api/human/workOverTime/update")
                .tag(this)
                .upJson(new Gson().toJson(overTimeExecute))
                .execute(new com.zaltevo.ylcapplication.callback.StringCallback(mContext) {
                    @Override
                    protected void onSuccess(String rdata) {
                        ToastUtil.showToast(getApplicationContext(), "打卡成功");

                        // After a start clock-in, the workOff preference is cleared and WORK_ON is
                        // broadcast with the stored interval, 20 when unset. After an end
                        // clock-in, workOff is set, currentTime is removed and WORK_OFF is
                        // broadcast.
                        if (1 == mWorkType) {
                            SPUtil.putBoolean(mContext, "workOff", false);
                            Intent intent = new Intent("com.zaltevo.ylcapplication.WORK_ON");
                            intent.putExtra("interval", SPUtil.getInt(mContext, "interval", 20));
                            mLocalBroadcastManager.sendBroadcast(intent);
                        } else {
                            SPUtil.putBoolean(mContext, "workOff", true);
                            SPUtil.removeKey(mContext, "currentTime");
                            Intent intent = new Intent("com.zaltevo.ylcapplication.WORK_OFF");
                            mLocalBroadcastManager.sendBroadcast(intent);
                        }
                    }

                    // Shows the server's message when it refuses the clock-in.
                    @Override
                    public void onNo(String msg) {
                        super.onNo(msg);

                        ToastUtil.showToast(getApplicationContext(), msg);
                    }

                    // OkGo calls onAfter after both success and failure. Here it ends the click
                    // state, closes the spinner and reloads, so the buttons reflect whatever the
                    // server now holds.
                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);

                        isClickWork = false;

                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }

                        requestData();
                    }
                });
    }

    /**
     * 同意对话框
     */
    private void agree() {
        // Asks for an optional comment and, on confirm, completes the current workflow entry as
        // AGREE. On success it closes the screen, and a failed request keeps the screen open.
        LinearLayout llDialog = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_edit_text, null);
        final EditText editText = (EditText) llDialog.findViewById(R.id.et_content);
        editText.setHint(R.string.input_agree_reason);

        AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
        dialog.setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.agree));
        dialog.setView(llDialog);
        dialog.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ApproveParam approveParam = new ApproveParam();
                approveParam.setType("AGREE");
                // mApproveId holds whatever the last history load found, or null when no entry was
                // assigned to the current user.
                approveParam.setWorkflowListId(mApproveId);
                // The comment is trimmed and may be empty, because nothing checks it before
                // sending.
                approveParam.setComments(editText.getText().toString().trim());

                OkGo.put(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/workflow/null/list/complete/task?app_token=" + CurrentInformation.appToken)
                        .upJson(new Gson().toJson(approveParam))
                        .execute(new StringAppProModelCallback(mContext) {
                            @Override
                            protected void onSuccess(JSONObject rdata) {
                                ToastUtil.showToast(getApplicationContext(), getString(R.string.approve_complete));

                                finish();
                            }
                        });
            }
        });
        dialog.setNegativeButton("取消", null);
        dialog.create().show();
    }

    /**
     * 不同意对话框
     */
    private void disAgree() {
        // Same flow as agree(), but the task is completed as DISAGREE with the reject-reason hint.
        LinearLayout llDialog = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_edit_text, null);
        final EditText editText = (EditText) llDialog.findViewById(R.id.et_content);
        editText.setHint(R.string.input_disagree_reason);

        AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
        dialog.setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.disagree));
        dialog.setView(llDialog);
        dialog.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ApproveParam approveParam = new ApproveParam();
                approveParam.setType("DISAGREE");
                approveParam.setWorkflowListId(mApproveId);
                approveParam.setComments(editText.getText().toString().trim());

                OkGo.put(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/workflow/null/list/complete/task?app_token=" + CurrentInformation.appToken)
                        .upJson(new Gson().toJson(approveParam))
                        .execute(new StringAppProModelCallback(mContext) {
                            @Override
                            protected void onSuccess(JSONObject rdata) {
                                ToastUtil.showToast(getApplicationContext(), getString(R.string.approve_complete));

                                finish();
                            }
                        });
            }
        });
        dialog.setNegativeButton("取消", null);
        dialog.create().show();
    }

    /**
     * 驳回对话框
     */
    private void rebut() {
        // Same flow as agree(), but the type is BACK, and backActivityId carries the target chosen
        // in onClick.
        LinearLayout llDialog = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_edit_text, null);
        final EditText editText = (EditText) llDialog.findViewById(R.id.et_content);
        editText.setHint(R.string.input_rebut_reason);

        AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
        dialog.setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.rebut));
        dialog.setView(llDialog);
        dialog.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ApproveParam approveParam = new ApproveParam();
                approveParam.setType("BACK");
                approveParam.setWorkflowListId(mApproveId);
                approveParam.setComments(editText.getText().toString().trim());
                // mTaskId is the activity id picked from taskArray, or its only entry, just before
                // this dialog opened.
                approveParam.setBackActivityId(mTaskId);

                OkGo.put(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/workflow/null/list/complete/task?app_token=" + CurrentInformation.appToken)
                        .upJson(new Gson().toJson(approveParam))
                        .execute(new StringAppProModelCallback(mContext) {
                            @Override
                            protected void onSuccess(JSONObject rdata) {
                                ToastUtil.showToast(getApplicationContext(), getString(R.string.approve_complete));

                                finish();
                            }
                        });
            }
        });
        dialog.setNegativeButton(R.string.cancel, null);
        dialog.create().show();
    }

    /**
     * 关闭Activity时取消网络请求
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancels every request tagged with this activity: the detail, history, send-back target
        // and clock-in requests.
        OkGo.getInstance().cancelTag(this);

        // Matches the registration in init, so LOCATION broadcasts stop reaching this screen after
        // it is gone.
        mLocalBroadcastManager.unregisterReceiver(mLocalReceiver);

        ((MyApplication) getApplicationContext()).remove(this);
    }

    /**
     * An inner, non-static class, so it reads and changes the activity's flags and dialog
     * directly.
     */
    class LocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                switch (intent.getAction()) {
                    case "com.zaltevo.ylcapplication.LOCATION":
                        // LOCATION broadcasts this screen did not ask for are ignored while
                        // isLocation is false.
                        if (isLocation) {
                            // With a pending button press, the clock-in upload now runs using the
                            // new location. Otherwise only the spinner is closed.
                            if (isClickWork) {
                                doWorkOvertime();
                            } else {
                                if (mProgressDialog.isShowing()) {
                                    mProgressDialog.dismiss();
                                }
                            }

                            // Cleared after one delivery, so a later LOCATION broadcast cannot
                            // trigger a second upload.
                            isLocation = false;
                        }
                        break;
                }
            }
        }
    }
}
