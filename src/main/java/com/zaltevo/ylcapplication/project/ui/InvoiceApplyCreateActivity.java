/*
 * Drives a form for creating an invoice application and submitting it into an approval workflow.
 * On start it asynchronously loads invoice types, tax rates and workflow deploy/priority options,
 * and each reply fills a pair of parallel name/id arrays and preselects the first entry. The
 * project and the buyer are chosen in other screens and come back through onActivityResult. The
 * project is optional and, when present, caps the invoice amount. submit validates the form,
 * builds an InvoiceApply with an attached Workflow from the current selections, posts it as JSON,
 * and closes the screen on success.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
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
import com.zaltevo.ylcapplication.project.entity.ProjectRegister;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;
import com.zaltevo.ylcapplication.util.CommonUtil;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.zaltevo.ylcapplication.util.ViewUtil;
import com.lzy.okgo.OkGo;

import org.json.JSONArray;
import org.json.JSONObject;

public class InvoiceApplyCreateActivity extends BaseToolBarActivity {
    /**
     * Request codes for startActivityForResult; they only need to be distinct, and CHOOSE_BUYER
     * and EDIT_BUYER share one handler in onActivityResult.
     */
    private static final int CHOOSE_BUYER = 155;
    private static final int GET_PROJECT = 828;
    private static final int EDIT_BUYER = 893;
    @BindView(R.id.btn_project)
    Button mBtnProject;
    @BindView(R.id.tv_unselect)
    TextView mTvUnselect;
    @BindView(R.id.ll_project_info)
    LinearLayout mLlProjectInfo;
    @BindView(R.id.tv_contract_money)
    TextView mTvContractMoney;
    @BindView(R.id.tv_invoiced_money)
    TextView mTvInvoicedMoney;
    @BindView(R.id.tv_to_invoice_money)
    TextView mTvToInvoiceMoney;
    @BindView(R.id.et_invoice_money)
    EditText mEtInvoiceMoney;
    @BindView(R.id.btn_invoice_type)
    Button mBtnInvoiceType;
    @BindView(R.id.btn_name_of_buyer)
    Button mBtnNameOfBuyer;
    @BindView(R.id.btn_tax_rate)
    Button mBtnTaxRate;
    @BindView(R.id.ll_buyer_info)
    LinearLayout mLlBuyerInfo;
    @BindView(R.id.tv_edit_buyer)
    TextView mTvEditBuyer;
    @BindView(R.id.tv_taxpayer)
    TextView mTvTaxpayer;
    @BindView(R.id.et_remark)
    EditText mEtRemark;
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
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_bank_of_deposit)
    TextView mTvBankOfDeposit;
    @BindView(R.id.tv_account)
    TextView mTvAccount;
    @BindView(R.id.btn_deploy)
    Button mBtnDeploy;
    @BindView(R.id.btn_priority)
    Button mBtnPriority;

    /**
     * The name and id arrays are parallel, so index i in a name array belongs to index i in its id
     * array. A dialog's which index reads both.
     */
    private String[] mInvoiceTypeNameArray;
    private String[] mInvoiceTypeIdArray;
    private String[] mTaxRateNameArray;
    private String[] mTaxRateIdArray;
    private ProjectInvoiceBuyer mBuyer;
    /**
     * Selected ids sent by submit; each query callback sets them to the first row's id, and a
     * dialog pick replaces them.
     */
    private String mInvoiceTypeId;
    private String mTaxRateId;
    /**
     * These flags gate the tax rate and invoice type dialogs and become true only when a query
     * returned at least one row.
     */
    private boolean isGetInvoiceTypeOK = false;
    private boolean isGetTaxRateOk = false;
    /**
     * Null means no project is linked; submit then skips both the amount cap and setProjectId.
     */
    private ProjectRegister mProject;
    @BindView(R.id.linear_deploy)
    LinearLayout mLinearDeploy;

    private String[] mDeployNameArray;
    private String[] mDeployIdArray;
    /**
     * Stays null until the workflow callback runs, so the click handler uses its emptiness as the
     * not-loaded-yet test.
     */
    private String mDeployId;
    private String[] mPriorityNameArray;
    private String[] mPriorityIdArray;
    private String mPriorityId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invoice_create;
    }

    @Override
    protected void initView() {
        setTitle2(R.string.project_invoice_apply_create);
        // Marks the four fields that submit checks as required.
        ViewUtil.addRedStar(mTvTitleInvoiceType, mTvTitleTaxRate, mTvTitleInvoiceMoney, mTvTitleNameOfBuyer);
    }

    @Override
    protected void initData() {
        // Both queries are fired without waiting, so their replies and the workflow reply may
        // arrive in any order.
        queryInvoiceType();
        queryTaxRate();
        // The same permission code is set on the Workflow in submit, so the two must stay in step.
        new GetWorkflowModel(context).doQuery("L-12-03", new GetWorkflowModel.OnGetListener() {
            @Override
            public void onDeployFinish(String[] deployArray, String[] deployIdArray) {
                mDeployNameArray = deployArray;
                mDeployIdArray = deployIdArray;
                // Preselects the first deploy option so that submit has an id even if the user
                // never opens the dialog.
                mDeployId = deployIdArray[0];
                mBtnDeploy.setText(deployArray[0]);
                // The deploy row is shown only when there is a real choice; with a single option
                // it is used without being shown.
                if (deployArray.length > 1) {
                    mLinearDeploy.setVisibility(View.VISIBLE);
                } else {
                    mLinearDeploy.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPriorityFinish(String[] priorities, String[] priorityIds) {
                mPriorityNameArray = priorities;
                mPriorityIdArray = priorityIds;
                // Preselects the first priority, as is done for deploy.
                mPriorityId = priorityIds[0];
                mBtnPriority.setText(priorities[0]);
            }
        });
    }

    @OnClick({R.id.btn_project, R.id.tv_edit_buyer, R.id.btn_name_of_buyer, R.id.btn_priority,
            R.id.btn_submit, R.id.btn_tax_rate, R.id.btn_invoice_type, R.id.tv_unselect, R.id.btn_deploy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_deploy:
                // A non-empty id means the workflow callback has filled both deploy arrays.
                if (!TextUtils.isEmpty(mDeployId)) {
                    new android.support.v7.app.AlertDialog
                            .Builder(context)
                            .setCustomTitle(ViewUtil.dialogTitle(context,R.string.deploy))
                            .setItems(mDeployNameArray, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The name and id are taken at the same index, which keeps the
                                    // button text and mDeployId in agreement.
                                    mBtnDeploy.setText(mDeployNameArray[which]);
                                    mDeployId = mDeployIdArray[which];
                                }
                            })
                            .show();
                } else {
                    ToastUtil.showToast(getApplicationContext(), getString(R.string.loading_data));
                }
                break;
            case R.id.btn_priority:
                if (!TextUtils.isEmpty(mPriorityId)) {
                    new android.support.v7.app.AlertDialog
                            .Builder(context)
                            .setCustomTitle(ViewUtil.dialogTitle(context,R.string.priority))
                            .setItems(mPriorityNameArray, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    mBtnPriority.setText(mPriorityNameArray[which]);
                                    mPriorityId = mPriorityIdArray[which];
                                }
                            })
                            .show();
                } else {
                    ToastUtil.showToast(getApplicationContext(), getString(R.string.loading_data));
                }
                break;
            case R.id.btn_tax_rate:
                // If the rates are not loaded, the user sees a loading toast and the query is
                // reissued, so a failed or empty first load can be retried by tapping again.
                if (isGetTaxRateOk) {
                    new android.support.v7.app.AlertDialog
                            .Builder(context)
                            .setCustomTitle(ViewUtil.dialogTitle(context,R.string.project_tax_rate))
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
                    // Returning here instead of breaking has the same effect, because nothing
                    // follows the switch.
                    return;
                }
                break;
            case R.id.btn_invoice_type:
                // This uses the same retry pattern as the tax rate branch, with queryInvoiceType.
                if (isGetInvoiceTypeOK) {
                    new android.support.v7.app.AlertDialog
                            .Builder(context)
                            .setCustomTitle(ViewUtil.dialogTitle(context,R.string.project_invoice_type))
                            .setItems(mInvoiceTypeNameArray, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    mBtnInvoiceType.setText(mInvoiceTypeNameArray[which]);
                                    mInvoiceTypeId = mInvoiceTypeIdArray[which];
                                }
                            })
                            .show();
                } else {
                    ToastUtil.showToast(getApplicationContext(), getString(R.string.loading_data));
                    queryInvoiceType();
                    return;
                }
                break;
            case R.id.tv_unselect:
                // Clearing the project also removes the amount cap that submit enforces, and the
                // project is then left out of the request.
                mProject = null;
                mBtnProject.setText("");
                mTvUnselect.setVisibility(View.GONE);
                mLlProjectInfo.setVisibility(View.GONE);
                break;
            case R.id.btn_project:
                // The picked project returns under the "data" extra with GET_PROJECT.
                startActivityForResult(new Intent(context, EstablishProjectListActivity.class), GET_PROJECT);
                break;
            case R.id.tv_edit_buyer:
                Intent intent1 = new Intent(context, BuyerCreateActivity.class);
                // Passes the current buyer for editing; the edit link is made visible only after a
                // buyer has been set, at the same point mBuyer is assigned.
                intent1.putExtra("data", mBuyer);
                startActivityForResult(intent1, EDIT_BUYER);
                break;
            case R.id.btn_name_of_buyer:
                startActivityForResult(new Intent(context, BuyerListActivity.class), CHOOSE_BUYER);
                break;
            case R.id.btn_submit:
                submit();
                break;
            default:
        }
    }

    /**
     * Posts an unpaged query body as JSON. The request is tagged with context so that onDestroy
     * can cancel it, and the callback hands over the rows array.
     */
    private void queryTaxRate() {
        OkGo.<String>post(CurrentInformation.ip
                + "/zaltevo-company-employeeAdmin-view/api/financialManager/invoiceTaxRate/query?formCode=InvoiceTaxRate&app_token="
                + CurrentInformation.appToken)
                .tag(context)
                .upJson(new Gson().toJson(new NoPagingParam()))
                .execute(new StringAppCallback(context) {
                    @Override
                    protected void handleRows(JSONObject jsonObject, JSONArray rows) {
                        // The arrays are sized from the row count, so a reply with zero rows
                        // leaves empty arrays and the flag stays false.
                        mTaxRateNameArray = new String[rows.length()];
                        mTaxRateIdArray = new String[rows.length()];
                        if (rows.length() > 0) {
                            for (int i = 0; i < rows.length(); i++) {
                                JSONObject taxRate = rows.optJSONObject(i);
                                mTaxRateNameArray[i] = taxRate.optString("taxRateName");
                                mTaxRateIdArray[i] = taxRate.optString("id");
                            }
                            // Defaults to the first row; for example, rows [A, B] give button text
                            // A and mTaxRateId set to A's id.
                            mTaxRateId = rows.optJSONObject(0).optString("id");
                            mBtnTaxRate.setText(rows.optJSONObject(0).optString("taxRateName"));
                            isGetTaxRateOk = true;
                        } else {
                            isGetTaxRateOk = false;
                        }
                    }
                });
    }

    /**
     * Mirrors queryTaxRate for invoice types, reading the "invoiceType" field as the name.
     */
    private void queryInvoiceType() {
        OkGo.<String>post(CurrentInformation.ip
                + "/zaltevo-company-employeeAdmin-view/api/financialManager/invoiceType/query?formCode=InvoiceType&app_token="
                + CurrentInformation.appToken)
                .tag(context)
                .upJson(new Gson().toJson(new NoPagingParam()))
                .execute(new StringAppCallback(context) {
                    @Override
                    protected void handleRows(JSONObject jsonObject, JSONArray rows) {
                        mInvoiceTypeNameArray = new String[rows.length()];
                        mInvoiceTypeIdArray = new String[rows.length()];
                        if (rows.length() > 0) {
                            for (int i = 0; i < rows.length(); i++) {
                                JSONObject invoiceType = rows.optJSONObject(i);
                                mInvoiceTypeNameArray[i] = invoiceType.optString("invoiceType");
                                mInvoiceTypeIdArray[i] = invoiceType.optString("id");
                            }
                            mInvoiceTypeId = rows.optJSONObject(0).optString("id");
                            mBtnInvoiceType.setText(rows.optJSONObject(0).optString("invoiceType"));
                            isGetInvoiceTypeOK = true;
                        } else {
                            // Unlike the tax rate query, an empty result here also shows a toast.
                            ToastUtil.showToast(getApplicationContext(), "暂无数据");
                            isGetInvoiceTypeOK = false;
                        }
                    }
                });
    }

    /**
     * Validates in order: the amount text, then the three chooser buttons, then a positive amount,
     * then the project cap. Any failure shows a message and returns before anything is built or
     * sent.
     */
    private void submit() {
        if (ViewUtil.judgeEditTextEmpty(context, mEtInvoiceMoney)) {
            return;
        }
        // The buyer name button gets text only when mBuyer is set non-null in onActivityResult,
        // and submit relies on this check before it reads mBuyer.getId().
        if (ViewUtil.judgeButtonEmpty(context, mBtnInvoiceType, mBtnTaxRate, mBtnNameOfBuyer)) {
            return;
        }

        double invoiceMoney = CommonUtil.parseDouble(mEtInvoiceMoney.getText().toString().trim());
        // Zero and negative amounts are rejected before the project cap is checked.
        if (invoiceMoney <= 0) {
            ToastUtil.showToast(getApplicationContext(), "请填写正确开票金额");
            return;
        }
        if (mProject != null) {
            // The cap is contract total minus the amount already invoiced, the same figure shown
            // as the amount to invoice. With 10000 and 3000, the remaining amount is 7000: 7500 is
            // rejected, and 7000 passes because the test is strictly greater.
            if (invoiceMoney > (mProject.getContractTotalMoney() - mProject.getOpenInvoiceOverMoney())) {
                ToastUtil.showToast(getApplicationContext(), "开票金额不能大于待开票金额");
                return;
            }
        }

        InvoiceApply invoiceApply = new InvoiceApply();
        // The project id is sent only when a project is linked; otherwise it stays unset.
        if (mProject != null) {
            invoiceApply.setProjectId(mProject.getId());
        }
        invoiceApply.setInvoiceApplyUserId(CurrentInformation.ownerId);
        invoiceApply.setOpenInvoiceMoney(invoiceMoney);
        invoiceApply.setInvoiceTypeId(mInvoiceTypeId);
        invoiceApply.setTaxRateId(mTaxRateId);
        invoiceApply.setInvoicePurchaserId(mBuyer.getId());
        invoiceApply.setInvoiceContent(mEtRemark.getText().toString().trim());
        // The workflow carries the currently selected priority and deploy ids, which the workflow
        // callback defaulted to the first options.
        Workflow workflow = new Workflow();
        Workflow.PriorityBean priority = new Workflow.PriorityBean(mPriorityId);
        workflow.setPriority(priority);
        Workflow.DeployBean deploy = new Workflow.DeployBean(mDeployId);
        workflow.setDeploy(deploy);
        workflow.setPermissionCode("L-12-03");
        workflow.setAuditPageUrl("Airsoft.view.financialManager.makeOutInvoiceApply.MakeOutInvoiceApplyAdapter");
        // The workflow name uses the trimmed text the user typed, not the parsed double, so it
        // matches the input as entered.
        workflow.setName("开票申请："+mEtInvoiceMoney.getText().toString().trim()+"元");
        workflow.setComment("开票申请，请审批");
        invoiceApply.setWorkflow(workflow);
        invoiceApply.setOrgan(new Organ(CurrentInformation.organId));
        invoiceApply.setOwner(new Owner(CurrentInformation.ownerId));
        // Unlike the two queries, this post is not tagged, so the cancelTag call in onDestroy does
        // not apply to it.
        OkGo.<String>post(CurrentInformation.ip
                + "/zaltevo-company-employeeAdmin-view/api/financialManager/makeOutInvoiceApply/saveInvoiceApply?app_token="
                + CurrentInformation.appToken)
                .upJson(new Gson().toJson(invoiceApply))
                .execute(new StringAppProModelCallback(context) {
                    @Override
                    protected void onModelReceived(JSONObject jsonObject) {
                        // Finishing only in the success callback keeps the form open, with its
                        // inputs, when the save does not succeed.
                        ToastUtil.showToast(getApplicationContext(), "提交成功");
                        finish();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without an Intent are ignored, which keeps any earlier
        // selection.
        if (resultCode == RESULT_OK && null != data) {
            switch (requestCode) {
                case CHOOSE_BUYER:
                case EDIT_BUYER:
                    // A newly chosen buyer and an edited buyer are handled the same way, and
                    // either one replaces mBuyer and refreshes every buyer field.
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
                    break;
                case GET_PROJECT:
                    // Shows the project's totals and the remaining amount, computed with the same
                    // subtraction that submit uses as its cap.
                    mProject = data.getParcelableExtra("data");
                    if (mProject != null) {
                        mBtnProject.setText(mProject.getProjectName());
                        mTvUnselect.setVisibility(View.VISIBLE);
                        mLlProjectInfo.setVisibility(View.VISIBLE);
                        mTvContractMoney.setText(CommonUtil.formatMoney(mProject.getContractTotalMoney()));
                        mTvInvoicedMoney.setText(CommonUtil.formatMoney(mProject.getOpenInvoiceOverMoney()));
                        mTvToInvoiceMoney.setText(CommonUtil.formatMoney(mProject.getContractTotalMoney() - mProject.getOpenInvoiceOverMoney()));
                    }
                    break;
                default:
            }
        }

    }

    @Override
    protected void onDestroy() {
        // Cancels the in-flight requests tagged with context before teardown, so their callbacks
        // do not touch the views of a destroyed screen.
        OkGo.getInstance().cancelTag(context);
        super.onDestroy();
    }
}
