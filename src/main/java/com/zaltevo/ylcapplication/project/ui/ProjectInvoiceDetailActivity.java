/*
 * Shows one invoice application with its approval history and lets the current user agree,
 * disagree or send it back. Intent extras pick the mode. In own mode the passed invoice is shown
 * at once and its id keys the history query. Otherwise, when a workflow is attached, the workflow
 * object id keys both a server fetch of the invoice and the history query. Each onResume reloads
 * the history; the row assigned to the current owner sets mApproveId, which every approval PUT
 * carries. Outside own mode that row also triggers queryBackDeploy, which fills the send-back
 * targets used by the rebut button.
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
import com.zaltevo.ylcapplication.project.entity.InvoiceApply;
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
 * 项目管理 - 申请发票详情
 */

public class ProjectInvoiceDetailActivity extends AppCompatActivity implements View.OnClickListener {

    private Context mContext;
    /**
     * Starts as the "data" intent extra; queryInvoice replaces it with the server copy before
     * updateUI reads it again.
     */
    private InvoiceApply mInvoice;
    /**
     * True for the user's own applications: selects which id keys the history, makes handleRows
     * list every step, and keeps the check buttons hidden.
     */
    private boolean mIsMy;
    private int mListType;
    /**
     * Id placed in both the history query's dataId and the queryInvoice path.
     */
    private String mId;
    /**
     * Activity ids of nodes the task can be sent back to, index-aligned with taskNameArray; stays
     * null until queryBackDeploy gets rows, and the rebut button does nothing while it is null.
     */
    private String[] taskArray;
    private String[] taskNameArray;
    /**
     * Back activity id sent with a BACK request; defaults to the first node, replaced by the
     * user's choice in the chooser.
     */
    private String mTaskId;
    /**
     * Id of the history row assigned to the current owner; used as workflowListId in every PUT and
     * in the back-activity URL. If several rows match, the last one parsed wins.
     */
    private String mApproveId;

    private TextView mTvInvoiceCode;
    private TextView mTvProposer;
    private TextView mTvApplyTime;
    private TextView mTvProjectName;
    private TextView mTvInvoiceType;
    private TextView mTvTaxRate;
    private TextView mTvInvoiceMoney;
    private TextView mTvNameOfBuyer;
    private TextView mTvTaxpayer;
    private TextView mTvAddress;
    private TextView mTvPhone;
    private TextView mTvBankOfDeposit;
    private TextView mTvAccount;
    private TextView mTvInvoiceContent;
    private TextView mTvApprovalStatus;

