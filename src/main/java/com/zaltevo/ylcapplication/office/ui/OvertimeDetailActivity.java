/*
 * Shows one overtime record and lets its owner clock in and out, or lets an approver agree,
 * disagree or send it back to an earlier workflow step. Each onResume loads the record and its
 * approval history, and these set which buttons show and which workflow item an approval acts on.
 * Clocking uses the cached current location when it is fresh; otherwise it broadcasts a location
 * request and waits for LocalReceiver to resume. Clocking out first checks for paused tasks and
 * may detour through the daily-report screen. Shared flags (mWorkType, isLocation, isClickWork)
 * carry the clock action across these asynchronous steps.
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
import com.zaltevo.ylcapplication.callback.BaseJsonCallback;
import com.zaltevo.ylcapplication.callback.StringAppCallback;
import com.zaltevo.ylcapplication.callback.StringAppModelCallback;
import com.zaltevo.ylcapplication.callback.StringAppProModelCallback;
import com.zaltevo.ylcapplication.common.Constant;
import com.zaltevo.ylcapplication.entity.ApproveParam;
import com.zaltevo.ylcapplication.entity.BaseResponse;
import com.zaltevo.ylcapplication.entity.DeployDetail;
import com.zaltevo.ylcapplication.entity.OverTimeExecute;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.model.CurrentLocation;
import com.zaltevo.ylcapplication.office.entity.OrderDaily;
import com.zaltevo.ylcapplication.order.entity.TaskDecompose;
import com.zaltevo.ylcapplication.order.ui.CurrentLocationActivity;
import com.zaltevo.ylcapplication.util.CommonUtil;
import com.zaltevo.ylcapplication.util.JsonUtil;
import com.zaltevo.ylcapplication.util.SPUtil;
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
 * 描述：加班 详情/审批
 */
