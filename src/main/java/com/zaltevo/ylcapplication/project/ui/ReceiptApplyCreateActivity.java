/*
 * Form for creating a receipt (collection) application. The user may pick a project and a bank
 * account through screens started for a result, enters an amount and a remark, and chooses a
 * priority and a deploy option. Those options come from a workflow query in initData, and the
 * first of each is the default. submit checks the amount, including a limit when a project is
 * chosen, and that both options have loaded. It then posts a ReceiptApply that carries a Workflow,
 * the organ and the owner, and it closes the screen only on success. The layout, view setup and
 * data loading are supplied through the getLayoutId, initView and initData overrides of
 * BaseToolBarActivity.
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
import com.zaltevo.ylcapplication.callback.StringAppProModelCallback;
import com.zaltevo.ylcapplication.entity.Organ;
import com.zaltevo.ylcapplication.entity.Owner;
import com.zaltevo.ylcapplication.entity.Workflow;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.model.GetWorkflowModel;
import com.zaltevo.ylcapplication.project.entity.ProjectRegister;
import com.zaltevo.ylcapplication.project.entity.ReceiptApply;
import com.zaltevo.ylcapplication.project.entity.ReceiptBank;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;
import com.zaltevo.ylcapplication.util.CommonUtil;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.zaltevo.ylcapplication.util.ViewUtil;
import com.lzy.okgo.OkGo;

import org.json.JSONObject;

/**
 * 创建收款申请页面
 */
public class ReceiptApplyCreateActivity extends BaseToolBarActivity {