    private DeployDetailAdapter mAdapter;
    /**
     * Backing list handed to the adapter; handleRows appends parsed records to it and then
     * notifies the adapter.
     */
    private List<DeployDetail> mDeployList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_office_detail);
        mContext = this;
        ((MyApplication) getApplicationContext()).add(this);
        initView();
    }

    private void initView() {
        ImageView mBack = (ImageView) findViewById(R.id.iv_back);
        mBack.setOnClickListener(this);
        TextView mTitle = (TextView) findViewById(R.id.tv_title);
        Intent intent = getIntent();
        // Defaults to 0 when absent, which leaves the status label as the layout sets it.
        mListType = intent.getIntExtra("type", 0);
        mIsMy = intent.getBooleanExtra("isMy", false);
        // Both branches below dereference mInvoice, so the "data" extra has to be present.
        mInvoice = intent.getParcelableExtra("data");
        Button agree = (Button) findViewById(R.id.btn_agree);
        Button disagree = (Button) findViewById(R.id.btn_disagree);
        Button rebut = (Button) findViewById(R.id.btn_rebut);
        Button edit = (Button) findViewById(R.id.btn_edit);
        LinearLayout llCheck = (LinearLayout) findViewById(R.id.ll_check);
        agree.setOnClickListener(this);
        disagree.setOnClickListener(this);
        rebut.setOnClickListener(this);
        edit.setOnClickListener(this);

        // Inflated without a parent and added as the list header, so the invoice fields scroll
        // together with the history rows.
        View headerView = View.inflate(mContext, R.layout.project_head_view_invoice_detail, null);
        // 申请发票编码
        mTvInvoiceCode = (TextView) headerView.findViewById(R.id.tv_invoice_code);
        // 申请人
        mTvProposer = (TextView) headerView.findViewById(R.id.tv_proposer);
        // 申请时间
        mTvApplyTime = (TextView) headerView.findViewById(R.id.tv_apply_time);
        // 项目名称
        mTvProjectName = (TextView) headerView.findViewById(R.id.tv_project_name);
        // 开票类型
        mTvInvoiceType = (TextView) headerView.findViewById(R.id.tv_invoice_type);
        // 税率
        mTvTaxRate = (TextView) headerView.findViewById(R.id.tv_tax_rate);
        // 开票金额
        mTvInvoiceMoney = (TextView) headerView.findViewById(R.id.tv_invoice_money);
        // 购方名称
        mTvNameOfBuyer = (TextView) headerView.findViewById(R.id.tv_name_of_buyer);
        // 购方税号
        mTvTaxpayer = (TextView) headerView.findViewById(R.id.tv_taxpayer);
        // 地址和电话
        mTvAddress = (TextView) headerView.findViewById(R.id.tv_address);
        mTvPhone = (TextView) headerView.findViewById(R.id.tv_phone);
        // 开户银行及账号
        mTvBankOfDeposit = (TextView) headerView.findViewById(R.id.tv_bank_of_deposit);
        mTvAccount = (TextView) headerView.findViewById(R.id.tv_account);
        // 发票内容
        mTvInvoiceContent = (TextView) headerView.findViewById(R.id.tv_invoice_content);

        mTvApprovalStatus = (TextView) headerView.findViewById(R.id.tv_approval_status);
        // Own mode can render straight from the passed copy; the other mode waits for queryInvoice
        // to fill the fields.
        if (mIsMy) {
            mTitle.setText(R.string.project_invoice_detail);
            updateUI();
            // mId becomes the dataId of the history query, which is the invoice's id here and the
            // workflow object id in the other branch. onCreate always runs before onResume, so it
            // is set before the first requestData.
            mId = mInvoice.getId();
        } else {
            // Without a workflow none of the title, mId or fetch is set, so the fields stay empty.
            if (mInvoice.getWorkflow() != null) {
                mTitle.setText(String.format(getString(R.string.project_who_invoice), mInvoice.getWorkflow().getCreationName()));
                mId = mInvoice.getWorkflow().getObjectId();
                queryInvoice();
            }
        }

        ListView list = (ListView) findViewById(R.id.list_view);
        // The header has to be added before setAdapter, which ListView on older platforms
        // requires.
        list.addHeaderView(headerView);
        mAdapter = new DeployDetailAdapter(mContext, R.layout.list_item_deploy_detail, mDeployList);
        list.setAdapter(mAdapter);
        switch (mListType) {
            case 1:
                mTvApprovalStatus.setText(R.string.todo);
                // Check buttons appear only for to-do items that belong to someone else.
                if (!mIsMy) llCheck.setVisibility(View.VISIBLE);
                break;
            case 3:
                mTvApprovalStatus.setText(R.string.rebut);
                break;
        }
    }

    /**
     * Called from initView in own mode and from queryInvoice after mInvoice is replaced; it needs
     * the header views found in initView first.
     */
    private void updateUI() {
        // 申请发票编码
        mTvInvoiceCode.setText(mInvoice.getCode());
        // 申请人
        mTvProposer.setText(mInvoice.getInvoiceApplyUserName());
        // 申请时间
        mTvApplyTime.setText(TimeUtil.formatTimeMinute(mInvoice.getInvoiceApplyDate()));
        // 项目名称
        mTvProjectName.setText(mInvoice.getProjectName());
        // 开票类型
        mTvInvoiceType.setText(mInvoice.getInvoiceTypeName());
        // 税率
        mTvTaxRate.setText(mInvoice.getInvoiceTaxRateValue());
        // 开票金额
        mTvInvoiceMoney.setText(CommonUtil.formatMoney(mInvoice.getOpenInvoiceMoney()));
        // 购方名称
        mTvNameOfBuyer.setText(mInvoice.getPurchaserInvoiceName());
        // 购方税号
        mTvTaxpayer.setText(mInvoice.getPurchaserInvoiceCode());
        // 地址
        mTvAddress.setText(mInvoice.getAddress());
        // 电话
        mTvPhone.setText(mInvoice.getPhone());
        // 开户银行
        mTvBankOfDeposit.setText(mInvoice.getBank());
        // 账号
        mTvAccount.setText(mInvoice.getAccount());
        // 发票内容
        mTvInvoiceContent.setText(mInvoice.getInvoiceContent());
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
                // In own mode queryBackDeploy never runs, so taskArray stays null and this button
                // has no effect.
                if (taskArray == null) break;
                // Several nodes open a chooser; the picked position indexes taskArray because both
                // arrays were filled in the same order.
                if (taskArray.length > 1) {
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
                } else if (taskArray.length == 1) {
                    // A single node is used directly without showing a chooser.
                    mTaskId = taskArray[0];
                    rebut();
                } else {
                    ToastUtil.showToast(getApplicationContext(), "无驳回节点");
                }
                break;
            case R.id.btn_edit:
                // Only the isEdit flag is passed; no invoice data goes with it.
                startActivity(new Intent(mContext, LeaveCreateActivity.class).putExtra("isEdit", true));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so coming back to the screen refreshes the history; mId is
        // already set because onCreate runs first.
        requestData();
    }

    private void requestData() {
        // pagination=false with limit 100 asks for the whole history in one response, whose rows
        // StringAppCallback hands to handleRows.
        OkGo.<String>get(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/workflow/all/list/get/histories?gridtype=EXTJS&pagination=false&page=1&start=0&limit=100&dataId=" + mId)
                .tag(this)
                .execute(new StringAppCallback(mContext) {

                    @Override
                    protected void handleRows(JSONObject object, JSONArray array) {
                        // Clears before re-adding so repeated resumes do not stack duplicate
                        // records.
                        mAdapter.clear();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject jsonObject = array.optJSONObject(i);
                            // Own or to-do views list every workflow step, pending ones included,
                            // through parseTodoDeploy.
                            if (mIsMy || 1 == mListType) {
                                // 我的申请或待办：显示整个流程
                                mDeployList.add(JsonUtil.parseTodoDeploy(jsonObject));
                                // A step with no assignee is still listed but can never be matched
                                // to the current owner.
                                if (jsonObject.isNull("assignee")) continue;
                                String assignId = jsonObject.optJSONObject("assignee").optString("id");
                                // Matches the step assigned to the logged-in owner; that step's id
                                // is what the approval requests act on.
                                if (TextUtils.equals(CurrentInformation.ownerId, assignId)) {
                                    mApproveId = jsonObject.optString("id");
                                    // Only someone else's application can be sent back, so only
                                    // then are back nodes fetched; this runs once per matching
                                    // row.
                                    if (!mIsMy) {
                                        // 查询驳回节点
                                        queryBackDeploy();
                                    }
                                }
                            } else {
                                // 其余：只显示已有审批人的记录
                                if (jsonObject.isNull("approver")) continue;
                                // Other list types show only steps that already have an approver,
                                // parsed with parseDeploy.
                                mDeployList.add(JsonUtil.parseDeploy(jsonObject));
                            }
                        }

                        // For type 2 the final record decides the label: history ending in AGREE
                        // gives the agree text in green, DISAGREE gives the disagree text in the
                        // existing color, and any other type leaves the label unchanged.
                        if (2 == mListType && mDeployList.size() > 0) {
                            String type = mDeployList.get(mDeployList.size() - 1).getTodoType();
                            if (TextUtils.equals("AGREE", type)) {
                                mTvApprovalStatus.setText(R.string.agree);
                                mTvApprovalStatus.setTextColor(getResources().getColor(R.color.btn_green));
                            } else if (TextUtils.equals("DISAGREE", type)) {
                                mTvApprovalStatus.setText(R.string.disagree);
                            }
                        }

                        // One notify after the loop redraws the list with all records added.
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    private void queryInvoice() {
        // Here mId is the workflow object id taken in initView, which this endpoint uses to return
        // the invoice.
        OkGo.<String>get(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/project/projectInvoiceApply/" + mId)
                .tag(this)
                .execute(new StringAppModelCallback(mContext) {
                    @Override
                    protected void onModelReceived(JSONObject object) {
                        Gson gson = new Gson();
                        // Gson maps the response fields onto InvoiceApply by name, replacing the
                        // copy that came with the intent.
                        mInvoice = gson.fromJson(object.toString(), InvoiceApply.class);
                        updateUI();
                    }
                });
    }

    /**
     * 查询可以驳回的任务结点
     */
    private void queryBackDeploy() {
        // mApproveId in the path selects which task's send-back nodes are returned, so this must
        // run after handleRows sets it.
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
                        String data = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            String code = jsonObject.optString("errorCode");
                            // Only errorCode "0" is processed; any other code leaves the arrays as
                            // they were, without a message.
                            if (TextUtils.equals("0", code)) {
                                JSONArray array = jsonObject.optJSONArray("rows");
                                // An empty rows array leaves taskArray untouched, so on a first
                                // call it stays null.
                                if (array.length() > 0) {
                                    taskArray = new String[array.length()];
                                    taskNameArray = new String[array.length()];
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject obj = array.optJSONObject(i);
                                        taskArray[i] = obj.optString("activityId");
                                        taskNameArray[i] = obj.optString("activityName");
                                    }
                                    // 默认取第一个节点
                                    mTaskId = array.optJSONObject(0).optString("activityId");
                                }
                            }
                        } catch (JSONException e) {
                            // Parse failures are only printed; the arrays keep their previous
                            // values.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 同意
     */
    private void agree() {
        // A dialog with one text field collects the comment; nothing is sent until confirm is
        // tapped.
        LinearLayout editView = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_edit_text, null);
        final EditText reasonEdit = (EditText) editView.findViewById(R.id.et_content);
        reasonEdit.setHint(R.string.input_agree_reason);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.agree));
        builder.setView(editView);
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                ApproveParam param = new ApproveParam();
                param.setType("AGREE");
                param.setWorkflowListId(mApproveId);
                // The trimmed comment may be empty; it is sent as is.
                param.setComments(reasonEdit.getText().toString().trim());
                // The token goes in the query string because the JSON body holds only the approval
                // parameters.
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
        // A null listener just dismisses the dialog without a request.
        builder.setNegativeButton("取消", null);
        builder.create().show();
    }

    /**
     * 拒绝
     */
    private void disAgree() {
        // Same flow as agree, differing only in the hint, the title and the DISAGREE type.
        LinearLayout editView = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_edit_text, null);
        final EditText reasonEdit = (EditText) editView.findViewById(R.id.et_content);
        reasonEdit.setHint(R.string.input_disagree_reason);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.disagree));
        builder.setView(editView);
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                ApproveParam param = new ApproveParam();
                param.setType("DISAGREE");
                param.setWorkflowListId(mApproveId);
                param.setComments(reasonEdit.getText().toString().trim());
                // Same endpoint as agree; the type field alone tells the server this is a refusal.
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
        // Cancel only dismisses; nothing is sent.
        builder.setNegativeButton("取消", null);
        builder.create().show();
    }

    /**
     * 驳回
     */
    private void rebut() {
        // Same dialog flow as agree, reached only from the rebut button after mTaskId is set.
        LinearLayout editView = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_edit_text, null);
        final EditText reasonEdit = (EditText) editView.findViewById(R.id.et_content);
        reasonEdit.setHint(R.string.input_rebut_reason);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.rebut));
        builder.setView(editView);
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                ApproveParam param = new ApproveParam();
                // BACK also needs backActivityId, the node chosen or defaulted in mTaskId, to say
                // where the task returns.
                param.setType("BACK");
                param.setWorkflowListId(mApproveId);
                param.setComments(reasonEdit.getText().toString().trim());
                param.setBackActivityId(mTaskId);
                // Same endpoint as agree and disagree; type and backActivityId set the outcome.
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
        // Unlike the other two dialogs, the cancel label comes from a string resource.
        builder.setNegativeButton(R.string.cancel, null);
        builder.create().show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the requests tagged with this activity, which are the history, invoice and
        // back-node queries; the approval PUTs carry no tag and are not cancelled.
        OkGo.getInstance().cancelTag(this);
        ((MyApplication) getApplicationContext()).remove(this);
    }
}
