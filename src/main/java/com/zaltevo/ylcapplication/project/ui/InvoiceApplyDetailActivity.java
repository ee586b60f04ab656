/*
 * Shows one invoice application with its approval history below it, and lets an approver agree,
 * disagree or send it back to an earlier step. initView reads the intent extras, fills the header
 * from the passed invoice or from a server fetch, and sets mId. Each time the screen resumes,
 * requestData reloads the workflow history for mId into the list. When a history row is assigned
 * to the current user, requestData records that row in mApproveId and, for someone else's invoice,
 * loads the steps it can be sent back to into taskArray. The three actions all PUT to one
 * complete-task endpoint using mApproveId, so they depend on the history having loaded first.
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
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PutRequest;
import com.lzy.okgo.request.base.Request;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One activity acts as the click listener for the back icon and all four action buttons, and
 * onClick routes by view id.
 */
public class InvoiceApplyDetailActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Selects which list the item came from: 1 is to-do, 2 is done and 3 is rebutted, as the
     * switch in initView shows. If the extra is missing it is 0, which matches no case, so no
     * status is shown and the check bar stays hidden.
     */
    private int mListType;
    /**
     * True when the invoice is the current user's own application. This decides where the header
     * data comes from and how history rows are parsed.
     */
    private boolean mIsMy;
    /**
     * For someone else's invoice, this first holds the passed object, which is then replaced by
     * the object queryInvoice fetches.
     */
    private InvoiceApply mInvoice;

    /**
     * Server key of the invoice. It is used both as dataId in the history query and as the path id
     * in queryInvoice.
     */
    private String mId;

    /**
     * Step to send the item back to in a rebut. queryBackDeploy presets it to the first returned
     * step, and the dialog in onClick overwrites it with the user's choice.
     */
    private String mTaskId;
    /**
     * Id of the history row assigned to the current user. All three actions send it as
     * workflowListId, and it stays null until requestData finds a matching row.
     */
    private String mApproveId;
    /**
     * Activity ids of the steps the item can be sent back to. They are index-aligned with
     * taskNameArray, so the name picked at position i in the dialog maps to taskArray[i].
     */
    private String[] taskArray;
    private String[] taskNameArray;

    private TextView mTvInvoiceCode;//发票代号
    private TextView mTvProposer;//申请人
    private TextView mTvApplyTime;//申请时间
    private TextView mTvProjectName;//项目名称
    private TextView mTvInvoiceType;//发票类型
    private TextView mTvTaxRate;//税率
    private TextView mTvInvoiceMoney;//发票金额
    private TextView mTvNameOfBuyer;//购货单位名称
    private TextView mTvTaxpayer;//购货单位纳税人识别号
    private TextView mTvAddress;//地址
    private TextView mTvPhone;//电话
    private TextView mTvBankOfDeposit;//开户银行
    private TextView mTvAccount;//账号
    private TextView mTvInvoiceContent;//开票内容
    private TextView mTvApprovalStatus;//审批状态

    /**
     * History rows are appended directly to this list, which the adapter is built over, so
     * notifyDataSetChanged in requestData is what makes them appear.
     */
    private List<DeployDetail> mDeployList = new ArrayList<>();

    private DeployDetailAdapter mAdapter;

    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_office_detail);
        mContext = this;
        MyApplication myApp = (MyApplication) getApplicationContext();
        // Registers the activity with the application object; onDestroy removes it again, so the
        // two calls must stay paired.
        myApp.add(this);
        initView();
    }

    private void initView() {
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(this);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        Intent intent = getIntent();
        mListType = intent.getIntExtra("type", 0);
        mIsMy = intent.getBooleanExtra("isMy", false);
        // The caller must supply "data": both branches below dereference mInvoice before any fetch
        // happens.
        mInvoice = intent.getParcelableExtra("data");
        Button btn_agree = (Button) findViewById(R.id.btn_agree);
        Button btn_disagree = (Button) findViewById(R.id.btn_disagree);
        Button btn_rebut = (Button) findViewById(R.id.btn_rebut);
        Button btn_edit = (Button) findViewById(R.id.btn_edit);
        LinearLayout llCheck = (LinearLayout) findViewById(R.id.ll_check);
        btn_agree.setOnClickListener(this);
        btn_disagree.setOnClickListener(this);
        btn_rebut.setOnClickListener(this);
        btn_edit.setOnClickListener(this);
        // The invoice fields live in a header view rather than in the activity layout. It is added
        // to the ListView below, so it scrolls together with the history rows.
        View headView = View.inflate(mContext, R.layout.head_view_invoice_detail, null);
        mTvInvoiceCode = (TextView) headView.findViewById(R.id.tv_invoice_code);
        mTvProposer = (TextView) headView.findViewById(R.id.tv_proposer);
        mTvApplyTime = (TextView) headView.findViewById(R.id.tv_apply_time);
        mTvProjectName = (TextView) headView.findViewById(R.id.tv_project_name);
        mTvInvoiceType = (TextView) headView.findViewById(R.id.tv_invoice_type);
        mTvTaxRate = (TextView) headView.findViewById(R.id.tv_tax_rate);
        mTvInvoiceMoney = (TextView) headView.findViewById(R.id.tv_invoice_money);
        mTvNameOfBuyer = (TextView) headView.findViewById(R.id.tv_name_of_buyer);
        mTvTaxpayer = (TextView) headView.findViewById(R.id.tv_taxpayer);
        mTvAddress = (TextView) headView.findViewById(R.id.tv_address);
        mTvPhone = (TextView) headView.findViewById(R.id.tv_phone);
        mTvBankOfDeposit = (TextView) headView.findViewById(R.id.tv_bank_of_deposit);
        mTvAccount = (TextView) headView.findViewById(R.id.tv_account);
        mTvInvoiceContent = (TextView) headView.findViewById(R.id.tv_invoice_content);
        mTvApprovalStatus = (TextView) headView.findViewById(R.id.tv_approval_status);

        // For the user's own invoice the passed object is shown as is, and its id is the key for
        // the history query. For anyone else's invoice only the workflow's objectId is trusted,
        // and the full invoice is fetched by it. mId is set here, in onCreate, so it is ready
        // before onResume runs requestData.
        if (mIsMy) {
            tv_title.setText(R.string.project_invoice_detail);
            updateUI();
            mId = mInvoice.getId();
        } else {
            // Without a workflow, the title is left unchanged, mId stays unset and no invoice
            // fetch is made.
            if (mInvoice.getWorkflow() != null) {
                tv_title.setText(String.format(getString(R.string.project_who_invoice), mInvoice.getWorkflow().getCreationName()));
                mId = mInvoice.getWorkflow().getObjectId();
                // The fetch is asynchronous. The header fields stay empty until the response
                // arrives and updateUI runs.
                queryInvoice();
            }
        }
        ListView listView = (ListView) findViewById(R.id.list_view);
        listView.addHeaderView(headView);

        mAdapter = new DeployDetailAdapter(mContext, R.layout.list_item_deploy_detail, mDeployList);
        listView.setAdapter(mAdapter);
        // Only a to-do item that belongs to someone else shows the agree/disagree/rebut bar. For a
        // done item, the status text is filled in later by requestData from the last history row.
        switch (mListType) {
            case 1:
                mTvApprovalStatus.setText(R.string.todo);
                if (!mIsMy) {
                    llCheck.setVisibility(View.VISIBLE);//todo
                }
                break;
            case 2://done
                break;
            case 3://rebut
                mTvApprovalStatus.setText(R.string.rebut);
                break;
        }
    }

    /**
     * Copies every header field from mInvoice. For the user's own invoice it runs once in
     * initView; otherwise it runs when queryInvoice's response arrives.
     */
    private void updateUI() {
        mTvInvoiceCode.setText(mInvoice.getCode());
        mTvProposer.setText(mInvoice.getInvoiceApplyUserName());
        mTvApplyTime.setText(TimeUtil.formatTimeMinute(mInvoice.getInvoiceApplyDate()));
        mTvProjectName.setText(mInvoice.getProjectName());
        mTvInvoiceType.setText(mInvoice.getInvoiceTypeName());
        mTvTaxRate.setText(mInvoice.getInvoiceTaxRateValue());
        mTvInvoiceMoney.setText(CommonUtil.formatMoney(mInvoice.getOpenInvoiceMoney()));
        mTvNameOfBuyer.setText(mInvoice.getPurchaserInvoiceName());
        mTvTaxpayer.setText(mInvoice.getPurchaserInvoiceCode());
        mTvAddress.setText(mInvoice.getAddress());
        mTvPhone.setText(mInvoice.getPhone());
        mTvBankOfDeposit.setText(mInvoice.getBank());
        mTvAccount.setText(mInvoice.getAccount());
        mTvInvoiceContent.setText(mInvoice.getInvoiceContent());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_agree:
                agree();
                break;
            case R.id.btn_disagree:
                disAgree();
                break;
            case R.id.btn_rebut:
                // taskArray is null until queryBackDeploy has returned at least one step. That
                // request only runs for someone else's invoice whose history has a row assigned to
                // the current user, so until then the rebut button does nothing.
                if (taskArray == null) return;
                // With several possible steps the user picks one by name. With exactly one, it is
                // used without asking.
                if (taskArray.length > 1) {
                    new AlertDialog.Builder(mContext).setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.back_task)).setItems(taskNameArray,
                            new DialogInterface.OnClickListener() {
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
            case R.id.btn_edit:
                startActivity(new Intent(mContext, LeaveCreateActivity.class).putExtra("isEdit", true));
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The history is reloaded on every resume, not just once in onCreate, so returning from
        // another screen shows the current workflow state.
        requestData();
    }

    private void requestData() {
        // Pagination is turned off and the limit is 100, so a single request returns the whole
        // history for dataId. The tag lets onDestroy cancel the request if it is still pending.
        GetRequest<String> request = OkGo.<String>get(CurrentInformation.ip +
                "/zaltevo-company-employeeAdmin-view/api/workflow/all/list/get/histories?gridtype=EXTJS&pagination=false&page=1&start=0&limit=100&dataId=" + mId).tag(this);
        request.execute(new StringAppCallback(mContext) {
            @Override
            protected void handleRows(JSONObject jsonObject, JSONArray rows) {
                mAdapter.clear();
                for (int i = 0; i < rows.length(); i++) {
                    JSONObject obj = rows.optJSONObject(i);
                    // For the user's own invoice, or for a to-do item, every row is kept through
                    // parseTodoDeploy, including rows still waiting on an assignee. Otherwise only
                    // rows that already have an approver are kept, through parseDeploy.
                    if (mIsMy || 1 == mListType) {//我发起的发票，待办工作
                        mDeployList.add(JsonUtil.parseTodoDeploy(obj));
                        // A row whose assignee id equals the current owner id is the step this
                        // user must act on. If several rows match, the last one wins for
                        // mApproveId, and for someone else's invoice each match starts another
                        // back-step query.
                        if (!obj.isNull("assignee")) {
                            JSONObject assigneeObj = obj.optJSONObject("assignee");
                            if (TextUtils.equals(CurrentInformation.ownerId, assigneeObj.optString("id"))) {
                                mApproveId = obj.optString("id");
                                if (!mIsMy) {
                                    queryBackDeploy();
                                }
                            }
                        }
                    } else {
                        if (!obj.isNull("approver")) {
                            mDeployList.add(JsonUtil.parseDeploy(obj));
                        }
                    }
                }
                if (2 == mListType && mDeployList.size() > 0) {
                    //已办工作
                    String status = mDeployList.get(mDeployList.size() - 1).getTodoType();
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
     * Fetches the full invoice by mId and maps the returned model onto InvoiceApply with Gson, so
     * the JSON field names must match InvoiceApply's fields. It then refreshes the header.
     */
    private void queryInvoice() {
        GetRequest<String> request = OkGo.<String>get(CurrentInformation.ip +
                "/zaltevo-company-employeeAdmin-view/api/financialManager/makeOutInvoiceManager/" + mId).tag(this);
        request.execute(new StringAppModelCallback(mContext) {
            @Override
            protected void onModelReceived(JSONObject obj) {
                Gson gson = new Gson();
                mInvoice = gson.fromJson(obj.toString(), InvoiceApply.class);
                updateUI();
            }
        });
    }

    /**
     * Asks the server which earlier steps the current task, identified by mApproveId, can be sent
     * back to. This uses a plain StringCallback, so the token is attached in onStart and the
     * envelope is checked by hand here.
     */
    private void queryBackDeploy() {
        GetRequest<String> request = OkGo.<String>get(CurrentInformation.ip +
                "/zaltevo-company-employeeAdmin-view/api/workflow/null/list/" + mApproveId + "/get/back/activity").tag(this);
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                request.params("app_token", CurrentInformation.appToken);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String json = response.body();
                try {
                    JSONObject jo = new JSONObject(json);
                    // Success is signalled by errorCode equal to the string "0". Any other value
                    // leaves taskArray and mTaskId as they were.
                    if (TextUtils.equals("0", jo.optString("errorCode"))) {
                        JSONArray rows = jo.optJSONArray("rows");
                        if (rows.length() > 0) {
                            // Both arrays are sized from the same row count and filled in one
                            // loop, which keeps names and ids aligned by index.
                            taskArray = new String[rows.length()];
                            taskNameArray = new String[rows.length()];
                            for (int i = 0; i < rows.length(); i++) {
                                JSONObject obj = rows.optJSONObject(i);
                                taskArray[i] = obj.optString("activityId");
                                taskNameArray[i] = obj.optString("activityName");
                            }
                            // Presets the back step to the first row, so mTaskId is already set
                            // before the user opens the rebut dialog.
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
     * Asks for an optional reason, then completes the task with type AGREE for mApproveId. The
     * comment is trimmed and may be empty. On a successful response the screen shows a toast and
     * closes; the cancel button closes the dialog without sending anything.
     */
    private void agree() {
        LinearLayout editTextView = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_edit_text, null);
        final EditText editText = (EditText) editTextView.findViewById(R.id.et_content);
        editText.setHint(R.string.input_agree_reason);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.agree));
        builder.setView(editTextView);
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                ApproveParam param = new ApproveParam();
                param.setType("AGREE");
                param.setWorkflowListId(mApproveId);
                param.setComments(editText.getText().toString().trim());
                // The token goes in the query string and the ApproveParam is sent as the JSON body
                // of a PUT. Unlike the GET requests, this PUT has no tag.
                PutRequest<String> request = OkGo.<String>put(CurrentInformation.ip +
                        "/zaltevo-company-employeeAdmin-view/api/workflow/null/list/complete/task?app_token=" + CurrentInformation.appToken).upJson(new Gson().toJson(param));
                request.execute(new StringAppProModelCallback(mContext) {
                    @Override
                    protected void onModelReceived(JSONObject obj) {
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
     * Same flow as agree, differing only in the DISAGREE type and in the dialog's title and hint.
     */
    private void disAgree() {
        LinearLayout editTextView = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_edit_text, null);
        final EditText editText = (EditText) editTextView.findViewById(R.id.et_content);
        editText.setHint(R.string.input_disagree_reason);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.disagree));
        builder.setView(editTextView);
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                ApproveParam param = new ApproveParam();
                param.setType("DISAGREE");
                param.setWorkflowListId(mApproveId);
                param.setComments(editText.getText().toString().trim());
                PutRequest<String> request = OkGo.<String>put(CurrentInformation.ip +
                        "/zaltevo-company-employeeAdmin-view/api/workflow/null/list/complete/task?app_token=" + CurrentInformation.appToken).upJson(new Gson().toJson(param));
                request.execute(new StringAppProModelCallback(mContext) {
                    @Override
                    protected void onModelReceived(JSONObject obj) {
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
     * Completes the task with type BACK and sends mTaskId as the step to return to. onClick sets
     * mTaskId before calling this, either from the single step or from the user's choice in the
     * list.
     */
    private void rebut() {
        LinearLayout editTextView = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_edit_text, null);
        final EditText editText = (EditText) editTextView.findViewById(R.id.et_content);
        editText.setHint(R.string.input_rebut_reason);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.rebut));
        builder.setView(editTextView);
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                ApproveParam param = new ApproveParam();
                param.setType("BACK");
                param.setWorkflowListId(mApproveId);
                param.setComments(editText.getText().toString().trim());
                param.setBackActivityId(mTaskId);
                PutRequest<String> request = OkGo.<String>put(CurrentInformation.ip +
                        "/zaltevo-company-employeeAdmin-view/api/workflow/null/list/complete/task?app_token=" + CurrentInformation.appToken).upJson(new Gson().toJson(param));
                request.execute(new StringAppProModelCallback(mContext) {
                    @Override
                    protected void onModelReceived(JSONObject obj) {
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
        // Cancels the pending requests tagged with this activity: the history, invoice and
        // back-step GETs. This stops their callbacks from touching views after the activity is
        // destroyed.
        OkGo.getInstance().cancelTag(this);
        MyApplication myApp = (MyApplication) getApplicationContext();
        myApp.remove(this);
    }
}
