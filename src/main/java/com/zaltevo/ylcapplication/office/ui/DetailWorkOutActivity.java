/*
 * Shows one field-work application, loaded by the id passed in the intent, together with its
 * approval history, and lets either the applicant check in and check out with the current location
 * or an approver agree, disagree or send the item back. Each time the screen resumes, requestData
 * sends two independent GET requests: one fills the header through updateUI, the other fills the
 * history list and, for a to-do item, finds the current user's workflow record and the nodes it
 * can be sent back to. A check-in or check-out either goes out at once or first broadcasts a
 * location request and waits in LocalReceiver, which reads the mOutType, isLocation and
 * isClickWork flags to decide what to send. A finished check-in or check-out reloads the page; a
 * successful approval action closes it.
 */
package com.zaltevo.ylcapplication.office.ui;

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
import com.zaltevo.ylcapplication.callback.ModelJsonCallback;
import com.zaltevo.ylcapplication.callback.StringAppCallback;
import com.zaltevo.ylcapplication.callback.StringAppProModelCallback;
import com.zaltevo.ylcapplication.common.Constant;
import com.zaltevo.ylcapplication.entity.ApproveParam;
import com.zaltevo.ylcapplication.entity.DeployDetail;
import com.zaltevo.ylcapplication.entity.ModelResponse;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.model.CurrentLocation;
import com.zaltevo.ylcapplication.office.entity.HumanOutApply;
import com.zaltevo.ylcapplication.office.entity.WorkOut;
import com.zaltevo.ylcapplication.order.ui.CurrentLocationActivity;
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
 * 外勤工作详情页
 */

