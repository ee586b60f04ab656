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
import com.zaltevo.ylcapplication.callback.ModelJsonCallback;
import com.zaltevo.ylcapplication.callback.StringAppCallback;
import com.zaltevo.ylcapplication.callback.StringAppProModelCallback;
import com.zaltevo.ylcapplication.callback.StringAppProTempCallback;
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
import com.lzy.okgo.request.base.Request;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Detail screen for one leave-in-lieu request. Its behaviour comes from the intent extras: "type"
 * (1 = to-do, 2 = handled, 3 = rebutted), "isMy", "id", "timeType" and "sick".
 */
public class TuneOffDetailActivity extends AppCompatActivity implements View.OnClickListener {
    private Context mContext;
    private TextView mTvLeaveTitle, mTvProposer, mTvDepartment, mTvTimeStart, mTvTimeEnd, mTvLeaveReason, mTvApprovalStatus, mTvDuration;
    private TextView mTvActualStartTime, mTvActualEndTime, mTvSickLeaveReason, mTvTitleActual, mTvActualTime;
    private ListView mListView;
    private List<DeployDetail> mDeployList = new ArrayList<>();
    private DeployDetailAdapter mAdapter;
    private String mId;
    private int mListType;
    private boolean mIsMy;
    private String[] taskArray;
    private String[] taskNameArray;
    private String mTaskId;
    private Button mBtnBottom;
    private int mTimeType;
    private View mFootView;
    private String mApproveId;

