/*
 * Lets the user fill in a receipt request for the current project and post it to the server to
 * start an approval workflow. initView shows the contract, received and remaining amounts taken
 * from the intent extras. initData loads the deploy and priority choices asynchronously. Bank
 * details come back from the bank list or edit screens through onActivityResult. submit checks the
 * amount against the remaining amount and requires both workflow choices to be loaded, then builds
 * a ReceiptApply with an attached Workflow, posts it as JSON and closes the screen on success.
 * Project, organ, owner, server address and token come from the shared CurrentInformation statics.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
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
import com.zaltevo.ylcapplication.callback.StringAppProModelCallback;
import com.zaltevo.ylcapplication.entity.Organ;
import com.zaltevo.ylcapplication.entity.Owner;
import com.zaltevo.ylcapplication.entity.Workflow;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.model.GetWorkflowModel;
import com.zaltevo.ylcapplication.project.entity.ReceiptApply;
import com.zaltevo.ylcapplication.project.entity.ReceiptBank;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;
import com.zaltevo.ylcapplication.util.CommonUtil;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.zaltevo.ylcapplication.util.ViewUtil;
import com.lzy.okgo.OkGo;

import org.json.JSONObject;

public class ProjectReceiptApplyCreateActivity extends BaseToolBarActivity {


    /**
     * Request codes for startActivityForResult. onActivityResult handles both the same way,
     * reading the returned bank from the "data" extra.
     */
    private static final int CHOOSE_BANK = 155;
    private static final int EDIT_BANK = 893;
    @BindView(R.id.tv_project_name)
    TextView mTvProjectName;
    @BindView(R.id.tv_contract_money)
    TextView mTvContractMoney;
    @BindView(R.id.tv_receipted_money)
    TextView mTvReceiptedMoney;
    @BindView(R.id.tv_to_receipt_money)
    TextView mTvToReceiptMoney;
    @BindView(R.id.ll_project_info)
    LinearLayout mLlProjectInfo;
    @BindView(R.id.tv_title_apply_receipt_money)
    TextView mTvTitleApplyReceiptMoney;
    @BindView(R.id.et_receipt_money)
    EditText mEtReceiptMoney;
    @BindView(R.id.tv_title_name_of_bank)
    TextView mTvTitleNameOfBank;
    @BindView(R.id.tv_edit_bank)
    TextView mTvEditBank;
    @BindView(R.id.btn_name_of_bank)
    Button mBtnNameOfBank;
    @BindView(R.id.tv_bank_account)
    TextView mTvBankAccount;
    @BindView(R.id.tv_bank_ad)
    TextView mTvBankAd;
    @BindView(R.id.ll_bank_info)
    LinearLayout mLlBankInfo;
    @BindView(R.id.et_remark)
    EditText mEtRemark;
    @BindView(R.id.btn_deploy)
    Button mBtnDeploy;
    @BindView(R.id.linear_deploy)
    LinearLayout mLinearDeploy;
    @BindView(R.id.btn_priority)
    Button mBtnPriority;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;


    /**
     * Amounts from the launching intent. mReceiveSurplusMoney is the upper bound submit checks the
     * requested amount against. These stay 0 when no extras were passed, so any positive amount is
     * then rejected.
     */
    private double mContractTotalMoney;
    private double mReceiveOverMoney;
    private double mReceiveSurplusMoney;
    /**
     * Parallel arrays filled by the workflow query. The dialog shows the name at index i, and the
     * id at the same index is what gets submitted, so each pair must keep the same order and
     * length.
     */
    private String[] mDeployNameArray;
    private String[] mDeployIdArray;
    private String[] mPriorityNameArray;
    private String[] mPriorityIdArray;
    /**
     * Selected workflow ids. They stay null until the query callbacks run, and both the pickers
     * and submit treat an empty value as "still loading".
     */
    private String mDeployId;
    private String mPriorityId;
    /**
     * Bank returned by another screen. It stays null until one returns, and while null the request
     * is sent without a bank id.
     */
    private ReceiptBank mBank;

    @Override
    protected int getLayoutId() {
        return R.layout.project_activity_receipt_apply_create;
    }

    @Override
    protected void initView() {
        setTitle2(R.string.project_receipt_apply_create);
        ViewUtil.addRedStar(mTvTitleApplyReceiptMoney);

        // The project name comes from CurrentInformation rather than the extras, so it is shown
        // even when no extras were passed.
        Bundle extras = getIntent().getExtras();
        mTvProjectName.setText(CurrentInformation.projectName);
        if (extras != null) {
            mReceiveOverMoney=extras.getDouble("receiveOverMoney");
            mReceiveSurplusMoney=extras.getDouble("receiveSurplusMoney");
            mContractTotalMoney = extras.getDouble("contractTotalMoney");
            mTvContractMoney.setText(CommonUtil.formatMoney(mContractTotalMoney));
            mTvReceiptedMoney.setText(CommonUtil.formatMoney(mReceiveOverMoney));
            mTvToReceiptMoney.setText(CommonUtil.formatMoney(mReceiveSurplusMoney));
        }
    }

    @Override
    protected void initData() {
        // The query uses the same permission code that submit writes into the Workflow, so the
        // deploy and priority options belong to the workflow being started.
        GetWorkflowModel getWorkflowModel = new GetWorkflowModel(context);
        getWorkflowModel.doQuery("L-12-04", new GetWorkflowModel.OnGetListener() {
            @Override
            public void onDeployFinish(String[] deployNameArray, String[] deployIdArray) {
                mDeployNameArray = deployNameArray;
                mDeployIdArray = deployIdArray;
                // Preselects the first option, so a submit without opening the dialog still
                // carries a deploy id.
                mDeployId = deployIdArray[0];
                mBtnDeploy.setText(deployNameArray[0]);
                // The deploy row is shown only when there is more than one option. With a single
                // option it stays hidden, but that option's id is still submitted.
                if (deployNameArray.length > 1) {
                    mLinearDeploy.setVisibility(View.VISIBLE);
                } else {
                    mLinearDeploy.setVisibility(View.GONE);

                }
            }

            @Override
            public void onPriorityFinish(String[] priorityNameArray, String[] priorityIdArray) {
                mPriorityNameArray = priorityNameArray;
                mPriorityIdArray = priorityIdArray;
                // As with deploy, the first priority is preselected. This callback never hides the
                // priority row.
                mPriorityId = priorityIdArray[0];
                mBtnPriority.setText(priorityNameArray[0]);
            }
        });
    }

    @OnClick({R.id.tv_edit_bank, R.id.btn_name_of_bank, R.id.btn_deploy, R.id.btn_priority, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_edit_bank:
            {
                // Passes the current bank, which may be null, to the edit screen. Its result comes
                // back under EDIT_BANK.
                Intent intent = new Intent(context, BankCreateActivity.class);
                intent.putExtra("data",mBank);
                startActivityForResult(intent,EDIT_BANK);
                break;
            }
            case R.id.btn_name_of_bank: {
                Intent intent = new Intent(context, BankListActivity.class);
                startActivityForResult(intent, CHOOSE_BANK);
                break;
            }
            case R.id.btn_deploy:
                // mDeployId doubles as a loaded flag. Until onDeployFinish sets it, the name array
                // is still null, so a toast is shown instead of the dialog.
                if (!TextUtils.isEmpty(mDeployId)) {
                    new AlertDialog.Builder(context)
                            .setCustomTitle(ViewUtil.dialogTitle(context, R.string.deploy))
                            .setItems(mDeployNameArray, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // which is the tapped row index. Using it in both parallel
                                    // arrays keeps the shown name and the stored id in step.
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
                    new AlertDialog.Builder(context)
                            .setCustomTitle(ViewUtil.dialogTitle(context, R.string.priority))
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
            case R.id.btn_submit:
                submit();
                break;
        }
    }

    private void submit() {
        // The checks run in order: non-empty, parsable as a double, not above the remaining
        // amount, and workflow choices loaded. Each failure shows a toast and returns without
        // sending anything.
        if (TextUtils.isEmpty(mEtReceiptMoney.getText().toString().trim())) {
            ToastUtil.showToast(getApplicationContext(), "请先填写申请收款金额");
            return;
        }
        double money;
        try {
            money = Double.parseDouble(mEtReceiptMoney.getText().toString().trim());
        } catch (NumberFormatException e) {
            ToastUtil.showToast(getApplicationContext(), "请填写正确的申请收款金额");
            return;
        }
        // The comparison uses raw doubles with no rounding. For example, with 5000 remaining, 5000
        // passes and 5000.01 is rejected.
        if (money>mReceiveSurplusMoney){
            ToastUtil.showToast(getApplicationContext(),"申请收款金额不能大于待收款金额");
            return;
        }
        if (TextUtils.isEmpty(mDeployId) || TextUtils.isEmpty(mPriorityId)) {
            ToastUtil.showToast(getApplicationContext(), getString(R.string.loading_data));
            return;
        }
        ReceiptApply receiptApply = new ReceiptApply();
        receiptApply.setProjectId(CurrentInformation.projectId);
        receiptApply.setReceiveApplyMoney(money);
        // The bank id is optional in the request. It is set only after a bank has come back
        // through onActivityResult.
        if (mBank != null) {
            receiptApply.setReceiveMoneyBankId(mBank.getId());
        }
        receiptApply.setRemark(mEtRemark.getText().toString().trim());
        Workflow workflow = new Workflow();
        workflow.setPriority(new Workflow.PriorityBean(mPriorityId));
        workflow.setDeploy(new Workflow.DeployBean(mDeployId));
        workflow.setPermissionCode("L-12-04");
        workflow.setAuditPageUrl("Airsoft.view.financialManager.receiveMoneyApply.ReceiveMoneyApplyAdapter");
        // The amount is concatenated as a double, so an entry of 1200 appears in the name as
        // 1200.0.
        workflow.setName("收款申请：" + money + "元");
        workflow.setComment("收款申请，请审批");
        receiptApply.setWorkflow(workflow);
        receiptApply.setOrgan(new Organ(CurrentInformation.organId));
        receiptApply.setOwner(new Owner(CurrentInformation.ownerId));
        // The URL is built from the server address, the API path and the app token in
        // CurrentInformation. Gson serializes the whole ReceiptApply, including its nested
        // Workflow, Organ and Owner, as the JSON body.
        OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view" +
                "/api/financialManager/receiveMoneyApply/saveReceiveMoney?app_token="
                + CurrentInformation.appToken)
                .upJson(new Gson().toJson(receiptApply))
                .execute(new StringAppProModelCallback(context) {
                    @Override
                    protected void onModelReceived(JSONObject jo) {
                        ToastUtil.showToast(getApplicationContext(), "提交成功");
                        finish();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result or missing data leaves the current bank and its display unchanged.
        if (resultCode==RESULT_OK&&data!=null){
            if (requestCode==CHOOSE_BANK||requestCode==EDIT_BANK){
                mBank = data.getParcelableExtra("data");
                // The bank info block and the edit link become visible here once a bank exists.
                // Nothing in this class hides them again.
                if (mBank!=null){
                    mLlBankInfo.setVisibility(View.VISIBLE);
                    mTvEditBank.setVisibility(View.VISIBLE);
                    mBtnNameOfBank.setText(mBank.getBankName());
                    mTvBankAccount.setText(mBank.getBankAccount());
                    mTvBankAd.setText(mBank.getBankAddress());
                }
            }
        }
    }
}
