/*
 * Creates or edits an invoice buyer. A ProjectInvoiceBuyer passed under "data" prefills the form
 * and sends submission to the update endpoint; otherwise a new object goes to the save endpoint.
 * initView fixes mBuyer and mIsEdit for submit to use. submit requires only the heading and
 * taxpayer ID, copies all seven fields into mBuyer, posts it as JSON and on success finishes,
 * returning the edited buyer only in edit mode.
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
import com.lzy.okgo.request.PostRequest;

import org.json.JSONObject;

/**
 * 功能：购票方创建或更新
 */
public class BuyerCreateActivity extends BaseToolBarActivity {
	@BindView (R.id.tv_title_heading) TextView mTvTitleHeading;
	@BindView (R.id.et_heading) EditText mEtHeading;
	@BindView (R.id.tv_title_taxpayer) TextView mTvTitleTaxpayer;
	@BindView (R.id.et_taxpayer_id) EditText mEtTaxpayerId;
	@BindView (R.id.et_address) EditText mEtAddress;
	@BindView (R.id.et_tell) EditText mEtTell;
	@BindView (R.id.et_bank_of_deposit) EditText mEtBankOfDeposit;
	@BindView (R.id.et_account) EditText mEtAccount;
	@BindView (R.id.et_remark) EditText mEtRemark;
	@BindView (R.id.btn_submit) Button mBtnSubmit;

	/**
	 * Not null after initView: it holds either the passed buyer or a fresh one.
	 */
	private ProjectInvoiceBuyer mBuyer;
	private boolean mIsEdit;
	
	@Override
	protected int getLayoutId() {
		return R.layout.project_activity_buyer_create;
	}
	
	@Override
	protected void initView() {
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
		// Only these two labels get the red mark, matching the two fields that submit requires.
		ViewUtil.addRedStar(mTvTitleHeading, mTvTitleTaxpayer);
	}
	
	@Override
	protected void initData() {
	
	}
	
	@OnClick (R.id.btn_submit)
	public void onViewClicked() {
		submit();
	}
	
	private void submit() {
		// A true result stops submission. The other five fields may be blank and are then sent as
		// empty strings after trimming.
		if (ViewUtil.judgeEditTextEmpty(context, mEtHeading, mEtTaxpayerId))
			return;
		
		// mBuyer is changed before the request is sent, so after a failure it still holds the form
		// values.
		mBuyer.setPurchaserInvoiceName(mEtHeading.getText().toString().trim());
		mBuyer.setPurchaserInvoiceCode(mEtTaxpayerId.getText().toString().trim());
		mBuyer.setAddress(mEtAddress.getText().toString().trim());
		mBuyer.setPhone(mEtTell.getText().toString().trim());
		mBuyer.setBank(mEtBankOfDeposit.getText().toString().trim());
		mBuyer.setAccount(mEtAccount.getText().toString().trim());
		mBuyer.setRemark(mEtRemark.getText().toString().trim());
		
		String url = CurrentInformation.ip;
		// Both endpoint paths end with the token parameter name, and the line after the branch
		// appends its value.
		if (mIsEdit)
			url += "/zaltevo-company-employeeAdmin-view/api/financialManager/invoicePurchaserInfo/updateInvoicePurchaser?app_token=";
		else
			url += "/zaltevo-company-employeeAdmin-view/api/financialManager/invoicePurchaserInfo/saveInvoicePurchaser?app_token=";
		url += CurrentInformation.appToken;
		
		Gson gson = new Gson();
		OkGo.<String>post(url)
		    .tag(context)
		    .upJson(gson.toJson(mBuyer))
		    .execute(new StringAppProModelCallback(context) {
					@Override
					protected void onModelReceived(JSONObject result) {
						ToastUtil.showToast(getApplicationContext(), "提交成功");
						// Creation returns no result; editing passes the updated buyer back under
						// "data" with RESULT_OK.
						if (mIsEdit) {
							Intent intent = new Intent(context, ProjectInvoiceCreateActivity.class);
							intent.putExtra("data", mBuyer);
							setResult(RESULT_OK, intent);
						}
						finish();
					}
		    });
	}

	@Override
	protected void onDestroy() {
		// Cancelling this context's requests keeps a late reply from toasting or finishing a
		// destroyed screen.
		OkGo.getInstance().cancelTag(context);
		super.onDestroy();
	}
}
