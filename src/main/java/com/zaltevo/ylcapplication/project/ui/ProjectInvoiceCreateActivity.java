/*
 * Collects an invoice application for the current project and posts it, with a workflow approval
 * block, to the server. initView reads the contract, invoiced and remaining amounts from the
 * intent extras and caps the typed amount at the remaining figure. initData starts separate
 * asynchronous loads for invoice types, tax rates and workflow deploy and priority options. Each
 * load fills a pair of parallel name and id arrays and preselects the first entry. The click
 * handler opens choice dialogs over those arrays or launches buyer screens, whose results arrive
 * in onActivityResult, and submit validates the form and builds an InvoiceApply.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.StringAppCallback;
import com.zaltevo.ylcapplication.callback.StringAppProModelCallback;
import com.zaltevo.ylcapplication.entity.NoPagingParam;
import com.zaltevo.ylcapplication.entity.Organ;
import com.zaltevo.ylcapplication.entity.Owner;
import com.zaltevo.ylcapplication.entity.Workflow;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.model.GetWorkflowModel;
import com.zaltevo.ylcapplication.project.entity.InvoiceApply;
import com.zaltevo.ylcapplication.project.entity.ProjectInvoiceBuyer;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;
import com.zaltevo.ylcapplication.util.CommonUtil;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.zaltevo.ylcapplication.util.ViewUtil;
import com.lzy.okgo.OkGo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigDecimal;

/**
 * 项目开票申请
 */
public class ProjectInvoiceCreateActivity extends BaseToolBarActivity {

    //选择购买方
    private static final int CHOOSE_BUYER = 155;

    //编辑购买方
    private static final int EDIT_BUYER = 893;

    //合同金额
    private double mTotalMoney;

    //已开票金额
    private double mOpenInvoiceOverMoney;

    //待开票金额
    private double mToInvoice;

    /**
     * ButterKnife fills these view fields from the layout returned by getLayoutId, matching each
     * field to the id in its annotation.
     */
    @BindView(R.id.tv_project_name)
    TextView mTvProjectName;

    @BindView(R.id.tv_contract_money)
    TextView mTvContractMoney;

    @BindView(R.id.tv_invoiced_money)
    TextView mTvInvoicedMoney;

    @BindView(R.id.tv_to_invoice_money)
    TextView mTvToInvoiceMoney;

    /**
     * The typed amount is parsed with CommonUtil.parseDouble in the watcher and again in submit,
     * and its raw text also goes into the workflow name.
     */
    @BindView(R.id.et_invoice_money)
    EditText mEtInvoiceMoney;

    @BindView(R.id.btn_invoice_type)
    Button mBtnInvoiceType;

    @BindView(R.id.btn_tax_rate)
    Button mBtnTaxRate;

    /**
     * After a buyer result this shows the buyer's invoice name. submit checks this button's text,
     * not mBuyer, to decide whether a buyer was chosen.
     */
    @BindView(R.id.btn_name_of_buyer)
    Button mBtnNameOfBuyer;

    @BindView(R.id.tv_edit_buyer)
    TextView mTvEditBuyer;

    /**
     * Made visible only when a buyer comes back from the list or edit screen.
     */
    @BindView(R.id.ll_buyer_info)
    LinearLayout mLlBuyerInfo;

    @BindView(R.id.tv_taxpayer)
    TextView mTvTaxpayer;

    /**
     * Address, phone, bank and account are the four lines that submit requires when the invoice
     * type name contains "专用".
     */
    @BindView(R.id.tv_address)
    TextView mTvAddress;

    @BindView(R.id.tv_phone)
    TextView mTvPhone;

    @BindView(R.id.tv_bank_of_deposit)
    TextView mTvBankOfDeposit;

    @BindView(R.id.tv_account)
    TextView mTvAccount;

    @BindView(R.id.et_remark)
    EditText mEtRemark;

    @BindView(R.id.btn_priority)
    Button mBtnPriority;

    @BindView(R.id.btn_deploy)
    Button mBtnDeploy;

    /**
     * Shown only when the workflow offers more than one deploy option, so a single option is used
     * without the user seeing it.
     */
    @BindView(R.id.linear_deploy)
    LinearLayout mLinearDeploy;

    @BindView(R.id.btn_submit)
    Button mBtnSubmit;