    @BindView(R.id.tv_project_title)
    TextView mTvProjectTitle;
    @BindView(R.id.btn_project)
    Button mBtnProject;
    /**
     * Visible only while a project is selected; it shows that project's contract, received and
     * remaining money.
     */
    @BindView(R.id.ll_project_info)
    LinearLayout mLlProjectInfo;
    @BindView(R.id.btn_name_of_bank)
    Button mBtnNameOfBank;
    /**
     * Stays hidden until a bank account comes back from the bank list or the edit screen.
     */
    @BindView(R.id.ll_bank_info)
    LinearLayout mLlBankInfo;
    @BindView(R.id.tv_contract_money)
    TextView mTvContractMoney;
    @BindView(R.id.tv_receipted_money)
    TextView mTvReceiptedMoney;
    /**
     * Shows the contract total minus the money already received, which is the same limit that
     * submit enforces.
     */
    @BindView(R.id.tv_to_receipt_money)
    TextView mTvToReceiptMoney;
    @BindView(R.id.et_receipt_money)
    EditText mEtReceiptMoney;
    @BindView(R.id.tv_title_apply_receipt_money)
    TextView mTvTitleApplyReceiptMoney;
    @BindView(R.id.tv_bank_account)
    TextView mTvBankAccount;
    @BindView(R.id.tv_bank_ad)
    TextView mTvBankAd;
    @BindView(R.id.btn_priority)
    Button mBtnPriority;
    @BindView(R.id.btn_deploy)
    Button mBtnDeploy;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.et_remark)
    EditText mEtRemark;


    /**
     * 项目名称/银行
     */
    @BindView(R.id.tv_title_name_of_bank)
    TextView mTvTitleNameOfBank;
    /**
     * deploy
     */
    @BindView(R.id.linear_deploy)
    LinearLayout mLinearDeploy;
    /**
     * 编辑
     */
    @BindView(R.id.tv_edit_bank)
    TextView mTvEditBank;
    /**
     * 取消选择
     */
    @BindView(R.id.tv_unselect)
    TextView mTvUnselect;

    /**
     * 选择银行
     *
     * */
    private static final int CHOOSE_BANK = 155;
    /**
     * 编辑银行
     */
    private static final int EDIT_BANK = 893;
    /**
     * 选择项目
     *
     * */
    private static final int GET_PROJECT = 828;
    /**
     * 选择优先级数据
     */
    private String[] mPriorityNameArray;
    /**
     * Matches mPriorityNameArray by index, so a dialog choice's position selects its id.
     */
    private String[] mPriorityIdArray;
    /**
     * 当前选择的deploy id
     */
    private String mDeployId;
    /**
     * 选择deploy数据
     */
    private String[] mDeployNameArray;
    /**
     * Matches mDeployNameArray by index, in the same way as the priority arrays.
     */
    private String[] mDeployIdArray;
    /**
     * 当前选择优先级id
     */
    private String mPriorityId;

    /**
     * Null until a bank account is chosen or edited; when null, submit leaves the bank id off the
     * request.
     */
    private ReceiptBank mBank;
    /**
     * Null when no project is chosen or after unselecting; submit then skips the amount limit and
     * the project id.
     */
    private ProjectRegister mProject;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_receipt_apply_create;
    }

    @Override
    protected void initView() {
        setTitle2(R.string.project_receipt_apply_create);
        // The red star marks the amount as required, which matches the first check in submit.
        ViewUtil.addRedStar(mTvTitleApplyReceiptMoney);
    }

    @Override
    protected void initData() {
        // The same permission code is put on the workflow in submit, so the options offered here
        // belong to that workflow.
        GetWorkflowModel model = new GetWorkflowModel(context);
        model.doQuery("L-12-04", new GetWorkflowModel.OnGetListener() {
            @Override
            public void onDeployFinish(String[] nameArray, String[] idArray) {
                mDeployNameArray = nameArray;
                mDeployIdArray = idArray;
                // The first entry is taken as the default, so the listener expects each array to
                // have at least one item.
                mDeployId = idArray[0];
                mBtnDeploy.setText(nameArray[0]);

                // With only one deploy option there is nothing to choose, so the row is hidden and
                // the default is used.
                if(nameArray.length > 1){
                    mLinearDeploy.setVisibility(View.VISIBLE);
                }else {
                    mLinearDeploy.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPriorityFinish(String[] nameArray, String[] idArray) {
                mPriorityNameArray = nameArray;
                mPriorityIdArray = idArray;
                // Setting mPriorityId here is what lets the priority dialog and submit proceed.
                mPriorityId = idArray[0];
                mBtnPriority.setText(nameArray[0]);
            }
        });
    }

    @OnClick({R.id.btn_project, R.id.btn_name_of_bank, R.id.btn_priority, R.id.btn_deploy, R.id.btn_submit, R.id.tv_edit_bank,
        R.id.tv_unselect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_project:
                //选择项目
                Intent chooseProject = new Intent(context, EstablishProjectListActivity.class);
                startActivityForResult(chooseProject, GET_PROJECT);
                break;
            case R.id.btn_name_of_bank:
                Intent intent = new Intent(context, BankListActivity.class);
                startActivityForResult(intent, CHOOSE_BANK);
                break;
            case R.id.btn_priority:
                // An empty id means the workflow query has not returned yet, so a loading toast is
                // shown instead of an empty dialog.
                if(!TextUtils.isEmpty(mPriorityId)){
                    new AlertDialog.Builder(context).setCustomTitle(ViewUtil.dialogTitle(context, R.string.priority))
                            .setItems(mPriorityNameArray, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The 'which' argument contains the index position of the selected item
                                    // 选择优先级
                                    mBtnPriority.setText(mPriorityNameArray[which]);
                                    // which indexes both the name array and the id array, so the
                                    // button text and the id stay in step.
                                    mPriorityId = mPriorityIdArray[which];
                                }
                            }).show();
                }else {
                    ToastUtil.showToast(getApplicationContext(), getString(R.string.loading_data));
                }
                break;
            //选择部署
            case R.id.btn_deploy:
                // Uses the same guard as priority: the dialog needs the deploy arrays from the
                // workflow query.
                if(!TextUtils.isEmpty(mDeployId)){
                    new AlertDialog.Builder(context).setCustomTitle(ViewUtil.dialogTitle(context, R.string.deploy))
                            .setItems(mDeployNameArray, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The 'which' argument contains the index position of the selected item
                                    mBtnDeploy.setText(mDeployNameArray[which]);
                                    mDeployId = mDeployIdArray[which];
                                }
                            }).show();
                }else {
                    ToastUtil.showToast(getApplicationContext(), getString(R.string.loading_data));
                }
                break;
            case R.id.btn_submit:
                submit();
                break;
            case R.id.tv_edit_bank:
                //编辑银行账户
                Intent intent1 = new Intent(context, BankCreateActivity.class);
                // Passes the current account, which may be null, under "data"; the edited account
                // comes back through EDIT_BANK.
                intent1.putExtra("data", mBank);
                startActivityForResult(intent1, EDIT_BANK);
                break;
            //取消项目选择
            case R.id.tv_unselect:
                // Clearing the project also removes the amount limit and the project id from the
                // next submit.
                mProject = null;
                mBtnProject.setText("");
                mTvUnselect.setVisibility(View.GONE);
                mLlProjectInfo.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * The checks run in order: amount present, amount numeric, amount within the remaining money,
     * then workflow options loaded. The first check that fails shows a toast and sends nothing.
     */
    private void submit() {
        if(TextUtils.isEmpty(mEtReceiptMoney.getText().toString().trim())){
            ToastUtil.showToast(getApplicationContext(), "请先填写申请收款金额");
            return;
        }
        double money;
        try {
            // Text that is not a number, such as "12a", is caught below and rejected with a toast.
            money = Double.parseDouble(mEtReceiptMoney.getText().toString().trim());
        } catch (NumberFormatException e) {
            ToastUtil.showToast(getApplicationContext(), "申请收款金额格式不正确");
            return;
        }
        if(mProject != null){
            // With a contract of 10000 and 3000 received, the limit is 7000: 7000 passes and
            // 7000.5 is rejected.
            if(money > mProject.getContractTotalMoney() - mProject.getReceiveOverMoney()){
                ToastUtil.showToast(getApplicationContext(), "申请收款金额不能大于待收款金额");
                return;
            }
        }
        // Both ids are filled only by the workflow query, so submitting before it returns is
        // refused.
        if (TextUtils.isEmpty(mDeployId) || TextUtils.isEmpty(mPriorityId)) {
            ToastUtil.showToast(getApplicationContext(), getString(R.string.loading_data));
            return;
        }
        ReceiptApply receiptApply = new ReceiptApply();
        if(mProject != null){
            receiptApply.setProjectId(mProject.getId());
        }

        receiptApply.setReceiveApplyMoney(money);
        if(mBank != null){
            receiptApply.setReceiveMoneyBankId(mBank.getId());
        }
        receiptApply.setRemark(mEtRemark.getText().toString().trim());

        Workflow workflow = new Workflow();
        // The chosen ids are wrapped in the nested beans that the workflow JSON expects.
        workflow.setPriority(new Workflow.PriorityBean(mPriorityId));
        workflow.setDeploy(new Workflow.DeployBean(mDeployId));

        workflow.setPermissionCode("L-12-04");
        workflow.setAuditPageUrl("Airsoft.view.financialManager.receiveMoneyApply.ReceiveMoneyApplyAdapter");
        // The double is turned into text in the name, so an amount of 500 gives "收款申请：500.0元".
        workflow.setName("收款申请：" + money + "元");
        workflow.setComment("收款申请，请审批");

        receiptApply.setWorkflow(workflow);

        // The organ and owner ids come from the stored login information in CurrentInformation.
        Organ organ = new Organ(CurrentInformation.organId);
        receiptApply.setOrgan(organ);
        Owner owner = new Owner(CurrentInformation.ownerId);
        receiptApply.setOwner(owner);

        // The whole ReceiptApply, including the nested workflow, is sent as one JSON body.
        OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/financialManager/receiveMoneyApply/saveReceiveMoney?app_token="
                + CurrentInformation.appToken)
                .upJson(new Gson().toJson(receiptApply))
                .execute(new StringAppProModelCallback(context) {
                    @Override
                    protected void onModelReceived(JSONObject json) {
                        // Only a successful reply closes the form; on failure the screen stays
                        // open with the input kept.
                        ToastUtil.showToast(ReceiptApplyCreateActivity.this.getApplicationContext(), "提交成功");
                        ReceiptApplyCreateActivity.this.finish();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled screens or results without data leave the current selections unchanged.
        if(resultCode == RESULT_OK){
            if(data != null){
                switch (requestCode){
                    //选择项目
                    case GET_PROJECT:
                        // The project screen returns a ProjectRegister under the "data" extra.
                        mProject = data.getParcelableExtra("data");

                        if(mProject != null){
                            //回显数据
                            mBtnProject.setText(mProject.getProjectName());
                            mTvUnselect.setVisibility(View.VISIBLE);
                            mLlProjectInfo.setVisibility(View.VISIBLE);
                            mTvContractMoney.setText(CommonUtil.formatMoney(mProject.getContractTotalMoney()));
                            mTvReceiptedMoney.setText(CommonUtil.formatMoney(mProject.getReceiveOverMoney()));
                            // The remaining money is computed here in the same way as the limit in
                            // submit.
                            mTvToReceiptMoney.setText(CommonUtil.formatMoney(mProject.getContractTotalMoney()- mProject.getReceiveOverMoney()));
                        }
                        break;
                    // There is no break, so CHOOSE_BANK falls through and both bank results share
                    // the handling below.
                    case CHOOSE_BANK:
                    //编辑银行
                    case EDIT_BANK:
                        // A new or edited account replaces the current one and refreshes the bank
                        // panel.
                        mBank = data.getParcelableExtra("data");

                        if(mBank != null){
                            //回显数据
                            mLlBankInfo.setVisibility(View.VISIBLE);
                            mTvEditBank.setVisibility(View.VISIBLE);
                            mBtnNameOfBank.setText(mBank.getBankName());
                            mTvBankAccount.setText(mBank.getBankAccount());
                            mTvBankAd.setText(mBank.getBankAddress());
                        }
                        break;
                }
            }
        }
    }
}
