/*
 * Connects BankCreateActivity's annotated view fields to the views in its layout and routes
 * submit-button clicks to onViewClicked. The constructor looks up each view by ID under the given
 * root and assigns it to the activity's field. unbind reverses this by nulling the fields and
 * detaching the click listener. unbind works once per binding; a second call throws.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;

public class BankCreateActivity_ViewBinding implements Unbinder {
	private BankCreateActivity target;
	
	/**
	 * Keeps the submit button so that unbind can remove the click listener set on it.
	 */
	private View view2131296470;
	
	@UiThread
	public BankCreateActivity_ViewBinding(BankCreateActivity target) {
		// Uses the window's decor view as the root, so any view in the activity's content can be
		// found.
		this(target, target.getWindow().getDecorView());
	}
	
	@UiThread
	public BankCreateActivity_ViewBinding(final BankCreateActivity target, View source) {
		this.target = target;
		
		View view;
		// Each lookup fails with an error naming the field if the ID is missing or the view has
		// another type, so the layout and the fields must stay in step.
		target.mTvTitleBank = Utils.findRequiredViewAsType(source, R.id.tv_title_bank, "field 'mTvTitleBank'", TextView.class);
		target.mEtBank = Utils.findRequiredViewAsType(source, R.id.et_bank, "field 'mEtBank'", EditText.class);
		target.mTvTitleBankAccount = Utils.findRequiredViewAsType(source, R.id.tv_title_bank_account, "field 'mTvTitleBankAccount'", TextView.class);
		target.mEtBankAccount = Utils.findRequiredViewAsType(source, R.id.et_bank_account, "field 'mEtBankAccount'", EditText.class);
		target.mTvTitleBankAd = Utils.findRequiredViewAsType(source, R.id.tv_title_bank_ad, "field 'mTvTitleBankAd'", TextView.class);
		target.mEtBankAd = Utils.findRequiredViewAsType(source, R.id.et_bank_ad, "field 'mEtBankAd'", EditText.class);
		target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mEtRemark'", EditText.class);
		view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
		target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
		view2131296470 = view;
		// The debouncing listener drops clicks that arrive right after one was just handled, which
		// helps keep a quick double tap from posting the request twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked();
			}
		});
	}
	
	@Override
	@CallSuper
	public void unbind() {
		BankCreateActivity target = this.target;
		// Clearing target first makes a repeated unbind fail here instead of writing to stale
		// fields.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		
		target.mTvTitleBank = null;
		target.mEtBank = null;
		target.mTvTitleBankAccount = null;
		target.mEtBankAccount = null;
		target.mTvTitleBankAd = null;
		target.mEtBankAd = null;
		target.mEtRemark = null;
		target.mBtnSubmit = null;
		
		// Removing the listener drops the button's reference back to the activity.
		view2131296470.setOnClickListener(null);
		view2131296470 = null;
	}
}
