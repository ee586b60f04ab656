/*
 * Shows one business-trip application with its approval history, and lets an approver agree,
 * disagree or send it back to an earlier step. onCreate reads the intent extras and builds a
 * header view above a ListView of history entries. Each onResume calls requestData, which fills
 * the header from the application record and rebuilds the history list; while scanning the history
 * it stores the current user's workflow item in mApproveId and, for applications that are not the
 * user's own, loads the steps it can be sent back to. The agree, disagree and rebut handlers open
 * a comment dialog and PUT an ApproveParam built from that state, then finish on success.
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

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also acts as the click listener for the back arrow and all four bottom buttons, dispatching on
 * view id in onClick.
 */
public class DetailTravelActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "DetailTravelActivity";
    private ListView mListView;
    private TextView mTvTravelTitle;
    private TextView mTvProposer;
    private TextView mTvDepartment;
    private TextView mTvTravelLocation;
    private TextView mTvDepartureLocation;
    private TextView mTvExpectedStartTime;
    private TextView mTvExpectedTimeEnd;
    private TextView mTvTransportation;
    private TextView mTvTravelReason;
    private TextView mTvApprovalStatus;
    private LinearLayout mLlBottom;
    private LinearLayout mLlCheck;
    private Button mBtnAgree;
    private Button mBtnDisagree;
    private Button mBtnRebut;
    private Button mBtnEdit;

    /**
     * Application id from the "id" extra; appended to both GET URLs in requestData.
     */
    private String mId;
    /**
     * Id of the history row assigned to the current user; stays null until the history response
     * arrives with such a row, and is sent as workflowListId by every approval action.
     */
    private String mApproveId;
    /**
     * Comes from the "type" extra (default 0). 1 marks a to-do item, 2 takes its status from the
     * last history entry, 3 marks a sent-back item.
     */
    private int mListType;
    /**
     * True when the user is viewing their own trip. The check bar is then not shown and no
     * send-back steps are fetched.
     */
    private boolean mIsMy;

    private List<DeployDetail> mDeployList = new ArrayList<>();
    private DeployDetailAdapter mAdapter;
    private Context mContext;
    /**
     * Activity id sent as backActivityId when sending back; defaults to the first returned step
     * and is overwritten by the user's choice in onClick.
     */
    private String mTaskId;
    /**
     * Parallel arrays filled from the same rows in the same order, so index j of taskNameArray
     * labels the step whose id is taskArray[j]. Both stay null until a non-empty send-back list is
     * loaded.
     */
    private String[] taskArray;
    private String[] taskNameArray;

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
        // 判断是否是我的差旅
        mIsMy = intent.getBooleanExtra("isMy", false);
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        if (mIsMy) {
            tvTitle.setText(R.string.my_travel);
        } else {
            tvTitle.setText(R.string.travel_detail);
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

        // Inflated with a null parent because the ListView adopts it as a header below. The header
        // then occupies list position 0, ahead of the adapter's rows.
        View headView = LayoutInflater.from(mContext).inflate(R.layout.head_view_travel_detail, null);
        mTvTravelTitle = (TextView) headView.findViewById(R.id.tv_travel_title);
        mTvProposer = (TextView) headView.findViewById(R.id.tv_proposer);
        mTvDepartment = (TextView) headView.findViewById(R.id.tv_department);
        mTvDepartureLocation = (TextView) headView.findViewById(R.id.tv_departure_location);
        mTvTravelLocation = (TextView) headView.findViewById(R.id.tv_travel_location);
        mTvExpectedStartTime = (TextView) headView.findViewById(R.id.tv_expected_start_time);
        mTvExpectedTimeEnd = (TextView) headView.findViewById(R.id.tv_expected_time_end);
        mTvTransportation = (TextView) headView.findViewById(R.id.tv_transportation);
        mTvTravelReason = (TextView) headView.findViewById(R.id.tv_travel_reason);
        mTvApprovalStatus = (TextView) headView.findViewById(R.id.tv_approval_status);
        mListView = (ListView) findViewById(R.id.list_view);
        // Added before setAdapter, since older ListView versions accept header views only before
        // an adapter is set.
        mListView.addHeaderView(headView);
        // The adapter wraps mDeployList directly, so requestData changes that list in place and
        // then calls notifyDataSetChanged.
        mAdapter = new DeployDetailAdapter(mContext, R.layout.list_item_deploy_detail, mDeployList);
        mListView.setAdapter(mAdapter);
        // Type 1 shows the to-do status and, only for someone else's trip, reveals the
        // agree/disagree/rebut bar. Type 3 shows the sent-back status. Type 2's status is set
        // later from the history in requestData.
        switch (mListType) {
            case 1:
                mTvApprovalStatus.setText(R.string.todo);
                if (!mIsMy) {
                    mLlCheck.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                if (mIsMy) {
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
                // More than one send-back step opens a chooser; `which` indexes taskArray because
                // both arrays share order. Exactly one step skips the chooser. With no steps
                // loaded (own trip, empty rows or no response yet) a toast says there is no step
                // to send back to.
                if (taskArray != null && taskArray.length > 1) {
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
                    mTaskId = taskArray[0];
                    rebut();
                } else {
                    ToastUtil.showToast(getApplicationContext(), "无驳回节点");
                }
                break;
            case R.id.btn_edit:
                // Only the "isEdit" flag is passed to the edit screen. When the user returns,
                // onResume reloads this screen's data.
                Intent intent = new Intent(mContext, CreateTravelActivity.class).putExtra("isEdit", true);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refreshes the header and history every time the
        // screen comes back to the front, for example after editing. initView has already bound
        // every view that the callbacks write to.
        requestData();
    }

    private void requestData() {
        // First request loads the application record into the header. Both times are cut to their
        // first ten characters, so a value shaped "yyyy-MM-dd HH:mm:ss" shows as "yyyy-MM-dd".
        OkGo.get(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/hr/evection/apply/" + mId)
                .tag(this)
                .execute(new StringAppModelCallback(mContext) {
                    @Override
                    protected void onModelSuccess(JSONObject obj) {
                        mTvTravelTitle.setText(obj.optString("title"));
                        mTvProposer.setText(obj.optString("creationName"));
                        mTvDepartment.setText(obj.optJSONObject("organ").optString("name"));
                        mTvTravelLocation.setText(obj.optString("evectionSite"));
                        mTvDepartureLocation.setText(obj.optString("startSite"));
                        mTvExpectedStartTime.setText(obj.optString("beignTime").substring(0, 10));
                        mTvExpectedTimeEnd.setText(obj.optString("endTime").substring(0, 10));
                        mTvTransportation.setText(obj.optJSONObject("vehicleType").optString("label"));
                        mTvTravelReason.setText(obj.optString("evectionReason"));
                    }
                });
        // Second request loads the workflow history for the same id. pagination=false asks for all
        // rows in one response, so one callback rebuilds the whole list.
        OkGo.get(CurrentInformation.ip
                + "/zaltevo-company-employeeAdmin-view/api/workflow/all/list/get/histories?gridtype=EXTJS&pagination=false&page=1&start=0&limit=10&dataId="
                + mId)
                .tag(this)
                .execute(new StringAppCallback(mContext) {
                    @Override
                    protected void onListSuccess(JSONObject object, JSONArray array) {
                        // Cleared first because this callback runs on every onResume; without it
                        // the entries would be appended again each time.
                        mDeployList.clear();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject o = array.optJSONObject(i);
                            JSONObject approver = o.optJSONObject("approver");
                            // Only rows with an approver become list entries. Rows without one are
                            // still checked for the current user's assignment below.
                            if (approver != null) {
                                DeployDetail deployDetail = new DeployDetail();
                                deployDetail.setDeployName(o.optString("taskName"));
                                deployDetail.setDeployPerson(approver.optString("realname"));
                                deployDetail.setDeployTime(o.optLong("completedDatetime"));
                                deployDetail.setTodoType(o.optString("todoType"));
                                mDeployList.add(deployDetail);
                            }
                            // 获取审批id
                            if (!o.isNull("assignee") && TextUtils.equals(CurrentInformation.ownerId, o.optJSONObject("assignee").optString("id"))) {
                                mApproveId = o.optString("id");
                                // 获取当前审批的taskId
                                if (!mIsMy) {
                                    // Send-back steps are requested only for trips the user is
                                    // approving, not their own. The request carries the same
                                    // activity tag so onDestroy also cancels it.
                                    OkGo.get(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/workflow/null/list/"
                                            + mApproveId + "/get/back/activity")
                                            .tag(DetailTravelActivity.this)
                                            .execute(new StringCallback() {
                                                @Override
                                                public void onBefore(BaseRequest request) {
                                                    super.onBefore(request);
                                                    // The token is attached as a request parameter in
                                                    // onBefore, since this plain StringCallback lacks
                                                    // whatever the app's own callback classes add.
                                                    request.params("app_token", CurrentInformation.appToken);
                                                }

                                                @Override
                                                public void onSuccess(String s, Call call, Response response) {
                                                    try {
                                                        JSONObject v = new JSONObject(s);
                                                        // Runs only when errorCode is "0" and at least one
                                                        // row is returned. With an empty list the arrays
                                                        // keep their earlier values, so the rebut button
                                                        // falls back to its no-step toast on first load.
                                                        if (TextUtils.equals("0", v.optString("errorCode"))) {
                                                            JSONArray rows = v.optJSONArray("rows");
                                                            if (rows.length() > 0) {
                                                                taskArray = new String[rows.length()];
                                                                taskNameArray = new String[rows.length()];
                                                                for (int j = 0; j < rows.length(); j++) {
                                                                    JSONObject objectV = rows.optJSONObject(j);
                                                                    taskArray[j] = objectV.optString("activityId");
                                                                    taskNameArray[j] = objectV.optString("activityName");
                                                                }
                                                                // Preselects the first step so that mTaskId is set
                                                                // even when the user never chooses one.
                                                                mTaskId = rows.optJSONObject(0).optString("activityId");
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

                        // For type 2 the outcome comes from the last entry in the list. AGREE
                        // shows agree in green, DISAGREE shows disagree, and any other value
                        // leaves the status text unchanged.
                        if (2 == mListType && mDeployList.size() > 0) {
                            String todoType = mDeployList.get(mDeployList.size() - 1).getTodoType();
                            if (TextUtils.equals("AGREE", todoType)) {
                                mTvApprovalStatus.setText(R.string.agree);
                                mTvApprovalStatus.setTextColor(getResources().getColor(R.color.btn_green));
                            } else if (TextUtils.equals("DISAGREE", todoType)) {
                                mTvApprovalStatus.setText(R.string.disagree);
                            }
                        }
                        // Called once after the loop so the list redraws a single time with all
                        // entries.
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Opens a dialog with a comment field and, on confirm, PUTs an AGREE decision for mApproveId.
     * On success it shows a toast and finishes, which returns to the previous screen instead of
     * reloading this one.
     */
    private void agree() {
        LinearLayout editTextLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_edit_text, null);
        final EditText etContent = (EditText) editTextLayout.findViewById(R.id.et_content);
        etContent.setHint(R.string.input_agree_reason);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.agree));
        builder.setView(editTextLayout);
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                ApproveParam param = new ApproveParam();
                param.setType("AGREE");
                param.setWorkflowListId(mApproveId);
                // The comment is trimmed, so input made only of spaces is sent as an empty string.
                param.setComments(etContent.getText().toString().trim());
                // Unlike the GET requests, this PUT is not tagged, so the cancelTag call in
                // onDestroy does not cancel it. The token travels in the query string while the
                // decision goes in the JSON body.
                OkGo.put(CurrentInformation.ip
                        + "/zaltevo-company-employeeAdmin-view/api/workflow/null/list/complete/task?app_token="
                        + CurrentInformation.appToken)
                        .upJson(new Gson().toJson(param))
                        .execute(new StringAppProModelCallback(mContext) {
                            @Override
                            protected void onProSuccess(JSONObject response) {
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
     * Identical flow to agree except for the hint, the title and the DISAGREE type.
     */
    private void disAgree() {
        LinearLayout editTextLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_edit_text, null);
        final EditText etContent = (EditText) editTextLayout.findViewById(R.id.et_content);
        etContent.setHint(R.string.input_disagree_reason);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.disagree));
        builder.setView(editTextLayout);
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                ApproveParam param = new ApproveParam();
                param.setType("DISAGREE");
                param.setWorkflowListId(mApproveId);
                param.setComments(etContent.getText().toString().trim());
                OkGo.put(CurrentInformation.ip
                        + "/zaltevo-company-employeeAdmin-view/api/workflow/null/list/complete/task?app_token="
                        + CurrentInformation.appToken)
                        .upJson(new Gson().toJson(param))
                        .execute(new StringAppProModelCallback(mContext) {
                            @Override
                            protected void onProSuccess(JSONObject response) {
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
     * Sends a BACK decision carrying mTaskId, which onClick sets just before calling this.
     * Cancelling the dialog keeps the chosen step in mTaskId until another choice or a reload
     * replaces it.
     */
    private void rebut() {
        LinearLayout editTextLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_edit_text, null);
        final EditText etContent = (EditText) editTextLayout.findViewById(R.id.et_content);
        etContent.setHint(R.string.input_rebut_reason);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.rebut));
        builder.setView(editTextLayout);
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                ApproveParam param = new ApproveParam();
                param.setType("BACK");
                param.setWorkflowListId(mApproveId);
                param.setComments(etContent.getText().toString().trim());
                // Only the send-back decision sets backActivityId. The agree and disagree requests
                // leave it unset.
                param.setBackActivityId(mTaskId);
                OkGo.put(CurrentInformation.ip
                        + "/zaltevo-company-employeeAdmin-view/api/workflow/null/list/complete/task?app_token="
                        + CurrentInformation.appToken)
                        .upJson(new Gson().toJson(param))
                        .execute(new StringAppProModelCallback(mContext) {
                            @Override
                            protected void onProSuccess(JSONObject response) {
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
        // Cancels the pending GET requests tagged with this activity, including the nested
        // send-back lookup, so their callbacks do not write to views after the screen is gone.
        OkGo.getInstance().cancelTag(this);
        ((MyApplication) getApplicationContext()).remove(this);
    }
}
