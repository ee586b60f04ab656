/*
 * Shows one receipt application with its workflow history, and lets the current approver agree,
 * disagree or send it back. initView reads the intent extras: for the user's own application it
 * shows the parcelled receipt directly, otherwise it fetches the receipt by the workflow object
 * id. onResume calls requestData, which reloads the history, finds the row assigned to the current
 * user as mApproveId and, for someone else's application, asks queryBackDeploy for the steps it
 * can be sent back to. agree, disAgree and rebut each PUT a decision built on mApproveId and close
 * the screen on success.
 */
package com.zaltevo.ylcapplication.project.ui;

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

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.zaltevo.ylcapplication.office.ui.LeaveCreateActivity;
import com.zaltevo.ylcapplication.project.entity.ReceiptApply;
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
 * 收款详情
 */

public class ReceiptApplyDetailActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * The activity itself; used for inflation, dialogs and network callbacks.
     */
    private Context mContext;
    /**
     * Key for both the receipt and history queries: the receipt's id for own applications, the
     * workflow's object id otherwise; stays null when the workflow is missing.
     */
    private String mId;

    /**
     * Backing list the adapter was built on; requestData appends parsed history rows here.
     */
    private List<DeployDetail> mDeployList = new ArrayList<>();
    private DeployDetailAdapter mAdapter;

    private HeadViewHolder mHeadViewHolder;

    /**
     * Id of the history row assigned to the current user; sent as workflowListId by all three
     * decisions and used to query back steps.
     */
    private String mApproveId;
    /**
     * Step to send the application back to; defaults to the first back step, then is overwritten
     * by the user's choice before rebut().
     */
    private String mTaskId;

    /**
     * Defaults to true when the extra is absent; picks both the receipt source and how history
     * rows are parsed.
     */
    private boolean mIsMy;
    /**
     * From the "type" extra, default 0: 1 marks the item as to-do, 2 derives the status from
     * history, 3 marks it sent back.
     */
    private int mListType;
    private ReceiptApply mReceipt;
    /**
     * Parallel to taskNameArray, index for index; both stay null until queryBackDeploy gets at
     * least one row.
     */
    private String[] taskArray;
    private String[] taskNameArray;

    /**
     * Registers with the application object here and unregisters in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_office_detail);
        mContext = this;
        ((MyApplication) getApplicationContext()).add(this);
        initView();
    }

    private void initView() {

        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);

        TextView tvTitle = (TextView) findViewById(R.id.tv_title);

        Intent intent = getIntent();
        // Read before the header and status are set up, since both the switch below and
        // requestData branch on it.
        mListType = intent.getIntExtra("type", 0);

        mIsMy = intent.getBooleanExtra("isMy", true);
        // Read on both paths, so the "data" extra must be supplied either way.
        mReceipt = intent.getParcelableExtra("data");

        Button btnAgree = (Button) findViewById(R.id.btn_agree);
        Button btnDisAgree = (Button) findViewById(R.id.btn_disagree);
        Button btnRebut = (Button) findViewById(R.id.btn_rebut);
        Button btnEdit = (Button) findViewById(R.id.btn_edit);
        LinearLayout llCheck = (LinearLayout) findViewById(R.id.ll_check);

        btnAgree.setOnClickListener(this);
        btnDisAgree.setOnClickListener(this);
        btnRebut.setOnClickListener(this);
        btnEdit.setOnClickListener(this);

        // Inflated without a parent because the ListView adds it as its header; the holder binds
        // its fields at construction.
        View headView = View.inflate(mContext, R.layout.head_view_receipt_detail, null);
        mHeadViewHolder = new HeadViewHolder(headView);

        if (mIsMy) {
            tvTitle.setText(R.string.project_receipt_detail_detail);
            // updateUI does not read mId, so assigning mId afterwards is harmless. For the user's
            // own application, the history is keyed by the receipt's id.
            updateUI();
            mId = mReceipt.getId();
        } else {
            // Without a workflow, the title and mId stay unset and no receipt query runs.
            if (null != mReceipt.getWorkflow()) {
                tvTitle.setText(String.format(getString(R.string.project_who_receipt), mReceipt.getWorkflow().getCreationName()));

                mId = mReceipt.getWorkflow().getObjectId();
                queryReceipt();
            }
        }

        // The header is added before setAdapter, which older Android versions require.
        ListView listView = (ListView) findViewById(R.id.list_view);
        listView.addHeaderView(headView);
        mAdapter = new DeployDetailAdapter(mContext, R.layout.list_item_deploy_detail, mDeployList);
        listView.setAdapter(mAdapter);

        // Other types leave the status text at its layout value here; type 2 is filled in later by
        // requestData.
        switch (mListType) {
            case 1:
                mHeadViewHolder.mTvApprovalStatus.setText(R.string.todo);
                if (!mIsMy) {
                    // The decision buttons appear only for someone else's application on the to-do
                    // list.
                    llCheck.setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                mHeadViewHolder.mTvApprovalStatus.setText(R.string.rebut);
                break;
        }
    }

    /**
     * Replaces mReceipt with the server's copy parsed by Gson and then refreshes the header;
     * tagged with this activity so onDestroy can cancel it.
     */
    private void queryReceipt() {

        OkGo.<String>get(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/financialManager/receiveMoneyManager/" + mId)
                .tag(this)
                .execute(new StringAppModelCallback(mContext) {
                    @Override
                    protected void onModelReceived(JSONObject jsonObject) {
                        Gson gson = new Gson();
                        mReceipt = gson.fromJson(jsonObject.toString(), ReceiptApply.class);
                        updateUI();
                    }
                });
    }

    /**
     * Copies the receipt into the header views; mTvInvoiceType gets the applied money, so
     * getReceiveApplyMoney() must be non-null for doubleValue().
     */
    private void updateUI() {

        mHeadViewHolder.mTvReceiptCode.setText(mReceipt.getCode());
        mHeadViewHolder.mTvProposer.setText(mReceipt.getReceiveApplyUserName());
        mHeadViewHolder.mTvApplyTime.setText(TimeUtil.formatTimeMinute(mReceipt.getReceiveApplyDate()));
        mHeadViewHolder.mTvProjectName.setText(mReceipt.getProjectName());
        mHeadViewHolder.mTvInvoiceType.setText(CommonUtil.formatMoney(mReceipt.getReceiveApplyMoney().doubleValue()));
        mHeadViewHolder.mTvBankName.setText(mReceipt.getBankName());
        mHeadViewHolder.mTvBankAccount.setText(mReceipt.getBankAccount());
        mHeadViewHolder.mTvBankAd.setText(mReceipt.getBankAddress());
        mHeadViewHolder.mTvRemark.setText(mReceipt.getRemark());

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

                // Until back steps have loaded, tapping the button does nothing.
                if (null == taskArray) {
                    break;
                }

                // With several back steps the user picks one by name; since the arrays are
                // parallel, the picked index selects its step id. With exactly one, it is used
                // without asking.
                if (taskArray.length > 1) {
                    new AlertDialog.Builder(mContext)
                            .setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.back_task))
                            .setItems(taskNameArray, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Set before rebut() because rebut's request reads mTaskId.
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

                startActivity(new Intent(mContext, LeaveCreateActivity.class).putExtra("isEdit", true));
                break;
        }
    }

    /**
     * Runs on every return to the foreground, so the history is reloaded after each visit, not
     * only on first creation.
     */
    @Override
    protected void onResume() {
        super.onResume();

        requestData();
    }

    /**
     * Loads at most 100 history rows for mId in one unpaginated request, then rebuilds the list
     * and, for type 2, the status text.
     */
    private void requestData() {

        OkGo.<String>get(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/workflow/all/list/get/histories?gridtype=EXTJS&pagination=false&page=1&start=0&limit=100&dataId=" + mId)
                .tag(this)
                .execute(new StringAppCallback(mContext) {
                    @Override
                    protected void handleRows(JSONObject jsonObject, JSONArray jsonArray) {

                        mAdapter.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.optJSONObject(i);
                            // Own or to-do items keep every row, parsed as to-do entries; other
                            // lists keep only rows that have an approver.
                            if (mIsMy || 1 == mListType) {
                                DeployDetail deployDetail = JsonUtil.parseTodoDeploy(object);
                                mDeployList.add(deployDetail);
                                // A row assigned to the current user supplies mApproveId; if
                                // several match, the last one wins and a back-step query starts
                                // for each match.
                                if (!object.isNull("assignee")) {
                                    if (TextUtils.equals(CurrentInformation.ownerId, object.optJSONObject("assignee").optString("id"))) {
                                        mApproveId = object.optString("id");
                                        if (!mIsMy) {
                                            queryBackDeploy();
                                        }
                                    }
                                }
                            } else {
                                if (!object.isNull("approver")) {
                                    DeployDetail deployDetail = JsonUtil.parseDeploy(object);
                                    mDeployList.add(deployDetail);
                                }
                            }
                        }

                        if (2 == mListType && mDeployList.size() > 0) {
                            String status = mDeployList.get(mDeployList.size() - 1).getTodoType();
                            if (TextUtils.equals("AGREE", status)) {
                                mHeadViewHolder.mTvApprovalStatus.setText(R.string.agree);
                                mHeadViewHolder.mTvApprovalStatus.setTextColor(getResources().getColor(R.color.btn_green));
                            } else if (TextUtils.equals("DISAGREE", status)) {
                                mHeadViewHolder.mTvApprovalStatus.setText(R.string.disagree);
                            }
                        }
                        // Refreshes the list once, after all rows have been appended.
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Fetches the steps this approval can be sent back to. It uses the plain OkGo callback, so the
     * app token is added in onStart, and the body's errorCode must equal "0" before rows are read.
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
                            if (TextUtils.equals("0", jsonObject.optString("errorCode"))) {
                                JSONArray rows = jsonObject.optJSONArray("rows");
                                // The arrays are built only for a non-empty result, so once set
                                // they hold at least one step; mTaskId defaults to the first.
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
                            // A malformed body only logs; the arrays keep whatever they held
                            // before.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Asks for an optional reason, then sends an AGREE decision for mApproveId with the trimmed
     * text as comments; on success it shows a toast and closes the screen.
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
            public void onClick(DialogInterface dialog, int which) {

                ApproveParam param = new ApproveParam();
                param.setType("AGREE");
                param.setWorkflowListId(mApproveId);
                param.setComments(editText.getText().toString().trim());

                // This request has no tag, so onDestroy's cancelTag does not cancel it.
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
     * Same flow as agree(), but the decision type sent is DISAGREE.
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
     * Same flow as agree() with type BACK, plus the step chosen in onClick as backActivityId;
     * callers set mTaskId first.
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

        builder.setNegativeButton(R.string.cancel, null);

        builder.create().show();
    }

    /**
     * Cancelling every request tagged with this activity keeps late callbacks away from a
     * destroyed activity's views; the untagged decision requests are not affected.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(this);
        ((MyApplication) getApplicationContext()).remove(this);
    }

    /**
     * Its fields are package-private because the generated binding class assigns and clears them
     * directly.
     */
    class HeadViewHolder {
        @BindView(R.id.tv_receipt_code)
        TextView mTvReceiptCode;
        @BindView(R.id.tv_proposer)
        TextView mTvProposer;
        @BindView(R.id.tv_apply_time)
        TextView mTvApplyTime;
        @BindView(R.id.tv_project_name)
        TextView mTvProjectName;
        @BindView(R.id.tv_invoice_type)
        TextView mTvInvoiceType;
        @BindView(R.id.tv_bank_name)
        TextView mTvBankName;
        @BindView(R.id.tv_bank_account)
        TextView mTvBankAccount;
        @BindView(R.id.tv_bank_ad)
        TextView mTvBankAd;
        @BindView(R.id.tv_remark)
        TextView mTvRemark;
        @BindView(R.id.tv_approval_status)
        TextView mTvApprovalStatus;

        /**
         * The Unbinder returned by bind is discarded, so the fields stay bound for the activity's
         * lifetime.
         */
        HeadViewHolder(View headerView) {
            ButterKnife.bind(this, headerView);
        }
    }
}
