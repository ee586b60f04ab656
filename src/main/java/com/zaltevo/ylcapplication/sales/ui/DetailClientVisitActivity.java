/*
 * Shows one customer visit with its approval history, and lets the current user agree, disagree or
 * send the visit back to an earlier workflow step. onCreate reads the launch extras and builds the
 * views. Each onResume then fills the header either from the Parcelable passed in (when isMy is
 * true) or from a GET chosen by the list type, and it always reloads the history list. When a
 * history row is assigned to the current owner, its id becomes mApproveId; for visits that are not
 * the user's own, this also starts a lookup of the steps a rebut may return to. Each of the three
 * action buttons opens a comment dialog, sends a PUT that completes the workflow task, and then
 * closes the screen.
 */
package com.zaltevo.ylcapplication.sales.ui;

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
import com.zaltevo.ylcapplication.callback.StringAppProTempCallback;
import com.zaltevo.ylcapplication.entity.ApproveParam;
import com.zaltevo.ylcapplication.entity.DeployDetail;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.office.ui.TuneOffCreateActivity;
import com.zaltevo.ylcapplication.sales.entity.LinkmanInfo;
import com.zaltevo.ylcapplication.sales.entity.VisitParcelable;
import com.zaltevo.ylcapplication.sales.entity.VisitTemDetail;
import com.zaltevo.ylcapplication.util.CommonUtil;
import com.zaltevo.ylcapplication.util.JsonUtil;
import com.zaltevo.ylcapplication.util.TimeUtil;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.zaltevo.ylcapplication.util.ViewUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PutRequest;
import com.lzy.okgo.request.base.Request;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 客户拜访 详情
 * 同意、不同意、驳回审批
 */

