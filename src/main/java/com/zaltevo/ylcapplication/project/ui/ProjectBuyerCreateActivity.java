/*
 * A form that creates or edits an invoice buyer: heading, tax id, address, phone, bank, account
 * and remark. A ProjectInvoiceBuyer passed in the "data" extra turns on edit mode and fills the
 * fields; without one, a new empty object is used. On submit the heading and tax id must be
 * filled; the trimmed text is copied into that same object, which is posted as JSON to the update
 * or save endpoint for the current project. On success the screen closes, and only in edit mode is
 * the changed buyer returned as the result.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.StringAppProModelCallback;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.project.entity.ProjectInvoiceBuyer;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.zaltevo.ylcapplication.util.ViewUtil;
import com.lzy.okgo.OkGo;

import org.json.JSONObject;

/**
 * 开票单位信息新增与编辑
 * 布局：抬头-税号-地址-电话-开户行-账号-备注
 */
public class ProjectBuyerCreateActivity extends BaseToolBarActivity {

    @BindView(R.id.tv_title_heading)
    TextView mTvTitleHeading;
    @BindView(R.id.et_heading)
    EditText mEtHeading;
    @BindView(R.id.tv_title_taxpayer)
    TextView mTvTitleTaxpayer;
    @BindView(R.id.et_taxpayer_id)
    EditText mEtTaxpayerId;
    @BindView(R.id.et_address)
    EditText mEtAddress;
    @BindView(R.id.et_tell)
    EditText mEtTell;
    @BindView(R.id.et_bank_of_deposit)
    EditText mEtBankOfDeposit;
    @BindView(R.id.et_account)
    EditText mEtAccount;
    @BindView(R.id.et_remark)
    EditText mEtRemark;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;

    /**
     * True when the screen was opened with a buyer to edit. It picks the title, the endpoint, and
     * whether a result is returned.
     */
    private boolean mIsEdit;
    /**
     * Holds either the buyer being edited or a new one. submit writes the form values into it, so
     * in edit mode any fields not on the form keep their incoming values when the object is
     * serialized.
     */
    private ProjectInvoiceBuyer mBuyer;

    @Override
    protected int getLayoutId() {
        return R.layout.project_activity_buyer_create;
    }

    @Override
    protected void initView() {
        // getParcelableExtra returns null when there is no "data" extra, which selects create
        // mode.
        mBuyer = getIntent().getParcelableExtra("data");
        mIsEdit = mBuyer != null;

        if (mIsEdit) {
            setTitle2(R.string.project_buyer_edit);

            mEtHeading.setText(mBuyer.getPurchaserInvoiceName());
            mEtTaxpayerId.setText(mBuyer.getPurchaserInvoiceCode());
            mEtAddress.setText(mBuyer.getAddress());
            mEtTell.setText(mBuyer.getPhone());
            mEtBankOfDeposit.setText(mBuyer.getBank());
            mEtAccount.setText(mBuyer.getAccount());
            mEtRemark.setText(mBuyer.getRemark());

        } else {
            mBuyer = new ProjectInvoiceBuyer();
            setTitle2(R.string.project_buyer_create);

        }

        // Applied to the heading and taxpayer id labels, the same two fields that submit checks
        // for empty input.
        ViewUtil.addRedStar(mTvTitleHeading, mTvTitleTaxpayer);
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        submit();
    }

    private void submit() {
        // Returns without sending when judgeEditTextEmpty reports true for the heading and
        // taxpayer id fields; the other fields are not checked.
        if (ViewUtil.judgeEditTextEmpty(context, mEtHeading, mEtTaxpayerId))
            return;

        mBuyer.setPurchaserInvoiceName(mEtHeading.getText().toString().trim());
        mBuyer.setPurchaserInvoiceCode(mEtTaxpayerId.getText().toString().trim());
        mBuyer.setAddress(mEtAddress.getText().toString().trim());
        mBuyer.setPhone(mEtTell.getText().toString().trim());
        mBuyer.setBank(mEtBankOfDeposit.getText().toString().trim());
        mBuyer.setAccount(mEtAccount.getText().toString().trim());
        mBuyer.setRemark(mEtRemark.getText().toString().trim());

        // Both endpoints end with projectId=, and the value appended below comes from
        // CurrentInformation.projectId, not from the intent.
        String url;
        if (mIsEdit)
            url = CurrentInformation.ip
                    + "/zaltevo-company-employeeAdmin-view/api/project/projectInvoicePurchaserInfo/updateInvoicePurchaser?" +
                    "projectId=";
        else
            url = CurrentInformation.ip
                    + "/zaltevo-company-employeeAdmin-view/api/project/projectInvoicePurchaserInfo/saveInvoicePurchaser?" +
                    "projectId=";

        OkGo.<String>post(url
                + CurrentInformation.projectId + "&app_token=" + CurrentInformation.appToken)
                .tag(context)
                .upJson(new Gson().toJson(mBuyer))
                .execute(new StringAppProModelCallback(context) {
                    @Override
                    protected void onModelReceived(JSONObject model) {
                        ToastUtil.showToast(ProjectBuyerCreateActivity.this.getApplicationContext(), "提交成功");

                        // Only edit mode returns the updated buyer, in an Intent under "data".
                        // Create mode just finishes, and the list screen picks up the new entry
                        // through its refresh in onResume.
                        if (mIsEdit) {
                            Intent intent = new Intent(context, ProjectInvoiceCreateActivity.class);
                            intent.putExtra("data", mBuyer);
                            setResult(RESULT_OK, intent);
                        }

                        finish();
                    }
                });
    }
}