    private boolean isSick;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_office_detail);
        mContext = this;
        ((MyApplication) getApplicationContext()).add(this);

        initView();
    }

    private void initView() {
        // The "sick" extra is read again in parseDetail, so both reads must use the same key.
        isSick = getIntent().getBooleanExtra("sick", false);

        Intent intent = getIntent();
        mListType = intent.getIntExtra("type", 0);
        mIsMy = intent.getBooleanExtra("isMy", false);
        mId = intent.getStringExtra("id");
        mTimeType = intent.getIntExtra("timeType", 0);

        ImageView back= (ImageView) findViewById(R.id.iv_back);
        back.setOnClickListener(this);
        TextView tv = (TextView) findViewById(R.id.tv_title);
        if (mIsMy) {
            tv.setText(R.string.my_leave_in_lieu);
        } else {
            tv.setText(R.string.tune_off_detail);
        }

        Button btnAgree = (Button) findViewById(R.id.btn_agree);
        Button btnDisagree = (Button) findViewById(R.id.btn_disagree);
        Button btnRebut = (Button) findViewById(R.id.btn_rebut);
        Button btnEdit = (Button) findViewById(R.id.btn_edit);
        LinearLayout llBottom = (LinearLayout) findViewById(R.id.ll_bottom);
        LinearLayout llCheck = (LinearLayout) findViewById(R.id.ll_check);

        btnAgree.setOnClickListener(this);
        btnDisagree.setOnClickListener(this);
        btnRebut.setOnClickListener(this);
        btnEdit.setOnClickListener(this);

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

        mBtnBottom = (Button) findViewById(R.id.btn_bottom);
        mBtnBottom.setOnClickListener(this);
        // The bottom button always opens the sick leave screen. parseDetail decides whether it is
        // shown.
        mBtnBottom.setBackgroundResource(R.drawable.bg_rectangle_solid_red);
        mBtnBottom.setText(R.string.office_sick_leave);

        // The footer is only inflated here. parseDetail attaches it once the record has resumption
        // data.
        mFootView = View.inflate(mContext, R.layout.office_foot_view_sick_leave, null);
        mTvActualStartTime = (TextView) mFootView.findViewById(R.id.tv_actual_start_time);
        mTvActualEndTime = (TextView) mFootView.findViewById(R.id.tv_actual_end_time);
        mTvSickLeaveReason = (TextView) mFootView.findViewById(R.id.tv_sick_leave_reason);
        mTvTitleActual = (TextView) mFootView.findViewById(R.id.tv_title_actual);
        mTvActualTime = (TextView) mFootView.findViewById(R.id.tv_actual_time);

        switch (mListType) {
            case 1:
                mTvApprovalStatus.setText(R.string.todo);
                // Approval buttons appear only on the to-do list, and never for the user's own
                // request or in sick mode.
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

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Start and end are read back from the header text, so they are empty until the detail
            // request has filled it.
            case R.id.btn_bottom:
                Intent intent = new Intent(mContext, SickLeaveCreateActivity.class);
                intent.putExtra("type", OfficeConstant.SICK_LEAVE_TUNE_OFF_DAY);
                intent.putExtra("start", TimeUtil.minToTimeStamp(mTvTimeStart.getText().toString().trim()));
                intent.putExtra("end", TimeUtil.minToTimeStamp(mTvTimeEnd.getText().toString().trim()));
                intent.putExtra("id", mId);
                startActivity(intent);
                break;
            case R.id.btn_agree:
                agree();
                break;
            case R.id.btn_disagree:
                disAgree();
                break;
            case R.id.btn_rebut:
                // taskArray stays null until queryBackDeploy returns at least one node, so a tap
                // before that does nothing.
                if (null == taskArray) {
                    return;
                }
                // With several possible nodes the user picks one. A single node is used without
                // asking.
                if (taskArray.length > 1) {
                    new AlertDialog.Builder(mContext)
                            .setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.back_task))
                            .setItems(taskNameArray, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    mTaskId = taskArray[which];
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
            case R.id.btn_edit:
                startActivity(new Intent(mContext, TuneOffCreateActivity.class).putExtra("isEdit", true));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests run on every resume, so the screen also refreshes after returning from the
        // edit or sick leave screens.
        requestData();
    }

    private void requestData() {
        String url;
        // timeType 1 reads the overdays record. Any other value reads the overtime record, and
        // parseDetail must use the matching duration field.
        if (1 == mTimeType) {
            url = CurrentInformation.ip +
                    "/zaltevo-company-employeeAdmin-view/api/hr/used/overdays/";
        } else {
            url = CurrentInformation.ip +
                    "/zaltevo-company-employeeAdmin-view/api/hr/used/overtime/";
        }

        OkGo.<ModelResponse<Leave>>get(url + mId)
                .tag(this)
                .execute(new ModelJsonCallback<ModelResponse<Leave>>(mContext) {
                    @Override
                    public void onSuccess(Response<ModelResponse<Leave>> response) {
                        parseDetail(response.body().getModel());
                    }
                });

        // The whole history is fetched as one page of at most 100 rows.
        OkGo.<String>get(CurrentInformation.ip +
                "/zaltevo-company-employeeAdmin-view/api/workflow/all/list/get/histories?" +
                "gridtype=EXTJS&pagination=false&page=1&start=0&limit=100&dataId=" + mId)
                .tag(this)
                .execute(new StringAppCallback(mContext) {
                    @Override
                    protected void handleRows(JSONObject main, JSONArray rows) {
                        // The adapter is emptied first because this handler runs again on every
                        // resume.
                        mAdapter.clear();
                        for (int i = 0; i < rows.length(); i++) {
                            JSONObject object = rows.optJSONObject(i);
                            // On the to-do list every history row is shown. On the other lists
                            // only rows that have an approver are shown.
                            if (1 == mListType) {
                                mDeployList.add(JsonUtil.parseTodoDeploy(object));
                                // A row whose assignee is the current user supplies mApproveId,
                                // the workflow entry that agree, disagree and rebut act on. If no
                                // row matches, mApproveId is left as it was.
                                if (!object.isNull("assignee") && TextUtils.equals(CurrentInformation.ownerId,
                                        object.optJSONObject("assignee").optString("id"))) {
                                    mApproveId = object.optString("id");
                                    if (!mIsMy && !isSick) {
                                        queryBackDeploy();
                                    }
                                }
                            } else {
                                if (!object.isNull("approver")) {
                                    mDeployList.add(JsonUtil.parseDeploy(object));
                                }
                            }
                        }

                        // For handled requests the last history entry decides the status text.
                        // Only AGREE also changes the colour. Statuses other than AGREE and
                        // DISAGREE keep the header text.
                        if (2 == mListType && mDeployList.size() > 0) {
                            DeployDetail deploy = mDeployList.get(mDeployList.size() - 1);
                            String status = deploy.getTodoType();
                            if (TextUtils.equals("AGREE", status)) {
                                mTvApprovalStatus.setText(R.string.agree);
                                mTvApprovalStatus.setTextColor(getResources().getColor(R.color.btn_green));
                            } else if (TextUtils.equals("DISAGREE", status)) {
                                mTvApprovalStatus.setText(R.string.disagree);
                            }
                        }

                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Fills the header from the detail record. It runs on every resume, so each step must be safe
     * to repeat.
     */
    private void parseDetail(Leave leave) {
        mTvLeaveTitle.setText(leave.getTitle());
        mTvProposer.setText(leave.getCreationName());
        if (leave.getOrgan() != null) {
            mTvDepartment.setText(leave.getOrgan().getName());
        }
        mTvTimeStart.setText(leave.getApplyBeignTime());
        mTvTimeEnd.setText(leave.getApplyEndTime());
        mTvLeaveReason.setText(leave.getLeaveReason());
        // The duration field follows the endpoint chosen in requestData. For example, timeType 1
        // shows getTotalDate() followed by "天".
        if (1 == mTimeType) {
            mTvDuration.setText(String.valueOf(leave.getTotalDate()).concat("天"));
        } else {
            mTvDuration.setText(String.valueOf(leave.getLeaveTotalTime()).concat("小时"));
        }

        // A resumption record replaces the duration written above with its applied total and hides
        // the sick leave button.
        if (leave.getResumption() != null) {
            mBtnBottom.setVisibility(View.GONE);
            mTvDuration.setText(String.valueOf(leave.getResumption().getApplyTotalOverTime()).concat("小时"));
            // parseDetail runs on every resume; add the footer only once
            if (mListView.getFooterViewsCount() == 0) {
                mListView.addFooterView(mFootView);
            }
            mTvActualStartTime.setText(leave.getResumption().getBeignTime());
            mTvActualEndTime.setText(leave.getResumption().getEndTime());
            mTvSickLeaveReason.setText(leave.getResumption().getReason());
            mTvTitleActual.setText(R.string.office_actual_tune_off_hours_colon);
            mTvActualTime.setText(String.valueOf(leave.getResumption().getTotalOverTime()).concat("小时"));
        } else if (getIntent().getBooleanExtra("sick", false)) {
            mBtnBottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loads the workflow nodes that the current entry can be sent back to. They fill taskArray and
     * taskNameArray, which the rebut button reads.
     */
    private void queryBackDeploy() {
        String url = CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/workflow/null/list/"
                + mApproveId +
                "/get/back/activity";
        OkGo.<String>get(url)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // The token is added as a request parameter here because this plain
                        // StringCallback does not go through the app's own callbacks.
                        request.params("app_token", CurrentInformation.appToken);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String resp = response.body();
                        try {
                            JSONObject json = new JSONObject(resp);
                            String code = json.optString("errorCode");

                            // Only errorCode "0" is accepted. Any other code leaves the arrays as
                            // they were.
                            if (TextUtils.equals("0", code)) {
                                JSONArray array = json.optJSONArray("rows");
                                if (array.length() > 0) {
                                    taskArray = new String[array.length()];
                                    taskNameArray = new String[array.length()];
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject object = array.optJSONObject(i);
                                        taskArray[i] = object.optString("activityId");
                                        taskNameArray[i] = object.optString("activityName");
                                    }
                                    // The first node is preset as the rebut target, so rebut has a
                                    // node even if no choice is made.
                                    mTaskId = array.optJSONObject(0).optString("activityId");
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Sends an AGREE for mApproveId with the optional comment.
     */
    private void agree() {
        LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_edit_text, null);
        final EditText etContent = (EditText) layout.findViewById(R.id.et_content);
        etContent.setHint(R.string.input_agree_reason);

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.agree));
        builder.setView(layout);
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                ApproveParam param = new ApproveParam();
                param.setType("AGREE");
                param.setWorkflowListId(mApproveId);
                param.setComments(etContent.getText().toString().trim());

                OkGo.<String>put(CurrentInformation.ip +
                        "/zaltevo-company-employeeAdmin-view/api/workflow/null/list/complete/task" +
                        "?app_token=" + CurrentInformation.appToken)
                        .upJson(new Gson().toJson(param))
                        .execute(new StringAppProTempCallback(mContext) {
                            @Override
                            public void onFinish() {
                                super.onFinish();
                                // This request has no tag, so onDestroy does not cancel it and
                                // finish() still runs after the screen has gone.
                                finish();
                            }
                        });
            }
        });
        builder.setNegativeButton(R.string.cancel, null);
        builder.create().show();
    }

    /**
     * Same as agree() but sends DISAGREE. It also closes the screen in onFinish, whatever the
     * result.
     */
    private void disAgree() {
        LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_edit_text, null);
        final EditText etContent = (EditText) layout.findViewById(R.id.et_content);
        etContent.setHint(R.string.input_disagree_reason);

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.disagree));
        builder.setView(layout);
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                ApproveParam param = new ApproveParam();
                param.setType("DISAGREE");
                param.setWorkflowListId(mApproveId);
                param.setComments(etContent.getText().toString().trim());

                OkGo.<String>put(CurrentInformation.ip +
                        "/zaltevo-company-employeeAdmin-view/api/workflow/null/list/complete/task" +
                        "?app_token=" + CurrentInformation.appToken)
                        .upJson(new Gson().toJson(param))
                        .execute(new StringAppProTempCallback(mContext) {
                            @Override
                            public void onFinish() {
                                super.onFinish();
                                finish();
                            }
                        });
            }
        });
        builder.setNegativeButton(R.string.cancel, null);
        builder.create().show();
    }

    /**
     * Sends BACK with the node in mTaskId as the target.
     */
    private void rebut() {
        LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_edit_text, null);
        final EditText etContent = (EditText) layout.findViewById(R.id.et_content);
        etContent.setHint(R.string.input_rebut_reason);

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.rebut));
        builder.setView(layout);
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                ApproveParam param = new ApproveParam();
                param.setType("BACK");
                param.setWorkflowListId(mApproveId);
                param.setComments(etContent.getText().toString().trim());
                param.setBackActivityId(mTaskId);

                OkGo.<String>put(CurrentInformation.ip +
                        "/zaltevo-company-employeeAdmin-view/api/workflow/null/list/complete/task" +
                        "?app_token=" + CurrentInformation.appToken)
                        .upJson(new Gson().toJson(param))
                        .execute(new StringAppProModelCallback(mContext) {
                            @Override
                            protected void onModelReceived(JSONObject main) {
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
        // Cancels only the requests tagged with this activity: detail, history and back nodes. The
        // approval PUT requests are not tagged.
        OkGo.getInstance().cancelTag(this);
        ((MyApplication) getApplicationContext()).remove(this);
    }
}