    @BindView(R.id.tv_title_invoice_type)
    TextView mTvTitleInvoiceType;

    @BindView(R.id.tv_title_tax_rate)
    TextView mTvTitleTaxRate;

    @BindView(R.id.tv_title_invoice_money)
    TextView mTvTitleInvoiceMoney;

    @BindView(R.id.tv_title_name_of_buyer)
    TextView mTvTitleNameOfBuyer;

    /**
     * Set to true only when the invoice-type query returns at least one row. While false, tapping
     * the type button retries the query instead of opening a dialog.
     */
    private boolean isGetInvoiceTypeOK = false;
    /**
     * Same role as isGetInvoiceTypeOK, but for the tax-rate query and button.
     */
    private boolean isGetTaxRateOk = false;
    /**
     * Index i of the name array and the id array describe the same row, so the dialog's which
     * index selects both the label and the id sent on submit.
     */
    private String mInvoiceTypeId;
    private String[] mInvoiceTypeNameArray;
    private String[] mInvoiceTypeIdArray;
    private String mTaxRateId;
    private String[] mTaxRateNameArray;
    private String[] mTaxRateIdArray;
    /**
     * The buyer last returned by the list or edit screen. It is passed back to the edit screen as
     * the "data" extra, and its id is submitted.
     */
    private ProjectInvoiceBuyer mBuyer;
    /**
     * Empty until onPriorityFinish runs. The click handler treats a non-empty value as the sign
     * that priorities have loaded.
     */
    private String mPriorityId;
    private String[] mPriorityIdArray;
    private String[] mPriorityNameArray;
    /**
     * Works like mPriorityId, acting as the loaded flag for the deploy options.
     */
    private String mDeployId;
    private String[] mDeployNameArray;
    private String[] mDeployIdArray;

    @Override
    protected int getLayoutId() {
        return R.layout.project_activity_invoice_create;
    }

