/*
 * Shows one leave request together with its workflow history, and lets the current approver agree,
 * disagree or send the request back to an earlier node. initView reads the intent extras and
 * builds a ListView whose header holds the leave fields and whose rows are history entries. Every
 * onResume reloads both the leave record and the history list. When the history shows a row
 * assigned to the current user, that row's id goes into mApproveId and may trigger a back-node
 * query that fills taskArray and taskNameArray. The decision buttons open comment dialogs that PUT
 * the choice with mApproveId and close the screen on success. onDestroy cancels the requests
 * tagged with this activity.
 */
package com.zaltevo.ylcapplication.office.ui;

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
import com.zaltevo.ylcapplication.callback.ModelJsonProCallback;
import com.zaltevo.ylcapplication.callback.StringAppCallback;
import com.zaltevo.ylcapplication.callback.StringAppProModelCallback;
import com.zaltevo.ylcapplication.entity.ApproveParam;
import com.zaltevo.ylcapplication.entity.DeployDetail;
import com.zaltevo.ylcapplication.entity.ModelResponse;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.office.OfficeConstant;
import com.zaltevo.ylcapplication.office.entity.Leave;
import com.zaltevo.ylcapplication.util.JsonUtil;
import com.zaltevo.ylcapplication.util.TimeUtil;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.zaltevo.ylcapplication.util.ViewUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.base.Request;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A single onClick handles the back icon and every button by switching on the view id.
 */
public class LeaveDetailActivity extends AppCompatActivity implements View.OnClickListener {
    
    /**
     * 日志
     */
    private static final String TAG = "LeaveDetailActivity";
    /**
     * ID
     */
    private String mId;
    /**
     * 上下文
     */
    private Context mContext;
    /**
     * 列表详情
     */
    private ListView mListView;
    /**
     * 适配器
     */
    private DeployDetailAdapter mAdapter;
    /**
     * 节点信息
     */
    private List<DeployDetail> mDeployList = new ArrayList<>();
    /**
     * 按钮
     */
    private Button mBtnBottom;
    /**
     * 审批ID
     */
    private String mApproveId;
    /**
     * 列表的类型，待办 or 已办
     */
    private int mListType;
    /**
     * 我的 or 他的
     */
    private boolean mIsMy;
    /**
     * 请假的申请
     */
    private TextView mTvLeaveTitle;
    /**
     * 申请人
     */
    private TextView mTvProposer;
    /**
     * 申请部门
     */
    private TextView mTvDepartment;
    /**
     * 请假类型
     */
    private TextView mTvLeaveType;
    /**
     * 假期时间的开始
     */
    private TextView mTvTimeStart;
    /**
     * 假期时间的结束
     */
    private TextView mTvTimeEnd;
    /**
     * 请假的天数
     */
    private TextView mTvLeaveDays;
    /**
     * 请假原因
     */
    private TextView mTvLeaveReason;
    
    /**
     * 底部布局的View
     */
    private View mFootView;
    
    
    /**
     * Taken from the "sick" extra. When true, it keeps the check buttons hidden, skips the
     * back-node query and lets parseDetail show the bottom sick-leave button.
     */
    private boolean isSick;
    /**
     * 实际开始时间
     */
    private TextView mTvActualStartTime;
    /**
     * 实际结束时间
     */
    private TextView mTvActualEndTime;
    /**
     * 请假原因
     */
    private TextView mTvSickLeaveReason;
    /**
     * 审核状态
     */
    private TextView mTvApprovalStatus;
    /**
     * 任务ID
     */
    private String mTaskId;
    /**
     * 任务节点数组
     */
    private String[] taskArray;
    /**
     * 任务名称
     */
    private String[] taskNameArray;
    