public class DetailClientVisitActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView mTvProposer;
    private TextView mTvProposerDepartment;
    private TextView mTvClientName;
    private TextView mTvLinkman;
    private TextView mTvVisitDateOfPlan;
    private TextView mTvVisitAd;
    private TextView mTvVisitPurpose;
    private TextView mTvProjectName;
    private LinearLayout mLlProjectName;
    private TextView mTvRemark;
    private LinearLayout mLlRemark;
    private TextView mTvTimeStart;
    private TextView mTvStartAdd;
    private TextView mTvTimeEnd;
    private TextView mTvEndAdd;
    private TextView mTvDuration;
    private TextView mTvVisitResult;
    private TextView mTvApprovalStatus;
    private ListView mListView;
    private Button mBtnAgree;
    private Button mBtnDisagree;
    private Button mBtnRebut;
    private Button mBtnEdit;
    private LinearLayout mLlBottom;
    private LinearLayout mLlCheck;
    /**
     * The visit passed in by the caller. It is set only when isMy is true and is read by updateUI.
     */
    private VisitParcelable mVisit;

    /**
     * The list the screen was opened from. 1 and 5 mean a to-do approval, 3 and 7 a rebutted one,
     * and 2 and 6 take their progress from the history. It picks the status label, the detail
     * endpoint and how history rows are parsed.
     */
    private int mListType;
    /**
     * True when the visit came as a Parcelable. False when only its id was passed and the detail
     * must be fetched.
     */
    private boolean mIsMy;
    private boolean isAgress = true;


    private DeployDetailAdapter mAdapter;
    /**
     * The backing list given to mAdapter. History rows are appended here, and notifyDataSetChanged
     * is called once they are all in.
     */
    private List<DeployDetail> mDeployList = new ArrayList<>();

    /**
     * The visit id, used both in the detail URL and as dataId in the history query.
     */
    private String mId;
    /**
     * Ids of the steps a rebut can return to, matched by index with taskNameArray. It stays null
     * until queryBackDeploy receives at least one row, and the rebut button does nothing while it
     * is null.
     */
    private String[] taskArray;
    private String[] taskNameArray;
    /**
     * The step sent as backActivityId for a rebut. It is preset to the first returned step and
     * overwritten when the user picks one in the chooser.
     */
    private String mTaskId;
    /**
     * The workflow list entry for this visit that belongs to the current owner, taken from the
     * history. Every approval PUT sends it as workflowListId, and queryBackDeploy puts it in its
     * URL path.
     */
    private String mApproveId;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_office_detail);

        mContext = this;
        ((MyApplication) getApplicationContext()).add(this);
        initView();
    }

    /**
     * Reads the launch extras first, because isMy and the id decide what requestData loads later.
     * It then wires the buttons and builds the header and the list.
     */
    private void initView() {
        Intent intent = getIntent();
        mListType = intent.getIntExtra("type", 0);
        // isMy defaults to true, so a launch without the flag expects a Parcelable under the key
        // data.
        mIsMy = intent.getBooleanExtra("isMy", true);
        if (mIsMy) {
            mVisit = intent.getParcelableExtra("data");
            mId = mVisit.getId();
        } else {
            mId = intent.getStringExtra("id");
        }
        isAgress = intent.getBooleanExtra("AGREE", false);

        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(this);

        ((TextView) findViewById(R.id.tv_title)).setText(R.string.sales_visit_detail);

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

        // The visit fields live in a separately inflated header view, so they scroll above the
        // history rows in the same ListView.
        View view = View.inflate(mContext, R.layout.head_view_detail_client_visit, null);
        mTvClientName = (TextView) view.findViewById(R.id.tv_client_name);
        mTvLinkman = (TextView) view.findViewById(R.id.tv_linkman);
        mTvVisitDateOfPlan = (TextView) view.findViewById(R.id.tv_visit_date_of_plan);
        mTvVisitPurpose = (TextView) view.findViewById(R.id.tv_visit_purpose);
        mTvProjectName = (TextView) view.findViewById(R.id.tv_project_name);
        mLlProjectName = (LinearLayout) view.findViewById(R.id.ll_project_name);
        mTvRemark = (TextView) view.findViewById(R.id.tv_remark);
        mLlRemark = (LinearLayout) view.findViewById(R.id.ll_remark);
        mTvTimeStart = (TextView) view.findViewById(R.id.tv_time_start);
        mTvStartAdd = (TextView) view.findViewById(R.id.tv_start_add);
        mTvTimeEnd = (TextView) view.findViewById(R.id.tv_time_end);
        mTvEndAdd = (TextView) view.findViewById(R.id.tv_end_add);
        mTvVisitResult = (TextView) view.findViewById(R.id.tv_visit_result);
        mTvApprovalStatus = (TextView) view.findViewById(R.id.tv_approval_status);
        mTvProposer = (TextView) view.findViewById(R.id.tv_proposer);
        mTvProposerDepartment = (TextView) view.findViewById(R.id.tv_proposer_department);
        mTvVisitAd = (TextView) view.findViewById(R.id.tv_visit_ad);


        mListView = (ListView) findViewById(R.id.list_view);
        // The header is added before setAdapter, which older platform versions require for header
        // views.
        mListView.addHeaderView(view);
        mAdapter = new DeployDetailAdapter(mContext, R.layout.list_item_deploy_detail, mDeployList);
        mListView.setAdapter(mAdapter);

        // Sets the initial status label from the list type. Types 2 and 6 get their label later
        // from the last history entry, and only type 5 shows ll_check.
        switch (mListType) {
            case 1:
                mTvApprovalStatus.setText(R.string.todo);
                break;
            case 3:
            case 7:
                mTvApprovalStatus.setText(R.string.rebut);
                break;
            case 5:
                mTvApprovalStatus.setText(R.string.todo);
                mLlCheck.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Back closes the screen. Each of the three approval buttons opens a comment dialog before
        // anything is sent.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_agree:        //同意
                agree();
                break;
            case R.id.btn_disagree:     //不同意
                disAgree();
                break;
            case R.id.btn_rebut:        //驳回
                // taskArray is filled only by queryBackDeploy. That runs only for visits that are
                // not the user's own, in list type 1 or 5, after the history names the current
                // owner as assignee. Until then this button is ignored.
                if (null == taskArray)
                    return;
                // With several steps, the user picks one by name, and the chosen index maps to the
                // id at the same index. For example, picking the second name sets mTaskId to
                // taskArray[1].
                if (taskArray.length > 1) {
                    new AlertDialog.Builder(mContext)
                            .setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.back_task))
                            .setItems(taskNameArray
                                    , new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            mTaskId = taskArray[which];
                                            rebut();
                                        }
                                    }).show();
                } else if (taskArray.length == 1) {
                    mTaskId = taskArray[0];
                    rebut();
                } else
                    ToastUtil.showToast(getApplicationContext(), "无驳回节点");
                break;
            case R.id.btn_edit:         //编辑
                // Opens the create screen in edit mode, passing only the isEdit flag.
                startActivity(new Intent(mContext, TuneOffCreateActivity.class).putExtra("isEdit", true));
                break;
            default:
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only once, so the header and the history are refreshed
        // whenever the screen becomes visible again, for example after returning from the edit
        // screen.
        requestData();
    }

    private void requestData() {
        // Own visits already carry their data, so only the others fetch the detail.
        if (mIsMy) {
            updateUI();
        } else {
            String api;
            String ip = CurrentInformation.ip;
            // The endpoint depends on the list type: 1, 3, 5 and 7 read the temporary plan, 2 and
            // 6 the plan detail, and any other type the visit record. All three responses go
            // through parseTempVisit into VisitTemDetail.
            switch (mListType) {
                case 1:
                case 3:
                case 5:
                case 7:
                    api = ip + "/zaltevo-company-employeeAdmin-view/api/sales/customerVisitTemporaryPlan/" + mId;
                    break;
                case 2:
                case 6:
                    api = ip + "/zaltevo-company-employeeAdmin-view/api/sales/customerVisitPlanDetails/getCustomerVisitPlanDetail/" + mId;
                    break;
                default:
                    api = ip + "/zaltevo-company-employeeAdmin-view/api/sales/customerVisit/" + mId;
                    break;
            }
            OkGo.<String>get(api)
                    .tag(this)
                    .execute(new StringAppModelCallback(mContext) {
                        @Override
                        protected void onModelReceived(JSONObject jsonObj) {
                            parseTempVisit(jsonObj);
                        }
                    });
        }
        //审批记录
        OkGo.<String>get(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/workflow/all/list/get/" +
                "histories?gridtype=EXTJS&pagination=false&page=1&start=0&limit=100" +
                "&dataId=" + mId)
                .tag(this)
                .execute(new StringAppCallback(mContext) {
                    @Override
                    protected void handleRows(JSONObject resultObject, JSONArray rows) {
                        // The history query asks for one unpaged list with limit 100, filtered by
                        // dataId mId. The adapter is cleared first because this request repeats on
                        // every resume.
                        mAdapter.clear();
                        JSONObject jsonObject;
                        for (int i = 0; i < rows.length(); i++) {
                            jsonObject = rows.optJSONObject(i);
                            // To-do lists (1 and 5) keep every row and look for the one assigned
                            // to the current owner. Other lists keep only rows that already have
                            // an approver.
                            if (mListType == 1 || mListType == 5) {
                                mDeployList.add(JsonUtil.parseTodoDeploy(jsonObject));
                                // isNull is checked first because optJSONObject on a JSON null
                                // assignee returns null, and optString would then be called on
                                // null. If several rows match, mApproveId ends as the last match,
                                // and queryBackDeploy is started once per match.
                                if (!jsonObject.isNull("assignee")
                                        && TextUtils.equals(CurrentInformation.ownerId, jsonObject.optJSONObject("assignee").optString("id"))) {
                                    mApproveId = jsonObject.optString("id");  //审批ID
                                    if (!mIsMy) {
                                        queryBackDeploy();  //获取退回节点任务
                                    }
                                }
                            } else {
                                if (!jsonObject.isNull("approver"))
                                    mDeployList.add(JsonUtil.parseDeploy(jsonObject));
                            }

                        }
                        if (2 == mListType || 6 == mListType) {   //审批记录中显示进度
                            if (mDeployList.size() > 0) {
                                String status = mDeployList.get(mDeployList.size() - 1).getTodoType();
                                if (TextUtils.equals("AGREE", status)) {
                                    mTvApprovalStatus.setText(R.string.agree);
                                    mTvApprovalStatus.setTextColor(getResources().getColor(R.color.btn_green));
                                } else if (TextUtils.equals("DISAGREE", status)) {
                                    mTvApprovalStatus.setText(R.string.disagree);
                                }
                            }

                        }
                        // A single refresh after all rows are appended.
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Fills the header from the Parcelable. Each linkman is shown as the name, then the first
     * non-empty of work phone, phone 1 and phone 2 in brackets, then a comma.
     */
    private void updateUI() {
        mTvProposer.setText(mVisit.getCreationName());
        mTvProposerDepartment.setText(mVisit.getVistDepartment());

        mTvClientName.setText(mVisit.getCustomerInfo().getCustomerNameCn());
        StringBuilder stringBuilder = new StringBuilder();
        for (LinkmanInfo linkmanInfo : mVisit.getLinkmanInfos()) {
            stringBuilder.append(linkmanInfo.getLinkmanName());
            String phone = "";
            if (!CommonUtil.isNull(linkmanInfo.getLinkmanWorkTell()))
                phone = linkmanInfo.getLinkmanWorkTell();
            else if (!CommonUtil.isNull(linkmanInfo.getLinkmanPhone1()))
                phone = linkmanInfo.getLinkmanPhone1();
            else if (!CommonUtil.isNull(linkmanInfo.getLinkmanPhone2()))
                phone = linkmanInfo.getLinkmanPhone2();
            if (!CommonUtil.isNull(phone)) {
                stringBuilder.append("(");
                stringBuilder.append(phone);
                stringBuilder.append(")");
            }
            stringBuilder.append(",");
        }
        // Drops the trailing comma, so two linkmen give A(123),B, and then A(123),B. An empty
        // linkman list leaves the builder empty, and this check skips it.
        if (stringBuilder.length() > 1)
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        mTvLinkman.setText(stringBuilder);
        mTvVisitDateOfPlan.setText(TimeUtil.formatDay(mVisit.getVisitDate()));
        mTvVisitAd.setText(mVisit.getVisitAddress());
        mTvVisitPurpose.setText(mVisit.getVisitTarget());
        // The project and remark rows are only ever made visible here when they have a value; this
        // code never hides them again.
        if (null != mVisit.getProjectInfo()) {
            mLlProjectName.setVisibility(View.VISIBLE);
            mTvProjectName.setText(mVisit.getProjectInfo().getProjectName());
        }
        if (!CommonUtil.isNull(mVisit.getRemark())) {
            mLlRemark.setVisibility(View.VISIBLE);
            mTvRemark.setText(mVisit.getRemark());
        }
    }

    /**
     * Fetches the steps this approval can be sent back to. The app token is added as a request
     * parameter in onStart, before the request goes out, rather than in the URL as the approval
     * PUTs do.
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
                        String body = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            String errorCode = jsonObject.optString("errorCode");
                            // Only errorCode 0 is accepted. Each row gives an activityId and its
                            // display name at the same index. An empty row list leaves the
                            // previous arrays and mTaskId unchanged.
                            if (TextUtils.equals("0", errorCode)) {
                                JSONArray rows = jsonObject.optJSONArray("rows");
                                if (rows.length() > 0) {
                                    taskArray = new String[rows.length()];
                                    taskNameArray = new String[rows.length()];
                                    for (int i = 0; i < rows.length(); i++) {
                                        JSONObject object = rows.optJSONObject(i);
                                        taskArray[i] = object.optString("activityId");
                                        taskNameArray[i] = object.optString("activityName");
                                    }
                                    mTaskId = rows.optJSONObject(0).optString("activityId");
                                }
                            }
                        } catch (JSONException e) {
                            // A body that is not valid JSON is only logged, and the rebut step
                            // lists stay as they were.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Fills the header the same way as updateUI, but from the detail response converted by Gson
     * into VisitTemDetail. Linkmen are joined with a full-width comma instead of an ASCII one.
     */
    private void parseTempVisit(JSONObject object) {
        Gson gson = new Gson();
        VisitTemDetail temVisit = gson.fromJson(object.toString(), VisitTemDetail.class);
        mTvProposer.setText(temVisit.getCreationName());
        mTvProposerDepartment.setText(temVisit.getVistDepartment());

        mTvClientName.setText(temVisit.getCustomerInfo().getCustomerNameCn());
        StringBuilder stringBuilder = new StringBuilder();
        for (VisitTemDetail.LinkmanInfosBean linkmanInfo : temVisit.getLinkmanInfos()) {
            stringBuilder.append(linkmanInfo.getLinkmanName());
            String phone = "";
            if (!CommonUtil.isNull(linkmanInfo.getLinkmanWorkTell()))
                phone = linkmanInfo.getLinkmanWorkTell();
            else if (!CommonUtil.isNull(linkmanInfo.getLinkmanPhone1()))
                phone = linkmanInfo.getLinkmanPhone1();
            else if (!CommonUtil.isNull(linkmanInfo.getLinkmanPhone2()))
                phone = linkmanInfo.getLinkmanPhone2();
            if (!CommonUtil.isNull(phone)) {
                stringBuilder.append("(");
                stringBuilder.append(phone);
                stringBuilder.append(")");
            }
            stringBuilder.append("，");
        }
        // The full-width comma is a single char, so one deleteCharAt removes the whole trailing
        // separator here too.
        if (stringBuilder.length() > 1)
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        mTvLinkman.setText(stringBuilder);
        mTvVisitDateOfPlan.setText(TimeUtil.formatDay(temVisit.getVisitDate()));
        mTvVisitAd.setText(temVisit.getVisitAddress());
        mTvVisitPurpose.setText(temVisit.getVisitTarget());
        if (null != temVisit.getProjectInfo()) {
            mLlProjectName.setVisibility(View.VISIBLE);
            mTvProjectName.setText(temVisit.getProjectInfo().getProjectName());
        }
        if (!CommonUtil.isNull(temVisit.getRemark())) {
            mLlRemark.setVisibility(View.VISIBLE);
            mTvRemark.setText(temVisit.getRemark());
        }
    }

    /**
     * Asks for an optional comment. On confirm, it completes the current task with type AGREE for
     * mApproveId, sending the trimmed comment. The token goes in the query string, and the
     * parameters are sent as the JSON body.
     */
    private void agree() {
        LinearLayout linearLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_edit_text, null);
        final EditText editText = (EditText) linearLayout.findViewById(R.id.et_content);
        editText.setHint(R.string.input_agree_reason);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.agree));
        builder.setView(linearLayout);
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface di, int which) {
                ApproveParam approveParam = new ApproveParam();
                approveParam.setType("AGREE");
                approveParam.setWorkflowListId(mApproveId);
                approveParam.setComments(editText.getText().toString().trim());
                PutRequest put = OkGo.<String>put(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/workflow/null/list/complete/task?app_token="
                        + CurrentInformation.appToken).upJson(new Gson().toJson(approveParam));
                put.execute(new StringAppProTempCallback(mContext) {
                    @Override
                    public void onFinish() {
                        // onFinish runs after the request ends, whether it succeeded or failed, so
                        // the screen closes either way.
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
     * Works like agree but sends DISAGREE, with the disagree hint and title.
     */
    private void disAgree() {
        LinearLayout linearLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_edit_text, null);
        final EditText editText = (EditText) linearLayout.findViewById(R.id.et_content);
        editText.setHint(R.string.input_disagree_reason);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.disagree));
        builder.setView(linearLayout);
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface di, int which) {

                ApproveParam approveParam = new ApproveParam();
                approveParam.setType("DISAGREE");
                approveParam.setWorkflowListId(mApproveId);
                approveParam.setComments(editText.getText().toString().trim());
                PutRequest put = OkGo.<String>put(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/workflow/null/list/complete/task?app_token="
                        + CurrentInformation.appToken).upJson(new Gson().toJson(approveParam));
                put.execute(new StringAppProTempCallback(mContext){
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // As in agree, the screen closes once the request ends, whatever its
                        // outcome.
                        finish();
                    }
                });
            }
        });
        builder.setNegativeButton(R.string.cancel, null);
        builder.create().show();
    }

    /**
     * Completes the task with type BACK and sends mTaskId as backActivityId. That is either the
     * step picked in onClick or the first one returned by queryBackDeploy.
     */
    private void rebut() {
        LinearLayout linearLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_edit_text, null);
        final EditText editText = (EditText) linearLayout.findViewById(R.id.et_content);
        editText.setHint(R.string.input_rebut_reason);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.rebut));
        builder.setView(linearLayout);
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface di, int which) {

                ApproveParam approveParam = new ApproveParam();
                approveParam.setType("BACK");
                approveParam.setWorkflowListId(mApproveId);
                approveParam.setComments(editText.getText().toString().trim());
                approveParam.setBackActivityId(mTaskId);
                PutRequest put = OkGo.<String>put(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/workflow/null/list/complete/task?app_token="
                        + CurrentInformation.appToken).upJson(new Gson().toJson(approveParam));
                put.execute(new StringAppProModelCallback(mContext) {
                    @Override
                    protected void onModelReceived(JSONObject jsonObj) {
                        // Unlike agree and disagree, this closes the screen only inside
                        // onModelReceived, and it shows a completion toast first.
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
        // The detail, history and back-node requests are tagged with this activity, so they are
        // cancelled here. The approval PUTs have no tag and keep running.
        OkGo.getInstance().cancelTag(this);
        ((MyApplication) getApplicationContext()).remove(this);
    }
}
