/*
 * Creates or edits a receipt bank record. When the launching intent carries a ReceiptBank under
 * "data", the form is prefilled and submission goes to the update endpoint; otherwise a new
 * ReceiptBank is filled and sent to the save endpoint. initView sets mBank and mIsEdit, and submit
 * reads both, so submit depends on initView having run first. submit checks the three required
 * fields, copies the form into mBank and posts it as JSON. On success it finishes, returning the
 * edited record to the caller only in edit mode.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.StringAppProModelCallback;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.project.entity.ReceiptBank;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.zaltevo.ylcapplication.util.ViewUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

import org.json.JSONObject;

/**
 * 功能：收款银行创建或修改
 */
public class BankCreateActivity extends BaseToolBarActivity {
	@BindView (R.id.tv_title_bank) TextView mTvTitleBank;
	@BindView (R.id.et_bank) EditText mEtBank;
	@BindView (R.id.tv_title_bank_account) TextView mTvTitleBankAccount;
	@BindView (R.id.et_bank_account) EditText mEtBankAccount;
	@BindView (R.id.tv_title_bank_ad) TextView mTvTitleBankAd;
	@BindView (R.id.et_bank_ad) EditText mEtBankAd;
	@BindView (R.id.et_remark) EditText mEtRemark;
	@BindView (R.id.btn_submit) Button mBtnSubmit;
	
	/**
	 * Set once in initView from whether an extra was passed; it picks the title, the endpoint and
	 * whether a result is returned.
	 */
	private boolean mIsEdit;
	/**
	 * Never null after initView, since it holds either the passed record or a fresh one, so submit
	 * can always write into it.
	 */
	private ReceiptBank mBank;
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_bank_create;
	}
	
	@Override
	protected void initView() {
		mBank = getIntent().getParcelableExtra("data");
		mIsEdit = mBank != null;
		if (mIsEdit) {
			setTitle2(R.string.project_receipt_bank_edit);
			mEtBank.setText(mBank.getBankName());
			mEtBankAccount.setText(mBank.getBankAccount());
			mEtBankAd.setText(mBank.getBankAddress());
			mEtRemark.setText(mBank.getRemark());
		} else {
			mBank = new ReceiptBank();
			setTitle2(R.string.project_receipt_bank_create);
		}
		ViewUtil.addRedStar(mTvTitleBank, mTvTitleBankAccount, mTvTitleBankAd);
	}
	
	@Override
	protected void initData() {
	
	}
	
	@OnClick (R.id.btn_submit)
	public void onViewClicked() {
		submit();
	}
	
	/**
	 * The checks run in the order name, account, address, and the first blank field stops
	 * submission with a toast; the remark may be empty. Values are trimmed first, so a field
	 * holding only spaces counts as blank.
	 */
	private void submit() {
		String bankName = mEtBank.getText().toString().trim();
		if (TextUtils.isEmpty(bankName)) {
			Toast.makeText(this, "银行名称不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		
		String bankAccount = mEtBankAccount.getText().toString().trim();
		if (TextUtils.isEmpty(bankAccount)) {
			Toast.makeText(this, "银行账号不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		
		String bankAddress = mEtBankAd.getText().toString().trim();
		if (TextUtils.isEmpty(bankAddress)) {
			Toast.makeText(this, "银行地址不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		
		// mBank is changed before the request is sent, so after a failed request this object still
		// holds the form values.
		mBank.setBankName(bankName);
		mBank.setBankAccount(bankAccount);
		mBank.setBankAddress(bankAddress);
		mBank.setRemark(mEtRemark.getText().toString().trim());
		
		String url = CurrentInformation.ip;
		if (mIsEdit) {
			url += "/zaltevo-company-employeeAdmin-view/api/financialManager/receiveMoneyBank/updateReceiveMoneyBank";
		} else {
			url += "/zaltevo-company-employeeAdmin-view/api/financialManager/receiveMoneyBank/saveReceiveMoneyBank";
		}
		// The token query parameter is appended after the path for both endpoints.
		url += "?app_token=" + CurrentInformation.appToken;
		
		Gson gson = new Gson();
		OkGo.<String>post(url).tag(context).upJson(gson.toJson(mBank)).execute(new StringAppProModelCallback(context) {
			@Override
			protected void onModelReceived(JSONObject result) {
				ToastUtil.showToast(getApplicationContext(), "提交成功");
				// Only edits hand back the updated record under "data" with RESULT_OK. A newly
				// created bank returns no result; BankListActivity picks it up by reloading in
				// onResume.
				if (mIsEdit) {
					Intent intent = new Intent(context, BankListActivity.class);
					intent.putExtra("data", mBank);
					setResult(RESULT_OK, intent);
				}
				finish();
			}
		});
	}

	@Override
	protected void onDestroy() {
		// Cancels requests tagged with this context, so a late response does not toast or finish a
		// destroyed screen; this runs before super.onDestroy.
		OkGo.getInstance().cancelTag(context);
		super.onDestroy();
	}
}