public class DetailWorkOutActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "OvertimeDetailActivity";

    private TextView mTvTitle;
    private TextView mTvProposer;
    private TextView mTvDepartment;
    private TextView mTvExpectedStartTime;
    private TextView mTvActualStartTime;
    private Button mBtnStartTime;
    private TextView mTvExpectedTimeEnd;
    private TextView mTvActualEndTime;
    private Button mBtnEndTime;
    private TextView mTvReason;
    private TextView mTvLinkman;
    private TextView mTvApprovalStatus;
    private TextView mTvResult;
    private TextView mTvWorkOutSite;
    private TextView mTvLocation;
    /**
     * Created in onCreate, registered for the LOCATION action in init and unregistered in
     * onDestroy.
     */
    private LocalReceiver mLocalReceiver;
    private LocalBroadcastManager mLocalBroadcastManager;
    private ProgressDialog mProgressDialog;
    private LinearLayout mLlBottom;
    private Context mContext;
    private LinearLayout mLlResult;
    /**
     * Application id from the "id" extra; it is appended to the detail and history URLs and placed
     * in the check-in and check-out request bodies.
     */
    private String mId;
    private LinearLayout mLlActualStartTime;
    private LinearLayout mLlActualEndTime;
    /**
     * Trimmed text from the check-out dialog; doWorkEnd sends it as the outcome, and the dialog
     * only starts a check-out when it is non-empty.
     */
    private String mResult;
    private DeployDetailAdapter mAdapter;
    /**
     * Backing list handed to the adapter; history rows are appended here directly and shown after
     * notifyDataSetChanged.
     */
    private List<DeployDetail> mDeployList = new ArrayList<>();
    /**
     * Id of the history row whose assignee is the current user; sent as workflowListId by agree,
     * disAgree and rebut and used to look up the nodes the item can be sent back to.
     */
    private String mApproveId;
    /**
     * The "type" extra, 0 when absent: 1 marks a to-do item, 3 shows the sent-back status, and 2
     * enables the final status, the outcome row and the map icon.
     */
    private int mListType;
    /**
     * Parallel arrays filled by queryBackDeploy: taskNameArray[i] is the label shown for the node
     * id taskArray[i]. They stay null until a query returns at least one row.
     */
    private String[] taskArray;
    private String[] taskNameArray;
    /**
     * Node the item is sent back to; queryBackDeploy preselects the first row and the picker
     * dialog can replace it.
     */
    private String mTaskId;
    /**
     * Coordinates of the application itself, set only for the applicant's own item and passed to
     * the map screen.
     */
    private String mLongitude;
    private String mLatitude;
    private ImageView mIvShowLoc;
    /**
     * Read by LocalReceiver to choose between doArrive and doWorkEnd once a location arrives.
     */
    private int mOutType = 1; //1-签到， 2-签退
    /**
     * True only while this screen waits for a location it asked for; LocalReceiver ignores
     * LOCATION broadcasts while it is false.
     */
    private boolean isLocation = false;
    /**
     * Set after a check-in or check-out click and cleared in the request's onFinish.
     */
    private boolean isClickWork = false;
    /**
     * The "isMy" extra: true shows the check-in and check-out buttons, false lets a to-do item
     * show the approval bar.
     */
    private boolean mIsMy;

    /**
     * Views and the receiver are set up here, but data is loaded in onResume, so the page
     * refreshes every time it comes back to the front.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_office_detail);
        mContext = this;
        ((MyApplication) getApplicationContext()).add(this);
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
        // The receiver must exist before init registers it, so initView and init run after this
        // line.
        mLocalReceiver = new LocalReceiver();
        initView();
        init();
    }

    private void initView() {
        Intent intent = getIntent();
        mId = intent.getStringExtra("id");
        mListType = intent.getIntExtra("type", 0);
        mIsMy = intent.getBooleanExtra("isMy", false);
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(R.string.office_work_out_detail);
        ivBack.setOnClickListener(this);
        Button btnAgree = (Button) findViewById(R.id.btn_agree);
        Button btnDisagree = (Button) findViewById(R.id.btn_disagree);
        Button btnRebut = (Button) findViewById(R.id.btn_rebut);
        Button btnEdit = (Button) findViewById(R.id.btn_edit);
        mLlBottom = (LinearLayout) findViewById(R.id.ll_bottom);
        mIvShowLoc = (ImageView) findViewById(R.id.iv_show_loc);
        mIvShowLoc.setOnClickListener(this);
        ListView list = (ListView) findViewById(R.id.list_view);
        LinearLayout llCheck = (LinearLayout) findViewById(R.id.ll_check);
        btnAgree.setOnClickListener(this);
        btnDisagree.setOnClickListener(this);
        btnRebut.setOnClickListener(this);
        btnEdit.setOnClickListener(this);
        // The detail fields live in a header view of the history list, so they scroll together
        // with the approval rows.
        View view = View.inflate(mContext, R.layout.project_head_view_work_out_detail, null);
        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        mTvProposer = (TextView) view.findViewById(R.id.tv_proposer);
        mTvDepartment = (TextView) view.findViewById(R.id.tv_department);
        mTvWorkOutSite = (TextView) view.findViewById(R.id.tv_work_out_site);
        mTvLocation = (TextView) view.findViewById(R.id.tv_location);
        mTvExpectedStartTime = (TextView) view.findViewById(R.id.tv_expected_start_time);
        mTvActualStartTime = (TextView) view.findViewById(R.id.tv_actual_start_time);
        mBtnStartTime = (Button) view.findViewById(R.id.btn_start_time);
        mBtnStartTime.setOnClickListener(this);
        mLlActualStartTime = (LinearLayout) view.findViewById(R.id.ll_actual_start_time);
        mTvExpectedTimeEnd = (TextView) view.findViewById(R.id.tv_expected_time_end);
        mTvActualEndTime = (TextView) view.findViewById(R.id.tv_actual_end_time);
        mBtnEndTime = (Button) view.findViewById(R.id.btn_end_time);
        mBtnEndTime.setOnClickListener(this);
        mLlActualEndTime = (LinearLayout) view.findViewById(R.id.ll_actual_end_time);
        mTvReason = (TextView) view.findViewById(R.id.tv_reason);
        mTvLinkman = (TextView) view.findViewById(R.id.tv_linkman);
        mTvApprovalStatus = (TextView) view.findViewById(R.id.tv_approval_status);
        mTvResult = (TextView) view.findViewById(R.id.tv_result);
        mLlResult = (LinearLayout) view.findViewById(R.id.ll_result);
        list.addHeaderView(view);
        mAdapter = new DeployDetailAdapter(mContext, R.layout.list_item_deploy_detail, mDeployList);
        list.setAdapter(mAdapter);
        // Sets the status text from the list type; the detail request later fills in the rest.
        switch (mListType) {
            case 1:
                mTvApprovalStatus.setText(R.string.todo);
                // On a to-do item the approve, disapprove and send-back bar appears only when the
                // viewer is not the applicant.
                if (!mIsMy) {
                    llCheck.setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                mTvApprovalStatus.setText(R.string.rebut);
                break;
            default:
                break;
        }
    }

    private void init() {
        // Listens for the location result that the check-in and check-out paths ask for with a
        // GET_LOCATION broadcast.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.zaltevo.ylcapplication.LOCATION");
        mLocalBroadcastManager.registerReceiver(mLocalReceiver, filter);
        mProgressDialog = new ProgressDialog(mContext);
        // Touching outside closes the spinner, while isLocation stays set until a location
        // arrives.
        mProgressDialog.setCanceledOnTouchOutside(true);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);//设置风格为圆形进度条
        mProgressDialog.setMessage("请稍等...");
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.btn_agree:
                agree();
                break;
            case R.id.btn_disagree:
                disAgree();
                break;
            case R.id.btn_rebut:
                // The back-node query has not succeeded yet, so the click does nothing.
                if (taskArray == null) {
                    return;
                }
                // With several nodes the user picks one, and the chosen index selects the id from
                // taskArray; with a single node it is used without asking.
                if (taskArray.length > 1) {
                    new AlertDialog.Builder(mContext)
                            .setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.back_task))
                            .setItems(taskNameArray, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    mTaskId = taskArray[i];
                                    rebut();
                                }
                            }).show();
                } else if (taskArray.length == 1) {
                    mTaskId = taskArray[0];
                    rebut();
                } else {
                    ToastUtil.showToast(getApplicationContext(), "无驳回节点");
                }
                break;
            case R.id.btn_start_time: //确认签到
                // Check-in: if CommonUtil.isLocAvailableShort reports a usable location, the
                // stored CurrentLocation values are sent at once; otherwise a location request is
                // broadcast and the send waits for LocalReceiver.
                mOutType = 1;
                if (!mProgressDialog.isShowing()) {
                    mProgressDialog.show();
                }
                if (CommonUtil.isLocAvailableShort()) {
                    isLocation = false;
                    doArrive();
                } else {
                    intent = new Intent("com.zaltevo.ylcapplication.GET_LOCATION");
                    mLocalBroadcastManager.sendBroadcast(intent);
                    isLocation = true;
                }
                // Set on both paths; in the direct path the request is asynchronous and its
                // onFinish clears the flag later.
                isClickWork = true;
                break;
            case R.id.btn_end_time: //确认签退
                // Check-out first asks for the outcome text; the location handling then matches
                // check-in, except that mOutType is set to 2.
                LinearLayout contentView = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_edit_text, null);
                final EditText content = (EditText) contentView.findViewById(R.id.et_content);
                content.setHint(R.string.office_work_out_result_hint);
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.office_work_out_result));
                builder.setView(contentView);
                builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        mResult = content.getText().toString().trim();
                        // Empty input only shows a hint toast, the dialog closes and no request is
                        // made.
                        if (TextUtils.isEmpty(mResult)) {
                            ToastUtil.showToast(getApplicationContext(), R.string.office_work_out_result_hint);
                        } else {
                            mOutType = 2;
                            if (!mProgressDialog.isShowing()) {
                                mProgressDialog.show();
                            }
                            if (CommonUtil.isLocAvailableShort()) {
                                isLocation = false;
                                doWorkEnd();
                            } else {
                                Intent intent = new Intent("com.zaltevo.ylcapplication.GET_LOCATION");
                                mLocalBroadcastManager.sendBroadcast(intent);
                                isLocation = true;
                            }
                            isClickWork = true;
                        }
                    }
                });
                builder.setNegativeButton("取消", null);
                builder.create().show();
                break;
            // Opens the map with the application's coordinates, which are null unless the viewer
            // is the applicant.
            case R.id.iv_show_loc:
                Intent mapIntent = new Intent(mContext, CurrentLocationActivity.class);
                mapIntent.putExtra("longitude", mLongitude);
                mapIntent.putExtra("latitude", mLatitude);
                mapIntent.putExtra("type", Constant.LOC_WORK_OUT);
                startActivity(mapIntent);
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
        // Reloading here also refreshes the page after returning from the map or another screen.
        super.onResume();
        requestData();
    }

    private void requestData() {
        // Detail request; its response model is passed straight to updateUI.
        OkGo.<ModelResponse<WorkOut>>get(CurrentInformation.ip +
                "/zaltevo-company-employeeAdmin-view/api/hr/work/outApply/" + mId)
                .tag(this)
                .execute(new ModelJsonCallback<ModelResponse<WorkOut>>(mContext) {
                    @Override
                    public void onSuccess(Response<ModelResponse<WorkOut>> response) {
                        updateUI(response.body().getModel());
                    }
                });
        // History request with pagination off and a limit of 100 rows; its answer may arrive
        // before or after the detail response.
        OkGo.<String>get(CurrentInformation.ip +
                "/zaltevo-company-employeeAdmin-view/api/workflow/all/list/get/histories?gridtype=EXTJS&pagination=false&page=1&start=0&limit=100&dataId=" + mId)
                .tag(this)
                .execute(new StringAppCallback(mContext) {
                    @Override
                    protected void handleRows(JSONObject response, JSONArray data) {
                        // Clearing first keeps repeated loads, one per onResume, from duplicating
                        // rows.
                        mAdapter.clear();
                        for (int j = 0; j < data.length(); j++) {
                            JSONObject jsonObject = data.optJSONObject(j);
                            // For a to-do item every row is listed. Each row assigned to the
                            // current user sets mApproveId, so with several matching rows the last
                            // one wins and a back-node query runs for each of them.
                            if (1 == mListType) {
                                mDeployList.add(JsonUtil.parseTodoDeploy(jsonObject));
                                //查询可退回节点
                                if (!jsonObject.isNull("assignee") &&
                                        TextUtils.equals(CurrentInformation.ownerId,
                                                jsonObject.optJSONObject("assignee").optString("id"))) {
                                    mApproveId = jsonObject.optString("id");
                                    if (!mIsMy) {
                                        queryBackDeploy();
                                    }
                                }
                            } else {
                                // For other types only rows that have an approver are listed.
                                if (!jsonObject.isNull("approver")) {
                                    mDeployList.add(JsonUtil.parseDeploy(jsonObject));
                                }
                            }
                        }
                        if (2 == mListType && mDeployList.size() > 0) {
                            String todoType = mDeployList.get(mDeployList.size() - 1).getTodoType();
                            if (TextUtils.equals("AGREE", todoType)) {
                                mTvApprovalStatus.setText(R.string.agree);
                                mTvApprovalStatus.setTextColor(getResources().getColor(R.color.btn_green));
                                mLlActualStartTime.setVisibility(View.VISIBLE);
                                mLlActualEndTime.setVisibility(View.VISIBLE);
                            } else if (TextUtils.equals("DISAGREE", todoType)) {
                                mTvApprovalStatus.setText(R.string.disagree);
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Fills the header from the detail model and picks which check button is visible for the
     * applicant's own item.
     */
    private void updateUI(WorkOut entity) {
        long actualBeginTime = entity.getActualBeginTime();
        long actualEndTime = entity.getActualEndTime();
        mTvTitle.setText(entity.getOutApplyTitle());
        mTvProposer.setText(entity.getCreationName());
        if (entity.getOrgan() != null) {
            mTvDepartment.setText(entity.getOrgan().getName());
        }
        String outAddress = entity.getOutAddress();
        // The address is split on "/". "Site A/Room 3" puts "Site A" in the site field and "Room
        // 3" in the location field, "A/B/C" shows only A and B, and a string without "/" goes
        // whole into the location field while the site field is left as it was.
        String[] split = TextUtils.split(outAddress, "/");
        if (split.length > 1) {
            mTvWorkOutSite.setText(split[0]);
            mTvLocation.setText(split[1]);
        } else {
            mTvLocation.setText(outAddress);
        }
        mTvExpectedStartTime.setText(TimeUtil.formatTimeMinute(entity.getExpectBeginTime()));
        mTvExpectedTimeEnd.setText(TimeUtil.formatTimeMinute(entity.getExpectEndTime()));
        // The applicant's own item: an actual begin time of 0 means not checked in, so only the
        // check-in button shows; a begin time with an end time of 0 shows only check-out; with
        // both set, neither button nor the map icon shows.
        if (mIsMy) {
            mLongitude = entity.getOutLongitude();
            mLatitude = entity.getOutLatitude();
            if (0 == actualBeginTime) {
                mBtnStartTime.setVisibility(View.VISIBLE);
                mBtnEndTime.setVisibility(View.GONE);
                // The map icon is only offered on type-2 lists.
                if (2 == mListType) {
                    mIvShowLoc.setVisibility(View.VISIBLE);
                }
            } else if (0 == actualEndTime) {
                mBtnStartTime.setVisibility(View.GONE);
                mBtnEndTime.setVisibility(View.VISIBLE);
                if (2 == mListType) {
                    mIvShowLoc.setVisibility(View.VISIBLE);
                }
            } else {
                mBtnStartTime.setVisibility(View.GONE);
                mBtnEndTime.setVisibility(View.GONE);
                mIvShowLoc.setVisibility(View.GONE);
            }
        } else {
            mBtnStartTime.setVisibility(View.GONE);
            mBtnEndTime.setVisibility(View.GONE);
        }
        mTvActualStartTime.setText(TimeUtil.formatTimeMinute(actualBeginTime));
        mTvActualEndTime.setText(TimeUtil.formatTimeMinute(actualEndTime));

        mTvReason.setText(entity.getOutReason());
        mTvLinkman.setText(entity.getOutContacts());
        // The outcome row shows only on type-2 lists when the outcome is non-empty; otherwise it
        // is hidden.
        if (2 == mListType && !CommonUtil.isNull(entity.getOutResult())) {
            mTvResult.setText(entity.getOutResult());
            mLlResult.setVisibility(View.VISIBLE);
        } else {
            mLlResult.setVisibility(View.GONE);
        }
    }

    //查询可回退节点
    private void queryBackDeploy() {
        // Uses a plain StringCallback, so the token is added as a request parameter in onStart
        // instead of in the URL.
        OkGo.<String>get(CurrentInformation.ip +
                "/zaltevo-company-employeeAdmin-view/api/workflow/null/list/" + mApproveId + "/get/back/activity")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        request.params("app_token", CurrentInformation.appToken);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        try {
                            JSONObject jo = new JSONObject(body);
                            // Only errorCode "0" counts as success; any other code leaves the
                            // arrays as they were.
                            if (TextUtils.equals("0", jo.optString("errorCode"))) {
                                JSONArray rows = jo.optJSONArray("rows");
                                // An empty result builds no arrays, so the send-back button keeps
                                // doing nothing until a later query returns rows.
                                if (rows.length() > 0) {
                                    taskArray = new String[rows.length()];
                                    taskNameArray = new String[rows.length()];
                                    for (int i = 0; i < rows.length(); i++) {
                                        JSONObject jsonObject = rows.optJSONObject(i);
                                        taskArray[i] = jsonObject.optString("activityId");
                                        taskNameArray[i] = jsonObject.optString("activityName");
                                    }
                                    // Preselects the first node, which is the one used when only
                                    // one exists.
                                    mTaskId = rows.optJSONObject(0).optString("activityId");
                                }
                            }
                        } catch (JSONException e) {
                            // A body that is not valid JSON is logged and otherwise ignored.
                            e.printStackTrace();
                        }
                    }
                });
    }

    //签到
    private void doArrive() {
        // Check-in body: the application id plus the static CurrentLocation values, with the
        // coordinates turned into strings by appending "".
        HumanOutApply entity = new HumanOutApply();
        entity.setId(mId);
        entity.setActualBeginLongitude(CurrentLocation.longitude + "");
        entity.setActualBeginLatitude(CurrentLocation.latitude + "");
        entity.setActualBeginAddress(CurrentLocation.address);
        // PUT to the arrived endpoint, tagged so onDestroy can cancel it.
        OkGo.<String>put(CurrentInformation.ip +
                "/zaltevo-company-employeeAdmin-view/api/hr/work/outApply/arrived?app_token=" +
                CurrentInformation.appToken)
                .tag(this)
                .upJson(new Gson().toJson(entity))
                .execute(new StringAppProModelCallback(mContext) {
                    // OkGo calls onFinish after success or failure, so the flag is reset, the
                    // spinner is closed and the page is reloaded either way, which makes the
                    // check-out button appear after a check-in.
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        isClickWork = false;
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        requestData();
                    }

                    // A successful response needs no extra handling, because onFinish reloads the
                    // page.
                    @Override
                    protected void onModelReceived(JSONObject responsePro) {

                    }
                });
    }

    //签退
    private void doWorkEnd() {
        // Check-out body: the id, the outcome text from the dialog and the end location taken from
        // CurrentLocation.
        HumanOutApply entity = new HumanOutApply();
        entity.setId(mId);
        entity.setOutResult(mResult);
        entity.setActualEndAddress(CurrentLocation.address);
        entity.setActualEndLongitude(CurrentLocation.longitude + "");
        entity.setActualEndLatitude(CurrentLocation.latitude + "");
        // Unlike check-in this is a POST, sent to the outEnd endpoint.
        OkGo.<String>post(CurrentInformation.ip +
                "/zaltevo-company-employeeAdmin-view/api/hr/work/outApply/outEnd?app_token=" +
                CurrentInformation.appToken)
                .tag(this)
                .upJson(new Gson().toJson(entity))
                .execute(new StringAppProModelCallback(mContext) {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        isClickWork = false;
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        requestData();
                    }

                    @Override
                    protected void onModelReceived(JSONObject response) {

                    }
                });
    }

    /**
     * Approve dialog; unlike check-out, the comment may be empty and is sent as typed after
     * trimming.
     */
    private void agree() {
        LinearLayout contentView = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_edit_text, null);
        final EditText content = (EditText) contentView.findViewById(R.id.et_content);
        content.setHint(R.string.input_agree_reason);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.agree));
        builder.setView(contentView);
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                ApproveParam approveParam = new ApproveParam();
                // agree, disAgree and rebut all PUT to the same complete-task endpoint and differ
                // only in this type and, for rebut, the back node.
                approveParam.setType("AGREE");
                approveParam.setWorkflowListId(mApproveId);
                approveParam.setComments(content.getText().toString().trim());
                OkGo.<String>put(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/workflow/null/list/complete/task?app_token=" + CurrentInformation.appToken)
                        .upJson(new Gson().toJson(approveParam))
                        .execute(new StringAppProModelCallback(mContext) {

                            @Override
                            protected void onModelReceived(JSONObject response) {
                                ToastUtil.showToast(getApplicationContext(), getString(R.string.approve_complete));
                                // On success the screen closes and goes back to the list it came
                                // from.
                                finish();
                            }
                        });
            }
        });
        builder.setNegativeButton("取消", null);
        builder.create().show();
    }

    /**
     * Same as agree, but sends the type "DISAGREE".
     */
    private void disAgree() {
        LinearLayout contentView = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_edit_text, null);
        final EditText content = (EditText) contentView.findViewById(R.id.et_content);
        content.setHint(R.string.input_disagree_reason);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.disagree));
        builder.setView(contentView);
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                ApproveParam approveParam = new ApproveParam();
                approveParam.setType("DISAGREE");
                approveParam.setWorkflowListId(mApproveId);
                approveParam.setComments(content.getText().toString().trim());
                OkGo.<String>put(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/workflow/null/list/complete/task?app_token=" + CurrentInformation.appToken)
                        .upJson(new Gson().toJson(approveParam))
                        .execute(new StringAppProModelCallback(mContext) {

                            @Override
                            protected void onModelReceived(JSONObject response) {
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
     * Sends the item back to the node in mTaskId, picked in onClick or preselected by
     * queryBackDeploy.
     */
    private void rebut() {
        LinearLayout contentView = (LinearLayout) View.inflate(mContext, R.layout.dialog_edit_text, null);
        final EditText content = (EditText) contentView.findViewById(R.id.et_content);
        content.setHint(R.string.input_rebut_reason);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.rebut));
        builder.setView(contentView);
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                ApproveParam approveParam = new ApproveParam();
                approveParam.setType("BACK");
                approveParam.setWorkflowListId(mApproveId);
                approveParam.setComments(content.getText().toString().trim());
                // The back node id is the one field that agree and disAgree do not send.
                approveParam.setBackActivityId(mTaskId);
                OkGo.<String>put(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/workflow/null/list/complete/task?app_token=" + CurrentInformation.appToken)
                        .upJson(new Gson().toJson(approveParam))
                        .execute(new StringAppProModelCallback(mContext) {

                            @Override
                            protected void onModelReceived(JSONObject response) {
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
        // Cancels any pending request tagged with this activity before the receiver is
        // unregistered and the activity is removed from the application.
        OkGo.getInstance().cancelTag(this);
        mLocalBroadcastManager.unregisterReceiver(mLocalReceiver);
        ((MyApplication) getApplicationContext()).remove(this);
    }

    /**
     * Receives the location result that this screen asked for and resumes the pending check-in or
     * check-out.
     */
    class LocalReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                switch (action) {
                    case "com.zaltevo.ylcapplication.LOCATION":
                        // Broadcasts that this screen did not ask for are ignored.
                        if (isLocation) {
                            // A pending click sends the request chosen by mOutType, where 1 means
                            // check-in and anything else means check-out; otherwise the spinner is
                            // just closed.
                            if (isClickWork) {
                                if (mOutType == 1) {
                                    doArrive();
                                } else {
                                    doWorkEnd();
                                }
                            } else {
                                if (mProgressDialog.isShowing()) {
                                    mProgressDialog.dismiss();
                                }
                            }
                            // Reset so that later location broadcasts do not send the same request
                            // again.
                            isLocation = false;
                        }
                        break;
                }
            }
        }
    }
}