    /**
     * Only builds the views here; the data is loaded in onResume so it is refreshed each time the
     * screen returns to the front.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_office_detail);
        mContext = this;
        ((MyApplication) getApplicationContext()).add(this);
        // The application registration above is paired with remove() in onDestroy.
        initView();
    }
    
    /**
     * 初始化View
     */
    private void initView() {
        Intent intent = getIntent();
        // If "type" is missing it defaults to 0, which falls to the default case below, so no
        // status text is set.
        mId = intent.getStringExtra("id");
        mListType = intent.getIntExtra("type", 0);
        mIsMy = intent.getBooleanExtra("isMy", false);
        
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(this);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        isSick = intent.getBooleanExtra("sick", false);
        if (mIsMy) {
            tvTitle.setText(R.string.my_leave);
        } else {
            tvTitle.setText(R.string.leave_detail);
        }
        
        Button btnAgree = (Button) findViewById(R.id.btn_agree);
        Button btnDisagree = (Button) findViewById(R.id.btn_disagree);
        Button btnRebut = (Button) findViewById(R.id.btn_rebut);
        Button btnEdit = (Button) findViewById(R.id.btn_edit);
        LinearLayout mLLBottom = (LinearLayout) findViewById(R.id.ll_bottom);
        LinearLayout llCheck = (LinearLayout) findViewById(R.id.ll_check);
        
        btnAgree.setOnClickListener(this);
        btnDisagree.setOnClickListener(this);
        btnRebut.setOnClickListener(this);
        btnEdit.setOnClickListener(this);
        
        // The header is inflated without a parent and added before setAdapter, which older Android
        // versions require. It scrolls above the history rows.
        View headView = LayoutInflater.from(mContext).inflate(R.layout.head_view_leave_detail, null);
        mTvLeaveTitle = (TextView) headView.findViewById(R.id.tv_leave_title);
        mTvProposer = (TextView) headView.findViewById(R.id.tv_proposer);
        mTvDepartment = (TextView) headView.findViewById(R.id.tv_department);
        mTvLeaveType = (TextView) headView.findViewById(R.id.tv_leave_type);
        mTvTimeStart = (TextView) headView.findViewById(R.id.tv_time_start);
        mTvTimeEnd = (TextView) headView.findViewById(R.id.tv_time_end);
        mTvLeaveDays = (TextView) headView.findViewById(R.id.tv_leave_day);
        mTvLeaveReason = (TextView) headView.findViewById(R.id.tv_leave_reason);
        mTvApprovalStatus = (TextView) headView.findViewById(R.id.tv_approval_status);
        
        mListView = (ListView) findViewById(R.id.list_view);
        mListView.addHeaderView(headView);
        // The adapter is backed by mDeployList, so handleRows appends to that list and then calls
        // notifyDataSetChanged.
        mAdapter = new DeployDetailAdapter(mContext, R.layout.list_item_deploy_detail, mDeployList);
        mListView.setAdapter(mAdapter);
        
        // The bottom button is always styled and labelled for sick leave here; parseDetail decides
        // whether it is shown.
        mBtnBottom = (Button) findViewById(R.id.btn_bottom);
        mBtnBottom.setOnClickListener(this);
        mBtnBottom.setBackgroundResource(R.drawable.bg_rectangle_solid_red);
        mBtnBottom.setText(R.string.office_sick_leave);
        
        // The footer is inflated only once. parseDetail attaches it only when the leave has a
        // resumption record.
        mFootView = View.inflate(mContext, R.layout.office_foot_view_sick_leave, null);
        mTvActualStartTime = (TextView) mFootView.findViewById(R.id.tv_actual_start_time);
        mTvActualEndTime = (TextView) mFootView.findViewById(R.id.tv_actual_end_time);
        mTvSickLeaveReason = (TextView) mFootView.findViewById(R.id.tv_sick_leave_reason);
        mTvTitleActual = (TextView) mFootView.findViewById(R.id.tv_title_actual);
        mTvActualTime = (TextView) mFootView.findViewById(R.id.tv_actual_time);
        
        // Type 1 marks the item as to-do and type 3 as rebutted. Type 2 gets its status later in
        // handleRows, from the last history entry.
        switch (mListType) {
            case 1:
                mTvApprovalStatus.setText(R.string.todo);
                // The approve buttons appear only for someone else's leave that is to-do and not
                // opened in sick mode, which is the same condition that gates queryBackDeploy.
                if (!mIsMy && !isSick) {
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
    
    
    /**
     * 点击事件
     *
     * @param v View
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_agree:
                // 同意
                agree();
                break;
            case R.id.btn_disagree:
                // 不同意
                disAgree();
                break;
            case R.id.btn_rebut:
                // 驳回
                if (taskArray == null) {
                    return;
                }
                // With several nodes, index which in the picker maps to the same index in
                // taskArray. For example, with rows [A, B], picking the second name sets mTaskId
                // to B.
                if (taskArray.length > 1) {
                    new android.support.v7.app.AlertDialog.Builder(mContext)
                            .setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.back_task))
                            .setItems(taskNameArray, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    mTaskId = taskArray[which];
                                    rebut();
                                }
                            }).show();
                } else if (taskArray.length == 1) {
                    // A single back node is used directly, with no picker shown.
                    mTaskId = taskArray[0];
                    rebut();
                } else {
                    ToastUtil.showToast(getApplicationContext(), "无驳回节点");
                }
                
                break;
            case R.id.btn_bottom:
                Intent intentSick = new Intent(mContext, SickLeaveCreateActivity.class);
                intentSick.putExtra("type", OfficeConstant.SICK_LEAVE_LEAVE);
                // The displayed start and end texts, set by parseDetail from the leave record, are
                // turned back into timestamps for the sick-leave screen.
                intentSick.putExtra("start", TimeUtil.minToTimeStamp(mTvTimeStart.getText().toString().trim()));
                intentSick.putExtra("end", TimeUtil.minToTimeStamp(mTvTimeEnd.getText().toString().trim()));
                intentSick.putExtra("id", mId);
                startActivity(intentSick);
                break;
            case R.id.btn_edit:
                // 编辑
                startActivity(new Intent(mContext, LeaveCreateActivity.class).putExtra("isEdit", true));
                break;
            default:
                break;
        }
    }
    
    /**
     * onResume
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume shows changes made in the sick-leave or edit screens. This is
        // why handleRows clears the list first and parseDetail checks the footer count.
        requestData();
    }
    
    /**
     * 请求Leave的数据
     */
    private void requestData() {
        ((GetRequest) OkGo.<String>get(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/hr/leave/" + mId)
                .tag(this))
                .execute(new ModelJsonProCallback<ModelResponse<Leave>>(mContext) {
                    @Override
                    public void onSuccess(Response<ModelResponse<Leave>> response) {
                        // The model is passed straight to parseDetail, which fills the header and
                        // footer views.
                        Leave leave = response.body().getModel();
                        parseDetail(leave);
                    }
                });
        
        // Fetches all history rows for this leave (dataId = mId) in one page with pagination off
        // and a limit of 100.
        OkGo.<String>get(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/workflow/all/list/get/histories?gridtype=EXTJS&pagination=false&page=1&start=0&limit=100&dataId=" + mId)
                .tag(this)
                .execute(new StringAppCallback(mContext) {
                    @Override
                    protected void handleRows(JSONObject response, JSONArray rows) {
                        // Clearing first means each reload starts from an empty list instead of
                        // adding to the previous rows.
                        mAdapter.clear();
                        for (int i = 0; i < rows.length(); i++) {
                            JSONObject jo = rows.optJSONObject(i);
                            // The to-do list keeps every history row; the other lists keep only
                            // rows that have an approver.
                            if (1 == mListType) {
                                mDeployList.add(JsonUtil.parseTodoDeploy(jo));
                                if (!jo.isNull("assignee")) {
                                    // The row assigned to the current user supplies mApproveId. If
                                    // several rows match, the last one wins, and a back-node query
                                    // runs for each match.
                                    if (TextUtils.equals(CurrentInformation.ownerId, jo.optJSONObject("assignee").optString("id"))) {
                                        mApproveId = jo.optString("id");
                                        if (!mIsMy && !isSick) {
                                            queryBackDeploy();
                                        }
                                    }
                                }
                            } else {
                                if (!jo.isNull("approver")) {
                                    mDeployList.add(JsonUtil.parseDeploy(jo));
                                }
                                
                            }
                        }
                        if (2 == mListType && mDeployList.size() > 0) {
                            String todoType = mDeployList.get(mDeployList.size() - 1).getTodoType();
                            if (TextUtils.equals("AGREE", todoType)) {
                                mTvApprovalStatus.setText(R.string.agree);
                                mTvApprovalStatus.setTextColor(getResources().getColor(R.color.btn_green));
                            } else if (TextUtils.equals("DISAGREE", todoType)) {
                                mTvApprovalStatus.setText(R.string.disagree);
                            }
                        }
                        
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }
    
    /**
     * 处理Leave数据
     *
     * @param leave leave
     */
    private void parseDetail(Leave leave) {
        // Organ and leave type are null-checked before use; the other fields are set directly from
        // the model.
        mTvLeaveTitle.setText(leave.getTitle());
        mTvProposer.setText(leave.getCreationName());
        if (leave.getOrgan() != null) {
            mTvDepartment.setText(leave.getOrgan().getName());
        }
        if (leave.getLeaveType() != null) {
            mTvLeaveType.setText(leave.getLeaveType().getLabel());
        }
        // The day count is shown as the number followed by the day character, e.g. a total of 3
        // shows as 3天.
        mTvLeaveDays.setText(String.valueOf(leave.getLeaveTotalTime()).concat("天"));
        mTvTimeStart.setText(leave.getApplyBeignTime());
        mTvTimeEnd.setText(leave.getApplyEndTime());
        mTvLeaveReason.setText(leave.getLeaveReason());
        // A resumption record hides the sick-leave button and overwrites the day count with the
        // resumption's applied total. It also shows the actual start time, end time, reason and
        // actual days in the footer.
        if (leave.getResumption() != null) {
            mBtnBottom.setVisibility(View.GONE);
            mTvLeaveDays.setText(String.valueOf(leave.getResumption().getApplyTotalDay()).concat("天"));
            // 每次onResume都会重新请求，避免重复添加底部View
            if (mListView.getFooterViewsCount() == 0) {
                mListView.addFooterView(mFootView);
            }
            mTvActualStartTime.setText(leave.getResumption().getBeignTime());
            mTvActualEndTime.setText(leave.getResumption().getEndTime());
            mTvSickLeaveReason.setText(leave.getResumption().getReason());
            mTvTitleActual.setText(R.string.office_actual_leave_days_colon);
            mTvActualTime.setText(String.valueOf(leave.getResumption().getTotalDay()));
        } else {
            // Without a resumption, the button is shown only in sick mode; otherwise it keeps the
            // visibility it already has.
            if (getIntent().getBooleanExtra("sick", false)) {
                mBtnBottom.setVisibility(View.VISIBLE);
            }
        }
    }
    
    /**
     * Shows the resumption's actual total days, next to the label set in mTvTitleActual.
     */
    private TextView mTvActualTime;
    /**
     * title
     */
    private TextView mTvTitleActual;
    
    /**
     * 查询该节点是否可供驳回
     */
    private void queryBackDeploy() {
        // Asks which earlier nodes the task mApproveId can be sent back to. Only errorCode "0"
        // with a non-empty rows array fills the arrays; otherwise they keep their previous values,
        // which is null on the first load.
        OkGo.<String>get(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/workflow/null/list/" + mApproveId + "/get/back/activity")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // The token is added as a request parameter in onStart, before the request
                        // is sent.
                        request.params("app_token", CurrentInformation.appToken);
                    }
                    
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jo = new JSONObject(response.body());
                            if (TextUtils.equals("0", jo.optString("errorCode"))) {
                                JSONArray ja = jo.optJSONArray("rows");
                                if (ja.length() > 0) {
                                    taskArray = new String[ja.length()];
                                    taskNameArray = new String[ja.length()];
                                    // The two arrays are filled in step, so index i in each names
                                    // the same node.
                                    for (int i = 0; i < ja.length(); i++) {
                                        JSONObject object = ja.optJSONObject(i);
                                        taskArray[i] = object.optString("activityId");
                                        taskNameArray[i] = object.optString("activityName");
                                    }
                                    // Selects the first node in advance; the rebut picker may
                                    // replace it.
                                    mTaskId = ja.optJSONObject(0).optString("activityId");
                                }
                            }
                        } catch (JSONException e) {
                            // A parse error is only printed, and the arrays are left unchanged.
                            e.printStackTrace();
                        }
                    }
                });
    }
    
    /**
     * 同意
     */
    private void agree() {
        // Confirming sends an AGREE ApproveParam with mApproveId and the trimmed comment as JSON
        // in a PUT, with the token in the query string. On success it shows a toast and closes the
        // screen.
        LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_edit_text, null);
        final EditText editText = (EditText) layout.findViewById(R.id.et_content);
        editText.setHint(R.string.input_agree_reason);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.agree));
        builder.setView(layout);
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ApproveParam param = new ApproveParam();
                param.setType("AGREE");
                param.setWorkflowListId(mApproveId);
                param.setComments(editText.getText().toString().trim());
                OkGo.<String>put(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/workflow/null/list/complete/task?app_token=" + CurrentInformation.appToken)
                        .upJson(new Gson().toJson(param))
                        .execute(new StringAppProModelCallback(mContext) {
                            @Override
                            protected void onModelReceived(JSONObject jsonObject) {
                                ToastUtil.showToast(getApplicationContext(), getString(R.string.approve_complete));
                                finish();
                            }
                        });
            }
        });
        // A null listener means cancel just dismisses the dialog.
        builder.setNegativeButton("取消", null);
        builder.create().show();
    }
    
    /**
     * 不同意
     */
    private void disAgree() {
        // Same flow as agree, but it sends the type DISAGREE with the disagree prompt.
        LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_edit_text, null);
        final EditText editText = (EditText) layout.findViewById(R.id.et_content);
        editText.setHint(R.string.input_disagree_reason);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.disagree));
        builder.setView(layout);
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
                            protected void onModelReceived(JSONObject jsonObject) {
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
     * 驳回
     */
    private void rebut() {
        // Same flow as agree with type BACK, plus backActivityId, which is read from mTaskId when
        // confirm is pressed.
        LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_edit_text, null);
        final EditText editText = (EditText) layout.findViewById(R.id.et_content);
        editText.setHint(R.string.input_rebut_reason);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.rebut));
        builder.setView(layout);
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ApproveParam param = new ApproveParam();
                param.setType("BACK");
                param.setWorkflowListId(mApproveId);
                param.setComments(editText.getText().toString().trim());
                param.setBackActivityId(mTaskId);
                OkGo.<String>put(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/workflow/null/list/complete/task?app_token=" + CurrentInformation.appToken)
                        .upJson(new Gson().toJson(param))
                        .execute(new StringAppProModelCallback(mContext) {
                            @Override
                            protected void onModelReceived(JSONObject jsonObject) {
                                ToastUtil.showToast(getApplicationContext(), getString(R.string.approve_complete));
                                finish();
                            }
                        });
            }
        });
        // Uses the string resource for the cancel label, unlike the literal used in agree and
        // disAgree.
        builder.setNegativeButton(R.string.cancel, null);
        builder.create().show();
        
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every request tagged with this activity (leave, history and back-node queries)
        // so their callbacks don't update views after destruction. The remove() call below undoes
        // the add() made in onCreate.
        OkGo.getInstance().cancelTag(this);
        ((MyApplication) getApplicationContext()).remove(this);
    }
}