    @Override
    protected void initView() {
        setTitle2(R.string.project_invoice_apply);

        // Marks the four title views that label the fields submit treats as required.
        ViewUtil.addRedStar(mTvTitleInvoiceType, mTvTitleTaxRate, mTvTitleInvoiceMoney, mTvTitleNameOfBuyer);

        Bundle bundle = getIntent().getExtras();

        // The project name comes from the static CurrentInformation rather than from the intent
        // extras.
        mTvProjectName.setText(CurrentInformation.projectName);

        // Without extras the three amounts stay 0 and no watcher is attached, so typing is not
        // capped. submit then rejects any positive amount, because 0 minus 0 leaves no room.
        if (bundle != null) {

            mTotalMoney = bundle.getDouble("invoiceTotalMoney");
            mTvContractMoney.setText(CommonUtil.formatMoney(mTotalMoney));

            mOpenInvoiceOverMoney = bundle.getDouble("invoiceOverMoney");
            mTvInvoicedMoney.setText(CommonUtil.formatMoney(mOpenInvoiceOverMoney));

            mToInvoice = bundle.getDouble("invoiceSurplusMoney");
            mTvToInvoiceMoney.setText(CommonUtil.formatMoney(mToInvoice));

            mEtInvoiceMoney.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    // An empty field returns early, so the user can clear it without parseDouble
                    // running on blank text.
                    if (TextUtils.isEmpty(mEtInvoiceMoney.getText().toString().trim()))
                        return;

                    double invoiceMoney = CommonUtil.parseDouble(mEtInvoiceMoney.getText().toString().trim());

                    // For example, with mToInvoice 500 and input 600, the field is reset to
                    // "500.0". That setText fires afterTextChanged again, but 500 is not greater
                    // than 500, so the second pass stops without looping.
                    if (invoiceMoney > mToInvoice) {
                        mEtInvoiceMoney.setText(String.valueOf(mToInvoice));
                        ToastUtil.showToast(getApplicationContext(), "待开票金额不足！");
                    }
                }
            });

        }
    }

    /**
     * The three loads below are independent. Whichever finishes first fills only its own arrays
     * and button, so they may complete in any order.
     */
    @Override
    protected void initData() {

        //开票类型
        queryInvoiceType();

        //税率
        queryTaxRate();

        //流程
        GetWorkflowModel workflowModel = new GetWorkflowModel(context);

        // The code passed here is the same permission code that submit puts in the workflow. Both
        // callbacks take the first entry as the default selection.
        workflowModel.doQuery("L-12-03", new GetWorkflowModel.OnGetListener() {
            @Override
            public void onDeployFinish(String[] deployName, String[] deployId) {
                mDeployNameArray = deployName;
                mDeployIdArray = deployId;
                mDeployId = deployId[0];
                mBtnDeploy.setText(deployName[0]);
                // The deploy row appears only when there is a real choice, meaning more than one
                // name.
                if (deployName.length > 1) {
                    mLinearDeploy.setVisibility(View.VISIBLE);
                } else {
                    mLinearDeploy.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPriorityFinish(String[] priorityName, String[] priorityId) {
                mPriorityNameArray = priorityName;
                mPriorityIdArray = priorityId;
                mPriorityId = priorityId[0];
                mBtnPriority.setText(priorityName[0]);
            }
        });

    }

    /**
     * Dispatches every clickable control. The choice dialogs read the arrays filled by the loads,
     * and the buyer controls hand off to other screens.
     */
    @OnClick({R.id.btn_invoice_type, R.id.btn_tax_rate, R.id.btn_name_of_buyer, R.id.tv_edit_buyer, R.id.btn_submit, R.id.btn_priority, R.id.btn_deploy})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.btn_invoice_type:   //发票类型
                if (isGetInvoiceTypeOK) {
                    new AlertDialog.Builder(context)
                            .setCustomTitle(ViewUtil.dialogTitle(context, R.string.project_invoice_type))
                            .setItems(mInvoiceTypeNameArray, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    mBtnInvoiceType.setText(mInvoiceTypeNameArray[which]);

                                    mInvoiceTypeId = mInvoiceTypeIdArray[which];
                                }
                            })
                            .show();

                } else {
                    // The query is re-sent, but no dialog opens when it finishes, so the user must
                    // tap again once the data has arrived.
                    ToastUtil.showToast(getApplicationContext(), getString(R.string.loading_data));
                    queryInvoiceType();
                }
                break;

            case R.id.btn_tax_rate:   //税率
                if (isGetTaxRateOk) {
                    new AlertDialog.Builder(context)
                            .setCustomTitle(ViewUtil.dialogTitle(context, R.string.project_tax_rate))
                            .setItems(mTaxRateNameArray, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    mBtnTaxRate.setText(mTaxRateNameArray[which]);
                                    mTaxRateId = mTaxRateIdArray[which];
                                }
                            })
                            .show();

                } else {
                    ToastUtil.showToast(getApplicationContext(), getString(R.string.loading_data));
                    queryTaxRate();
                }
                break;

            // The picked buyer returns through onActivityResult under CHOOSE_BUYER.
            case R.id.btn_name_of_buyer:
                Intent intent0 = new Intent(context, BuyerListActivity.class);
                startActivityForResult(intent0, CHOOSE_BUYER);
                break;

            case R.id.btn_priority:
                // Unlike invoice type and tax rate, there is no re-query here. The user only sees
                // a loading toast until the workflow callback sets the id.
                if (!TextUtils.isEmpty(mPriorityId))
                    new AlertDialog.Builder(context).
                            setCustomTitle(ViewUtil.dialogTitle(context, R.string.priority))
                            .setItems(mPriorityNameArray, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    mBtnPriority.setText(mPriorityNameArray[which]);
                                    mPriorityId = mPriorityIdArray[which];
                                }
                            })
                            .show();
                else
                    ToastUtil.showToast(getApplicationContext(), getString(R.string.loading_data));
                break;

            case R.id.btn_deploy:
                if (!TextUtils.isEmpty(mDeployId))
                    new AlertDialog.Builder(context).
                            setCustomTitle(ViewUtil.dialogTitle(context, R.string.deploy))
                            .setItems(mDeployNameArray, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    mBtnDeploy.setText(mDeployNameArray[which]);
                                    mDeployId = mDeployIdArray[which];
                                }
                            })
                            .show();
                else
                    ToastUtil.showToast(getApplicationContext(), getString(R.string.loading_data));
                break;

            // Sends the current buyer for editing. The edited result is handled exactly like a
            // freshly chosen one.
            case R.id.tv_edit_buyer:
                Intent intent = new Intent(context, BuyerCreateActivity.class);
                intent.putExtra("data", mBuyer);
                startActivityForResult(intent, EDIT_BUYER);
                break;

            case R.id.btn_submit:
                submit();
                break;
        }
    }

    //税率列表
    private void queryTaxRate() {
        // Posts an unpaged query body. The request is tagged with context so that cancelTag in
        // onDestroy drops it if the screen closes first.
        OkGo.<String>post(CurrentInformation.ip +
                "/zaltevo-company-employeeAdmin-view/api/financialManager/invoiceTaxRate/query" +
                "?formCode=InvoiceTaxRate&app_token=" + CurrentInformation.appToken)
                .tag(context)
                .upJson(new Gson().toJson(new NoPagingParam()))
                .execute(new StringAppCallback(context) {
                    @Override
                    protected void handleRows(JSONObject result, JSONArray rows) {
                        // Both arrays are reallocated at the row count on every response, so a
                        // retry replaces the earlier contents.
                        mTaxRateNameArray = new String[rows.length()];
                        mTaxRateIdArray = new String[rows.length()];

                        if (rows.length() > 0) {
                            for (int i = 0; i < rows.length(); i++) {
                                JSONObject object = rows.optJSONObject(i);
                                mTaxRateNameArray[i] = object.optString("taxRateName");
                                mTaxRateIdArray[i] = object.optString("id");
                            }

                            //默认第一个选项
                            mTaxRateId = rows.optJSONObject(0).optString("id");
                            mBtnTaxRate.setText(rows.optJSONObject(0).optString("taxRateName"));

                            isGetTaxRateOk = true;

                        } else {
                            // An empty result keeps the flag false, so the next tap retries.
                            // Unlike the invoice-type query, no toast is shown here.
                            isGetTaxRateOk = false;
                        }
                    }
                });
    }

    //开票类型列表
    private void queryInvoiceType() {
        OkGo.<String>post(CurrentInformation.ip +
                "/zaltevo-company-employeeAdmin-view/api/financialManager/invoiceType/query" +
                "?formCode=InvoiceType&app_token=" + CurrentInformation.appToken)
                .tag(context)
                .upJson(new Gson().toJson(new NoPagingParam()))
                .execute(new StringAppCallback(context) {
                    @Override
                    protected void handleRows(JSONObject result, JSONArray rows) {
                        // Mirrors queryTaxRate, reading the "invoiceType" field for names instead
                        // of "taxRateName".
                        mInvoiceTypeNameArray = new String[rows.length()];
                        mInvoiceTypeIdArray = new String[rows.length()];

                        if (rows.length() > 0) {
                            for (int i = 0; i < rows.length(); i++) {
                                JSONObject object = rows.optJSONObject(i);
                                mInvoiceTypeNameArray[i] = object.optString("invoiceType");
                                mInvoiceTypeIdArray[i] = object.optString("id");
                            }

                            //默认第一个选项
                            mInvoiceTypeId = rows.optJSONObject(0).optString("id");
                            mBtnInvoiceType.setText(rows.optJSONObject(0).optString("invoiceType"));

                            isGetInvoiceTypeOK = true;

                        } else {
                            // The "暂无数据" toast appears on every empty response, including one
                            // caused by a retry from the button.
                            ToastUtil.showToast(getApplicationContext(), "暂无数据");
                            isGetInvoiceTypeOK = false;
                        }
                    }
                });
    }

    //提交
    private void submit() {

        // Checks run in a fixed order: amount present, the three choice buttons filled, amount
        // positive, special-invoice buyer details, then the remaining limit. Any failure returns
        // before a request is built.
        if (ViewUtil.judgeEditTextEmpty(context, mEtInvoiceMoney))
            return;

        if (ViewUtil.judgeButtonEmpty(context, mBtnInvoiceType, mBtnTaxRate, mBtnNameOfBuyer))
            return;

        double money = CommonUtil.parseDouble(mEtInvoiceMoney.getText().toString().trim());
        // Rejects parsed values such as "0" or "-5".
        if (money <= 0) {
            ToastUtil.showToast(getApplicationContext(), "请填写正确开票金额");
            return;
        }

        // When the selected type name contains "专用", all four buyer detail lines must hold text.
        if (mBtnInvoiceType.getText().toString().trim().contains("专用")
                && ViewUtil.judgeTextViewEmpty(mTvAddress, mTvPhone, mTvBankOfDeposit, mTvAccount)) {
            ToastUtil.showToast(getApplicationContext(), "专用发票购买方信息不全");
            return;
        }

        // BigDecimal.valueOf uses each double's decimal string, so the limit is computed exactly.
        // For example, total 1000.3 minus invoiced 200.1 gives 800.2, and 800.21 is rejected while
        // 800.2 passes. The limit here is total minus invoiced, not the invoiceSurplusMoney extra.
        if (BigDecimal.valueOf(money).compareTo(BigDecimal.valueOf(mTotalMoney).subtract(BigDecimal.valueOf(mOpenInvoiceOverMoney))) > 0) {
            ToastUtil.showToast(getApplicationContext(), "开票金额不能大于待开票金额");
            return;
        }

        InvoiceApply invoiceApply = new InvoiceApply();

        invoiceApply.setProjectId(CurrentInformation.projectId);
        invoiceApply.setOpenInvoiceMoney(CommonUtil.parseDouble(mEtInvoiceMoney.getText().toString().trim()));
        invoiceApply.setInvoiceTypeId(mInvoiceTypeId);
        invoiceApply.setTaxRateId(mTaxRateId);
        invoiceApply.setInvoiceApplyUserId(CurrentInformation.ownerId);
        // The application date is the device clock in epoch milliseconds.
        invoiceApply.setInvoiceApplyDate(System.currentTimeMillis());
        // Dereferences mBuyer, which is set only from onActivityResult.
        invoiceApply.setInvoicePurchaserId(mBuyer.getId());
        invoiceApply.setInvoiceContent(mEtRemark.getText().toString().trim());


        // Sends the chosen priority and deploy ids. The name embeds the raw amount text, so an
        // input of 600 gives "开票申请：600元".
        Workflow workflow = new Workflow();
        workflow.setPriority(new Workflow.PriorityBean(mPriorityId));
        workflow.setDeploy(new Workflow.DeployBean(mDeployId));
        workflow.setPermissionCode("L-12-03");
        workflow.setAuditPageUrl("Airsoft.view.financialManager.makeOutInvoiceApply.MakeOutInvoiceApplyAdapter");
        workflow.setName("开票申请：" + mEtInvoiceMoney.getText().toString().trim() + "元");
        workflow.setComment("开票申请，请审批");
        invoiceApply.setWorkflow(workflow);


        invoiceApply.setOrgan(new Organ(CurrentInformation.organId));
        invoiceApply.setOwner(new Owner(CurrentInformation.ownerId));

        // The request body is the Gson form of invoiceApply. When a model result is received, the
        // screen toasts and finishes without setting a result for the caller.
        OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/financialManager/makeOutInvoiceApply/saveInvoiceApply?" +
                "app_token=" + CurrentInformation.appToken)
                .upJson(new Gson().toJson(invoiceApply))
                .execute(new StringAppProModelCallback(context) {
                    @Override
                    protected void onModelReceived(JSONObject result) {
                        ToastUtil.showToast(getApplicationContext(), "提交成功");
                        finish();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or empty result leaves the previous buyer and views untouched.
        if (resultCode == RESULT_OK && data != null) {

            if (requestCode == CHOOSE_BUYER || requestCode == EDIT_BUYER) {

                // Both request codes share this handling. If the extra is missing, mBuyer becomes
                // null but the views keep showing the old buyer.
                mBuyer = data.getParcelableExtra("data");

                if (mBuyer != null) {

                    mLlBuyerInfo.setVisibility(View.VISIBLE);

                    mTvEditBuyer.setVisibility(View.VISIBLE);

                    mBtnNameOfBuyer.setText(mBuyer.getPurchaserInvoiceName());

                    mTvTaxpayer.setText(mBuyer.getPurchaserInvoiceCode());

                    mTvAddress.setText(mBuyer.getAddress());

                    mTvPhone.setText(mBuyer.getPhone());

                    mTvBankOfDeposit.setText(mBuyer.getBank());

                    mTvAccount.setText(mBuyer.getAccount());

                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the pending requests tagged with context, which include the tax-rate and
        // invoice-type queries, so their callbacks do not touch views after destruction.
        OkGo.getInstance().cancelTag(context);
    }
}