public class OvertimeDetailActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Request code for the daily-report screen; onActivityResult only continues the clock-out when
     * both this code and RESULT_OK come back.
     */
    private static final int DAILY = 572;//日报页面请求码
    private static final String TAG = "OvertimeDetailActivity";

    private Context mContext;
    /**
     * Record id from the launching Intent; it forms the detail and history URLs and the id sent
     * with a clock-in or clock-out.
     */
    private String mId;//加班ID
    /**
     * Workflow item assigned to the current user, taken from the history rows of a to-do list;
     * agree, disagree and rebut all send it as the workflowListId.
     */
    private String mApproveId;//审批流程ID
    /**
     * Target step for a rebut: preset to the first returnable step by queryBackDeploy, then
     * replaced by the user's pick in onClick.
     */
    private String mTaskId;//驳回节点
    /**
     * Kept as strings exactly as the detail response gives them, and passed unchanged to the map
     * screen.
     */
    private String mLongitude;//经度
    private String mLatitude;//纬度
    private boolean mIsMy;//判断是否为 我的加班
    /**
     * Any other value, including the default 0 when the extra is missing, matches no case in
     * initView's switch and leaves the layout at its defaults.
     */
    private int mListType;//列表类型：1待办、2办结、3驳回
    private DeployDetailAdapter mAdapter;//审批流程 适配器
    private List<DeployDetail> mDeployList = new ArrayList<>();//审批流程 数据源
    /**
     * Parallel to taskNameArray: index i in both refers to the same step. Both stay null until a
     * successful response with at least one row, and the rebut button does nothing while they are
     * null.
     */
    private String taskArray[];//可以驳回的节点ID
    private String taskNameArray[];//可以驳回的节点名字

    private TextView mTvOvertimeTitle;//加班标题
    private TextView mTvProposer;//申请人
    private TextView mTvDepartment;//部门
    private TextView mTvOvertimeType;//加班类型
    private TextView mTvExpectedStartTime;//加班预计开始时间
    private TextView mTvActualStartTime;//加班实际开始时间
    private TextView mTvExpectedTimeEnd;//加班预计结束时间
    private TextView mTvActualEndTime;//加班实际结束时间
    private TextView mTvOvertimeReason;//加班事由
    private TextView mTvApprovalStatus;//审批状态
    private TextView mTvOvertimeAdd;//加班地点
    private TextView mTvOvertimeDetailAdd;//加班 详细地址
    private Button mBtnStartTime;//加班打卡 开始
    private Button mBtnEndTime;//加班打卡 结束
    private ImageView mIvShowLoc;//加班签到点 经纬度


    private LinearLayout mLlBottom;//底部布局
    private LocalReceiver mLocalReceiver;//接收位置广播
    private LocalBroadcastManager mLocalBroadcastManager;//本地广播管理者
    private ProgressDialog mProgressDialog;//进度条
    /**
     * True only while this screen waits on a location it asked for, so LocalReceiver ignores
     * location broadcasts it did not trigger.
     */
    private boolean isLocation = false;//是否正在等待定位
    /**
     * Tells LocalReceiver whether the awaited location should go on to an upload; doWorkOvertime's
     * onFinish clears it again.
     */
    private boolean isClickWork = false;//是否点击了 加班 按钮
    //=1为开始加班操作
    //=2为结束加班操作
    private int mWorkType = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The broadcast manager and receiver are created before initView and init because init
        // registers the receiver. The data itself is loaded later, in onResume, after all views
        // exist.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_office_detail);
        mContext = this;
        ((MyApplication) getApplicationContext()).add(this);
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);//本地广播
        mLocalReceiver = new LocalReceiver();
        initView();
        init();
    }

    private void initView() {
        Intent intent = getIntent();
        // Extras read here: "id" is the overtime record, "type" is the list it came from (1 to-do,
        // 2 done, 3 rebutted), and "isMy" marks the user's own request.
        mId = intent.getStringExtra("id");
        mListType = intent.getIntExtra("type", 0);
        mIsMy = intent.getBooleanExtra("isMy", false);//我的申请


        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        if (mIsMy) {//我的申请
            tvTitle.setText(R.string.my_overtime);
        } else {
            tvTitle.setText(R.string.overtime_detail);
        }
        Button btnAgree = (Button) findViewById(R.id.btn_agree);
        Button btnDisagree = (Button) findViewById(R.id.btn_disagree);
        Button btnRebut = (Button) findViewById(R.id.btn_rebut);
        Button btnEdit = (Button) findViewById(R.id.btn_edit);
        mLlBottom = (LinearLayout) findViewById(R.id.ll_bottom);//底部布局
        LinearLayout llCheck = (LinearLayout) findViewById(R.id.ll_check);//同意、不同意布局
        ivBack.setOnClickListener(this);
        btnAgree.setOnClickListener(this);
        btnDisagree.setOnClickListener(this);
        btnRebut.setOnClickListener(this);
        btnEdit.setOnClickListener(this);

        //==========================头布局===========================================================
        View headView = View.inflate(mContext, R.layout.head_view_overtime_detail, null);
        mTvOvertimeTitle = (TextView) headView.findViewById(R.id.tv_overtime_title);//加班主题
        mTvProposer = (TextView) headView.findViewById(R.id.tv_proposer);//申请人
        mTvDepartment = (TextView) headView.findViewById(R.id.tv_department);//部门
        mTvOvertimeType = (TextView) headView.findViewById(R.id.tv_overtime_type);//加班类型
        mTvExpectedStartTime = (TextView) headView.findViewById(R.id.tv_expected_start_time);//预计开始时间
        mTvActualStartTime = (TextView) headView.findViewById(R.id.tv_actual_start_time);//实际开始时间
        mBtnStartTime = (Button) headView.findViewById(R.id.btn_start_time);//开始加班打卡
        LinearLayout llActualStartTime = (LinearLayout) headView.findViewById(R.id.ll_actual_start_time);//开始加班 实际时间布局
        mTvExpectedTimeEnd = (TextView) headView.findViewById(R.id.tv_expected_time_end);//预计结束时间
        mTvActualEndTime = (TextView) headView.findViewById(R.id.tv_actual_end_time);//实际结束时间
        mBtnEndTime = (Button) headView.findViewById(R.id.btn_end_time);//结束加班打卡
        LinearLayout llActualEndTime = (LinearLayout) headView.findViewById(R.id.ll_actual_end_time);//结束加班 实际时间布局
        mTvOvertimeReason = (TextView) headView.findViewById(R.id.tv_overtime_reason);//事由
        mTvApprovalStatus = (TextView) headView.findViewById(R.id.tv_approval_status);//审批状态
        mTvOvertimeAdd = (TextView) headView.findViewById(R.id.tv_overtime_add);//地点
        mTvOvertimeDetailAdd = (TextView) headView.findViewById(R.id.tv_overtime_detail_add);//详细地点
        mBtnStartTime.setOnClickListener(this);
        mBtnEndTime.setOnClickListener(this);

        // The location icon is looked up in the activity layout, not the header. Its visibility is
        // set later by requestData.
        mIvShowLoc = (ImageView) findViewById(R.id.iv_show_loc);
        mIvShowLoc.setOnClickListener(this);

        ListView mListView = (ListView) findViewById(R.id.list_view);
        mListView.addHeaderView(headView);
        mAdapter = new DeployDetailAdapter(mContext, R.layout.list_item_deploy_detail, mDeployList);
        mListView.setAdapter(mAdapter);

        //根据列表类型判断是否显示
        switch (mListType) {
            case 1://待办
                mTvApprovalStatus.setText(R.string.todo);
                // Approve buttons appear only for someone else's request in the to-do list; the
                // owner never sees them on their own request.
                if (!mIsMy) {//不是我的申请就显示同意、不同意按钮
                    llCheck.setVisibility(View.VISIBLE);
                }
            case 2://办结
                llActualStartTime.setVisibility(View.VISIBLE);//开始加班 实际时间布局
                llActualEndTime.setVisibility(View.VISIBLE);//结束加班 实际时间布局
                break;
            case 3://驳回
                mTvApprovalStatus.setText(R.string.rebut);
                break;
        }

    }

    /**
     * Registers for the location-ready broadcast that LocalReceiver handles. It also builds the
     * one spinner dialog that both clock paths show and that doWorkOvertime or LocalReceiver
     * close.
     */
    private void init() {
        //动态注册广播接收器
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.zaltevo.ylcapplication.LOCATION");
        //注册本地广播监听器
        mLocalBroadcastManager.registerReceiver(mLocalReceiver, intentFilter);

        mProgressDialog = new ProgressDialog(mContext);
        // Touching outside only hides the spinner. The clock request or pending location wait
        // keeps running.
        mProgressDialog.setCanceledOnTouchOutside(true);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setMessage("请稍等...");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_show_loc://加班签到 经纬度
                Intent mapIntent = new Intent(mContext, CurrentLocationActivity.class);
                // Passes the check-in coordinates from the last detail load; before that load
                // finishes, both values are null.
                mapIntent.putExtra("longitude", mLongitude);
                mapIntent.putExtra("latitude", mLatitude);
                mapIntent.putExtra("type", Constant.LOC_OVERTIME);
                startActivity(mapIntent);
                break;
            case R.id.btn_start_time://加班开始按钮
                mWorkType = 1;
                // The isShowing checks keep repeated taps from stacking show calls while a request
                // is already pending.
                if (!mProgressDialog.isShowing()) {
                    mProgressDialog.show();
                }
                // With a fresh cached location the upload starts at once. Otherwise a GET_LOCATION
                // broadcast goes out, isLocation is set, and LocalReceiver does the upload when a
                // LOCATION broadcast comes back.
                if (CommonUtil.isLocAvailableShort()) {//位置保持较新
                    isLocation = false;
                    doWorkOvertime();
                } else {//定位
                    //当位置过期时发送广播进行请求
                    Intent intent = new Intent("com.zaltevo.ylcapplication.GET_LOCATION");
                    mLocalBroadcastManager.sendBroadcast(intent);
                    isLocation = true;
                }
                isClickWork = true;
                break;
            case R.id.btn_end_time://加班结束按钮
                // Clocking out needs a confirm first; only on confirm does the paused-task check
                // run, and that check may lead to the daily report before the actual clock-out.
                new AlertDialog.Builder(mContext)
                        .setMessage(R.string.confirm_work_off)
                        .setNegativeButton(R.string.cancel, null)
                        .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                doQueryTaskDaily();
                            }
                        })
                        .show();
                break;
            case R.id.btn_agree:
                agree();
                break;
            case R.id.btn_disagree:
                disAgree();
                break;
            case R.id.btn_rebut:
                // Nothing happens until queryBackDeploy has filled the arrays, so a tap before
                // that response, or after an empty or failed one, is silently ignored.
                if (taskArray == null) return;
                // With several returnable steps the user picks one by name, and the index picks
                // the matching id. With exactly one, the dialog is skipped. A zero-length array
                // only shows a toast.
                if (taskArray.length > 1) {
                    new AlertDialog.Builder(mContext)
                            .setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.back_task))
                            .setItems(taskNameArray, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int which) {
                                    mTaskId = taskArray[which];
                                    rebut();
                                }
                            })
                            .show();
                } else if (taskArray.length == 1) {//就一个可以驳回就 直接进驳回对话框
                    mTaskId = taskArray[0];
                    rebut();
                } else {//没有可以驳回的节点
                    ToastUtil.showToast(getApplicationContext(), "无驳回节点");
                }
                break;
            case R.id.btn_edit:
                // Opens the create screen in edit mode with only the flag; the record id is not
                // passed in this Intent.
                startActivity(new Intent(mContext, CreateOvertimeActivity.class).putExtra("isEdit", true));
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up changes made on screens opened from here, such as the
        // edit form or daily report.
        requestData();
    }

    /**
     * 下班打卡时查询暂停的任务，有则进入日报页面，否则直接下班打卡
     */
    private void doQueryTaskDaily() {
        // The result decides the clock-out path: any paused task opens the daily report for a
        // result, and an empty or null list clocks out directly.
        OkGo.<BaseResponse<ArrayList<OrderDaily>>>get(CurrentInformation.ip
                + "/zaltevo-company-app-rest/api/team/taskdecomposition/offWorkPauseTask")
                .tag(mContext)
                .execute(new BaseJsonCallback<BaseResponse<ArrayList<OrderDaily>>>(mContext) {
                    @Override
                    public void onSuccess(Response<BaseResponse<ArrayList<OrderDaily>>> response) {
                        ArrayList<OrderDaily> list = response.body().getData();
                        if (list != null && list.size() > 0) {
                            Intent intent = new Intent(mContext, OrderDailyActivity.class);
                            intent.putParcelableArrayListExtra("data", list);
                            // Type 1 marks the daily report as opened from a clock-out; a
                            // RESULT_OK reply from it resumes the clock-out in onActivityResult.
                            intent.putExtra("type", 1);
                            startActivityForResult(intent, DAILY);
                        } else {
                            doWorkOff();
                        }
                    }
                });
    }

    /**
     * 下班打卡
     */
    private void doWorkOff() {
        // Same location-or-wait logic as the start button, but with mWorkType 2 so doWorkOvertime
        // fills the end fields and runs the clock-out success path.
        mWorkType = 2;
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
        if (CommonUtil.isLocAvailableShort()) {//位置保持较新
            isLocation = false;
            doWorkOvertime();
        } else {//定位
            //当位置过期时发送广播进行请求
            Intent intent = new Intent("com.zaltevo.ylcapplication.GET_LOCATION");
            mLocalBroadcastManager.sendBroadcast(intent);
            isLocation = true;
        }
        isClickWork = true;
    }

    /**
     * 请求数据
     */
    private void requestData() {
        // Two independent requests start together: the record detail and its approval history.
        // They may finish in either order, since neither reads what the other sets.
        OkGo.<String>get(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/hr/work/overtime/" + mId)
                .tag(this)
                .execute(new StringAppModelCallback(mContext) {
                    @Override
                    protected void onModelReceived(JSONObject data) {
                        mTvOvertimeTitle.setText(data.optString("overTimeTitle"));
                        // Proposer, department and type are read from nested objects in the
                        // response, not from flat fields.
                        mTvProposer.setText(data.optJSONObject("owner").optString("realname"));
                        mTvDepartment.setText(data.optJSONObject("organ").optString("name"));
                        mTvOvertimeType.setText(data.optJSONObject("overtimeType").optString("label"));
                        mTvExpectedStartTime.setText(CommonUtil.formatTime(data.optLong("expectBeginTime")));
                        mTvExpectedTimeEnd.setText(CommonUtil.formatTime(data.optLong("expectEndTime")));
                        mTvOvertimeReason.setText(data.optString("overTimeReason"));

                        mLongitude = data.optString("overTimeLongitude");
                        mLatitude = data.optString("overTimeLatitude");

                        // The stored address is split on "/": "Plant A/Gate 3" fills the place
                        // field with "Plant A" and the detail field with "Gate 3". A value without
                        // "/" fills only the place field.
                        String address = data.optString("overTimeAddress");
                        if (!CommonUtil.isNull(address)) {
                            String[] split = TextUtils.split(address, "/");
                            mTvOvertimeAdd.setText(split[0]);
                            if (split.length > 1) {
                                mTvOvertimeDetailAdd.setText(split[1]);
                            }
                        }

                        // A time of 0 means that clock step has not happened yet. It drives the
                        // button state below: no start shows the start button, a start with no end
                        // shows the end button, and both set hides both buttons and the location
                        // icon.
                        long actualBeginTime = data.optLong("actualBeginTime");//实际开始时间
                        long actualEndTime = data.optLong("actualEndTime");//实际结束时间
                        if (mIsMy) {
                            if (0 == actualBeginTime) {//实际开始时间为0
                                //还未打卡
                                mBtnStartTime.setVisibility(View.VISIBLE);
                                mBtnEndTime.setVisibility(View.GONE);
                                // The location icon is only made visible for the owner's done-list
                                // items that are not yet fully clocked.
                                if (2 == mListType) {//办结时
                                    mIvShowLoc.setVisibility(View.VISIBLE);
                                }
                            } else {//实际开始时间不为0
                                if (0 == actualEndTime) {//实际结束时间为0
                                    //未打卡
                                    mBtnStartTime.setVisibility(View.GONE);
                                    mBtnEndTime.setVisibility(View.VISIBLE);
                                    if (2 == mListType) {//办结时
                                        mIvShowLoc.setVisibility(View.VISIBLE);
                                    }
                                } else {//结束时间不为0
                                    mBtnStartTime.setVisibility(View.GONE);
                                    mBtnEndTime.setVisibility(View.GONE);
                                    mIvShowLoc.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            // Non-owners never get clock buttons, whatever the actual times are.
                            mBtnStartTime.setVisibility(View.GONE);
                            mBtnEndTime.setVisibility(View.GONE);
                        }
                        // Both actual times are formatted even when they are 0; the rows showing
                        // them are visible only for list types 1 and 2.
                        mTvActualStartTime.setText(CommonUtil.formatTime(actualBeginTime));
                        mTvActualEndTime.setText(CommonUtil.formatTime(actualEndTime));
                    }
                });

        OkGo.<String>get(CurrentInformation.ip
                + "/zaltevo-company-employeeAdmin-view/api/workflow/all/list/get/histories?gridtype=EXTJS&pagination=false&page=1&start=0&limit=100&dataId="
                + mId)
                .tag(this)
                .execute(new StringAppCallback(mContext) {
                    @Override
                    protected void handleRows(JSONObject response, JSONArray rows) {
                        // Cleared first because this runs again on every onResume and after each
                        // clock attempt.
                        mAdapter.clear();
                        for (int i = 0; i < rows.length(); i++) {
                            JSONObject temp = rows.optJSONObject(i);
                            // In the to-do list every row is shown, including pending ones. The
                            // row whose assignee id equals the current user's id supplies
                            // mApproveId. For someone else's request, that row also triggers the
                            // lookup of returnable steps.
                            if (1 == mListType) {//待办
                                mDeployList.add(JsonUtil.parseTodoDeploy(temp));
                                if (!temp.isNull("assignee") && TextUtils.equals(CurrentInformation.ownerId, temp.optJSONObject("assignee").optString("id"))) {//找出待办的审批ID
                                    mApproveId = temp.optString("id");
                                    if (!mIsMy) {
                                        queryBackDeploy();
                                    }
                                }
                            } else if (!temp.isNull("approver")) {//办结
                                mDeployList.add(JsonUtil.parseDeploy(temp));
                            }
                        }
                        //办结时按审批结果更改审批状态
                        if (2 == mListType && mDeployList.size() > 0) {
                            String todoType = mDeployList.get(mDeployList.size() - 1).getTodoType();
                            if (TextUtils.equals("AGREE", todoType)) {//同意就置为绿色
                                mTvApprovalStatus.setText(R.string.agree);
                                mTvApprovalStatus.setTextColor(getResources().getColor(R.color.btn_green));
                            } else if (TextUtils.equals("DISAGREE", todoType)) {//不同意保持默认颜色
                                mTvApprovalStatus.setText(R.string.disagree);
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }


    /**
     * 查询可以驳回的节点
     */
    private void queryBackDeploy() {
        // The URL is built from mApproveId, so this only runs after the history loop has found the
        // current user's pending row.
        OkGo.<String>get(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/workflow/null/list/"
                + mApproveId + "/get/back/activity")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // This endpoint uses a plain StringCallback, so the app token is added
                        // here as a request parameter in onStart.
                        request.params("app_token", CurrentInformation.appToken);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        try {
                            JSONObject object = new JSONObject(body);
                            JSONArray rows;
                            // Rows are read only when errorCode is the string "0". Otherwise, or
                            // on a JSON parse error, the arrays keep their previous value, null on
                            // first load.
                            if (TextUtils.equals("0", object.optString("errorCode"))) {
                                rows = object.optJSONArray("rows");
                                if (rows.length() > 0) {
                                    taskArray = new String[rows.length()];
                                    taskNameArray = new String[rows.length()];
                                    for (int i = 0; i < rows.length(); i++) {
                                        JSONObject temp = rows.optJSONObject(i);
                                        taskArray[i] = temp.optString("activityId");
                                        taskNameArray[i] = temp.optString("activityName");
                                    }
                                    // Preselects the first step, which the one-step rebut path
                                    // uses without asking.
                                    mTaskId = rows.optJSONObject(0).optString("activityId");
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 上传打卡信息，使用当前位置
     */
    private void doWorkOvertime() {
        // The record id and mWorkType are always sent, plus either the begin or the end address
        // and coordinates, all taken from the shared CurrentLocation at the moment of the call.
        OverTimeExecute execute = new OverTimeExecute();
        execute.setId(mId);
        execute.setOverTimeType(mWorkType);
        if (1 == mWorkType) {//开始加班
            execute.setActualBeginAddress(CurrentLocation.address);
            // Coordinates are turned into strings to fit the string setters of the request object.
            execute.setActualBeginLongitude(String.valueOf(CurrentLocation.longitude));
            execute.setActualBeginLatitude(String.valueOf(CurrentLocation.latitude));
        } else {//结束加班
            execute.setActualEndAddress(CurrentLocation.address);
            execute.setActualEndLongitude(String.valueOf(CurrentLocation.longitude));
            execute.setActualEndLatitude(String.valueOf(CurrentLocation.latitude));
        }
        OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-app-rest/api/human/workOverTime/update")
                .tag(this)
                .upJson(new Gson().toJson(execute))
                .execute(new com.zaltevo.ylcapplication.callback.StringCallback(mContext) {
                    @Override
                    protected void onDataReceived(String data) {
                        ToastUtil.showToast(getApplicationContext(), "打卡成功");
                        // A clock-in stores workOff=false, broadcasts WORK_ON with the saved
                        // interval (20 when none is stored), and then looks for tasks near the
                        // current location. A clock-out stores workOff=true, removes the saved
                        // currentTime, and broadcasts WORK_OFF.
                        if (1 == mWorkType) {
                            SPUtil.putBoolean(mContext, "workOff", false);
                            Intent intent = new Intent("com.zaltevo.ylcapplication.WORK_ON");
                            intent.putExtra("interval", SPUtil.getInt(mContext, "interval", 20));
                            mLocalBroadcastManager.sendBroadcast(intent);
                            doQueryTask();
                        } else {
                            SPUtil.putBoolean(mContext, "workOff", true);
                            SPUtil.removeKey(mContext, "currentTime");
                            Intent intent = new Intent("com.zaltevo.ylcapplication.WORK_OFF");
                            mLocalBroadcastManager.sendBroadcast(intent);
                        }
                    }

                    // Shows the server's reason text when the upload is refused.
                    @Override
                    public void onNo(String rspDesc) {
                        super.onNo(rspDesc);
                        ToastUtil.showToast(getApplicationContext(), rspDesc);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        isClickWork = false;
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        requestData();
                    }
                });
    }

    /**
     * Each decision dialog asks for a comment and sends a PUT to one shared workflow endpoint,
     * with the type (AGREE, DISAGREE or BACK), mApproveId and the trimmed comment. On success it
     * shows a toast and closes this screen.
     */
    private void agree() {
        LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_edit_text, null);
        final EditText editText = (EditText) layout.findViewById(R.id.et_content);
        editText.setHint(R.string.input_agree_reason);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.agree));
        builder.setView(layout);
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //同意
                ApproveParam param = new ApproveParam();
                param.setType("AGREE");
                param.setWorkflowListId(mApproveId);
                // An empty comment is sent as an empty string; this dialog does not check it.
                param.setComments(editText.getText().toString().trim());
                OkGo.<String>put(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/workflow/null/list/complete/task?app_token=" + CurrentInformation.appToken)
                        .upJson(new Gson().toJson(param))
                        .execute(new StringAppProModelCallback(mContext) {
                            @Override
                            protected void onModelReceived(JSONObject data) {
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
     * Same flow as agree(), differing only in the DISAGREE type, the hint and the dialog title.
     */
    private void disAgree() {
        LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_edit_text, null);
        final EditText editText = (EditText) layout.findViewById(R.id.et_content);
        editText.setHint(R.string.input_disagree_reason);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.disagree));
        builder.setView(layout);
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //不同意
                ApproveParam param = new ApproveParam();
                param.setType("DISAGREE");
                param.setWorkflowListId(mApproveId);
                param.setComments(editText.getText().toString().trim());
                OkGo.<String>put(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/workflow/null/list/complete/task?app_token=" + CurrentInformation.appToken)
                        .upJson(new Gson().toJson(param))
                        .execute(new StringAppProModelCallback(mContext) {
                            @Override
                            protected void onModelReceived(JSONObject data) {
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
     * Like agree() but typed BACK, and it also sends mTaskId as the step to return to; onClick
     * sets mTaskId just before calling here.
     */
    private void rebut() {
        LinearLayout layout = (LinearLayout) View.inflate(mContext, R.layout.dialog_edit_text, null);
        final EditText editText = (EditText) layout.findViewById(R.id.et_content);
        editText.setHint(R.string.input_rebut_reason);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.rebut));
        builder.setView(layout);
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //驳回
                ApproveParam param = new ApproveParam();
                param.setType("BACK");
                param.setWorkflowListId(mApproveId);
                param.setComments(editText.getText().toString().trim());
                // mTaskId is read when confirm is pressed, so a later choice in the step picker
                // would change it.
                param.setBackActivityId(mTaskId);
                OkGo.<String>put(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/workflow/null/list/complete/task?app_token=" + CurrentInformation.appToken)
                        .upJson(new Gson().toJson(param))
                        .execute(new StringAppProModelCallback(mContext) {
                            @Override
                            protected void onModelReceived(JSONObject data) {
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
     * 查询任务
     */
    private void doQueryTask() {
        // Runs only after a successful clock-in, sending the coordinates from CurrentLocation. A
        // non-empty result opens the task list with those tasks, and an empty one does nothing.
        OkGo.<BaseResponse<ArrayList<TaskDecompose>>>get(CurrentInformation.ip
                + "/zaltevo-company-app-rest/api/team/taskdecomposition/queryTaskListByAddress")
                .tag(mContext)
                .params("latitude", CurrentLocation.latitude)
                .params("longitude", CurrentLocation.longitude)
                .execute(new BaseJsonCallback<BaseResponse<ArrayList<TaskDecompose>>>(mContext) {
                    @Override
                    public void onSuccess(Response<BaseResponse<ArrayList<TaskDecompose>>> response) {
                        ArrayList<TaskDecompose> list = response.body().getData();
                        if (list != null && list.size() > 0) {
                            Intent intent = new Intent(mContext, TaskListActivity.class);
                            intent.putParcelableArrayListExtra("data", list);
                            startActivity(intent);
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the daily report's RESULT_OK continues the clock-out; backing out of it leaves the
        // user clocked in.
        if (requestCode == DAILY && resultCode == RESULT_OK) {
            doWorkOff();
        }
    }

    /**
     * 本地广播接收器，位置获取后继续打卡
     */
    class LocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                switch (action) {
                    case "com.zaltevo.ylcapplication.LOCATION"://位置已获取
                        if (isLocation) {
                            if (isClickWork) {
                                doWorkOvertime();
                            } else {
                                if (mProgressDialog.isShowing()) {
                                    mProgressDialog.dismiss();
                                }
                            }
                            isLocation = false;
                        }
                        break;
                }
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Requests tagged with this activity are cancelled here. That includes the ones tagged
        // with mContext, which is the same object. The receiver is also unregistered so location
        // broadcasts no longer reach a finished screen.
        OkGo.getInstance().cancelTag(this);
        mLocalBroadcastManager.unregisterReceiver(mLocalReceiver);
        ((MyApplication) getApplicationContext()).remove(this);
    }
}
