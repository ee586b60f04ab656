/*
 * Shows one project invoice application with its approval history, and lets the current user
 * agree, disagree or send it back to an earlier step. The launching intent supplies the invoice, a
 * list type and whether the item is the user's own. Own invoices render at once; others are
 * reloaded from the server by the workflow's object id. Each onResume reloads the history rows
 * into the list, picks out the row assigned to the current user as the task to act on, and for
 * others' items fetches the activities it may be sent back to. The three decision dialogs PUT the
 * same complete-task request, differing only in type and, for send-back, the chosen activity, and
 * close the screen on success.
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
 * Acts as its own click listener, so back, the three decision buttons and edit all route through
 * onClick by view id.
 */
public class ProjectReceiptDetailActivity extends AppCompatActivity implements View.OnClickListener {

    private Context mContext;
    private TextView mTvInvoiceCode, mTvProposer, mTvApplyTime, mTvProjectName, mTvInvoiceType, mTvTaxRate,
            mTvInvoiceMoney, mTvNameOfBuyer, mTvTaxpayer, mTvAddress, mTvPhone, mTvBankOfDeposit, mTvAccount,
            mTvInvoiceContent, mTvApprovalStatus;
    private ListView listView;
    private List<DeployDetail> mDeployList = new ArrayList<>();
    private DeployDetailAdapter mAdapter;
    /**
     * mId is the data id used for the history and invoice queries. mApproveId is the id of the
     * history row assigned to the current user; requestData sets it and every decision sends it as
     * workflowListId.
     */
    private String mId, mApproveId;
    private int mListType;
    /**
     * Parallel to taskNameArray: an activity id and its display name share an index. Both stay
     * null until queryBackDeploy gets a successful response with at least one row.
     */
    private String[] taskArray;
    private String[] taskNameArray;
    /**
     * Target activity for a send-back. It is preset to the first activity returned and replaced by
     * the user's pick in the chooser dialog.
     */
    private String mTaskId;
    /**
     * True for the user's own application. Then the decision buttons stay hidden and the send-back
     * lookup never runs.
     */
    private boolean mIsMy;
    /**
     * Starts as the parcelable from the intent. For others' items queryInvoice replaces it with
     * the server copy.
     */
    private InvoiceApply mInvoice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_office_detail);
        // The activity is registered with the application object here and removed again in
        // onDestroy, so the two calls must stay paired.
        mContext = this;
        ((MyApplication) getApplicationContext()).add(this);
        initView();
    }

    private void initView() {
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);

        Intent intent = getIntent();

        mListType = intent.getIntExtra("type", 0);
        mIsMy = intent.getBooleanExtra("isMy", false);
        // Both branches below dereference mInvoice without a check, so the launcher must always
        // pass this extra.
        mInvoice = intent.getParcelableExtra("data");

        Button btnAgree = (Button) findViewById(R.id.btn_agree);
        Button btnDisAgree = (Button) findViewById(R.id.btn_disagree);
        Button btnRebut = (Button) findViewById(R.id.btn_rebut);
        Button btnEdit = (Button) findViewById(R.id.btn_edit);
        LinearLayout llCheck = (LinearLayout) findViewById(R.id.ll_check);
        btnAgree.setOnClickListener(this);
        btnDisAgree.setOnClickListener(this);
        btnRebut.setOnClickListener(this);
        btnEdit.setOnClickListener(this);

        // The invoice fields live in a header view of the history ListView, so they scroll
        // together with the history rows.
        View headView = View.inflate(mContext, R.layout.head_view_receipt_detail, null);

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

        // Own records show the passed invoice at once and use its id as the data id. Otherwise
        // the id comes from the workflow and the invoice is reloaded from the server. With no
        // workflow, mId stays null.
        if (mIsMy) {
            tvTitle.setText(R.string.project_invoice_detail);
            updateUI();
            mId = mInvoice.getId();
        } else {
            if (mInvoice.getWorkflow() != null) {
                tvTitle.setText(String.format(getString(R.string.project_who_invoice), mInvoice.getWorkflow().getCreationName()));
                mId = mInvoice.getWorkflow().getObjectId();
                queryInvoice();
            }
        }

        listView = (ListView) findViewById(R.id.list_view);
        // The header is added before setAdapter, the order older ListView versions require for
        // header views.
        listView.addHeaderView(headView);
        mAdapter = new DeployDetailAdapter(mContext, R.layout.list_item_deploy_detail, mDeployList);
        listView.setAdapter(mAdapter);

        // Only type 1 reveals the decision buttons, and only for others' items. Type 2 is resolved
        // later in requestData from the history.
        switch (mListType) {
            case 1:
                mTvApprovalStatus.setText(R.string.todo);
                if (!mIsMy) {
                    llCheck.setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                mTvApprovalStatus.setText(R.string.rebut);
                break;
        }
    }

    /**
     * Copies every shown field from mInvoice into the header. It runs once at creation for own
     * items and again after queryInvoice replaces mInvoice. Money goes through
     * CommonUtil.formatMoney and the apply date through TimeUtil.formatTimeMinute; the other
     * values are shown as received.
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
                // The send-back targets arrive asynchronously. A tap before queryBackDeploy
                // succeeds, or on an own item where it never runs, does nothing.
                if (taskArray == null) {
                    return;
                }
                // With several targets the user picks one by name, and the chosen index selects
                // the id at the same position in taskArray. With exactly one target it is used
                // without asking.
                if (taskArray.length > 1) {
                    new AlertDialog.Builder(mContext).setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.back_task))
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
                startActivity(new Intent(mContext, LeaveCreateActivity.class).putExtra("isEdit", true));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // History is reloaded each time the screen returns to the foreground. onCreate has already
        // set mId by then, since onResume always follows it.
        requestData();
    }

    private void requestData() {
        // Fetches up to 100 history entries in one unpaged request for mId.
        String url = CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/workflow/all/list/get/histories?gridtype=EXTJS&pagination=false&page=1&start=0&limit=100&dataId=" + mId;
        OkGo.<String>get(url).tag(this).execute(new StringAppCallback(mContext) {
            @Override
            protected void handleRows(JSONObject data, JSONArray rows) {
                // The list is cleared first because every resume reloads the full history.
                mAdapter.clear();
                for (int i = 0; i < rows.length(); i++) {
                    JSONObject jsonObject = rows.optJSONObject(i);
                    if (mIsMy || 1 == mListType) {
                        mDeployList.add(JsonUtil.parseTodoDeploy(jsonObject));
                        // A row is the user's task when its assignee id equals
                        // CurrentInformation.ownerId. If several rows match, the last one wins as
                        // mApproveId, and for others' items each match starts another send-back
                        // lookup.
                        if (!jsonObject.isNull("assignee") &&
                                TextUtils.equals(CurrentInformation.ownerId, jsonObject.optJSONObject("assignee").optString("id"))) {
                            mApproveId = jsonObject.optString("id");
                            if (!mIsMy) {
                                queryBackDeploy();
                            }
                        }
                    } else {
                        if (!jsonObject.isNull("approver")) {
                            mDeployList.add(JsonUtil.parseDeploy(jsonObject));
                        }
                    }
                }
                if (2 == mListType) {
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
                // The adapter is notified once, after all rows are added, so the list redraws once
                // per response.
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    private void queryInvoice() {
        // Loads the invoice by mId, the workflow's object id. Gson maps the response model
        // straight onto InvoiceApply, then the header is refreshed.
        String url = CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/project/projectInvoiceApply/" + mId;
        OkGo.<String>get(url).tag(this)
                .execute(new StringAppModelCallback(mContext) {
                    @Override
                    protected void onModelReceived(JSONObject data) {
                        Gson gson = new Gson();
                        mInvoice = gson.fromJson(data.toString(), InvoiceApply.class);
                        updateUI();
                    }
                });
    }

    /**
     * Asks which earlier activities the task mApproveId can be sent back to. A plain
     * StringCallback is used and the body is parsed here, with errorCode "0" counting as success.
     * Any other code, or a body that is not valid JSON, leaves the arrays as they were.
     */
    private void queryBackDeploy() {
        String url = CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/workflow/null/list/" + mApproveId + "/get/back/activity";
        OkGo.<String>get(url).tag(this).execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                // The token is attached as a request parameter when the request starts, whereas
                // the decision calls put it in the URL.
                request.params("app_token", CurrentInformation.appToken);
            }

            @Override
            public void onSuccess(Response<String> response) {
                JSONObject response1 = null;
                String s = response.body();
                try {
                    response1 = new JSONObject(s);
                    if (TextUtils.equals("0", response1.optString("errorCode"))) {
                        JSONArray rows = response1.optJSONArray("rows");
                        if (rows.length() > 0) {
                            taskArray = new String[rows.length()];
                            taskNameArray = new String[rows.length()];
                            for (int i = 0; i < rows.length(); i++) {
                                JSONObject jsonObject = rows.optJSONObject(i);
                                taskArray[i] = jsonObject.optString("activityId");
                                taskNameArray[i] = jsonObject.optString("activityName");
                            }

                            // Presets the target to the first activity, the same id taskArray
                            // holds at index 0.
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
     * Prompts for a reason and PUTs an AGREE decision for mApproveId, with the trimmed text as
     * comments; an empty box sends an empty string. On success it shows a toast and finishes the
     * activity.
     */
    private void agree() {
        LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_edit_text, null);
        final EditText editText = (EditText) layout.findViewById(R.id.et_content);
        editText.setHint(R.string.input_agree_reason);

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.agree))
                .setView(layout)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ApproveParam param = new ApproveParam();
                        param.setType("AGREE");
                        param.setWorkflowListId(mApproveId);
                        param.setComments(editText.getText().toString().trim());
                        String url = CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/workflow/null/list/complete/task?app_token=" + CurrentInformation.appToken;
                        Gson gson = new Gson();
                        // These PUT requests carry no tag, so cancelTag in onDestroy does not
                        // cancel them once started.
                        OkGo.<String>put(url).upJson(gson.toJson(param))
                                .execute(new StringAppProModelCallback(mContext) {
                                    @Override
                                    protected void onModelReceived(JSONObject response) {
                                        ToastUtil.showToast(getApplicationContext(), getString(R.string.approve_complete));
                                        finish();
                                    }
                                });
                    }
                })
                .setNegativeButton("取消", null)
                .create().show();
    }

    /**
     * Builds the same request as agree, with type DISAGREE. Only the hint, title and type differ.
     */
    private void disAgree() {
        LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_edit_text, null);
        final EditText editText = (EditText) layout.findViewById(R.id.et_content);
        editText.setHint(R.string.input_disagree_reason);

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.disagree))
                .setView(layout)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ApproveParam param = new ApproveParam();
                        param.setType("DISAGREE");
                        param.setWorkflowListId(mApproveId);
                        param.setComments(editText.getText().toString().trim());
                        String url = CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/workflow/null/list/complete/task?app_token=" + CurrentInformation.appToken;
                        Gson gson = new Gson();
                        OkGo.<String>put(url).upJson(gson.toJson(param))
                                .execute(new StringAppProModelCallback(mContext) {
                                    @Override
                                    protected void onModelReceived(JSONObject response) {
                                        ToastUtil.showToast(getApplicationContext(), getString(R.string.approve_complete));
                                        finish();
                                    }
                                });
                    }
                })
                .setNegativeButton("取消", null)
                .create().show();
    }

    /**
     * Builds the same request with type BACK, plus backActivityId set to mTaskId, which onClick
     * assigned from taskArray just before opening this dialog.
     */
    private void rebut() {
        LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_edit_text, null);
        final EditText editText = (EditText) layout.findViewById(R.id.et_content);
        editText.setHint(R.string.input_rebut_reason);

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.rebut))
                .setView(layout)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ApproveParam param = new ApproveParam();
                        param.setType("BACK");
                        param.setWorkflowListId(mApproveId);
                        param.setComments(editText.getText().toString().trim());
                        param.setBackActivityId(mTaskId);
                        String url = CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/workflow/null/list/complete/task?app_token=" + CurrentInformation.appToken;
                        Gson gson = new Gson();
                        OkGo.<String>put(url).upJson(gson.toJson(param))
                                .execute(new StringAppProModelCallback(mContext) {
                                    @Override
                                    protected void onModelReceived(JSONObject response) {
                                        ToastUtil.showToast(getApplicationContext(), getString(R.string.approve_complete));
                                        finish();
                                    }
                                });
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create().show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels outstanding requests tagged with this activity: the history, invoice and
        // send-back GETs. This keeps their callbacks from touching views after the activity is
        // destroyed.
        OkGo.getInstance().cancelTag(this);
        ((MyApplication) getApplicationContext()).remove(this);
    }
}
